package com.quanorix;

/**
 * Result of a third-party (platform) login.
 */
public interface ThirdLoginListener {
    void onSuccess(int code, String msg);

    void onFail(int code, String msg);
}
