package com.braletor.engine_common.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * Turns LogUtils' debug and info lines on for a debuggable build.
 */
public class LogConfig {
    /**
     * Stays true until init runs, so lines logged before init are written even in a release build.
     */
    private static boolean debug = true;

    public static void init(Context context) {
        debug = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    static boolean isDebug() {
        return debug;
    }
}
