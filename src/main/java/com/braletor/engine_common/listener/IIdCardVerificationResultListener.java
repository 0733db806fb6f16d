package com.braletor.engine_common.listener;

/**
 * Result of an ID card verification. The error message comes before the code.
 */
public interface IIdCardVerificationResultListener {
    void onSuccess(String result);

    /**
     * Answers IUserCenter.IdCardVerification and is set with setIdCardVerificationResultLister.
     */
    void onFail(String errorMsg, int errorCode);
}
