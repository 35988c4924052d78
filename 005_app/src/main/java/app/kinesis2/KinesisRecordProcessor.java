/*
 * Consumes batches of Kinesis records for one pipeline step, maps each record to MQTT publishes,
 * sends them through the publish service and checkpoints the shard. processRecords fetches the
 * current mapper once per batch, opens an optional tracing span per record and hands each record
 * to processRecord. processRecord updates route and global metrics and ends the span when the
 * mapping is empty, when it fails, or when a publish completes. Mapping failures go to
 * handleFailure, and publish failures are logged through the shared rate limiter and raised as
 * control-center notifications. Checkpoints after a batch are throttled by a deadline held in an
 * AtomicLong, while shard end and shutdown requests checkpoint without that throttle.
 */
package app.kinesis2;

import com.codahale.metrics.Timer;
import com.google.common.annotations.VisibleForTesting;
import com.hivemq.commons.rate.limiter.RateLimiter;
import com.hivemq.extension.sdk.api.services.controlcenter.ControlCenterService;
import com.hivemq.extension.sdk.api.services.exception.RateLimitExceededException;
import com.hivemq.extension.sdk.api.services.publish.Publish;
import com.hivemq.extension.sdk.api.services.publish.PublishService;
import com.hivemq.platform.sdk.api.services.tracing.TracerProvider;
import com.hivemq.platform.sdk.api.services.tracing.TracingService;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.SpanKind;
import io.opentelemetry.api.trace.StatusCode;
import io.opentelemetry.context.Context;
import io.opentelemetry.semconv.incubating.MessagingIncubatingAttributes;

import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.LongSupplier;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.amazon.kinesis.lifecycle.events.InitializationInput;
import software.amazon.kinesis.lifecycle.events.LeaseLostInput;
import software.amazon.kinesis.lifecycle.events.ProcessRecordsInput;
import software.amazon.kinesis.lifecycle.events.ShardEndedInput;
import software.amazon.kinesis.lifecycle.events.ShutdownRequestedInput;
import software.amazon.kinesis.processor.ShardRecordProcessor;
import software.amazon.kinesis.retrieval.KinesisClientRecord;

import app.attributes.MessagingAttributes;
import app.consumer.Notifications;
import app.errors.ControlCenterException;
import app.factories.ProcessorFactory;
import app.metrics.GlobalMetrics;
import app.metrics.RouteMetrics;
import app.metrics2.KinesisMetrics;
import app.publish.PublishMapper;
import app.tracing.KinesisRecordGetter;
import hak.kinesis.KinesisConfig;
import hak.kinesis.PipelineStep;

public final class KinesisRecordProcessor implements ShardRecordProcessor {

    private static final @NotNull Logger LOG = LoggerFactory.getLogger(KinesisRecordProcessor.class);

    private final @NotNull String routeId;
    /**
     * Read once per batch, so a mapper swapped behind this supplier takes effect from the next
     * batch onward.
     */
    private final @NotNull Supplier<PublishMapper> handlerSupplier;
    /**
     * Per-route metrics built by the processor factory from the route id; they supply the timer
     * and the received, sent, success, ignored, failed and dropped marks.
     */
    private final @NotNull RouteMetrics metrics;
    /**
     * Shared across routes; its in-progress count is raised per record and lowered once that
     * record's mapping or publishes have settled.
     */
    private final @NotNull GlobalMetrics metricsRegistry;
    /**
     * Optional; when null, no incoming-record hook is called.
     */
    private final @Nullable KinesisMetrics recordInterceptor;
    private final @NotNull PublishService publishService;
    private final @NotNull ControlCenterService controlCenterService;
    private final @NotNull RateLimiter rateLimiter;
    /**
     * Nanosecond time source, System::nanoTime in production; it is a parameter so tests can drive
     * checkpoint timing.
     */
    private final @NotNull LongSupplier clock;
    private final @NotNull TracingService tracingService;
    private final @NotNull PipelineStep route;
    private final long checkpointIntervalNanos;
    /**
     * Holds the earliest clock value at which the next batch may checkpoint, not the time of the
     * last checkpoint; it starts at 0.
     */
    private final @NotNull AtomicLong lastCheckpointNanos;

