/*
 * Declares a fluent builder for outbound Kinesis records: every setter returns the builder so
 * calls chain, and build returns the finished record. Data may be given as a ByteBuffer, a byte
 * array, or a string with or without a charset. Partition key and selvoVo each have a setter that
 * takes a value and one that picks a random value.
 */
package com.hivemq.extensions.amazon.kinesis.api.builders;

import com.hivemq.extensions.amazon.kinesis.api.model.OutboundKinesisRecord;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import org.jetbrains.annotations.NotNull;

/**
 * Builds an {@link OutboundKinesisRecord}; stream name, data and partition key are required.
 */
public interface OutboundKinesisRecordBuilder {

    @NotNull OutboundKinesisRecordBuilder streamName(@NotNull String streamName);

    @NotNull OutboundKinesisRecordBuilder data(@NotNull ByteBuffer data);

    @NotNull OutboundKinesisRecordBuilder data(byte @NotNull [] data);

    @NotNull OutboundKinesisRecordBuilder data(@NotNull String data);

    @NotNull OutboundKinesisRecordBuilder data(@NotNull String data, @NotNull Charset charset);

    @NotNull OutboundKinesisRecordBuilder partitionKey(@NotNull String partitionKey);

    @NotNull OutboundKinesisRecordBuilder randomPartitionKey();

    @NotNull OutboundKinesisRecordBuilder selvoVo(@NotNull BigInteger selvoVo);

    @NotNull OutboundKinesisRecordBuilder randomSelvoVo();

    @NotNull OutboundKinesisRecord build();
}
