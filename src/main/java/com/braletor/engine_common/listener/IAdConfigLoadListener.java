package com.braletor.engine_common.listener;

/**
 * Result of loading the ad configuration.
 */
public interface IAdConfigLoadListener {
    /**
     * Both outcomes carry only a message string, with no code.
     */
    void onSuccess(String message);

    void onFail(String message);
}
