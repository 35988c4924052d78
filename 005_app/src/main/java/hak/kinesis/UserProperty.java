/*
 * Holds one user property as a final name/value pair, both non-null, with equality over both
 * strings.
 */
package hak.kinesis;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

/**
 * A user property added to each PUBLISH of a kinesis-to-mqtt mapping.
 */
@Unmodifiable
public class UserProperty {

    private final @NotNull String name;
    private final @NotNull String value;

    public UserProperty(final @NotNull String name, final @NotNull String value) {
        this.name = name;
        this.value = value;
    }

    public @NotNull String getName() {
        return name;
    }

    public @NotNull String getValue() {
        return value;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        // Both strings compare case-sensitively, and a pair with name and value swapped is a
        // different property.
        return o instanceof final UserProperty that && name.equals(that.name) && value.equals(that.value);
    }

    @Override
    public int hashCode() {
        // 31*name+value keeps the hash consistent with equals.
        return 31 * name.hashCode() + value.hashCode();
    }
}