    /**
     * Production path: creates per-route metrics from the route id, uses the system nano clock and
     * converts the configured checkpoint interval to nanoseconds.
     */
    @AssistedInject
    public KinesisRecordProcessor(
            final @Assisted @NotNull String routeId,
            final @Assisted @NotNull Supplier<PublishMapper> handlerSupplier,
            final @Assisted @NotNull PipelineStep route,
            final @NotNull ProcessorFactory processorFactory,
            final @NotNull GlobalMetrics metricsRegistry,
            final @Nullable KinesisMetrics recordInterceptor,
            final @NotNull PublishService publishService,
            final @NotNull ControlCenterService controlCenterService,
            final @NotNull RateLimiter rateLimiter,
            final @NotNull KinesisConfig routeConfig,
            final @NotNull TracingService tracingService) {

        this(
                routeId,
                handlerSupplier,
                processorFactory.createProcessor(routeId),
                metricsRegistry,
                recordInterceptor,
                publishService,
                controlCenterService,
                rateLimiter,
                System::nanoTime,
                routeConfig.getCheckpointCreationInterval().toNanos(),
                tracingService,
                route);
    }

    @VisibleForTesting
    KinesisRecordProcessor(
            final @NotNull String routeId,
            final @NotNull Supplier<PublishMapper> handlerSupplier,
            final @NotNull RouteMetrics metrics,
            final @NotNull GlobalMetrics metricsRegistry,
            final @Nullable KinesisMetrics recordInterceptor,
            final @NotNull PublishService publishService,
            final @NotNull ControlCenterService controlCenterService,
            final @NotNull RateLimiter rateLimiter,
            final @NotNull LongSupplier clock,
            final long checkpointIntervalNanos,
            final @NotNull TracingService tracingService,
            final @NotNull PipelineStep route) {

        this.routeId = routeId;
        this.metrics = metrics;
        this.handlerSupplier = handlerSupplier;
        this.metricsRegistry = metricsRegistry;
        this.recordInterceptor = recordInterceptor;
        this.rateLimiter = rateLimiter;
        this.publishService = publishService;
        this.controlCenterService = controlCenterService;
        this.clock = clock;
        this.checkpointIntervalNanos = checkpointIntervalNanos;
        this.tracingService = tracingService;
        lastCheckpointNanos = new AtomicLong();
        this.route = route;
    }

    @Override
    public void initialize(final @NotNull InitializationInput input) {
    }

    @Override
    public void processRecords(final @NotNull ProcessRecordsInput input) {

        // Fetched once per batch; a null provider means no span is created for any record in this
        // batch.
        final var tracerProvider = tracingService.getTracerProvider();
        final var handler = handlerSupplier.get();

        for (final var record : input.records()) {

            // Built before the interceptor hook and the mapping, so the mapper and the publish
            // callbacks all see the same span in the context.
            final var context = createTracingContext(tracerProvider, record);

            if (null != recordInterceptor) {
                recordInterceptor.recordIncoming(record);
            }

            processRecord(handler, record, context);
        }

        // Example with a 10 s interval and a clock at 5 s: the deadline 0 has passed, so this
        // batch checkpoints and sets the deadline to 15 s. A batch at 12 s skips the checkpoint,
        // and one at 16 s checkpoints and sets 26 s. compareAndSet lets only one of several
        // concurrent callers claim a given deadline. The checkpoint does not wait for the publish
        // futures started above.
        final var nanoTime = clock.getAsLong();
        final var lastCheckpoint = lastCheckpointNanos.get();

        if (nanoTime >= lastCheckpoint && lastCheckpointNanos.compareAndSet(lastCheckpoint,
                nanoTime + checkpointIntervalNanos)) {
            // Failures are logged and not rethrown; the deadline has already moved, so the next
            // attempt waits a full interval.
            try {
                input.checkpointer().checkpoint();
            } catch (final Throwable e) {
                LOG.error("{}: Process records checkpoint failed", "Example Broker Add-on for Amazon Kinesis", e);
            }
        }
    }

