/*
 * Forwarding strategy made of an ordered list of steps; equality and hashing depend only on that
 * list, so the same steps in another order differ.
 */
package hak.forwarding;

import com.google.common.collect.ImmutableList;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public class ForwardingList extends ForwardingBase {
    private final @NotNull ImmutableList<ForwardingStep> routes;

    public ForwardingList(final @NotNull ImmutableList<ForwardingStep> routes) {
        this.routes = routes;
    }


    public @NotNull ImmutableList<ForwardingStep> getRoutes() {
        return this.routes;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        if (this == o) {
            return true;
        }
        // Exact class check, so a subclass with the same routes never equals a plain
        // ForwardingList.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final ForwardingList that = (ForwardingList) o;
        return this.routes.equals(that.routes);
    }

    @Override
    public int hashCode() {
        // Objects.hash wraps the list in an array, giving 31 plus the list's own hash.
        return Objects.hash(this.routes);
    }
}
