/*
 * Builds SingleStreamRoute instances by combining the three per-route arguments with dependencies
 * from four providers: executor, extension config, metric registry and tracing service.
 * createRoute resolves the providers on every call, so each route gets whatever they currently
 * yield. newInstance passes all seven values to the constructor in its parameter order.
 */
package app.delivery;

import com.codahale.metrics.MetricRegistry;
import com.hivemq.platform.sdk.api.services.tracing.TracingService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import hak.forwarding.Forwarding;
import hak.forwarding.MqttToKinesisConfig;
import hak.forwarding.MqttToKinesisTransformerProcessor;

import java.util.concurrent.Executor;

import software.amazon.awssdk.services.kinesis.KinesisAsyncClient;

@ScopeMetadata
@QualifierMetadata("com.hivemq.extensions.amazon.kinesis.ioc.annotation.MaintenanceExecutor")
@DaggerGenerated
public final class SingleStreamRouteFactoryProvider {
  private final Provider<Executor> executorProvider;

  private final Provider<MqttToKinesisConfig> configProvider;

  private final Provider<MetricRegistry> metricRegistryProvider;

  private final Provider<TracingService> tracingProvider;

  public SingleStreamRouteFactoryProvider(Provider<Executor> executorProvider,
      Provider<MqttToKinesisConfig> configProvider, Provider<MetricRegistry> metricRegistryProvider,
      Provider<TracingService> tracingProvider) {
    this.executorProvider = executorProvider;
    this.configProvider = configProvider;
    this.metricRegistryProvider = metricRegistryProvider;
    this.tracingProvider = tracingProvider;
  }

  public SingleStreamRoute createRoute(Forwarding config, MqttToKinesisTransformerProcessor processor,
      KinesisAsyncClient client) {
    // The executor passed here becomes the Caffeine executor of the new route's aggregator cache,
    // which runs its removal listener.
    return newInstance(config, processor, client, executorProvider.get(), configProvider.get(), metricRegistryProvider.get(), tracingProvider.get());
  }

  public static SingleStreamRouteFactoryProvider create(Provider<Executor> executorProvider,
      Provider<MqttToKinesisConfig> configProvider, Provider<MetricRegistry> metricRegistryProvider,
      Provider<TracingService> tracingProvider) {
    return new SingleStreamRouteFactoryProvider(executorProvider, configProvider, metricRegistryProvider, tracingProvider);
  }

  public static SingleStreamRoute newInstance(Forwarding config,
      MqttToKinesisTransformerProcessor streamConfig, KinesisAsyncClient client, Executor executor,
      MqttToKinesisConfig extensionConfig, MetricRegistry metricRegistry, TracingService tracingService) {
    // The argument order must match the SingleStreamRoute constructor: the three per-route values
    // come first, then the executor, extension config, metric registry and tracing service.
    return new SingleStreamRoute(config, streamConfig, client, executor, extensionConfig, metricRegistry, tracingService);
  }
}
