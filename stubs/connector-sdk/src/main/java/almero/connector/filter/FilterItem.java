// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.filter;

import java.util.List;

/** The key values of one candidate item that a filter is matched against. */
public record FilterItem(List<FilterKeyValue> values) {
    public static FilterItem of(FilterKeyValue... values) {
        return new FilterItem(List.of(values));
    }

    public String value(FilterKey key) {
        return values.stream().filter(v -> v.key().equals(key)).map(v -> v.value().text()).findFirst().orElse(null);
    }
}
