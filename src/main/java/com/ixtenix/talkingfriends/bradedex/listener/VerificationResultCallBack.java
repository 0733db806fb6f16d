package com.ixtenix.talkingfriends.bradedex.listener;

/**
 * Result of the real-name verification started by the game. The error message comes before the code.
 */
public interface VerificationResultCallBack {
    void onSuccess(String result);

    /**
     * Message then code, like the other callbacks of this module.
     */
    void onFail(String result, int code);
}
