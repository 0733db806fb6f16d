package com.bradedex.track.Listener;

/**
 * Pay results, dispatched by JKSdk on the pay type.
 */
public interface PayListener {
    void onSuccess(int code, String message);

    void onFail(int code, String message);

    void onCancel(int code, String message);

    /**
     * Every pay outcome carries both a code and a message.
     */
    void onProcessing(int code, String message);
}
