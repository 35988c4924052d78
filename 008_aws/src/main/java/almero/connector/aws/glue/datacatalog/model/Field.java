/*
 * Holds one catalog column as immutable values that only the nested Builder fills in. The
 * constructor insists on name and key and lets type and description stay null. getDataType derives
 * the data type from the stored native type through FieldType on each call, so nothing is cached.
 * equals, hashCode and toString all cover the same four fields, so equal fields print and hash
 * alike.
 */
package almero.connector.aws.glue.datacatalog.model;

import java.util.Objects;
import java.util.StringJoiner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import almero.connector.jdk.JDataType;

/**
 * One column of a catalog table: name and key are mandatory; the Glue type name is the native
 * type and maps to a data type through {@link FieldType}.
 */
public class Field {
    @NotNull private final String name;
    @NotNull private final String key;
    @Nullable private final String type;
    @Nullable private final String description;

    public Field(Builder builder) {
        // requireNonNull throws NullPointerException with this message when the builder never set
        // a name, so a missing name fails in build(), not in a setter.
        this.name = Objects.requireNonNull(builder.name, "field name is required");
        this.key = Objects.requireNonNull(builder.key, "field key is required");
        // Type and description are taken as given and may be null.
        this.type = builder.type;
        this.description = builder.description;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    /**
     * The raw Glue type string, or null when the builder set none.
     */
    public String getNativeType() {
        return type;
    }

    /**
     * Computed afresh from the native type, which may be null, so the result for a column without
     * a type is whatever FieldType.of returns for null.
     */
    public JDataType getDataType() {
        return FieldType.of(type);
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Compares exact classes rather than using instanceof, so an instance of a subclass never
        // equals a plain Field with the same values.
        if (o == null || getClass() != o.getClass()) return false;
        Field field = (Field) o;
        // name and key are dereferenced directly because the constructor guarantees them; the
        // nullable fields go through Objects.equals.
        return name.equals(field.name) &&
                key.equals(field.key) &&
                Objects.equals(type, field.type) &&
                Objects.equals(description, field.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, key, type, description);
    }

    @Override
    public String toString() {
        // Prints for example Field[name='id', key='id', type='bigint', description='null'], with
        // an unset value shown as 'null' inside the quotes.
        return new StringJoiner(", ", Field.class.getSimpleName() + "[", "]")
                .add("name='" + name + "'")
                .add("key='" + key + "'")
                .add("type='" + type + "'")
                .add("description='" + description + "'")
                .toString();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Setters check nothing and may be called again, the last value winning; all checking waits
     * for build().
     */
    public static class Builder {
        private String name;
        private String key;
        private String type;
        private String description;

        public Builder name(String value) {
            this.name = value;
            return this;
        }

        public Builder key(String value) {
            this.key = value;
            return this;
        }

        public Builder type(String value) {
            this.type = value;
            return this;
        }

        public Builder description(String value) {
            this.description = value;
            return this;
        }

        public Field build() {
            // Each call makes a new Field from the builder's current state, so one builder can
            // produce several fields.
            return new Field(this);
        }
    }
}
