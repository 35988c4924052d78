// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.config;

/** Dotted key under which a connection setting is stored, e.g. "connection.aws.region". */
public record ConfigPropertyKey(String value) {
    public static ConfigPropertyKey of(String value) {
        return new ConfigPropertyKey(value);
    }

    @Override
    public String toString() {
        return value;
    }
}
