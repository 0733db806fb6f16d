// Stand-in for the evlato SDK's create-order result listener (overseas route).
package com.evlato.sdk;

public interface CreateOrderListener {
    void onSuccess(int resultCode, String order);

    void onFail(int resultCode, String message);
}
