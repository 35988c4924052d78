/*
 * Counts Kinesis records read and written into Dropwizard registry counters: messages, bytes, and
 * messages normalized to chunk-sized units. recordIncoming and recordOutgoing compute a record's
 * serialized size from its partition key, data and explicit hash key. They then add one message,
 * the number of chunks and the byte count to the matching counters. The chunk size is fixed at
 * construction.
 */
package app.metrics2;

import com.codahale.metrics.Counter;
import com.codahale.metrics.MetricRegistry;

import java.nio.charset.StandardCharsets;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awssdk.services.kinesis.model.PutRecordsRequestEntry;
import software.amazon.kinesis.retrieval.KinesisClientRecord;

public class KinesisMetrics {

    /**
     * Bytes per normalized message unit.
     */
    private final long chunkSize;
    private final @NotNull Counter incomingMessages;
    private final @NotNull Counter outgoingMessages;
    private final @NotNull Counter normalizedIncomingMessages;
    private final @NotNull Counter normalizedOutgoingMessages;
    private final @NotNull Counter bytesRead;
    private final @NotNull Counter bytesWritten;

    public KinesisMetrics(final @NotNull MetricRegistry metricRegistry,
                          final long chunkSize) {

        this.chunkSize = chunkSize;

        // MetricRegistry.counter returns the existing counter for a name, so instances sharing a
        // registry add to the same counters.
        incomingMessages = metricRegistry.counter(
                "com.hivemq.extensions.amazon-kinesis.messages.incoming.total");
        outgoingMessages = metricRegistry.counter(
                "com.hivemq.extensions.amazon-kinesis.messages.outgoing.total");
        normalizedIncomingMessages = metricRegistry.counter(
                "com.hivemq.extensions.amazon-kinesis.normalized.messages.incoming.total");
        normalizedOutgoingMessages = metricRegistry.counter(
                "com.hivemq.extensions.amazon-kinesis.normalized.messages.outgoing.total");
        bytesRead = metricRegistry.counter(
                "com.hivemq.extensions.amazon-kinesis.bytes.read.total");
        bytesWritten = metricRegistry.counter(
                "com.hivemq.extensions.amazon-kinesis.bytes.write.total");
    }

    public void recordIncoming(final @NotNull KinesisClientRecord record) {
        final var serializedSize =
                this.utf8Length(record.partitionKey()) +
                        record.data().rewind().remaining() +
                        this.utf8Length(record.explicitHashKey());

        this.incomingMessages.inc();
        this.normalizedIncomingMessages.inc(countChunks(serializedSize));
        this.bytesRead.inc(serializedSize);
    }

    public void recordOutgoing(final @NotNull PutRecordsRequestEntry entry) {
        final var serializedSize =
                this.utf8Length(entry.partitionKey()) +
                        this.byteLength(entry.data().asByteArrayUnsafe()) +
                        this.utf8Length(entry.explicitHashKey());

        this.outgoingMessages.inc();
        this.normalizedOutgoingMessages.inc(countChunks(serializedSize));
        this.bytesWritten.inc(serializedSize);
    }

    private long countChunks(final long size) {
        // Example: a chunk size of 4096 and 5000 bytes gives ceil(1.22) = 2; an empty record still
        // counts as one chunk. The size is converted to float, so very large sizes lose precision.
        return size == 0 ? 1 : (int) Math.ceil((size * 1f) / this.chunkSize);
    }

    /**
     * Length in UTF-8 bytes, not characters; absent fields such as a missing explicit hash key
     * count as 0.
     */
    private int utf8Length(final @Nullable String value) {
        if (value == null) {
            return 0;
        }
        return value.getBytes(StandardCharsets.UTF_8).length;
    }

    private int byteLength(final byte @Nullable [] value) {
        if (value == null) {
            return 0;
        }
        return value.length;
    }
}
