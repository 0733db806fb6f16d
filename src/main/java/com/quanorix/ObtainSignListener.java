package com.quanorix;

/**
 * Result of obtaining a pay signature.
 */
public interface ObtainSignListener {
    void onSuccess(int code, String msg);

    void onFail(int code, String msg);
}
