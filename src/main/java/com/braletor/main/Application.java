/*
 * Starts the app process: it installs MultiDex, loads config, then either starts every bundled SDK
 * at once or waits for the privacy agreement to be accepted first. Values from SdkConfig and
 * TrackSdkConfig drive each choice: whether the agreement gate applies, whether ads start, whether
 * screens stay on, and which extra libraries are loaded by reflection. A plugin class found by
 * name gets the attach and create callbacks through reflect, which caches one instance across both
 * calls. Static fields expose the context and two SDK singletons, which the activity lifecycle
 * callbacks registered at the end of init depend on.
 */
package com.braletor.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.bradedex.demand.agreement.JkPrivacyAgreement;
import com.bradedex.demand.agreement.JkPrivacyAgreementSDK;
import com.bradedex.demand.agreement.util.PrivacyAgreementBuild;
import com.bradedex.demand.agreement.util.SharedPreferencesUtils;
import com.braletor.annotationlib.AptAnnotation;
import com.braletor.engine_common.SdkImpl.AiqiyiImpl;
import com.braletor.engine_common.SdkImpl.BaiduImpl;
import com.braletor.engine_common.SdkImpl.GdtImpl;
import com.braletor.engine_common.SdkImpl.HioImpl;
import com.braletor.engine_common.SdkImpl.HuaweianaImpl;
import com.braletor.engine_common.SdkImpl.KuaishouImpl;
import com.braletor.engine_common.SdkImpl.O7SdkImpl;
import com.braletor.engine_common.SdkImpl.ShareImpl;
import com.braletor.engine_common.SdkImpl.ToutiaoImpl;
import com.braletor.engine_common.SdkImpl.TrackingIoImpl;
import com.braletor.engine_common.SdkImpl.UMengPushImpl;
import com.braletor.engine_common.SdkImpl.UserCenterImpl;
import com.braletor.engine_common.event.EventBus;
import com.braletor.engine_common.utils.LogConfig;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;
import com.braletor.lib_billing.common.BillStartUp;
import com.braletor.utils.AdSdkConfig;
import com.braletor.utils.TrackSdkConfig;

import java.lang.reflect.Method;

import org.litepal.LitePal;

@AptAnnotation(className = "WXEntryActivity", classPath = "com.bradedex.game.app.kuangzhanzr.aligames.wxapi", superClassName = "", superClassPath = "")
public class Application extends android.app.Application {

