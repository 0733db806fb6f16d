package com.ixtenix.talkingfriends.bradedex.listener;

/**
 * Result of submitting the real-name form. The error message comes before the code.
 */
public interface OnRealNameResultListener {
    void onSuccess(String result);

    /**
     * RealNameActivity shows result after 认证失败：.
     */
    void onFail(String result, int code);
}
