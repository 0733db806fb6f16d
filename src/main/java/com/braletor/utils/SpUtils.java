/*
 * Reads and writes plain values in one private preferences file, which sp opens afresh on every
 * call.
 */
package com.braletor.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own preferences file. getInt gives 0 and getString "" for a missing key.
 */
public class SpUtils {
    private static final String FILE_NAME = "sp_utils";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        // apply updates the in-memory copy at once and writes to disk in the background, so a read
        // right after sees the value and a failed write is not reported.
        sp(context).edit().putString(key, value).apply();
    }
}
