/*
 * Immutable value describing one named pipeline: a set of PipelineSteps, a PipelineSource,
 * optional AWS credential profile extras and an optional description. Equality and hashing cover
 * all five fields, and the two optional fields may be null.
 */
package hak.kinesis;

import com.google.common.collect.ImmutableSet;

import java.util.Objects;

import hak.config.AwsCredentialProfile;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public class Pipeline {
    private final @NotNull String name;
    /**
     * Held as an ImmutableSet, so steps are deduplicated by PipelineStep equality and two
     * pipelines whose steps differ only in order are equal.
     */
    private final @NotNull ImmutableSet<PipelineStep> steps;
    private final @NotNull PipelineSource source;
    private final @Nullable AwsCredentialProfile extras;
    private final @Nullable String description;

    public Pipeline(
            final @NotNull String name,
            final @NotNull ImmutableSet<PipelineStep> steps,
            final @NotNull PipelineSource source,
            final @Nullable AwsCredentialProfile extras,
            final @Nullable String description) {
        this.name = name;
        this.steps = steps;
        this.source = source;
        this.extras = extras;
        this.description = description;
    }


    public @NotNull String getName() {
        return this.name;
    }

    public @NotNull ImmutableSet<PipelineStep> getSteps() {
        return this.steps;
    }

    public @NotNull PipelineSource getSource() {
        return this.source;
    }

    public @Nullable AwsCredentialProfile getExtras() {
        return this.extras;
    }

    public @Nullable String getDescription() {
        return this.description;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof pattern rejects null and non-Pipelines but lets subclass instances
        // compare equal.
        if (!(o instanceof final Pipeline that)) {
            return false;
        }

        if (!this.name.equals(that.name)) {
            return false;
        }
        if (!this.steps.equals(that.steps)) {
            return false;
        }
        if (!this.source.equals(that.source)) {
            return false;
        }
        // Null-tolerant checks for the two optional fields; null matches only null.
        if (!Objects.equals(this.extras, that.extras)) {
            return false;
        }
        return Objects.equals(this.description, that.description);
    }

    @Override
    public int hashCode() {
        // A 31-multiplier hash over the same fields that equals uses, with null optionals adding
        // 0; a Set's hash is the sum of its element hashes, so step order never affects it.
        int result = this.name.hashCode();
        result = 31 * result + this.steps.hashCode();
        result = 31 * result + this.source.hashCode();
        result = 31 * result + (this.extras != null ? this.extras.hashCode() : 0);
        result = 31 * result + (this.description != null ? this.description.hashCode() : 0);
        return result;
    }
}
