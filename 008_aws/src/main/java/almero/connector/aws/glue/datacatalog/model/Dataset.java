/*
 * Immutable description of one Glue catalog table: its reference, column fields, storage location,
 * owner, timestamps and table type. Instances are made only through the nested Builder, whose
 * values the constructor reads once. The constructor rejects a missing reference or field list
 * with a NullPointerException, and every other field may stay null. equals, hashCode and toString
 * all cover the same ten fields, so two datasets built from equal values compare and hash as
 * equal.
 */
package almero.connector.aws.glue.datacatalog.model;

import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.StringJoiner;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Dataset {
    @NotNull private final DatasetItemRef reference;
    @Nullable private final String description;
    @NotNull private final List<Field> fields;
    @Nullable private final String location;
    @Nullable private final String owner;
    @Nullable private final Instant createdAt;
    @Nullable private final Instant updatedAt;
    @Nullable private final Instant lastAccessAt;
    @Nullable private final Instant lastAnalyzeAt;
    @Nullable private final String tableType;

    /**
     * Reference and fields must be set, and requireNonNull fails with the given message if they
     * are not. The other eight values are copied as they are, null included.
     */
    public Dataset(Builder builder){
        this.reference = Objects.requireNonNull(builder.reference, "dataset reference is required");
        this.description = builder.description;
        this.fields = Objects.requireNonNull(builder.fields, "field list is required");
        this.location = builder.location;
        this.owner = builder.owner;
        this.createdAt = builder.createdAt;
        this.updatedAt = builder.updatedAt;
        this.lastAccessAt = builder.lastAccessAt;
        this.lastAnalyzeAt = builder.lastAnalyzeAt;
        this.tableType = builder.tableType;
    }

    @NotNull
    public DatasetItemRef getReference() {
        return reference;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    /**
     * The list is the unmodifiable view made in Builder.fields, so adding to it throws
     * UnsupportedOperationException. Changes the caller makes to the list it passed in still show
     * through the view.
     */
    @NotNull
    public List<Field> getFields() {
        return fields;
    }

    @Nullable
    public String getLocation() {
        return location;
    }

    @Nullable
    public String getOwner() {
        return owner;
    }

    @Nullable
    public Instant getCreatedAt() {
        return createdAt;
    }

    @Nullable
    public Instant getUpdatedAt() {
        return updatedAt;
    }

    @Nullable
    public Instant getLastAccessAt() {
        return lastAccessAt;
    }

    public Instant getLastAnalyzeAt() {
        return lastAnalyzeAt;
    }

    @Nullable
    public String getTableType() {
        return tableType;
    }

    /**
     * Requires the exact same class, so an instance of a subclass is never equal to a plain
     * Dataset. Reference and fields are compared directly because the constructor guarantees they
     * are non-null, while the nullable fields go through Objects.equals.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Dataset dataset = (Dataset) o;
        return reference.equals(dataset.reference) &&
                Objects.equals(description, dataset.description) &&
                fields.equals(dataset.fields) &&
                Objects.equals(location, dataset.location) &&
                Objects.equals(owner, dataset.owner) &&
                Objects.equals(createdAt, dataset.createdAt) &&
                Objects.equals(updatedAt, dataset.updatedAt) &&
                Objects.equals(lastAccessAt, dataset.lastAccessAt) &&
                Objects.equals(lastAnalyzeAt, dataset.lastAnalyzeAt) &&
                Objects.equals(tableType, dataset.tableType);
    }

    /**
     * Hashes the same ten fields equals compares, so equal datasets always get equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(reference,
                description,
                fields,
                location,
                owner,
                createdAt,
                updatedAt,
                lastAccessAt,
                lastAnalyzeAt,
                tableType);
    }

    /**
     * String fields are wrapped in single quotes, so a null shows as 'null' and an empty string as
     * ''.
     */
    @Override
    public String toString() {
        return new StringJoiner(", ", Dataset.class.getSimpleName() + "[", "]")
                .add("reference=" + reference)
                .add("description='" + description + "'")
                .add("fields=" + fields)
                .add("location='" + location + "'")
                .add("owner='" + owner + "'")
                .add("createdAt=" + createdAt)
                .add("updatedAt=" + updatedAt)
                .add("lastAccessAt=" + lastAccessAt)
                .add("lastAnalyzeAt=" + lastAnalyzeAt)
                .add("tableType='" + tableType + "'")
                .toString();
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Mutable and chainable: each setter returns this same builder. build can be called more than
     * once, and each call makes a new Dataset from the values current at that moment.
     */
    public static class Builder {
        private DatasetItemRef reference;
        private String description;
        private List<Field> fields;
        private String location;
        private String owner;
        private Instant createdAt;
        private Instant updatedAt;
        private Instant lastAccessAt;
        private Instant lastAnalyzeAt;
        private String tableType;

        public Builder reference(DatasetItemRef value) {
            this.reference = value;
            return this;
        }

        public Builder description(String value) {
            this.description = value;
            return this;
        }

        /**
         * Wraps the list in an unmodifiable view. Passing null throws NullPointerException here,
         * so the "field list is required" message appears only when fields is never called.
         */
        public Builder fields(List<Field> value) {
            this.fields = Collections.unmodifiableList(value);
            return this;
        }

        public Builder location(String value) {
            this.location = value;
            return this;
        }

        public Builder owner(String value) {
            this.owner = value;
            return this;
        }

        public Builder createdAt(Instant value) {
            this.createdAt = value;
            return this;
        }

        public Builder updatedAt(Instant value) {
            this.updatedAt = value;
            return this;
        }

        public Builder lastAccessAt(Instant value) {
            this.lastAccessAt = value;
            return this;
        }

        public Builder lastAnalyzeAt(Instant value) {
            this.lastAnalyzeAt = value;
            return this;
        }

        public Builder tableType(String value) {
            this.tableType = value;
            return this;
        }

        /**
         * Required-value checks happen here, through the Dataset constructor, not in the setters.
         */
        public Dataset build() {
            return new Dataset(this);
        }
    }
}
