package com.bradedex.demand.agreement.config;

import android.content.Context;

import com.bradedex.demand.agreement.util.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The game's platform settings, read from the TrackSdkConfig.properties asset by init (called from
 * JkPrivacyAgreementSDK.registerInit). get returns null for a missing key or before init.
 */
public class PlatformConfig {
    private static final PlatformConfig instance = new PlatformConfig();
    private final Properties properties = new Properties();

    public static PlatformConfig getInstance() {
        return instance;
    }

    public void init(Context context) {
        // try-with-resources closes the asset stream even when load throws.
        try (InputStream in = context.getAssets().open("TrackSdkConfig.properties")) {
            // Clearing first makes a second init reload from scratch instead of merging into old
            // keys.
            properties.clear();
            properties.load(in);
        } catch (IOException e) {
            // A missing asset only logs and leaves the earlier values, none at the first init. get
            // then returns null and both ids read -1.
            Logger.e("PlatformConfig", "init: " + e);
        }
    }

    public String get(String key) {
        return properties.getProperty(key);
    }

    /** The app id, or -1 when it is missing or not a number. */
    public int getAppId() {
        return getInt("app_id");
    }

    /** The platform id, or -1 when it is missing or not a number. */
    public int getPlatformId() {
        return getInt("platform_id");
    }

    private int getInt(String key) {
        try {
            // This catches NullPointerException for a missing key and NumberFormatException for
            // bad text. For example, " 12 " gives 12 and "12a" gives -1.
            return Integer.parseInt(get(key).trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }
}
