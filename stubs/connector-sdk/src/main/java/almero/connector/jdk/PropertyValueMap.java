// Stand-in for the data-catalog platform connector SDK (outside code that cannot be had): only what the connectors call.
package almero.connector.jdk;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import almero.connector.source.SourceProperty;

/** Values of typed properties, keyed by the property's UUID; a null value leaves the property unset. */
public final class PropertyValueMap {
    private final Map<UUID, Object> values = new LinkedHashMap<>();
    private final Map<UUID, String> labels = new LinkedHashMap<>();

    public static PropertyValueMap create() {
        return new PropertyValueMap();
    }

    public <T> PropertyValueMap put(SourceProperty<T> property, T value) {
        if (value != null) {
            values.put(property.getId(), value);
            labels.put(property.getId(), property.getLabel());
        }
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<T> get(SourceProperty<T> property) {
        return Optional.ofNullable((T) values.get(property.getId()));
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder("{");
        values.forEach((id, v) -> s.append(s.length() > 1 ? ", " : "").append(labels.get(id)).append('=').append(v));
        return s.append('}').toString();
    }
}
