package com.bradedex.track.Listener;

/**
 * Result of loading the ad configuration.
 */
public interface AdConfigLoadListener {
    /**
     * Both outcomes carry a message string for the game.
     */
    void onSuccess(String message);

    void onFail(String message);
}
