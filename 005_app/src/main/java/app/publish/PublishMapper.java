/*
 * Base type for turning a Kinesis record into MQTT publishes. Each subclass implements map() for a
 * stream name, a record and an optional trace context, and keeps the pipeline configuration it was
 * built for. isForRoute matches a route by comparing that configuration with the config's equals.
 */
package app.publish;

import com.hivemq.extension.sdk.api.services.publish.Publish;

import io.opentelemetry.context.Context;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import hak.kinesis.PipelineSource;

import software.amazon.kinesis.retrieval.KinesisClientRecord;

public abstract class PublishMapper {

    @NotNull
    private final PipelineSource routeConfig;

    protected PublishMapper(@NotNull final PipelineSource routeConfig) {
        this.routeConfig = routeConfig;
    }

    public boolean isForRoute(@NotNull final PipelineSource routeConfig) {
        return this.routeConfig.equals(routeConfig);
    }

    @NotNull
    public abstract List<Publish> map(@NotNull String streamName, @NotNull KinesisClientRecord record, @Nullable Context traceContext);
}
