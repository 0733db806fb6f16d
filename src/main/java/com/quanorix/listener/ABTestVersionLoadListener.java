package com.quanorix.listener;

/**
 * Receives the AB test version info.
 */
public interface ABTestVersionLoadListener {
    void getABTestVersionCallBack(String result);
}
