/*
 * SelvoVo variant holding one string, built from a fixed explicit hash key entity. Equality and
 * hash code depend only on that string, so two instances with the same value are equal and
 * interchangeable as map keys.
 */
package selvovo;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public class FixedSelvoVo extends SelvoVo {

    private final @NotNull String value;

    public FixedSelvoVo(final @NotNull String value) {
        this.value = value;
    }

    public @NotNull String getValue() {
        return value;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FixedSelvoVo that)) {
            return false;
        }
        return value.equals(that.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
