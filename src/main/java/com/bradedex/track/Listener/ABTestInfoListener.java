package com.bradedex.track.Listener;

/**
 * AB test version info.
 */
public interface ABTestInfoListener {
    /**
     * The AB test info arrives as one string.
     */
    void callback(String info);
}
