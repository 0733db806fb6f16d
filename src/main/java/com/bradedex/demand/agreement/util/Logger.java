package com.bradedex.demand.agreement.util;

import android.util.Log;

/**
 * The agreement SDK's log. Quiet unless registerInit was given a PrivacyAgreementBuild with debug
 * set.
 */
public class Logger {
    /**
     * This is static and false until registerInit, so anything logged before that is dropped.
     */
    private static boolean debug;

    public static void setDebug(boolean on) {
        debug = on;
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }
}
