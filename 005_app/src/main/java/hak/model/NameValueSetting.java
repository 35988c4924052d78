/*
 * Immutable name/value pair used as the element type that CustomSettingsList indexes by name;
 * since it does not override equals, two pairs with the same content compare as unequal.
 */
package hak.model;

import com.hivemq.extensions.amazon.kinesis.api.model.CustomSetting;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public class NameValueSetting implements CustomSetting {

    private final @NotNull String name;
    private final @NotNull String value;

    public NameValueSetting(final @NotNull String name,
                            final @NotNull String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public @NotNull String getName() {
        return name;
    }

    @Override
    public @NotNull String getValue() {
        return value;
    }
}
