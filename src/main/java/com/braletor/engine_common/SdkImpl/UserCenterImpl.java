/*
 * Routes the game's SDK calls for login, payment, sharing, analytics, sensors, identity checks and
 * activity lifecycle to one of two backend singletons, UserCenterForeign or UserCenterChina. The
 * "UserCenterSdk" configuration value chooses the backend, and it is read once when the single
 * shared instance is built. Each forwarding method compares that value with "foreign" or "local"
 * and passes its arguments unchanged to the matching backend. Features that exist on only one side
 * test a single value and otherwise do nothing. When the value matches neither string, calls have
 * no effect beyond their debug log, and the two String getters return an empty string.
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

/**
 * Implements four interfaces so that one shared object can be handed to every caller that expects
 * any of them. Each method that carries logic repeats the same string test, so adding a backend
 * means extending every method body.
 */
public class UserCenterImpl implements IUserCenter, ILifeCycle, IUserCenterShare, IFacebook {

    private static final String FALSE = "false";
    /**
     * A userCenterSdk value exactly equal to this string routes calls to UserCenterForeign; the
     * misspelt constant name is only an identifier.
     */
    private static final String FOREIGH = "foreign";
    /**
     * A userCenterSdk value exactly equal to this string routes calls to UserCenterChina.
     */
    private static final String LOCAL = "local";

    /**
     * Marked volatile so the double-checked locking in getInstance publishes a fully constructed
     * object to other threads, not a half-initialised one.
     */
    private static volatile UserCenterImpl userCenter = null;
    /**
     * Field initialisers run before the constructor body, so the constructor already sees this
     * value. It is read from SdkConfig only once, so a later change to the configuration does not
     * reroute this instance.
     */
    private String userCenterSdk = SdkConfig.getInstance().getKey("UserCenterSdk");
    /**
     * At most one of these two backend fields is assigned, and the other stays null. Every method
     * checks userCenterSdk before using a field, so the null one is never dereferenced.
     */
    private UserCenterForeign userCenterForeign;
    private UserCenterChina userCenterChina;