    private String[] permissionsExternal = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,

    };

    private String[] permissionsExternalPhone = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    /**
     * Within this class these are assigned only inside init, before the lifecycle callbacks that
     * use them are registered, so they are set by the time any callback runs.
     */
    public static GdtImpl mGdtImpl;
    public static ToutiaoImpl mToutiaoImpl;
    private static final String COM_BRALETOR_CALL_JKSDKPLUGIN = "com.braletor.call.JKSDKPlugin";
    /**
     * Set as the first step of onCreate, so it is still null during attachBaseContext and anywhere
     * earlier.
     */
    private static Context appContext = null;

    public static Context getAppContext() {
        return appContext;
    }
    /**
     * Both are filled lazily by reflect and then reused, so attachBaseContext and onCreate reach
     * the same plugin instance.
     */
    private Class<?> sJKSDKPluginClass;
    private Object sJKSDKPluginObject;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            // Installed before reflect so that classes packed in secondary dex files can be found
            // by Class.forName; a failure is printed and startup carries on.
            MultiDex.install(base);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Forwards attach to the plugin's attachBaseContext(Application), at a point where
        // appContext is still null.
        reflect("attachBaseContext",new Class[]{android.app.Application.class},this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        // The config singletons load before the privacy check because both the check and init read
        // keys from SdkConfig and TrackSdkConfig.
        LogConfig.init(getApplicationContext());
        SdkConfig.getInstance();
        SdkConfig.init(getApplicationContext());
        TrackSdkConfig.getInstance().init(getApplicationContext());
        AdSdkConfig.getInstance().init(getApplicationContext());
        String privacy = SdkConfig.getInstance().getKey("open_privacy_agreement");
        // Only the exact value "0" turns the agreement gate on; a missing key or any other value
        // falls to the else branch and starts the SDKs at once.
        if ("0".equals(privacy)){
            PrivacyAgreementBuild build = new PrivacyAgreementBuild();
            build.setDebug(true);
            boolean isAgree = SharedPreferencesUtils.getSpBoolean(this,"agree_privacy_agreement");
            String singleType = TrackSdkConfig.getInstance().get("single");
            String storeName = TrackSdkConfig.getInstance().get("store_name");
            // A stored agreement skips the dialog only when single is "2" or store_name equals the
            // literal shown. For example, agreed with single "1" and another store still registers
            // the dialog and waits for a fresh accept.
            if (isAgree&&("2".equals(singleType)||"taptap".equals(storeName))){
                LogUtils.d("Application--agree_privacy_agreement");
                init();
            }else {
                // Here init is deferred to agreementAccept, so activities started before
                // acceptance miss the lifecycle callbacks that init registers.
                JkPrivacyAgreementSDK.registerInit(this,build);
                JkPrivacyAgreementSDK.registerApplicationListener(new JkPrivacyAgreement.ApplicationListener() {
                    @Override
                    public void agreementAccept() {
                        // The flag is saved before init so that the next launch can take the fast
                        // path above.
                        SharedPreferencesUtils.putSpBoolean(Application.this,"agree_privacy_agreement",true);
                        LogUtils.d("Application--init");
                        init();
                    }
                });
            }

        }else {
            init();
        }
        //百度不需要弹窗
        BaiduImpl.getInstance().init(this);
        // This runs whatever the gate decided, so the plugin's onApplicationCreate may be called
        // before the SDKs in init have started.
        reflect("onApplicationCreate",new Class[]{android.app.Application.class},this);
    }
    /**
     * Starts each SDK in a fixed order and then registers lifecycle callbacks; every extra call
     * re-initialises all SDKs and adds another set of callbacks.
     */
    private void init(){
        //UserCenter
        UserCenterImpl.getInstance().init(getApplicationContext());
        // 初始化接口
        O7SdkImpl.getInstance().initApplication(this, true, "uc");

        //内购
        BillStartUp.initApplication(this);

        // 初始化头条SDK
        mToutiaoImpl = ToutiaoImpl.getInstance();
        // The singleton is kept in a static field because the resume and pause callbacks call it
        // later.
        mToutiaoImpl.init(this);

        // 广点通
        mGdtImpl = GdtImpl.getInstance();
        mGdtImpl.init(this);

        TrackingIoImpl.getInstance().init(this);
        // Hio推广
        HioImpl.getInstance().init(this);
        KuaishouImpl.getInstance().init(this);

        AiqiyiImpl.getInstance().init(this);

        // The database library is set up only here, so it is not ready while init is still waiting
        // on the agreement.
        LitePal.initialize(this);

        // 分享接口
        ShareImpl.getInstance().init(this);

        // 友盟推送sdk
        UMengPushImpl.getInstance().init(this);

        // 华为推送
        HuaweianaImpl.getInstance().init(this);

        //广告
        adInit();
        // Event -1000 is fired with the Application only after every SDK call above has returned.
        EventBus.getInstance().fireEvent(-1000, this);
        final String screenAlwaysOn = TrackSdkConfig.getInstance().get("screen_always_on");
        // Read once and captured by the callbacks, so a later change to screen_always_on takes
        // effect only on the next process start.
        final boolean isAlwaysOn = Constant.ENABLE_SCREEN_ALWAYS_ON.equals(screenAlwaysOn);
        LogUtils.i("screenAlwaysOn: " + isAlwaysOn);
        // Runs after the SDK calls, so the libraries named in config start after them.
        calllibrary();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {

                // Called on every activity creation, not only the first.
                UMengPushImpl.getInstance().onCreate();
            }

            @Override
            public void onActivityStarted(Activity activity) {

            }

            @Override
            public void onActivityResumed(Activity activity) {
                // When the window is null the method returns before the SDK resume calls below, so
                // those calls are skipped for that activity.
                if (isAlwaysOn) {
                    final Window window = activity.getWindow();
                    if (window == null) {
                        LogUtils.i("activity no window " + activity);
                        return;
                    }
                    window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
                // Toutiao and Kuaishou resume calls pair with their pause calls in
                // onActivityPaused; mGdtImpl gets startApp on each resume and has no pause
                // counterpart.
                mToutiaoImpl.onResume(activity);
                mGdtImpl.startApp(activity);
                KuaishouImpl.getInstance().onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                mToutiaoImpl.onPause(activity);
                KuaishouImpl.getInstance().onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {

            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
    }
    /**
     * Looks up com.braletor.call.JKSDKPlugin and invokes a declared method by name. Class and
     * instance are created once and reused, and synchronized keeps two callers from building two
     * instances. Any failure returns null.
     */
    private synchronized Object reflect(String method,Class[] classes,Object ...objects){
        LogUtils.i("App--reflect--"+method);
        Class jkApplication = null;
        try {
            jkApplication = Class.forName("com.braletor.call.JKApplication");
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (jkApplication != null)
        {
            LogUtils.i("found JKApplication");
        }
        Object ret = null;
        try
        {
            // A failed forName leaves the field null, so the next call tries the lookup again.
            if (sJKSDKPluginClass == null)
            {
                sJKSDKPluginClass = Class.forName("com.braletor.call.JKSDKPlugin");
            }
            if (sJKSDKPluginObject == null)
            {
                // Needs an accessible no-argument constructor; if creation throws, the catch
                // returns null and the next call retries.
                sJKSDKPluginObject = sJKSDKPluginClass.newInstance();
            }
            // getDeclaredMethod finds only methods declared in that class itself, not inherited
            // ones, and the lookup repeats on every call even though the class and instance are
            // cached.
            Method pluginMethod = sJKSDKPluginClass.getDeclaredMethod(method,classes);
            pluginMethod.setAccessible(true);
            ret = pluginMethod.invoke(sJKSDKPluginObject,objects);
        }catch (Exception e)
        {
            e.printStackTrace();
            LogUtils.i(method+" error : ");
        }
        return ret;
    }
    private void calllibrary(){
        final String lib = TrackSdkConfig.getInstance().get("jk_library");
        // jk_library holds comma-separated class names. For example, "a.B, ,c.D" calls a.B.init
        // and c.D.init and skips the entry that is blank after trimming.
        if (lib!=null){
            String[] libs = lib.split(",");
            for (String className : libs){
                if (className!=null){
                    className = className.trim();
                    if (!TextUtils.isEmpty(className)){
                        try {
                            Class libClass = Class.forName(className);
                            // Each class needs a static init(Application), since invoke is given a
                            // null receiver. Any failure is logged and the loop moves on to the
                            // next name.
                            final Method init = libClass.getDeclaredMethod("init",new Class[]{android.app.Application.class});
                            init.setAccessible(true);
                            init.invoke(null,new Object[]{this});
                        }catch (Exception e){
                            Log.e("UNITYCALL","LIB ERROR");
                        }

                    }
                }

            }
        }
    }
    /**
     * 广告初始化
     */
    private void adInit(){
        final String adSwitch = SdkConfig.getInstance().getKey("open_ad");
        // Ads start only when open_ad is not "1": a missing key or "0" runs
        // AdStarUp.initApplicatcion, while "1" skips it.
        final boolean isOpenAd = "1".equals(adSwitch);
        if (!isOpenAd){
            try {
                Class<?> adClass = Class.forName("com.braletor.ads.AdStarUp");
                // getMethod finds only public methods; the method is called statically with this
                // Application as its argument.
                Method initMethod = adClass.getMethod("initApplicatcion", android.app.Application.class);
                initMethod.invoke(null,this);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    private void initLeBian(){
        String appId = TrackSdkConfig.getInstance().get("app_id");
        // Only these two app_id values do anything; any other id, or a missing one, returns at
        // once.
        if ("56".equals(appId)||"74".equals(appId)){
            // If the first call returns false it is called once more, and the result of that
            // second call is not checked.
            if (!setPrivacyPolicyAccepted()){
                setPrivacyPolicyAccepted();
            }
            // Posting to the main looper runs the privacy call on the main thread after the
            // current work, whichever thread initLeBian is called from.
            new Handler(Looper.getMainLooper()).post(new Runnable() {

                @Override
                public void run() {
                    try {
                        Class<?> clazz = Class.forName("com.excelliance.lbsdk.LebianSdk");
                        Method method = clazz.getDeclaredMethod("setPrivacyChecked", android.app.Application.class,Context.class);
                        method.setAccessible(true);
                        Object res = method.invoke(null, Application.this, Application.this);
                        Log.d("UNITYCALL", "initLeBian" + "--" + res);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.e("UNITYCALL","initLeBian: "+e);
                    }
                }
            });
        }
    }
    /**
     * Returns false when the helper class or method is missing, when it throws, or when it returns
     * false itself.
     */
    private boolean setPrivacyPolicyAccepted(){
        boolean res = false;
        try {
            Class<?> helperClass = Class.forName("com.excelliance.kxqp.nat.PrivacyPolicyHelper");
            Method onPrivacyPolicyAccepted = helperClass.getDeclaredMethod("onPrivacyPolicyAccepted");
            res = (boolean) onPrivacyPolicyAccepted.invoke(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return res;
    }



}
