package com.bradedex.demand.agreement;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import com.bradedex.demand.TheLawWebview;
import com.bradedex.demand.agreement.config.PlatformConfig;
import com.bradedex.demand.agreement.listener.ICancelAccountDataListener;
import com.bradedex.demand.agreement.util.Constant;
import com.bradedex.demand.agreement.util.Logger;
import com.bradedex.demand.agreement.util.PrivacyAgreementBuild;
import com.bradedex.demand.agreement.util.SharedPreferencesUtils;
import com.quanorix.Initialization;
import com.quanorix.LoadClass;

import java.util.ArrayList;

/**
 * Entry point of the privacy agreement. The application registers it (registerInit, then its
 * listener); the launcher activity then takes the agreement with getAgreement and shows it.
 */
public class JkPrivacyAgreementSDK {
    /**
     * This is non-null only after registerInit, and getAgreement reads null here as the agreement
     * being off.
     */
    private static Application sApplication;
    /** The agreement being shown, for PrivacyAgreementActivity. */
    static PrivacyAgreementImp sAgreement;

    public static void registerInit(Application application, PrivacyAgreementBuild build) {
        sApplication = application;
        // Logging is set first so that PlatformConfig's init errors below are logged when debug is
        // on.
        Logger.setDebug(build.isDebug());
        PlatformConfig.getInstance().init(application);
    }

    /** The listener runs once the player accepts, or may go on without accepting. */
    public static void registerApplicationListener(JkPrivacyAgreement.ApplicationListener listener) {
        // The list is created on first use, so listeners may be registered before or after
        // registerInit.
        if (PrivacyAgreementImp.mApplicationListener == null) {
            PrivacyAgreementImp.mApplicationListener = new ArrayList<>();
        }
        PrivacyAgreementImp.mApplicationListener.add(listener);
    }

    /**
     * A new agreement hosted by the given activity (its fetch of the online settings starts now),
     * or null when registerInit was not called, that is when the agreement is off.
     */
    public static JkPrivacyAgreement getAgreement(Activity host) {
        if (sApplication == null) {
            return null;
        }
        // Each call replaces the static host and sAgreement, which PrivacyAgreementActivity reads.
        // An earlier agreement is then no longer reachable from here.
        PrivacyAgreementImp.mActivity = host;
        sAgreement = new PrivacyAgreement();
        return sAgreement;
    }

    /**
     * Opens one document in TheLawWebview. A document key of Constant (SP_EULA_URL, SP_PRIVACY_URL,
     * SP_CHILDREN_PRIVACY_URL, SP_THIRD_INFORMTION_URL, SP_APP_COLLECTINFO_URL) opens the address
     * the agreement server gave for it, else the built-in page; any other value is the address.
     */
    public static void showPrivacyAgreement(Activity activity, String name) {
        String[][] documents = {{Constant.SP_EULA_URL, Constant.EULA_URL},
                {Constant.SP_PRIVACY_URL, Constant.PRIVACY_URL},
                {Constant.SP_CHILDREN_PRIVACY_URL, Constant.CHILDREN_PRIVACY_URL},
                {Constant.SP_THIRD_INFORMTION_URL, Constant.THIRD_INFORMTION_URL},
                {Constant.SP_APP_COLLECTINFO_URL, Constant.APP_COLLECTINFO_URL}};
        // A name that matches no document key is passed through unchanged as the address.
        String url = name;
        for (String[] document : documents) {
            if (document[0].equals(name)) {
                // This uses the address saved under the same key, and an empty or missing one
                // falls back to the built-in page. For example, SP_PRIVACY_URL with nothing saved
                // opens PRIVACY_URL.
                url = SharedPreferencesUtils.getSpString(activity, name);
                if (TextUtils.isEmpty(url)) {
                    url = document[1];
                }
            }
        }
        Intent intent = new Intent(activity, TheLawWebview.class);
        intent.putExtra("WebViewUrl", url);
        activity.startActivity(intent);
    }

    /**
     * Asks the user center plug-in to drop the player's account data. The listener fails with -1
     * when the plug-in has not loaded, as the request cannot reach it.
     */
    public static void cancelAccountData(ICancelAccountDataListener listener) {
        // -1 marks this case only; the request is not sent when the plug-in is not loaded.
        if (!Initialization.isLoaded()) {
            listener.onFail("user center not loaded", -1);
            return;
        }
        LoadClass.cancelAccountData();
        // Success is reported as soon as the call returns; no result from the plug-in is awaited.
        listener.onSuccess("account data cancelled");
    }

    /**
     * Lets getAgreement create a PrivacyAgreementImp through a private subclass.
     */
    private static class PrivacyAgreement extends PrivacyAgreementImp {
    }
}
