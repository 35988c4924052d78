/*
 * Pairs one Kinesis request entry with the optional tracing context of its source message and with
 * the future that the sender completes once that record succeeds or fails.
 */
package app.forwarding;

import io.opentelemetry.context.Context;

import java.util.concurrent.CompletableFuture;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awssdk.services.kinesis.model.PutRecordsRequestEntry;

public final class RecordEntry {

    private final @NotNull PutRecordsRequestEntry entry;
    /**
     * A null context means the sender starts no span for this record.
     */
    private final @Nullable Context context;
    /**
     * Completed with null on success, or exceptionally with a KinesisException.
     */
    private final @NotNull CompletableFuture<Void> future;

    public RecordEntry(
            final @NotNull PutRecordsRequestEntry entry,
            final @Nullable Context context,
            final @NotNull CompletableFuture<Void> future) {
        this.entry = entry;
        this.context = context;
        this.future = future;
    }

    public @NotNull PutRecordsRequestEntry getEntry() {
        return entry;
    }

    public @Nullable Context getContext() {
        return context;
    }

    public @NotNull CompletableFuture<Void> getFuture() {
        return future;
    }
}
