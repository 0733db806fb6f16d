/*
 * Adapts the engine's IUserCenter and ILifeCycle interfaces onto the static Initialization facade
 * of a bundled SDK, acting as one process-wide singleton. On first construction it reads the
 * "UserCenterSdk" key from SdkConfig and turns it into the sdkWorked flag, which then decides,
 * once and for the life of the process, whether most calls reach the SDK or do nothing. Engine
 * calls go straight through to the matching Initialization method. Engine listener objects are
 * wrapped in anonymous SDK listener adapters, so SDK callbacks flow back to the engine through
 * them. Activity lifecycle hooks are forwarded the same way, so the SDK sees create, resume,
 * pause, stop, restart and destroy events in the order the host activity raises them.
 */
package com.braletor.engine_common.SdkImpl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.braletor.engine_common.listener.IABTestVersionLoadListener;
import com.braletor.engine_common.listener.ICreateOrderListener;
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
import com.braletor.engine_common.listener.ISensorListener;
import com.braletor.engine_common.listener.IThirdLoginListener;
import com.braletor.engine_common.listener.IThirdVerificationResultListener;
import com.braletor.engine_common.listener.IUserCenter;
import com.braletor.engine_common.listener.IVerificationResultListener;
import com.braletor.engine_common.utils.LogUtils;
import com.braletor.engine_common.utils.SdkConfig;
import com.quanorix.CreateOrderListener;
import com.quanorix.Initialization;
import com.quanorix.LoaderListener;
import com.quanorix.LoginListener;
import com.quanorix.ObtainSignListener;
import com.quanorix.PayListener;
import com.quanorix.PhotoAlbumListener;
import com.quanorix.SensorListener;
import com.quanorix.ThirdLoginListener;
import com.quanorix.listener.ABTestVersionLoadListener;
import com.quanorix.listener.HotUpdateLoadListener;
import com.quanorix.listener.IdCardVerificationResultListener;
import com.quanorix.listener.IsFirstRunListener;
import com.quanorix.listener.IsVerificationResultListener;
import com.quanorix.listener.ThirdVerificationResultListener;
import com.quanorix.listener.VerificationResultListener;

/**
 * Every method that checks sdkWorked turns into a no-op, or returns an empty string, when the flag
 * is false. The listener setters from setIsFirstRunListener through
 * setIdCardVerificationResultLister, and their request methods, do not check it and call
 * Initialization regardless of the config value.
 */
public class UserCenterChina implements IUserCenter, ILifeCycle {
    /**
     * Declared volatile so that the double-checked locking in getInstance never hands another
     * thread a reference to a partly constructed instance.
     */
    private static volatile UserCenterChina userCenterChina = null;
    /**
     * Set only in the constructor and never changed afterwards, so the gate chosen at startup
     * holds for every later call; changing the config key at runtime has no effect on an existing
     * instance.
     */
    private boolean sdkWorked;
    /**
     * Field initializers run before the constructor body, so this value is already loaded when the
     * constructor logs it and switches on it. If getKey ever returned null, the switch in the
     * constructor would throw NullPointerException and no instance would be created.
     */
    private String userCenterSdk = SdkConfig.getInstance().getKey("UserCenterSdk");
    /**
     * These constants serve as the switch labels in the constructor, so each one must be a
     * compile-time constant; only LOCAL enables the SDK.
     */
    private static final String LOCAL = "local";
    private static final String FOREIGH = "foreign";
    private static final String FALSE = "false";

    /**
     * Lazily creates the single instance with double-checked locking. The outer null check avoids
     * taking the class lock on every call once the instance exists. The inner check stops two
     * threads that both passed the outer check from each constructing an instance.
     */
    public static UserCenterChina getInstance() {
        if (userCenterChina == null) {
            synchronized (UserCenterChina.class) {
                if (userCenterChina == null) {
                    userCenterChina = new UserCenterChina();
                }
            }
        }
        return userCenterChina;
    }

