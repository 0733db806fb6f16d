package com.braletor.engine_common.listener;

/**
 * Receives the Firebase messaging token.
 */
public interface IFireBaseTokenListener {
    /**
     * The token comes by callback, so it may arrive after setup has returned.
     */
    void onToken(String token);
}
