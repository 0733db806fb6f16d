package com.braletor.engine_common.listener;

/**
 * Result of creating an order.
 */
public interface ICreateOrderListener {
    /**
     * Set with IUserCenter.setCreateOrderListener. Both outcomes carry a code with the message.
     */
    void onSuccess(int code, String msg);

    void onFail(int code, String msg);
}
