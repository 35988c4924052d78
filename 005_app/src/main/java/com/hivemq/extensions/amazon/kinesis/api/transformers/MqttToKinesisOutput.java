package com.hivemq.extensions.amazon.kinesis.api.transformers;

import com.hivemq.extensions.amazon.kinesis.api.builders.OutboundKinesisRecordBuilder;
import com.hivemq.extensions.amazon.kinesis.api.model.OutboundKinesisRecord;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Output of one MQTT to Kinesis transformation: the records to put.
 */
public interface MqttToKinesisOutput {

    @NotNull OutboundKinesisRecordBuilder newOutboundKinesisRecordBuilder();

    void setOutboundKinesisRecords(@NotNull List<@NotNull OutboundKinesisRecord> outboundKinesisRecords);
}
