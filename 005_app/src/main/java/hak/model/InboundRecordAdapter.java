/*
 * Presents a Kinesis client library record through the extension's inbound record interface. Each
 * getter reads from the wrapped record on every call, and the stream name is supplied separately
 * by the caller.
 */
package hak.model;

import com.hivemq.extensions.amazon.kinesis.api.model.InboundKinesisRecord;

import java.nio.ByteBuffer;
import java.time.Instant;

import org.jetbrains.annotations.NotNull;

import software.amazon.awssdk.services.kinesis.model.EncryptionType;
import software.amazon.kinesis.retrieval.KinesisClientRecord;

public final class InboundRecordAdapter implements InboundKinesisRecord {

    private final @NotNull String streamName;
    private final @NotNull KinesisClientRecord record;

    public InboundRecordAdapter(final @NotNull String streamName, final @NotNull KinesisClientRecord record) {
        this.streamName = streamName;
        this.record = record;
    }

    @Override
    public @NotNull String getStreamName() {
        return streamName;
    }

    @Override
    public byte @NotNull [] getDataAsByteArray() {
        // getData returns a fresh read-only view, so copying its remaining bytes does not move the
        // wrapped record's buffer position. The copy starts at that buffer's current position.
        final ByteBuffer data = getData();
        final byte[] dataArray = new byte[data.remaining()];
        data.get(dataArray);
        return dataArray;
    }

    @Override
    public @NotNull ByteBuffer getData() {
        return record.data().asReadOnlyBuffer();
    }

    @Override
    public @NotNull String getPartitionKey() {
        return record.partitionKey();
    }

    @Override
    public @NotNull String getSequenceNumber() {
        return record.sequenceNumber();
    }

    @Override
    public @NotNull Instant getApproximateArrivalTimestamp() {
        return record.approximateArrivalTimestamp();
    }

    @Override
    public @NotNull String getEncryptionType() {
        // A missing encryption type is reported as the name of UNKNOWN_TO_SDK_VERSION, so this
        // method never returns null for it.
        return record.encryptionType() != null ?
                record.encryptionType().name() : EncryptionType.UNKNOWN_TO_SDK_VERSION.name();
    }
}
