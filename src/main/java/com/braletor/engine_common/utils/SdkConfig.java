/*
 * The Properties table is static and shared by every instance; getInstance only hands out the
 * object that reads it, and init fills it independently of that object.
 */
package com.braletor.engine_common.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The SDK switches, read once from the SdkConfig.properties asset. getKey returns null for a
 * missing key or before init.
 */
public class SdkConfig {
    private static volatile SdkConfig instance;
    private static final Properties properties = new Properties();

    private SdkConfig() {
    }

    public static SdkConfig getInstance() {
        if (instance == null) {
            synchronized (SdkConfig.class) {
                if (instance == null) {
                    instance = new SdkConfig();
                }
            }
        }
        return instance;
    }

    public static void init(Context context) {
        // A non-empty table marks a finished load, so later init calls are skipped; if the asset
        // could not be opened or held no keys, the next call tries again.
        if (!properties.isEmpty()) {
            return;
        }
        try (InputStream in = context.getAssets().open("SdkConfig.properties")) {
            properties.load(in);
        } catch (IOException e) {
            LogUtils.e("SdkConfig--init: " + e);
        }
    }

    public String getKey(String key) {
        return properties.getProperty(key);
    }
}
