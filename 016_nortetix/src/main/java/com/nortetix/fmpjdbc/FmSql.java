/*
 * Parses the small SQL subset the driver accepts into plain fields that the statement code reads
 * directly. The constructor splits the text into tokens, and parse then walks them with a single
 * cursor. The walk fills kind and table, the select list or the set pairs, the WHERE conditions
 * and the ORDER BY entries, and it counts ? markers along the way. A statement that leaves tokens
 * unread after its own grammar is rejected as a whole, and every error names the full SQL text.
 */
package com.nortetix.fmpjdbc;

import java.sql.SQLException;
import java.sql.SQLSyntaxErrorException;
import java.util.ArrayList;
import java.util.List;

/**
 * The SQL the driver understands, parsed: SELECT [t.]col [AS alias], ...|*|COUNT(*) FROM t [WHERE c {AND|OR c}] [ORDER BY col [ASC|DESC], ...],
 * INSERT INTO t (cols) VALUES (vals) | DEFAULT VALUES, UPDATE t SET col=val, ... [WHERE ...], DELETE FROM t [WHERE ...].
 * A condition is col op value with op one of = != <> < <= > >= LIKE, or col IS [NOT] NULL; a value is ?, a
 * 'string', a number or NULL. Names may be "quoted"; a 'quoted' name on the left of a condition is a field name.
 */
class FmSql {
    enum Kind { SELECT, INSERT, UPDATE, DELETE }

    /** A value: the index of a ? parameter (from 1), or a literal. */
    static class Value {
        /**
         * Zero means the value is a literal; a ? gets 1 or higher. A literal of null with index
         * zero stands for SQL NULL.
         */
        final int paramIndex;
        final Object literal;

        Value(int paramIndex, Object literal) {
            this.paramIndex = paramIndex;
            this.literal = literal;
        }
    }

    static class Condition {
        final String field;
        final String op;
        final Value value;

        Condition(String field, String op, Value value) {
            this.field = field;
            this.op = op;
            this.value = value;
        }
    }

    Kind kind;
    String table;
    /** selected columns; null for * */
    List<String> columns;
    /** SELECT col AS alias: the selected column by alias (lower case) */
    final java.util.Map<String, String> aliases = new java.util.HashMap<>();
    /** SELECT COUNT(*): the number of found records */
    boolean count;
    /** INSERT columns or UPDATE SET columns, with their values */
    final List<String> setColumns = new ArrayList<>();
    final List<Value> setValues = new ArrayList<>();
    final List<Condition> where = new ArrayList<>();
    /**
     * True only when the WHERE clause joins its conditions with OR. A clause with a single
     * condition stays false, so it is handled like an AND clause.
     */
    boolean whereIsOr;
    /**
     * Each entry is {column, "ascend" or "descend"}, with the direction already in the word form
     * the caller sends on.
     */
    final List<String[]> orderBy = new ArrayList<>();
    /**
     * Counts the ? markers seen so far in the whole statement, left to right, and gives each new
     * marker its number.
     */
    int paramCount;

    private final List<String> tokens;
    /**
     * The cursor into tokens. next, accept and expect advance it, and peekIs only reads it.
     */
    private int pos;
    private final String sql;

    private FmSql(String sql) throws SQLException {
        this.sql = sql;
        this.tokens = tokenize(sql);
    }

    /**
     * Tokenizing happens in the constructor and can already throw, for example on an unterminated
     * quote, before any grammar is checked.
     */
    static FmSql parse(String sql) throws SQLException {
        FmSql result = new FmSql(sql);
        result.parseStatement();
        return result;
    }

