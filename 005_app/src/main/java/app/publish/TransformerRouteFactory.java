/*
 * Declares how callers get a TransformerRoute for a route id and transformer config while its
 * other dependencies are injected.
 */
package app.publish;

import dagger.assisted.AssistedFactory;

import hak.kinesis.KinesisToMqttTransformerProcessor;

import org.jetbrains.annotations.NotNull;

@AssistedFactory
public interface TransformerRouteFactory {

    @NotNull
    TransformerRoute create(@NotNull String routeId, @NotNull KinesisToMqttTransformerProcessor config);
}
