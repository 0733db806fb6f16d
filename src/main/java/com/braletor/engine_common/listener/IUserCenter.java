/*
 * Declares user-center operations that mostly return nothing: only getPhoneNotchInfo and
 * getPhoneMessages return a value. Any other result reaches the caller only through a listener
 * stored by one of the separate set...Listener methods. Login, pay, verification, hot-update and
 * AB-test calls each have their own listener type. launchPurchase and setFloatViewLocation are
 * overloaded, and Java picks the form by argument count and types.
 */
package com.braletor.engine_common.listener;

import android.app.Activity;
import android.content.Context;

/**
 * The user-center API shared by UserCenterImpl, UserCenterChina and UserCenterForeign.
 * Event methods take their values as varargs, in the order the caller passes them.
 */
public interface IUserCenter {
    void setLoaderListener(ILoaderLister listener);

    void setLoginListener(ILoginListener iloginListener);

    void setPayListener(IPayListener iPayListener);

    void init(Context context);

    String getPhoneNotchInfo();

    void logout();

    /**
     * Varargs give the compiler no check on count or type, so callers and implementations must
     * agree on positions, and a mismatch shows only at run time.
     */
    void stepStart(Object... args);

    void stepEnd(Object... args);

    void accountAuthToGameTime();

    void taskStart(Object... args);

    void taskProcessing(Object... args);

    void taskFinish(Object... args);

    void showLogin(Activity activity);

    void showPermissions(Activity activity);

    String getPhoneMessages();

    void roleLogin(Object... args);

    void roleRegister(Object... args);

    void payRequest(Object... args);

    void paySuccess(Object... args);

    void payFail(Object... args);

    void payCancel(Object... args);

    void alterCurrency(Object... args);

    void postCrashLog(Object... args);

    void postErrorLog(Object... args);

    void operateFinal(Object... args);

    void goToWeb(String url, int ratio);

    void customizeEvent(Object... args);

    void adCustomizeEvent(Object... args);

    void customizeEventToALiYun(Object... args);

    /**
     * setType is the only int, and the seven strings after it are told apart only by position, so
     * swapped strings still compile.
     */
    void addThirdUser(int setType, String accountName, String pidOrPuid, String secretOrAppId, String others, String thirdType, String token, String jkExtInfo);

    void gotoMarket();

    void setSensorListener(ISensorListener sensorListener);

    void startGravitySensor();

    void startGyroscopeSensor();

    void startVibrate(long milliseconds);

    /**
     * The four overloads are chosen by argument count: 12 values, 13 with cpOpenId after roleId,
     * 14 with paymentType added before goodsName, or one order string.
     */
    void launchPurchase(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId, String roleId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String goodsName);

    void restartApp();

    void setThirdLoginListener(IThirdLoginListener listener);

    void setCreateOrderListener(ICreateOrderListener listener);

    void setObtainSignListener(IObtainSignListener listener);

    void loginThirdAccount(String thirdUserInfo);

    /**
     * Moving a call from the 13-value form means inserting paymentType just before goodsName;
     * appending it at the end instead puts the goods name into paymentType.
     */
    void launchPurchase(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId, String roleId, String cpOpenId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String paymentType, String goodsName);

    void launchPurchase(String iapId, String cpOrderId, String extraParams, int realCurrencyAmount, String realCurrencyType, int serverId, String roleId, String cpOpenId, String roleName, int roleCreateTime, int roleLevel, int vipLevel, String goodsName);

    void launchPurchase(String orderStr);

    void obtainSign(String signStr, String signType);

    void queryOrder(String orderId);

    void commonPayVerify(String orderInfo);

    void renewPostCommonPayVerify(String extraStr);

    void setPhotoAlbumListener(IPhotoAlbumListener listener);

    void jumpPhotoAlbum();

    void setFloatViewLocation(int location);

    void setFloatViewLocation(int location, int dx, int dy);

    void setIsFirstRunListener(IIsFirstRunListener listener);

    void initAliyunParameter(String endPoint, String accessKey, String accessKeySecret);

    void sendAliyun(String project, String logstore, String topic, String source, String json);

    /**
     * Returns nothing; the configuration arrives as a string through the IHotUpdateLoadListener
     * given to setHotUpdateLoadListener.
     */
    void getHotUpdateConfig(int gameVersionCode);

    void setHotUpdateLoadListener(IHotUpdateLoadListener listener);

    void getABTestVersion();

    void setABTestVersionLoadListener(IABTestVersionLoadListener listener);

    void isRealNameVerification();

    void setIsVerificationResultListener(IIsVerificationResultListener listener);

    void startVerifyActivity();

    void setVerificationResultListener(IVerificationResultListener listener);

    void thirdVerificationInfo(int info);

    void setThirdVerificationResultLister(IThirdVerificationResultListener listener);

    /**
     * Both arguments are strings with realName first, so their order is kept only by position; the
     * outcome comes through the listener set by setIdCardVerificationResultLister.
     */
    void IdCardVerification(String realName, String IDcord);

    void setIdCardVerificationResultLister(IIdCardVerificationResultListener listener);

    void goToWebDialog(String url, int isFull);

    void showFloatView();

    void hiddenFloatView();

    void startUserCenter();

    void setLogFileEnable(boolean on, int maxSize);

    /**
     * Takes the same IIsFirstRunListener type as setIsFirstRunListener, so one object may serve
     * both, but the interface keeps them as separate setters.
     */
    void setIsFirstLoginListener(IIsFirstRunListener isFirstLoginListener);

    void bindO7UID(String uid);
}
