package com.ixtenix.talkingfriends.bradedex;

import java.util.Map;

/**
 * The module's switches, from assets/TrackSdkConfig.properties; LimitUtils.init fills configMap.
 */
public class RemoteConfig {
    /**
     * Null until LimitUtils.init runs; getValue treats that as every key missing.
     */
    public static Map<Object, Object> configMap;
    private static final RemoteConfig instance = new RemoteConfig();

    public static RemoteConfig getInstance() {
        return instance;
    }

    /**
     * The value for key, or null when the map is not loaded or lacks the key.
     */
    public String getValue(String key) {
        Object value = configMap == null ? null : configMap.get(key);
        // toString, so values of any type come back as text.
        return value == null ? null : value.toString();
    }
}
