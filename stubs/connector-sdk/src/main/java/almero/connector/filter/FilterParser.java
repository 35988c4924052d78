// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Compiles a plain filter expression over a fixed set of keys: clauses "key=glob" separated by
 * whitespace, all of which must match ('*' matches any text, matching ignores case), e.g.
 * "database=sales table=order*". An unknown key or a clause without '=' is rejected with
 * IllegalArgumentException.
 */
public final class FilterParser {
    private final Map<String, FilterKey> keys;

    private FilterParser(Map<String, FilterKey> keys) {
        this.keys = keys;
    }

    public static FilterParser of(FilterKey... keys) {
        return new FilterParser(List.of(keys).stream().collect(Collectors.toMap(FilterKey::name, Function.identity())));
    }

    public Filter compile(String expression) {
        List<Map.Entry<FilterKey, Pattern>> clauses = new ArrayList<>();
        for (String clause : expression.trim().split("\\s+")) {
            int eq = clause.indexOf('=');
            if (eq <= 0) {
                throw new IllegalArgumentException("filter clause without key=value: " + clause);
            }
            FilterKey key = keys.get(clause.substring(0, eq));
            if (key == null) {
                throw new IllegalArgumentException("unknown filter key: " + clause.substring(0, eq));
            }
            String glob = clause.substring(eq + 1);
            String regex = List.of(glob.split("\\*", -1)).stream().map(Pattern::quote).collect(Collectors.joining(".*"));
            clauses.add(Map.entry(key, Pattern.compile(regex, Pattern.CASE_INSENSITIVE)));
        }
        return new Filter() {
            @Override
            public boolean matches(FilterItem item) {
                return clauses.stream().allMatch(c -> {
                    String value = item.value(c.getKey());
                    return value != null && c.getValue().matcher(value).matches();
                });
            }

            @Override
            public String toString() {
                return expression;
            }
        };
    }
}
