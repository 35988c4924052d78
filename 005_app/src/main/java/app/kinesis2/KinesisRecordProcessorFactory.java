/*
 * Assisted factory through which callers build a KinesisRecordProcessor from a route id, a mapper
 * supplier and a pipeline step, with every other dependency injected.
 */
package app.kinesis2;

import dagger.assisted.AssistedFactory;

import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

import app.publish.PublishMapper;
import hak.kinesis.PipelineStep;

@AssistedFactory
public interface KinesisRecordProcessorFactory {

    @NotNull KinesisRecordProcessor create(
            @NotNull String routeId, @NotNull Supplier<PublishMapper> handlerSupplier, @NotNull PipelineStep route);
}
