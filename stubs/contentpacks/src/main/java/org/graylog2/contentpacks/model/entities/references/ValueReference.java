// Stand-in for the host log server's ValueReference (the host is not here): 024_types holds one per
// notification setting and compares them with equals/hashCode. This one holds a plain value and is
// written to JSON as that value.
package org.graylog2.contentpacks.model.entities.references;

import com.fasterxml.jackson.annotation.JsonValue;

import java.util.Objects;

public final class ValueReference {

    private final Object value;

    private ValueReference(Object value) {
        this.value = Objects.requireNonNull(value, "value");
    }

    public static ValueReference of(Object value) {
        return new ValueReference(value);
    }

    @JsonValue
    public Object value() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ValueReference && value.equals(((ValueReference) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
