package com.quanorix.listener;

/**
 * Receives the hot-update configuration.
 */
public interface HotUpdateLoadListener {
    void getHotUpdateConfigCallBack(String result);
}
