package com.hivemq.extensions.amazon.kinesis.api.transformers;

import org.jetbrains.annotations.NotNull;

/**
 * A custom transformer from MQTT PUBLISHes to Kinesis records, loaded from a jar in the
 * extension's customizations folder.
 */
public interface MqttToKinesisTransformer {

    default void init(final @NotNull MqttToKinesisInitInput input) {
    }

    void transformMqttToKinesis(@NotNull MqttToKinesisInput input, @NotNull MqttToKinesisOutput output);
}
