package com.braletor.engine_common.listener;

/**
 * Result of loading the user-center SDK. (The name is spelled this way in every caller.)
 */
public interface ILoaderLister {
    /**
     * Neither outcome carries a message or a code, only which one happened.
     */
    void onSuccess();

    void onFail();
}
