/*
 * Mutable bean with setters for the token, account type and extra string, but getters only for
 * platform_info; the account id sits two levels down, at platform_info.data.accountId.
 */
package com.braletor.lib_billing.common.bean;

/**
 * The channel's signed-in user: its token, account type, extra JSON and the platform's account id.
 */
public class UserInfo {
    private String token;
    /**
     * Stays 0 until setAccountType is called.
     */
    private int accountType;
    private String extraStr;
    private PlatformInfo platform_info;

    public void setToken(String token) {
        this.token = token;
    }

    public void setAccountType(int accountType) {
        this.accountType = accountType;
    }

    public void setExtraStr(String extraStr) {
        this.extraStr = extraStr;
    }

    /**
     * Either level may be null when unset, so getPlatform_info().getData().getAccountId() needs a
     * null check at each step.
     */
    public PlatformInfo getPlatform_info() {
        return platform_info;
    }

    public void setPlatform_info(PlatformInfo platform_info) {
        this.platform_info = platform_info;
    }

    public static class PlatformInfo {
        private Data data;

        public Data getData() {
            return data;
        }

        public void setData(Data data) {
            this.data = data;
        }
    }

    public static class Data {
        private String accountId;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }
    }
}
