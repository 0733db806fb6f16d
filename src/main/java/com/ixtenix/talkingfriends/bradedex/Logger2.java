package com.ixtenix.talkingfriends.bradedex;

import android.util.Log;

/**
 * The module's log: info and debug only while isDebug, errors always.
 */
public class Logger2 {
    /**
     * Read at each call, so switching it takes effect at once. Errors ignore it.
     */
    public static boolean isDebug = false;

    public static void info(String tag, String msg) {
        if (isDebug) Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        if (isDebug) Log.d(tag, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
