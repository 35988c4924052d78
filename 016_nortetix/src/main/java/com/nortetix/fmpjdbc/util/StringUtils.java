package com.nortetix.fmpjdbc.util;

/**
 * String helpers.
 */
public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    /**
     * The text after the last occurrence of delimiter, or the whole text if the delimiter is not in it.
     * For example, textAfter("/a/b/file.fmp12", "/") is "file.fmp12".
     */
    public static String textAfter(String text, String delimiter) {
        int i = text.lastIndexOf(delimiter);
        return i == -1 ? text : text.substring(i + delimiter.length());
    }
}
