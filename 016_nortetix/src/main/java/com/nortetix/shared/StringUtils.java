package com.nortetix.shared;

/**
 * String helpers.
 */
public class StringUtils {
    /** The line separator used in text the server writes: carriage return. */
    public static final String CR = "\r";

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
