package com.hivemq.extensions.amazon.kinesis.api.model;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.jetbrains.annotations.NotNull;

/**
 * The custom settings of a transformer, in configured order; a name may occur more than once.
 */
public interface CustomSettings {

    @NotNull Optional<String> getFirst(@NotNull String name);

    @NotNull List<@NotNull String> getAllForName(@NotNull String name);

    @NotNull List<@NotNull CustomSetting> asList();

    @NotNull Map<String, String> asSingleValueMap();

    boolean isEmpty();
}
