/*
 * An OpenTelemetry text-map getter for Kinesis client records that exposes no keys and returns
 * null for every lookup, so extracting a context from a record finds no propagation fields.
 */
package app.tracing;

import io.opentelemetry.context.propagation.TextMapGetter;

import java.util.Collections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.kinesis.retrieval.KinesisClientRecord;

public class KinesisRecordGetter implements TextMapGetter<KinesisClientRecord> {

    /**
     * Stateless shared instance; the constructor is private.
     */
    public static final @NotNull KinesisRecordGetter INSTANCE = new KinesisRecordGetter();

    private KinesisRecordGetter() {
    }

    @Override
    public @NotNull Iterable<String> keys(final @Nullable KinesisClientRecord carrier) {
        // Each iteration gets a new empty iterator.
        return Collections::emptyIterator;
    }

    @Override
    public @Nullable String get(final @Nullable KinesisClientRecord carrier, final @NotNull String key) {
        return null; // Not supported
    }
}