    // Only the implementation selected by the "UserCenterSdk" config key is created
    private UserCenterImpl() {
        // Logs the raw configuration value, so the log shows which backend was chosen or that
        // neither matched.
        LogUtils.d("UserCenterImpl--userCenterSdk:" + userCenterSdk);
        // String.equals is an exact, case-sensitive match. For example, a configured "Foreign" or
        // " local" selects neither backend, and every later call becomes a no-op.
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign = UserCenterForeign.getInstance();
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina = UserCenterChina.getInstance();
        }
    }

    /**
     * The constructor is private, so this is the only way to obtain the instance, and all callers
     * share it together with its chosen backend.
     */
    public static UserCenterImpl getInstance() {
        // The first check lets calls after initialisation return without taking the class lock.
        if (userCenter == null) {
            synchronized (UserCenterImpl.class) {
                // The second check, made inside the lock, stops two threads that both passed the
                // first check from each building an instance and each fetching a backend.
                if (userCenter == null) {
                    userCenter = new UserCenterImpl();
                }
            }
        }
        return userCenter;
    }

    /**
     * Passes the application Context to the selected backend's init; nothing is kept here.
     */
    @Override
    public void init(Context application) {
        LogUtils.d("UserCenterImpl--init");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.init(application);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.init(application);
        }
    }

    /**
     * Hands the loader listener to the selected backend, which decides when to call it back.
     */
    @Override
    public void setLoaderListener(ILoaderLister loaderLister) {
        LogUtils.d("UserCenterImpl--setLoaderListener");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.setLoaderListener(loaderLister);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.setLoaderListener(loaderLister);
        }
    }

    /**
     * Forwards the Activity to the selected backend's login screen.
     */
    @Override
    public void showLogin(Activity activity) {
        LogUtils.d("UserCenterImpl--showLogin");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.showLogin(activity);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.showLogin(activity);
        }
    }


    /**
     * The varargs arrive as an Object array and are forwarded as that same array. Their count,
     * order and types are not checked here, so they must match what the backend expects.
     */
    @Override
    public void roleLogin(Object... info) {
        LogUtils.d("UserCenterImpl--roleLogin");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.roleLogin(info);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.roleLogin(info);
        }
    }

    /**
     * Same pass-through as roleLogin: the role data array is forwarded without inspection.
     */
    @Override
    public void roleRegister(Object... info) {
        LogUtils.d("UserCenterImpl--roleRegister");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.roleRegister(info);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.roleRegister(info);
        }
    }

    /**
     * Sharing is wired only for the foreign backend. With the "local" configuration, this and the
     * other share methods return after logging.
     */
    @Override
    public void shareInit(Activity activity) {
        LogUtils.d("UserCenterImpl--shareInit");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.shareInit(activity);
        }
    }

    /**
     * The three strings are forwarded in the same positional order; swapping message, image and
     * url still compiles, so the order must be kept by hand.
     */
    @Override
    public void googleShare(String message, String image, String url) {
        LogUtils.d("UserCenterImpl--googleShare");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.googleShare(message, image, url);
        }
    }

    /**
     * The two facebookShare overloads log under different tags ("facebookShare2" here,
     * "facebookShare1" below), so the log shows which overload ran.
     */
    @Override
    public void facebookShare(String text, String url) {
        LogUtils.d("UserCenterImpl--facebookShare2");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.facebookShare(text, url);
        }
    }

    /**
     * The single-argument overload forwards only an image URL; the foreign backend decides how to
     * share it.
     */
    @Override
    public void facebookShare(String imageUrl) {
        LogUtils.d("UserCenterImpl--facebookShare1");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.facebookShare(imageUrl);
        }
    }

    /**
     * Twitter share is forwarded only to the foreign backend, with its arguments in their original
     * order.
     */
    @Override
    public void twitterShare(String text, String imagePath, String url) {
        LogUtils.d("UserCenterImpl--twitterShare");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.twitterShare(text, imagePath, url);
        }
    }

    /**
     * The three-argument activity result goes to whichever backend is selected. The no-argument
     * onActivityResult further down is a separate overload that forwards nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtils.d("UserCenterImpl--onActivityResult3");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.onActivityResult(requestCode, resultCode, data);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Only the foreign backend is asked to unregister; with "local" the call is ignored.
     */
    @Override
    public void unregisterBroadrecevicer() {
        LogUtils.d("UserCenterImpl--unregisterBroadrecevicer");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.unregisterBroadrecevicer();
        }
    }

    /**
     * The share listener is stored only by the foreign backend, so "local" builds never receive
     * share callbacks through it.
     */
    @Override
    public void setOnShareListener(IShareListener shareListener) {
        LogUtils.d("UserCenterImpl--setOnShareListener");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.setOnShareListener(shareListener);
        }
    }

    /**
     * Logs under the tag "gamePayRequest" rather than the method name, which matters when
     * searching logs; the payment data array is forwarded unchanged.
     */
    @Override
    public void payRequest(Object... info) {
        LogUtils.d("UserCenterImpl--gamePayRequest");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.payRequest(info);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.payRequest(info);
        }
    }

    /**
     * paySuccess, payFail and payCancel are reported to whichever backend is selected; no payment
     * state is tracked here.
     */
    @Override
    public void paySuccess(Object... info) {
        LogUtils.d("UserCenterImpl--paySuccess");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.paySuccess(info);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.paySuccess(info);
        }
    }

    @Override
    public void payFail(Object... info) {
        LogUtils.d("UserCenterImpl--payFail");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.payFail(info);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.payFail(info);
        }
    }


    /**
     * Forwards the cancellation report with the same varargs pass-through as the other pay
     * outcomes.
     */
    @Override
    public void payCancel(Object... info) {
        LogUtils.d("UserCenterImpl--payCancel");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.payCancel(info);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.payCancel(info);
        }
    }

    /**
     * Currency changes are forwarded unchanged to the active backend.
     */
    @Override
    public void alterCurrency(Object... info) {
        LogUtils.d("UserCenterImpl--alterCurrency");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.alterCurrency(info);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.alterCurrency(info);
        }
    }

    /**
     * The login listener is kept by the backend, not here, so it must be set again if the backend
     * changes, which only happens in a new process.
     */
    @Override
    public void setLoginListener(ILoginListener loginListener) {
        LogUtils.d("UserCenterImpl--setLoginListener");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.setLoginListener(loginListener);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.setLoginListener(loginListener);
        }
    }

    /**
     * The pay listener is kept by the backend in the same way.
     */
    @Override
    public void setPayListener(IPayListener payListener) {
        LogUtils.d("UserCenterImpl--setPayListener");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.setPayListener(payListener);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.setPayListener(payListener);
        }
    }

    /**
     * Starts from an empty string, so when neither backend matches the caller gets "" rather than
     * null. Whatever the chosen backend returns, including null, is passed through unchanged.
     */
    @Override
    public String getPhoneNotchInfo() {
        LogUtils.d("UserCenterImpl--getPhoneNotchInfo");
        String info = "";
        if (userCenterSdk.equals(FOREIGH)) {
            info = userCenterForeign.getPhoneNotchInfo();
        } else if (userCenterSdk.equals(LOCAL)) {
            info = userCenterChina.getPhoneNotchInfo();
        }
        return info;
    }

    /**
     * Forwards the Activity so the backend can show its permission prompt.
     */
    @Override
    public void showPermissions(Activity activity) {
        LogUtils.d("UserCenterImpl--showPermissions");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.showPermissions(activity);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.showPermissions(activity);
        }
    }

    /**
     * Same pattern as getPhoneNotchInfo: an empty string when no backend matches, otherwise the
     * backend's own result.
     */
    @Override
    public String getPhoneMessages() {
        LogUtils.d("UserCenterImpl--getPhoneMessages");
        String info = "";
        if (userCenterSdk.equals(FOREIGH)) {
            info = userCenterForeign.getPhoneMessages();
        } else if (userCenterSdk.equals(LOCAL)) {
            info = userCenterChina.getPhoneMessages();
        }
        return info;
    }


    /**
     * Logout is delegated completely; no local session state exists here to clear.
     */
    @Override
    public void logout() {
        LogUtils.d("UserCenterImpl--logout");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.logout();
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.logout();
        }
    }

    /**
     * stepStart and stepEnd are forwarded as separate calls. Any pairing between them is left to
     * the backend.
     */
    @Override
    public void stepStart(Object... info) {
        LogUtils.d("UserCenterImpl--stepStart");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.stepStart(info);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.stepStart(info);
        }
    }

    @Override
    public void stepEnd(Object... info) {
        LogUtils.d("UserCenterImpl--stepEnd");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.stepEnd(info);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.stepEnd(info);
        }
    }

    /**
     * Takes no arguments and forwards to the selected backend.
     */
    @Override
    public void accountAuthToGameTime() {
        LogUtils.d("UserCenterImpl--accountAuthToGameTime");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.accountAuthToGameTime();
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.accountAuthToGameTime();
        }
    }

    /**
     * taskStart, taskProcessing and taskFinish mirror each other, each forwarding its array
     * unchanged to the active backend.
     */
    @Override
    public void taskStart(Object... info) {
        LogUtils.d("UserCenterImpl--taskStart");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.taskStart(info);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.taskStart(info);
        }
    }

    @Override
    public void taskProcessing(Object... info) {
        LogUtils.d("UserCenterImpl--taskProcessing");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.taskProcessing(info);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.taskProcessing(info);
        }
    }

    @Override
    public void taskFinish(Object... info) {
        LogUtils.d("UserCenterImpl--taskFinish");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.taskFinish(info);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.taskFinish(info);
        }
    }

    /**
     * Crash and error reports take the same varargs path as the other events; nothing is formatted
     * or buffered here.
     */
    @Override
    public void postCrashLog(Object... info) {
        LogUtils.d("UserCenterImpl--postCrashLog");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.postCrashLog(info);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.postCrashLog(info);
        }
    }

    @Override
    public void postErrorLog(Object... info) {
        LogUtils.d("UserCenterImpl--postErrorLog");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.postErrorLog(info);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.postErrorLog(info);
        }
    }

    /**
     * Forwards the array unchanged to the selected backend.
     */
    @Override
    public void operateFinal(Object... info) {
        LogUtils.d("UserCenterImpl--operateFinal");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.operateFinal(info);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.operateFinal(info);
        }
    }

    /**
     * The url and ratio values are forwarded unchanged; ratio is not range-checked here.
     */
    @Override
    public void goToWeb(String url, int ratio) {
        LogUtils.d("UserCenterImpl--goToWeb");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.goToWeb(url, ratio);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.goToWeb(url, ratio);
        }
    }

    /**
     * customizeEvent, adCustomizeEvent and customizeEventToALiYun all forward the raw argument
     * array to both backend variants.
     */
    @Override
    public void customizeEvent(Object... info) {
        LogUtils.d("UserCenterImpl--customizeEvent");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.customizeEvent(info);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.customizeEvent(info);
        }
    }

    @Override
    public void adCustomizeEvent(Object... info) {
        LogUtils.d("UserCenterImpl--adCustomizeEvent");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.adCustomizeEvent(info);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.adCustomizeEvent(info);
        }
    }

    @Override
    public void customizeEventToALiYun(Object... info) {
        LogUtils.d("UserCenterImpl--customizeEventToALiYun");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.customizeEventToALiYun(info);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.customizeEventToALiYun(info);
        }
    }

    /**
     * Eight positional parameters, seven of them Strings, are forwarded in the same order.
     * Reordering arguments at a call site still compiles, so argument order must be checked
     * carefully.
     */
    @Override
    public void addThirdUser(int accountType, String accountName, String pwd, String accessToken,
                             String openid, String tokenType, String nickName, String jkExtInfo) {
        LogUtils.d("UserCenterImpl--addThirdUser");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.addThirdUser(accountType, accountName, pwd, accessToken, openid, tokenType, nickName, jkExtInfo);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.addThirdUser(accountType, accountName, pwd, accessToken, openid, tokenType, nickName, jkExtInfo);
        }
    }

    @Override
    public void gotoMarket() {
        LogUtils.d("UserCenterImpl--gotoMarket");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.gotoMarket();
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.gotoMarket();
        }
    }

    /**
     * The sensor listener is kept by the backend, and both sensor start calls below rely on that
     * backend to report readings.
     */
    @Override
    public void setSensorListener(ISensorListener listener) {
        LogUtils.d("UserCenterImpl--setSensorListener");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.setSensorListener(listener);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.setSensorListener(listener);
        }
    }

    /**
     * Forwards the start request to the selected backend.
     */
    @Override
    public void startGyroscopeSensor() {
        LogUtils.d("UserCenterImpl--startGyroscopeSensor");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.startGyroscopeSensor();
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.startGyroscopeSensor();
        }
    }

    @Override
    public void startGravitySensor() {
        LogUtils.d("UserCenterImpl--startGravitySensor");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.startGravitySensor();
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.startGravitySensor();
        }
    }

    /**
     * The duration in the long parameter is forwarded unchanged; its unit is set by the backend.
     */
    @Override
    public void startVibrate(long time) {
        LogUtils.d("UserCenterImpl--startVibrate");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.startVibrate(time);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.startVibrate(time);
        }
    }

    /**
     * This launchPurchase overload takes twelve parameters, without cpOpenId or paymentType. The
     * thirteen- and fourteen-parameter overloads further down differ only by those fields, so the
     * argument count decides which one runs.
     */
    @Override
    public void launchPurchase(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId, String roleId,
                               String roleName, int roleCreateTime, int roleLevel, int vipLevel, String goodsName) {
        LogUtils.d("UserCenterImpl--launchPurchase");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, roleName, roleCreateTime, roleLevel, vipLevel, goodsName);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, roleName, roleCreateTime, roleLevel, vipLevel, goodsName);
        }
    }

    /**
     * Restarting is delegated entirely to the selected backend.
     */
    @Override
    public void restartApp() {
        LogUtils.d("UserCenterImpl--restartApp");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.restartApp();
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.restartApp();
        }
    }


    /**
     * Lifecycle callbacks with logic forward the Activity to the chosen backend. onStart,
     * onSaveInstanceState, onNewIntent and the no-argument onActivityResult have empty bodies, so
     * backends never receive those events from this class.
     */
    @Override
    public void onCreate(Activity context) {
        LogUtils.d("UserCenterImpl--onCreate");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.onCreate(context);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.onCreate(context);
        }

    }

    /**
     * Empty body: nothing is logged or forwarded.
     */
    @Override
    public void onStart() {

    }

    /**
     * onResume and onPause pass the Activity through to the selected backend.
     */
    @Override
    public void onResume(Activity context) {
        LogUtils.d("UserCenterImpl--onResume");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.onResume(context);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.onResume(context);
        }
    }

    @Override
    public void onPause(Activity context) {
        LogUtils.d("UserCenterImpl--onPause");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.onPause(context);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.onPause(context);
        }
    }

    /**
     * onStop and onDestroy take no Activity and forward the bare call.
     */
    @Override
    public void onStop() {
        LogUtils.d("UserCenterImpl--onStop");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.onStop();
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.onStop();
        }
    }

    @Override
    public void onDestroy() {
        LogUtils.d("UserCenterImpl--onDestroy");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.onDestroy();
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.onDestroy();
        }
    }

    /**
     * The permission arrays are passed through as the same references, so the backend sees exactly
     * what the platform delivered.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtils.d("UserCenterImpl--onRequestPermissionsResult");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Always returns false without asking either backend.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * No-argument overload with an empty body; it is distinct from the three-argument
     * onActivityResult above.
     */
    @Override
    public void onActivityResult() {

    }

    /**
     * Empty body.
     */
    @Override
    public void onSaveInstanceState() {

    }

    /**
     * Empty body.
     */
    @Override
    public void onNewIntent() {

    }

    /**
     * Unlike onStart, onRestart is forwarded to the active backend.
     */
    @Override
    public void onRestart() {
        LogUtils.d("UserCenterImpl--onRestart");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.onRestart();
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.onRestart();
        }
    }

    /**
     * The Facebook-style event methods from here to logPurchasedEvent reach only the foreign
     * backend; with "local" they are logged and dropped.
     */
    @Override
    public void logEvent(String eventName) {
        LogUtils.d("UserCenterImpl--logEvent");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.logEvent(eventName);
        }
    }

    /**
     * The amount and currency are forwarded without conversion or validation.
     */
    @Override
    public void logPurchase(double amount, String currency) {
        LogUtils.d("UserCenterImpl--logPurchase");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.logPurchase(amount, currency);
        }
    }

    /**
     * The friends listener is passed to the foreign backend for this request.
     */
    @Override
    public void getFriendList(IGameFriendsListener listener) {
        LogUtils.d("UserCenterImpl--getFriendList");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.getFriendList(listener);
        }
    }

    /**
     * The group name, player id and join time are forwarded as given.
     */
    @Override
    public void logJoinGroupEvent(String groupName, String playerId, String joinGroupTime) {
        LogUtils.d("UserCenterImpl--logJoinGroupEvent");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.logJoinGroupEvent(groupName, playerId, joinGroupTime);
        }
    }

    /**
     * The content id and success flag go to the foreign backend unchanged.
     */
    @Override
    public void logCompletedTutorialEvent(String contentId, boolean success) {
        LogUtils.d("UserCenterImpl--logCompletedTutorialEvent");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.logCompletedTutorialEvent(contentId, success);
        }
    }

    /**
     * Forwards only to the foreign backend.
     */
    @Override
    public void logAchievedLevelEvent(String achievedLevel) {
        LogUtils.d("UserCenterImpl--logAchievedLevelEvent");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.logAchievedLevelEvent(achievedLevel);
        }
    }

    /**
     * The four String fields are positional and all Strings, so their order at the call site is
     * not checked by the compiler.
     */
    @Override
    public void logCreateGroupEvent(String groupName, String playerId, String createGroupTime, String groupType) {
        LogUtils.d("UserCenterImpl--logCreateGroupEvent");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.logCreateGroupEvent(groupName, playerId, createGroupTime, groupType);
        }
    }

    /**
     * The six purchase fields are forwarded in the declared order; the price stays a double
     * throughout.
     */
    @Override
    public void logPurchasedEvent(String playerId, int numItems, String contentType, String contentId, String currency, double price) {
        LogUtils.d("UserCenterImpl--logPurchasedEvent");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.logPurchasedEvent(playerId, numItems, contentType, contentId, currency, price);
        }
    }

    /**
     * The third-party login listener is supported by both backends.
     */
    @Override
    public void setThirdLoginListener(IThirdLoginListener thirdLoginListener) {
        LogUtils.d("UserCenterImpl--setThirdLoginListener");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.setThirdLoginListener(thirdLoginListener);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.setThirdLoginListener(thirdLoginListener);
        }
    }

    /**
     * The create-order listener is forwarded to whichever backend is active.
     */
    @Override
    public void setCreateOrderListener(ICreateOrderListener createOrderListener) {
        LogUtils.d("UserCenterImpl--setCreateOrderListener");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.setCreateOrderListener(createOrderListener);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.setCreateOrderListener(createOrderListener);
        }
    }

    /**
     * Signing exists only on the local backend, so this setter and obtainSign below do nothing
     * under "foreign".
     */
    @Override
    public void setObtainSignListener(IObtainSignListener listener) {
        LogUtils.d("UserCenterImpl--setObtainSignListener");
        if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.setObtainSignListener(listener);
        }
    }


    /**
     * The third-party user info string is forwarded unparsed.
     */
    @Override
    public void loginThirdAccount(String thirdUserInfo) {
        LogUtils.d("UserCenterImpl--loginThirdAccount");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.loginThirdAccount(thirdUserInfo);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.loginThirdAccount(thirdUserInfo);
        }
    }

    /**
     * The fourteen-parameter overload adds cpOpenId and paymentType and is supported by both
     * backends.
     */
    @Override
    public void launchPurchase(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId, String roleId, String cpOpenId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String paymentType, String goodsName) {
        LogUtils.d("UserCenterImpl--launchPurchase");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, cpOpenId, roleName, roleCreateTime, roleLevel, vipLevel, paymentType, goodsName);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, cpOpenId, roleName, roleCreateTime, roleLevel, vipLevel, paymentType, goodsName);
        }
    }

    /**
     * The thirteen-parameter overload adds cpOpenId but not paymentType.
     */
    @Override
    public void launchPurchase(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId, String roleId, String cpOpenId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String goodsName) {
        LogUtils.d("UserCenterImpl--launchPurchase");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, cpOpenId, roleName, roleCreateTime, roleLevel, vipLevel, goodsName);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, cpOpenId, roleName, roleCreateTime, roleLevel, vipLevel, goodsName);
        }
    }

    /**
     * Takes a single prebuilt order string and exists only for the local backend.
     */
    @Override
    public void launchPurchase(String orderStr) {
        LogUtils.d("UserCenterImpl--launchPurchase");
        if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.launchPurchase(orderStr);
        }
    }

    /**
     * Passes the string to sign and its type to the local backend, which reports through the
     * listener set in setObtainSignListener.
     */
    @Override
    public void obtainSign(String signStr, String signType) {
        LogUtils.d("UserCenterImpl--obtainSign");
        if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.obtainSign(signStr, signType);
        }
    }

    /**
     * Forwards the order info string to the active backend unchanged.
     */
    @Override
    public void commonPayVerify(String orderInfo) {
        LogUtils.d("UserCenterImpl--commonPayVerify");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.commonPayVerify(orderInfo);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.commonPayVerify(orderInfo);
        }
    }

    /**
     * The order id is forwarded as given to the active backend.
     */
    @Override
    public void queryOrder(String jkOrderId) {
        LogUtils.d("UserCenterImpl--queryOrder");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.queryOrder(jkOrderId);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.queryOrder(jkOrderId);
        }
    }

    /**
     * Local only: a retry of the pay verification that carries an extra string.
     */
    @Override
    public void renewPostCommonPayVerify(String extra) {
        LogUtils.d("UserCenterImpl--renewPostCommonPayVerify");
        if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.renewPostCommonPayVerify(extra);
        }
    }

    /**
     * The photo album listener is kept by the backend, which uses it for results of
     * jumpPhotoAlbum.
     */
    @Override
    public void setPhotoAlbumListener(IPhotoAlbumListener listener) {
        LogUtils.d("UserCenterImpl--setPhotoAlbumListener");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.setPhotoAlbumListener(listener);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.setPhotoAlbumListener(listener);
        }
    }



    /**
     * Opening the album is delegated to the active backend.
     */
    @Override
    public void jumpPhotoAlbum() {
        LogUtils.d("UserCenterImpl--jumpPhotoAlbum");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.jumpPhotoAlbum();
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.jumpPhotoAlbum();
        }
    }

    /**
     * The one-argument form passes only the location code, and the three-argument form adds dx and
     * dy offsets. Neither is range-checked here.
     */
    @Override
    public void setFloatViewLocation(int location) {
        LogUtils.d("UserCenterImpl--setFloatViewLocation");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.setFloatViewLocation(location);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.setFloatViewLocation(location);
        }
    }

    /**
     * Passes location, dx and dy unchanged to the active backend.
     */
    @Override
    public void setFloatViewLocation(int location, int dx, int dy) {
        LogUtils.d("UserCenterImpl--setFloatViewLocation");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.setFloatViewLocation(location, dx, dy);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.setFloatViewLocation(location, dx, dy);
        }
    }

    /**
     * Local only, and from here many methods log at info level rather than debug.
     */
    @Override
    public void setIsFirstRunListener(IIsFirstRunListener listener) {
        LogUtils.i("UserCenterImpl--setIsFirstRunListener");
        if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.setIsFirstRunListener(listener);
        }
    }

    /**
     * Only the method name is logged, not the endpoint or keys; the three values are forwarded
     * unchanged to the active backend.
     */
    @Override
    public void initAliyunParameter(String end_point, String access_key, String access_key_secret) {
        LogUtils.i("UserCenterImpl--initAliyunParameter");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.initAliyunParameter(end_point,access_key,access_key_secret);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.initAliyunParameter(end_point, access_key, access_key_secret);
        }
    }

    /**
     * The five log fields are forwarded in the same positional order to the active backend.
     */
    @Override
    public void sendAliyun(String project, String logStore, String logTopic, String logSource, String contents) {
        LogUtils.i("UserCenterImpl--sendAliyun");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.sendAliyun(project,logStore,logTopic,logSource,contents);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.sendAliyun(project, logStore, logTopic, logSource, contents);
        }
    }

    /**
     * Hot-update configuration exists only on the local backend; the client version int is
     * forwarded as given.
     */
    @Override
    public void getHotUpdateConfig(int clientVersion) {
        LogUtils.i("UserCenterImpl--getHotUpdateConfig");
        if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.getHotUpdateConfig(clientVersion);
        }
    }

    /**
     * The hot-update listener is set only on the local backend.
     */
    @Override
    public void setHotUpdateLoadListener(IHotUpdateLoadListener listener) {
        LogUtils.i("UserCenterImpl--setHotUpdateLoadListener");
        if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.setHotUpdateLoadListener(listener);
        }
    }

    /**
     * The A/B test version request goes to the active backend, which answers through the listener
     * set below.
     */
    @Override
    public void getABTestVersion() {
        LogUtils.i("UserCenterImpl--getABTestVersion");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.getABTestVersion();
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.getABTestVersion();
        }
    }

    /**
     * The A/B test listener is accepted by both backends.
     */
    @Override
    public void setABTestVersionLoadListener(IABTestVersionLoadListener listener) {
        LogUtils.i("UserCenterImpl--setABTestVersionLoadListener");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.setABTestVersionLoadListener(listener);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.setABTestVersionLoadListener(listener);
        }
    }

    /**
     * The real-name and ID card verification methods from here to
     * setIdCardVerificationResultLister reach only the local backend and are no-ops under
     * "foreign".
     */
    @Override
    public void isRealNameVerification() {
        LogUtils.i("UserCenterImpl--isRealNameVerification");
        if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.isRealNameVerification();
        }

    }

    /**
     * The verification-status listener is set only on the local backend.
     */
    @Override
    public void setIsVerificationResultListener(IIsVerificationResultListener listener) {
        LogUtils.i("UserCenterImpl--setIsVerificationResultListener");
        if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.setIsVerificationResultListener(listener);
        }
    }

    /**
     * Logs "showVerifyActivity" while calling startVerifyActivity on the local backend.
     */
    @Override
    public void startVerifyActivity() {
        LogUtils.i("UserCenterImpl--showVerifyActivity");
        if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.startVerifyActivity();
        }
    }

    /**
     * The verification result listener is set only on the local backend.
     */
    @Override
    public void setVerificationResultListener(IVerificationResultListener listener) {
        LogUtils.i("UserCenterImpl--setVerificationResultListener");
        if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.setVerificationResultListener(listener);
        }
    }

    /**
     * The age is forwarded as an int without bounds checking.
     */
    @Override
    public void thirdVerificationInfo(int age) {
        LogUtils.i("UserCenterImpl--thirdVerificationInfo");
        if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.thirdVerificationInfo(age);
        }
    }

    /**
     * The third-party verification listener is set only on the local backend.
     */
    @Override
    public void setThirdVerificationResultLister(IThirdVerificationResultListener listener) {
        LogUtils.i("UserCenterImpl--setThirdVerificationResultLister");
        if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.setThirdVerificationResultLister(listener);
        }
    }

    /**
     * The name and ID number are not written to the log line; only the method tag is.
     */
    @Override
    public void IdCardVerification(String realName, String idCard) {
        LogUtils.i("UserCenterImpl--IdCardVerification");
        if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.IdCardVerification(realName, idCard);
        }
    }

    /**
     * The ID card result listener is set only on the local backend.
     */
    @Override
    public void setIdCardVerificationResultLister(IIdCardVerificationResultListener listener) {
        LogUtils.i("UserCenterImpl--setIdCardVerificationResultLister");
        if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.setIdCardVerificationResultLister(listener);
        }
    }

    /**
     * Same arguments as goToWeb, but routed to each backend's dialog variant.
     */
    @Override
    public void goToWebDialog(String url, int ratio) {
        LogUtils.d("UserCenterImpl--goToWebDialog");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.goToWebDialog(url,ratio);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.goToWebDialog(url, ratio);
        }
    }

    /**
     * showFloatView and hiddenFloatView toggle the backend's floating view; no visibility state is
     * kept here.
     */
    @Override
    public void showFloatView() {
        LogUtils.d("UserCenterImpl--showFloatView");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.showFloatView();
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.showFloatView();
        }
    }

    @Override
    public void hiddenFloatView() {
        LogUtils.d("UserCenterImpl--hiddenFloatView");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.hiddenFloatView();
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.hiddenFloatView();
        }
    }

    /**
     * Opens the backend's user center screen.
     */
    @Override
    public void startUserCenter() {
        LogUtils.d("UserCenterImpl--hiddenFloatView");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.startUserCenter();
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.startUserCenter();
        }
    }

    /**
     * The enable flag and maxSize are forwarded without validation; what the size means is decided
     * by the backend.
     */
    @Override
    public void setLogFileEnable(boolean enable, int maxSize) {
        LogUtils.d("UserCenterImpl--setLogFileEnable");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.setLogFileEnable(enable, maxSize);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.setLogFileEnable(enable, maxSize);
        }
    }

    /**
     * Uses the same listener type as setIsFirstRunListener, but this method reaches both backends
     * while that one reaches only the local backend.
     */
    @Override
    public void setIsFirstLoginListener(IIsFirstRunListener listener) {
        LogUtils.d("UserCenterImpl--setIsFirstLoginListener");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.setIsFirstLoginListener(listener);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.setIsFirstLoginListener(listener);
        }
    }

    /**
     * The id string is forwarded unchanged to the active backend.
     */
    @Override
    public void bindO7UID(String o7UID) {
        LogUtils.d("UserCenterImpl--bindO7UID");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.bindO7UID(o7UID);
        } else if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.bindO7UID(o7UID);
        }
    }


    /**
     * Local only: a fourteen-parameter purchase that carries a notifyUrl, with the other arguments
     * in the same order as the thirteen-parameter launchPurchase.
     */
    public void launchPurchaseWithNotifyUrl(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType,
                                            int serverId, String roleId, String cpOpenId, String roleName, int roleCreateTime,
                                            int roleLevel, int vipLevel, String goodsName, String notifyUrl) {
        LogUtils.d("UserCenterImpl--launchPurchaseWithNotifyUrl");
        if (userCenterSdk.equals(LOCAL)) {
            userCenterChina.launchPurchaseWithNotifyUrl(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId,
                    roleId, cpOpenId, roleName, roleCreateTime, roleLevel, vipLevel, goodsName, notifyUrl);
        }
    }


    /**
     * Subscription and product queries exist only on the foreign backend; with "local" these four
     * methods log and return.
     */
    public void querySubscriptionList() {
        LogUtils.d("UserCenterImpl--querySubscriptionList");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.querySubscriptionList();
        }
    }

    /**
     * The subscribe listener is set only on the foreign backend, which uses it for results of
     * querySubscriptionList.
     */
    public void setSubscribeListener(ISubscribeListener subscribeListener) {
        LogUtils.d("UserCenterImpl--setSubscribeListener");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.setSubscribeListener(subscribeListener);
        }
    }

    /**
     * Product queries are answered only by the foreign backend.
     */
    public void queryProductList() {
        LogUtils.d("UserCenterImpl--queryProductList");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.queryProductList();
        }
    }


    /**
     * Logs under the setSubscribeListener tag, so log lines from this method and
     * setSubscribeListener cannot be told apart by tag.
     */
    public void setProductQueryListener(IProductQueryListener productQueryListener) {
        LogUtils.d("UserCenterImpl--setSubscribeListener");
        if (userCenterSdk.equals(FOREIGH)) {
            userCenterForeign.setProductQueryListener(productQueryListener);
        }
    }


}
