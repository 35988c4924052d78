package com.nortetix.shared;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;
import java.util.Optional;
import java.util.stream.Collectors;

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
    /** Like isEmpty(s); with ignoreWhitespace, text of only whitespace counts as empty too. */
    public static boolean isEmpty(String s, boolean ignoreWhitespace) {
        return ignoreWhitespace ? isEmptyOrWhitespace(s) : isEmpty(s);
    }

    public static boolean nonEmpty(String s) {
        return !isEmpty(s);
    }

    public static boolean isEmptyOrWhitespace(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** "" for null, else the value's text. */
    public static String emptyStringForNull(Object value) {
        return value == null ? "" : value.toString();
    }

    /** null for null, else the value's text. */
    public static String valueOf(Object value) {
        return value == null ? null : value.toString();
    }

    /** Compares two texts, null first. */
    public static int compare(String a, String b) {
        if (a == null) return b == null ? 0 : -1;
        if (b == null) return 1;
        return a.compareTo(b);
    }

    /**
     * The text after the first occurrence of start, up to the next occurrence of end (or to the end of
     * the text if end does not follow); empty if start is not in the text. For example,
     * textBetween("a?clientId=7&b=1", "clientId=", "&") is "7".
     */
    public static Optional<String> textBetween(String s, String start, String end) {
        if (s == null) return Optional.empty();
        int from = s.indexOf(start);
        if (from < 0) return Optional.empty();
        from += start.length();
        int to = s.indexOf(end, from);
        return Optional.of(to < 0 ? s.substring(from) : s.substring(from, to));
    }

    /** The text after the first occurrence of delimiter; empty if it is not in the text. */
    public static Optional<String> textAfter(String s, String delimiter) {
        if (s == null) return Optional.empty();
        int index = s.indexOf(delimiter);
        return index < 0 ? Optional.empty() : Optional.of(s.substring(index + delimiter.length()));
    }

    /** The first maxLength characters of s (s itself if it is not longer). */
    public static String truncate(String s, int maxLength) {
        return s == null || s.length() <= maxLength ? s : s.substring(0, maxLength);
    }

    /** The values' texts with the separator between them. */
    public static String join(Collection<?> values, String separator) {
        return values.stream().map(String::valueOf).collect(Collectors.joining(separator));
    }

    /** The values' texts with the separator between them, cut at maxLength characters. */
    public static String join(String separator, int maxLength, Collection<?> values) {
        return truncate(join(values, separator), maxLength);
    }

    /** The name in double quotes, inner double quotes doubled, as SQL quotes an identifier. */
    public static String quote(String name) {
        return '"' + name.replace("\"", "\"\"") + '"';
    }

    /** The MD5 digest of the UTF-8 text, as 32 lower-case hex digits. */
    public static String generateMD5HashString(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(32);
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException("MD5 is not available", e);
        }
    }

    /** The text with every character other than ASCII letters, digits and '_' replaced by '_'. */
    public static String normalizeString(String s) {
        return s.replaceAll("[^A-Za-z0-9_]", "_");
    }

    /**
     * Joins the words of the text (split at anything but letters and digits) in camel case: "first_name" gives
     * "firstName".
     *
     * @param capitalizeFirst start with a capital letter too
     */
    public static String toCamelCase(String s, boolean capitalizeFirst) {
        StringBuilder sb = new StringBuilder();
        for (String word : s.split("[^\\p{L}\\p{N}]+")) {
            if (word.isEmpty()) {
                continue;
            }
            boolean first = sb.length() == 0;
            sb.append(first && !capitalizeFirst ? Character.toLowerCase(word.charAt(0)) : Character.toUpperCase(word.charAt(0)));
            sb.append(word.substring(1));
        }
        return sb.toString();
    }
}
