/*
 * Dagger assisted factory for SingleStreamRoute: callers pass the per-route configuration,
 * transformer processor and Kinesis client, and the remaining constructor dependencies are
 * injected.
 */
package app.delivery;

import dagger.assisted.AssistedFactory;

import hak.forwarding.Forwarding;
import hak.forwarding.MqttToKinesisTransformerProcessor;

import org.jetbrains.annotations.NotNull;

import software.amazon.awssdk.services.kinesis.KinesisAsyncClient;

@AssistedFactory
public interface SingleStreamRouteFactory {
    @NotNull
    SingleStreamRoute createRoute(@NotNull final Forwarding config,
                                  @NotNull final MqttToKinesisTransformerProcessor processor,
                                  @NotNull final KinesisAsyncClient client);
}
