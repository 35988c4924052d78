/*
 * Holds one built Kinesis entry together with its stream name, its trace context and a supplier of
 * the batch aggregator that will send it. enqueue wraps the entry and a fresh future into a
 * RecordEntry and hands it to whichever aggregator the supplier returns at that moment.
 */
package app.delivery;

import app.forwarding.KinesisException;
import app.forwarding.RecordEntry;

import com.hivemq.commons.batching.BatchAggregator;

import io.opentelemetry.context.Context;

import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awssdk.services.kinesis.model.PutRecordsRequestEntry;

public class PendingRecord {

    @NotNull
    private final String streamName;

    @NotNull
    private final PutRecordsRequestEntry entry;

    @Nullable
    private final Context context;

    @NotNull
    private final Supplier<BatchAggregator<RecordEntry>> aggregatorSupplier;

    PendingRecord(@NotNull final String streamName,
                  @NotNull final PutRecordsRequestEntry entry,
                  @Nullable final Context context,
                  @NotNull final Supplier<BatchAggregator<RecordEntry>> aggregatorSupplier) {
        this.streamName = streamName;
        this.entry = entry;
        this.context = context;
        this.aggregatorSupplier = aggregatorSupplier;
    }

    public @NotNull String getStreamName() {
        return streamName;
    }

    public @NotNull PutRecordsRequestEntry getEntry() {
        return entry;
    }

    /**
     * Places this pending record in a queue for sending to AWS Kinesis.
     * If the queue is full, the returned future completes exceptionally.
     *
     * @return The future of this record.
     */
    public @NotNull CompletableFuture<Void> enqueue() {
        final var future = new CompletableFuture<Void>();
        final RecordEntry element = new RecordEntry(entry, context, future);
        // The supplier is called on each enqueue, so the aggregator is resolved now, not when the
        // record was built. A rejected add completes the future at once with a RESEND_MESSAGE
        // KinesisException; an accepted add leaves the future pending inside the RecordEntry.
        if (!aggregatorSupplier.get().add(element)) {
            future.completeExceptionally(KinesisException.builder(KinesisException.Action.RESEND_MESSAGE)
                    .withMessage("queue_capacity_exceeded")
                    .withDetail("The api call queue capacity is exceeded")
                    .build());
        }
        return future;
    }
}
