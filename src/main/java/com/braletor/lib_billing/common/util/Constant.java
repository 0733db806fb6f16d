package com.braletor.lib_billing.common.util;

/**
 * Account types of the billing channels.
 */
public class Constant {
    /**
     * A compile-time constant, inlined into callers, so changing it means rebuilding them.
     */
    public static final int UC = 11;
}
