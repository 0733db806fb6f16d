package com.quanorix.listener;

/**
 * Result of the verification page. The error message comes before the code.
 */
public interface VerificationResultListener {
    void onSuccess(String result);

    void onFail(String errorMsg, int errorCode);
}
