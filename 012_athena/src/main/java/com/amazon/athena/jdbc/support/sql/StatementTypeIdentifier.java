/*
 * Collects the letters of the first word the scanner passes on, skipping leading whitespace and
 * parentheses. It then compares that word, ignoring case, with four query keywords.
 */
package com.amazon.athena.jdbc.support.sql;

import java.text.ParseException;
import java.util.Locale;

/** Tells whether a statement is a query, by its first keyword after comments and parentheses. */
public final class StatementTypeIdentifier {
    private StatementTypeIdentifier() {
    }

    public static boolean isSelect(String sql) throws ParseException {
        StringBuilder keyword = new StringBuilder();
        SqlScanner.scan(sql, (text, index) -> {
            char c = text.charAt(index);
            if (Character.isLetter(c)) {
                keyword.append(c);
                return true;
            }
            // The first non-letter after a word stops the scan. A digit or symbol before any
            // letter also stops it, which leaves an empty keyword that is not a query.
            return keyword.length() == 0 && (Character.isWhitespace(c) || c == '(');
        });
        String first = keyword.toString().toUpperCase(Locale.ROOT);
        return first.equals("SELECT") || first.equals("WITH") || first.equals("VALUES") || first.equals("TABLE");
    }
}
