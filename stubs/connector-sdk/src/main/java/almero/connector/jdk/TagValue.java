// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.jdk;

public record TagValue(String value) {
    public static TagValue apply(String value) {
        return new TagValue(value);
    }
}
