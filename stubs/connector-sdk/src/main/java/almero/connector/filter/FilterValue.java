// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.filter;

public record FilterValue(String text) {
    public static FilterValue text(String value) {
        return new FilterValue(value);
    }
}
