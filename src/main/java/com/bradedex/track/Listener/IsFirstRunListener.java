package com.bradedex.track.Listener;

/**
 * Tells the game whether this is the first run.
 */
public interface IsFirstRunListener {
    void onFirstRunNotify(boolean isFirstRun);
}
