// Stand-in for the evlato SDK's subscription list listener (overseas route).
package com.evlato.sdk;

public interface SubscribeListener {
    void getSubscriptionList(String list);
}
