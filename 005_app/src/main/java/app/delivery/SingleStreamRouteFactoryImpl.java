/*
 * Implements SingleStreamRouteFactory by forwarding each createRoute call unchanged to
 * SingleStreamRouteFactoryProvider, which supplies the injected dependencies.
 */
package app.delivery;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import hak.forwarding.Forwarding;
import hak.forwarding.MqttToKinesisTransformerProcessor;

import software.amazon.awssdk.services.kinesis.KinesisAsyncClient;

@DaggerGenerated
public final class SingleStreamRouteFactoryImpl implements SingleStreamRouteFactory {
  private final SingleStreamRouteFactoryProvider delegate;

  SingleStreamRouteFactoryImpl(SingleStreamRouteFactoryProvider delegate) {
    this.delegate = delegate;
  }

  @Override
  public SingleStreamRoute createRoute(Forwarding config,
      MqttToKinesisTransformerProcessor processor, KinesisAsyncClient client) {
    return delegate.createRoute(config, processor, client);
  }

  public static Provider<SingleStreamRouteFactory> create(SingleStreamRouteFactoryProvider delegate) {
    // InstanceFactory wraps this single instance, so every get on the returned provider yields the
    // same factory.
    return InstanceFactory.create(new SingleStreamRouteFactoryImpl(delegate));
  }
}
