/*
 * Declares the read accessors shared by inbound and outbound records: stream name, data as buffer
 * or byte array, and partition key.
 */
package com.hivemq.extensions.amazon.kinesis.api.model;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;

/**
 * A Kinesis data record.
 */
public interface KinesisRecord {

    @NotNull String getStreamName();

    @NotNull ByteBuffer getData();

    byte @NotNull [] getDataAsByteArray();

    @NotNull String getPartitionKey();
}
