// Stand-in for the Outfit7 (O7) SDK's cross-promotion callback (com.ixtenix.o7sdk).
package com.ixtenix.o7sdk;

public interface O7CrossPromoController {
    void onAutoNewsReady(boolean ready);

    void onManualNewsReady(boolean ready);

    void onAutoNewsClosed();

    void onManualNewsClosed();
}
