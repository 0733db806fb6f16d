package com.braletor.lib_billing.common.config;

import com.braletor.utils.TrackSdkConfig;

/**
 * The billing library's view of TrackSdkConfig.properties (TrackSdkConfig must be initialised).
 */
public class PlatformConfig {
    private static final PlatformConfig INSTANCE = new PlatformConfig();

    public static PlatformConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Returns null for a missing key, where TrackSdkConfig returns the text "null".
     */
    public String get(String key) {
        String value = TrackSdkConfig.getInstance().get(key);
        return "null".equals(value) ? null : value;
    }

    public int getAppId() {
        return toInt(get(TrackSdkConfig.APP_ID));
    }

    public int getPlatformId() {
        return toInt(get(TrackSdkConfig.PLATFORM_ID));
    }

    /** 0 for a missing or non-numeric value. */
    private static int toInt(String value) {
        // parseInt rejects surrounding blanks, hence the trim. A null value throws
        // NullPointerException, which the catch turns into 0, as it does "12a".
        try {
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
