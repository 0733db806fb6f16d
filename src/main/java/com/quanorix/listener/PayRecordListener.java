package com.quanorix.listener;

/**
 * Receives the pay records, as JSON.
 */
public interface PayRecordListener {
    void get(String result);
}
