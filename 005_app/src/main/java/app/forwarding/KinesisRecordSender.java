/*
 * Packs records into PutRecords batches that respect the Kinesis size limits, sends each batch
 * asynchronously and completes every record's own future from the result. When a tracer is
 * available it also records a producer span for each record. The send method walks the entries in
 * order, drops oversize records and flushes the current batch when the next record would push it
 * past the batch limit. sendRecords then issues the request, and handleResponse maps either a
 * whole-request error or the per-record results back onto the futures and spans by index. Within
 * one batch the request entries, futures and spans are parallel lists and must keep the same
 * length and order.
 */
package app.forwarding;

import com.hivemq.platform.sdk.api.services.tracing.TracerProvider;
import com.hivemq.platform.sdk.api.services.tracing.TracingService;

import app.attributes.MessagingAttributes;
import app.backoff.Utf8Truncator;
import app.consumer.Notifications;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.SpanKind;
import io.opentelemetry.api.trace.StatusCode;
import io.opentelemetry.api.trace.Tracer;
import io.opentelemetry.context.Context;
import io.opentelemetry.semconv.incubating.MessagingIncubatingAttributes;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awssdk.services.kinesis.KinesisAsyncClient;
import software.amazon.awssdk.services.kinesis.model.InvalidArgumentException;
import software.amazon.awssdk.services.kinesis.model.PutRecordsRequest;
import software.amazon.awssdk.services.kinesis.model.PutRecordsRequestEntry;
import software.amazon.awssdk.services.kinesis.model.PutRecordsResponse;
import software.amazon.awssdk.services.kinesis.model.PutRecordsResultEntry;
import software.amazon.awssdk.services.kinesis.model.ResourceNotFoundException;

import static app.forwarding.KinesisException.Action.DROP_MESSAGE;
import static app.forwarding.KinesisException.Action.RESEND_MESSAGE;
import static app.forwarding.KinesisException.Action.RESEND_MESSAGE_LOG_ONCE;

public final class KinesisRecordSender {

    private final @NotNull String routeId;
    private final @NotNull String streamName;
    /**
     * The stream name's byte length counts toward every batch's 5 MiB budget, so each batch's size
     * starts from this value.
     */
    private final int streamNameBytes;
    private final @NotNull KinesisAsyncClient kinesisClient;
    private final @NotNull TracingService tracingService;

    public KinesisRecordSender(
            final @NotNull String routeId,
            final @NotNull String streamName,
            final @NotNull KinesisAsyncClient kinesisClient,
            final @NotNull TracingService tracingService) {
        this.routeId = routeId;
        this.streamName = streamName;
        this.streamNameBytes = Utf8Truncator.utf8Length(streamName);
        this.kinesisClient = kinesisClient;
        this.tracingService = tracingService;
    }

