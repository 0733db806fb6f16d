package com.braletor.utils;

import android.content.Context;

import com.braletor.engine_common.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Ad ids loaded once from the AdSdkConfig.properties asset, in TrackSdkConfig's manner: a missing
 * key yields the string "null", and null is returned only before init.
 */
public class AdSdkConfig {
    private static volatile AdSdkConfig instance;
    private static Map<Object, Object> save;

    private AdSdkConfig() {
    }

    /**
     * Unsynchronized, but the data lives in the static map, so every instance reads the same
     * values.
     */
    public static AdSdkConfig getInstance() {
        if (instance == null) {
            instance = new AdSdkConfig();
        }
        return instance;
    }

    public void init(Context context) {
        // Only the first call loads. A missing or unreadable asset leaves an empty map, never
        // retried, so every key then gives "null".
        if (save == null) {
            save = new HashMap<>();
            try (InputStream in = context.getAssets().open("AdSdkConfig.properties")) {
                Properties properties = new Properties();
                properties.load(in);
                save.putAll(properties);
            } catch (IOException e) {
                LogUtils.e("AdSdkConfig--init: " + e);
            }
        }
    }

    public String get(String key) {
        if (save != null) {
            // A missing key gives the text "null", not null.
            return String.valueOf(save.get(key));
        }
        return null;
    }
}
