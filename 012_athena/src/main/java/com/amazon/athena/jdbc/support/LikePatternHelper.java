package com.amazon.athena.jdbc.support;

import java.util.regex.Pattern;

/** SQL LIKE patterns as the JDBC metadata methods take them ('%', '_', escaped with '\'). */
public final class LikePatternHelper {
    private LikePatternHelper() {
    }

    /** A null pattern matches everything; matching ignores case. */
    public static boolean matches(String pattern, String value) {
        if (pattern == null) {
            return true;
        }
        if (value == null) {
            return false;
        }
        StringBuilder regex = new StringBuilder();
        for (int i = 0; i < pattern.length(); i++) {
            char c = pattern.charAt(i);
            if (c == '\\' && i + 1 < pattern.length()) {
                regex.append(Pattern.quote(String.valueOf(pattern.charAt(++i))));
            } else if (c == '%') {
                regex.append(".*");
            } else if (c == '_') {
                regex.append('.');
            } else {
                regex.append(Pattern.quote(String.valueOf(c)));
            }
        }
        return Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(value).matches();
    }

    /** Drops the escape characters in front of wildcards, for names given as patterns. */
    public static String unescapeWildcards(String pattern) {
        return pattern == null ? null : pattern.replaceAll("\\\\([%_\\\\])", "$1");
    }
}
