/*
 * Connects a game's native layer to a set of SDK singletons. The game calls the public methods,
 * which pass the work on to the user center, BillStartUp, ad, map, push and LimitUtils helpers.
 * Most asynchronous results come back as Messages on the handler given to the first getInstance
 * call: each result is packed into a Bundle in msg.obj and tagged with one of the private what
 * codes, so the receiver must read the Bundle keys that belong to that code. onCreate must run
 * first, because it stores the Activity that most later methods use, creates mO7SdkImpl and wires
 * the login, limit, AB-test and push listeners. TrackSdkConfig values decide whether login, logout
 * and payment go through the user center or through BillStartUp, and onEvent handles five
 * third-party EventBus ids and a screen-capture id.
 */
package com.braletor.call;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.bradedex.demand.agreement.JkPrivacyAgreementSDK;
import com.bradedex.demand.agreement.listener.ICancelAccountDataListener;
import com.braletor.engine_common.SdkImpl.AdImpl;
import com.braletor.engine_common.SdkImpl.AppFlyerImpl;
import com.braletor.engine_common.SdkImpl.MapImpl;
import com.braletor.engine_common.SdkImpl.O7SdkImpl;
import com.braletor.engine_common.SdkImpl.PushImpl;
import com.braletor.engine_common.SdkImpl.UserCenterImpl;
import com.braletor.engine_common.event.ActivityResult;
import com.braletor.engine_common.event.EventBus;
import com.braletor.engine_common.event.EventListener;
import com.braletor.engine_common.listener.IABTestVersionLoadListener;
import com.braletor.engine_common.listener.IAdConfigLoadListener;
import com.braletor.engine_common.listener.IAdListener;
import com.braletor.engine_common.listener.ICreateOrderListener;
import com.braletor.engine_common.listener.IGameFriendsListener;
import com.braletor.engine_common.listener.IIsFirstRunListener;
import com.braletor.engine_common.listener.ILoaderLister;
import com.braletor.engine_common.listener.ILoginListener;
import com.braletor.engine_common.listener.IMapEventListener;
import com.braletor.engine_common.listener.IObtainSignListener;
import com.braletor.engine_common.listener.IPayListener;
import com.braletor.engine_common.listener.IPushListener;
import com.braletor.engine_common.listener.ISensorListener;
import com.braletor.engine_common.listener.IShareListener;
import com.braletor.engine_common.listener.ISubscribeListener;
import com.braletor.engine_common.listener.IThirdLoginListener;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.lib_billing.common.BillStartUp;
import com.braletor.lib_billing.common.LoginListener;
import com.braletor.lib_billing.common.PayListener;
import com.braletor.lib_billing.common.VerificationInfoListener;
import com.braletor.main.Constant;
import com.braletor.utils.SpUtils;
import com.braletor.utils.TrackSdkConfig;
import com.quanorix.Initialization;
import com.quanorix.firebaselib.FireBaseAnalyticsSDK;
import com.ixtenix.talkingfriends.bradedex.LimitUtils;
import com.ixtenix.talkingfriends.bradedex.listener.ChannnelVerificationCallBack;
import com.ixtenix.talkingfriends.bradedex.listener.IsVerificationCallBack;
import com.ixtenix.talkingfriends.bradedex.listener.LimitMoneyListener;
import com.ixtenix.talkingfriends.bradedex.listener.LoaderIsVerifyListener;
import com.ixtenix.talkingfriends.bradedex.listener.OnLimitBeforeLoginListener;
import com.ixtenix.talkingfriends.bradedex.listener.VerificationResultCallBack;

import java.io.File;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registered through initEvent in the constructor, so onEvent receives the listed EventBus ids for
 * as long as this instance lives; nothing in this class removes those registrations.
 */
public class JKSdkCallImpl implements EventListener {

    public static final String TAG = "LogUtils";

    /**
     * Success code shared by login, logout, loader results and push binding; failure codes come
     * from the SDK callbacks or from PAY.FAIL.
     */
    public static final int SUCCESS = 0;

    /**
     * JSON keys of the login_message string that handleLogin builds.
     */
    public static final String OPEN_ID = "open_id";
    public static final String MODE = "mode";
    public static final String USER_ID = "user_id";
    public static final String ACCESS_TOKEN = "access_token";
    public static final String ACCOUNT_TYPE = "account_type";
    public static final String ACCOUNT_NAME = "account_name";

    /**
     * Values for pay_type in PAY_TYPE messages. mPayListener also sends them as pay_code, and the
     * loader failure path reuses FAIL, so loader_code 1 means failure there.
     */
    public interface PAY {
        int SUCCESS = 0;
        int FAIL = 1;
        int CANCEL = -1;
        int PROCESSING = -2;
    }

    /**
     * push_type values sent by handlePush; unlike PAY they start at 1.
     */
    public interface PUSH {
        int REGISTER_SUCCESS = 1;
        int REGISTER_FAIL = 2;
        int MESSAGE = 3;
    }

    /**
     * overseas_share_type values sent by handleShare; none of them is 0, so a 0 read from the
     * Bundle means the key was not set.
     */
    public interface SHARE {
        int SUCCESS = 1;
        int FAIL = 2;
        int CANCEL = 3;
    }

    /**
     * The first nine strings are ad_status values; the last four are Map keys that handleAd reads
     * from ad callbacks. AD_POSITION_ID is only a Map key, and the Bundle key it fills is
     * ad_position_id.
     */
    public interface AD {
        String CONFIG_LOAD_SUCCESS = "config_load_success";
        String CONFIG_LOAD_FAIL = "config_load_fail";

        String FETCH_SUCCESS = "ad_fetch_success";
        String FETCH_FAIL = "ad_fetch_fail";
        String SHOW_SUCCESS = "ad_show_success";
        String SHOW_FAIL = "ad_show_fail";
        String CLOSE = "ad_close";
        String CLICK = "ad_click";
        String SHOW_COMPLETE = "ad_show_complete";

        String AD_POSITION_ID = "adPositionId";
        String AD_TYPE = "ad_type";
        String IS_COMPLETE = "is_complete";
        String AD_VIEW_CONFIG = "ad_view_config";
    }


    /**
     * Message.what codes for messages sent to mainHandler. Each code has its own Bundle keys, for
     * example LOGIN_TYPE carries login_code and login_message, and PAY_TYPE carries pay_type,
     * pay_code and pay_message.
     */
    private static final int LOADER_TYPE = 0;
    private static final int LOGIN_TYPE = 1;
    private static final int LOGOUT_TYPE = 2;
    private static final int PAY_TYPE = 3;
    private static final int SENSOR_TYPE = 4;
    private static final int MAP_TYPE = 5;
    private static final int PUSH_TYPE = 6;
    private static final int GAME_FRIENDS_TYPE = 7;
    private static final int OVERSEAS_SHARE_TYPE = 8;
    private static final int AD_TYPE = 9;
    private static final int IS_FIRST_RUN = 10;
    private static final int CAPTURE_SCREEN = 11;
    private static final int CLEAN_ACOUNT_DATA = 12;
    private static final int GET_VERIFICATION_INFO = 13;
    private static final int START_VERIFICATION_RESULT = 14;
    private static final int AB_TEST_INFO = 15;
    private static final int GOOGLE_SUBSCRIBE = 16;

    /**
     * Set only in onCreate. Any call that reaches runOnUiThread, SpUtils or startActivity before
     * onCreate finds this field null and throws NullPointerException.
     */
    private Activity mActivity;
    /**
     * Handler passed to the first getInstance call; later calls cannot change it. Most senders
     * skip posting when it is null, so in that case results are dropped without notice.
     */
    private final Handler mainHandler;

    /**
     * Created in onCreate rather than in the constructor, which is why the lifecycle forwards
     * check it for null; the login callbacks use it without a check and rely on onCreate having
     * run.
     */
    private O7SdkImpl mO7SdkImpl;
    private UserCenterImpl mUserCenterImpl;
    private MapImpl mMapImpl;
    private PushImpl mPushImpl;
    private final AdImpl mAdImpl;

    /**
     * Set when a BillStartUp login succeeds. The next platform login success in
     * setThirdLoginListener, when isSupportPushVerify is set, clears it and switches off
     * verification and the login limit in LimitUtils.
     */
    private boolean isAnonymousMode = false;

    /**
     * EventBus id that triggers the screen-capture case in onEvent; the file name and folder below
     * form the path sent back as capture_screen_path.
     */
    private static final int CAPTURE_SCREEN_ID = -5000;
    private static final String CAPTURE_SCREEN_NAME = "/laya_m9you.jpg";
    /**
     * Computed once, when the class loads, from the external storage directory.
     */
    private static final String CAPTURE_SCREEN_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/h5/m9you";
    /**
     * Singleton slot filled by getInstance. The constructor is public as well, and each direct
     * construction registers one more EventBus listener.
     */
    private static JKSdkCallImpl sJKSdkCallImpl = null;
    /**
     * True from showLogin until the next handleLogin. setThirdLoginListener reads it to decide
     * whether to report a platform login while "bradedex_login_on_platform_fail" is "1".
     */
    private static boolean logining = false;

    /**
     * Fetches the user center, map, push and ad singletons and registers for the EventBus ids.
     * mActivity and mO7SdkImpl stay null until onCreate runs.
     */
    public JKSdkCallImpl(Handler handler) {
        mainHandler = handler;
        mUserCenterImpl = UserCenterImpl.getInstance();
        mMapImpl = MapImpl.getInstance();
        mPushImpl = PushImpl.getInstance();
        mAdImpl = AdImpl.getInstance();
        initEvent();
    }

    /**
     * Double-checked creation under the class lock. Only the first call's handler is used; a later
     * call with a different handler still gets the first instance.
     */
    public static JKSdkCallImpl getInstance(Handler handler) {
        if (sJKSdkCallImpl == null) {
            synchronized (JKSdkCallImpl.class) {
                if (sJKSdkCallImpl == null) {
                    sJKSdkCallImpl = new JKSdkCallImpl(handler);
                }
            }
        }
        return sJKSdkCallImpl;
    }

