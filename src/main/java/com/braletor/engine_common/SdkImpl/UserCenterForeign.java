/*
 * Connects the engine's user-center, share, lifecycle and analytics interfaces to the static APIs
 * of Initialization and FirebaseShare through one lazily created singleton. When the instance is
 * built it reads the UserCenterSdk config key once and sets sdkWorked, and most methods forward
 * only when that flag is true. When the flag is false those methods return with no effect, except
 * the two string getters, which return an empty string. Listener setters wrap each engine listener
 * in the library's own listener type, so library callbacks flow back to the engine with their
 * arguments unchanged. initAliyunParameter, sendAliyun, getABTestVersion and
 * setABTestVersionLoadListener call Initialization whatever the flag.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.braletor.engine_common.listener.IABTestVersionLoadListener;
import com.braletor.engine_common.listener.ICreateOrderListener;
import com.braletor.engine_common.listener.IFacebook;
import com.braletor.engine_common.listener.IGameFriendsListener;
import com.braletor.engine_common.listener.IHotUpdateLoadListener;
import com.braletor.engine_common.listener.IIdCardVerificationResultListener;
import com.braletor.engine_common.listener.IIsFirstRunListener;
import com.braletor.engine_common.listener.IIsVerificationResultListener;
import com.braletor.engine_common.listener.ILifeCycle;
import com.braletor.engine_common.listener.ILoaderLister;
import com.braletor.engine_common.listener.ILoginListener;
import com.braletor.engine_common.listener.IObtainSignListener;
import com.braletor.engine_common.listener.IPayListener;
import com.braletor.engine_common.listener.IPhotoAlbumListener;
import com.braletor.engine_common.listener.IProductQueryListener;
import com.braletor.engine_common.listener.ISensorListener;
import com.braletor.engine_common.listener.IShareListener;
import com.braletor.engine_common.listener.ISubscribeListener;
import com.braletor.engine_common.listener.IThirdLoginListener;
import com.braletor.engine_common.listener.IThirdVerificationResultListener;
import com.braletor.engine_common.listener.IUserCenter;
import com.braletor.engine_common.listener.IUserCenterShare;
import com.braletor.engine_common.listener.IVerificationResultListener;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;
import com.quanorix.firebaselib.event.GameFriendsProvider;
import com.quanorix.firebaselib.listener.ShareListener;
import com.quanorix.firebaselib.share.FirebaseShare;
import com.quanorix.listener.ABTestVersionLoadListener;
import com.quanorix.listener.ThirdLoginListener;
import com.evlato.sdk.CreateOrderListener;
import com.evlato.sdk.Initialization;
import com.evlato.sdk.PayListener;
import com.evlato.sdk.ProductQueryListener;
import com.evlato.sdk.SubscribeListener;
import com.evlato.sdk.oauth.LoginListener;

/**
 * One instance serves as user center, lifecycle observer, share handler and event logger for the
 * four interfaces it implements. The constructor is private, so getInstance is the only way to
 * obtain that instance.
 */
public class UserCenterForeign implements IUserCenter, ILifeCycle, IUserCenterShare, IFacebook {

    /**
     * Volatile so the unsynchronized read in getInstance sees a fully constructed object published
     * by another thread. It stays null until the first getInstance call.
     */
    private static volatile UserCenterForeign userCenter = null;
    /**
     * These are the values the constructor's switch recognises. Only FOREIGH enables forwarding;
     * LOCAL and FALSE give the same result as any unrecognised value.
     */
    private static final String LOCAL = "local";
    private static final String FOREIGH = "foreign";
    private static final String FALSE = "false";
    // true only when the configured user center is "foreign"
    private boolean sdkWorked;
    /**
     * The field initializer runs before the constructor body, so the switch below already sees
     * this value. It is read once, when the single instance is created, so a later config change
     * never changes sdkWorked.
     */
    private String userCenterSdk = SdkConfig.getInstance().getKey("UserCenterSdk");


