package com.bradedex.track.Listener;

/**
 * Result of the verification started by the game.
 */
public interface StartVerificationListener {
    void onStartVerificationResult(String result);
}
