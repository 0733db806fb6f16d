package com.braletor.engine_common.listener;

/**
 * Receives the hot-update configuration.
 */
public interface IHotUpdateLoadListener {
    /**
     * Despite the get prefix, this is the callback of IUserCenter.getHotUpdateConfig.
     */
    void getHotUpdateConfigCallBack(String result);
}
