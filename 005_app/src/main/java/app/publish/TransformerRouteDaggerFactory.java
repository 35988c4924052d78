/*
 * Backs the TransformerRouteFactory interface. create() takes the route id and transformer config
 * from the caller, takes the MetricRegistry, PublishBuilderSource and TracingService from
 * providers read on each call, and constructs a new TransformerRoute through newInstance. Nothing
 * is cached, so two calls with the same config give two routes that share that config's
 * transformer; closing either one closes that transformer.
 */
package app.publish;

import com.codahale.metrics.MetricRegistry;
import com.hivemq.platform.sdk.api.services.tracing.TracingService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import hak.kinesis.KinesisToMqttTransformerProcessor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TransformerRouteDaggerFactory {
  private final Provider<MetricRegistry> metricRegistryProvider;

  private final Provider<PublishBuilderSource> publishBuilderSourceProvider;

  private final Provider<TracingService> tracingServiceProvider;

  public TransformerRouteDaggerFactory(Provider<MetricRegistry> metricRegistryProvider,
      Provider<PublishBuilderSource> publishBuilderSourceProvider,
      Provider<TracingService> tracingServiceProvider) {
    this.metricRegistryProvider = metricRegistryProvider;
    this.publishBuilderSourceProvider = publishBuilderSourceProvider;
    this.tracingServiceProvider = tracingServiceProvider;
  }

  // The caller's two values come first, followed by the injected dependencies, in the order the
  // TransformerRoute constructor expects.
  public TransformerRoute create(String routeId, KinesisToMqttTransformerProcessor config) {
    return newInstance(routeId, config, metricRegistryProvider.get(), publishBuilderSourceProvider.get(), tracingServiceProvider.get());
  }

  public static TransformerRouteDaggerFactory createFactory(
      Provider<MetricRegistry> metricRegistryProvider,
      Provider<PublishBuilderSource> publishBuilderSourceProvider,
      Provider<TracingService> tracingServiceProvider) {
    return new TransformerRouteDaggerFactory(metricRegistryProvider, publishBuilderSourceProvider, tracingServiceProvider);
  }

  public static TransformerRoute newInstance(String routeId,
      KinesisToMqttTransformerProcessor transformerConfig, MetricRegistry metricRegistry,
      PublishBuilderSource publishBuilderSource, TracingService tracingService) {
    return new TransformerRoute(routeId, transformerConfig, metricRegistry, publishBuilderSource, tracingService);
  }
}