    /**
     * Does nothing; no checkpoint is attempted after the lease is lost.
     */
    @Override
    public void leaseLost(final @NotNull LeaseLostInput input) {
    }

    /**
     * Checkpoints unconditionally, bypassing the interval throttle, so the final position in the
     * shard is recorded; errors are only logged.
     */
    @Override
    public void shardEnded(final @NotNull ShardEndedInput input) {

        try {
            input.checkpointer().checkpoint();
        } catch (final Throwable e) {
            LOG.error("{}: Shard ended checkpoint failed", "Example Broker Add-on for Amazon Kinesis", e);
        }
    }

    /**
     * Records the current position before shutdown, regardless of the throttle deadline; a failed
     * checkpoint is logged and not rethrown.
     */
    @Override
    public void shutdownRequested(final @NotNull ShutdownRequestedInput input) {

        try {
            input.checkpointer().checkpoint();
        } catch (final Throwable e) {
            LOG.error("{}: Shutdown requested checkpoint failed", "Example Broker Add-on for Amazon Kinesis", e);
        }
    }

    /**
     * Each record raises the global in-progress count once. Exactly one of three paths lowers it
     * and stops the timer: the mapping-failure path, the empty-mapping path, or the allOf callback
     * after every publish has completed.
     */
    private void processRecord(
            final @NotNull PublishMapper handler, final @NotNull KinesisClientRecord record, final @Nullable Context context) {

        final var timerContext = metrics.startTimer();
        metrics.markReceived();

        metricsRegistry.incrementInProgress();

        final List<Publish> publishes;
        try {
            // The step's name, which the log lines call the stream, is passed with the record and
            // its tracing context; only ControlCenterException is routed to handleFailure.
            publishes = handler.map(route.getName(), record, context);
        } catch (final ControlCenterException exception) {
            handleFailure(exception, timerContext, context);
            return;
        }

        // An empty result counts as ignored rather than dropped, and the span is ended here
        // because no publish callback will end it.
        if (publishes.isEmpty()) {
            metricsRegistry.decrementInProgress();
            metrics.markIgnored();
            timerContext.stop();
            if (null != context) {
                final var span = Span.fromContext(context);
                span.end();
            }
            return;
        }

        // One slot per publish, so allOf below can wait on all of them.
        @SuppressWarnings("rawtypes") final CompletableFuture[] futures = new CompletableFuture[publishes.size()];
        for (int i = 0; i < publishes.size(); ++i) {

            final var publish = publishes.get(i);
            metrics.markSent();

            futures[i] = publishService.publish(publish).whenComplete((v, t) -> {

                if (null != t) {

                    // Logging is rate-limited per simple exception class name, so different
                    // failure kinds are throttled separately; the second lambda builds the
                    // warning, with a count and a duration in seconds, that reports suppression
                    // for that key.
                    rateLimiter.execute(t.getClass()
                                    .getSimpleName(),
                            () -> LOG.error(
                                    "{}: Not able to send message from stream '{}' for kinesis-to-mqtt-route '{}' to mqtt topic '{}'.",
                                    "Example Broker Add-on for Amazon Kinesis",
                                    route.getName(),
                                    routeId,
                                    publish.getTopic(),
                                    t),
                            (c, d) -> LOG.warn(
                                    "{}: Stopped logging and notifying send message errors with the same reason for {}s, because it occurred at least {} times.",
                                    "Example Broker Add-on for Amazon Kinesis",
                                    d.toSeconds(),
                                    c));

                    if (t instanceof RateLimitExceededException) {
                        metrics.markRateLimitExceeded();
                    }

                    // Unlike the log line, the notification is sent for every failed publish, and
                    // each failure is counted as dropped.
                    controlCenterService.addNotification(Notifications.processingFailed);
                    metrics.markDropped();
                    if (null != context) {
                        final var span = Span.fromContext(context);
                        span.recordException(t).setStatus(StatusCode.ERROR, "Publishing failed with exception.");
                    }

                } else {
                    metrics.markSuccess();
                }
                // Runs on both success and failure, so the record's span is ended when its publish
                // completes.
                if (null != context) {
                    final var span = Span.fromContext(context);
                    span.end();
                }
            });
        }

        // allOf completes only after every publish future has completed, even if some fail, so the
        // in-progress count and the timer cover the whole record.
        CompletableFuture.allOf(futures).whenComplete((v, t) -> {
            metricsRegistry.decrementInProgress();
            timerContext.stop();
        });
    }

