/*
 * The result arrives as one string for the game to parse.
 */
package com.bradedex.track.Listener;

/**
 * Real-name verification info.
 */
public interface VerificationInfoListener {
    void onVerificationResult(String info);
}
