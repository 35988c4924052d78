/*
 * Implements TransformerRouteFactory by forwarding each create() call to
 * TransformerRouteDaggerFactory. provide() wraps a single Impl in an InstanceFactory, which
 * returns that same object on every get(), so the factory is shared while each create() still
 * returns a new TransformerRoute.
 */
package app.publish;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import hak.kinesis.KinesisToMqttTransformerProcessor;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransformerRouteFactoryImpl implements TransformerRouteFactory {
  private final TransformerRouteDaggerFactory factory;

  TransformerRouteFactoryImpl(TransformerRouteDaggerFactory factory) {
    this.factory = factory;
  }

  @Override
  public TransformerRoute create(String routeId, KinesisToMqttTransformerProcessor config) {
    return factory.create(routeId, config);
  }

  public static Provider<TransformerRouteFactory> provide(TransformerRouteDaggerFactory factory) {
    return InstanceFactory.create(new TransformerRouteFactoryImpl(factory));
  }
}
