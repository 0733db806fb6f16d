package com.ixtenix.talkingfriends.bradedex.listener;

/**
 * Called once the verification state is known after login.
 */
public interface LoaderIsVerifyListener {
    /**
     * Both flags arrive together; check isVerificationOpen before acting on isVerify.
     */
    void onLoaderSuccess(boolean isVerificationOpen, boolean isVerify);
}