    /**
     * The order of steps matters. The Activity is stored first because the SpUtils reads below and
     * every runOnUiThread use it. mO7SdkImpl is created here, and the login callbacks installed
     * just before it use it without a null check. Push is initialised, then given its listener,
     * and only then registered.
     */
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        Log.d(TAG, "JKSdkCallImpl--onCreate");
        mActivity = activity;
        setLoginListenerSDK();
        // Ids saved in shared preferences are copied into TrackSdkConfig; a later loader success
        // copies them again, so values saved by then replace these.
        TrackSdkConfig.getInstance().setDistributorId(SpUtils.getInt(mActivity, "distributor_id"));
        TrackSdkConfig.getInstance().setChannelId(SpUtils.getInt(mActivity, "channel_id"));
        mUserCenterImpl.onCreate(activity);
        mUserCenterImpl.shareInit(activity);
        mO7SdkImpl = O7SdkImpl.getInstance();
        mO7SdkImpl.onCreate(mActivity, savedInstanceState);
        // A failure in billing init is only printed; onCreate goes on and later BillStartUp calls
        // run against whatever state initPurchase left.
        try {
            BillStartUp.initPurchase(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The saved-state Bundle is the event data here; the next event is fired with no data.
        EventBus.getInstance().fireEvent(-5, savedInstanceState);
        EventBus.getInstance().fireEvent(Constant.EVENTID.EXTRA_INITIALIZATION);

        // Read only for the log line; initLimitUnits reads store_name, not this value.
        String limitStr = TrackSdkConfig.getInstance().get("limit_type");
        Log.d(TAG, "JKSdkCallImpl--limitStr:" + limitStr);
        initLimitUnits();

        if ("1".equals(TrackSdkConfig.getInstance().get("toufang_upload_pay_on_start"))) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.i("UNITYCALL", "Main post broadcast");
                    Bundle bundle = new Bundle();
                    bundle.putString("content_type", "bradedex");
                    bundle.putString("content_name", "bradedex2");
                    bundle.putString("content_id", "7");
                    bundle.putInt("content_num", 1);
                    bundle.putString("payment_channel", "bradedex");
                    bundle.putString("currency", "CNY");
                    bundle.putBoolean("is_success", true);
                    bundle.putInt("currency_amount", 100);
                    Intent intent = new Intent();
                    intent.setAction("com.bradedex.action.purchase");
                    intent.putExtras(bundle);
                    activity.sendBroadcast(intent);
                }
            }, 3000);
        }

        // The AB-test result string is passed on unchanged as info under AB_TEST_INFO;
        // getABTestVersion starts the request. This callback posts directly, not through
        // runOnUiThread.
        mUserCenterImpl.setABTestVersionLoadListener(new IABTestVersionLoadListener() {
            @Override
            public void getABTestVersionCallBack(String result) {
                Log.i(TAG,"JKSdkCallImpl--abtest callback");
                if(mainHandler != null){
                    Bundle bundle = new Bundle();
                    bundle.putString("info", result);
                    Message msg = new Message();
                    msg.what = AB_TEST_INFO;
                    msg.obj = bundle;
                    mainHandler.sendMessage(msg);
                }
            }
        });

        // The listener is set before registerPush, so registration results reach handlePush.
        initPush();
        setPushListener();
        mPushImpl.registerPush();
    }

    /**
     * Installs three LimitUtils callbacks: a channel verification request opens BillStartUp's
     * verification screen, a login prompt from the limit layer calls showLogin, and a charge
     * refusal becomes a PAY.FAIL result.
     */
    private void initLimitUnits() {
        LimitUtils.getInstance().init(mActivity, TrackSdkConfig.getInstance().get("store_name"));
        LimitUtils.getInstance().setChannelVerifyInterface(new LimitUtils.ChannelVerifyInterface() {
            @Override
            public void channelVerify() {
                Log.d(TAG, "JKSdkCallImpl--调起渠道认证窗口");
                BillStartUp.startVerifyActivity(new VerificationInfoListener() {
                    @Override
                    public void verificationSuccess(int age) {
                        Log.d(TAG, "JKSdkCallImpl--startVerifyActivity--verificationSuccess:" + age);
                        // Verification success only stores the age in LimitUtils; no message goes
                        // to mainHandler on this path, unlike startVerifyActivity.
                        LimitUtils.getInstance().saveVeriftStateAndAge(age);
                    }

                    @Override
                    public void verificationFail(String msg, int code) {
                        Log.d(TAG, "JKSdkCallImpl--startVerifyActivity--verificationFail:" + code + "--msg:" + msg);
                        // On failure LimitUtils shows its repeat prompt; the code and text are
                        // only logged.
                        LimitUtils.getInstance().showAgainTipsActivity();
                    }
                });
            }
        });

        LimitUtils.getInstance().setLimitBeforLoginListener(new OnLimitBeforeLoginListener() {
            @Override
            public void onClick() {
                showLogin(mActivity);
            }
        });

        LimitUtils.getInstance().setLimitMoneyListener(new LimitMoneyListener() {
            @Override
            public void limitMoney(int code, String msg) {
                LogUtils.d("MainActivity--limitMoney--code:" + code + "--msg:" + msg);
                try {
                    // msg must be a JSON object. Its message field is replaced by the fixed text
                    // and all other fields are kept. If msg is not JSON, the exception is printed
                    // and the game gets no pay result for this refusal.
                    JSONObject jsonObject = new JSONObject(msg);
                    jsonObject.put("message",  "防沉迷充值错误");
                    handlePay(PAY.FAIL, code, jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The lifecycle forwards below each pass the call to the user center and then fire a fixed
     * negative EventBus id, with data only where an argument is given.
     */
    public void onStart(Activity activity) {
        Log.d(TAG, "JKSdkCallImpl--onStart");
        mUserCenterImpl.onStart();
        EventBus.getInstance().fireEvent(-3);
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "JKSdkCallImpl--onResume");
        mUserCenterImpl.onResume(activity);
        if (mO7SdkImpl != null) {
            mO7SdkImpl.onResume(mActivity);

            // Runs only when mO7SdkImpl exists. isSameDay stores today's date on its first call of
            // a day and returns false then, so the heartbeat goes out on the first resume of each
            // day and not on later resumes that day.
            if (!isSameDay()) {
                mO7SdkImpl.addEvent("heartbeat", "session", null, null, null, null, null, null, null, false);
            }
        }
        // Paired with LimitUtils.onPause in onPause.
        LimitUtils.getInstance().onResume();
        EventBus.getInstance().fireEvent(-1);
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "JKSdkCallImpl--onPause");
        mUserCenterImpl.onPause(activity);
        LimitUtils.getInstance().onPause();
        if (mO7SdkImpl != null) {
            mO7SdkImpl.onPause(mActivity);
        }
        EventBus.getInstance().fireEvent(-2);
        // Two ids are fired on pause, in this order.
        EventBus.getInstance().fireEvent(-7);
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "JKSdkCallImpl--onRestart");
        mUserCenterImpl.onRestart();
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "JKSdkCallImpl--onStop");
        mUserCenterImpl.onStop();
        EventBus.getInstance().fireEvent(-4);
    }

    /**
     * Releases the broadcast receiver and the map. The EventBus registrations and the singleton
     * stay, so a new Activity reuses this instance once onCreate is called again.
     */
    public void onDestroy(Activity activity) {
        Log.d(TAG, "JKSdkCallImpl--onDestroy");
        mUserCenterImpl.onDestroy();
        mUserCenterImpl.unregisterBroadrecevicer();
        mMapImpl.destroy();
        EventBus.getInstance().fireEvent(-6);
    }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        Log.d(TAG, "JKSdkCallImpl--onWindowFocusChanged:" + hasFocus);
        // The focus flag is the event data.
        EventBus.getInstance().fireEvent(-2000, hasFocus);
    }

    /**
     * Handles only the back key; any other key returns false. For the back key the result is false
     * only when exit_window is exactly "0", and true for any other value, including an empty or
     * missing one.
     */
    public boolean onKeyDown(Activity activity,int keyCode, KeyEvent event) {
        Log.d(TAG, "JKSdkCallImpl--onKeyDown");
        boolean isExitWindow = false;
        if(keyCode == KeyEvent.KEYCODE_BACK){
            String appId = TrackSdkConfig.getInstance().get("app_id");
            // For app ids 241 and 247 the back event is posted; for every other app id it is
            // fired. Both use id -10.
            if ("241".equals(appId) || "247".equals(appId)) {
                EventBus.getInstance().postEvent(-10);
            } else {
                EventBus.getInstance().fireEvent(-10);
            }
            String exitWindow = TrackSdkConfig.getInstance().get("exit_window");
            if (TextUtils.isEmpty(exitWindow)){
                Log.d(TAG, "TrackSdkConfig.properties exit_window is null");
            }
            if ("0".equals(exitWindow)) {
                Log.d(TAG, "Channel does not exit the window");

            } else {
                Log.d(TAG, "Channel has exit window");
                isExitWindow = true;
            }
        }

        return isExitWindow;
    }

    /**
     * Passes the result to the user center, mO7SdkImpl and the EventBus listeners (id -9, wrapped
     * in ActivityResult) first, then returns what BillStartUp.handleGooglePayResult says, so only
     * the billing layer decides the boolean.
     */
    public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "JKSdkCallImpl--onActivityResult");
        mUserCenterImpl.onActivityResult(requestCode, resultCode, data);
        if (mO7SdkImpl != null) {
            mO7SdkImpl.onActivityResult(mActivity, requestCode, resultCode, data);
        }
        ActivityResult activityResult = new ActivityResult(requestCode, resultCode, data);
        EventBus.getInstance().fireEvent(-9, activityResult);
        return BillStartUp.handleGooglePayResult(requestCode, resultCode, data);
    }

    /**
     * Only logs; nothing is written to outState.
     */
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        Log.d(TAG, "JKSdkCallImpl--onSaveInstanceState");

    }

    /**
     * Listeners get the new Intent as event data before setIntent replaces the Intent stored on
     * the Activity.
     */
    public void onNewIntent(Activity activity, Intent intent){
        Log.d(TAG, "JKSdkCallImpl--onNewIntent");
        EventBus.getInstance().fireEvent(-13,intent);
        activity.setIntent(intent);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, final String[] permissions, int[] grantResults) {
        Log.d(TAG, "JKSdkCallImpl--onRequestPermissionsResult");
        mUserCenterImpl.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * The result arrives as IS_FIRST_RUN with the boolean first_run, posted straight from the
     * callback rather than through runOnUiThread.
     */
    public void setIsFirstRunListener() {
        Log.d(TAG, "JKSdkCallImpl--setIsFirstRunListener");
        mUserCenterImpl.setIsFirstRunListener(new IIsFirstRunListener() {
            @Override
            public void onFirstRunNotify(boolean isFirstRun) {
                Log.d(TAG, "JKSdkCallImpl--onFirstRunNotify");
                if (mainHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("first_run", isFirstRun);
                    Message msg = new Message();
                    msg.what = IS_FIRST_RUN;
                    msg.obj = bundle;
                    mainHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * A loader success re-reads the distributor and channel ids before reporting loader_code
     * SUCCESS (0); a failure reports PAY.FAIL (1) as loader_code.
     */
    public void setLoaderListener() {
        Log.d(TAG, "JKSdkCallImpl--setLoaderListener");
        mUserCenterImpl.setLoaderListener(new ILoaderLister() {

            @Override
            public void onSuccess() {
                Log.d(TAG, "JKSdkCallImpl--loaderSuccess");
                TrackSdkConfig.getInstance().setDistributorId(SpUtils.getInt(mActivity, "distributor_id"));
                TrackSdkConfig.getInstance().setChannelId(SpUtils.getInt(mActivity, "channel_id"));
                if (mainHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("loader_code", SUCCESS);
                    Message msg = new Message();
                    msg.what = LOADER_TYPE;
                    msg.obj = bundle;
                    mainHandler.sendMessage(msg);
                }

            }

            @Override
            public void onFail() {
                Log.d(TAG, "JKSdkCallImpl--loaderFail");
                if (mainHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("loader_code", PAY.FAIL);
                    Message msg = new Message();
                    msg.what = LOADER_TYPE;
                    msg.obj = bundle;
                    mainHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Picks one login backend. In the user-center branch, one listener handles login, logout and
     * errors, and a second one logs the first-login event. Otherwise the platform listener and the
     * BillStartUp listener are both installed, and BillStartUp logins also set isAnonymousMode.
     * onCreate calls this before the user center and billing are initialised.
     */
    public void setLoginListenerSDK() {
        Log.d(TAG, "JKSdkCallImpl--setLoginListener");
        String gameType = TrackSdkConfig.getInstance().get("single");
        String channelType = TrackSdkConfig.getInstance().get("channel_type");
        // The channel test here includes "channel_type", but logout tests only isBradedex and
        // "single". A build with channel_type "1" therefore logs in through the user center and
        // logs out through BillStartUp.
        if (BillStartUp.isBradedex || "1".equals(gameType) || "1".equals(channelType)) {
            mUserCenterImpl.setLoginListener(new ILoginListener() {

                @Override
                public void onLoginSuccess(String mode, String accountName, int accountType, String openId, String accessToken, String userId) {
                    // The game hears of the login first; the UID binding, limit and push steps
                    // below run afterwards.
                    handleLogin(mode, accountName, accountType, openId, accessToken, userId, SUCCESS, "success");
                    String o7uid = mO7SdkImpl.getUID(mActivity);
                    // UID binding is skipped while mO7SdkImpl has no UID.
                    if (o7uid != null) {
                        mUserCenterImpl.bindO7UID(o7uid);
                    }

                    // The limit layer gets the open id and account type first, then the listener
                    // whose result may start the play-time schedule.
                    LimitUtils.getInstance().checkIsVerify(openId);
                    LimitUtils.getInstance().accountType(accountType);
                    LimitUtils.getInstance().setLoaderListener(new LoaderIsVerifyListener() {
                        @Override
                        public void onLoaderSuccess(boolean isVerificationOpen, boolean isVerify) {
                            if (isVerificationOpen) {
                                String bradedexTakeOver = TrackSdkConfig.getInstance().get("bradedex_limit_take_over");
                                // The play-time schedule starts only when verification is open and
                                // "bradedex_limit_take_over" is exactly "1".
                                if (!TextUtils.isEmpty(bradedexTakeOver) && bradedexTakeOver.equals("1")) {
                                    LimitUtils.getInstance().scheduleTimeStart();
                                }
                            }
                        }
                    });

                    //绑定账号与自有推送平台
                    mPushImpl.bindAccount(SUCCESS, openId);
                }

                @Override
                public void onLogoutSuccess() {
                    // Logout is reported with SUCCESS, and LimitUtils is told through onLogout.
                    handleLogout(SUCCESS, "success");
                    LimitUtils.getInstance().onLogout();

                }

                @Override
                public void onError(int code, String msg) {
                    // Errors reuse handleLogin with empty strings and account type 1; the game
                    // tells them apart by login_code, which holds the SDK error code here.
                    handleLogin("", "", 1, "", "", "", code, msg);
                }
            });

            mUserCenterImpl.setIsFirstLoginListener(new IIsFirstRunListener() {
                @Override
                public void onFirstRunNotify(boolean isFirstLogin) {
                    LogUtils.d("MainActivity--centralizationLoginListener-isFirstLogin:" + isFirstLogin);
                    // Sends "log-in" with param "new" for a first login and null otherwise; the
                    // remaining fields are null and isOnDemand is false.
                    mO7SdkImpl.addEvent("log-in", "session", isFirstLogin ? "new" : null, null, null, null, null, null, null, false);
                }
            });
        } else {
            // Installed only in this branch, so platform logins reported by the user center reach
            // the game here as well as BillStartUp logins.
            setThirdLoginListener();
            BillStartUp.setLoginListener(new LoginListener() {
                @Override
                public void loginSuccess(String mode, String accountName, int accountType, String openId, String accessToken, String jkExtInfo) {
                    // BillStartUp gives no user id, so an empty string is sent; jkExtInfo is not
                    // passed on.
                    handleLogin(mode, accountName, accountType, openId, accessToken, "", SUCCESS, "success");
                    // Marks the session as a BillStartUp login; setThirdLoginListener reads and
                    // clears this flag when a platform login follows.
                    isAnonymousMode = true;
                    LimitUtils.getInstance().checkIsVerify(openId);
                    LimitUtils.getInstance().accountType(accountType);
                    LimitUtils.getInstance().setLoaderListener(new LoaderIsVerifyListener() {
                        @Override
                        public void onLoaderSuccess(boolean isVerificationOpen, boolean isVerify) {
                            if (isVerificationOpen) {
                                String bradedexTakeOver = TrackSdkConfig.getInstance().get("bradedex_limit_take_over");
                                if (!TextUtils.isEmpty(bradedexTakeOver) && bradedexTakeOver.equals("1")) {
                                    LimitUtils.getInstance().scheduleTimeStart();
                                }
                            }
                        }
                    });
                    mPushImpl.bindAccount(SUCCESS, openId);
                }

                @Override
                public void loginFail(String msg, int code) {
                    handleLogin("", "", 1, "", "", "", code, msg);
                    // Besides the failed login message, a THIRD_LOGIN_FAIL_EVENT is logged with
                    // code, message and the time in whole seconds, e.g. 12345678 ms becomes 12345.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("code", code);
                        jsonObject.put("message", msg);
                        jsonObject.put("time", (System.currentTimeMillis()) / 1000);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mUserCenterImpl.customizeEvent(Constant.EVENTID.THIRD_LOGIN_FAIL_EVENT, jsonObject.toString());
                }

                @Override
                public void logoutSuccess() {
                    handleLogout(SUCCESS, "success");
                    LimitUtils.getInstance().onLogout();
                    // After a BillStartUp logout the user center is logged out too, unless single
                    // is "2"; a missing value counts as not "2".
                    String gameType = TrackSdkConfig.getInstance().get("single");
                    if (!"2".equals(gameType)) {
                        mUserCenterImpl.logout();
                    }

                }

                @Override
                public void logoutFail(String msg, int code) {
                    // A logout failure sends the channel's own code and text.
                    handleLogout(code, msg);
                }
            });
        }
    }

    /**
     * Posts the path to EventBus under CAPTURE_SCREEN for other listeners to pick up.
     */
    public void getCaptureScreenCompleted(String filePath) {
        EventBus.getInstance().postEvent(Constant.EVENTID.CAPTURE_SCREEN, filePath);
    }

    /**
     * Clears logining at once, on the calling thread, so the showLogin window ends even when the
     * message is dropped because mainHandler is null. The message itself is built on the UI
     * thread. Example: code 5 and message "x" on the error path give login_code 5 and
     * login_message {"mode":"","open_id":"",...,"code":5,"message":"x"}. A null string argument is
     * left out of the JSON, because JSONObject.put with a null value removes the key.
     */
    private void handleLogin(final String mode, final String accountName, final int accountType, final String openId, final String accessToken, final String userId, final int code, final String message) {
        logining = false;
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mainHandler != null) {
                    Bundle bundle = new Bundle();
                    // A JSON error is only printed; the Bundle is still sent with whatever fields
                    // were added.
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put(MODE, mode);
                        jsonObject.put(OPEN_ID, openId);
                        jsonObject.put(ACCOUNT_NAME, accountName);
                        jsonObject.put(ACCOUNT_TYPE, accountType);
                        jsonObject.put(ACCESS_TOKEN, accessToken);
                        jsonObject.put(USER_ID, userId);
                        jsonObject.put("code", code);
                        jsonObject.put("message", message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    bundle.putInt("login_code", code);
                    bundle.putString("login_message", jsonObject.toString());
                    Message msg = new Message();
                    msg.what = LOGIN_TYPE;
                    msg.obj = bundle;
                    mainHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Same pattern for logout: logout_code repeats the code, and logout_message holds
     * {"code":...,"message":...}.
     */
    private void handleLogout(final int code, final String message) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mainHandler != null) {
                    Bundle bundle = new Bundle();
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("code", code);
                        jsonObject.put("message", message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    bundle.putInt("logout_code", code);
                    bundle.putString("logout_message", jsonObject.toString());
                    Message msg = new Message();
                    msg.what = LOGOUT_TYPE;
                    msg.obj = bundle;
                    mainHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Sets logining on the UI thread before choosing a backend. The route matches
     * setLoginListenerSDK: isBradedex or single "1" use the user center, otherwise channel_type
     * "1" still uses it, and only the remaining builds open BillStartUp's login and log
     * THIRD_LOGIN_REQUEST with the time in seconds. The activity argument goes to the user center,
     * while mActivity supplies the UI thread.
     */
    public void showLogin(final Activity activity) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "JKSdkCallImpl--showLogin");
                logining = true;
                String gameType = TrackSdkConfig.getInstance().get("single");
                if (BillStartUp.isBradedex || "1".equals(gameType)) {
                    mUserCenterImpl.showLogin(activity);
                } else {
                    Log.d(TAG, "BillStartUp--showLogin");
                    String channelType = TrackSdkConfig.getInstance().get("channel_type");
                    if("1".equals(channelType)){
                        mUserCenterImpl.showLogin(activity);
                    }else {
                        BillStartUp.showLogin();
                        mUserCenterImpl.customizeEvent(Constant.EVENTID.THIRD_LOGIN_REQUEST, (System.currentTimeMillis()) / 1000);
                    }
                }
            }
        });
    }

    public void setFloatViewLocation(int location) {
        Log.d(TAG, "JKSdkCallImpl--setFloatViewLocation");
        mUserCenterImpl.setFloatViewLocation(location);
    }

    public void setFloatViewLocation(int location, int dx, int dy) {
        Log.d(TAG, "JKSdkCallImpl--setFloatViewLocation");
        mUserCenterImpl.setFloatViewLocation(location, dx, dy);
    }

    /**
     * Runs on the calling thread, unlike showLogin; the outcome comes back through the logout
     * callbacks installed by setLoginListenerSDK.
     */
    public void logout() {
        Log.d(TAG, "JKSdkCallImpl--logout");
        String gameType = TrackSdkConfig.getInstance().get("single");
        if (BillStartUp.isBradedex || "1".equals(gameType)) {
            mUserCenterImpl.logout();
        } else {
            Log.d(TAG, "BillStartUp--logout");
            BillStartUp.logout();
        }
    }

    /**
     * Billing init is moved to the UI thread; the arguments other than the access token are logged
     * beforehand.
     */
    public void initPay(final int serverId, final String accessToken, final int accountType, final String accountName, final String openId) {
        Log.d(TAG, "JKSdkCallImpl--initPay serverId : " + serverId);
        Log.d(TAG, "JKSdkCallImpl--initPay accountType : " + accountType);
        Log.d(TAG, "JKSdkCallImpl--initPay accountName : " + accountName);
        Log.d(TAG, "JKSdkCallImpl--initPay openId : " + openId);
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                BillStartUp.initGooglePay(serverId, accessToken, accountType, accountName, openId);
            }
        });

    }

    /**
     * Installs both pay callbacks: mIPayListener for user-center purchases and mPayListener for
     * BillStartUp. onEvent installs mIPayListener again before a THIRD_QUERY_ORDER query.
     */
    public void setPayListener() {
        Log.d(TAG, "JKSdkCallImpl--setPayListener");
        mUserCenterImpl.setPayListener(mIPayListener);
        BillStartUp.setPayListener(mPayListener);
    }

    /**
     * Every pay result passes through here: pay_type is a PAY value, pay_code the backend's code
     * and pay_message its text, posted from the UI thread.
     */
    private void handlePay(final int type, final int code, final String message) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mainHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("pay_type", type);
                    bundle.putInt("pay_code", code);
                    bundle.putString("pay_message", message);
                    Message msg = new Message();
                    msg.what = PAY_TYPE;
                    msg.obj = bundle;
                    mainHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * User-center pay results. Each callback maps to one PAY value and forwards the backend's own
     * code.
     */
    IPayListener mIPayListener = new IPayListener() {
        @Override
        public void onSuccess(int payCode, String msg) {
            Log.d(TAG, "JKSdkCallImpl pay--onSuccess==================>");
            // The game is told first; the two parses below only add tracking and the monthly
            // total, and a msg that is not JSON skips both without changing the result already
            // sent.
            handlePay(PAY.SUCCESS, payCode, msg);
            try {
                // Example: {"realAmount":600,"iap_id":"a","order_id":42} gives addEvent params
                // "600", "a" and 42, with {"store":"google"} as data. A missing order_id reads as
                // 0 and is passed as null.
                JSONObject jsonObject = new JSONObject(msg);
                String realAmount = jsonObject.optString("realAmount", null);
                String iapId = jsonObject.optString("iap_id",null);
                Long pOrderId = jsonObject.optLong("order_id", 0);
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("store", "google");
                mO7SdkImpl.addEvent("be_verification", "purchase", realAmount, iapId, null, pOrderId == 0 ? null : pOrderId, "true", null, jsonObject1.toString(), false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // The monthly total grows only when realAmount is present: 600 adds 600 through
                // purchaseSuccess, while 0 adds nothing.
                JSONObject jsonObject = new JSONObject(msg);
                if (jsonObject.has("realAmount")){
                    int moneyAcount = jsonObject.optInt("realAmount");
                    purchaseSuccess(moneyAcount);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onFail(int payCode, String msg) {
            Log.d(TAG, "JKSdkCallImpl pay--onFail==================>");
            handlePay(PAY.FAIL, payCode, msg);
        }

        @Override
        public void onCancel(int payCode, String msg) {
            Log.d(TAG, "JKSdkCallImpl pay--onCancel==================>");
            handlePay(PAY.CANCEL, payCode, msg);
        }

        @Override
        public void onProcessing(int payCode, String msg) {
            Log.d(TAG, "JKSdkCallImpl paying==================>");
            handlePay(PAY.PROCESSING, payCode, msg);
        }
    };
    /**
     * BillStartUp results carry no code, so the PAY value is sent as both pay_type and pay_code.
     */
    PayListener mPayListener = new PayListener() {
        @Override
        public void paySuccess(String msg) {
            Log.d(TAG, "JKSdkCallImpl--paySuccess:msg:" + msg);
            handlePay(PAY.SUCCESS, PAY.SUCCESS, msg);
        }

        @Override
        public void paying(String msg) {
            Log.d(TAG, "JKSdkCallImpl--paying:msg:" + msg);
            handlePay(PAY.PROCESSING, PAY.PROCESSING, msg);
        }

        @Override
        public void payFail(String msg) {
            Log.d(TAG, "JKSdkCallImpl--payFail:msg:" + msg);
            handlePay(PAY.FAIL, PAY.FAIL, msg);
        }

        @Override
        public void payCancel(String msg) {
            Log.d(TAG, "JKSdkCallImpl--payCancel:msg:" + msg);
            handlePay(PAY.CANCEL, PAY.CANCEL, msg);
        }

        // selectPay only logs; no message reaches the game.
        @Override
        public void selectPay(String msg) {
            Log.d(TAG, "JKSdkCallImpl--selectPay");

        }
    };

    /**
     * Last amount given to launchPay, paySuccess or the launchPurchase overloads that take an
     * amount.
     */
    private int mRealCurrencyAmount = 0;

    /**
     * When allowToCharge refuses, which includes every zero amount, nothing happens and no pay
     * result is sent. Otherwise two config values pick the route: is_open_fake_charge and
     * lib_billing_reflex_class_name.
     */
    public void launchPay(final String iapId, final String cpOrderId, final String extraParams, final int realCurrencyAmount, final String realCurrencyType, final int serverId, final String roleId, final String cpOpenId, final String roleName, final int roleCreateTime, final int roleLevel, final int vipLevel, final String goodsName) {
        Log.d(TAG, "JKSdkCallImpl--launchPay");
        if (allowToCharge(realCurrencyAmount)) {
            mRealCurrencyAmount = realCurrencyAmount;
            String isOpenFakeCharge = TrackSdkConfig.getInstance().get("is_open_fake_charge");
            // When the flag is "1" no backend is called: the monthly total is raised, and a
            // PAY.SUCCESS result is sent with the iap id and the current millisecond time as
            // order_id.
            if(!TextUtils.isEmpty(isOpenFakeCharge) && isOpenFakeCharge.equals("1")){
                purchaseSuccess(realCurrencyAmount);
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("iap_id",iapId);
                    jsonObject.put("order_id",System.currentTimeMillis());
                    handlePay(PAY.SUCCESS, PAY.SUCCESS, jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }else {
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The billing class name picks the route. The two named managers use the
                        // user center's purchase without cpOpenId. Any other name installs the
                        // create-order listener and uses launchPurchase below. An empty or missing
                        // name does nothing, and the game gets no result.
                        String billingClassType = TrackSdkConfig.getInstance().get("lib_billing_reflex_class_name");
                        if (!TextUtils.isEmpty(billingClassType)) {
                            if ((billingClassType.equals("BlackPurchaseManager") || billingClassType.equals("TapTapPurchaseManager"))) {
                                Log.d(TAG, "user center pay");
                                mUserCenterImpl.launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, roleName, roleCreateTime, roleLevel, vipLevel, goodsName);
                            } else {
                                Log.d(TAG, "third party channel pay ");
                                setCreateOrderListener();
                                launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, cpOpenId, roleName, roleCreateTime, roleLevel, vipLevel, goodsName);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Same gating and routing as the other launchPay, plus paymentType, and without the
     * is_open_fake_charge branch.
     */
    public void launchPay(final String iapId, final String cpOrderId, final String extraParams, final int realCurrencyAmount, final String realCurrencyType, final int serverId, final String roleId, final String cpOpenId, final String roleName, final int roleCreateTime, final int roleLevel, final int vipLevel, final String paymentType, final String goodsName) {
        Log.d(TAG, "JKSdkCallImpl--launchPay");
        if (allowToCharge(realCurrencyAmount)) {
            mRealCurrencyAmount = realCurrencyAmount;
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String billingClassType = TrackSdkConfig.getInstance().get("lib_billing_reflex_class_name");
                    if (!TextUtils.isEmpty(billingClassType)) {
                        if ((billingClassType.equals("BlackPurchaseManager") || billingClassType.equals("TapTapPurchaseManager"))) {
                            Log.d(TAG, "user center pay");
                            mUserCenterImpl.launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, roleName, roleCreateTime, roleLevel, vipLevel, goodsName);
                        } else {
                            Log.d(TAG, "third party channel pay ");
                            setCreateOrderListener();
                            launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, cpOpenId, roleName, roleCreateTime, roleLevel, vipLevel, paymentType,goodsName);
                        }
                    }
                }
            });
        }
    }

    /**
     * Synchronous pass-through; the string comes straight from the user center.
     */
    public String getPhoneMessages() {
        Log.d(TAG, "JKSdkCallImpl--getPhoneMessages");
        return mUserCenterImpl.getPhoneMessages();
    }

    public String getPhoneNotchInfo() {
        Log.d(TAG, "JKSdkCallImpl--getPhoneNotchInfo");
        return mUserCenterImpl.getPhoneNotchInfo();
    }

    /**
     * Returns TrackSdkConfig's key listing in whatever format it builds.
     */
    public String getConfigKeys() {
        Log.d(TAG, "JKSdkCallImpl--getConfigKeys");
        return TrackSdkConfig.getInstance().getConfigKeys();
    }

    /**
     * Role, step and task reporting below forward every argument unchanged to the user center on
     * the calling thread.
     */
    public void roleLogin(int serverId, String roleId, String roleName, int roleCreateTime, int roleLevel, int vipRemain, int vipLevel, int svipRemain, int historyRecharge, int partyId, String currencyBalanceInfo, int vipType) {
        Log.d(TAG, "JKSdkCallImpl--roleLogin");
        mUserCenterImpl.roleLogin(serverId, roleId, roleName, roleCreateTime, roleLevel, vipRemain, vipLevel, svipRemain, historyRecharge, partyId, currencyBalanceInfo, vipType);
    }

    public void roleRegister(int serverId, String roleId, String roleName, int roleCreateTime, int roleLevel, int vipRemain, int vipLevel, int svipRemain, int historyRecharge, int partyId, String currencyBalanceInfo, int vipType) {
        Log.d(TAG, "JKSdkCallImpl--roleRegister");
        mUserCenterImpl.roleRegister(serverId, roleId, roleName, roleCreateTime, roleLevel, vipRemain, vipLevel, svipRemain, historyRecharge, partyId, currencyBalanceInfo, vipType);
    }

    public void stepStart(int stepId, String stepName, int stepUsedTime) {
        Log.d(TAG, "JKSdkCallImpl--stepStart");
        mUserCenterImpl.stepStart(stepId, stepName, stepUsedTime);
    }

    public void stepEnd(int stepId, String stepName, int stepUsedTime) {
        Log.d(TAG, "JKSdkCallImpl--stepEnd");
        mUserCenterImpl.stepEnd(stepId, stepName, stepUsedTime);
    }

    public void taskStart(int taskId, String taskName, int taskUsedTime, int taskStatus, int taskType) {
        Log.d(TAG, "JKSdkCallImpl--taskStart");
        mUserCenterImpl.taskStart(taskId, taskName, taskUsedTime, taskStatus, taskType);
    }

    public void taskProcessing(int taskId, String taskName, int stepId, int taskUsedTime, int taskStatus, int taskType) {
        Log.d(TAG, "JKSdkCallImpl--taskProcessing taskId : " + taskId);
        mUserCenterImpl.taskProcessing(taskId, taskName, stepId, taskUsedTime, taskStatus, taskType);
    }

    public void taskFinish(int taskId, String taskName, int taskUsedTime, int taskStatus, int taskType) {
        Log.d(TAG, "JKSdkCallImpl--taskFinish taskId : " + taskId);
        mUserCenterImpl.taskFinish(taskId, taskName, taskUsedTime, taskStatus, taskType);
    }

    //PAY
    public void payRequest(int serverId, String roleId, int roleLevel, int vipLevel, int partyId, String iapId, int realCurrencyAmount, String realCurrencyType, String orderId, String paymentType, int rechargeVirtualCurrencyAmount) {
        // The four pay-report methods forward to the user center; they do not send any PAY_TYPE
        // message to the game.
        Log.d(TAG, "JKSdkCallImpl--payRequest serverId : " + serverId);
        mUserCenterImpl.payRequest(serverId, roleId, roleLevel, vipLevel, partyId, iapId, realCurrencyAmount, realCurrencyType, orderId, paymentType, rechargeVirtualCurrencyAmount);
    }

    public void paySuccess(int serverId, String roleId, int roleLevel, int vipLevel, int partyId, String iapId, int realCurrencyAmount, String realCurrencyType, String orderId, String paymentType, int rechargeVirtualCurrencyAmount) {
        Log.d(TAG, "JKSdkCallImpl--paySuccess serverId : " + serverId);
        // Of these four, only paySuccess records the amount in mRealCurrencyAmount.
        mRealCurrencyAmount = realCurrencyAmount;
        mUserCenterImpl.paySuccess(serverId, roleId, roleLevel, vipLevel, partyId, iapId, realCurrencyAmount, realCurrencyType, orderId, paymentType, rechargeVirtualCurrencyAmount);
    }

    public void payFail(int serverId, String roleId, int roleLevel, int vipLevel, int partyId, String iapId, int realCurrencyAmount, String realCurrencyType, String orderId, String paymentType, int rechargeVirtualCurrencyAmount) {
        Log.d(TAG, "JKSdkCallImpl--payFail serverId : " + serverId);
        mUserCenterImpl.payFail(serverId, roleId, roleLevel, vipLevel, partyId, iapId, realCurrencyAmount, realCurrencyType, orderId, paymentType, rechargeVirtualCurrencyAmount);
    }

    public void payCancel(int serverId, String roleId, int roleLevel, int vipLevel, int partyId, String iapId, int realCurrencyAmount, String realCurrencyType, String orderId, String paymentType, int rechargeVirtualCurrencyAmount) {
        Log.d(TAG, "JKSdkCallImpl--payCancel serverId : " + serverId);
        mUserCenterImpl.payCancel(serverId, roleId, roleLevel, vipLevel, partyId, iapId, realCurrencyAmount, realCurrencyType, orderId, paymentType, rechargeVirtualCurrencyAmount);
    }

    //游戏货币
    public void alterCurrency(int eventId, String eventName, String eventValue, int serverId, String roleId, int roleLevel, int vipLevel, int partyId, int currencyAmount, int currencyType, String currencyDes, int currencyBalance, String currencyReason) {
        Log.d(TAG, "JKSdkCallImpl--alterCurrency serverId : " + serverId);
        mUserCenterImpl.alterCurrency(eventId, eventName, eventValue, serverId, roleId, roleLevel, vipLevel, partyId, currencyAmount, currencyType, currencyDes, currencyBalance, currencyReason);
    }

    public void postCrashLog(String crashLog) {
        Log.d(TAG, "JKSdkCallImpl--postCrashLog crashLog : " + crashLog);
        mUserCenterImpl.postCrashLog(crashLog);
    }

    public void postErrorLog(String errorLog) {
        Log.d(TAG, "JKSdkCallImpl--postErrorLog errorLog : " + errorLog);
        mUserCenterImpl.postErrorLog(errorLog);
    }

    public void operateFinal(int operationId, String operationName) {
        Log.d(TAG, "JKSdkCallImpl--operateFinal operationId : " + operationId);
        mUserCenterImpl.operateFinal(operationId, operationName);
    }

    /**
     * The four ad event ids go to adCustomizeEvent and all other ids go to the user center. Every
     * id is then also posted on EventBus id 1012 as JSON, e.g. 7 becomes {"event_id":7}.
     */
    public void customizeEvent(int eventId) {
        Log.d(TAG, "JKSdkCallImpl--customizeEvent eventId : " + eventId);

        if(eventId == Constant.EVENTID.AD_EVENT_QUEST || eventId == Constant.EVENTID.AD_EVENT_SHOW || eventId ==Constant.EVENTID.AD_EVENT_CLICK || eventId == Constant.EVENTID.AD_EVENT_COMPLETE ) {
            adCustomizeEvent(eventId);
        } else {
            mUserCenterImpl.customizeEvent(eventId);
        }

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("event_id",eventId);
            EventBus.getInstance().postEvent(1012,jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void customizeEvent(int eventId, String customizeEvent) {
        Log.d(TAG, "JKSdkCallImpl--customizeEvent eventId : " + eventId);
        if (eventId == Constant.EVENTID.AD_EVENT_QUEST || eventId == Constant.EVENTID.AD_EVENT_SHOW || eventId == Constant.EVENTID.AD_EVENT_CLICK || eventId == Constant.EVENTID.AD_EVENT_COMPLETE) {
            adCustomizeEvent(eventId, customizeEvent);
        } else {
            mUserCenterImpl.customizeEvent(eventId, customizeEvent);
        }
        try {
            // The posted copy needs customizeEvent to be a JSON object: {"lv":3} with id 7 becomes
            // {"lv":3,"event_id":7}, and an event_id already inside is replaced. Text that is not
            // a JSON object is still forwarded above but is not posted.
            JSONObject jsonObject =new JSONObject(customizeEvent);
            jsonObject.put("event_id",eventId);
            EventBus.getInstance().postEvent(1012, jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void adCustomizeEvent(int eventId){
        Log.d(TAG, "JKSdkCallImpl--adCustomizeEvent eventId : " + eventId);
        mUserCenterImpl.adCustomizeEvent(eventId);
    }
    public void adCustomizeEvent(int eventId, String customizeEvent){
        Log.d(TAG, "JKSdkCallImpl--adCustomizeEvent eventId : " + eventId);
        mUserCenterImpl.adCustomizeEvent(eventId,customizeEvent);
    }

    public void goToWeb(String url, int ratio) {
        Log.d(TAG, "JKSdkCallImpl--goToWeb url : " + url);
        mUserCenterImpl.goToWeb(url, ratio);
    }

    public void gotoMarket() {
        Log.d(TAG, "JKSdkCallImpl--gotoMarket");
        mUserCenterImpl.gotoMarket();
    }

    /**
     * Both sensors share SENSOR_TYPE: sensor_type 0 marks gravity and 1 marks gyroscope, and
     * sensor_message holds the value string.
     */
    public void setSensorListener() {
        Log.d(TAG, "JKSdkCallImpl--setSensorListener");
        mUserCenterImpl.setSensorListener(new ISensorListener() {
            @Override
            public void onGravity(final String value) {
                Log.d(TAG, "JKSdkCallImpl--onGravity");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mainHandler != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("sensor_type", 0);
                            bundle.putString("sensor_message", value);
                            Message msg = new Message();
                            msg.what = SENSOR_TYPE;
                            msg.obj = bundle;
                            mainHandler.sendMessage(msg);
                        }
                    }
                });

            }

            @Override
            public void onGyroscope(final String value) {
                Log.d(TAG, "JKSdkCallImpl--onGyroscope");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mainHandler != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("sensor_type", 1);
                            bundle.putString("sensor_message", value);
                            Message msg = new Message();
                            msg.what = SENSOR_TYPE;
                            msg.obj = bundle;
                            mainHandler.sendMessage(msg);
                        }
                    }
                });

            }
        });
    }

    public void startGravitySensor() {
        Log.d(TAG, "JKSdkCallImpl--startGravitySensor");
        mUserCenterImpl.startGravitySensor();
    }

    public void startGyroscopeSensor() {
        Log.d(TAG, "JKSdkCallImpl--startGyroscopeSensor");
        mUserCenterImpl.startGyroscopeSensor();
    }

    public void startVibrate(long milliseconds) {
        Log.d(TAG, "JKSdkCallImpl--startVibrate milliseconds");
        mUserCenterImpl.startVibrate(milliseconds);
    }

    /**
     * Only a null map_key stops init; an empty string is passed on. Location results come back as
     * MAP_TYPE with map_message.
     */
    public void initMap() {
        Log.d(TAG, "JKSdkCallImpl--initMap");
        String mapKey = TrackSdkConfig.getInstance().get("map_key");
        if (mapKey == null) {
            Log.d(TAG, "JKSdkCallImpl--initMap map key is null");
        } else {
            mMapImpl.init(mActivity, mapKey, new IMapEventListener() {
                @Override
                public void onLocation(final String message) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mainHandler != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("map_message", message);
                                Message msg = new Message();
                                msg.what = MAP_TYPE;
                                msg.obj = bundle;
                                mainHandler.sendMessage(msg);
                            }
                        }
                    });

                }
            });
        }
    }

    public void startLocation(int locationMode, boolean gpsFirst, int httpTimeOut, int interval, boolean needAddress, boolean onceLocation, boolean onceLocationLatest, int locationProtocol, boolean sensorEnable, boolean wifiScan, boolean locationCacheEnable, int geoLanguage) {
        Log.d(TAG, "JKSdkCallImpl--startLocation locationMode : " + locationMode);
        mMapImpl.startLocation(locationMode, gpsFirst, httpTimeOut, interval, needAddress, onceLocation, onceLocationLatest, locationProtocol, sensorEnable, wifiScan, locationCacheEnable, geoLanguage);

    }

    public void stopLocation() {
        Log.d(TAG, "JKSdkCallImpl--stopLocation");
        mMapImpl.stopLocation();
    }

    /**
     * Uses the application context from mActivity, so onCreate must have run.
     */
    public void initPush() {
        Log.d(TAG, "JKSdkCallImpl--initPush");
        mPushImpl.initPush(mActivity.getApplicationContext());
    }

    public void setPushListener() {
        Log.d(TAG, "JKSdkCallImpl--setPushListener");
        mPushImpl.setPushListener(new IPushListener() {
            @Override
            public void onRegisterSuccess(String pushToken) {
                Log.d(TAG, "JKSdkCallImpl--onRegisterSuccess");
                handlePush(PUSH.REGISTER_SUCCESS, pushToken);
            }

            @Override
            public void onRegisterFail(String pushErrorMsg) {
                Log.d(TAG, "JKSdkCallImpl--onRegisterFail");
                handlePush(PUSH.REGISTER_FAIL, pushErrorMsg);
            }

            @Override
            public void onMessage(String pushMsg) {
                Log.d(TAG, "JKSdkCallImpl--onMessage");
                handlePush(PUSH.MESSAGE, pushMsg);
            }
        });
    }

    /**
     * push_type carries a PUSH value, and push_message carries the token, the error text or the
     * message.
     */
    private void handlePush(final int type, final String message) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mainHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("push_type", type);
                    bundle.putString("push_message", message);
                    Message msg = new Message();
                    msg.what = PUSH_TYPE;
                    msg.obj = bundle;
                    mainHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Variant without server id and without a config-load callback, so no AD_TYPE config message
     * is sent for it.
     */
    @Deprecated
    public void initAd(final Activity activity) {
        Log.d(TAG, "JKSdkCallImpl--initAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.initAd(activity);
            }
        });
    }

    /**
     * app_id and platform_id start at -1. A missing or non-numeric app_id leaves both at -1,
     * because the parse stops at the first failure; a bad platform_id keeps the parsed app id.
     * Config results are sent as AD_TYPE with an empty ad_type.
     */
    public void initAd(final Activity activity, final String serverId) {
        Log.d(TAG, "JKSdkCallImpl--initAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int appId = -1;
                int platformId = -1;
                try {
                    appId = Integer.valueOf(TrackSdkConfig.getInstance().get("app_id"));
                    platformId = Integer.valueOf(TrackSdkConfig.getInstance().get("platform_id"));
                } catch (NumberFormatException e) {
                    Log.d(TAG, "广告初始化获取app id或者平台id错误");
                    e.printStackTrace();
                }
                mAdImpl.initAd(activity,serverId,appId,platformId, new IAdConfigLoadListener() {
                    @Override
                    public void onSuccess(String success) {
                        handleAdConfig(AD.CONFIG_LOAD_SUCCESS,"",success);
                    }

                    @Override
                    public void onFail(String failMessage) {
                        handleAdConfig(AD.CONFIG_LOAD_FAIL,"",failMessage);
                    }
                });
            }
        });
    }

    /**
     * Config results share AD_TYPE with ad events but fill only ad_status, ad_type and ad_message.
     */
    private void handleAdConfig(final String status, final String type, final String message) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mainHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ad_status", status);
                    bundle.putString("ad_type", type);
                    bundle.putString("ad_message", message);
                    Message msg = new Message();
                    msg.what = AD_TYPE;
                    msg.obj = bundle;
                    mainHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Each ad callback maps to one AD status string; the map goes to handleAd unchanged.
     */
    public void setAdListener() {
        Log.d(TAG, "JKSdkCallImpl--setAdListener");
        mAdImpl.setAdListener(new IAdListener() {
            @Override
            public void loadSuccess(Map<Object, Object> map) {
                Log.d(TAG, "JKSdkCallImpl--setAdListener--loadSuccess");
                handleAd(AD.FETCH_SUCCESS,map);
            }

            @Override
            public void loadFail(Map<Object, Object> map) {
                Log.d(TAG, "JKSdkCallImpl--setAdListener--loadFail");
                handleAd(AD.FETCH_FAIL,map);
            }

            @Override
            public void showSuccess(Map<Object, Object> map) {
                Log.d(TAG, "JKSdkCallImpl--setAdListener--showSuccess");
                handleAd(AD.SHOW_SUCCESS,map);
            }

            @Override
            public void showFail(Map<Object, Object> map) {
                Log.d(TAG, "JKSdkCallImpl--setAdListener--showFail");
                handleAd(AD.SHOW_FAIL,map);
            }

            @Override
            public void adClosed(Map<Object, Object> map) {
                Log.d(TAG, "JKSdkCallImpl--setAdListener--adClosed");
                handleAd(AD.CLOSE,map);
            }

            @Override
            public void adClicked(Map<Object, Object> map) {
                Log.d(TAG, "JKSdkCallImpl--setAdListener--adClicked");
                handleAd(AD.CLICK,map);
            }

            @Override
            public void showComplete(Map<Object, Object> map) {
                Log.d(TAG, "JKSdkCallImpl--setAdListener--showComplete");
                handleAd(AD.SHOW_COMPLETE,map);
            }
        });
    }

    /**
     * Turns an ad callback map into Bundle fields on the UI thread; missing keys become empty
     * strings. is_complete is true only when the value's text parses as true, e.g. Boolean.TRUE or
     * "TRUE" give true and "1" gives false. The map itself must not be null.
     */
    private void handleAd(final String status, final Map<Object, Object> map) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mainHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("ad_status", status);
                    bundle.putString("ad_type", map.get(AD.AD_TYPE) != null ? map.get(AD.AD_TYPE).toString() : "");
                    bundle.putBoolean("is_complete", map.get(AD.IS_COMPLETE) != null && Boolean.parseBoolean(map.get(AD.IS_COMPLETE).toString()) ? true : false);
                    // For app_id 257 the view config is always empty and the position id always
                    // "2", whatever the map holds.
                    if("257".equals(TrackSdkConfig.getInstance().get("app_id"))) {
                        bundle.putString("ad_view_config",  "");
                        bundle.putString("ad_position_id", "2");
                    } else {
                        bundle.putString("ad_view_config", map.get(AD.AD_VIEW_CONFIG) != null ? map.get(AD.AD_VIEW_CONFIG).toString() : "");
                        bundle.putString("ad_position_id", map.get(AD.AD_POSITION_ID) != null ? map.get(AD.AD_POSITION_ID).toString() : "");
                    }

                    Message msg = new Message();
                    msg.what = AD_TYPE;
                    msg.obj = bundle;
                    mainHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * Runs on the calling thread, unlike the ad wrappers around it.
     */
    public boolean isOpeningAd(String adPositionId) {
        Log.d(TAG, "JKSdkCallImpl--isOpeningAd");
        return mAdImpl.isOpeningAd(adPositionId);
    }

    /**
     * The ad wrappers that follow each move the call to the UI thread and forward it to mAdImpl;
     * the deprecated ones take no position id.
     */
    @Deprecated
    public void fetchAd(final String adType) {
        Log.d(TAG, "JKSdkCallImpl--fetchAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.fetchAd(adType);
            }
        });
    }

    @Deprecated
    public void fetchBannerAd() {
        Log.d(TAG, "JKSdkCallImpl--fetchBannerAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.fetchBannerAd();
            }
        });
    }

    public void fetchBannerAd(final String adPositionId) {
        Log.d(TAG, "JKSdkCallImpl--fetchBannerAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.fetchBannerAd(adPositionId);
            }
        });
    }

    public void fetchBannerAd(final String adPositionId,final String adId) {
        Log.d(TAG, "JKSdkCallImpl--fetchBannerAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.fetchBannerAd(adPositionId,adId);
            }
        });
    }

    @Deprecated
    public void isShowBannerAd(final boolean isShow) {
        Log.d(TAG, "JKSdkCallImpl--isShowBannerAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.isShowBannerAd(isShow);
            }
        });
    }

    /**
     * The argument order changes on forwarding: mAdImpl takes the position id first.
     */
    public void isShowBannerAd(final boolean isShow, final String adPositionId) {
        Log.d(TAG, "JKSdkCallImpl--isShowBannerAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.isShowBannerAd(adPositionId, isShow);
            }
        });
    }

    @Deprecated
    public void showBannerAd(final Activity activity, final int location) {
        Log.d(TAG, "JKSdkCallImpl--showBannerAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.showBannerAd(activity, location);
            }
        });
    }

    public void showBannerAd(final Activity activity, final int location, final String adPositionId) {
        Log.d(TAG, "JKSdkCallImpl--showBannerAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.showBannerAd(activity, location, adPositionId);
            }
        });
    }

    @Deprecated
    public void showBannerAd(final Activity activity, final int pixX, final int pixY) {
        Log.d(TAG, "JKSdkCallImpl--showBannerAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.showBannerAd(activity, pixX, pixY);
            }
        });
    }

    public void showBannerAd(final Activity activity, final int pixX, final int pixY, final String adPositionId) {
        Log.d(TAG, "JKSdkCallImpl--showBannerAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.showBannerAd(activity, pixX, pixY, adPositionId);
            }
        });
    }

    @Deprecated
    public void fetchInterAd() {
        Log.d(TAG, "JKSdkCallImpl--fetchInterAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.fetchInterAd();
            }
        });
    }

    public void fetchInterAd(final String adPositionId) {
        Log.d(TAG, "JKSdkCallImpl--fetchInterAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.fetchInterAd(adPositionId);
            }
        });
    }

    public void fetchInterAd(final String adPositionId,final String adId) {
        Log.d(TAG, "JKSdkCallImpl--fetchInterAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.fetchInterAd(adPositionId,adId);
            }
        });
    }

    @Deprecated
    public void showInterAd() {
        Log.d(TAG, "JKSdkCallImpl--showInterAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.showInterAd();
            }
        });
    }

    public void showInterAd(final String adPositionId) {
        Log.d(TAG, "JKSdkCallImpl--showInterAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.showInterAd(adPositionId);
            }
        });
    }

    @Deprecated
    public void fetchRewardAd() {
        Log.d(TAG, "JKSdkCallImpl--fetchRewardAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.fetchRewardAd();
            }
        });
    }

    public void fetchRewardAd(final String adPositionId) {
        Log.d(TAG, "JKSdkCallImpl--fetchRewardAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.fetchRewardAd(adPositionId);
            }
        });
    }

    public void fetchRewardAd(final String adPositionId,final String adId) {
        Log.d(TAG, "JKSdkCallImpl--fetchRewardAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.fetchRewardAd(adPositionId,adId);
            }
        });
    }

    @Deprecated
    public void showRewardAd() {
        Log.d(TAG, "JKSdkCallImpl--showRewardAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.showRewardAd();
            }
        });
    }

    public void showRewardAd(final String adPositionId) {
        Log.d(TAG, "JKSdkCallImpl--showRewardAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.showRewardAd(adPositionId);
            }
        });
    }

    @Deprecated
    public void showAd(final String adType) {
        Log.d(TAG, "JKSdkCallImpl--showAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.showAd(adType);
            }
        });
    }

    @Deprecated
    public void closeAd(final String adType) {
        Log.d(TAG, "JKSdkCallImpl--closeAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.closeAd(adType);
            }
        });
    }

    /**
     * Releases ads through mAdImpl.recycle on the UI thread.
     */
    public void recycleAd() {
        Log.d(TAG, "JKSdkCallImpl--recycleAd");
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdImpl.recycle();
            }
        });
    }

    /**
     * Share outcomes become OVERSEAS_SHARE_TYPE messages with a SHARE value and an empty message.
     */
    public void setOverseasShareListener() {
        Log.d(TAG, "JKSdkCallImpl--setOverseasShareListener");
        mUserCenterImpl.setOnShareListener(new IShareListener() {

            @Override
            public void onSuccess() {
                Log.d(TAG, "JKSdkCallImpl--foreignShareSuccess");
                handleShare(SHARE.SUCCESS, "");
            }

            @Override
            public void onCancel() {
                Log.d(TAG, "JKSdkCallImpl--foreignShareCancel");
                handleShare(SHARE.CANCEL, "");
            }

            @Override
            public void onError() {
                Log.d(TAG, "JKSdkCallImpl--foreignShareError");
                handleShare(SHARE.FAIL, "");
            }
        });
    }

    private void handleShare(final int type, final String message) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mainHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("overseas_share_type", type);
                    bundle.putString("overseas_share_message", message);
                    Message msg = new Message();
                    msg.what = OVERSEAS_SHARE_TYPE;
                    msg.obj = bundle;
                    mainHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * The share calls forward on the calling thread; outcomes come back through
     * setOverseasShareListener.
     */
    public void googleShare(String text, String imagePath, String url) {
        Log.d(TAG, "JKSdkCallImpl--googleShare");
        mUserCenterImpl.googleShare(text, imagePath, url);
    }

    public void facebookShare(String text, String url) {
        Log.d(TAG, "JKSdkCallImpl--facebookShare");
        mUserCenterImpl.facebookShare(text, url);
    }

    public void facebookShare(String imagePath) {
        Log.d(TAG, "JKSdkCallImpl--facebookShare");
        mUserCenterImpl.facebookShare(imagePath);
    }

    public void twitterShare(String text, String imagePath, String url) {
        Log.d(TAG, "JKSdkCallImpl--twitterShare");
        mUserCenterImpl.twitterShare(text, imagePath, url);
    }

    /**
     * The friend list result uses code 0 with the response and code 1 with the error text, under
     * GAME_FRIENDS_TYPE.
     */
    public void getFriendList() {
        Log.d(TAG, "JKSdkCallImpl--getFriendList");
        mUserCenterImpl.getFriendList(new IGameFriendsListener() {
            @Override
            public void onCompleted(String response) {
                Log.d(TAG, "JKSdkCallImpl--getFriendList--onCompleted");
                handleFriendList(0, response);
            }

            @Override
            public void onError(String error) {
                Log.d(TAG, "JKSdkCallImpl--getFriendList--onError");
                handleFriendList(1, error);
            }
        });
    }

    private void handleFriendList(final int code, final String message) {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mainHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("game_friends_code", code);
                    bundle.putString("game_friends_message", message);
                    Message msg = new Message();
                    msg.what = GAME_FRIENDS_TYPE;
                    msg.obj = bundle;
                    mainHandler.sendMessage(msg);
                }
            }
        });
    }

    /**
     * The event logging below forwards to the user center unchanged.
     */
    public void logAchievedLevelEvent(String level) {
        Log.d(TAG, "JKSdkCallImpl--logAchievedLevelEvent");
        mUserCenterImpl.logAchievedLevelEvent(level);
    }

    public void logJoinGroupEvent(String groupName, String playerId, String joinGroupTime) {
        Log.d(TAG, "JKSdkCallImpl--logJoinGroupEvent");
        mUserCenterImpl.logJoinGroupEvent(groupName, playerId, joinGroupTime);
    }

    public void logCompletedTutorialEvent(String contentId, boolean success) {
        Log.d(TAG, "JKSdkCallImpl--logCompletedTutorialEvent");
        mUserCenterImpl.logCompletedTutorialEvent(contentId, success);
    }

    public void logCreateGroupEvent(String groupName, String playerId, String createGroupTime, String groupType) {
        Log.d(TAG, "JKSdkCallImpl--logCreateGroupEvent");
        mUserCenterImpl.logCreateGroupEvent(groupName, playerId, createGroupTime, groupType);
    }

    public void logPurchasedEvent(String playerId, int numItems, String contentType, String contentId, String currency, double price) {
        Log.d(TAG, "JKSdkCallImpl--logPurchasedEvent");
        mUserCenterImpl.logPurchasedEvent(playerId, numItems, contentType, contentId, currency, price);
    }

    /**
     * Handles platform logins reported by the user center. A success is fired on EventBus and
     * logged with the time in seconds before anything else, so EventBus listeners see it even when
     * the JSON below cannot be read.
     */
    public void setThirdLoginListener() {
        Log.d(TAG, "JKSdkCallImpl--setThirdLoginListener");
        mUserCenterImpl.setThirdLoginListener(new IThirdLoginListener() {
            @Override
            public void onSuccess(int code, String msg) {
                EventBus.getInstance().fireEvent(Constant.EVENTID.THIRD_LOGIN_SUCCESS, msg);
                mUserCenterImpl.customizeEvent(Constant.EVENTID.THIRD_LOGIN_SUCCESS_EVENT, (System.currentTimeMillis()) / 1000);
                try {
                    // msg must be JSON with open_id and access_token; if either is missing,
                    // getString throws, and the game message, log-in event, UID binding, limit
                    // checks and push binding are all skipped. Example:
                    // {"open_id":"a","access_token":"t","is_first_login":true} sends open id a
                    // with COMMON_THIRD_ACCOUNT_TYPE and a "new" log-in event.
                    JSONObject jsonObject = new JSONObject(msg);
                    // When "bradedex_login_on_platform_fail" is "1", a success is passed to the game
                    // only while a showLogin is in progress. Otherwise every success is passed.
                    // Account type 11 marks this path.
                    if (!"1".equals(TrackSdkConfig.getInstance().get("bradedex_login_on_platform_fail")) || logining) {
                        handleLogin("", "", Constant.COMMON_THIRD_ACCOUNT_TYPE, jsonObject.getString("open_id"), jsonObject.getString("access_token"), "", SUCCESS, "success");
                    }
                    // is_first_login defaults to false when it is absent.
                    boolean isFirstLogin = jsonObject.optBoolean("is_first_login", false);
                    mO7SdkImpl.addEvent("log-in", "session", isFirstLogin ? "new" : null, null, null, null, null, null, null, false);
                    String o7uid = mO7SdkImpl.getUID(mActivity);
                    if (o7uid != null) {
                        mUserCenterImpl.bindO7UID(o7uid);
                    }

                    // Only the first platform success after a BillStartUp login does this, because
                    // the flag is cleared here.
                    if (isAnonymousMode && BillStartUp.isSupportPushVerify) {
                        isAnonymousMode = false;
                        LimitUtils.getInstance().setIsVerificationOpen(false, false);
                        LimitUtils.getInstance().setIsLimitLoginOpen(false);
                    }

                    // The loader callback always turns off the login limit. When verification is
                    // open it may start the schedule and asks BillStartUp for the verified age: an
                    // age above 0 is saved, while 0, a negative age or a failure clears the stored
                    // state.
                    LimitUtils.getInstance().checkIsVerify(jsonObject.getString("open_id"));
                    LimitUtils.getInstance().setLoaderListener(new LoaderIsVerifyListener() {
                        @Override
                        public void onLoaderSuccess(boolean isVerificationOpen, boolean isVerify) {
                            Log.d(TAG, "JKSdkCallImpl-isVerificationOpen:" + isVerificationOpen + "----isVerify:" + isVerify);
                            LimitUtils.getInstance().setIsLimitLoginOpen(false);
                            if (isVerificationOpen) {
                                String bradedexTakeOver = TrackSdkConfig.getInstance().get("bradedex_limit_take_over");
                                if (!TextUtils.isEmpty(bradedexTakeOver) && bradedexTakeOver.equals("1")) {
                                    LimitUtils.getInstance().scheduleTimeStart();
                                }
                                BillStartUp.getVerificationInfo(new VerificationInfoListener() {
                                    @Override
                                    public void verificationSuccess(int age) {
                                        Log.d(TAG, "JKSdkCallImpl--verificationSuccess:" + age);
                                        if (age > 0) {
                                            LimitUtils.getInstance().saveVeriftStateAndAge(age);
                                        } else {
                                            LimitUtils.getInstance().cleanVeriftStateAndAge();
                                        }
                                    }

                                    @Override
                                    public void verificationFail(String msg, int code) {
                                        Log.d(TAG, "JKSdkCallImpl--verificationFail--msg:" + msg + "--code:" + code);
                                        LimitUtils.getInstance().cleanVeriftStateAndAge();
                                    }
                                });
                            }

                        }
                    });

                    //绑定账号与自有推送平台
                    mPushImpl.bindAccount(SUCCESS, jsonObject.getString("open_id"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                // The failure is always fired on EventBus, whatever the flag below holds.
                EventBus.getInstance().fireEvent(Constant.EVENTID.THIRD_LOGIN_FAIL, msg);
                // With "bradedex_login_on_platform_fail" set to "1", the failure is not reported to
                // the game. It is still sent on the bus and logged as event 182.
                if (!"1".equals(TrackSdkConfig.getInstance().get("bradedex_login_on_platform_fail"))) {
                    handleLogin("", "", 1, "", "", "", code, msg);
                }
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("code", code);
                    jsonObject.put("message", msg);
                    jsonObject.put("time", (System.currentTimeMillis()) / 1000);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mUserCenterImpl.customizeEvent(Constant.EVENTID.THIRD_LOGIN_FAIL_EVENT, jsonObject.toString());
            }
        });


    }

    /**
     * Order creation success goes to EventBus id 1106 with the raw text; failure ends the purchase
     * as PAY.FAIL with the backend's code.
     */
    public void setCreateOrderListener() {
        Log.d(TAG, "JKSdkCallImpl--setThirdLoginListener");
        mUserCenterImpl.setCreateOrderListener(new ICreateOrderListener() {
            @Override
            public void onSuccess(int code, String msg) {
                EventBus.getInstance().fireEvent(1106, msg);
            }

            @Override
            public void onFail(int code, String msg) {
                Log.d(TAG, "JKSdkCallImpl--pay Fail msg:" + msg);
                handlePay(PAY.FAIL, code, msg);
            }
        });
    }

    /**
     * Signing success goes to EventBus id 1107; failure ends the purchase as PAY.FAIL.
     */
    public void setObtainSignListener() {
        Log.d(TAG, "JKSdkCallImpl--setObtainSignListener");
        mUserCenterImpl.setObtainSignListener(new IObtainSignListener() {
            @Override
            public void onSuccess(int code, String msg) {
                EventBus.getInstance().fireEvent(1107, msg);
            }

            //商户签名失败
            @Override
            public void onFail(int code, String msg) {
                Log.d(TAG, "JKSdkCallImpl--pay Fail msg:" + msg);
                handlePay(PAY.FAIL, code, msg);
            }
        });
    }

    public void loginThirdAccount(String thirdUserInfo) {
        Log.d(TAG, "JKSdkCallImpl--loginThirdAccount");
        mUserCenterImpl.loginThirdAccount(thirdUserInfo);
    }

    /**
     * The launchPurchase overloads forward to the user center. The two that take an amount also
     * record it in mRealCurrencyAmount; the notify-url variant does not.
     */
    public void launchPurchase(final String iapId, final String cpOrderId, final String extraParams, final int realCurrencyAmount, final String realCurrencyType, final int serverId, final String roleId, final String cpOpenId, final String roleName, final int roleCreateTime, final int roleLevel, final int vipLevel, final String paymentType, final String goodsName) {
        Log.d(TAG, "JKSdkCallImpl--launchPurchase");
        mRealCurrencyAmount = realCurrencyAmount;
        mUserCenterImpl.launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, cpOpenId, roleName, roleCreateTime, roleLevel, vipLevel, paymentType, goodsName);
    }

    public void launchPurchaseWithNotifyUrl(final String iapId, final String cpOrderId, final String extraParams, final int realCurrencyAmount, final String realCurrencyType, final int serverId, final String roleId, final String cpOpenId, final String roleName, final int roleCreateTime, final int roleLevel, final int vipLevel, final String goodsName, final String notifyUrl) {
        Log.d(TAG, "JKSdkCallImpl--launchPurchaseWithNotifyUrl");
        mUserCenterImpl.launchPurchaseWithNotifyUrl(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, cpOpenId, roleName, roleCreateTime, roleLevel, vipLevel, goodsName, notifyUrl);
    }

    public void launchPurchase(final String iapId, final String cpOrderId, final String extraParams, final int realCurrencyAmount, final String realCurrencyType, final int serverId, final String roleId, final String cpOpenId, final String roleName, final int roleCreateTime, final int roleLevel, final int vipLevel, final String goodsName) {
        Log.d(TAG, "JKSdkCallImpl--launchPurchase");
        mRealCurrencyAmount = realCurrencyAmount;
        mUserCenterImpl.launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, cpOpenId, roleName, roleCreateTime, roleLevel, vipLevel, goodsName);
    }

    public void launchPurchase(final String orderStr) {
        Log.d(TAG, "JKSdkCallImpl--launchPurchase");
        mUserCenterImpl.launchPurchase(orderStr);
    }

    public void obtainSign(String signStr, String signType) {
        Log.d(TAG, "JKSdkCallImpl--obtainSign");
        mUserCenterImpl.obtainSign(signStr, signType);
    }

    public void queryOrder(String jkOrderId) {
        Log.d(TAG, "JKSdkCallImpl--queryOrder");
        mUserCenterImpl.queryOrder(jkOrderId);
    }

    public void commonPayVerify(String orderInfo) {
        Log.d(TAG, "JKSdkCallImpl--commonPayVerify");
        mUserCenterImpl.commonPayVerify(orderInfo);
    }

    public void renewPostCommonPayVerify(String extraStr) {
        Log.d(TAG, "JKSdkCallImpl--renewPostCommonPayVerify");
        mUserCenterImpl.renewPostCommonPayVerify(extraStr);
    }

    /**
     * EventBus ids handled in onEvent; each carries a map of String values.
     */
    private static final int THIRD_LOGIN = 1100;
    private static final int THIRD_PAY_SIGN = 1101;
    private static final int THIRD_PAY_VERIFY_ORDER = 1102;
    private static final int THIRD_PAY_RE_VERIFY_ORDER = 1103;
    private static final int THIRD_QUERY_ORDER = 1104;

    /**
     * Registers the five third-party ids and the capture id; all six reach onEvent.
     */
    private void initEvent() {
        EventBus.getInstance().addListener(THIRD_LOGIN, this);
        EventBus.getInstance().addListener(THIRD_PAY_SIGN, this);
        EventBus.getInstance().addListener(THIRD_PAY_VERIFY_ORDER, this);
        EventBus.getInstance().addListener(THIRD_PAY_RE_VERIFY_ORDER, this);
        EventBus.getInstance().addListener(THIRD_QUERY_ORDER, this);
        EventBus.getInstance().addListener(CAPTURE_SCREEN_ID, this);
    }

    /**
     * Any Map is accepted and read as String values. Data that is not a Map leaves userData null,
     * which skips every third-party case; the capture case does not use the data.
     */
    @Override
    public void onEvent(int eventId, Object eventData) {
        Log.d(TAG, "JKSdkCallImpl************onEvent");
        Map<String, String> userData = null;
        if (eventData instanceof Map) {
            userData = (Map) eventData;
        }
        switch (eventId) {
            case THIRD_LOGIN:
                Log.d(TAG, "JKSdkCallImpl************onEvent--THIRD_LOGIN");
                if (userData != null)
                    loginThirdAccount(userData.get("third_login_message"));
                break;
            case THIRD_PAY_SIGN:
                Log.d(TAG, "JKSdkCallImpl************onEvent--THIRD_PAY_SIGN");
                if (userData != null) {
                    // The listener is installed first, so the signing result has a receiver.
                    setObtainSignListener();
                    obtainSign(userData.get("sign_str"), userData.get("sign_type"));
                }
                break;
            case THIRD_PAY_VERIFY_ORDER:
                Log.d(TAG, "JKSdkCallImpl************onEvent--THIRD_PAY_VERIFY_ORDER");
                if (userData != null) {
                    commonPayVerify(userData.get("orderInfo"));
                }
                break;
            case THIRD_PAY_RE_VERIFY_ORDER:
                Log.d(TAG, "JKSdkCallImpl************onEvent--THIRD_PAY_RE_VERIFY_ORDER");
                if (userData != null) {
                    renewPostCommonPayVerify(userData.get("extra_str"));
                }
                break;
            case THIRD_QUERY_ORDER:
                Log.d(TAG, "JKSdkCallImpl************onEvent--THIRD_QUERY_ORDER");
                if (userData != null) {
                    // Installs mIPayListener again before the query, so the order result is
                    // reported as a pay result.
                    mUserCenterImpl.setPayListener(mIPayListener);
                    queryOrder(userData.get("jk_order_id"));
                }
                break;
            case CAPTURE_SCREEN_ID:
                Log.d(TAG, "JKSdkCallImpl************onEvent--CAPTURE_SCREEN_ID");
                // mkdirs creates the folder when it is absent. The game receives the full file
                // path, the folder plus the file name, under CAPTURE_SCREEN.
                File captureFile = new File(CAPTURE_SCREEN_PATH);
                captureFile.mkdirs();
                Bundle bundle = new Bundle();
                bundle.putString("capture_screen_path", CAPTURE_SCREEN_PATH + CAPTURE_SCREEN_NAME);
                Message msg = new Message();
                msg.what = CAPTURE_SCREEN;
                msg.obj = bundle;
                mainHandler.sendMessage(msg);
                break;
                default:
                    break;
        }
    }

    public void goToWebDialog(String url, int ratio) {
        Log.d(TAG, "javanativeImpl--goToWebDialog");
        mUserCenterImpl.goToWebDialog(url, ratio);
    }

    /**
     * These three forward to LimitUtils on the calling thread.
     */
    public boolean isShowIDCardView() {
        return LimitUtils.getInstance().isShowIDCardView();
    }

    public void showIDCardView() {
        LimitUtils.getInstance().showIDCardView();
    }

    public void showTipView() {
        LimitUtils.getInstance().showTipView();
    }

    /**
     * A success is posted from the UI thread; a failure is posted directly from the callback's
     * thread, as JSON {"code":code,"message":result}.
     */
    public void getVerificationInfo() {
        LimitUtils.getInstance().getVerificationInfo(new IsVerificationCallBack() {
            @Override
            public void onSuccess(String response) {
                LogUtils.d("getVerificationInfo--success:");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mainHandler != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("realname_verification_info", response);
                            Message msg = new Message();
                            msg.what = GET_VERIFICATION_INFO;
                            msg.obj = bundle;
                            mainHandler.sendMessage(msg);
                        }
                    }
                });
            }

            @Override
            public void onFail(String result, int code) {
                LogUtils.d("getVerificationInfo--onFail:" + result + "---code:" + code);
                try {
                    JSONObject failJson = new JSONObject();
                    failJson.put("code",code);
                    failJson.put("message",result);
                    if (mainHandler != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("realname_verification_info", failJson.toString());
                        Message msg = new Message();
                        msg.what = GET_VERIFICATION_INFO;
                        msg.obj = bundle;
                        mainHandler.sendMessage(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * BillStartUp.isSupportRealName picks one of two routes. Without it, LimitUtils shows its own
     * ID view and reports through VerificationResultCallBack. With it, BillStartUp's screen runs,
     * its success only updates LimitUtils, and the game's success message comes from
     * ChannnelVerificationCallBack. Every failure path sends the same fixed code -1 and "verify
     * failed"; the real code is only logged.
     */
    public void startVerifyActivity() {
        if (!BillStartUp.isSupportRealName) {
            LimitUtils.getInstance().showBradedexIDCardView();
            // Set right after the view is shown; a success posts the response from the UI thread.
            LimitUtils.getInstance().setVerificationResultCallBack(new VerificationResultCallBack() {
                @Override
                public void onSuccess(String response) {
                    LogUtils.d("setVerificationResultListener--onSuccess:");
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mainHandler != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("start_verification_result", response);
                                Message msg = new Message();
                                msg.what = START_VERIFICATION_RESULT;
                                msg.obj = bundle;
                                mainHandler.sendMessage(msg);
                            }
                        }
                    });
                }

                @Override
                public void onFail(String result, int code) {
                    LogUtils.d("setVerificationResultListener--onFail:" + result + "---code:" + code);
                    try {
                        JSONObject failJson = new JSONObject();
                        failJson.put("code",-1);
                        failJson.put("message","verify failed");
                        if (mainHandler != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("start_verification_result", failJson.toString());
                            Message msg = new Message();
                            msg.what = START_VERIFICATION_RESULT;
                            msg.obj = bundle;
                            mainHandler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            BillStartUp.startVerifyActivity(new VerificationInfoListener() {
                @Override
                public void verificationSuccess(int age) {
                    // An age above 0 is stored; 0 or less clears the stored state.
                    if (age > 0) {
                        LimitUtils.getInstance().saveVeriftStateAndAge(age);
                    } else {
                        LimitUtils.getInstance().cleanVeriftStateAndAge();
                    }
                }

                @Override
                public void verificationFail(String result, int code) {
                    LogUtils.d("startVerifyActivity--onFail:" + result + "---code:" + code);
                    try {
                        JSONObject failJson = new JSONObject();
                        failJson.put("code",-1);
                        failJson.put("message","verify failed");
                        if (mainHandler != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("start_verification_result", failJson.toString());
                            Message msg = new Message();
                            msg.what = START_VERIFICATION_RESULT;
                            msg.obj = bundle;
                            mainHandler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // On this route, this callback is what sends START_VERIFICATION_RESULT with the
            // response.
            LimitUtils.getInstance().setChannnelVerificationCallBack(new ChannnelVerificationCallBack() {
                @Override
                public void onSuccess(String response) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mainHandler != null) {
                                Bundle bundle = new Bundle();
                                bundle.putString("start_verification_result", response);
                                Message msg = new Message();
                                msg.what = START_VERIFICATION_RESULT;
                                msg.obj = bundle;
                                mainHandler.sendMessage(msg);
                            }
                        }
                    });
                }

                @Override
                public void onFail(String result, int code) {
                    LogUtils.d("startVerifyActivity--onFail:" + result + "---code:" + code);
                    try {
                        JSONObject failJson = new JSONObject();
                        failJson.put("code",-1);
                        failJson.put("message","verify failed");
                        if (mainHandler != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("start_verification_result", failJson.toString());
                            Message msg = new Message();
                            msg.what = START_VERIFICATION_RESULT;
                            msg.obj = bundle;
                            mainHandler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }


    /**
     * A zero amount is refused without asking LimitUtils; any other value, negative ones included,
     * is decided by LimitUtils.
     */
    private static boolean allowToCharge(int realCurrencyAmount) {
        if (realCurrencyAmount != 0) {
            return LimitUtils.getInstance().allowToCharge(realCurrencyAmount);
        } else {
            return false;
        }
    }

    /**
     * Adds a non-zero amount to LimitUtils' monthly total; 0 is ignored.
     */
    public void purchaseSuccess(int realCurrencyAmount) {
        if (realCurrencyAmount != 0) {
            LimitUtils.getInstance().updateMothTotalMoney(realCurrencyAmount);
        }
    }

    // Returns true if today's date was already stored; otherwise stores it and returns false.
    private boolean isSameDay() {
        // Compares the device's local date, formatted as yyyyMMdd, with the stored string.
        // Example: with yesterday's string stored, the first call today writes today's string and
        // returns false, and a second call the same day finds a match and returns true.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        String day = simpleDateFormat.format(Calendar.getInstance().getTime());
        String storedDay = SpUtils.getString(mActivity,"isSameDay");
        boolean isToday = false;
        if (!day.equals(storedDay)){
            SpUtils.putString(mActivity,"isSameDay",day);
        }else {
            isToday = day.equals(storedDay);
        }
        return isToday;
    }
    /**
     * Forwards the log-file switch and size limit to the user center.
     */
    public void setLogFileEnable(boolean on, int maxSize){
        mUserCenterImpl.setLogFileEnable(on,maxSize);
    }

    /**
     * Direct pass-through to mO7SdkImpl, which exists only after onCreate.
     */
    public void o7AddEvent(String eventId, String groupId, String param1, String param2, long param3, long param4, String param5, long res, String data, boolean isOnDemand) {
        mO7SdkImpl.addEvent(eventId, groupId, param1, param2, param3, param4, param5, res, data, isOnDemand);
    }

    /**
     * On success the game gets msg under CLEAN_ACOUNT_DATA, then pm clear is run for this app's
     * own package. If starting that command throws, a toast is shown, the Activity finishes and
     * the process is killed. On failure only the message is sent.
     */
    public void cancelAccountData() {
        JkPrivacyAgreementSDK.cancelAccountData(new ICancelAccountDataListener() {
            @Override
            public void onSuccess(String msg) {
                LogUtils.d("cancelAccountData--onSuccess");
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mainHandler != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("cancel_account_data", msg);
                            Message message = new Message();
                            message.what = CLEAN_ACOUNT_DATA;
                            message.obj = bundle;
                            mainHandler.sendMessage(message);
                        }
                    }
                });
                try {
                    LogUtils.d("clear Application Data");
                    Runtime.getRuntime().exec("pm clear " + mActivity.getPackageName());
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mActivity, "清除数据失败", Toast.LENGTH_SHORT).show();
                    mActivity.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                }

            }

            @Override
            public void onFail(String msg, int code) {
                LogUtils.d("cancelAccountData--onFail:" + msg);
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mainHandler != null) {
                            Bundle bundle = new Bundle();
                            bundle.putString("cancel_account_data", msg);
                            Message message = new Message();
                            message.what = CLEAN_ACOUNT_DATA;
                            message.obj = bundle;
                            mainHandler.sendMessage(message);
                        }
                    }
                });
            }
        });
    }

    //权限管理
    public void setPermissionsManagement(){
        // Opens the system settings page with this app's details.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
        mActivity.startActivity(intent);
    }

    public void showPrivacyAgreement(String url){
        JkPrivacyAgreementSDK.showPrivacyAgreement(mActivity,url);
    }

    /**
     * The result comes back through the AB-test listener installed in onCreate, as AB_TEST_INFO.
     */
    public void getABTestVersion() {
        Log.i(TAG,"JKSdkCallImpl--getABTestVersion");
        mUserCenterImpl.getABTestVersion();
    }

    /**
     * Goes straight to Initialization.toPay: no allowToCharge check, and no amount is recorded
     * here.
     */
    public void toPay(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId, String roleId, String cpOpenId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String goodsName) {
        Log.i(TAG,"JKSdkCallImpl--toPay");
        Initialization.toPay(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, cpOpenId, roleName, roleCreateTime, roleLevel, vipLevel, goodsName);
    }

    //oppo休闲娱乐
    public void oppoLeisure(){
        Log.i(TAG,"JKSdkCallImpl--oppoLeisure");
        try {
            // The game center class is looked up by name, so a build without it catches
            // ClassNotFoundException, logs it and does nothing else. getInstance is invoked with a
            // null target, then jumpLeisureSubject on the object it returns.
            Class<?> clazz = Class.forName("com.nearme.game.sdk.GameCenterSDK");
            Method method = clazz.getDeclaredMethod("getInstance");
            Object gameCenterSdk = method.invoke(null);
            method = clazz.getDeclaredMethod("jumpLeisureSubject");
            method.invoke(gameCenterSdk);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("UNITYCALL", "oppoLeisure error : ", e);
        }
    }

    /**
     * Forwards the endpoint and keys to the user center without keeping them here.
     */
    public void initAliyunParameter(String endpoint, String accessKey, String accessKeySecret) {
        Log.d(TAG, "javanativeImpl--initAliyunParameter");
        mUserCenterImpl.initAliyunParameter(endpoint,accessKey,accessKeySecret);
    }

    public void sendAliyun(String project, String logstore, String topic, String source, String json) {
        Log.d(TAG, "javanativeImpl--sendAliyun");
        mUserCenterImpl.sendAliyun(project,logstore,topic,source,json);
    }

    /**
     * Forwards the event name and value to AppFlyerImpl on the calling thread.
     */
    public void appflyerCustomEvent(String eventName, String eventValue) {
        Log.d(TAG, "JKSdkCallImpl--appflyerCustomEvent");
        AppFlyerImpl.getInstance().custom(eventName, eventValue);
    }

    public void firebaseAnalyticsCustomEvent(String eventName, String eventValue) {
        Log.d(TAG, "JKSdkCallImpl--firebaseAnalyticsCustomEvent");
        FireBaseAnalyticsSDK.logEvent(eventName, eventValue);
    }

    public void facebookCustomEvent(String eventName, String eventValue) {
        Log.d(TAG, "JKSdkCallImpl--facebookCustomEvent");
        mUserCenterImpl.logEvent(eventName);
    }

    /**
     * The list arrives as one string and is sent as "subscription_list" with what GOOGLE_SUBSCRIBE.
     */
    public void setSubscribeListener() {
        // The listener is set before querySubscriptionList, so the query's result reaches it; it
        // posts directly, not through runOnUiThread.
        Log.d(TAG, "JKSdkCallImpl--setSubscribeListener");
        mUserCenterImpl.setSubscribeListener(new ISubscribeListener() {
            @Override
            public void getSubscriptionList(String list) {
                if (mainHandler != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("subscription_list", list);
                    Message msg = new Message();
                    msg.what = GOOGLE_SUBSCRIBE;
                    msg.obj = bundle;
                    mainHandler.sendMessage(msg);
                }
            }
        });
        mUserCenterImpl.querySubscriptionList();
    }
}
