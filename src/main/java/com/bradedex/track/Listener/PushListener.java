package com.bradedex.track.Listener;

/**
 * Push registration results and messages.
 */
public interface PushListener {
    void onRegisterSuccess(String message);

    void onRegisterFail(String message);

    void onMessage(String message);
}