    private void parseStatement() throws SQLException {
        // Keywords are compared in upper case, so "select" and "Select" are both accepted.
        String first = next().toUpperCase();
        switch (first) {
            case "SELECT":
                kind = Kind.SELECT;
                // SELECT * leaves columns null, and that null is how callers tell that all fields
                // were asked for.
                if (peekIs("*")) {
                    next();
                } else if (accept("COUNT")) {
                    expect("(");
                    expect("*");
                    expect(")");
                    count = true;
                } else {
                    columns = new ArrayList<>();
                    do {
                        String column = name(next());
                        // A token that starts with a dot follows a quoted prefix. For "t".col the
                        // tokens are "\"t\"" and ".col", so the prefix is dropped and the column
                        // is col.
                        if (pos < tokens.size() && tokens.get(pos).startsWith(".")) {
                            // table."column": the table is the one after FROM
                            column = name(next().substring(1));
                        }
                        columns.add(column);
                        // The alias key is lower-cased so that later lookups by label ignore case.
                        // The value is the real column name.
                        if (accept("AS")) aliases.put(name(next()).toLowerCase(), column);
                    } while (accept(","));
                }
                expect("FROM");
                table = name(next());
                // parseWhere returns at once when no WHERE follows, so ORDER BY may come straight
                // after the table.
                parseWhere();
                if (accept("ORDER")) {
                    expect("BY");
                    do {
                        String col = name(next());
                        String dir = "ascend";
                        if (accept("DESC")) dir = "descend";
                        else accept("ASC");
                        orderBy.add(new String[]{col, dir});
                    } while (accept(","));
                }
                break;
            case "INSERT":
                kind = Kind.INSERT;
                expect("INTO");
                table = name(next());
                // DEFAULT VALUES leaves setColumns and setValues empty, and the end-of-input check
                // below still runs after the break.
                if (accept("DEFAULT")) {
                    // a new record that sets no field
                    expect("VALUES");
                    break;
                }
                expect("(");
                do {
                    setColumns.add(name(next()));
                } while (accept(","));
                expect(")");
                expect("VALUES");
                expect("(");
                do {
                    setValues.add(value());
                } while (accept(","));
                expect(")");
                // For example, INSERT INTO t (a, b) VALUES (1) parses both lists and then fails
                // here, because it has 2 columns and 1 value.
                if (setColumns.size() != setValues.size()) {
                    throw syntax("the number of columns and values differ");
                }
                break;
            case "UPDATE":
                kind = Kind.UPDATE;
                table = name(next());
                expect("SET");
                do {
                    setColumns.add(name(next()));
                    expect("=");
                    setValues.add(value());
                } while (accept(","));
                parseWhere();
                break;
            case "DELETE":
                kind = Kind.DELETE;
                expect("FROM");
                table = name(next());
                parseWhere();
                break;
            default:
                throw syntax("unsupported statement " + first);
        }
        // Shared by all four kinds: any token left over, such as a LIMIT clause, turns the whole
        // statement into a syntax error.
        if (pos < tokens.size()) {
            throw syntax("unexpected " + tokens.get(pos));
        }
    }

    private void parseWhere() throws SQLException {
        if (!accept("WHERE")) return;
        // Stays null until the first AND or OR is read, and then holds whether that junction was
        // OR. Every later junction is checked against it.
        Boolean or = null;
        do {
            // parentheses around conditions group nothing here (one kind of junction per clause)
            while (accept("(")) { }
            String field = name(next());
            String op;
            Value value;
            if (accept("IS")) {
                // The NULL keyword must follow. An IS NULL condition has a null value object, not
                // a Value that holds null.
                op = accept("NOT") ? "IS NOT NULL" : "IS NULL";
                expect("NULL");
                value = null;
            } else {
                op = next().toUpperCase();
                // The operator was upper-cased above, so "like" matches LIKE here and is stored as
                // "LIKE".
                if (!List.of("=", "!=", "<>", "<", "<=", ">", ">=", "LIKE").contains(op)) {
                    throw syntax("unsupported operator " + op);
                }
                value = value();
            }
            where.add(new Condition(field, op, value));
            while (accept(")")) { }
            if (pos < tokens.size() && (peekIs("AND") || peekIs("OR"))) {
                boolean thisOr = next().equalsIgnoreCase("OR");
                // For example, "a=1 AND b=2 OR c=3" fails when it reaches OR, because the first
                // junction had fixed the clause as AND.
                if (or != null && or != thisOr) {
                    throw new SQLSyntaxErrorException("Mixing AND and OR in one WHERE clause is not supported: " + sql);
                }
                or = thisOr;
                continue;
            }
            break;
        } while (true);
        whereIsOr = or != null && or;
    }

