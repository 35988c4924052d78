// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.property;

/** A property value: text or a number. */
public record PropertyValue(Object value) {
    public static PropertyValue string(String value) {
        return new PropertyValue(value);
    }

    public static PropertyValue number(Number value) {
        return new PropertyValue(value);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
