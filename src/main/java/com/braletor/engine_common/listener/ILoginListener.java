package com.braletor.engine_common.listener;

/**
 * Login and logout results from the user center.
 */
public interface ILoginListener {
    void onLoginSuccess(String mode, String accountName, int accountType, String openId, String accessToken,
                        String userId);

    void onLogoutSuccess();

    /**
     * Unlike the billing LoginListener, the code comes before the message here.
     */
    void onError(int code, String msg);
}
