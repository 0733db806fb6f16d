package com.braletor.lib_billing.common;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.braletor.engine_common.utils.LogUtils;
import com.braletor.lib_billing.common.config.PlatformConfig;
import com.braletor.utils.TrackSdkConfig;

/**
 * Entry to the billing channel of this build: the CommonPurchase subclass
 * com.braletor.bill.&lt;lib_billing_reflex_class_name&gt;. Without such a class the in-house
 * (Bradedex) user center does login and pay, and isBradedex stays true.
 */
public class BillStartUp {
    private static final String CHANNEL_PACKAGE = "com.braletor.bill.";
    /** Code of the failures this class reports. */
    private static final int FAIL = 1;
    public static boolean isBradedex = true;
    /** No channel of this build verifies real names or pushes a verification itself. */
    public static boolean isSupportRealName = false;
    public static boolean isSupportPushVerify = false;
    private static CommonPurchase sPurchase;
    /**
     * Read each time a channel result arrives, so a later setLoginListener takes effect for the
     * next result. A null listener drops results.
     */
    private static LoginListener sLoginListener;
    private static PayListener sPayListener;

    /**
     * Creates the channel once per process and routes its login and logout results to the
     * LoginListener set at that time.
     */
    public static void initApplication(Application application) {
        // Later calls keep the first channel, while a failed lookup is tried again on the next
        // call.
        if (sPurchase == null) {
            // A missing key gives null here, so the name becomes the text "null". With no such
            // class the lookup fails and the in-house user center is used.
            String name = PlatformConfig.getInstance().get(TrackSdkConfig.LIB_BILLING_REFLEX_CLASS_NAME);
            try {
                // newInstance needs a public no-argument constructor. Any failure (no class, not a
                // CommonPurchase, constructor error) is caught below and leaves sPurchase null.
                CommonPurchase purchase = (CommonPurchase) Class.forName(CHANNEL_PACKAGE + name).newInstance();
                // The listener is set before sPurchase is published, so no reachable channel lacks
                // one.
                purchase.platformListener = new ChannelResults();
                sPurchase = purchase;
            } catch (Exception e) {
                LogUtils.e("BillStartUp: no billing channel " + name + ": " + e);
            }
        }
        // Recomputed on every call; it stays false once a channel has loaded.
        isBradedex = sPurchase == null;
    }

    public static void initPurchase(Activity activity) {
        if (sPurchase != null) {
            sPurchase.initSdk(activity);
        }
    }

    public static void setLoginListener(LoginListener listener) {
        sLoginListener = listener;
    }

    /**
     * Kept for a channel that reports pay results here; the UC channel reports them over the
     * EventBus.
     */
    public static void setPayListener(PayListener listener) {
        sPayListener = listener;
    }

    public static void showLogin() {
        if (sPurchase != null) {
            sPurchase.login();
        }
    }

    public static void logout() {
        if (sPurchase != null) {
            sPurchase.logout();
        }
    }

    /**
     * No channel of this build has Google Play billing: nothing to set up.
     */
    public static void initGooglePay(int serverId, String accessToken, int accountType, String accountName, String openId) {
        LogUtils.d("BillStartUp--initGooglePay: no Google pay in this channel");
    }

    /**
     * Returns whether Google Play billing handled the result; never, without Google pay.
     */
    public static boolean handleGooglePayResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public static void startVerifyActivity(VerificationInfoListener listener) {
        // Fails at once, on the caller's thread, with code FAIL (1).
        listener.verificationFail("the channel has no real-name verification", FAIL);
    }

    /** Without a channel real-name there is no channel answer: the user center's state stands. */
    public static void getVerificationInfo(VerificationInfoListener listener) {
        // The listener is not called here, so a caller waiting on it gets no answer from this
        // method.
        LogUtils.d("BillStartUp--getVerificationInfo: the channel has no real-name verification");
    }

    /**
     * Passes the channel's results to the current LoginListener. Exit results have no listener;
     * the channel ends or keeps the app itself.
     */
    private static class ChannelResults implements CommonPurchase.PlatformListener {
        @Override
        public void onLoginError(String msg) {
            if (sLoginListener != null) {
                sLoginListener.loginFail(msg, FAIL);
            }
        }

        @Override
        public void onLogoutSuccess() {
            if (sLoginListener != null) {
                sLoginListener.logoutSuccess();
            }
        }

        @Override
        public void onLogoutError(String msg) {
            if (sLoginListener != null) {
                sLoginListener.logoutFail(msg, FAIL);
            }
        }

        @Override
        public void onExitGameSuccess() {
            LogUtils.i("BillStartUp--exit game");
        }

        @Override
        public void onExitGameCanceled() {
            LogUtils.i("BillStartUp--exit canceled");
        }
    }
}
