/*
 * Sends each MQTT publish through a user transformer that decides which Kinesis streams receive
 * which records. publish wraps the packet as transformer input, runs the transformer, optionally
 * inside a tracing span, and converts every outbound record into a PendingRecord. A Caffeine cache
 * keeps one aggregator per destination stream, creates it on first enqueue and stops it whenever
 * the cache drops it, whether by expiry, size limit or stop. close releases the transformer and
 * the Kinesis client but not the cached aggregators, so stop is needed for those.
 */
package app.delivery;

import app.attributes.MessagingAttributes;
import app.consumer.Notifications;
import app.errors.ControlCenterException;
import app.forwarding.KinesisRecordSender;
import app.forwarding.RecordEntry;
import app.kinesis.KinesisRecordOutput;
import app.kinesis.MqttToKinesisInputImpl;

import com.codahale.metrics.MetricRegistry;
import com.github.benmanes.caffeine.cache.Cache;
import com.github.benmanes.caffeine.cache.Caffeine;
import com.github.benmanes.caffeine.cache.RemovalCause;
import com.google.common.collect.ImmutableList;
import com.hivemq.commons.batching.BatchAggregator;
import com.hivemq.extensions.amazon.kinesis.api.model.OutboundKinesisRecord;
import com.hivemq.platform.sdk.api.services.packets.publish.PlatformPublishPacket;
import com.hivemq.platform.sdk.api.services.tracing.TracerProvider;
import com.hivemq.platform.sdk.api.services.tracing.TracingService;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import hak.forwarding.Forwarding;
import hak.forwarding.MqttToKinesisConfig;
import hak.forwarding.MqttToKinesisTransformerProcessor;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.SpanKind;
import io.opentelemetry.api.trace.StatusCode;
import io.opentelemetry.context.Context;

import java.util.List;
import java.util.concurrent.Executor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import software.amazon.awssdk.core.SdkBytes;
import software.amazon.awssdk.services.kinesis.KinesisAsyncClient;
import software.amazon.awssdk.services.kinesis.model.PutRecordsRequestEntry;

public class SingleStreamRoute extends BaseKinesisRoute {

    private static final @NotNull Logger LOGGER = LoggerFactory.getLogger(SingleStreamRoute.class);

    @NotNull
    private final MqttToKinesisTransformerProcessor streamConfig;

    @NotNull
    private final KinesisAsyncClient client;

    @NotNull
    private final MqttToKinesisConfig extensionConfig;

    @NotNull
    private final MetricRegistry metricRegistry;

    @NotNull
    private final TracingService tracingService;

    /**
     * The cache is keyed by destination stream name, and every PendingRecord this route creates
     * draws its aggregator from it.
     */
    @NotNull
    private final Cache<String, BatchAggregator<RecordEntry>> aggregatorCache;

    @AssistedInject
    SingleStreamRoute(@Assisted @NotNull final Forwarding config,
                      @Assisted @NotNull final MqttToKinesisTransformerProcessor streamConfig,
                      @Assisted @NotNull final KinesisAsyncClient client,
                      final @NotNull Executor executor,
                      final @NotNull MqttToKinesisConfig extensionConfig,
                      final @NotNull MetricRegistry metricRegistry,
                      final @NotNull TracingService tracingService) {

        super(config);
        this.streamConfig = streamConfig;
        this.client = client;
        this.extensionConfig = extensionConfig;
        this.metricRegistry = metricRegistry;
        this.tracingService = tracingService;

        aggregatorCache = buildCache(extensionConfig, executor);
    }

    @Override
    public @NotNull List<PendingRecord> publish(@NotNull final PlatformPublishPacket packet) {
        final MqttToKinesisInputImpl input;
        input = new MqttToKinesisInputImpl(
                packet, metricRegistry, streamConfig.getCustomSettings());

        final KinesisRecordOutput output = new KinesisRecordOutput();
        final Context context = packet.getTraceContext();
        // The tracer provider is fetched only when the packet carries a trace context. startSpan
        // returns null unless both exist and the span is recording, so each later span call is
        // guarded by a null check.
        final TracerProvider provider = (context != null) ? tracingService.getTracerProvider() : null;
        final Span span = startSpan(provider, context);

        try {
            streamConfig.getTransformer().runWithContextClassLoader(transformer -> transformer.transformMqttToKinesis(input, output));
        } catch (final Throwable t) {
            // Every Throwable, Errors included, ends the span with error status before it is
            // rethrown as processingFailed. The message names the transformer, the route, the
            // exception's simple class name and the topic.
            if (span != null) {
                span.recordException(t);
                span.setStatus(StatusCode.ERROR);
                span.end();
            }
            final String transformerName = streamConfig.getTransformer().getName();
            throw new ControlCenterException("Transformer '" + transformerName
                    + "' for mqtt-to-kinesis-route '" + config.getName()
                    + "' threw an unhandled '" + t.getClass().getSimpleName()
                    + "' while processing a publish from topic '" + packet.getTopic()
                    + "'. Transformers are responsible for their own exception handling.",
                    Notifications.processingFailed, t);
        }

        // On success the span is ended here, so the span ends exactly once on either path. An
        // empty result is marked with an event but is not treated as an error.
        final var records = output.getOutboundKinesisRecords();
        if (span != null) {
            if (records.isEmpty()) {
                span.addEvent("No records created for publish.");
            }
            span.end();
        }

        // Each record receives the packet's own trace context, not the transformer span.
        return toPendingRecords(records, context);
    }

