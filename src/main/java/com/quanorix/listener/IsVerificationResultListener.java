package com.quanorix.listener;

/**
 * Real-name verification status, as JSON. The error message comes before the code.
 */
public interface IsVerificationResultListener {
    void onSuccess(String result);

    void onFail(String errorMsg, int errorCode);
}
