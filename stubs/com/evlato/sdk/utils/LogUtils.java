// Stand-in for the logging switch of the evlato user-center plug-in.
package com.evlato.sdk.utils;

import android.util.Log;

public class LogUtils {
    private static boolean debuggable;

    public static void setDebuggable(boolean show) {
        debuggable = show;
    }

    public static void log(String msg) {
        if (debuggable) {
            Log.d("EvlatoSdk", msg);
        }
    }
}
