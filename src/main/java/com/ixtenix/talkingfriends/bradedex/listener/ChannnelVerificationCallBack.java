package com.ixtenix.talkingfriends.bradedex.listener;

/**
 * Result of a channel (third-party) verification. The error message comes before the code.
 */
public interface ChannnelVerificationCallBack {
    void onSuccess(String result);

    /**
     * Message first, then code, the reverse of the quanorix listeners.
     */
    void onFail(String result, int code);
}
