package com.hivemq.extensions.amazon.kinesis.api.transformers;

import com.hivemq.extension.sdk.api.packets.publish.PublishPacket;

import org.jetbrains.annotations.NotNull;

/**
 * Input of one MQTT to Kinesis transformation: the consumed PUBLISH.
 */
public interface MqttToKinesisInput extends MqttToKinesisInitInput {

    @NotNull PublishPacket getPublishPacket();
}
