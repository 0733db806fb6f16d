package com.ixtenix.talkingfriends.bradedex.listener;

/**
 * Asks for a fresh verification reply (from the pending-verification page).
 */
public interface OnRealNameReplyListener {
    /**
     * CountdownPage calls it at each round's end and on each 刷新 tap, at least every WAIT_SECONDS.
     */
    void onCallBack();
}