    public void send(final @NotNull List<RecordEntry> entries) {

        int batchSize = streamNameBytes;
        List<PutRecordsRequestEntry> sending = new ArrayList<>(entries.size());
        List<CompletableFuture<Void>> futures = new ArrayList<>(entries.size());
        TracerProvider tracerProvider = tracingService.getTracerProvider();
        // When there is no tracer provider or no tracer, spans stays null, and that null means
        // tracing is off for the whole call.
        Tracer tracer = tracerProvider != null ? tracerProvider.getTracer() : null;
        List<Span> spans = tracer != null ? new ArrayList<>(entries.size()) : null;

        // max total record(partitionKey + data) size 1MiB per record
        // max data blob of 5MiB per batch
        for (RecordEntry entry : entries) {
            // The record size is the data bytes plus the UTF-8 bytes of the partition key. For
            // example, 1,000,000 data bytes with a 10-byte key gives 1,000,010, which is under the
            // limit.
            int entrySize =
                    entry.getEntry()
                            .data()
                            .asByteArrayUnsafe().length + Utf8Truncator.utf8Length(entry.getEntry().partitionKey());

            // An oversize record fails at once with DROP_MESSAGE and the requestTooLarge
            // notification, and it never joins a batch.
            if (entrySize > 1_048_576) {
                entry.getFuture()
                        .completeExceptionally(KinesisException.builder(DROP_MESSAGE)
                                .withMessage("record_size_exceeded")
                                .withDetail("Amazon kinesis record size exceeded: " + entrySize)
                                .withNotification(Notifications.requestTooLarge)
                                .build());
                continue;
            }
            // Example: with a 10-byte stream name, a batch already at 5,000,010 and a 300,000-byte
            // entry, the total is 5,300,010, which exceeds 5,242,880, so the batch is flushed
            // first.
            if (batchSize + entrySize > 5_242_880) {
                // batch would exceed 5MiB, send previous batch
                if (sending.isEmpty()) {
                    // such an entry cannot be sent
                    // without exceeding the max data blob size
                    entry.getFuture()
                            .completeExceptionally(KinesisException.builder(DROP_MESSAGE)
                                    .withMessage("unexpected_error")
                                    .withDetail("Unexpected error during Amazon kinesis record sending")
                                    .build());
                    // sending can only be empty here when batchSize equals the stream name bytes,
                    // so this branch is reached only if the name alone plus a record of at most 1
                    // MiB is over 5 MiB.
                    continue;
                }
                // The sent lists are captured by the asynchronous callback, so new lists are
                // allocated below instead of clearing these ones, which would corrupt the
                // in-flight batch.
                sendRecords(sending, futures, spans);
                batchSize = streamNameBytes;
                sending = new ArrayList<>();
                futures = new ArrayList<>();
                if (spans != null) {
                    spans = new ArrayList<>();
                }
            }
            // entry can be added to current batch
            batchSize += entrySize;
            sending.add(entry.getEntry());
            futures.add(entry.getFuture());
            if (spans != null) {
                // startSpan may return null, and the null is still added so that span indexes stay
                // aligned with the futures.
                spans.add(startSpan(tracer, entry));
            }
        }
        // send last batch
        sendRecords(sending, futures, spans);
    }

    private void sendRecords(
            final @NotNull List<PutRecordsRequestEntry> entries,
            final @NotNull List<CompletableFuture<Void>> futures,
            final @Nullable List<Span> spans) {

        // An empty list occurs when every entry was dropped or the input was empty, and then no
        // request is made.
        if (entries.isEmpty()) {
            return;
        }

        PutRecordsRequest request =
                PutRecordsRequest.builder().streamName(streamName).records(entries).build();

        // The callback runs when the SDK future completes, and from there it completes the record
        // futures.
        kinesisClient.putRecords(request)
                .whenComplete(
                        (response, throwable) -> handleResponse(futures, spans, response, throwable));
    }

    private static void handleResponse(
            final @NotNull List<CompletableFuture<Void>> futures,
            final @Nullable List<Span> spans,
            final @Nullable PutRecordsResponse response,
            @Nullable Throwable throwable) {

        if (throwable != null) {
            // The async client can deliver the SDK exception wrapped in a CompletionException, so
            // it is unwrapped before the class checks.
            if (throwable instanceof CompletionException && throwable.getCause() != null) {
                // unwrap SdkException
                throwable = throwable.getCause();
            }
            KinesisException exception;
            // The class comparisons are exact, so subclasses of these exceptions fall through to
            // the generic resend branch.
            if (throwable.getClass() == ResourceNotFoundException.class) {
                exception = KinesisException.builder(RESEND_MESSAGE_LOG_ONCE)
                        .withMessage("resource_not_found")
                        .withCause(throwable)
                        .build();
            } else if (throwable.getClass() == InvalidArgumentException.class) {
                exception = KinesisException.builder(DROP_MESSAGE)
                        .withMessage("invalid_argument")
                        .withCause(throwable)
                        .withNotification(Notifications.sendingFailed)
                        .build();
            } else {
                // No reason is set here, so build uses the cause's simple class name as the reason
                // and the cause's message as the detail.
                exception = KinesisException.builder(RESEND_MESSAGE)
                        .withCause(throwable)
                        .build();
            }
            failAll(futures, spans, exception);
            return;
        }

        if (response == null) {
            failAll(futures,
                    spans,
                    KinesisException.builder(RESEND_MESSAGE)
                            .withMessage("no_response")
                            .withDetail("No response received")
                            .build());
            return;
        }
        // Objects.equals also handles a null failedRecordCount: null does not equal 0, so the code
        // falls through to the per-record check.
        if (Objects.equals(0, response.failedRecordCount())) {
            completeAll(futures, spans);
            return;
        }
        List<PutRecordsResultEntry> results = response.records();
        if (results.size() != futures.size()) {
            // size of the results and the sent entries must be the same, otherwise the results
            // could not be matched by index
            failAll(futures,
                    spans,
                    KinesisException.builder(RESEND_MESSAGE)
                            .withMessage("invalid_response")
                            .withDetail("The number for received results ("
                                    + results.size()
                                    + ") did not match the number of sent records ("
                                    + futures.size()
                                    + ")")
                            .build());
            return;
        }
        // index walks futures and spans in step with the results, relying on Kinesis returning the
        // results in request order.
        int index = 0;
        for (PutRecordsResultEntry result : results) {
            // response must contain a result entry for every record, even failed ones
            // results are ordered
            CompletableFuture<Void> future = futures.get(index);
            Span span = spans != null ? spans.get(index) : null;
            // A non-null error code marks a record that failed. Its reason is the code and its
            // detail is the code plus the message, and every such record is resent.
            String errorCode = result.errorCode();
            if (errorCode != null) {
                failRecord(future,
                        span,
                        KinesisException.builder(RESEND_MESSAGE)
                                .withDetail(errorCode + ": " + result.errorMessage())
                                .withMessage(errorCode)
                                .build());
            } else {
                completeRecord(future, span);
            }
            index++;
        }
    }

