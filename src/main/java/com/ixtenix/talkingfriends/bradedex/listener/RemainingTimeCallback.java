package com.ixtenix.talkingfriends.bradedex.listener;

/**
 * Reports the play time left, in seconds.
 */
public interface RemainingTimeCallback {
    /**
     * Seconds, not minutes; convert before showing.
     */
    void remainingTime(int seconds);
}