    /**
     * Private, so the only way to get an instance is getInstance.
     */
    private UserCenterChina() {
        LogUtils.d("UserCenterChina--userCenterSdk:" + userCenterSdk);
        // The match is exact and case-sensitive. For example, "local" sets sdkWorked to true,
        // while "Local", "foreign", "false" or an empty string all set it to false. The FOREIGH
        // and FALSE cases give the same result as default and only make the known values explicit.
        switch (userCenterSdk) {
            case LOCAL:
                sdkWorked = true;
                break;
            case FOREIGH:
            case FALSE:
                sdkWorked = false;
                break;
            default:
                sdkWorked = false;
                break;
        }
        LogUtils.d("UserCenterChina--sdkWorked:" + sdkWorked);
    }

    /**
     * Registers an adapter that maps the SDK's onLoadSuccess and onLoadFail onto the engine
     * listener's onSuccess and onFail. There is no null check here, so the caller must pass a
     * non-null listener, because the adapter dereferences it when a callback arrives.
     */
    @Override
    public void setLoaderListener(ILoaderLister listener) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--setLoaderListener");
            Initialization.setLoaderListener(new LoaderListener() {
                @Override
                public void onLoadSuccess() {
                    listener.onSuccess();
                }

                @Override
                public void onLoadFail() {
                    listener.onFail();
                }
            });
        }
    }

    /**
     * Replaces the SDK login listener with an adapter that forwards login success, logout and
     * error callbacks. The listener must be non-null, because it is dereferenced inside each
     * callback.
     */
    @Override
    public void setLoginListener(ILoginListener iloginListener) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--setLoginListener");
            Initialization.setLoginListener(new LoginListener() {
                @Override
                public void onLoginSuccess(String mode, String accountName, int accountType, String openId, String accessToken) {
                    LogUtils.d("UserCenterChina--onLoginSuccess");
                    // The engine callback takes one more argument than the SDK supplies, so an
                    // empty string always fills the sixth position.
                    iloginListener.onLoginSuccess(mode, accountName, accountType, openId, accessToken, "");
                }

                @Override
                public void onLogoutSuccess() {
                    LogUtils.d("UserCenterChina--onLogoutSuccess");
                    iloginListener.onLogoutSuccess();
                }

                @Override
                public void onError(int code, String msg) {
                    LogUtils.d("UserCenterChina--onError");
                    iloginListener.onError(code, msg);
                }
            });
        }
    }

    /**
     * Unlike most setters here, a null listener is filtered out, so the SDK keeps whatever pay
     * listener it already had.
     */
    @Override
    public void setPayListener(IPayListener iPayListener) {
        // Each of the four pay outcomes passes its int code and string message through unchanged,
        // so the engine sees exactly the values the SDK reports.
        if (sdkWorked && (iPayListener != null)) {
            LogUtils.d("UserCenterChina--setPayListener");
            Initialization.setPayListener(new PayListener() {
                @Override
                public void onSuccess(int i, String s) {
                    iPayListener.onSuccess(i, s);
                }

                @Override
                public void onFail(int i, String s) {
                    iPayListener.onFail(i, s);
                }

                @Override
                public void onCancel(int i, String s) {
                    iPayListener.onCancel(i, s);
                }

                @Override
                public void onProcessing(int i, String s) {
                    iPayListener.onProcessing(i, s);
                }
            });
        }
    }

    /**
     * Passes the context straight to Initialization.init when the SDK is enabled. Nothing in this
     * class tracks whether init has run, so any ordering between init and the other calls is left
     * to the caller.
     */
    @Override
    public void init(Context context) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--init");
            Initialization.init(context);
        }
    }

    /**
     * Returns an empty string, not null, when the SDK is disabled, so callers can use the result
     * without a null check; the SDK's own value is returned unchanged.
     */
    @Override
    public String getPhoneNotchInfo() {
        return !sdkWorked ? "" : Initialization.getPhoneNotchInfo();
    }

    /**
     * Only logs the user out through the SDK; the registered login listener is where any
     * onLogoutSuccess callback would arrive.
     */
    @Override
    public void logout() {
        if (sdkWorked) {
            Initialization.logout();
        }
    }

    /**
     * The varargs array is handed over as is, so the number and meaning of the arguments is
     * settled between the engine caller and Initialization.startStep. The method name differs
     * between the two sides, since stepStart maps to startStep.
     */
    @Override
    public void stepStart(Object... args) {
        if (sdkWorked) {
            Initialization.startStep(args);
        }
    }

    /**
     * Maps to Initialization.finishStep, the counterpart of stepStart, with the varargs passed
     * unchanged.
     */
    @Override
    public void stepEnd(Object... args) {
        if (sdkWorked) {
            Initialization.finishStep(args);
        }
    }

    @Override
    public void accountAuthToGameTime() {
        if (sdkWorked) {
            Initialization.accountAuthToGameTime();
        }
    }

    /**
     * The three task calls map to startTask, processingTask and finishTask, each forwarding its
     * varargs untouched.
     */
    @Override
    public void taskStart(Object... args) {
        if (sdkWorked) {
            Initialization.startTask(args);
        }
    }

    @Override
    public void taskProcessing(Object... args) {
        if (sdkWorked) {
            Initialization.processingTask(args);
        }
    }

    @Override
    public void taskFinish(Object... args) {
        if (sdkWorked) {
            Initialization.finishTask(args);
        }
    }

    /**
     * Needs an Activity rather than a Context, since the SDK shows its login UI on top of that
     * activity.
     */
    @Override
    public void showLogin(Activity activity) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--showLogin");
            Initialization.showLogin(activity);
        }
    }

    @Override
    public void showPermissions(Activity activity) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--showPermissions");
            Initialization.showPermissions(activity);
        }
    }

    /**
     * Like getPhoneNotchInfo, this returns an empty string rather than null when the SDK is
     * disabled.
     */
    @Override
    public String getPhoneMessages() {
        return !sdkWorked ? "" : Initialization.getPhoneMessages();
    }

    /**
     * The role and pay reporting methods below all follow one pattern: they log a tag and pass the
     * varargs array to the Initialization method of the same or a similar name. For example,
     * payRequest logs "gamePayRequest" but calls Initialization.payRequest.
     */
    @Override
    public void roleLogin(Object... args) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--roleLogin");
            Initialization.roleLogin(args);
        }
    }

    @Override
    public void roleRegister(Object... args) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--roleRegister");
            Initialization.roleRegister(args);
        }
    }

    @Override
    public void payRequest(Object... args) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--gamePayRequest");
            Initialization.payRequest(args);
        }
    }

    @Override
    public void paySuccess(Object... args) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--paySuccess");
            Initialization.paySuccess(args);
        }
    }

    @Override
    public void payFail(Object... args) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--payFail");
            Initialization.payFail(args);
        }
    }

    @Override
    public void payCancel(Object... args) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--payCancel");
            Initialization.payCancel(args);
        }
    }

    @Override
    public void alterCurrency(Object... args) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--alterCurrency");
            Initialization.alterCurrency(args);
        }
    }

    @Override
    public void postCrashLog(Object... args) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--postCrashLog");
            Initialization.postCrashLog(args);
        }
    }

    @Override
    public void postErrorLog(Object... args) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--postErrorLog");
            Initialization.postErrorLog(args);
        }
    }

    @Override
    public void operateFinal(Object... args) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--operateFinal");
            Initialization.operateFinal(args);
        }
    }

    /**
     * Forwards the URL and the int ratio untouched; the meaning of ratio is left to the SDK.
     */
    @Override
    public void goToWeb(String url, int ratio) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--goToWeb");
            Initialization.goToWeb(url, ratio);
        }
    }

    @Override
    public void customizeEvent(Object... args) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--customizeEvent");

            Initialization.customizeEvent(args);
        }
    }

    @Override
    public void adCustomizeEvent(Object... args) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--adCustomizeEvent");

            Initialization.adCustomizeEvent(args);
        }
    }

    /**
     * The debug log is written before the sdkWorked check, so it appears even when the call is
     * dropped because the SDK is disabled.
     */
    @Override
    public void customizeEventToALiYun(Object... args) {
        LogUtils.d("UserCenterChina--customizeEventToALiYun");
        if (sdkWorked) {
            Initialization.customizeEventToALiYun(args);
        }
    }

    /**
     * Passes all eight arguments through in their declared order, so when changing the interface
     * this order must match Initialization.addThirdUser exactly.
     */
    @Override
    public void addThirdUser(int setType, String accountName, String pidOrPuid, String secretOrAppId, String others, String thirdType, String token, String jkExtInfo) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--addThirdUser");
            Initialization.addThirdUser(setType, accountName, pidOrPuid, secretOrAppId, others, thirdType, token, jkExtInfo);
        }
    }

    @Override
    public void gotoMarket() {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--gotoMarket");
            Initialization.gotoMarket();
        }
    }

    /**
     * Registers an adapter that forwards gravity and gyroscope readings as strings. The readings
     * only arrive after startGravitySensor or startGyroscopeSensor is called. The listener must be
     * non-null, because each reading dereferences it.
     */
    @Override
    public void setSensorListener(ISensorListener sensorListener) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--setSensorListener");
            Initialization.setSensorListener(new SensorListener() {
                @Override
                public void onGravity(String value) {
                    sensorListener.onGravity(value);
                }

                @Override
                public void onGyroscope(String value) {
                    sensorListener.onGyroscope(value);
                }
            });
        }
    }

    @Override
    public void startGravitySensor() {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--startGravitySensor");
            Initialization.startGravitySensor();
        }
    }

    @Override
    public void startGyroscopeSensor() {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--startGyroscopeSensor");
            Initialization.startGyroscopeSensor();
        }
    }

    /**
     * Passes the duration as a long number of milliseconds without range checks, so a zero or
     * negative value reaches the SDK unchanged.
     */
    @Override
    public void startVibrate(long milliseconds) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--startVibrate");
            Initialization.startVibrate(milliseconds);
        }
    }

    /**
     * This is the 12-argument purchase overload, without cpOpenId or paymentType. Java picks among
     * the launchPurchase overloads by argument count and types, so each variant forwards to the
     * Initialization overload with the same shape.
     */
    @Override
    public void launchPurchase(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId, String roleId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String goodsName) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--launchPurchase");
            Initialization.launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, roleName, roleCreateTime, roleLevel, vipLevel, goodsName);
        }
    }

    @Override
    public void restartApp() {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--restartApp");
            Initialization.restartApp();
        }
    }

    /**
     * Of the lifecycle hooks, only this one and onResume take an Activity. The SDK gets the
     * activity here, while stop, restart and destroy are forwarded without one.
     */
    @Override
    public void onCreate(Activity activity) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--onCreate");
            Initialization.onActivityCreate(activity);
        }
    }

    @Override
    public void onStart() {
        if (sdkWorked) {
        }
    }

    /**
     * Sends two SDK calls in a fixed order: the activity resume, then onPageStart.
     */
    @Override
    public void onResume(Activity activity) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--onResume");
            Initialization.onActivityResume();
            // The page is identified by the activity's class name relative to its package, so
            // every resume of the same activity class reports the same page name.
            Initialization.onPageStart(activity, activity.getLocalClassName());
        }
    }

    /**
     * Mirrors onResume: the activity pause, then onPageEnd, which closes the page period that
     * onPageStart opened on resume.
     */
    @Override
    public void onPause(Activity activity) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--onPause");
            Initialization.onActivityPause();
            Initialization.onPageEnd();
        }
    }

    @Override
    public void onStop() {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--onStop");
            Initialization.onActivityStop();
        }
    }

    @Override
    public void onDestroy() {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--onDestroy");
            Initialization.onActivityDestroy();
        }
    }

    /**
     * Always returns false and never consults the SDK, whatever sdkWorked is.
     */
    @Override
    public boolean onBackPressed() {
        return false;
    }

    /**
     * This no-argument overload does nothing; activity results reach the SDK only through the
     * three-argument onActivityResult below.
     */
    @Override
    public void onActivityResult() {

    }

    @Override
    public void onSaveInstanceState() {

    }

    @Override
    public void onNewIntent() {

    }

    /**
     * Passes the request code together with the permission and grant arrays unchanged, so the SDK
     * can match the result to any request it made itself, such as one from showPermissions.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--onRequestPermissionsResult");
            Initialization.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Forwards the request code, result code and result Intent unchanged to the SDK's own result
     * handler.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--onActivityResult");
            Initialization.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRestart() {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--onRestart");
            Initialization.onActivityRestart();
        }
    }


    /**
     * A null listener is dropped silently after the debug log, so the SDK's existing third-party
     * login listener is left in place.
     */
    @Override
    public void setThirdLoginListener(IThirdLoginListener listener) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--setThirdLoginListener");
            if (listener != null) {
                Initialization.setThirdLoginListener(new ThirdLoginListener() {
                    @Override
                    public void onSuccess(int code, String msg) {
                        listener.onSuccess(code, msg);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        listener.onFail(code, msg);
                    }
                });
            }
        }
    }

    /**
     * Like setThirdLoginListener, this registers nothing for a null listener and otherwise
     * forwards success and failure codes and messages unchanged.
     */
    @Override
    public void setCreateOrderListener(ICreateOrderListener listener) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--setCreateOrderListener");
            if (listener != null) {
                Initialization.setCreateOrderListener(new CreateOrderListener() {
                    @Override
                    public void onSuccess(int i, String s) {
                        listener.onSuccess(i, s);
                    }

                    @Override
                    public void onFail(int i, String s) {
                        listener.onFail(i, s);
                    }
                });
            }
        }
    }


    /**
     * The adapter registered here receives the results of obtainSign. A null listener is skipped,
     * which leaves any earlier registration with the SDK in place.
     */
    @Override
    public void setObtainSignListener(IObtainSignListener listener) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--setObtainSignListener");
            if (listener != null) {
                Initialization.setObtainSignListener(new ObtainSignListener() {
                    @Override
                    public void onSuccess(int i, String s) {
                        listener.onSuccess(i, s);
                    }

                    @Override
                    public void onFail(int i, String s) {
                        listener.onFail(i, s);
                    }
                });
            }
        }
    }

    @Override
    public void loginThirdAccount(String thirdUserInfo) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--loginThirdAccount");
            Initialization.loginThirdAccount(thirdUserInfo);
        }
    }

    /**
     * This 14-argument overload adds cpOpenId after roleId and paymentType before goodsName.
     * Everything else keeps the order of the 12-argument form.
     */
    @Override
    public void launchPurchase(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType,
                               int serverId, String roleId, String cpOpenId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String paymentType, String goodsName) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--launchPurchase");
            Initialization.launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, cpOpenId, roleName, roleCreateTime, roleLevel, vipLevel, paymentType, goodsName);
        }
    }

    /**
     * This 13-argument overload has cpOpenId but no paymentType, so it differs from the
     * 14-argument form only in that one missing parameter.
     */
    @Override
    public void launchPurchase(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId, String roleId, String cpOpenId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String goodsName) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--launchPurchase");
            Initialization.launchPurchase(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, cpOpenId, roleName, roleCreateTime, roleLevel, vipLevel, goodsName);
        }
    }

    /**
     * This single-string overload hands over an already prepared order string; this class does not
     * parse or check it.
     */
    @Override
    public void launchPurchase(String orderStr) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--launchPurchase");
            Initialization.launchPurchase(orderStr);
        }
    }

    /**
     * Sends the string to be signed along with its sign type. The result comes back through the
     * listener registered by setObtainSignListener.
     */
    @Override
    public void obtainSign(String signStr, String signType) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--obtainSign");
            Initialization.obtainSign(signStr, signType);
        }
    }

    @Override
    public void queryOrder(String orderId) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--queryOrder");
            Initialization.queryOrder(orderId);
        }
    }

    /**
     * Forwards the order info string unchanged. Any parsing or validation of it happens inside the
     * SDK.
     */
    @Override
    public void commonPayVerify(String orderInfo) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--commonPayVerify");
            Initialization.commonPayVerify(orderInfo);
        }
    }

    @Override
    public void renewPostCommonPayVerify(String extraStr) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--renewPostCommonPayVerify");
            Initialization.renewPostCommonPayVerify(extraStr);
        }
    }

    /**
     * Registers the adapter that receives the result of jumpPhotoAlbum as a string on success or
     * failure. A null listener is skipped.
     */
    @Override
    public void setPhotoAlbumListener(IPhotoAlbumListener listener) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--setPhotoAlbumListener");
            if (listener != null) {
                Initialization.setPhotoAlbumListener(new PhotoAlbumListener() {
                    @Override
                    public void onSuccess(String result) {
                        listener.onSuccess(result);
                    }

                    @Override
                    public void onFail(String result) {
                        listener.onFail(result);
                    }
                });
            }
        }
    }

    @Override
    public void jumpPhotoAlbum() {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--jumpPhotoAlbum");
            Initialization.jumpPhotoAlbum();
        }
    }

    /**
     * The one-argument and three-argument forms forward to the matching Initialization overloads.
     * The dx and dy offsets reach the SDK unchanged.
     */
    @Override
    public void setFloatViewLocation(int location) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--setFloatViewLocation");
            Initialization.setFloatViewLocation(location);
        }
    }

    @Override
    public void setFloatViewLocation(int location, int dx, int dy) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--setFloatViewLocation");
            Initialization.setFloatViewLocation(location, dx, dy);
        }
    }

    /**
     * Not gated by sdkWorked, so the adapter is registered with the SDK even when the config
     * disables it. A null listener is not filtered out and would be dereferenced when the callback
     * fires.
     */
    @Override
    public void setIsFirstRunListener(IIsFirstRunListener listener) {
        Initialization.setIsFirstRunListener(new IsFirstRunListener() {
            @Override
            public void onFirstRunNotify(boolean isFirstRun) {
                listener.onFirstRunNotify(isFirstRun);
            }
        });
    }

    /**
     * Runs whatever sdkWorked is. The endpoint and both key strings go to the SDK unchanged.
     */
    @Override
    public void initAliyunParameter(String endPoint, String accessKey, String accessKeySecret) {
        LogUtils.d("UserCenterChina--initAliyunParameter");
        Initialization.initAliyunParameter(endPoint, accessKey, accessKeySecret);
    }

    /**
     * Like initAliyunParameter, this ignores sdkWorked. The project, logstore, topic, source and
     * JSON payload are passed through in that order.
     */
    @Override
    public void sendAliyun(String project, String logstore, String topic, String source, String json) {
        LogUtils.d("UserCenterChina--sendAliyun");
        Initialization.sendAliyun(project, logstore, topic, source, json);
    }

    /**
     * Ignores sdkWorked. The result comes back asynchronously through the listener set by
     * setHotUpdateLoadListener, so that listener should be registered first.
     */
    @Override
    public void getHotUpdateConfig(int gameVersionCode) {
        LogUtils.d("UserCenterChina--getHotUpdateConfig");
        Initialization.getHotUpdateConfig(gameVersionCode);
    }

    /**
     * Wraps the listener so the SDK's string result reaches getHotUpdateConfigCallBack unchanged.
     * Registration happens even when the SDK is disabled.
     */
    @Override
    public void setHotUpdateLoadListener(IHotUpdateLoadListener listener) {
        Initialization.setHotUpdateConfigLoadListener(new HotUpdateLoadListener() {
            @Override
            public void getHotUpdateConfigCallBack(String result) {
                listener.getHotUpdateConfigCallBack(result);
            }
        });
    }

    /**
     * The result comes back through the listener set by setABTestVersionLoadListener, not as a
     * return value.
     */
    @Override
    public void getABTestVersion() {
        LogUtils.d("UserCenterChina--getHotUpdateConfig");
        Initialization.getABTestVersion();
    }

    /**
     * Forwards the SDK's A/B test result string unchanged and is registered regardless of
     * sdkWorked.
     */
    @Override
    public void setABTestVersionLoadListener(IABTestVersionLoadListener listener) {
         Initialization.setABTestLoadListener(new ABTestVersionLoadListener() {
             @Override
             public void getABTestVersionCallBack(String result) {
                 listener.getABTestVersionCallBack(result);
             }
         });
    }

    /**
     * The verification methods from here through setIdCardVerificationResultLister ignore
     * sdkWorked. Each request method reports back through its matching listener setter, which
     * should be registered before the request is sent.
     */
    @Override
    public void isRealNameVerification() {
        Initialization.isRealNameVerification();
    }

    /**
     * Wraps the listener so that onSuccess gets the result string and onFail gets the error
     * message and code, in that order.
     */
    @Override
    public void setIsVerificationResultListener(IIsVerificationResultListener listener) {
        Initialization.setIsVerificationResultListener(new IsVerificationResultListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
                listener.onFail(errorMsg, errorCode);
            }
        });
    }

    /**
     * Results arrive through the listener registered by setVerificationResultListener.
     */
    @Override
    public void startVerifyActivity() {
        Initialization.startVerifyActivity();
    }

    @Override
    public void setVerificationResultListener(IVerificationResultListener listener) {
        Initialization.setVerificationResultListener(new VerificationResultListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
                listener.onFail(errorMsg, errorCode);
            }
        });
    }

    /**
     * Forwards the int unchanged. The outcome is reported to the listener set by
     * setThirdVerificationResultLister.
     */
    @Override
    public void thirdVerificationInfo(int info) {
        Initialization.thirdVerificationInfo(info);
    }

    @Override
    public void setThirdVerificationResultLister(IThirdVerificationResultListener listener) {
        Initialization.setThirdVerificationResultListener(new ThirdVerificationResultListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
                listener.onFail(errorMsg, errorCode);
            }
        });
    }

    /**
     * Passes both strings to the SDK as given, with no format or null checks here. The outcome
     * arrives through setIdCardVerificationResultLister's adapter.
     */
    @Override
    public void IdCardVerification(String realName, String IDcord) {
        Initialization.IdCardVerification(realName, IDcord);
    }

    @Override
    public void setIdCardVerificationResultLister(IIdCardVerificationResultListener listener) {
        Initialization.setIdCardVerificationResultListener(new IdCardVerificationResultListener() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFail(String errorMsg, int errorCode) {
                listener.onFail(errorMsg, errorCode);
            }
        });
    }

    /**
     * Forwards the URL and the isFull flag as an int, unlike goToWeb, which takes a ratio instead.
     */
    @Override
    public void goToWebDialog(String url, int isFull) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--goToWebDialog");
            Initialization.goToWebDialog(url, isFull);
        }
    }

    /**
     * showFloatView and hiddenFloatView both go to the SDK; the position set through
     * setFloatViewLocation is held by the SDK, not here.
     */
    @Override
    public void showFloatView() {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--showFloatView");
            Initialization.showFloatView();
        }
    }

    @Override
    public void hiddenFloatView() {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--hiddenFloatView");
            Initialization.hiddenFloatView();
        }
    }

    @Override
    public void startUserCenter() {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--startUserCenter");
            Initialization.startUserCenter();
        }
    }

    /**
     * The whole call is forwarded only when the SDK is enabled, and both the on flag and maxSize
     * pass through unchanged.
     */
    @Override
    public void setLogFileEnable(boolean on, int maxSize) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--setLogFileEnable");
            // Catches Error rather than Exception, so an Error thrown by this call, for example a
            // class or method missing at runtime, is printed and logged under the "UNITYCALL" tag
            // and swallowed. Ordinary exceptions still propagate to the caller.
            try {
                Initialization.setLogFileEnable(on, maxSize);
            } catch (Error e) {
                e.printStackTrace();
                Log.i("UNITYCALL", "UserCenterChina--setLogFileEnable", e);
            }

        }
    }

    /**
     * Reuses the SDK's IsFirstRunListener type for the first-login notice, so the engine
     * listener's onFirstRunNotify receives the first-login flag. Unlike setIsFirstRunListener,
     * this one is gated by sdkWorked.
     */
    @Override
    public void setIsFirstLoginListener(IIsFirstRunListener isFirstLoginListener) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--setIsFirstLoginListener");
            Initialization.setIsFirstLoginListener(new IsFirstRunListener() {
                @Override
                public void onFirstRunNotify(boolean isFirstRun) {
                    isFirstLoginListener.onFirstRunNotify(isFirstRun);
                }
            });
        }
    }

    /**
     * Forwards the uid string unchanged when the SDK is enabled.
     */
    @Override
    public void bindO7UID(String uid) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--bindO7UID");
            Initialization.bindO7UID(uid);
        }
    }

    public void launchPurchaseWithNotifyUrl(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId, String roleId, String cpOpenId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String goodsName, String notifyUrl) {
        if (sdkWorked) {
            LogUtils.d("UserCenterChina--launchPurchaseWithNotifyUrl");
            Initialization.launchPurchaseWithNotifyUrl(iapId, cpOrderId, extraParams, realCurrencyAmount, realCurrencyType, serverId, roleId, cpOpenId, roleName, roleCreateTime, roleLevel, vipLevel, goodsName, notifyUrl);
        }
    }

}
