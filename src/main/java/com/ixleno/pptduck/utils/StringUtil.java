/*
 * Treats null and whitespace-only text alike: isEmpty("  ") is true.
 */
package com.ixleno.pptduck.utils;

public class StringUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
