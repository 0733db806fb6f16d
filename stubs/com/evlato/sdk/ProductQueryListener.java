// Stand-in for the evlato SDK's store product list listener (overseas route).
package com.evlato.sdk;

public interface ProductQueryListener {
    void getProductList(String list);
}
