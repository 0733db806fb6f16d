// Stand-in for the in-house JK customer-service SDK's settings (com.quanorix.android.game.sdk.css).
package com.quanorix.android.game.sdk.css.open.parameter;

public class ConfigParameter {
    boolean useJKCssUI;
    String accessToken;
    int appId;
    String appKey;
    int platformId;
    String roleId;
    String roleName;
    int serverId;

    public String describe() {
        return "appId " + appId + " platformId " + platformId + " serverId " + serverId + " roleId " + roleId;
    }

    public boolean isComplete() {
        return accessToken != null && !accessToken.isEmpty() && appId > 0 && platformId > 0;
    }

    public static class Builder {
        private final ConfigParameter parameter = new ConfigParameter();

        public Builder useJKCssUI(boolean useJKCssUI) {
            parameter.useJKCssUI = useJKCssUI;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            parameter.accessToken = accessToken;
            return this;
        }

        public Builder setAppId(int appId) {
            parameter.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            parameter.appKey = appKey;
            return this;
        }

        public Builder setPlatformId(int platformId) {
            parameter.platformId = platformId;
            return this;
        }

        public Builder setRoleId(String roleId) {
            parameter.roleId = roleId;
            return this;
        }

        public Builder setRoleName(String roleName) {
            parameter.roleName = roleName;
            return this;
        }

        public Builder setServerId(int serverId) {
            parameter.serverId = serverId;
            return this;
        }

        public ConfigParameter build() {
            return parameter;
        }
    }
}
