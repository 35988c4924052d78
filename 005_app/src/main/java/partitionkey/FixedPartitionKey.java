/*
 * Holds one partition key string as an immutable value. equals and hashCode use only that string,
 * so the same text gives equal instances.
 */
package partitionkey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

/**
 * Every record of the stream gets the same configured partition key.
 */
@Unmodifiable
public class FixedPartitionKey extends PartitionKey {

    private final @NotNull String value;

    public FixedPartitionKey(final @NotNull String value) {
        this.value = value;
    }

    public @NotNull String getValue() {
        return value;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        // Comparison is exact: a difference in case or in surrounding spaces makes two keys
        // unequal.
        return o instanceof final FixedPartitionKey that && value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
