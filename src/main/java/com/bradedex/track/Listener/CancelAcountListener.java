package com.bradedex.track.Listener;

/**
 * Result of cancelling the account data.
 */
public interface CancelAcountListener {
    /**
     * The result comes through this single callback, as its message.
     */
    void cleanAcount(String message);
}
