package com.braletor.engine_common.listener;

/**
 * Result of the verification page. The error message comes before the code.
 */
public interface IVerificationResultListener {
    /**
     * Answers IUserCenter.startVerifyActivity and is set with setVerificationResultListener.
     */
    void onSuccess(String result);

    void onFail(String errorMsg, int errorCode);
}
