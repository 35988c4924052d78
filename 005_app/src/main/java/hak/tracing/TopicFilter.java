/*
 * Wraps a single Sampling value under the field name tracing. Equality and hash delegate wholly to
 * it, so two instances match exactly when their flags match.
 */
package hak.tracing;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

/**
 * The tracing settings of a Kinesis stream of a kinesis-to-mqtt route.
 */
@Unmodifiable
public class TopicFilter {

    private final @NotNull Sampling tracing;

    public TopicFilter(final @NotNull Sampling tracing) {
        this.tracing = tracing;
    }

    public @NotNull Sampling getTracing() {
        return tracing;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        // A null or foreign object fails the pattern and returns false.
        return o instanceof final TopicFilter that && tracing.equals(that.tracing);
    }

    @Override
    public int hashCode() {
        return tracing.hashCode();
    }
}
