package com.braletor.engine_common.listener;

/**
 * Receives the product list, as one string.
 */
public interface IProductQueryListener {
    /**
     * Despite the get prefix, this is the callback that receives the list.
     */
    void getProductList(String list);
}
