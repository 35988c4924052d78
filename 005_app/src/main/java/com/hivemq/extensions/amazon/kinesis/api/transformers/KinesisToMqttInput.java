package com.hivemq.extensions.amazon.kinesis.api.transformers;

import com.hivemq.extensions.amazon.kinesis.api.model.InboundKinesisRecord;

import org.jetbrains.annotations.NotNull;

/**
 * Input of one Kinesis to MQTT transformation: the record read.
 */
public interface KinesisToMqttInput extends KinesisToMqttInitInput {

    @NotNull InboundKinesisRecord getInboundKinesisRecord();
}
