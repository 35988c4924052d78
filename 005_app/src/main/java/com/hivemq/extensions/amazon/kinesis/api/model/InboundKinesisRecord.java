package com.hivemq.extensions.amazon.kinesis.api.model;

import java.time.Instant;

import org.jetbrains.annotations.NotNull;

/**
 * A record read from a Kinesis stream.
 */
public interface InboundKinesisRecord extends KinesisRecord {

    @NotNull String getSequenceNumber();

    @NotNull Instant getApproximateArrivalTimestamp();

    @NotNull String getEncryptionType();
}
