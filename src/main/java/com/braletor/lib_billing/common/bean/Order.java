package com.braletor.lib_billing.common.bean;

/**
 * An order created by the user center, read from its JSON by field name.
 */
public class Order {
    public String orderId;
    /** Price in hundredths of the currency unit (fen). */
    public int realCurrencyAmount;
}
