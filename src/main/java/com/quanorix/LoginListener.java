package com.quanorix;

/**
 * Login and logout results from the user-center plug-in.
 */
public interface LoginListener {
    void onLoginSuccess(String mode, String accountName, int accountType, String openId, String accessToken);

    void onLogoutSuccess();

    /**
     * The code comes before the message here, unlike the onFail methods in com.quanorix.listener.
     */
    void onError(int code, String msg);
}
