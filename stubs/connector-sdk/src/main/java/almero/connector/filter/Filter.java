// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.filter;

/** Decides whether an item is kept. */
public interface Filter {
    boolean matches(FilterItem item);

    static Filter always() {
        return item -> true;
    }
}
