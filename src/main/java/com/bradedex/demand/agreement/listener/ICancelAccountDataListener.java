package com.bradedex.demand.agreement.listener;

/**
 * Result of cancelling the account data. The error message comes before the code.
 */
public interface ICancelAccountDataListener {
    void onSuccess(String msg);

    /**
     * code is -1 when the user center plug-in is not loaded.
     */
    void onFail(String msg, int code);
}
