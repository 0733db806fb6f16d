// Stand-in for the Outfit7 (O7) SDK (com.ixtenix.o7sdk): records its calls and events in the log
// under the tag "O7SDK"; the UID is the device's ANDROID_ID as a name-based UUID, the UDID hash
// its SHA-256.
package com.ixtenix.o7sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class O7SDK {
    private static final String TAG = "O7SDK";

    public static void setEnableLogs(boolean enable) {
        record("setEnableLogs " + enable);
    }

    public static void onCreate(Activity activity, O7CrossPromoController controller, String appName) {
        record("onCreate " + appName);
    }

    public static void onResume(Activity activity) {
        record("onResume");
    }

    public static void onPause(Activity activity) {
        record("onPause");
    }

    public static void onDestroy() {
        record("onDestroy");
    }

    /** No promotion is ever on screen here, so the back key is never taken. */
    public static boolean onBackPressed() {
        return false;
    }

    public static void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        record("onActivityResult " + requestCode + " " + resultCode);
    }

    public static void addEventInAppPurchase(String productId, String productName, String currency, int quantity, int price) {
        record("addEventInAppPurchase " + productId + " " + productName + " " + currency + " " + quantity + " " + price);
    }

    public static String getUDIDHash(Activity activity) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(deviceId(activity).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static String getUID(Activity activity) {
        return UUID.nameUUIDFromBytes(deviceId(activity).getBytes(StandardCharsets.UTF_8)).toString();
    }

    public static void addEvent(String eventId, String groupId, String p1, String p2, Long p3, Long p4, String p5, Long res, String data, boolean isServerSideEvent) {
        record("addEvent " + eventId + " " + groupId + " " + p1 + " " + p2 + " " + p3 + " " + p4 + " " + p5 + " " + res + " " + data + " " + isServerSideEvent);
    }

    private static String deviceId(Context context) {
        return String.valueOf(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    private static void record(String call) {
        Log.i(TAG, call);
    }
}