    /**
     * Private, so only getInstance can call it, and it runs at most once per class loader. Its one
     * job is to fix sdkWorked for the life of the process.
     */
    private UserCenterForeign() {
        LogUtils.d("UserCenterForeign--userCenterSdk:" + userCenterSdk);
        // A String switch compares with equals, so matching is exact and case-sensitive. For
        // example, "foreign" sets true, while "Foreign", "local", "false" or an unlisted value all
        // set false. A null config value would make this switch throw NullPointerException, so the
        // key must be present.
        switch (userCenterSdk) {
            case LOCAL:
                sdkWorked = false;
                break;
            case FOREIGH:
                sdkWorked = true;
                break;
            case FALSE:
                sdkWorked = false;
                break;
            default:
                sdkWorked = false;
                break;
        }
        LogUtils.d("UserCenterForeign--sdkWorked:" + sdkWorked);
    }

    /**
     * Double-checked locking. The outer check skips the lock once the instance exists. The inner
     * check, made while holding the class lock, stops two threads that both saw null from each
     * creating an instance.
     */
    public static UserCenterForeign getInstance() {
        if (userCenter == null) {
            synchronized (UserCenterForeign.class) {
                if (userCenter == null) {
                    userCenter = new UserCenterForeign();
                }
            }
        }
        return userCenter;
    }

