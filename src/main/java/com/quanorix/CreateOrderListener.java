package com.quanorix;

/**
 * Result of creating an order; the message is the order JSON.
 */
public interface CreateOrderListener {
    /**
     * Code comes before message, the reverse of the bradedex callbacks.
     */
    void onSuccess(int code, String msg);

    void onFail(int code, String msg);
}
