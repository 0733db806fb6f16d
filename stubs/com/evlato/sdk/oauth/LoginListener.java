// Stand-in for the evlato SDK's login listener (overseas route).
package com.evlato.sdk.oauth;

public interface LoginListener {
    void onLoginSuccess(String mode, String accountName, int accountType, String openId, String accessToken, String extInfo);

    void onLogoutSuccess();

    void onError(int code, String msg);
}
