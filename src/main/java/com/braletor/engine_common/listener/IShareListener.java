package com.braletor.engine_common.listener;

/**
 * Result of an overseas share.
 */
public interface IShareListener {
    /**
     * No outcome carries a message; the listener learns only which of the three it was.
     */
    void onSuccess();

    void onCancel();

    void onError();
}
