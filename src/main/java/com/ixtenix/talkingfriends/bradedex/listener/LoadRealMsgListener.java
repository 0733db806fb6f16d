package com.ixtenix.talkingfriends.bradedex.listener;

/**
 * Called once the real-name state has been reloaded, whether or not the reload succeeded.
 */
public interface LoadRealMsgListener {
    /**
     * Also called after a failed reload, so read the stored state rather than assuming success.
     */
    void onLoadSuccess();
}
