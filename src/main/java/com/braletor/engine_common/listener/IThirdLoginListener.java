package com.braletor.engine_common.listener;

/**
 * Result of a third-party (platform) login.
 */
public interface IThirdLoginListener {
    /**
     * Set with IUserCenter.setThirdLoginListener; loginThirdAccount is the matching call.
     */
    void onSuccess(int code, String msg);

    void onFail(int code, String msg);
}
