/*
 * Reads and writes string values in one private shared-preferences file, so all callers of the
 * plug-in loader share one store; putString uses commit, which writes before returning.
 */
package com.quanorix.utils;

import android.content.Context;

/**
 * String preferences of the plug-in loader.
 */
public class PrefsHelper {
    private static final String PREFS_NAME = "quanorix_plugin";

    /**
     * Returns "" for a missing key.
     */
    public static String getString(Context context, String key) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }
}
