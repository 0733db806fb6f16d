package com.bradedex.track.Listener;

/**
 * Result of an overseas share.
 */
public interface OverseasShareListener {
    void onSuccess();

    void onError();

    void onCancel();
}
