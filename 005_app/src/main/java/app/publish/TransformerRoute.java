/*
 * Runs a configured transformer on each Kinesis record of a kinesis-to-mqtt route and returns the
 * publishes it produced. map() wraps the stream name and record as the transformer's input and
 * gives it an output that collects publishes built from PublishBuilderSource with the incoming
 * trace context; a tracing span may surround the call. A failure in the transformer ends that span
 * with an error and is rethrown as a ControlCenterException naming the route, transformer and
 * stream. close() shuts the transformer down and only logs a failure.
 */
package app.publish;

import com.codahale.metrics.MetricRegistry;
import com.google.common.collect.ImmutableList;
import com.hivemq.extension.sdk.api.services.publish.Publish;
import com.hivemq.platform.sdk.api.services.tracing.TracerProvider;
import com.hivemq.platform.sdk.api.services.tracing.TracingService;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import io.opentelemetry.api.trace.Span;
import io.opentelemetry.api.trace.SpanKind;
import io.opentelemetry.api.trace.StatusCode;
import io.opentelemetry.context.Context;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import app.attributes.MessagingAttributes;
import app.consumer.Notifications;
import app.errors.ControlCenterException;
import app.kinesis.InboundKinesisInput;
import app.kinesis.MqttPublishOutput;
import hak.kinesis.KinesisToMqttTransformerProcessor;
import hak.model.InboundRecordAdapter;

import software.amazon.kinesis.retrieval.KinesisClientRecord;

public class TransformerRoute extends PublishMapper {

    @NotNull
    private static final Logger logger = LoggerFactory.getLogger(TransformerRoute.class);

    @NotNull
    private final String routeId;
    @NotNull
    private final KinesisToMqttTransformerProcessor transformerConfig;
    @NotNull
    private final MetricRegistry metricRegistry;
    @NotNull
    private final PublishBuilderSource publishBuilderSource;
    @NotNull
    private final TracingService tracingService;

    @AssistedInject
    public TransformerRoute(
            @Assisted @NotNull final String routeId,
            @Assisted @NotNull final KinesisToMqttTransformerProcessor transformerConfig,
            @NotNull final MetricRegistry metricRegistry,
            @NotNull final PublishBuilderSource publishBuilderSource,
            @NotNull final TracingService tracingService) {
        super(transformerConfig);
        this.routeId = routeId;
        this.transformerConfig = transformerConfig;
        this.metricRegistry = metricRegistry;
        this.publishBuilderSource = publishBuilderSource;
        this.tracingService = tracingService;
    }

    @Override
    @NotNull
    public List<Publish> map(@NotNull final String streamName, @NotNull final KinesisClientRecord record, @Nullable final Context traceContext) {
        // A new input and output pair is built for every record, so nothing from the previous
        // record reaches the transformer through them; the input also carries the transformer's
        // custom settings and the metric registry.
        final InboundRecordAdapter inboundRecordAdapter = new InboundRecordAdapter(streamName, record);
        final InboundKinesisInput input =
                new InboundKinesisInput(transformerConfig.getCustomSettings(), metricRegistry, inboundRecordAdapter);
        final MqttPublishOutput output = new MqttPublishOutput(publishBuilderSource, traceContext);

        // This is null when there is no trace context, no tracer provider, or the span is not
        // recording; every span step below is guarded by a null check.
        final Span transformerSpan = startSpan(traceContext);

        try {
            transformerConfig.getTransformer()
                    .runWithContextClassLoader(transformer -> transformer.transformKinesisToMqtt(input, output));
        } catch (final Throwable e) {

            // Throwable is caught, not just Exception, so errors raised in transformer code are
            // also recorded on the span and wrapped; the span is ended here because the success
            // path below is not reached.
            if (transformerSpan != null) {
                transformerSpan.recordException(e);
                transformerSpan.setStatus(StatusCode.ERROR);
                transformerSpan.end();
            }

            // For example, transformer 'enrich' on route 'r1' throwing a NullPointerException for
            // stream 's1' gives "Transformer 'enrich' for kinesis-to-mqtt-route 'r1' threw an
            // unhandled 'NullPointerException' ... from stream 's1'"; the original throwable is
            // kept as the cause.
            final String message =
                    "Transformer '" + transformerConfig.getTransformer().getName() + "' for kinesis-to-mqtt-route '" +
                            routeId +
                            "' threw an unhandled '" +
                            e.getClass().getSimpleName() +
                            "' while processing an Amazon Kinesis record from stream '" +
                            streamName +
                            "'. Transformers are responsible for their own exception handling.";

            throw new ControlCenterException(message, Notifications.processingFailed, e);
        }

        // This is read only after the transformer returned normally; an empty list is a valid
        // result and means the record yields no MQTT messages.
        final ImmutableList<Publish> publishes = output.getPublishes();

        if (transformerSpan != null) {
            if(publishes.isEmpty()) {
                transformerSpan.addEvent("No publishes created for record.");
            }
            transformerSpan.end();
        }

        return publishes;
    }

    /**
     * Creates a child span of the incoming trace context, tagged with the transformer name and
     * route id. A span that is not recording is not returned, so map() does no span work for it.
     */
    @Nullable
    private Span startSpan(@Nullable final Context traceContext) {
        if (traceContext != null) {
            final TracerProvider tracerProvider = this.tracingService.getTracerProvider();

            if (tracerProvider != null) {
                final Span span = tracerProvider.getTracer().
                        spanBuilder("Kinesis to MQTT Transformer process")
                        .setSpanKind(SpanKind.INTERNAL)
                        .setParent(traceContext)
                        .startSpan();

                if (span.isRecording()) {
                    span.setAttribute(MessagingAttributes.kinesisToMqttTransformer, transformerConfig.getTransformer().getName())
                        .setAttribute(MessagingAttributes.kinesisToMqttRouteId, this.routeId);
                    return span;
                }
            }
        }

        return null;
    }

    /**
     * Any Throwable from closing is logged at warn level with the transformer name and route id,
     * then swallowed. SLF4J treats the trailing exception argument as the stack trace, not as a
     * placeholder value.
     */
    public void close() {
        try {
            transformerConfig.getTransformer().close();
        } catch (final Throwable e) {
            logger.warn("{}: Could not close transformer instance '{}' for kinesis-to-mqtt-route '{}'.",
                    "HiveMQ Enterprise Extension for Amazon Kinesis",
                    transformerConfig.getTransformer().getName(),
                    routeId,
                    e);
        }
    }
}
