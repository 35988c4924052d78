// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.commons.log;

/** Names the operation and connection that log entries belong to. */
public record TracingContext(String operation, String connectionCode, Object item) {
    public static TracingContext newConnector(String connectionCode) {
        return new TracingContext("new_connector", connectionCode, null);
    }

    public static TracingContext inventory(String connectionCode) {
        return new TracingContext("inventory", connectionCode, null);
    }

    public static TracingContext extractItem(String connectionCode, Object item) {
        return new TracingContext("extract_item", connectionCode, item);
    }

    public static TracingContext synchronize(String connectionCode) {
        return new TracingContext("synchronize", connectionCode, null);
    }

    @Override
    public String toString() {
        return operation + "[" + connectionCode + (item != null ? " " + item : "") + "]";
    }
}
