package com.amazon.athena.jdbc.support.sql;

import java.text.ParseException;

/** Counts the ? parameter placeholders of a statement, outside literals, quoted names and comments. */
public final class ParameterPlaceholderCounter {
    private ParameterPlaceholderCounter() {
    }

    public static int countParameterPlaceholders(String sql) throws ParseException {
        int[] count = {0};
        SqlScanner.scan(sql, (text, index) -> {
            if (text.charAt(index) == '?') {
                count[0]++;
            }
            return true;
        });
        return count[0];
    }
}
