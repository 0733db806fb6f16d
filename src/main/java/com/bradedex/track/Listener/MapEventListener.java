package com.bradedex.track.Listener;

/**
 * Location results, as text.
 */
public interface MapEventListener {
    void onLocation(String message);
}
