package com.ixtenix.talkingfriends.bradedex.listener;

/**
 * Real-name verification info, as JSON. The error message comes before the code.
 */
public interface IsVerificationCallBack {
    /**
     * The info arrives as JSON text in result.
     */
    void onSuccess(String result);

    void onFail(String result, int code);
}
