/*
 * Immutable value object: all eight settings are final, set once by the constructor and read
 * through getters, with no checks, so nulls and zero ids pass through as given.
 */
package com.braletor.engine_common.parameter;

/**
 * The customer-service settings CssImpl hands to the service SDK.
 */
public class CssParameter {
    private final boolean useJKCssUI;
    private final String accessToken;
    private final int appId;
    private final String appKey;
    private final int platformId;
    private final String roleId;
    private final String roleName;
    private final int serverId;

    /**
     * Argument order matters: roleId and roleName are adjacent strings, and appId, platformId and
     * serverId are ints, so swapped arguments of the same type compile without error.
     */
    public CssParameter(boolean useJKCssUI, String accessToken, int appId, String appKey, int platformId, String roleId, String roleName, int serverId) {
        this.useJKCssUI = useJKCssUI;
        this.accessToken = accessToken;
        this.appId = appId;
        this.appKey = appKey;
        this.platformId = platformId;
        this.roleId = roleId;
        this.roleName = roleName;
        this.serverId = serverId;
    }

    public boolean isUseJKCssUI() {
        return useJKCssUI;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public int getAppId() {
        return appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public int getPlatformId() {
        return platformId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public int getServerId() {
        return serverId;
    }
}
