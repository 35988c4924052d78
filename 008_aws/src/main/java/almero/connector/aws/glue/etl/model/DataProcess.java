/*
 * Immutable model of one data-processing job: its identifying reference, optional descriptive and
 * runtime metadata, and the datasets it reads and writes. Instances are assembled through the
 * nested Builder, whose build() hands itself to the constructor. The constructor takes each field
 * from it and rejects a missing reference or dataset list. A single dataset list holds both
 * directions, and the input and output accessors split it by DatasetType on each call.
 */
package almero.connector.aws.glue.etl.model;

import java.time.Instant;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.StringJoiner;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DataProcess {

    @NotNull private final JobItemRef reference;
    @Nullable private final String description;
    @Nullable private final Instant creationDate;
    @Nullable private final Instant lastUpdateDate;

    @Nullable private final String workerType;
    @Nullable private final String scriptLocation;
    @Nullable private final String glueVersion;
    /**
     * Holds inputs and outputs together, and each DatasetRef's type decides which accessor returns
     * it. It is never null but may be empty.
     */
    @NotNull private final List<DatasetRef> datasetRefs;

    /**
     * Throws NullPointerException if reference or datasetRefs was never set on the builder; every
     * other field may stay null.
     */
    public DataProcess(Builder builder) {
        this.reference = Objects.requireNonNull(builder.reference);
        this.description = builder.description;
        this.creationDate = builder.creationDate;
        this.lastUpdateDate = builder.lastUpdateDate;
        this.workerType = builder.workerType;
        this.scriptLocation = builder.scriptLocation;
        this.glueVersion = builder.glueVersion;
        this.datasetRefs = Objects.requireNonNull(builder.datasetRefs);
    }

    @NotNull
    public JobItemRef getReference() {
        return reference;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public Instant getCreationDate() {
        return creationDate;
    }

    @Nullable
    public Instant getLastUpdateDate() {
        return lastUpdateDate;
    }

    @Nullable
    public String getWorkerType() {
        return workerType;
    }

    @Nullable
    public String getScriptLocation() {
        return scriptLocation;
    }

    @Nullable
    public String getGlueVersion() {
        return glueVersion;
    }

    /**
     * Delegates to the reference, so the name always matches getReference().getName().
     */
    public String getName() {
        return reference.getName();
    }

    /**
     * Builds a fresh stream on every call, so it can be called repeatedly even though each
     * returned stream can be consumed only once; an empty list yields an empty stream.
     */
    @NotNull
    public Stream<DatasetRef> getInputDatasetRefs() {
        return datasetRefs.stream().filter(d -> DatasetType.IN.equals(d.getType()));
    }

    /**
     * Works like the input filter but keeps only OUT entries: a list with one IN and two OUT refs
     * yields those two OUT refs in list order.
     */
    @NotNull
    public Stream<DatasetRef> getOutputDatasetRefs() {
        return datasetRefs.stream().filter(d -> DatasetType.OUT.equals(d.getType()));
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DataProcess that = (DataProcess) o;
        // Compares every field, including the dataset list element by element in order, so the
        // same refs in a different order make two processes unequal.
        return reference.equals(that.reference) &&
                Objects.equals(description, that.description) &&
                Objects.equals(creationDate, that.creationDate) &&
                Objects.equals(lastUpdateDate, that.lastUpdateDate) &&
                Objects.equals(workerType, that.workerType) &&
                Objects.equals(scriptLocation, that.scriptLocation) &&
                Objects.equals(glueVersion, that.glueVersion) &&
                datasetRefs.equals(that.datasetRefs);
    }

    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal processes get equal hash codes.
        return Objects.hash(
                reference,
                description,
                creationDate,
                lastUpdateDate,
                workerType,
                scriptLocation,
                glueVersion,
                datasetRefs
        );
    }

    @Override
    public String toString() {
        return new StringJoiner(", ", DataProcess.class.getSimpleName() + "[", "]")
                .add("reference='" + reference + "'")
                .add("description='" + description + "'")
                .add("creationDate=" + creationDate)
                .add("lastUpdateDate=" + lastUpdateDate)
                .add("workerType='" + workerType + "'")
                .add("scriptLocation='" + scriptLocation + "'")
                .add("glueVersion='" + glueVersion + "'")
                .add("datasetRefs=" + datasetRefs)
                .toString();
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {

        private JobItemRef reference;
        private String description;
        private Instant creationDate;
        private Instant lastUpdateDate;

        private String workerType;
        private String glueVersion;
        private String scriptLocation;
        private List<DatasetRef> datasetRefs;

        public Builder reference(JobItemRef value) {
            this.reference = value;
            return this;
        }

        public Builder description(String value) {
            this.description = value;
            return this;
        }

        public Builder creationDate(Instant value) {
            this.creationDate = value;
            return this;
        }

        public Builder lastUpdateDate(Instant value) {
            this.lastUpdateDate = value;
            return this;
        }

        public Builder workerType(String value) {
            this.workerType = value;
            return this;
        }

        public Builder glueVersion(String value) {
            this.glueVersion = value;
            return this;
        }

        public Builder scriptLocation(String value) {
            this.scriptLocation = value;
            return this;
        }

        public Builder datasetRefs(List<DatasetRef> value) {
            // Wraps the given list in a read-only view rather than copying it, so later changes to
            // the caller's list show through; a null list throws NullPointerException here.
            this.datasetRefs = Collections.unmodifiableList(value);
            return this;
        }

        public DataProcess build() {
            return new DataProcess(this);
        }
    }
}
