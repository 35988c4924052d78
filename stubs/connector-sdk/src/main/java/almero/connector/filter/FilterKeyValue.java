// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.filter;

public record FilterKeyValue(FilterKey key, FilterValue value) {
    public static FilterKeyValue of(FilterKey key, FilterValue value) {
        return new FilterKeyValue(key, value);
    }
}
