/*
 * Forwards game calls to the user-center plug-in through LoadClass and turns the plug-in's handler
 * messages back into listener calls. init must run first: it records the load result in loadState
 * and, on success, replays the pending calls before telling loaderListener. Each kind of answer
 * has one static listener slot, so a later setter replaces the earlier listener, and a null slot
 * drops its answers. Only showLogin, showPermissions, onActivityCreate, onActivityResume and the
 * two setFloatViewLocation forms keep anything for that replay.
 */
package com.quanorix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.quanorix.events.EventTracker;
import com.quanorix.listener.ABTestVersionLoadListener;
import com.quanorix.listener.HotUpdateLoadListener;
import com.quanorix.listener.IdCardVerificationResultListener;
import com.quanorix.listener.IsFirstRunListener;
import com.quanorix.listener.IsVerificationResultListener;
import com.quanorix.listener.PayRecordListener;
import com.quanorix.listener.ThirdVerificationResultListener;
import com.quanorix.listener.VerificationResultListener;

/**
 * Static facade of the user-center plug-in. init loads the plug-in with PluginLoader; the calls
 * go on through LoadClass; the plug-in answers on mainHandler, which hands each answer to the
 * listener set for it.
 * <p>
 * Handler protocol (the plug-in is given mainHandler in its init): msg.what is one of the codes
 * below, msg.arg1 an int code (1/0 for a boolean), msg.obj the String payload, usually JSON.
 * LOGIN_SUCCESS carries its fields in msg.getData(): mode, account_name, account_type (int),
 * open_id, access_token.
 */
public class Initialization {
    /**
     * dispatch matches these values against msg.what, so they must stay equal to the codes the
     * plug-in sends; a code with no case is only logged.
     */
    public static final int LOGIN_SUCCESS = 1;
    public static final int LOGOUT_SUCCESS = 2;
    public static final int LOGIN_ERROR = 3;
    /**
     * The PAY_, login error, third login, order and sign answers pass arg1 as the code and obj as
     * the message to their listener, in that order.
     */
    public static final int PAY_SUCCESS = 4;
    public static final int PAY_FAIL = 5;
    public static final int PAY_CANCEL = 6;
    public static final int PAY_PROCESSING = 7;
    /**
     * Sensor answers pass only the text payload; arg1 is ignored.
     */
    public static final int SENSOR_GRAVITY = 8;
    public static final int SENSOR_GYROSCOPE = 9;
    public static final int THIRD_LOGIN_SUCCESS = 10;
    public static final int THIRD_LOGIN_FAIL = 11;
    public static final int CREATE_ORDER_SUCCESS = 12;
    public static final int CREATE_ORDER_FAIL = 13;
    public static final int SIGN_SUCCESS = 14;
    public static final int SIGN_FAIL = 15;
    public static final int PHOTO_ALBUM_SUCCESS = 16;
    public static final int PHOTO_ALBUM_FAIL = 17;
    /**
     * FIRST_RUN and FIRST_LOGIN carry their answer in arg1: 1 means true and any other value means
     * false.
     */
    public static final int FIRST_RUN = 18;
    public static final int FIRST_LOGIN = 19;
    public static final int HOT_UPDATE = 20;
    public static final int AB_TEST = 21;
    /** Answers to isRealNameVerification; the fail codes carry the message in obj, code in arg1. */
    public static final int REAL_NAME_SUCCESS = 22;
    public static final int REAL_NAME_FAIL = 23;
    /**
     * These answers, to getVerificationInfo, have their own listener slot, separate from the
     * REAL_NAME_ slot, although both use IsVerificationResultListener.
     */
    public static final int VERIFICATION_INFO_SUCCESS = 24;
    public static final int VERIFICATION_INFO_FAIL = 25;
    /** Answers to startVerifyActivity. */
    public static final int VERIFY_SUCCESS = 26;
    public static final int VERIFY_FAIL = 27;
    public static final int THIRD_VERIFICATION_SUCCESS = 28;
    public static final int THIRD_VERIFICATION_FAIL = 29;
    public static final int ID_CARD_SUCCESS = 30;
    public static final int ID_CARD_FAIL = 31;
    /** {"data":[{"pay_time":long,"real_currency_amount":int}]} */
    public static final int PAY_RECORD = 32;

