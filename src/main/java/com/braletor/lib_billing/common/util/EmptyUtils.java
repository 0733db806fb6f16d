package com.braletor.lib_billing.common.util;

public class EmptyUtils {
    /** True when text is null or empty. */
    public static boolean checkText(String text) {
        // Whitespace-only text counts as not empty, so callers trim first.
        return text == null || text.isEmpty();
    }
}