    private Value value() throws SQLException {
        String t = next();
        if (t.equals("?")) {
            // In UPDATE t SET a=? WHERE b=?, a gets 1 and b gets 2, because the SET list is parsed
            // before the WHERE clause.
            return new Value(++paramCount, null);
        }
        if (t.startsWith("'")) {
            // The token still carries its quotes. They are cut off here and each doubled quote is
            // made single, so 'it''s' becomes it's.
            return new Value(0, t.substring(1, t.length() - 1).replace("''", "'"));
        }
        if (t.equalsIgnoreCase("NULL")) {
            return new Value(0, null);
        }
        // The tokenizer keeps a leading minus inside a word, so -5 reaches this point as one
        // token.
        if (t.matches("-?[0-9.]+")) {
            return new Value(0, new java.math.BigDecimal(t));
        }
        throw syntax("expected a value, found " + t);
    }

    /** A field or table name: bare, "double quoted" or 'single quoted'. */
    private String name(String token) {
        // Only the first and last characters are cut off. Unlike value(), a doubled quote inside
        // the name is left as it is.
        if (token.length() >= 2 && (token.startsWith("\"") || token.startsWith("'"))) {
            return token.substring(1, token.length() - 1);
        }
        return token;
    }

    private String next() throws SQLException {
        if (pos >= tokens.size()) throw syntax("unexpected end");
        return tokens.get(pos++);
    }

    private boolean peekIs(String s) {
        return pos < tokens.size() && tokens.get(pos).equalsIgnoreCase(s);
    }

    private boolean accept(String s) {
        if (peekIs(s)) {
            pos++;
            return true;
        }
        return false;
    }

    private void expect(String s) throws SQLException {
        if (!accept(s)) throw syntax("expected " + s);
    }

    /**
     * This returns the exception and does not throw it, so each caller writes throw syntax(...).
     */
    private SQLException syntax(String what) {
        return new SQLSyntaxErrorException("Could not parse SQL (" + what + "): " + sql);
    }

    /**
     * Produces quoted tokens with their quotes kept, one- or two-character operators, and words.
     * Whitespace only separates tokens and is never stored.
     */
    private static List<String> tokenize(String sql) throws SQLException {
        List<String> result = new ArrayList<>();
        int i = 0;
        int n = sql.length();
        while (i < n) {
            char c = sql.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
            } else if (c == '"' || c == '\'') {
                int j = i + 1;
                while (true) {
                    if (j >= n) throw new SQLSyntaxErrorException("Unterminated quote in " + sql);
                    if (sql.charAt(j) == c) {
                        // Only inside single quotes does a doubled quote continue the token. A
                        // double-quoted name ends at its next double quote.
                        if (c == '\'' && j + 1 < n && sql.charAt(j + 1) == '\'') {
                            j += 2;
                            continue;
                        }
                        break;
                    }
                    j++;
                }
                result.add(sql.substring(i, j + 1));
                i = j + 1;
            } else if ("<>!".indexOf(c) >= 0 && i + 1 < n && (sql.charAt(i + 1) == '=' || (c == '<' && sql.charAt(i + 1) == '>'))) {
                result.add(sql.substring(i, i + 2));
                i += 2;
            } else if ("=<>(),*?".indexOf(c) >= 0) {
                result.add(String.valueOf(c));
                i++;
            } else {
                int j = i;
                while (j < n && !Character.isWhitespace(sql.charAt(j)) && "=<>!(),?\"'".indexOf(sql.charAt(j)) < 0) j++;
                // The scan stopped before it took any character. This happens only for a lone !,
                // which no other branch consumes.
                if (j == i) throw new SQLSyntaxErrorException("Unexpected character '" + c + "' in " + sql);
                result.add(sql.substring(i, j));
                i = j;
            }
        }
        return result;
    }
}
