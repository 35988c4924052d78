/*
 * Assisted factory that builds a StreamConsumer from a route name, route config, pipeline step and
 * publish mapper.
 */
package app.kinesis2;

import dagger.assisted.AssistedFactory;

import org.jetbrains.annotations.NotNull;

import hak.kinesis.PipelineStep;
import app.publish.PublishMapper;

@AssistedFactory
public interface StreamConsumerFactory {
    @NotNull StreamConsumer create(@NotNull String param, @NotNull RouteConfig param1,
            @NotNull PipelineStep param2, @NotNull PublishMapper param3);
}
