package com.braletor.lib_billing.common;

/**
 * Login and logout results of the billing channel (BillStartUp). Messages come before codes.
 */
public interface LoginListener {
    /**
     * The last argument is jkExtInfo, where ILoginListener has userId.
     */
    void loginSuccess(String mode, String accountName, int accountType, String openId, String accessToken,
                      String jkExtInfo);

    void loginFail(String msg, int code);

    void logoutSuccess();

    void logoutFail(String msg, int code);
}
