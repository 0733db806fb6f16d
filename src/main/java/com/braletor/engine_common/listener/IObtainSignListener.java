package com.braletor.engine_common.listener;

/**
 * Result of obtaining a pay signature.
 */
public interface IObtainSignListener {
    /**
     * Answers IUserCenter.obtainSign and is set with setObtainSignListener.
     */
    void onSuccess(int code, String msg);

    void onFail(int code, String msg);
}
