package com.braletor.engine_common.listener;

/**
 * Receives the subscription list, as one string.
 */
public interface ISubscribeListener {
    /**
     * Despite the get prefix, this is the callback that receives the list.
     */
    void getSubscriptionList(String list);
}
