/*
 * Forwards a game's calls by reflection to an implementation class that init loads by name, and
 * delivers that implementation's results back to listeners the game registers. init passes
 * mainHandle to the implementation's static getInstance; the implementation later posts Messages
 * whose what picks a handler and whose obj Bundle carries the result fields. Every forwarding
 * method goes through reflect, which does nothing and returns an empty string until init has set
 * both the class and the instance. So init must run first, and any call made before then is
 * dropped without an error. Each listener field holds one listener per kind, and its setter
 * replaces it.
 */
package com.bradedex.track;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import com.bradedex.track.Listener.ABTestInfoListener;
import com.bradedex.track.Listener.AdConfigLoadListener;
import com.bradedex.track.Listener.AdListener;
import com.bradedex.track.Listener.CancelAcountListener;
import com.bradedex.track.Listener.CaptureScreenAction;
import com.bradedex.track.Listener.IGameFriendsListener;
import com.bradedex.track.Listener.IsFirstRunListener;
import com.bradedex.track.Listener.LoaderListener;
import com.bradedex.track.Listener.LoginListener;
import com.bradedex.track.Listener.MapEventListener;
import com.bradedex.track.Listener.OverseasShareListener;
import com.bradedex.track.Listener.PayListener;
import com.bradedex.track.Listener.PushListener;
import com.bradedex.track.Listener.SensorListener;
import com.bradedex.track.Listener.StartVerificationListener;
import com.bradedex.track.Listener.SubscribeListener;
import com.bradedex.track.Listener.VerificationInfoListener;

public class JKSdk {

    /**
     * The Bundle code that the login, loader and game-friends handlers compare against.
     * PAY.SUCCESS is also 0, but SHARE.SUCCESS is 1, so each callback group has its own numbering.
     */
    public static final int SUCCESS = 0;

    /**
     * handlePay matches these values against the PAY_TYPE1 entry, not PAY_CODE. PAY_CODE is only
     * handed to the listener unchanged.
     */
    public interface PAY {
        public static final int CANCEL = -1;
        public static final int FAIL = 1;
        public static final int SUCCESS = 0;
        public static final int PROCESSING = -2;
    }

    /**
     * handlePush matches these values against PUSH_TYPE1. A type that reads as 0, including a
     * missing entry, matches none of them and is dropped.
     */
    public interface PUSH {
        public static final int REGISTER_SUCCESS = 1;
        public static final int REGISTER_FAIL = 2;
        public static final int MESSAGE = 3;
    }

    /**
     * This group starts at 1, so a share message whose type reads as 0 (Bundle.getInt's default
     * for a missing key) reaches no callback.
     */
    public interface SHARE {
        public static final int SUCCESS = 1;
        public static final int FAIL = 2;
        public static final int CANCEL = 3;
    }


    /**
     * Every log line in this class uses this tag, including errors from listener dispatch.
     */
    public static final String TAG = "LogUtils";


    /**
     * Keys of the AD_TYPE message Bundle. AD_STATUS chooses the route and the callback. AD_TYPE1
     * is passed to every ad callback, AD_MESSAGE to the config callbacks, and AD_VIEW_CONFIG only
     * to showSuccess.
     */
    public static final String AD_STATUS = "ad_status";
    public static final String AD_MESSAGE = "ad_message";
    public static final String AD_TYPE1 = "ad_type";
    public static final String AD_VIEW_CONFIG = "ad_view_config";

    /**
     * Possible AD_STATUS values. The two CONFIG_LOAD values are routed to handleAdConfig and every
     * other value to handleAd, so a new config status must be added to both switches.
     */
    public interface AD {

        //config load
        //广告配置加载
        public static final String CONFIG_LOAD_SUCCESS = "config_load_success";
        //广告配置加载失败
        public static final String CONFIG_LOAD_FAIL = "config_load_fail";


        //ad fetch and callback
        //广告加载成功
        public static final String FETCH_SUCCESS = "ad_fetch_success";
        //广告加载失败
        public static final String FETCH_FAIL = "ad_fetch_fail";


        //ad show and callback
        //广告显示成功
        public static final String SHOW_SUCCESS = "ad_show_success";
        //广告显示失败
        public static final String SHOW_FAIL = "ad_show_fail";


        //ad close callback
        //广告关闭
        public static final String CLOSE = "ad_close";


        //ad click callback
        //广告点击
        public static final String CLICK = "ad_click";

        //ad show complete
        //广告展现完成
        public static final String SHOW_COMPLETE = "ad_show_complete";
    }

    /**
     * Set once by init. While it is null, reflect logs and returns an empty string without calling
     * anything.
     */
    private static Class<?> sJKSdkImplClass;
    /**
     * The object returned by the implementation's getInstance(Handler). It is the receiver of
     * every reflect call, so forwarding needs this as well as the class.
     */
    private static Object sJKSdkImplObject;

    //callback
    //登录
    public static final String LOGIN_CODE = "login_code";
    /**
     * Read by handleLogin. Bundle.getInt returns 0 for a missing key, and 0 equals SUCCESS, so a
     * login message without a code counts as a success.
     */
    public static final String LOGIN_MESSAGE = "login_message";
    //注销
    public static final String LOGOUT_CODE = "logout_code";
    /**
     * Read by handleLogout and handed to onLogout as is, with no success or failure split.
     */
    public static final String LOGOUT_MESSAGE = "logout_message";
    //初始化
    public static final String LOADER_CODE = "loader_code";
    /**
     * Read by handleLoader. Only the code decides which callback runs, because the loader
     * callbacks take no arguments.
     */
    public static final String LOADER_MESSAGE = "loader_message";
    //重力感应，陀螺仪
    public static final String SENSOR_TYPE1 = "sensor_type";
    /**
     * handleSensor treats a type of 0 as gravity and any other value as gyroscope, so a missing
     * type reads as gravity.
     */
    public static final String SENSOR_MESSAGE = "sensor_message";
    //地图事件
    public static final String MAP_MESSAGE = "map_message";
    //游戏好友回调
    public static final String GAME_FRIENDS_CODE = "game_friends_code";
    /**
     * Read by handleGameFriends. A code of 0 goes to onCompleted and anything else to onError,
     * each with the message string.
     */
    public static final String GAME_FRIENDS_MESSAGE = "game_friends_message";
    //推送回调
    public static final String PUSH_TYPE1 = "push_type";
    /**
     * The push type is compared with the PUSH constants. The message is passed as is to whichever
     * callback matches.
     */
    public static final String PUSH_MESSAGE = "push_message";
    //海外分享
    public static final String OVERSEAS_SHARE_TYPE1 = "overseas_share_type";
    /**
     * The share type is compared with the SHARE constants. The share callbacks take no arguments.
     */
    public static final String OVERSEAS_SHARE_MESSAGE = "overseas_share_message";
    //支付
    public static final String PAY_TYPE1 = "pay_type";
    /**
     * PAY_TYPE1 chooses the callback. PAY_CODE and PAY_MESSAGE are forwarded to it unchanged.
     */
    public static final String PAY_CODE = "pay_code";
    public static final String PAY_MESSAGE = "pay_message";
    //AD
    public static final String IS_COMPLETE = "is_complete";
    /**
     * Boolean key read by handleIsFirstRun. A missing key reads as false.
     */
    private static final String FIRST_RUN = "first_run";

