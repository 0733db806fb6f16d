package com.braletor.engine_common.listener;

/**
 * Real-name verification status. The error message comes before the code.
 */
public interface IIsVerificationResultListener {
    /**
     * Answers IUserCenter.isRealNameVerification, which itself returns nothing.
     */
    void onSuccess(String result);

    void onFail(String errorMsg, int errorCode);
}
