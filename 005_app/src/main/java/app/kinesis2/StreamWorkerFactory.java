/*
 * Assisted factory that builds a StreamWorker from a route name, route config, pipeline step and
 * publish mapper.
 */
package app.kinesis2;

import dagger.assisted.AssistedFactory;

import org.jetbrains.annotations.NotNull;

import hak.kinesis.PipelineStep;
import app.publish.PublishMapper;

@AssistedFactory
public interface StreamWorkerFactory {

    @NotNull StreamWorker create(final @NotNull String routeName,
                                 final @NotNull RouteConfig routeConfig,
                                 final @NotNull PipelineStep streamSettings,
                                 final @NotNull PublishMapper publishMapper);
}
