package com.braletor.lib_billing.common;

/**
 * Pay results of the billing channel (BillStartUp); each message is the order JSON.
 */
public interface PayListener {
    /**
     * Unlike IPayListener, no pay code comes with the message.
     */
    void paySuccess(String msg);

    void paying(String msg);

    void payFail(String msg);

    void payCancel(String msg);

    void selectPay(String msg);
}