    /**
     * Set by LoadClass when a call comes before the plug-in is loaded; the call is replayed
     * after the load.
     */
    static boolean isSetFloatViewLocationXY;
    /**
     * Each flag pairs with the saved arguments below and is cleared when replayPendingCalls runs
     * its call.
     */
    static boolean isSetFloatViewLocation;
    static boolean isShowPermissions;
    static boolean isShowLogin;
    static boolean isRunOnCreate;
    static boolean isRunOnResume;

    private static final int LOAD_UNKNOWN = 0;
    private static final int LOAD_SUCCESS = 1;
    private static final int LOAD_FAIL = 2;
    /**
     * Only the loader callbacks in init change this value, from LOAD_UNKNOWN to LOAD_SUCCESS or
     * LOAD_FAIL.
     */
    private static int loadState = LOAD_UNKNOWN;

    // Arguments of the calls kept for the replay.
    private static Activity loginActivity;
    private static Activity permissionsActivity;
    private static Activity createActivity;
    /**
     * The float location values are saved on every call but used only when the matching flag is
     * set.
     */
    private static int floatLocation;
    private static int floatLocationXY;
    private static int floatDx;
    private static int floatDy;

    private static LoaderListener loaderListener;
    private static LoginListener loginListener;
    private static PayListener payListener;
    private static SensorListener sensorListener;
    private static ThirdLoginListener thirdLoginListener;
    private static CreateOrderListener createOrderListener;
    private static ObtainSignListener obtainSignListener;
    private static PhotoAlbumListener photoAlbumListener;
    private static IsFirstRunListener isFirstRunListener;
    /** The plug-in's first-run answer, sent once at its load; null until then. */
    private static Boolean firstRun;
    private static IsFirstRunListener isFirstLoginListener;
    private static HotUpdateLoadListener hotUpdateLoadListener;
    private static ABTestVersionLoadListener abTestLoadListener;
    private static IsVerificationResultListener isVerificationResultListener;
    private static IsVerificationResultListener verificationInfoListener;
    private static VerificationResultListener verificationResultListener;
    private static ThirdVerificationResultListener thirdVerificationResultListener;
    private static IdCardVerificationResultListener idCardVerificationResultListener;
    private static PayRecordListener payRecordListener;