    /**
     * Every record in the batch receives the same exception instance.
     */
    private static void failAll(
            final @NotNull List<CompletableFuture<Void>> futures,
            final @Nullable List<Span> spans,
            final @NotNull Throwable e) {

        for (int i = 0; i < futures.size(); i++) {
            failRecord(futures.get(i), spans != null ? spans.get(i) : null, e);
        }
    }

    /**
     * The span is ended before the future completes, so the span is already closed by the time
     * anything waiting on the future runs.
     */
    private static void failRecord(
            final @NotNull CompletableFuture<Void> recordFuture,
            final @Nullable Span span,
            final @NotNull Throwable e) {

        if (span != null) {
            endSpan(span, e);
        }
        recordFuture.completeExceptionally(e);
    }

    private static void completeAll(
            final @NotNull List<CompletableFuture<Void>> recordFutures,
            final @Nullable List<Span> spans) {

        for (int i = 0; i < recordFutures.size(); i++) {
            completeRecord(recordFutures.get(i), spans != null ? spans.get(i) : null);
        }
    }

    private static void completeRecord(
            final @NotNull CompletableFuture<Void> recordFuture, final @Nullable Span span) {

        if (span != null) {
            endSpan(span, null);
        }
        recordFuture.complete(null);
    }

    /**
     * Returns null when the record has no tracing context or when the span is not recording, and
     * send keeps that null in its list.
     */
    private @Nullable Span startSpan(
            final @NotNull Tracer tracer, final @NotNull RecordEntry record) {

        Context context = record.getContext();
        if (context == null) {
            return null;
        }
        // Parenting the span on the record's context links the send to the trace of the incoming
        // message.
        Span span = tracer.spanBuilder("Kinesis send")
                .setSpanKind(SpanKind.PRODUCER)
                .setParent(context)
                .startSpan();
        if (span.isRecording()) {
            span.setAttribute(MessagingAttributes.mqttToKinesisRouteId, routeId)
                    .setAttribute(MessagingIncubatingAttributes.MESSAGING_SYSTEM, "AmazonKinesis")
                    .setAttribute(MessagingIncubatingAttributes.MESSAGING_DESTINATION_NAME, streamName)
                    .setAttribute(MessagingIncubatingAttributes.MESSAGING_MESSAGE_BODY_SIZE,
                            (long) record.getEntry().data().asByteArrayUnsafe().length);
            return span;
        }
        return null;
    }

    /**
     * For a KinesisException the status text is its detail, because that is getMessage(). Its
     * cause is recorded instead of the exception itself, which has no stack trace, and SDK causes
     * were already removed in build, so none is recorded for them.
     */
    private static void endSpan(@NotNull Span span, @Nullable Throwable throwable) {

        if (throwable != null) {
            if (throwable.getMessage() != null) {
                span.setStatus(StatusCode.ERROR, throwable.getMessage());
            } else {
                span.setStatus(StatusCode.ERROR);
            }
            Throwable exceptionToRecord =
                    throwable instanceof KinesisException ? throwable.getCause() : throwable;
            if (exceptionToRecord != null) {
                span.recordException(exceptionToRecord);
            }
        }
        span.end();
    }
}
