package com.braletor.engine_common.listener;

/**
 * Receives the AB test version info.
 */
public interface IABTestVersionLoadListener {
    /**
     * Despite the get prefix, this is the callback; it is set with
     * IUserCenter.setABTestVersionLoadListener.
     */
    void getABTestVersionCallBack(String result);
}
