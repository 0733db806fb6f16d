package com.braletor.lib_billing.common;

/**
 * Real-name verification result of the billing channel.
 */
public interface VerificationInfoListener {
    /**
     * A success carries only an age, as an int; a failure carries message then code.
     */
    void verificationSuccess(int age);

    void verificationFail(String msg, int code);
}
