/*
 * Stores a record's stream name, payload and partition key, and hands the payload out only as a
 * read-only view or a copy. The constructor keeps the array it is given without copying it.
 */
package hak.model;

import com.hivemq.extensions.amazon.kinesis.api.model.KinesisRecord;

import java.nio.ByteBuffer;
import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Unmodifiable;

@Unmodifiable
public class BaseKinesisRecord implements KinesisRecord {

    private final @NotNull String streamName;
    private final byte @NotNull [] data;
    private final @NotNull String partitionKey;

    public BaseKinesisRecord(final @NotNull String streamName,
                             final byte @NotNull [] data,
                             final @NotNull String partitionKey) {
        this.streamName = streamName;
        // The array is kept by reference, so the caller must not change it after construction.
        this.data = data;
        this.partitionKey = partitionKey;
    }

    @Override
    public @NotNull String getStreamName() {
        return streamName;
    }

    @Override
    public @NotNull ByteBuffer getData() {
        // Each call wraps the array anew at position 0, so one reader moving a view's position
        // does not affect another reader.
        return ByteBuffer.wrap(data).asReadOnlyBuffer();
    }

    @Override
    public byte @NotNull [] getDataAsByteArray() {
        return Arrays.copyOf(data, data.length);
    }

    @Override
    public @NotNull String getPartitionKey() {
        return partitionKey;
    }
}
