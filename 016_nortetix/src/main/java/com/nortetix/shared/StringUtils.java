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

    /**
     * @return the text before the first occurrence of the delimiter, or the whole text when it does not occur
     * @param caseSensitive whether the delimiter must match in case
     */
    public static String textBefore(String s, String delimiter, boolean caseSensitive) {
        int index = caseSensitive ? s.indexOf(delimiter) : s.toLowerCase().indexOf(delimiter.toLowerCase());
        return index < 0 ? s : s.substring(0, index);
    }

    /**
     * @return how many times the pattern occurs in the text, without overlaps
     */
    public static int patternCount(String s, String pattern) {
        if (s == null || pattern == null || pattern.isEmpty()) {
            return 0;
        }
        int count = 0;
        for (int i = s.indexOf(pattern); i >= 0; i = s.indexOf(pattern, i + pattern.length())) {
            count++;
        }
        return count;
    }
}
