package com.bradedex.track.Listener;

/**
 * Result of loading the SDK back end (JKSdk handleLoader).
 */
public interface LoaderListener {
    /**
     * Neither callback carries detail, so a failure gives no reason.
     */
    void onSuccess();

    void onFail();
}
