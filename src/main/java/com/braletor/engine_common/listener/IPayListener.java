package com.braletor.engine_common.listener;

/**
 * Pay results from the user center; the message is the order JSON.
 */
public interface IPayListener {
    /**
     * Unlike the billing PayListener, every outcome also carries a payCode.
     */
    void onSuccess(int payCode, String msg);

    void onFail(int payCode, String msg);

    void onCancel(int payCode, String msg);

    void onProcessing(int payCode, String msg);
}
