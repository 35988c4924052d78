/*
 * One named step of a ForwardingList, pairing a PartitionKey source with an optional SelvoVo
 * mapper. All three fields take part in equality and hashing, and a missing mapper equals only
 * another missing one.
 */
package hak.forwarding;

import java.util.Objects;

import selvovo.SelvoVo;
import partitionkey.PartitionKey;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public class ForwardingStep {
    private final @NotNull String name;
    private final @NotNull PartitionKey source;
    /**
     * Null when the step has no mapper; equals uses Objects.equals for it and hashCode counts it
     * as 0.
     */
    private final @Nullable SelvoVo mapper;

    public ForwardingStep(
            final @NotNull String name,
            final @NotNull PartitionKey source,
            final @Nullable SelvoVo mapper) {
        this.name = name;
        this.source = source;
        this.mapper = mapper;
    }


    public @NotNull String getName() {
        return this.name;
    }

    public @NotNull PartitionKey getSource() {
        return this.source;
    }

    public @Nullable SelvoVo getMapper() {
        return this.mapper;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        if (this == o) {
            return true;
        }
        // An instanceof pattern rather than a class check: null is rejected, while subclass
        // instances may compare equal.
        if (!(o instanceof final ForwardingStep that)) {
            return false;
        }

        if (!this.name.equals(that.name)) {
            return false;
        }
        if (!this.source.equals(that.source)) {
            return false;
        }
        return Objects.equals(this.mapper, that.mapper);
    }

    @Override
    public int hashCode() {
        // Combines name, source and mapper in that order with multiplier 31, covering the same
        // fields as equals.
        int result = this.name.hashCode();
        result = 31 * result + this.source.hashCode();
        result = 31 * result + (this.mapper != null ? this.mapper.hashCode() : 0);
        return result;
    }
}
