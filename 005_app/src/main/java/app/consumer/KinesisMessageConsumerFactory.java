/*
 * Dagger generates the implementation, which builds a KinesisMessageConsumer from a route name and
 * an initial route and injects its other dependencies.
 */
package app.consumer;

import dagger.assisted.AssistedFactory;

import app.delivery.BaseKinesisRoute;

import org.jetbrains.annotations.NotNull;

@AssistedFactory
public interface KinesisMessageConsumerFactory {

    @NotNull KinesisMessageConsumer create(
            @NotNull String name,
            @NotNull BaseKinesisRoute initialRoute);
}