    /**
     * Values of Message.what that the implementation posts to mainHandle. The switch below handles
     * every one from 0 to 16, and any other what value is ignored.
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
     * Bound to the main looper, so each listener callback runs on the UI thread whichever thread
     * the implementation posts from. init passes this handler to getInstance, so it is the only
     * path from the implementation back to the game.
     */
    private static Handler mainHandle = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(Message msg) {

            super.handleMessage(msg);
            // The implementation must put a Bundle in obj. If obj is null, the handler's first
            // Bundle read throws, and the catch below logs that.
            Bundle bundle = (Bundle) msg.obj;
            try {
                switch (msg.what) {

                    case IS_FIRST_RUN:
                        Log.d(TAG, "IS_FIRST_RUN");
                        handleIsFirstRun(bundle);
                        break;

                    case CLEAN_ACOUNT_DATA:
                        Log.d(TAG, "CLEAN_ACOUNT_DATA");
                        handleCleanAcount(bundle);
                        break;

                    case GET_VERIFICATION_INFO:
                        Log.d(TAG, "GET_VERIFICATION_INFO");
                        handleVerificationInfo(bundle);
                        break;

                    case START_VERIFICATION_RESULT:
                        Log.d(TAG, "START_VERIFICATION_RESULT");
                        handleStartVerification(bundle);
                        break;

                    case LOADER_TYPE:
                        Log.d(TAG, "LOADER_TYPE");
                        handleLoader(bundle);
                        break;

                    case LOGIN_TYPE:
                        Log.d(TAG, "LOGIN_TYPE");
                        handleLogin(bundle);
                        break;

                    case LOGOUT_TYPE:
                        Log.d(TAG, "LOGOUT_TYPE");
                        handleLogout(bundle);
                        break;

                    case PAY_TYPE:
                        Log.d(TAG, "PAY_TYPE");
                        handlePay(bundle);
                        break;

                    case SENSOR_TYPE:
                        Log.d(TAG, "SENSOR_TYPE");
                        handleSensor(bundle);
                        break;

                    case MAP_TYPE:
                        Log.d(TAG, "MAP_TYPE");
                        handleMap(bundle);
                        break;

                    case PUSH_TYPE:
                        Log.d(TAG, "PUSH_TYPE");
                        handlePush(bundle);
                        break;

                    case GAME_FRIENDS_TYPE:
                        Log.d(TAG, "GAME_FRIENDS_TYPE");
                        handleGameFriends(bundle);
                        break;

                    case OVERSEAS_SHARE_TYPE:
                        Log.d(TAG, "OVERSEAS_SHARE_TYPE");
                        handleOverseasShare(bundle);
                        break;

                    case AD_TYPE:
                        Log.d(TAG, "AD_TYPE");
                        // A missing status defaults to the empty string here. That routes to
                        // handleAd, whose switch matches none of its cases, so nothing is called.
                        String adStatus = bundle.getString(AD_STATUS,"");
                        switch (adStatus) {
                            case AD.CONFIG_LOAD_FAIL:
                            case AD.CONFIG_LOAD_SUCCESS:
                                handleAdConfig(bundle);
                                break;

                            default:
                                handleAd(bundle);
                                break;
                        }
                        break;
                    case CAPTURE_SCREEN:
                        Log.d(TAG, "CAPTURE_SCREEN");
                        handleCaptureScreen(bundle);
                        break;
                    case AB_TEST_INFO:
                        Log.i(TAG,"JKSDK ABTest");
                        handleABTest(bundle);
                        break;
                    case GOOGLE_SUBSCRIBE:
                        Log.i(TAG,"GOOGLE_SUBSCRIBE");
                        handleSubscribeListener(bundle);
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Each field holds the one listener for its kind and is read only by the handle methods on the
     * main thread. Setting a field to null makes its handler skip the callback.
     */
    private static AdConfigLoadListener sAdConfigLoadListener;
    private static AdListener sAdListener;
    private static LoginListener sLoginListener;
    private static LoaderListener sLoaderListener;
    private static PayListener sPayListener;
    private static SensorListener sSensorListener;
    private static MapEventListener sMapEventListener;
    private static IGameFriendsListener sIGameFriendsListener;
    private static PushListener sPushListener;
    private static OverseasShareListener sOverseasShareListener;
    private static IsFirstRunListener sIsFirstRunListener;
    private static CaptureScreenAction captureScreenAction;
    private static CancelAcountListener cancelAcountListener;
    private static VerificationInfoListener verificationInfoListener;
    private static StartVerificationListener startVerificationListener;
    private static ABTestInfoListener abTestInfoListener;
    private static SubscribeListener subscribeListener;

    /**
     * Loads the implementation class by name and asks its static getInstance for an instance bound
     * to mainHandle. The null checks make calls after a successful init no-ops. If the class loads
     * but getInstance fails, a later init retries only the instance. If loading fails, both fields
     * stay null and every forwarding method silently does nothing.
     */
    public static void init() {

        Log.d(TAG, "JKSdk--init");
        try {
            if (sJKSdkImplClass == null) {
                sJKSdkImplClass = Class.forName("com.braletor.call.JKSdkCallImpl");
            }

            if (sJKSdkImplObject == null) {
                // A null receiver is passed because getInstance is invoked as a static method. Its
                // single Handler parameter receives mainHandle.
                sJKSdkImplObject = ReflectUtil.invoke(sJKSdkImplClass, null, "getInstance", new Class[]{Handler.class}, new Object[]{mainHandle});
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The lifecycle methods pass the activity straight to the implementation method of the same
     * name, so each belongs in the matching Activity callback.
     */
    public static void onCreate(Activity activity, Bundle savedInstanceState) {
        reflect("onCreate", new Class[]{Activity.class, Bundle.class}, activity, savedInstanceState);
    }

    public static void onStart(Activity activity) {
        reflect("onStart", new Class[]{Activity.class}, activity);
    }

    public static void onResume(Activity activity) {
        reflect("onResume", new Class[]{Activity.class}, activity);
    }

    public static void onPause(Activity activity) {
        reflect("onPause", new Class[]{Activity.class}, activity);
    }

    public static void onRestart(Activity activity) {
        reflect("onRestart", new Class[]{Activity.class}, activity);
    }

    public static void onStop(Activity activity) {
        reflect("onStop", new Class[]{Activity.class}, activity);
    }

    public static void onDestroy(Activity activity) {
        reflect("onDestroy", new Class[]{Activity.class}, activity);
    }

    /**
     * Only the back key reaches the implementation, and every other key returns false at once. The
     * result is true only when the implementation returns Boolean.TRUE. The empty string that
     * reflect returns before init gives false.
     */
    public static boolean onKeyDown(Activity activity, int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return Boolean.TRUE.equals(reflect("onKeyDown", new Class[]{Activity.class, int.class, KeyEvent.class}, activity, keyCode, event));
        }
        return false;
    }

    /**
     * The return value reflects whatever the implementation reports for this request, and is
     * false when the implementation could not be asked.
     */
    public static boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        return Boolean.TRUE.equals(reflect("onActivityResult", new Class[]{Activity.class, int.class, int.class, Intent.class}, activity, requestCode, resultCode, data));

    }

    public static void onSaveInstanceState(Activity activity, Bundle outState) {
        reflect("onSaveInstanceState", new Class[]{Activity.class, Bundle.class}, activity, outState);
    }

    public static void onNewIntent(Activity activity, Intent intent) {
        reflect("onNewIntent", new Class[]{Activity.class, Intent.class}, activity, intent);
    }

    /**
     * In this varargs call the String[] and int[] are two separate elements of methodArgs,
     * matching the two array types in the parameter list.
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        reflect("onRequestPermissionsResult", new Class[]{Activity.class, int.class, String[].class, int[].class}, activity, requestCode, permissions, grantResults);
    }

    /**
     * Only stores the listener, unlike setLoginListener and others that also notify the
     * implementation. Replies come as START_VERIFICATION_RESULT messages after
     * startVerifyActivity.
     */
    public static void setStartVerificationListener(StartVerificationListener listener) {

        startVerificationListener = listener;
    }

    /**
     * Stores only. GET_VERIFICATION_INFO replies, requested through getVerificationInfo, are
     * dispatched to this listener.
     */
    public static void setVerificationInfoListener(VerificationInfoListener listener) {

        verificationInfoListener = listener;
    }

    /**
     * Stores only. CLEAN_ACOUNT_DATA messages, which follow cancelAccountData, reach this
     * listener.
     */
    public static void setCancelAcountListener(CancelAcountListener listener) {

        cancelAcountListener = listener;
    }

    public static void setIsFirstRunListener(IsFirstRunListener isFirstRunListener) {
        // The listener is stored before the implementation is told, so a reply posted straight
        // away finds it set.
        sIsFirstRunListener = isFirstRunListener;
        reflect("setIsFirstRunListener",null);
    }

    /**
     * Stores only. CAPTURE_SCREEN messages pass their path string to this action.
     */
    public static void setCaptureScreenAction(CaptureScreenAction action) {

        captureScreenAction = action;
    }

    /**
     * Sends a path string back to the implementation's method of this name. Inbound CAPTURE_SCREEN
     * messages reach captureScreenAction separately.
     */
    public static void getCaptureScreenCompleted(String path) {
        reflect("getCaptureScreenCompleted", new Class[]{String.class}, path);
    }

    public static void setLoaderListener(LoaderListener loaderListener) {
        sLoaderListener = loaderListener;
        reflect("setLoaderListener",null);
    }

    public static void setLoginListener(LoginListener loginListener) {

        sLoginListener = loginListener;
        // The implementation method called here is setLoginListenerSDK, not setLoginListener.
        // Login and logout replies both reach the listener stored above.
        reflect("setLoginListenerSDK",null);
    }

    public static void showLogin(Activity activity) {
        reflect("showLogin", new Class[]{Activity.class}, activity);
    }

    public static void setFloatViewLocation(int location) {
        reflect("setFloatViewLocation", new Class[]{int.class}, location);
    }

    /**
     * Overloads are told apart only by the parameter type arrays, so the implementation needs both
     * an (int) and an (int, int, int) version.
     */
    public static void setFloatViewLocation(int location, int x, int y) {
        reflect("setFloatViewLocation", new Class[]{int.class, int.class, int.class}, location, x, y);
    }

    public static void logout() {
        reflect("logout", null);
    }

    /**
     * The five values are forwarded in the order of the type array. The int parameters are
     * declared as int.class, so the lookup targets primitive parameters.
     */
    public static void initPay(int serverId, String accessToken, int accountType, String accountName, String openId) {
        reflect("initPay", new Class[]{int.class, String.class, int.class, String.class, String.class},
                serverId, accessToken, accountType, accountName, openId);
    }

    public static void setPayListener(PayListener payListener) {

        sPayListener = payListener;
        reflect("setPayListener",null);
    }


    /** 支付 */
    public static void launchPay(String iapId, String cpOrderId, String area, int roleId,
                                 String goodsName, int realCurrencyAmount, String realCurrencyType,
                                 String roleLevel, String vipLevel, int membershipLevelRemain, int serviceEndtime,
                                 int payBeginTime, String roleName, String notifyUrl) {
        // This type array must line up one to one with args below. Each int argument is boxed into
        // the Object array, while its slot here stays int.class; roleId 5, for example, is stored
        // as Integer 5 and matched as int.
        Class[] classList = new Class[]{
                String.class, String.class, String.class, int.class,
                String.class, int.class, String.class,
                String.class, String.class, int.class,
                int.class, int.class, String.class, String.class
        };
        Object[] args = new Object[]{
                iapId, cpOrderId, area, roleId,
                goodsName, realCurrencyAmount, realCurrencyType,
                roleLevel, vipLevel, membershipLevelRemain,
                serviceEndtime, payBeginTime, roleName, notifyUrl
        };
        // Passing an Object[] where varargs are expected makes args itself become methodArgs,
        // rather than a one-element array that wraps it.
        reflect("launchPay", classList, args);
    }

    /**
     * The same call without notifyUrl. Thirteen types instead of fourteen select a different
     * implementation overload.
     */
    public static void launchPay(String iapId, String cpOrderId, String area, int roleId,
                                 String goodsName, int realCurrencyAmount, String realCurrencyType,
                                 String roleLevel, String vipLevel, int membershipLevelRemain,
                                 int serviceEndtime, int payBeginTime, String roleName) {
        Class[] classList = new Class[]{
                String.class, String.class, String.class, int.class,
                String.class, int.class, String.class,
                String.class, String.class, int.class,
                int.class, int.class, String.class
        };
        Object[] args = new Object[]{
                iapId, cpOrderId, area, roleId,
                goodsName, realCurrencyAmount, realCurrencyType,
                roleLevel, vipLevel, membershipLevelRemain,
                serviceEndtime, payBeginTime, roleName
        };
        reflect("launchPay", classList, args);
    }

    /** 支付 */
    public static void toPay(String iapId, String cpOrderId, String area, int roleId,
                             String goodsName, int realCurrencyAmount, String realCurrencyType,
                             String roleLevel, String vipLevel, int membershipLevelRemain,
                             int serviceEndtime, int payBeginTime, String roleName) {
        Class[] classList = new Class[]{
                String.class, String.class, String.class, int.class,
                String.class, int.class, String.class,
                String.class, String.class, int.class,
                int.class, int.class, String.class
        };
        Object[] args = new Object[]{
                iapId, cpOrderId, area, roleId,
                goodsName, realCurrencyAmount, realCurrencyType,
                roleLevel, vipLevel, membershipLevelRemain,
                serviceEndtime, payBeginTime, roleName
        };
        reflect("toPay", classList, args);
    }

    /** 支付（带回调地址） */
    public static void launchPurchaseWithNotifyUrl(String iapId, String cpOrderId, String area, int roleId,
                                 String goodsName, int realCurrencyAmount, String realCurrencyType,
                                 String roleLevel, String vipLevel, int membershipLevelRemain, int serviceEndtime,
                                 int payBeginTime, String roleName, String notifyUrl) {
        Class[] classList = new Class[]{
                String.class, String.class, String.class, int.class,
                String.class, int.class, String.class,
                String.class, String.class, int.class,
                int.class, int.class, String.class, String.class
        };
        Object[] args = new Object[]{
                iapId, cpOrderId, area, roleId,
                goodsName, realCurrencyAmount, realCurrencyType,
                roleLevel, vipLevel, membershipLevelRemain,
                serviceEndtime, payBeginTime, roleName, notifyUrl
        };
        reflect("launchPurchaseWithNotifyUrl", classList, args);
    }

    public static String getPhoneMessages() {

        // Before init this returns the empty string that reflect starts with, not null.
        return (String) reflect("getPhoneMessages", null);
    }

    public static String getPhoneNotchInfo() {
        // Returns whatever string the implementation reports, or an empty string when reflect
        // could not call it.
        return (String) reflect("getPhoneNotchInfo", null);
    }

    public static String getConfigKeys() {
        // Also falls back to an empty string when the implementation is absent.
        return (String) reflect("getConfigKeys", null);
    }

    /**
     * 角色登录
     */
    public static void roleLogin(int serverId, String roleId, String roleName, int roleCreateTime,
                                 int roleLevel, int vipRemain, int vipLevel, int svipRemain,
                                 int historyRecharge, int partyId, String currencyBalanceInfo, int vipType) {
        // Twelve types where roleId and roleName are the only Strings among the first four.
        // Reordering either array alone would make the lookup or the call fail and be logged by
        // reflect.
        Class[] classList = new Class[] {
                int.class, String.class, String.class, int.class,
                int.class, int.class, int.class, int.class,
                int.class, int.class, String.class, int.class
        };
        Object[] args = new Object[] {
                serverId, roleId, roleName, roleCreateTime,
                roleLevel, vipRemain, vipLevel, svipRemain,
                historyRecharge, partyId, currencyBalanceInfo, vipType
        };
        reflect("roleLogin", classList, args);
    }

    /**
     * 角色注册
     */
    public static void roleRegister(int serverId, String roleId, String roleName, int roleCreateTime,
                                    int roleLevel, int vipRemain, int vipLevel, int svipRemain,
                                    int historyRecharge, int partyId, String currencyBalanceInfo, int vipType) {
        // roleRegister uses exactly the layout of roleLogin; only the implementation method name
        // differs.
        Class[] classList = new Class[] {
                int.class, String.class, String.class, int.class,
                int.class, int.class, int.class, int.class,
                int.class, int.class, String.class, int.class
        };
        Object[] args = new Object[] {
                serverId, roleId, roleName, roleCreateTime,
                roleLevel, vipRemain, vipLevel, svipRemain,
                historyRecharge, partyId, currencyBalanceInfo, vipType
        };
        reflect("roleRegister", classList, args);
    }

    public static void stepStart(int stepId, String stepName, int stepUsedTime) {
        // stepStart and stepEnd share the (int, String, int) layout.
        Class[] classList = new Class[]{
                int.class, String.class, int.class
        };

        Object[] args = new Object[]{
                stepId, stepName, stepUsedTime
        };
        reflect("stepStart", classList, args);
    }

    public static void stepEnd(int stepId, String stepName, int stepUsedTime) {
        Class[] classList = new Class[]{
                int.class, String.class, int.class
        };

        Object[] args = new Object[]{
                stepId, stepName, stepUsedTime
        };
        reflect("stepEnd", classList, args);
    }

    public static void taskStart(int taskId, String taskName, int taskUsedTime, int taskStatus, int taskType) {
        // taskStart and taskFinish share a five-value layout. taskProcessing differs by inserting
        // stepId as the third argument.
        Class[] classList = new Class[]{
                int.class, String.class, int.class, int.class, int.class
        };

        Object[] args = new Object[]{
                taskId, taskName, taskUsedTime, taskStatus, taskType
        };
        reflect("taskStart", classList, args);
    }

    public static void taskProcessing(int taskId, String taskName, int stepId, int taskUsedTime, int taskStatus, int taskType) {
        // Six types, with stepId in third place before taskUsedTime.
        Class[] classList = new Class[]{
                int.class, String.class, int.class, int.class, int.class, int.class
        };

        Object[] args = new Object[]{
                taskId, taskName, stepId, taskUsedTime, taskStatus, taskType
        };
        reflect("taskProcessing", classList, args);
    }

    /**
     * 任务结束
     */
    public static void taskFinish(int taskId, String taskName, int taskUsedTime, int taskStatus, int taskType) {
        Class[] classList = new Class[]{
                int.class, String.class, int.class, int.class, int.class
        };

        Object[] args = new Object[]{
                taskId, taskName, taskUsedTime, taskStatus, taskType
        };
        reflect("taskFinish", classList, args);
    }


    /**
     * 充值请求
     */
    public static void payRequest(int serverId, String roleId, int roleLevel, int vipLevel,
                                  int partyId, String iapId, int realCurrencyAmount, String realCurrencyType,
                                  String orderId, String paymentType, int rechargeVirtualCurrencyAmount) {
        // payRequest, paySuccess, payFail and payCancel share this eleven-value layout. The
        // implementation method name is all that tells them apart.
        Class[] classList = new Class[]{
                int.class, String.class, int.class, int.class,
                int.class, String.class, int.class, String.class,
                String.class, String.class, int.class
        };

        Object[] args = new Object[]{
                serverId, roleId, roleLevel, vipLevel,
                partyId, iapId, realCurrencyAmount, realCurrencyType,
                orderId, paymentType, rechargeVirtualCurrencyAmount
        };
        reflect("payRequest", classList, args);
    }

    /**
     * 充值成功
     */
    public static void paySuccess(int serverId, String roleId, int roleLevel, int vipLevel,
                                  int partyId, String iapId, int realCurrencyAmount, String realCurrencyType,
                                  String orderId, String paymentType, int rechargeVirtualCurrencyAmount) {
        Class[] classList = new Class[]{
                int.class, String.class, int.class, int.class,
                int.class, String.class, int.class, String.class,
                String.class, String.class, int.class
        };

        Object[] args = new Object[]{
                serverId, roleId, roleLevel, vipLevel,
                partyId, iapId, realCurrencyAmount, realCurrencyType,
                orderId, paymentType, rechargeVirtualCurrencyAmount
        };
        reflect("paySuccess", classList, args);
    }

    /**
     * 充值失败
     */
    public static void payFail(int serverId, String roleId, int roleLevel, int vipLevel,
                               int partyId, String iapId, int realCurrencyAmount, String realCurrencyType,
                               String orderId, String paymentType, int rechargeVirtualCurrencyAmount) {
        Class[] classList = new Class[]{
                int.class, String.class, int.class, int.class,
                int.class, String.class, int.class, String.class,
                String.class, String.class, int.class
        };

        Object[] args = new Object[]{
                serverId, roleId, roleLevel, vipLevel,
                partyId, iapId, realCurrencyAmount, realCurrencyType,
                orderId, paymentType, rechargeVirtualCurrencyAmount
        };
        reflect("payFail", classList, args);
    }

    /**
     * 充值取消
     */
    public static void payCancel(int serverId, String roleId, int roleLevel, int vipLevel,
                                 int partyId, String iapId, int realCurrencyAmount, String realCurrencyType,
                                 String orderId, String paymentType, int rechargeVirtualCurrencyAmount) {
        Class[] classList = new Class[]{
                int.class, String.class, int.class, int.class,
                int.class, String.class, int.class, String.class,
                String.class, String.class, int.class
        };

        Object[] args = new Object[]{
                serverId, roleId, roleLevel, vipLevel,
                partyId, iapId, realCurrencyAmount, realCurrencyType,
                orderId, paymentType, rechargeVirtualCurrencyAmount
        };
        reflect("payCancel", classList, args);
    }


    /**
     * 虚拟货币变化
     */
    public static void alterCurrency(int eventId, String eventName, String eventValue, int serverId,
                                     String roleId, int roleLevel, int vipLevel, int partyId,
                                     int currencyAmount, int currencyType, String currencyDes,
                                     int currencyBalance, String currencyReason) {
        // Thirteen values in which eventValue, roleId, currencyDes and currencyReason are the
        // String slots; all the others are int.
        Class[] classList = new Class[]{
                int.class, String.class, String.class, int.class,
                String.class, int.class, int.class, int.class,
                int.class, int.class, String.class,
                int.class, String.class
        };

        Object[] args = new Object[]{
                eventId, eventName, eventValue, serverId,
                roleId, roleLevel, vipLevel, partyId,
                currencyAmount, currencyType, currencyDes,
                currencyBalance, currencyReason
        };
        reflect("alterCurrency", classList, args);
    }


    public static void postCrashLog(String crashLog) {

        // Forwards the log text unchanged.
        reflect("postCrashLog", new Class[]{String.class}, crashLog);

    }

    public static void postErrorLog(String errorLog) {
        reflect("postErrorLog", new Class[]{String.class}, errorLog);
    }

    public static void operateFinal(int operationId, String operationName) {
        // Forwards the operation id and name, in that order.
        reflect("operateFinal", new Class[]{int.class,String.class}, operationId, operationName);
    }

    public static void customizeEvent(int eventId) {
        // The one-argument and two-argument customizeEvent overloads map to implementation
        // overloads with the same types.
        reflect("customizeEvent", new Class[]{int.class}, eventId);
    }

    public static void customizeEvent(int eventId, String customizeEvent) {
        reflect("customizeEvent", new Class[]{int.class, String.class}, eventId, customizeEvent);
    }

    public static void adCustomizeEvent(int eventId) {
        // adCustomizeEvent mirrors customizeEvent, with its own int and (int, String) overloads.
        reflect("adCustomizeEvent", new Class[]{int.class}, eventId);
    }

    public static void adCustomizeEvent(int eventId, String customizeEvent) {
        reflect("adCustomizeEvent", new Class[]{int.class, String.class}, eventId, customizeEvent);
    }

    public static void goToWeb(String url,int ratio) {
        // The url and the int ratio are forwarded in that order.
        reflect("goToWeb", new Class[]{String.class,int.class}, url, ratio);
    }

    public static void gotoMarket() {
        reflect("gotoMarket",null);
    }

    public static void oppoLeisure() {
        reflect("oppoLeisure",null);
    }

    public static void initAliyunParameter(String endpoint, String accessKeyId, String accesskeysecret) {
        // Forwards three strings to the implementation method of the same name, in declared order.
        reflect("initAliyunParameter", new Class[]{String.class,String.class,String.class}, endpoint, accessKeyId, accesskeysecret);
    }

    public static void sendAliyun(String project,String logstore,String topic,String source,String aliyunMessage) {
        // Five strings are forwarded in parameter order, so a mix-up between them is not caught by
        // the type lookup.
        reflect("sendAliyun", new Class[]{String.class,String.class,String.class,String.class,String.class}, project, logstore, topic, source, aliyunMessage);
    }

    public static void appflyerCustomEvent(String eventName, String eventValue) {
        // The three custom-event methods here each forward an event name and value pair to their
        // own implementation method.
        reflect("appflyerCustomEvent", new Class[]{String.class,String.class}, eventName, eventValue);
    }

    public static void firebaseAnalyticsCustomEvent(String eventName, String eventValue) {
        reflect("firebaseAnalyticsCustomEvent", new Class[]{String.class,String.class}, eventName, eventValue);
    }

    public static void facebookCustomEvent(String eventName, String eventValue) {
        reflect("facebookCustomEvent", new Class[]{String.class,String.class}, eventName, eventValue);
    }

    public static void setSensorListener(SensorListener sensorListener) {
        // Sensor readings come back as SENSOR_TYPE messages and reach this listener through
        // handleSensor.
        sSensorListener = sensorListener;
        reflect("setSensorListener",null);
    }

    public static void startGravitySensor() {
        // Gravity readings come back with sensor type 0.
        reflect("startGravitySensor",null);
    }

    public static void startGyroscopeSensor() {
        // Gyroscope readings come back with a nonzero sensor type.
        reflect("startGyroscopeSensor",null);
    }

    public static void startVibrate(long milliseconds) {
        // Declared with long.class to match a primitive long parameter.
        reflect("startVibrate", new Class[]{long.class}, milliseconds);
    }

    public static void initMap(MapEventListener mapEventListener) {
        // The listener is stored before initMap is forwarded. Location results arrive as MAP_TYPE
        // messages passed to onLocation.
        sMapEventListener = mapEventListener;
        reflect("initMap",null);
    }

    public static void startLocation(int location_mode, boolean gps_first, int http_timeout,
                                     int interval, boolean need_address, boolean once_location,
                                     boolean once_location_latest,int protocol,
                                     boolean sensor_enable,boolean wifi_scan,boolean location_cache_enable,int geo_language) {
        // Twelve mixed int and boolean slots. A swapped pair of booleans would still match the
        // types, so order is checked only by matching the arguments below.
        Class[] classList = new Class[]{
                int.class, boolean.class, int.class,
                int.class, boolean.class, boolean.class,
                boolean.class, int.class,
                boolean.class, boolean.class, boolean.class, int.class
        };

        Object[] args = new Object[]{
                location_mode, gps_first, http_timeout,
                interval, need_address, once_location,
                once_location_latest,protocol,sensor_enable,
                wifi_scan, location_cache_enable,geo_language
        };
        reflect("startLocation", classList, args);
    }

    public static void stopLocation() {
        // Takes no arguments; it only forwards the call.
        reflect("stopLocation",null);
    }

    public static void initPush() {
        // initPush and setPushListener are separate calls. Push results reach the listener only
        // once setPushListener has stored it.
        reflect("initPush",null);
    }

    public static void setPushListener(PushListener pushListener) {
        sPushListener = pushListener;
        reflect("setPushListener",null);
    }

    public static void initAd(Activity activity) {
        // The second overload adds an ad position string, and the implementation needs a matching
        // (Activity, String) method.
        reflect("initAd", new Class[]{Activity.class}, activity);
    }

    public static void initAd(Activity activity, String adPositionOne) {
        reflect("initAd", new Class[]{Activity.class,String.class}, activity,adPositionOne);
    }

    public static void setAdListener(AdListener adListener) {
        // Stores the listener, then notifies the implementation. All non-config ad statuses reach
        // this listener.
        sAdListener = adListener;
        reflect("setAdListener",null);
    }

    public static void setAdConfigLoadListener(AdConfigLoadListener adConfigLoadListener) {
        // Stores only. Config load results are still posted under AD_TYPE, and handleAdConfig
        // delivers them here.
        sAdConfigLoadListener = adConfigLoadListener;
    }

    public static boolean isOpeningAd(String adPositionOne) {
        // True only for Boolean.TRUE from the implementation. An uninitialized SDK yields the
        // empty string, which gives false.
        return Boolean.TRUE.equals(reflect("isOpeningAd",new Class[]{String.class}, adPositionOne));
    }

    public static void fetchAd(String adPositionOne) {
        reflect("fetchAd",new Class[]{String.class}, adPositionOne);
    }

    @Deprecated
    public static void fetchBannerAd() {
        // Each deprecated overload calls the implementation method of the same name with no ad
        // position.
        reflect("fetchBannerAd",null);
    }
    public static void fetchBannerAd(String adPositionOne) {
        reflect("fetchBannerAd",new Class[]{String.class}, adPositionOne);
    }
    public static void fetchBannerAd(String adPositionOne,String adPositionTwo) {
        // The two-position form forwards both strings in order.
        reflect("fetchBannerAd",new Class[]{String.class,String.class}, adPositionOne,adPositionTwo);
    }

    @Deprecated
    public static void isShowBannerAd(boolean isShow) {
        reflect("isShowBannerAd",new Class[]{boolean.class}, isShow);
    }
    public static void isShowBannerAd(boolean isShow,String adPositionOne) {
        // The boolean comes first, then the position, matching the type array.
        reflect("isShowBannerAd",new Class[]{boolean.class,String.class}, isShow,adPositionOne);
    }

    @Deprecated
    public static void showBannerAd(Activity activity, int adLocation) {
        reflect("showBannerAd",new Class[]{Activity.class,int.class}, activity,adLocation);
    }
    public static void showBannerAd(Activity activity, int adLocation ,String adPositionOne) {
        reflect("showBannerAd",new Class[]{Activity.class,int.class,String.class}, activity,adLocation,adPositionOne);
    }

    @Deprecated
    public static void showBannerAd(Activity activity, int lpx,int tpx) {
        // This (Activity, int, int) form and the (Activity, int, String) form above have the same
        // argument count, so the type array alone picks the implementation overload.
        reflect("showBannerAd",new Class[]{Activity.class,int.class,int.class}, activity,lpx,tpx);
    }
    public static void showBannerAd(Activity activity, int lpx,int tpx, String adPositionOne) {
        reflect("showBannerAd",new Class[]{Activity.class,int.class,int.class,String.class}, activity,lpx,tpx,adPositionOne);
    }

    @Deprecated
    public static void fetchInterAd() {
        reflect("fetchInterAd",null);
    }
    public static void fetchInterAd(String adPositionOne) {
        reflect("fetchInterAd",new Class[]{String.class}, adPositionOne);
    }
    public static void fetchInterAd(String adPositionOne,String adPositionTwo) {
        reflect("fetchInterAd",new Class[]{String.class,String.class}, adPositionOne,adPositionTwo);
    }

    @Deprecated
    public static void showInterAd() {
        // Shows an interstitial with no ad position.
        reflect("showInterAd",null);
    }
    public static void showInterAd(String adPositionOne) {
        reflect("showInterAd",new Class[]{String.class}, adPositionOne);
    }

    @Deprecated
    public static void fetchRewardAd() {
        reflect("fetchRewardAd",null);
    }
    public static void fetchRewardAd(String adPositionOne) {
        reflect("fetchRewardAd",new Class[]{String.class}, adPositionOne);
    }
    public static void fetchRewardAd(String adPositionOne,String adPositionTwo) {
        reflect("fetchRewardAd",new Class[]{String.class,String.class}, adPositionOne,adPositionTwo);
    }

    @Deprecated
    public static void showRewardAd() {
        // The position-taking overload below replaces this form.
        reflect("showRewardAd",null);
    }
    public static void showRewardAd(String adPositionOne) {
        reflect("showRewardAd",new Class[]{String.class}, adPositionOne);
    }

    public static void showAd(String adType) {
        // showAd and closeAd take a type string rather than an ad position.
        reflect("showAd", new Class[]{String.class}, adType);
    }

    public static void closeAd(String adType) {
        reflect("closeAd", new Class[]{String.class}, adType);
    }

    public static void recycleAd() {
        // Takes no arguments; it only forwards the call.
        reflect("recycleAd",null);
    }

    public static void setOverseasShareListener(OverseasShareListener overseasShareListener) {
        // Stores the listener and notifies the implementation. Share results come back as
        // OVERSEAS_SHARE_TYPE messages.
        sOverseasShareListener = overseasShareListener;
        reflect("setOverseasShareListener",null);
    }

    public static void googleShare(String messages,String pictureUrl, String videoUrl) {
        reflect("googleShare", new Class[]{String.class,String.class,String.class}, messages,pictureUrl,videoUrl);
    }

    public static void facebookShare(String titleWord,String link) {
        reflect("facebookShare", new Class[]{String.class,String.class}, titleWord, link);
    }

    public static void facebookShare(String localPictures) {
        // The single-string share overload is selected by its one-element type array. Its
        // two-string sibling above has the same method name.
        reflect("facebookShare", new Class[]{String.class}, localPictures);
    }

    public static void twitterShare(String messages,String pictureUrl,String videoUrl) {
        reflect("twitterShare", new Class[]{String.class,String.class,String.class}, messages, pictureUrl, videoUrl);
    }

    public static void getFriendList(IGameFriendsListener iGameFriendsListener) {
        // Stores the listener, then requests the list. The reply arrives as a GAME_FRIENDS_TYPE
        // message.
        sIGameFriendsListener = iGameFriendsListener;
        reflect("getFriendList",null);
    }

    public static void logAchievedLevelEvent(String level) {
        reflect("logAchievedLevelEvent", new Class[]{String.class}, level);
    }

    public static void logJoinGroupEvent(String groupId, String groupName, String groupType) {
        reflect("logJoinGroupEvent", new Class[]{String.class,String.class,String.class}, groupId, groupName, groupType);
    }

    /**
     * The boolean is forwarded as a primitive.
     */
    public static void logCompletedTutorialEvent(String tutorialName, boolean successful) {
        reflect("logCompletedTutorialEvent", new Class[]{String.class, boolean.class}, tutorialName, successful);
    }

    public static void logCreateGroupEvent(String groupId, String groupName, String groupType,String guildSize) {
        reflect("logCreateGroupEvent", new Class[]{String.class, String.class, String.class,String.class}, groupId, groupName, groupType, guildSize);
    }

    public static void logPurchasedEvent(String playerId, int numItems, String contentType,String contentId,String currency, double price) {
        // price is declared with double.class to match a primitive double parameter.
        reflect("logPurchasedEvent", new Class[]{String.class, int.class, String.class,String.class,String.class,double.class}, playerId,numItems,contentType,contentId,currency,price);
    }

    public static boolean isShowIDCardView() {
        // False whenever the implementation does not return Boolean.TRUE, including before init.
        return Boolean.TRUE.equals(reflect("isShowIDCardView",null));
    }

    public static void showIDCardView() {
        reflect("showIDCardView",null);
    }

    public static void showTipView() {
        reflect("showTipView", null);
    }

    public static void getVerificationInfo() {
        // The answer does not come back here. It arrives as a GET_VERIFICATION_INFO message for
        // verificationInfoListener.
        reflect("getVerificationInfo",null);
    }

    public static void startVerifyActivity() {
        // The result comes back as START_VERIFICATION_RESULT to startVerificationListener.
        reflect("startVerifyActivity",null);
    }

    public static void setLogFileEnable(boolean isEnable,int backup_logfiles_min) {
        // The int argument follows the boolean, matching (boolean, int).
        reflect("setLogFileEnable",new Class[]{boolean.class,int.class},isEnable,backup_logfiles_min);
    }

    /**
     * The ten parameters, including three longs, must match the signature of the invoked
     * o7AddEvent.
     */
    public static void o7AddEvent(String EventCode,String FpayId,String OpenId,String RoleId,long CreateTime,long EventTime,
                                  String EventValue,long ReportRatio,String Reserved,boolean isOnDemand) {
        reflect("o7AddEvent",new Class[]{String.class,String.class,String.class,String.class,long.class,long.class,
                String.class,long.class,String.class,boolean.class},EventCode,FpayId,OpenId,RoleId,CreateTime,EventTime,
                EventValue,ReportRatio,Reserved,isOnDemand);
    }

    public static void cancelAccountData() {
        // The implementation's reply, if any, comes as CLEAN_ACOUNT_DATA to cancelAcountListener.
        reflect("cancelAccountData",null);
    }

    public static void setPermissionsManagement() {
        reflect("setPermissionsManagement",null);
    }

    public static void showPrivacyAgreement(String url) {
        // Forwards the url string unchanged.
        reflect("showPrivacyAgreement",new Class[]{String.class},url);
    }

    public static void setAbTestInfoListener(ABTestInfoListener listener) {
        // Stores only. getABTestVersion triggers the request, and the answer arrives as
        // AB_TEST_INFO.
        abTestInfoListener = listener;
    }

    public static void getABTestVersion() {
        reflect("getABTestVersion",null);
    }

    /**
     * Every forwarding method goes through here. Because the method is static synchronized, calls
     * from any thread run one at a time on the class lock. The result starts as an empty string,
     * so callers get that back when init has not succeeded or the call throws; Boolean.TRUE.equals
     * of it is false, and a String cast of it is the empty string.
     */
    private static synchronized Object reflect(String methodName, Class[] methodParameterTypes, Object... methodArgs) {
        Object result = "";
        Log.d(TAG, "JKSdk--reflect--" + methodName);
        if (sJKSdkImplClass == null) {
            Log.d(TAG, "JKSdk--reflect--" + methodName + " sJKSdkImplClass is null");
            return result;
        }
        if (sJKSdkImplObject == null) {
            Log.d(TAG, "JKSdk--reflect--" + methodName + " sJKSdkImplObject is null");
            return result;
        }
        try {
            // When a caller passes only a name and null types, Java's varargs rules make
            // methodArgs an empty array, not null.
            result = ReflectUtil.invoke(sJKSdkImplClass, sJKSdkImplObject, methodName, methodParameterTypes, methodArgs);

        } catch (Exception e) {
            e.printStackTrace();
            // Logs the cause rather than the exception itself, so for a wrapped exception the log
            // names the underlying one.
            Log.i(TAG, methodName + " error : " + e.getCause());
        }
        return result;
    }

    /**
     * A code of 0 calls onSuccess and any other code calls onFail, each with the code and message.
     * If no listener is set, the result is logged as an error and lost.
     */
    private static void handleLogin(Bundle bundle) {
        Log.d(TAG, "JKSdk--handleLogin");
        int code = bundle.getInt(LOGIN_CODE);
        String message = bundle.getString(LOGIN_MESSAGE);
        if (sLoginListener == null) {
            Log.e(TAG, "has not setLoginListener");
            return;
        }
        if (code == SUCCESS) {
            sLoginListener.onSuccess(code, message);
        } else {
            sLoginListener.onFail(code, message);
        }
    }

    /**
     * Logout results reuse the login listener, so setLoginListener covers both.
     */
    private static void handleLogout(Bundle bundle) {
        Log.d(TAG, "JKSdk--handleLogout");
        int code = bundle.getInt(LOGOUT_CODE);
        String message = bundle.getString(LOGOUT_MESSAGE);
        if (sLoginListener == null) {
            Log.e(TAG, "has not setLoginListener");
            return;
        }
        sLoginListener.onLogout(code, message);
    }

    /**
     * The message is read but not delivered. The loader callbacks take no arguments, so only code
     * equal to 0 or not decides between them.
     */
    private static void handleLoader(Bundle bundle) {
        Log.d(TAG, "JKSdk--handleLoader");
        int code = bundle.getInt(LOADER_CODE);
        String message = bundle.getString(LOADER_MESSAGE);
        if (sLoaderListener == null) {
            Log.e(TAG, "has not sLoaderListener");
            return;
        }
        if (code == SUCCESS) {
            sLoaderListener.onSuccess();
        } else {
            sLoaderListener.onFail();
        }
    }

    /**
     * Chooses the callback from PAY_TYPE1. For example, a type of -1 calls onCancel with the
     * separate PAY_CODE value, and a type outside -2 to 1 calls nothing. A missing type reads as 0
     * and calls onSuccess.
     */
    private static void handlePay(Bundle bundle) {

        int type = bundle.getInt(PAY_TYPE1);
        int code = bundle.getInt(PAY_CODE);
        String message = bundle.getString(PAY_MESSAGE);

        if (sPayListener == null) {
            Log.d(TAG, "payListener is null");
            return;
        }
        switch (type) {
            case JKSdk.PAY.SUCCESS:
                sPayListener.onSuccess(code, message);
                break;
            case JKSdk.PAY.FAIL:
                sPayListener.onFail(code, message);
                break;
            case JKSdk.PAY.CANCEL:
                sPayListener.onCancel(code, message);
                break;
            case JKSdk.PAY.PROCESSING:
                sPayListener.onProcessing(code, message);
                break;
        }

    }

    private static void handleSensor(Bundle bundle) {

        int type = bundle.getInt(SENSOR_TYPE1);
        String message = bundle.getString(SENSOR_MESSAGE);
        if (sSensorListener == null) {
            Log.d(TAG, "has not setSensorListener");
            return;
        }
        // Only type 0 means gravity; every other value, not just 1, is taken as gyroscope.
        if (type == 0) {
            sSensorListener.onGravity(message);
        } else {
            sSensorListener.onGyroscope(message);
        }
    }

    private static void handleMap(Bundle bundle) {
        // The location string is passed as is to the listener.
        String message = bundle.getString(MAP_MESSAGE);
        if (sMapEventListener == null) {
            Log.d(TAG, "has not setMapEventListener");
            return;
        }
        sMapEventListener.onLocation(message);
    }

    private static void handlePush(Bundle bundle) {
        int type = bundle.getInt(PUSH_TYPE1);
        String message = bundle.getString(PUSH_MESSAGE);
        if (sPushListener == null) {
            Log.d(TAG, "has not setPushListener");
            return;
        }
        // Types 1 to 3 map to register success, register failure and message. Any other type is
        // dropped without logging.
        switch (type) {
            case JKSdk.PUSH.REGISTER_SUCCESS:
                sPushListener.onRegisterSuccess(message);
                break;

            case JKSdk.PUSH.REGISTER_FAIL:
                sPushListener.onRegisterFail(message);
                break;

            case JKSdk.PUSH.MESSAGE:
                sPushListener.onMessage(message);
                break;
        }
    }

    private static void handleGameFriends(Bundle bundle) {

        int code = bundle.getInt(GAME_FRIENDS_CODE);
        String message = bundle.getString(GAME_FRIENDS_MESSAGE);
        if (sIGameFriendsListener == null) {
            Log.d(TAG, "has not setIGameFriendsListener");
            return;
        }
        // A missing code reads as 0 and calls onCompleted.
        if (code == SUCCESS) {
            sIGameFriendsListener.onCompleted(message);
        } else {
            sIGameFriendsListener.onError(message);
        }
    }

    private static void handleOverseasShare(Bundle bundle) {
        int type = bundle.getInt(OVERSEAS_SHARE_TYPE1);
        String message = bundle.getString(OVERSEAS_SHARE_MESSAGE);
        if (sOverseasShareListener == null) {
            Log.d(TAG, "has not setOverseasShareListener");
            return;
        }
        // The share callbacks take no arguments, so only the type decides. A type outside 1 to 3
        // does nothing.
        switch (type) {
            case JKSdk.SHARE.SUCCESS:
                sOverseasShareListener.onSuccess();
                break;

            case JKSdk.SHARE.FAIL:
                sOverseasShareListener.onError();
                break;

            case JKSdk.SHARE.CANCEL:
                sOverseasShareListener.onCancel();
                break;

        }

    }


    /**
     * Only the two CONFIG_LOAD statuses reach this method. Each passes the AD_MESSAGE string to
     * its callback.
     */
    private static void handleAdConfig(Bundle bundle) {

        String adStatus = bundle.getString(AD_STATUS,"");
        if (sAdConfigLoadListener == null) {
            Log.d(TAG, "has not setAdConfigLoadListener");
            return;
        }
        switch (adStatus) {
            case AD.CONFIG_LOAD_SUCCESS:
                sAdConfigLoadListener.onSuccess(bundle.getString(AD_MESSAGE));
                break;

            case AD.CONFIG_LOAD_FAIL:
                sAdConfigLoadListener.onFail(bundle.getString(AD_MESSAGE));
                break;

        }
    }

    /**
     * Every callback receives the AD_TYPE1 string. showSuccess also gets the view config string,
     * and adClosed gets IS_COMPLETE, which reads as false when absent. A status outside the listed
     * constants calls nothing.
     */
    private static void handleAd(Bundle bundle) {

        String adStatus = bundle.getString(AD_STATUS,"");
        String type = bundle.getString(AD_TYPE1);
        if (sAdListener == null) {
            Log.d(TAG, "has not setAdListener");
            return;
        }
        switch (adStatus) {
            case AD.FETCH_SUCCESS:
                sAdListener.loadSuccess(type);
                break;
            case AD.FETCH_FAIL:
                sAdListener.loadFail(type);
                break;
            case AD.SHOW_SUCCESS:
                sAdListener.showSuccess(type,bundle.getString(AD_VIEW_CONFIG));
                break;
            case AD.SHOW_FAIL:
                sAdListener.showFail(type);
                break;
            case AD.CLOSE:
                sAdListener.adClosed(type, bundle.getBoolean(IS_COMPLETE));
                break;
            case AD.CLICK:
                sAdListener.adClicked(type);
                break;
            case AD.SHOW_COMPLETE:
                sAdListener.showComplete(type);
                break;
        }
    }

    /**
     * Unlike most handlers, a missing listener is skipped silently.
     */
    private static void handleIsFirstRun(Bundle bundle){
        if (sIsFirstRunListener != null){
            sIsFirstRunListener.onFirstRunNotify(bundle.getBoolean(FIRST_RUN));
        }
    }

    private static void handleCaptureScreen(Bundle bundle) {

        // Like the next few handlers, this reads a literal key rather than a constant, so the
        // implementation must use the same literal.
        String path = bundle.getString("capture_screen_path");
        if (captureScreenAction != null) {
            captureScreenAction.captureScreen(path);
        }
    }

    private static void handleCleanAcount(Bundle bundle) {

        // The string is delivered to cleanAcount only when a listener is set.
        String message = bundle.getString("cancel_account_data");
        if (cancelAcountListener != null) {
            cancelAcountListener.cleanAcount(message);
        }
    }

    private static void handleVerificationInfo(Bundle bundle) {

        // Delivered unchanged to onVerificationResult.
        String info = bundle.getString("realname_verification_info");
        if (verificationInfoListener != null) {
            verificationInfoListener.onVerificationResult(info);
        }
    }

    private static void handleStartVerification(Bundle bundle) {

        // Delivered unchanged to onStartVerificationResult.
        String result = bundle.getString("start_verification_result");
        if (startVerificationListener != null) {
            startVerificationListener.onStartVerificationResult(result);
        }
    }

    private static void handleABTest(Bundle bundle){
        Log.d(TAG, "JKSdk--handleABTest");
        // Read from the key info; a missing key gives null to the callback.
        String info = bundle.getString("info");
        if (abTestInfoListener == null) {
            Log.e(TAG, "has not abtest listener");
            return;
        }
        abTestInfoListener.callback(info);
    }

    public static void setSubscribeListener(SubscribeListener listener) {
        // Stores the listener first, then notifies the implementation. Subscription lists arrive
        // as GOOGLE_SUBSCRIBE messages.
        subscribeListener = listener;
        reflect("setSubscribeListener",null);
    }

    private static void handleSubscribeListener(Bundle bundle) {
        // A missing key hands null to getSubscriptionList. A missing listener is only logged.
        String message = bundle.getString("subscription_list");
        if (null == subscribeListener) {
            Log.d(TAG, "subscribeListener is null");
        } else {
            subscribeListener.getSubscriptionList(message);
        }
    }
}
