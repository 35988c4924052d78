package com.hivemq.extensions.amazon.kinesis.api.model;

import org.jetbrains.annotations.NotNull;

/**
 * One custom setting (name and value) of a transformer.
 */
public interface CustomSetting {

    @NotNull String getName();

    @NotNull String getValue();
}