    /**
     * Receives the plug-in's answers on the main thread.
     */
    static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            dispatch(msg);
        }
    };

    /**
     * Starts loading the plug-in. The result is kept for setLoaderListener, and the calls made
     * before the load are replayed once it succeeds.
     */
    public static void init(Context context) {
        // The listener is registered before startLoading, so a result reported during that call
        // still reaches it.
        PluginLoader pluginLoader = PluginLoader.getInstance(context);
        pluginLoader.setLoaderListener(new LoaderListener() {
            @Override
            public void onLoadSuccess() {
                // loadState is set before the replay and before loaderListener, so isLoaded
                // already returns true inside both.
                loadState = LOAD_SUCCESS;
                replayPendingCalls();
                // loaderListener may still be null here; setLoaderListener then reports the stored
                // state when it is called.
                if (loaderListener != null) {
                    loaderListener.onLoadSuccess();
                }
            }

            @Override
            public void onLoadFail() {
                // After a failure the pending flags stay set and nothing is replayed.
                loadState = LOAD_FAIL;
                if (loaderListener != null) {
                    loaderListener.onLoadFail();
                }
            }
        });
        pluginLoader.startLoading();
    }

    /**
     * Hears the load result, also when it came before this call.
     */
    public static void setLoaderListener(LoaderListener listener) {
        loaderListener = listener;
        // While the result is unknown, the listener is only stored and is called later from init's
        // loader callback.
        if (loadState == LOAD_SUCCESS) {
            listener.onLoadSuccess();
        } else if (loadState == LOAD_FAIL) {
            listener.onLoadFail();
        }
    }

    /**
     * Whether the plug-in has loaded, so that calls reach it.
     */
    public static boolean isLoaded() {
        // False covers both a load still in progress and a failed one.
        return loadState == LOAD_SUCCESS;
    }

    /**
     * Replays in a fixed order: create, resume, permissions, both float locations, then login, so
     * showLogin reaches the plug-in after the lifecycle and permission calls. Each flag is cleared
     * before its call, so a call that is flagged again stays pending.
     */
    private static void replayPendingCalls() {
        if (isRunOnCreate) {
            isRunOnCreate = false;
            LoadClass.onActivityCreate(createActivity);
            createActivity = null;
        }
        if (isRunOnResume) {
            isRunOnResume = false;
            // Resume keeps no arguments, so the flag alone is enough.
            LoadClass.onActivityResume();
        }
        if (isShowPermissions) {
            isShowPermissions = false;
            LoadClass.showPermissions(permissionsActivity);
            permissionsActivity = null;
        }
        if (isSetFloatViewLocation) {
            isSetFloatViewLocation = false;
            LoadClass.setFloatViewLocation(floatLocation);
        }
        if (isSetFloatViewLocationXY) {
            isSetFloatViewLocationXY = false;
            LoadClass.setFloatViewLocation(floatLocationXY, floatDx, floatDy);
        }
        if (isShowLogin) {
            isShowLogin = false;
            LoadClass.showLogin(loginActivity);
            loginActivity = null;
        }
    }

    private static void dispatch(Message msg) {
        // A null obj gives null text, and any other object is turned into its string form. arg1 is
        // 0 when the plug-in did not set it.
        String text = msg.obj == null ? null : String.valueOf(msg.obj);
        int code = msg.arg1;
        switch (msg.what) {
            // With no listener set, an answer is dropped rather than kept for a later setter;
            // every case except FIRST_RUN works this way.
            case LOGIN_SUCCESS:
                if (loginListener != null) {
                    // Missing Bundle entries read as null for the strings and 0 for account_type.
                    Bundle data = msg.getData();
                    loginListener.onLoginSuccess(data.getString("mode"), data.getString("account_name"),
                            data.getInt("account_type"), data.getString("open_id"), data.getString("access_token"));
                }
                break;
            case LOGOUT_SUCCESS:
                if (loginListener != null) loginListener.onLogoutSuccess();
                break;
            case LOGIN_ERROR:
                if (loginListener != null) loginListener.onError(code, text);
                break;
            case PAY_SUCCESS:
                if (payListener != null) payListener.onSuccess(code, text);
                break;
            case PAY_FAIL:
                if (payListener != null) payListener.onFail(code, text);
                break;
            case PAY_CANCEL:
                if (payListener != null) payListener.onCancel(code, text);
                break;
            case PAY_PROCESSING:
                if (payListener != null) payListener.onProcessing(code, text);
                break;
            case SENSOR_GRAVITY:
                if (sensorListener != null) sensorListener.onGravity(text);
                break;
            case SENSOR_GYROSCOPE:
                if (sensorListener != null) sensorListener.onGyroscope(text);
                break;
            case THIRD_LOGIN_SUCCESS:
                if (thirdLoginListener != null) thirdLoginListener.onSuccess(code, text);
                break;
            case THIRD_LOGIN_FAIL:
                if (thirdLoginListener != null) thirdLoginListener.onFail(code, text);
                break;
            case CREATE_ORDER_SUCCESS:
                if (createOrderListener != null) createOrderListener.onSuccess(code, text);
                break;
            case CREATE_ORDER_FAIL:
                if (createOrderListener != null) createOrderListener.onFail(code, text);
                break;
            case SIGN_SUCCESS:
                if (obtainSignListener != null) obtainSignListener.onSuccess(code, text);
                break;
            case SIGN_FAIL:
                if (obtainSignListener != null) obtainSignListener.onFail(code, text);
                break;
            case PHOTO_ALBUM_SUCCESS:
                if (photoAlbumListener != null) photoAlbumListener.onSuccess(text);
                break;
            case PHOTO_ALBUM_FAIL:
                if (photoAlbumListener != null) photoAlbumListener.onFail(text);
                break;
            case FIRST_RUN:
                // The answer is stored even with no listener, so setIsFirstRunListener can deliver
                // it later; FIRST_LOGIN below is not stored.
                firstRun = code == 1;
                if (isFirstRunListener != null) isFirstRunListener.onFirstRunNotify(firstRun);
                break;
            case FIRST_LOGIN:
                if (isFirstLoginListener != null) isFirstLoginListener.onFirstRunNotify(code == 1);
                break;
            case HOT_UPDATE:
                // The hot update and AB test texts are passed on unparsed.
                if (hotUpdateLoadListener != null) hotUpdateLoadListener.getHotUpdateConfigCallBack(text);
                break;
            case AB_TEST:
                if (abTestLoadListener != null) abTestLoadListener.getABTestVersionCallBack(text);
                break;
            case REAL_NAME_SUCCESS:
                if (isVerificationResultListener != null) isVerificationResultListener.onSuccess(text);
                break;
            case REAL_NAME_FAIL:
                // The verification fail listeners take the message first and the code second, the
                // reverse of the pay and login listeners.
                if (isVerificationResultListener != null) isVerificationResultListener.onFail(text, code);
                break;
            case VERIFICATION_INFO_SUCCESS:
                if (verificationInfoListener != null) verificationInfoListener.onSuccess(text);
                break;
            case VERIFICATION_INFO_FAIL:
                if (verificationInfoListener != null) verificationInfoListener.onFail(text, code);
                break;
            case VERIFY_SUCCESS:
                if (verificationResultListener != null) verificationResultListener.onSuccess(text);
                break;
            case VERIFY_FAIL:
                if (verificationResultListener != null) verificationResultListener.onFail(text, code);
                break;
            case THIRD_VERIFICATION_SUCCESS:
                if (thirdVerificationResultListener != null) thirdVerificationResultListener.onSuccess(text);
                break;
            case THIRD_VERIFICATION_FAIL:
                if (thirdVerificationResultListener != null) thirdVerificationResultListener.onFail(text, code);
                break;
            case ID_CARD_SUCCESS:
                if (idCardVerificationResultListener != null) idCardVerificationResultListener.onSuccess(text);
                break;
            case ID_CARD_FAIL:
                if (idCardVerificationResultListener != null) idCardVerificationResultListener.onFail(text, code);
                break;
            case PAY_RECORD:
                // The pay history JSON is passed on as text, and the listener parses it.
                if (payRecordListener != null) payRecordListener.get(text);
                break;
            default:
                // An unknown code is only logged at info level, and no listener is called.
                Log.i("LogUtils", "Initialization: unknown answer " + msg.what);
        }
    }

    /**
     * Sends an event straight to the event server, without the plug-in (before privacy consent).
     */
    public static void customEventNoPrivacy(Context context, int eventId, String eventParams) {
        // Bypasses LoadClass and loadState entirely.
        EventTracker.sendEvent(context, eventId, eventParams);
    }

    public static void setLoginListener(LoginListener listener) {
        // Each setter below replaces the single slot for its answers; passing null makes dispatch
        // drop them.
        loginListener = listener;
    }

    public static void setPayListener(PayListener listener) {
        payListener = listener;
    }

    public static void setSensorListener(SensorListener listener) {
        sensorListener = listener;
    }

    public static void setThirdLoginListener(ThirdLoginListener listener) {
        thirdLoginListener = listener;
    }

    public static void setCreateOrderListener(CreateOrderListener listener) {
        createOrderListener = listener;
    }

    public static void setObtainSignListener(ObtainSignListener listener) {
        obtainSignListener = listener;
    }

    public static void setPhotoAlbumListener(PhotoAlbumListener listener) {
        photoAlbumListener = listener;
    }

    /**
     * Hears the first-run answer, also when the plug-in gave it before this call.
     */
    public static void setIsFirstRunListener(IsFirstRunListener listener) {
        isFirstRunListener = listener;
        // A stored answer is delivered at once, so a listener set late still hears it; the
        // listener also receives any later FIRST_RUN message.
        if (firstRun != null) {
            listener.onFirstRunNotify(firstRun);
        }
    }

    public static void setIsFirstLoginListener(IsFirstRunListener listener) {
        // Unlike the first-run slot, no answer is kept here, so a FIRST_LOGIN sent before this
        // call is lost.
        isFirstLoginListener = listener;
    }

    public static void setHotUpdateConfigLoadListener(HotUpdateLoadListener listener) {
        hotUpdateLoadListener = listener;
    }

    public static void setABTestLoadListener(ABTestVersionLoadListener listener) {
        abTestLoadListener = listener;
    }

    public static void setIsVerificationResultListener(IsVerificationResultListener listener) {
        isVerificationResultListener = listener;
    }

    public static void setVerificationResultListener(VerificationResultListener listener) {
        verificationResultListener = listener;
    }

    public static void setThirdVerificationResultListener(ThirdVerificationResultListener listener) {
        thirdVerificationResultListener = listener;
    }

    public static void setIdCardVerificationResultListener(IdCardVerificationResultListener listener) {
        idCardVerificationResultListener = listener;
    }

    public static void setPayRecordListener(PayRecordListener listener) {
        payRecordListener = listener;
    }

    /**
     * The answer goes to this listener, not to the one of setIsVerificationResultListener.
     */
    public static void getVerificationInfo(IsVerificationResultListener listener) {
        // The slot is set before the request, so the answer posted to mainHandler finds it; a
        // second call replaces the first call's listener.
        verificationInfoListener = listener;
        LoadClass.getVerificationInfo();
    }

    public static void showLogin(Activity activity) {
        // The activity is stored before the call because LoadClass sets isShowLogin during the
        // call when the plug-in is not loaded. If the flag stays false, the call went through and
        // the reference is dropped. Example: before the load the flag turns true and the activity
        // is kept for replayPendingCalls; after the load the flag stays false and the activity is
        // cleared.
        loginActivity = activity;
        LoadClass.showLogin(activity);
        if (!isShowLogin) {
            loginActivity = null;
        }
    }

    public static void showPermissions(Activity activity) {
        // Same pattern as showLogin, with isShowPermissions.
        permissionsActivity = activity;
        LoadClass.showPermissions(activity);
        if (!isShowPermissions) {
            permissionsActivity = null;
        }
    }

    public static void onActivityCreate(Activity activity) {
        // Same pattern again; the replay passes this activity to LoadClass.onActivityCreate before
        // any other pending call.
        createActivity = activity;
        LoadClass.onActivityCreate(activity);
        if (!isRunOnCreate) {
            createActivity = null;
        }
    }

    public static void setFloatViewLocation(int location) {
        // The value is saved every time, so a second call before the load overwrites the first and
        // only the latest location is replayed.
        floatLocation = location;
        LoadClass.setFloatViewLocation(location);
    }

    public static void setFloatViewLocation(int location, int dx, int dy) {
        // All three values are replaced together, so the replay uses the latest set.
        floatLocationXY = location;
        floatDx = dx;
        floatDy = dy;
        LoadClass.setFloatViewLocation(location, dx, dy);
    }

    public static void accountAuthToGameTime() {
        LoadClass.accountAuth();
    }

    public static void logout() {
        LoadClass.logout();
    }

    public static String getPhoneNotchInfo() {
        // The value comes straight back from LoadClass instead of through mainHandler, as it also
        // does for getPhoneMessages.
        return LoadClass.getPhoneNotchInfo();
    }

    public static String getPhoneMessages() {
        return LoadClass.getPhoneMessages();
    }

    public static void onActivityResume() {
        LoadClass.onActivityResume();
    }

    public static void onActivityPause() {
        // Pause, stop, destroy and restart have no pending flag, so calls made before the load are
        // not replayed here.
        LoadClass.onActivityPause();
    }

    public static void onActivityStop() {
        LoadClass.onActivityStop();
    }

    public static void onActivityDestroy() {
        LoadClass.onActivityDestroy();
    }

    public static void onActivityRestart() {
        LoadClass.onActivityRestart();
    }

    public static void onPageStart(Activity activity, String pageName) {
        LoadClass.onPageStart(activity, pageName);
    }

    public static void onPageEnd() {
        LoadClass.onPageEnd();
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LoadClass.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        LoadClass.onActivityResult(requestCode, resultCode, data);
    }

    public static void startStep(Object... args) {
        // Each varargs method passes its array to LoadClass as it is, so callers must keep the
        // argument order the plug-in expects.
        LoadClass.startStep(args);
    }

    public static void finishStep(Object... args) {
        LoadClass.finishStep(args);
    }

    public static void startTask(Object... args) {
        LoadClass.startTask(args);
    }

    public static void processingTask(Object... args) {
        LoadClass.processingTask(args);
    }

    public static void finishTask(Object... args) {
        LoadClass.finishTask(args);
    }

    public static void roleLogin(Object... args) {
        LoadClass.roleLogin(args);
    }

    public static void roleRegister(Object... args) {
        LoadClass.roleRegister(args);
    }

    public static void payRequest(Object... args) {
        LoadClass.payRequest(args);
    }

    public static void paySuccess(Object... args) {
        LoadClass.paySuccess(args);
    }

    public static void payFail(Object... args) {
        LoadClass.payFail(args);
    }

    public static void payCancel(Object... args) {
        LoadClass.payCancel(args);
    }

    public static void alterCurrency(Object... args) {
        LoadClass.alterCurrency(args);
    }

    public static void postCrashLog(Object... args) {
        LoadClass.postCrashLog(args);
    }

    public static void postErrorLog(Object... args) {
        LoadClass.postErrorLog(args);
    }

    public static void operateFinal(Object... args) {
        LoadClass.operateFinal(args);
    }

    public static void customizeEvent(Object... args) {
        LoadClass.customizeEvent(args);
    }

    public static void adCustomizeEvent(Object... args) {
        LoadClass.adCustomizeEvent(args);
    }

    public static void customizeEventToALiYun(Object... args) {
        LoadClass.customizeEventToALiYun(args);
    }

    public static void goToWeb(String url, int isLandScape) {
        // Both web forms forward the url and the int orientation flag unchanged.
        LoadClass.goToWeb(url, isLandScape);
    }

    public static void goToWebDialog(String url, int isLandScape) {
        LoadClass.goToWebDialog(url, isLandScape);
    }

    public static void addThirdUser(int type, String userId, String nick, String userIcon, String nickName, String userUrl, String avatarUrl, String name) {
        // All eight user fields are forwarded unchanged, in this order.
        LoadClass.addThirdUser(type, userId, nick, userIcon, nickName, userUrl, avatarUrl, name);
    }

    public static void gotoMarket() {
        LoadClass.gotoMarket();
    }

    public static void startGravitySensor() {
        // sensorListener receives the SENSOR_GRAVITY and SENSOR_GYROSCOPE texts from dispatch, so
        // set it before starting a sensor to hear them.
        LoadClass.startGravitySensor();
    }

    public static void startGyroscopeSensor() {
        LoadClass.startGyroscopeSensor();
    }

    public static void startVibrate(long time) {
        LoadClass.startVibrate(time);
    }

    public static void restartApp() {
        LoadClass.restartApp();
    }

    public static void launchPurchase(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId,
                                      String roleId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String goodsName) {
        // The purchase forms differ only in cpOpenId and paymentType, and realCurrencyAmount goes
        // to LoadClass unchanged as an int. payListener is the slot for the PAY_ codes.
        LoadClass.launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, roleName, roleCreateTime, roleLevel, vipLevel, goodsName);
    }

    public static void launchPurchase(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId,
                                      String roleId, String cpOpenId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String goodsName) {
        LoadClass.launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, cpOpenId, roleName, roleCreateTime, roleLevel, vipLevel, goodsName);
    }

    public static void launchPurchase(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId,
                                      String roleId, String cpOpenId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String paymentType, String goodsName) {
        LoadClass.launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, cpOpenId, roleName, roleCreateTime, roleLevel, vipLevel, paymentType, goodsName);
    }

    public static void launchPurchase(String orderStr) {
        // Takes the whole order as one string instead of separate fields.
        LoadClass.launchPurchase(orderStr);
    }

    public static void toPay(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId,
                             String roleId, String cpOpenId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String goodsName) {
        LoadClass.toPay(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, cpOpenId, roleName, roleCreateTime, roleLevel, vipLevel, goodsName);
    }

    public static void launchPurchaseWithNotifyUrl(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId,
                                                   String roleId, String cpOpenId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String goodsName, String notifyUrl) {
        LoadClass.launchPurchaseWithNotifyUrl(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, cpOpenId, roleName, roleCreateTime, roleLevel, vipLevel, goodsName, notifyUrl);
    }

    public static void loginThirdAccount(String thirdUserInfo) {
        // thirdLoginListener is the slot for the THIRD_LOGIN_ answers.
        LoadClass.loginThirdAccount(thirdUserInfo);
    }

    public static void obtainSign(String signStr, String signType) {
        // obtainSignListener is the slot for SIGN_SUCCESS and SIGN_FAIL.
        LoadClass.obtainSign(signStr, signType);
    }

    public static void queryOrder(String orderId) {
        LoadClass.queryOrder(orderId);
    }

    public static void commonPayVerify(String orderInfo) {
        LoadClass.commonPayVerify(orderInfo);
    }

    public static void renewPostCommonPayVerify(String extraStr) {
        LoadClass.renewPostCommonPayVerify(extraStr);
    }

    public static void jumpPhotoAlbum() {
        // photoAlbumListener receives the PHOTO_ALBUM_ answers with text only and no code.
        LoadClass.jumpPhotoAlbum();
    }

    public static void initAliyunParameter(String endPoint, String accessKey, String accessKeySecret) {
        // The three values are forwarded unchanged and are not kept by this class.
        LoadClass.initAliyunParameter(endPoint, accessKey, accessKeySecret);
    }

    public static void sendAliyun(String project, String logstore, String topic, String source, String json) {
        LoadClass.sendAliyun(project, logstore, topic, source, json);
    }

    public static void getHotUpdateConfig(int gameVersionCode) {
        // The HOT_UPDATE text is dispatched to hotUpdateLoadListener, so set that listener first.
        LoadClass.getHotUpdateConfig(gameVersionCode);
    }

    public static void getABTestVersion() {
        // abTestLoadListener holds the AB_TEST text.
        LoadClass.getABTestVersion();
    }

    public static void showFloatView() {
        LoadClass.showFloatView();
    }

    public static void hiddenFloatView() {
        LoadClass.hiddenFloatView();
    }

    public static void startUserCenter() {
        LoadClass.startUserCenter();
    }

    public static void setLogFileEnable(boolean enable, int maxSize) {
        LoadClass.setLogFileEnable(enable, maxSize);
    }

    public static void bindO7UID(String uid) {
        LoadClass.bindO7UID(uid);
    }

    public static void isRealNameVerification() {
        // REAL_NAME_ answers go to isVerificationResultListener, so set it before this call.
        LoadClass.isRealNameVerification();
    }

    public static void startVerifyActivity() {
        // VERIFY_ answers go to verificationResultListener.
        LoadClass.startVerifyActivity();
    }

    public static void thirdVerificationInfo(int age) {
        // thirdVerificationResultListener holds the THIRD_VERIFICATION_ answers.
        LoadClass.thirdVerificationInfo(age);
    }

    public static void thirdVerificationPi(String pi) {
        LoadClass.thirdVerificationPi(pi);
    }

    public static void IdCardVerification(String realName, String idCardNo) {
        LoadClass.IdCardVerification(realName, idCardNo);
    }

    public static void IdCardVerification(String realName, String idCardNo, int hasWeChatSign) {
        // This form adds an int flag that is forwarded as it is; idCardVerificationResultListener
        // holds the ID_CARD_ answers.
        LoadClass.IdCardVerification(realName, idCardNo, hasWeChatSign);
    }

    public static void getBehaviourJump() {
        LoadClass.getBehaviourJump();
    }

    public static void getPayRecord() {
        // payRecordListener receives the PAY_RECORD JSON as text; setting it before this call
        // keeps the answer from being dropped.
        LoadClass.getPayRecord();
    }

    public static void addPayRecord(String orderId, int type, String payoff, String freeName, String areaId, String areaName, String roleId, String roleName) {
        // All eight values are forwarded unchanged, and none is stored here.
        LoadClass.addPayRecord(orderId, type, payoff, freeName, areaId, areaName, roleId, roleName);
    }
}
