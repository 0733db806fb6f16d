package com.braletor.engine_common.utils;

import android.util.Log;

/**
 * One-line logging for the SDK layer, under a single tag. LogConfig decides whether debug and
 * info lines are written; errors always are.
 */
public class LogUtils {
    public static final String TAG = "LogUtils";

    public static void d(String msg) {
        if (LogConfig.isDebug()) {
            // String.valueOf writes a null message as the text "null" instead of passing null to
            // Log.
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (LogConfig.isDebug()) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
