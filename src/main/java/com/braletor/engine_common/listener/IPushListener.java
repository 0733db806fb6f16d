package com.braletor.engine_common.listener;

/**
 * Push registration results and messages.
 */
public interface IPushListener {
    void onRegisterSuccess(String pushToken);

    /**
     * A failed registration gives only a message, with no code.
     */
    void onRegisterFail(String pushErrorMsg);

    void onMessage(String pushMsg);
}
