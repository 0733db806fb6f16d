package com.ixtenix.talkingfriends.bradedex;

/**
 * What CountdownTimer ticks: the pending-verification page.
 */
public interface CountdownPageListener extends CountdownTimer.CountdownListener {
}
