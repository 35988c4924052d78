/*
 * Dagger factory for RouteFactory. It holds one provider per constructor dependency, and get pulls
 * a current value from each provider and passes them to the constructor. create builds the factory
 * from the three providers, and newInstance calls the constructor directly with values already
 * resolved.
 */
package app.delivery;

import com.hivemq.platform.sdk.api.services.tracing.TracingService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import hak.forwarding.MqttToKinesisConfig;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class RouteFactoryProvider implements Factory<RouteFactory> {
  private final Provider<MqttToKinesisConfig> configProvider;

  private final Provider<TracingService> tracingProvider;

  private final Provider<SingleStreamRouteFactory> singleRouteFactoryProvider;

  public RouteFactoryProvider(Provider<MqttToKinesisConfig> configProvider,
      Provider<TracingService> tracingProvider,
      Provider<SingleStreamRouteFactory> singleRouteFactoryProvider) {
    this.configProvider = configProvider;
    this.tracingProvider = tracingProvider;
    this.singleRouteFactoryProvider = singleRouteFactoryProvider;
  }

  @Override
  public RouteFactory get() {
    // Each call resolves all three providers again and builds a new RouteFactory; this class
    // caches nothing, so sharing one instance depends on how get is called.
    return newInstance(configProvider.get(), tracingProvider.get(), singleRouteFactoryProvider.get());
  }

  public static RouteFactoryProvider create(Provider<MqttToKinesisConfig> configProvider,
      Provider<TracingService> tracingProvider,
      Provider<SingleStreamRouteFactory> singleRouteFactoryProvider) {
    return new RouteFactoryProvider(configProvider, tracingProvider, singleRouteFactoryProvider);
  }

  public static RouteFactory newInstance(MqttToKinesisConfig config, TracingService tracingService,
      SingleStreamRouteFactory singleRouteFactory) {
    return new RouteFactory(config, tracingService, singleRouteFactory);
  }
}
