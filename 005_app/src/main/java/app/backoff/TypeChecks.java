/*
 * Reports whether any element's runtime class differs from an exact expected class. Subclasses
 * count as different, and an empty iterable gives false.
 */
package app.backoff;

import org.jetbrains.annotations.NotNull;

public final class TypeChecks {
    public static boolean hasOtherClass(
            final @NotNull Iterable<?> input, final @NotNull Class<?> expected) {
        for (final var item : input) {
            if (expected != item.getClass()) {
                return true;
            }
        }
        return false;
    }
}
