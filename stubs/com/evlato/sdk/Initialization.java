// Stand-in for the evlato SDK's static facade as the overseas build links it directly
// (UserCenterSdk=foreign): the same core as the plug-in (TrackSdk), answering on this class's
// own handler to the listeners set here.
package com.evlato.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evlato.sdk.oauth.LoginListener;
import com.quanorix.firebaselib.event.GameFriendsProvider;
import com.quanorix.listener.ABTestVersionLoadListener;
import com.quanorix.listener.ThirdLoginListener;

import java.util.Arrays;
import java.util.LinkedList;

public class Initialization {
    private static LoginListener loginListener;
    private static PayListener payListener;
    private static ThirdLoginListener thirdLoginListener;
    private static CreateOrderListener createOrderListener;
    private static ABTestVersionLoadListener abTestLoadListener;
    private static SubscribeListener subscribeListener;
    private static ProductQueryListener productQueryListener;

    private static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String text = msg.obj == null ? null : String.valueOf(msg.obj);
            switch (msg.what) {
                case TrackSdk.LOGIN_SUCCESS:
                    Bundle data = msg.getData();
                    if (loginListener != null) loginListener.onLoginSuccess(data.getString("mode"), data.getString("account_name"),
                            data.getInt("account_type"), data.getString("open_id"), data.getString("access_token"), "");
                    break;
                case TrackSdk.LOGOUT_SUCCESS:
                    if (loginListener != null) loginListener.onLogoutSuccess();
                    break;
                case TrackSdk.LOGIN_ERROR:
                    if (loginListener != null) loginListener.onError(msg.arg1, text);
                    break;
                case TrackSdk.PAY_SUCCESS:
                    if (payListener != null) payListener.onSuccess(msg.arg1, text);
                    break;
                case TrackSdk.PAY_FAIL:
                    if (payListener != null) payListener.onFail(msg.arg1, text);
                    break;
                case TrackSdk.THIRD_LOGIN_SUCCESS:
                    if (thirdLoginListener != null) thirdLoginListener.onSuccess(msg.arg1, text);
                    break;
                case TrackSdk.THIRD_LOGIN_FAIL:
                    if (thirdLoginListener != null) thirdLoginListener.onFail(msg.arg1, text);
                    break;
                case TrackSdk.CREATE_ORDER_SUCCESS:
                    if (createOrderListener != null) createOrderListener.onSuccess(msg.arg1, text);
                    break;
                case TrackSdk.CREATE_ORDER_FAIL:
                    if (createOrderListener != null) createOrderListener.onFail(msg.arg1, text);
                    break;
                case TrackSdk.AB_TEST:
                    if (abTestLoadListener != null) abTestLoadListener.getABTestVersionCallBack(text);
                    break;
                default:
                    break;
            }
        }
    };

    private interface Call {
        void on(TrackSdk sdk);
    }

    /** Runs the call once init has run; before that it is dropped. */
    private static void with(Call call) {
        if (TrackSdk.sInstance != null) {
            call.on(TrackSdk.sInstance);
        }
    }

    private static void event(String name, Object... args) {
        TrackSdk.record(name + " " + Arrays.asList(args));
    }

    public static void init(Context context) {
        TrackSdk.init(context, handler);
    }

    public static void setLoginListener(LoginListener listener) {
        loginListener = listener;
    }

    public static void setPayListener(PayListener listener) {
        payListener = listener;
    }

    public static void setThirdLoginListener(ThirdLoginListener listener) {
        thirdLoginListener = listener;
    }

    public static void setCreateOrderListener(CreateOrderListener listener) {
        createOrderListener = listener;
    }

    public static void setABTestLoadListener(ABTestVersionLoadListener listener) {
        abTestLoadListener = listener;
    }

    public static void setSubscribeListener(SubscribeListener listener) {
        subscribeListener = listener;
    }

    public static void setProductQueryListener(ProductQueryListener listener) {
        productQueryListener = listener;
    }

    public static void showLogin(final Activity activity) {
        with(sdk -> TrackSdk.showLogin(activity));
    }

    public static void showPermissions(final Activity activity) {
        with(sdk -> TrackSdk.requestPermissions(activity));
    }

    public static String getPhoneMessages() {
        return TrackSdk.sInstance == null ? "" : TrackSdk.getPhoneMessages();
    }

    public static String getPhoneNotchInfo() {
        return TrackSdk.sInstance == null ? "" : TrackSdk.getPhoneNotchInfo();
    }

    public static void logout() {
        with(TrackSdk::logout);
    }

    public static void loginThirdAccount(String json) {
        with(sdk -> sdk.loginThirdAccount(json));
    }

    public static void launchPurchase(String iapId, String cpOrderId, String extraParams, int amount, String currency, int serverId,
                                      String roleId, String cpOpenId, String roleName, int roleCreateTime, int roleLevel, int vipLevel,
                                      String paymentType, String goodsName) {
        with(sdk -> sdk.launchPurchase(iapId, cpOrderId, extraParams, amount, currency, serverId, roleId, cpOpenId, roleName,
                roleCreateTime, roleLevel, vipLevel, paymentType, goodsName));
    }

    public static void queryOrder(String orderId) {
        with(sdk -> sdk.queryOrder(orderId));
    }

    public static void commonPayVerify(String orderInfo) {
        with(sdk -> sdk.commonPayVerify(orderInfo));
    }

    public static void getABTestVersion() {
        with(TrackSdk::getABTestVersion);
    }

    public static void accountAuthToGameTime() {
        with(TrackSdk::accountAuthEnd);
    }

    public static void goToWeb(String url, int isLandScape) {
        with(sdk -> sdk.goToWeb(url, isLandScape));
    }

    public static void restartApp() {
        with(TrackSdk::restartApp);
    }

    public static void onActivityCreate(Activity activity) {
        with(sdk -> sdk.onActivityCreate(activity));
    }

    public static void onActivityResume() {
        with(TrackSdk::onActivityResume);
    }

    public static void onActivityPause() {
        with(TrackSdk::onActivityPause);
    }

    public static void onActivityStop() {
        with(TrackSdk::onActivityStop);
    }

    public static void onActivityRestart() {
        with(TrackSdk::onActivityRestart);
    }

    public static void onActivityDestroy() {
        with(TrackSdk::onActivityDestroy);
    }

    public static void onPageStart(Activity activity, String pageName) {
        TrackGA.onPageStart(activity.getApplicationContext(), pageName);
    }

    public static void onPageEnd() {
        TrackGA.onPageEnd();
    }

    public static void initAliyunParameter(String type, String accessKeyId, String accessKeySecret) {
        with(sdk -> sdk.initAliyunParameter(type, accessKeyId, accessKeySecret));
    }

    public static void sendAliyun(String pw, String param1, String param2, String param3, String param4) {
        with(sdk -> sdk.sendAliyun(pw, param1, param2, param3, param4));
    }

    public static void showFloatView() {
        with(TrackSdk::showFloatView);
    }

    public static void hiddenFloatView() {
        with(TrackSdk::hiddenFloatView);
    }

    public static void startUserCenter() {
        with(TrackSdk::startUserCenter);
    }

    public static void roleLogin(Object... args) {
        event("roleLogin", args);
    }

    public static void roleRegister(Object... args) {
        event("roleRegister", args);
    }

    public static void payFail(Object... args) {
        event("payFail", args);
    }

    public static void alterCurrency(Object... args) {
        event("alterCurrency", args);
    }

    public static void startStep(Object... args) {
        event("startStep", args);
    }

    public static void finishStep(Object... args) {
        event("finishStep", args);
    }

    public static void startTask(Object... args) {
        event("startTask", args);
    }

    public static void processingTask(Object... args) {
        event("processingTask", args);
    }

    public static void finishTask(Object... args) {
        event("finishTask", args);
    }

    public static void postCrashLog(Object... args) {
        event("postCrashLog", args);
    }

    public static void postErrorLog(Object... args) {
        event("postErrorLog", args);
    }

    public static void operateFinal(Object... args) {
        event("operateFinal", args);
    }

    public static void customizeEvent(Object... args) {
        with(sdk -> sdk.customizeEvent(new LinkedList<>(Arrays.asList(args))));
    }

    public static void adCustomizeEvent(Object... args) {
        LinkedList<Object> list = new LinkedList<>(Arrays.asList(args));
        list.add("ad");
        with(sdk -> sdk.customizeEvent(list));
    }

    public static void logEvent(String name) {
        event("logEvent", name);
    }

    public static void logPurchase(double amount, String currency) {
        event("logPurchase", amount, currency);
    }

    public static void logAchievedLevelEvent(String level) {
        event("logAchievedLevelEvent", level);
    }

    public static void logCompletedTutorialEvent(String tutorialId, boolean completed) {
        event("logCompletedTutorialEvent", tutorialId, completed);
    }

    public static void logPurchasedEvent(String productName, int count, String category, String productId, String currency, double cost) {
        event("logPurchasedEvent", productName, count, category, productId, currency, cost);
    }

    public static void logJoinGroupEvent(String group, String userRole, String userLevel) {
        event("logJoinGroupEvent", group, userRole, userLevel);
    }

    public static void logCreateGroupEvent(String group, String userRole, String userLevel, String cipher) {
        event("logCreateGroupEvent", group, userRole, userLevel, cipher);
    }

    public static void uploadAppsFlyerId(String appsFlyerId) {
        event("uploadAppsFlyerId", appsFlyerId);
    }

    /** No social graph is reachable here: the list is empty. */
    public static void getFriends(GameFriendsProvider.OnGameFriendsListener listener) {
        handler.post(() -> listener.onCompleted("{\"data\":[]}"));
    }

    /** No store is reachable here: the account has no subscriptions of the type. */
    public static void querySubscriptionList(String type) {
        handler.post(() -> {
            if (subscribeListener != null) subscribeListener.getSubscriptionList("{\"type\":\"" + type + "\",\"data\":[]}");
        });
    }

    /** No store is reachable here: no products are listed. */
    public static void queryProductList() {
        handler.post(() -> {
            if (productQueryListener != null) productQueryListener.getProductList("{\"data\":[]}");
        });
    }
}
