package com.hivemq.extensions.amazon.kinesis.api.transformers;

import com.hivemq.extension.sdk.api.services.builder.PublishBuilder;
import com.hivemq.extension.sdk.api.services.publish.Publish;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Output of one Kinesis to MQTT transformation: the PUBLISHes to send.
 */
public interface KinesisToMqttOutput {

    @NotNull PublishBuilder newPublishBuilder();

    void setPublishes(@NotNull List<@NotNull Publish> publishes);
}
