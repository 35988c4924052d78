/*
 * Holds an ordered list of custom name/value settings and a by-name index that the constructor
 * builds once from that list. Name lookups and the single-value map go through the index, which
 * keeps repeated names and their order of appearance. The full list is returned as it was given.
 */
package hak.model;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Multimaps;
import com.hivemq.extensions.amazon.kinesis.api.model.CustomSetting;
import com.hivemq.extensions.amazon.kinesis.api.model.CustomSettings;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public class CustomSettingsList implements CustomSettings {

    private final @NotNull ImmutableList<@NotNull CustomSetting> settings;
    private final @NotNull ImmutableListMultimap<String, String> settingsByName;

    public CustomSettingsList(final @NotNull ImmutableList<@NotNull CustomSetting> settings) {
        this.settings = settings;
        // The index is derived from the final list, so the two stay consistent for the object's
        // lifetime.
        this.settingsByName = indexByName(this.settings);
    }

    private static @NotNull ImmutableListMultimap<String, String> indexByName(
            final @NotNull ImmutableList<@NotNull CustomSetting> settings) {
        // building as list multimap preserves the order of entries
        final ImmutableListMultimap.Builder<String, String> builder = ImmutableListMultimap.builder();
        for (final CustomSetting setting : settings) {
            builder.put(setting.getName(), setting.getValue());
        }
        return builder.build();
    }

    @Override
    public @NotNull Optional<String> getFirst(final @NotNull String name) {
        final ImmutableList<String> values = settingsByName.get(name);
        // For settings [a=1, b=2, a=3], getFirst("a") gives "1". An unknown name yields an empty
        // list, and therefore Optional.empty.
        return values.isEmpty() ? Optional.empty() : Optional.of(values.get(0));
    }

    @Override
    public @NotNull List<@NotNull String> getAllForName(final @NotNull String name) {
        // Returns all values in list order, [1, 3] for the example above, or an empty immutable
        // list for an unknown name, never null.
        return settingsByName.get(name);
    }

    @Override
    public @NotNull List<@NotNull CustomSetting> asList() {
        return settings;
    }

    @Override
    public @NotNull Map<String, String> asSingleValueMap() {
        // The map is rebuilt on each call and keeps only the first value per name, so [a=1, b=2,
        // a=3] becomes {a=1, b=2}. No key has an empty value list, so get(0) cannot fail.
        final Map<String, List<String>> asMap = Multimaps.asMap(settingsByName);
        final ImmutableMap.Builder<String, String> mapBuilder = ImmutableMap.builderWithExpectedSize(asMap.size());
        for (final Map.Entry<String, List<String>> entry : asMap.entrySet()) {
            mapBuilder.put(entry.getKey(), entry.getValue().get(0));
        }
        return mapBuilder.build();
    }

    @Override
    public boolean isEmpty() {
        return settings.isEmpty();
    }

    @Override
    public boolean equals(final @Nullable Object that) {
        if (this == that) {
            return true;
        }
        if (that == null || getClass() != that.getClass()) {
            return false;
        }
        final CustomSettingsList customProperties = (CustomSettingsList) that;
        return settings.equals(customProperties.settings) && settingsByName.equals(customProperties.settingsByName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(settings, settingsByName);
    }
}
