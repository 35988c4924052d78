/*
 * Wraps one boolean flag as an immutable value, with equality on that flag.
 */
package hak.tracing;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

/**
 * Whether records of a Kinesis stream are sampled for tracing.
 */
@Unmodifiable
public class Sampling {

    private final boolean sampling;

    public Sampling(final boolean sampling) {
        this.sampling = sampling;
    }

    public boolean getSampling() {
        return sampling;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        return o instanceof final Sampling that && sampling == that.sampling;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two states never share a
        // hash.
        return Boolean.hashCode(sampling);
    }
}
