package com.bradedex.track.Listener;

/**
 * The subscription list, as one string.
 */
public interface SubscribeListener {
    void getSubscriptionList(String subscriptionList);
}
