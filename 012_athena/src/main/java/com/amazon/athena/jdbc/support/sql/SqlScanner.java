/*
 * Skips quoted text and comments so that ParameterPlaceholderCounter and StatementTypeIdentifier
 * see only code characters through the visitor. The scan makes a single pass from left to right,
 * and a visitor that returns false ends it early. Unterminated quoted text and unterminated block
 * comments raise ParseException with the offset where they begin.
 */
package com.amazon.athena.jdbc.support.sql;

import java.text.ParseException;

/**
 * Walks SQL text past string literals ('..'), quoted identifiers (".." and `..`) and comments
 * (-- .. and /* .. * /), handing each character outside them to a visitor.
 */
final class SqlScanner {
    interface Visitor {
        /** Returns false to stop the scan. */
        boolean visit(String sql, int index);
    }

    private SqlScanner() {
    }

    static void scan(String sql, Visitor visitor) throws ParseException {
        int i = 0;
        int n = sql.length();
        while (i < n) {
            char c = sql.charAt(i);
            if (c == '\'' || c == '"' || c == '`') {
                int start = i;
                i++;
                while (true) {
                    if (i >= n) {
                        throw new ParseException(String.format("unterminated quoted text starting with %c", c), start);
                    }
                    if (sql.charAt(i) == c) {
                        // A doubled quote stands for the quote character itself
                        if (i + 1 < n && sql.charAt(i + 1) == c) {
                            // For 'it''s' the pair '' is skipped as one unit, and the scan stays
                            // inside the literal.
                            i += 2;
                            continue;
                        }
                        break;
                    }
                    i++;
                }
                // Steps past the closing quote.
                i++;
            } else if (c == '-' && i + 1 < n && sql.charAt(i + 1) == '-') {
                // The line comment ends at the newline. That newline is then scanned as an
                // ordinary character and passed to the visitor.
                while (i < n && sql.charAt(i) != '\n') {
                    i++;
                }
            } else if (c == '/' && i + 1 < n && sql.charAt(i + 1) == '*') {
                int end = sql.indexOf("*/", i + 2);
                if (end < 0) {
                    throw new ParseException("unterminated comment", i);
                }
                i = end + 2;
            } else {
                if (!visitor.visit(sql, i)) {
                    return;
                }
                i++;
            }
        }
    }
}
