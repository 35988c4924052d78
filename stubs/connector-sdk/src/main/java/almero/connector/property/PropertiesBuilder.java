// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.property;

import java.util.LinkedHashMap;
import java.util.Map;

/** Collects an item's property values by property name; a null value leaves the property out. */
public final class PropertiesBuilder {
    private final Map<String, PropertyValue> values = new LinkedHashMap<>();

    public static PropertiesBuilder create() {
        return new PropertiesBuilder();
    }

    /** The value's text (a flag or enum value is written as its name). */
    public PropertiesBuilder put(StringPropertyDefinition property, Object value) {
        return value == null ? this : put(property.getName(), PropertyValue.string(String.valueOf(value)));
    }

    public PropertiesBuilder put(NumberPropertyDefinition property, Number value) {
        return value == null ? this : put(property.getName(), PropertyValue.number(value));
    }

    public PropertiesBuilder put(NumberPropertyDefinition property, PropertyValue value) {
        return value == null ? this : put(property.getName(), value);
    }

    private PropertiesBuilder put(String name, PropertyValue value) {
        values.put(name, value);
        return this;
    }

    public Map<String, PropertyValue> build() {
        return new LinkedHashMap<>(values);
    }
}
