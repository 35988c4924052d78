/*
 * Immutable link from a data process to one catalog dataset. It carries the dataset's reference,
 * whether the dataset is read or written, and an optional connection code. It is built through the
 * nested Builder, with reference and type required. toItemReference turns the link into the
 * connector's item reference form.
 */
package almero.connector.aws.glue.etl.model;

import java.util.Objects;
import java.util.StringJoiner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import scala.Option;

import almero.connector.aws.glue.datacatalog.model.DatasetItemRef;
import almero.connector.source.InternItemReference;

/** A reference to a {@link almero.connector.aws.glue.datacatalog.model.DatasetItem} used by a data process */
public class DatasetRef {

    @NotNull private final DatasetItemRef reference;
    @NotNull private final DatasetType type;
    @Nullable private final String connectionCode;

    public DatasetRef(Builder builder) {
        // Throws NullPointerException when reference or type was not set on the builder;
        // connectionCode may stay null.
        reference = Objects.requireNonNull(builder.reference);
        type = Objects.requireNonNull(builder.type);
        connectionCode = builder.connectionCode;
    }

    public DatasetItemRef getReference() {
        return reference;
    }

    public DatasetType getType() {
        return type;
    }

    public String getConnectionCode() {
        return connectionCode;
    }

    /**
     * With a connection code, the two-argument form is used and the code is wrapped in a Scala
     * Option, which gives Some for a non-null value. Without one, the single-argument form is
     * used. Both forms share the dataset's ZeePath.
     */
    public InternItemReference toItemReference() {
        return connectionCode != null
                ? InternItemReference.apply(this.reference.toZeePath(), Option.apply(this.connectionCode))
                : InternItemReference.apply(this.reference.toZeePath());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DatasetRef that = (DatasetRef) o;
        // Type is part of identity, so the same dataset referenced once as IN and once as OUT
        // gives two unequal refs.
        return reference.equals(that.reference) &&
                type == that.type &&
                Objects.equals(connectionCode, that.connectionCode);
    }

    @Override
    public int hashCode() {
        return Objects.hash(reference, type, connectionCode);
    }

    @Override
    public String toString() {
        return new StringJoiner(", ", DatasetRef.class.getSimpleName() + "[", "]")
                .add("reference=" + reference)
                .add("type=" + type)
                .add("connectionCode='" + connectionCode + "'")
                .toString();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private DatasetItemRef reference;
        private DatasetType type;
        private String connectionCode;

        public Builder reference(DatasetItemRef value) {
            this.reference = value;
            return this;
        }

        public Builder type(DatasetType value) {
            this.type = value;
            return this;
        }

        public Builder connectionCode(String value) {
            this.connectionCode = value;
            return this;
        }

        public DatasetRef build() {
            return new DatasetRef(this);

        }
    }
}
