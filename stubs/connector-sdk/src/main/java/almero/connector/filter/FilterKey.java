// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.filter;

public record FilterKey(String name) {
    public static FilterKey of(String name) {
        return new FilterKey(name);
    }
}