    private @NotNull List<PendingRecord> toPendingRecords(
            @NotNull final ImmutableList<OutboundKinesisRecord> records,
            @Nullable final Context context) {
        final ImmutableList.Builder<PendingRecord> builder;
        builder = ImmutableList.builderWithExpectedSize(records.size());
        for (final OutboundKinesisRecord record : records) {
            final PutRecordsRequestEntry.Builder entry = PutRecordsRequestEntry.builder()
                    .data(SdkBytes.fromByteBuffer(record.getData()))
                    .partitionKey(record.getPartitionKey());

            // The optional value becomes the explicit hash key through its toString; when it is
            // absent, only the partition key is set.
            record.getSelvoVo().ifPresent(it ->
                    entry.explicitHashKey(it.toString()));

            // the aggregator of the destination stream is created on first use
            builder.add(new PendingRecord(record.getStreamName(), entry.build(), context, () -> {
                // The supplier runs when the record is enqueued, so each enqueue looks up the
                // cache and refreshes that stream's access time. Caffeine computes a missing entry
                // at most once per key, so concurrent first enqueues for one stream share a single
                // aggregator.
                return aggregatorCache.get(record.getStreamName(), this::createAggregator);
            }));
        }
        return builder.build();
    }

    private @NotNull BatchAggregator<RecordEntry> createAggregator(@NotNull final String destinationStream) {
        // Uses the same batching settings as fan-out targets. The route name and the destination
        // stream identify the sender and its thread, so route "r1" with stream "orders" gives
        // "batch-aggregator-r1-orders".
        return BatchAggregator.builder(RecordEntry.class)
                .name("Stream Bridge Extension")
                .consumer(new KinesisRecordSender(config.getName(), destinationStream, client,
                        tracingService)::send)
                .queueCapacity(extensionConfig.getApiCallQueueCapacity())
                .thresholdElements(extensionConfig.getApiCallThresholdElements())
                .maxElements(500)
                .thresholdDuration(extensionConfig.getApiCallThresholdDuration())
                .threadName("batch-aggregator-" + config.getName() + "-" + destinationStream)
                .build();
    }

    @Override
    public void stop() {
        // Invalidation fires the removal listener, which stops each aggregator. The listener runs
        // on the injected executor, so stopping may finish after this method returns.
        aggregatorCache.invalidateAll();
    }

    @Override
    public void close() {

        // The transformer and the client are closed in separate try blocks, so a failure closing
        // one is logged and does not prevent closing the other.
        try {
            streamConfig.getTransformer().close();
        } catch (final Throwable t) {
            LOGGER.warn("{}: Could not close transformer instance '{}' for mqtt-to-kinesis-route '{}'.",
                    "Stream Bridge Extension", streamConfig.getTransformer().getName(), config.getName(), t);
        }

        try {
            client.close();
        } catch (final Throwable t) {
            LOGGER.warn("{}: Could not close AWS client for mqtt-to-kinesis-route '{}'.",
                    "Stream Bridge Extension", config.getName(), t);
        }
    }

    private static @NotNull Cache<String, BatchAggregator<RecordEntry>> buildCache(
            @NotNull final MqttToKinesisConfig config,
            @NotNull final Executor executor) {

        // Entries unused for the configured TTL, or beyond the maximum count, are evicted. The
        // listener stops the aggregator whatever the removal cause, including explicit
        // invalidation.
        return Caffeine.newBuilder()
                .expireAfterAccess(config.getTransformerBatchAggregatorCacheTtl())
                .maximumSize(config.getTransformerBatchAggregatorCacheMaxSize())
                .executor(executor)
                .removalListener(((final @Nullable String key,
                                   final @Nullable BatchAggregator<RecordEntry> value,
                                   final @NotNull RemovalCause cause) -> {
                    // note: automatic eviction is enabled by expireAfterAccess and maximumSize
                    if (value != null) {
                        value.stop();
                    }
                }))
                .build();
    }

    @Nullable
    private Span startSpan(@Nullable final TracerProvider provider, @Nullable final Context context) {
        if (provider == null || context == null) {
            return null;
        }
        final Span span = provider.getTracer()
                .spanBuilder("MQTT to Kinesis Transformer process")
                .setSpanKind(SpanKind.INTERNAL)
                .setParent(context)
                .startSpan();

        // A span that is not recording, for example one that was not sampled, gets no attributes,
        // and null is returned so that publish skips all span work.
        if (span.isRecording()) {
            span.setAttribute(MessagingAttributes.mqttToKinesisTransformer, streamConfig.getTransformer().getName())
                    .setAttribute(MessagingAttributes.mqttToKinesisRouteId, config.getName());
            return span;
        }
        return null;
    }
}