    @Override
    public void init(Context context) {
        // When disabled, the library is never initialised, which keeps it consistent with every
        // other gated method also doing nothing.
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--init");
            Initialization.init(context);
        }
    }

    @Override
    public void setLoaderListener(ILoaderLister iLoaderLister) {
        // Reports success at once, on the caller's thread, without loading anything. When disabled
        // the listener is never called, so a caller waiting on it gets no callback in that mode.
        // When enabled, a null listener throws here.
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--setLoaderListener");
            iLoaderLister.onSuccess();
        }
    }

    @Override
    public void showLogin(Activity activity) {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--showLogin");
            Initialization.showLogin(activity);
        }
    }

    @Override
    public void showPermissions(Activity activity) {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--showPermissions");
            Initialization.showPermissions(activity);
        }
    }

    @Override
    public String getPhoneMessages() {
        // Callers get an empty string rather than null when disabled. getPhoneNotchInfo follows
        // the same rule.
        if (!sdkWorked) {
            return "";
        }
        return Initialization.getPhoneMessages();
    }

    @Override
    public void roleLogin(Object... objects) {
        // The varargs array goes to the library unchanged, and this class gives no meaning to its
        // positions. roleRegister, the step, task, log and event methods below pass their arrays
        // on the same way.
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--roleLogin");
            Initialization.roleLogin(objects);
        }
    }

    @Override
    public void roleRegister(Object... objects) {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--roleRegister");
            Initialization.roleRegister(objects);
        }
    }

    @Override
    public void shareInit(Activity activity) {
        // Share calls use FirebaseShare, not Initialization, and this hands it the Activity. The
        // share methods that follow forward to the same static class under the same flag.
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--shareInit");
            FirebaseShare.init(activity);
        }
    }

    @Override
    public void googleShare(String title, String message, String imagePath) {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--googleShare");
            FirebaseShare.googleShare(title, message, imagePath);
        }
    }

    /**
     * This two-argument overload logs "facebookShare2" and the one-argument overload below logs
     * "facebookShare1", which tells them apart in the log.
     */
    @Override
    public void facebookShare(String title, String imagePath) {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--facebookShare2");
            FirebaseShare.facebookShare(title, imagePath);
        }
    }

    @Override
    public void facebookShare(String localpath) {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--facebookShare1");
            FirebaseShare.facebookShare(localpath);
        }
    }

    @Override
    public void twitterShare(String title, String quoteUrl, String summary) {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--twitterShare");
            FirebaseShare.twitterShare(title, quoteUrl, summary);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // This three-argument onActivityResult is the one that passes request code, result code
        // and Intent on to FirebaseShare. The no-argument lifecycle onActivityResult further down
        // does nothing, so the host has to call this overload to deliver share results.
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--onActivityResult3");
            FirebaseShare.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void unregisterBroadrecevicer() {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--unregisterBroadrecevicer");
            FirebaseShare.unregisterBroadrecevicer();
        }
    }

    @Override
    public void setOnShareListener(final IShareListener iShareListener) {
        // The listener is not null-checked. Each adapter callback calls it directly, so it must be
        // non-null whenever the library reports an outcome.
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--setOnShareListener");
            // The adapter maps the library's success, cancel and error callbacks one to one onto
            // the engine listener. Each writes a log line first.
            FirebaseShare.setOnShareListener(new ShareListener() {
                @Override
                public void onSuccess() {
                    LogUtils.d("UserCenterForeign--onSuccess");
                    iShareListener.onSuccess();
                }

                @Override
                public void onCancel() {
                    LogUtils.d("UserCenterForeign--onCancel");
                    iShareListener.onCancel();
                }

                @Override
                public void onError() {
                    LogUtils.d("UserCenterForeign--onError");
                    iShareListener.onError();
                }
            });

        }
    }

    @Override
    public void payRequest(Object... objects) {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--gamePayRequest");
        }
    }

    @Override
    public void paySuccess(Object... objects) {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--paySuccess");
        }
    }

    @Override
    public void payFail(Object... objects) {
        // Of payRequest, paySuccess, payFail and payCancel, only this one passes its arguments to
        // Initialization. The other three only write a log line when enabled.
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--payFail");
            Initialization.payFail(objects);
        }
    }

    @Override
    public void payCancel(Object... objects) {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--payCancel");
        }
    }

    @Override
    public void alterCurrency(Object... objects) {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--alterCurrency");
            Initialization.alterCurrency(objects);
        }
    }

    @Override
    public void setLoginListener(final ILoginListener iloginListener) {
        // The wrapped listener is captured by the anonymous class, and it is not null-checked. A
        // null listener throws as soon as a login, logout or error callback fires.
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--setLoginListener");
            Initialization.setLoginListener(new LoginListener() {
                @Override
                public void onLoginSuccess(String account, String jkGameId, int saveExtStrFlag, String userName, String iconPath, String jkExtInfo) {
                    LogUtils.d("UserCenterForeign--onLoginSuccess");
                    iloginListener.onLoginSuccess(account, jkGameId, saveExtStrFlag, userName, iconPath, jkExtInfo);
                }

                @Override
                public void onLogoutSuccess() {
                    LogUtils.d("UserCenterForeign--onLogoutSuccess");
                    iloginListener.onLogoutSuccess();
                }

                @Override
                public void onError(int msgCode, String msg) {
                    LogUtils.d("UserCenterForeign--onError");
                    iloginListener.onError(msgCode, msg);
                }
            });
        }
    }

    @Override
    public void setPayListener(final IPayListener iPayListener) {
        if (sdkWorked) {
            // A null listener is skipped, so nothing is registered with Initialization in that
            // case. The caller's listener is captured by the adapter below.
            if (iPayListener != null) {
                LogUtils.d("UserCenterForeign--setPayListener");
                Initialization.setPayListener(new PayListener() {
                    // Success, fail, cancel and processing each pass result_code and order_id
                    // through untouched. The engine therefore sees exactly the codes the library
                    // produced.
                    @Override
                    public void onSuccess(int result_code, String order_id) {
                        iPayListener.onSuccess(result_code, order_id);
                    }

                    @Override
                    public void onFail(int result_code, String order_id) {
                        iPayListener.onFail(result_code, order_id);
                    }

                    @Override
                    public void onCancel(int result_code, String order_id) {
                        iPayListener.onCancel(result_code, order_id);
                    }

                    @Override
                    public void onProcessing(int result_code, String order_id) {
                        iPayListener.onProcessing(result_code, order_id);
                    }
                });
            }
        }
    }

    @Override
    public String getPhoneNotchInfo() {
        if (!sdkWorked) {
            return "";
        }
        return Initialization.getPhoneNotchInfo();
    }

    @Override
    public void logout() {
        if (sdkWorked) {
            Initialization.logout();
        }
    }

    @Override
    public void stepStart(Object... objects) {
        // The engine and library names differ here. stepStart calls startStep, and stepEnd calls
        // finishStep.
        if (sdkWorked) {
            Initialization.startStep(objects);
        }
    }

    @Override
    public void stepEnd(Object... objects) {
        if (sdkWorked) {
            Initialization.finishStep(objects);
        }
    }

    @Override
    public void accountAuthToGameTime() {
        if (sdkWorked) {
            Initialization.accountAuthToGameTime();
        }
    }

    @Override
    public void taskStart(Object... objects) {
        if (sdkWorked) {
            // taskStart, taskProcessing and taskFinish map to startTask, processingTask and
            // finishTask.
            Initialization.startTask(objects);
        }
    }

    @Override
    public void taskProcessing(Object... objects) {
        if (sdkWorked) {
            Initialization.processingTask(objects);
        }
    }

    @Override
    public void taskFinish(Object... objects) {
        if (sdkWorked) {
            Initialization.finishTask(objects);
        }
    }

    @Override
    public void postCrashLog(Object... objects) {
        if (sdkWorked) {
            Initialization.postCrashLog(objects);
        }
    }

    @Override
    public void postErrorLog(Object... objects) {
        if (sdkWorked) {
            Initialization.postErrorLog(objects);
        }
    }

    @Override
    public void operateFinal(Object... objects) {
        if (sdkWorked) {
            Initialization.operateFinal(objects);
        }
    }

    @Override
    public void goToWeb(String url, int onlineParam) {
        if (sdkWorked) {
            // The url and onlineParam go through without checks here, so empty or null values
            // reach the library as given.
            Initialization.goToWeb(url, onlineParam);
        }
    }

    @Override
    public void customizeEvent(Object... objects) {
        if (sdkWorked) {
            Initialization.customizeEvent(objects);
        }
    }

    @Override
    public void adCustomizeEvent(Object... objects) {
        if (sdkWorked) {
            Initialization.adCustomizeEvent(objects);
        }
    }

    @Override
    public void customizeEventToALiYun(Object... objects) {

    }

    @Override
    public void addThirdUser(int accountType, String accountName, String pwd, String accessToken, String openid, String tokenType, String nickName, String jkExtInfo) {
        if (!sdkWorked) {
        }
    }

    @Override
    public void gotoMarket() {
        if (!sdkWorked) {
        }
    }

    @Override
    public void setSensorListener(ISensorListener iSensorListener) {
        if (!sdkWorked) {
        }
    }

    @Override
    public void startGravitySensor() {
        if (!sdkWorked) {
        }
    }

    @Override
    public void startGyroscopeSensor() {
        if (!sdkWorked) {
        }
    }

    @Override
    public void startVibrate(long mills) {
        if (!sdkWorked) {
        }
    }

    @Override
    public void launchPurchase(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId, String roleId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String goodsName) {
        LogUtils.i("UserCenterForeign--launchPurchase  not use");
        if (!sdkWorked) {
        }
    }

    @Override
    public void restartApp() {
        // Forwarded only when enabled. When disabled, calling this has no effect at all.
        if (sdkWorked) {
            Initialization.restartApp();
        }
    }

    @Override
    public void onCreate(Activity activity) {
        // Passes the Activity so the library can track it from creation. The remaining lifecycle
        // callbacks here take no Activity.
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--onCreate");
            Initialization.onActivityCreate(activity);
        }
    }

    @Override
    public void onStart() {
        if (!sdkWorked) {
        }
    }

    @Override
    public void onResume(Activity activity) {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--onResume");
            // Activity resume is reported first, then a page start named by getLocalClassName,
            // which is the class name relative to the app package.
            Initialization.onActivityResume();
            // For an Activity com.app.ui.MainActivity in package com.app, the page name is
            // "ui.MainActivity". onPause ends the page without a name, so each start pairs with
            // the next end.
            Initialization.onPageStart(activity,activity.getLocalClassName());
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returns false whatever the flag. This component therefore never reports the back press
        // as handled, and the host keeps its default behaviour.
        return false;
    }

    @Override
    public void onActivityResult() {

    }

    @Override
    public void onSaveInstanceState() {

    }

    @Override
    public void onNewIntent() {

    }

    @Override
    public void onPause(Activity activity) {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--onPause");
            // This reverses onResume's pair: the pause is reported, then the page opened in
            // onResume is closed.
            Initialization.onActivityPause();
            Initialization.onPageEnd();
        }
    }

    @Override
    public void onStop() {
        // onStop, onRestart and onDestroy each forward one matching library call. The no-argument
        // onStart does nothing.
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--onStop");
            Initialization.onActivityStop();
        }
    }

    @Override
    public void onRestart() {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--onRestart");
            Initialization.onActivityRestart();
        }
    }

    @Override
    public void onDestroy() {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--onDestroy");
            Initialization.onActivityDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void logEvent(String event) {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--logEvent");
            Initialization.logEvent(event);
        }
    }

    @Override
    public void logPurchase(double amount, String currency) {
        // amount is a double in the given currency, for example 0.99 with "USD". It is forwarded
        // as is, and the log line reuses the logEvent tag.
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--logEvent");
            Initialization.logPurchase(amount, currency);
        }
    }

    @Override
    public void getFriendList(final IGameFriendsListener iGameFriendsListener) {
        // The request is sent even when the listener is null. In that case the result is only
        // logged, because each callback checks the listener before using it.
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--getFriendList");
            // Results arrive later through this adapter, not as a return value. friendsList and
            // error are strings passed through unchanged.
            Initialization.getFriends(new GameFriendsProvider.OnGameFriendsListener() {
                @Override
                public void onCompleted(String friendsList) {
                    LogUtils.d("UserCenterForeign--getFriendList" + "--onCompleted");
                    if (iGameFriendsListener != null) {
                        iGameFriendsListener.onCompleted(friendsList);
                    }
                }

                @Override
                public void onError(String error) {
                    LogUtils.d("UserCenterForeign--getFriendList" + "--onError");
                    if (iGameFriendsListener != null) {
                        iGameFriendsListener.onError(error);
                    }
                }
            });
        }
    }

    @Override
    public void logAchievedLevelEvent(String levelValue) {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--logAchievedLevelEvent");
            Initialization.logAchievedLevelEvent(levelValue);
        }
    }

    @Override
    public void logCompletedTutorialEvent(String tutorialId, boolean completed) {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--logCompletedTutorialEvent");
            Initialization.logCompletedTutorialEvent(tutorialId, completed);
        }
    }

    /**
     * Forwards name, item count, category, product id, currency and cost in that order, for
     * example cost 4.99 with currency "EUR".
     */
    @Override
    public void logPurchasedEvent(String productName, int itemTotalNum, String categoryName, String productId, String currency, double cost) {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--logPurchasedEvent");
            Initialization.logPurchasedEvent(productName, itemTotalNum, categoryName, productId, currency, cost);
        }
    }

    @Override
    public void logJoinGroupEvent(String group, String userRole, String userLevel) {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--logJoinGroupEvent");
            Initialization.logJoinGroupEvent(group, userRole, userLevel);
        }
    }

    @Override
    public void logCreateGroupEvent(String group, String userRole, String userLevel, String cipher) {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--logCreateGroupEvent");
            Initialization.logCreateGroupEvent(group, userRole, userLevel, cipher);
        }
    }

    @Override
    public void setThirdLoginListener(final IThirdLoginListener listener) {
        if (sdkWorked) {
            // The log line is written before the null check, so a null listener still produces it
            // but registers nothing.
            LogUtils.d("UserCenterForeign--setThirdLoginListener");
            if (listener == null) {
                return;
            }
            // Both outcomes pass resultCode and jkExtInfo through unchanged to the captured engine
            // listener.
            Initialization.setThirdLoginListener(new ThirdLoginListener() {
                @Override
                public void onSuccess(int resultCode, String jkExtInfo) {
                    listener.onSuccess(resultCode, jkExtInfo);
                }

                @Override
                public void onFail(int resultCode, String jkExtInfo) {
                    listener.onFail(resultCode, jkExtInfo);
                }
            });
        }
    }

    @Override
    public void setCreateOrderListener(final ICreateOrderListener listener) {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--setCreateOrderListener");
            // Same null rule as setThirdLoginListener: a null listener returns before anything is
            // registered with Initialization.
            if (listener == null) {
                return;
            }
            // Order creation reports only success or failure, each carrying result_code and
            // order_id.
            Initialization.setCreateOrderListener(new CreateOrderListener() {
                @Override
                public void onSuccess(int result_code, String order_id) {
                    listener.onSuccess(result_code, order_id);
                }

                @Override
                public void onFail(int result_code, String order_id) {
                    listener.onFail(result_code, order_id);
                }
            });
        }
    }

    @Override
    public void setObtainSignListener(final IObtainSignListener listener) {

    }

    @Override
    public void loginThirdAccount(String jkExtInfo) {
        // jkExtInfo is forwarded as a single opaque string, and this class does not parse it.
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--loginThirdAccount");
            Initialization.loginThirdAccount(jkExtInfo);
        }
    }

    @Override
    public void launchPurchase(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId, String roleId, String cpOpenId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String paymentType, String goodsName) {
        // Of the four launchPurchase overloads, only this one, which takes both cpOpenId and
        // paymentType, reaches Initialization. All fourteen arguments pass in the same order.
        if (sdkWorked) {
            LogUtils.i("UserCenterForeign--launchPurchase  has paymentType");
            Initialization.launchPurchase(iapId,cpOrderId,extraParams,realCurrencyAmount,realCurrencyType,serverId,roleId,cpOpenId,roleName,roleCreateTime,roleLevel,vipLevel,paymentType,goodsName);
        }
    }

    @Override
    public void launchPurchase(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId, String roleId, String cpOpenId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String goodsName) {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--launchPurchase");
        }
    }

    @Override
    public void launchPurchase(String extraJson) {

    }

    @Override
    public void obtainSign(String data, String algorithm) {

    }

    @Override
    public void queryOrder(String orderid) {
        // The order id is forwarded without checking, so null or empty ids reach the library as
        // given.
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--queryOrder");
            Initialization.queryOrder(orderid);
        }
    }

    @Override
    public void commonPayVerify(String commonPayVerifyInfo) {
        // The verification info string goes to the library unchanged. This class sends no result
        // back for it.
        if (sdkWorked) {
            LogUtils.i("UserCenterForeign--commonPayVerify");
            Initialization.commonPayVerify(commonPayVerifyInfo);
        }
    }

    @Override
    public void renewPostCommonPayVerify(String renewPostCommonPayVerifyInfo) {

    }

    @Override
    public void setPhotoAlbumListener(IPhotoAlbumListener listener) {

    }

    @Override
    public void jumpPhotoAlbum() {

    }

    @Override
    public void setFloatViewLocation(int direction) {

    }

    @Override
    public void setFloatViewLocation(int direction, int top, int bottom) {

    }

    @Override
    public void setIsFirstRunListener(IIsFirstRunListener listener) {

    }

    @Override
    public void initAliyunParameter(String endPoint, String accessKey, String accessKeySecret) {
        // Not gated by sdkWorked, so these parameters reach Initialization whether or not the user
        // center is "foreign".
        LogUtils.d("UserCenterForeign--initAliyunParameter");
        Initialization.initAliyunParameter(endPoint, accessKey, accessKeySecret);
    }

    @Override
    public void sendAliyun(String projectName, String logStore, String topic, String source, String logContent) {
        // Also not gated. Each call forwards the five strings directly, with no check that
        // initAliyunParameter ran first.
        LogUtils.d("UserCenterForeign--sendAliyun");
        Initialization.sendAliyun(projectName, logStore, topic, source, logContent);
    }

    @Override
    public void getHotUpdateConfig(int gameId) {

    }

    @Override
    public void setHotUpdateLoadListener(IHotUpdateLoadListener listener) {

    }

    @Override
    public void getABTestVersion() {
        // Not gated, and it returns nothing. In this class the version reaches the engine only
        // through the adapter registered by setABTestVersionLoadListener.
        LogUtils.d("UserCenterForeign--getHotUpdateConfig");
        Initialization.getABTestVersion();
    }

    @Override
    public void setABTestVersionLoadListener(final IABTestVersionLoadListener listener) {
        // Registered whatever the flag, and the listener is not null-checked. A null listener
        // throws when the library delivers the version.
        Initialization.setABTestLoadListener(new ABTestVersionLoadListener() {
            @Override
            public void getABTestVersionCallBack(String abtestversion) {
                listener.getABTestVersionCallBack(abtestversion);
            }
        });
    }

    @Override
    public void isRealNameVerification() {

    }

    @Override
    public void setIsVerificationResultListener(IIsVerificationResultListener listener) {

    }

    @Override
    public void startVerifyActivity() {

    }

    @Override
    public void thirdVerificationInfo(int userAge) {

    }

    @Override
    public void setThirdVerificationResultLister(IThirdVerificationResultListener listener) {

    }

    @Override
    public void IdCardVerification(String jkUserid, String name) {

    }

    @Override
    public void setIdCardVerificationResultLister(IIdCardVerificationResultListener listener) {

    }

    @Override
    public void setVerificationResultListener(IVerificationResultListener listener) {

    }

    @Override
    public void goToWebDialog(String url, int h) {

    }

    @Override
    public void showFloatView() {
        // showFloatView and hiddenFloatView forward a show and a hide with no argument, so the
        // float view's position is not set here.
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--showFloatView");
            Initialization.showFloatView();
        }
    }

    @Override
    public void hiddenFloatView() {
        if (sdkWorked) {
            LogUtils.d("UserCenterForeign--hiddenFloatView");
            Initialization.hiddenFloatView();
        }
    }

    @Override
    public void startUserCenter() {
        // Forwarded only when enabled, like the float view calls above.
        if (sdkWorked){
            LogUtils.d("UserCenterForeign--startUserCenter");
            Initialization.startUserCenter();
        }
    }

    @Override
    public void setLogFileEnable(boolean debug, int maxNumber) {

    }

    @Override
    public void setIsFirstLoginListener(IIsFirstRunListener listener) {

    }

    @Override
    public void bindO7UID(String uid) {

    }

    /**
     * Public but part of no implemented interface, so callers need the concrete class. It passes
     * the fixed argument "2", and the list returns only through the adapter set by
     * setSubscribeListener.
     */
    public void querySubscriptionList(){
        if (sdkWorked){
            LogUtils.d("UserCenterForeign--querySubscriptionList");
            Initialization.querySubscriptionList("2");
        }
    }

    public void setSubscribeListener(final ISubscribeListener subscribeListener) {
        if (sdkWorked){
            // A null listener registers nothing, and the adapter passes each list string through
            // unchanged.
            if (subscribeListener!=null){
                LogUtils.d("UserCenterForeign--setSubscribeListener");
                Initialization.setSubscribeListener(new SubscribeListener() {
                    @Override
                    public void getSubscriptionList(String list) {
                        subscribeListener.getSubscriptionList(list);
                    }
                });
            }
        }
    }

    /**
     * Like querySubscriptionList, this is reachable only through the concrete class. Results come
     * back only via setProductQueryListener.
     */
    public void queryProductList() {
        if (sdkWorked){
            LogUtils.d("UserCenterForeign--queryProductList");
            Initialization.queryProductList();
        }
    }

    public void setProductQueryListener(final IProductQueryListener productQueryListener) {
        if (sdkWorked){
            // A null listener is skipped. Otherwise every product list the library reports goes
            // straight to the captured engine listener.
            if (productQueryListener!=null){
                LogUtils.d("UserCenterForeign--setProductQueryListener");
                Initialization.setProductQueryListener(new ProductQueryListener() {
                    @Override
                    public void getProductList(String list) {
                        productQueryListener.getProductList(list);
                    }
                });
            }
        }
    }
}
