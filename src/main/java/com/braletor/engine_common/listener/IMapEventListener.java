package com.braletor.engine_common.listener;

/**
 * Location results, as text.
 */
public interface IMapEventListener {
    /**
     * The location arrives only as text, which the listener must parse.
     */
    void onLocation(String message);
}
