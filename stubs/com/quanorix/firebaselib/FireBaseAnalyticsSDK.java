// Stand-in for the Firebase analytics part of the JK Firebase library: each custom event is
// recorded in the log (tag FireBaseAnalytics) with its name and value; nothing is sent.
package com.quanorix.firebaselib;

import android.util.Log;

public class FireBaseAnalyticsSDK {
    public static final String TAG = "FireBaseAnalytics";

    public static void logEvent(String eventName, String eventValue) {
        Log.i(TAG, eventName + "=" + eventValue);
    }
}
