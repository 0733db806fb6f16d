package com.quanorix.listener;

/**
 * Result of a third-party (guardian) verification query. The error message comes before the code.
 */
public interface ThirdVerificationResultListener {
    void onSuccess(String result);

    void onFail(String errorMsg, int errorCode);
}
