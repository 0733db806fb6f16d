package com.quanorix.listener;

/**
 * Result of an ID card verification. The error message comes before the code.
 */
public interface IdCardVerificationResultListener {
    void onSuccess(String result);

    void onFail(String errorMsg, int errorCode);
}
