package com.hivemq.extensions.amazon.kinesis.api.transformers;

import org.jetbrains.annotations.NotNull;

/**
 * A custom transformer from Kinesis records to MQTT PUBLISHes, loaded from a jar in the
 * extension's customizations folder.
 */
public interface KinesisToMqttTransformer {

    default void init(final @NotNull KinesisToMqttInitInput input) {
    }

    void transformKinesisToMqtt(@NotNull KinesisToMqttInput input, @NotNull KinesisToMqttOutput output);
}
