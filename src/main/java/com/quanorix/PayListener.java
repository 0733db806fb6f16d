package com.quanorix;

/**
 * Pay results from the user-center plug-in; the message is the order JSON.
 */
public interface PayListener {
    void onSuccess(int code, String msg);

    void onFail(int code, String msg);

    void onCancel(int code, String msg);

    void onProcessing(int code, String msg);
}
