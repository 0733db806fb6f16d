package com.bradedex.track.Listener;

/**
 * Receives the path of a finished screen capture.
 */
public interface CaptureScreenAction {
    /**
     * path points to the finished capture.
     */
    void captureScreen(String path);
}
