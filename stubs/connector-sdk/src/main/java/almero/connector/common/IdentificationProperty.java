// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.common;

public record IdentificationProperty(String key, String value) {
    public static IdentificationProperty of(String key, String value) {
        return new IdentificationProperty(key, value);
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
