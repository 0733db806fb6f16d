package com.bradedex.track.Listener;

/**
 * Login and logout results, delivered by JKSdk from the LOGIN_TYPE and LOGOUT_TYPE messages.
 */
public interface LoginListener {
    void onSuccess(int code, String message);

    void onFail(int code, String message);

    /**
     * Logout comes through the same listener, with a code and message like login.
     */
    void onLogout(int code, String message);
}