    /**
     * Closes out a record whose mapping threw: sets the span to error and ends it, lowers the
     * in-progress count, counts the record as both failed and dropped, and stops the timer.
     */
    private void handleFailure(
            final @NotNull ControlCenterException exception,
            final @NotNull Timer.Context timerContext,
            final @Nullable Context context) {

        if (null != context) {
            final var span = Span.fromContext(context);
            span.setStatus(StatusCode.ERROR, "Failed to process record.").end();
        }
        metricsRegistry.decrementInProgress();
        metrics.markFailed();
        metrics.markDropped();
        timerContext.stop();
        // The warning is rate-limited per exception message, so distinct messages are throttled
        // separately; the cause is the extra last argument, so the logger prints it as a
        // throwable.
        rateLimiter.execute(exception.getMessage(),
                () -> LOG.warn("{}: Message from stream '{}' dropped for kinesis-to-mqtt-route '{}'. Reason: {}",
                        "Example Broker Add-on for Amazon Kinesis",
                        route.getName(),
                        routeId,
                        exception.getMessage(),
                        exception.getCause()),
                (c, d) -> LOG.warn(
                        "{}: Stopped logging and notifying followup errors with the same reason for {}s, because it occurred at least {} times.",
                        "Example Broker Add-on for Amazon Kinesis",
                        d.toSeconds(),
                        c));
        // The notification comes from the exception and is added on every failure, even when the
        // log line is suppressed.
        controlCenterService.addNotification(exception.getNotification());
    }

    /**
     * Returns null when no tracer provider exists. Otherwise it returns a context that carries a
     * new consumer span, whose parent is the context the provider derives for the record through
     * KinesisRecordGetter and the step's sampling setting.
     */
    private @Nullable Context createTracingContext(
            final @Nullable TracerProvider tracerProvider, final @NotNull KinesisClientRecord record) {

        if (null != tracerProvider) {

            final var context =
                    tracerProvider.sample(record, KinesisRecordGetter.INSTANCE, r -> route.getFilter().getTracing().getSampling());

            final var span = tracerProvider.getTracer()
                    .spanBuilder("Kinesis receive")
                    .setSpanKind(SpanKind.CONSUMER)
                    .setParent(context)
                    .startSpan();
            // Attributes are set only on spans that are recording, so unsampled records skip this
            // work.
            if (span.isRecording()) {
                final var size = record.data().limit();
                span.setAttribute(MessagingIncubatingAttributes.MESSAGING_SYSTEM, "AmazonKinesis")
                        .setAttribute(MessagingIncubatingAttributes.MESSAGING_DESTINATION_NAME, route.getName())
                        .setAttribute(MessagingIncubatingAttributes.MESSAGING_OPERATION_TYPE, "receive")
                        .setAttribute(MessagingIncubatingAttributes.MESSAGING_MESSAGE_BODY_SIZE, (long) size)
                        .setAttribute(MessagingAttributes.kinesisToMqttRouteId, routeId);
            }
            // The span travels inside the returned context; later code retrieves it with
            // Span.fromContext to set its status and end it.
            return context.with(span);
        }
        return null;
    }
}
