// Stand-in for the in-house AppsFlyer wrapper (com.bradedex.appflyerlib): records events in the
// log; the AppsFlyer id is made once per device ("<first time>-<device hash>") and kept.
package com.bradedex.appflyerlib;

import android.app.Application;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Log;

public class AppFlyerHelper {
    private static final String TAG = "AppFlyerHelper";
    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
        Log.i(TAG, "init " + application.getPackageName());
    }

    /** Null before init, as the SDK has no id yet. */
    public static String getAppsFlyerId() {
        if (sApplication == null) {
            return null;
        }
        SharedPreferences sp = sApplication.getSharedPreferences("appsflyer", Application.MODE_PRIVATE);
        String id = sp.getString("af_id", null);
        if (id == null) {
            String androidId = Settings.Secure.getString(sApplication.getContentResolver(), Settings.Secure.ANDROID_ID);
            id = System.currentTimeMillis() + "-" + Math.abs((long) String.valueOf(androidId).hashCode());
            sp.edit().putString("af_id", id).apply();
        }
        return id;
    }

    public static void custom(String actionId, String data) {
        Log.i(TAG, "custom " + actionId + " " + data);
    }
}
