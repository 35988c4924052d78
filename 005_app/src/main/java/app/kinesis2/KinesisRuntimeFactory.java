/*
 * Supplies RouteManager instances to the dependency-injection graph. It holds seven providers;
 * get() and createRuntime() read one value from each in a fixed order and hand them to
 * newInstance, which calls the RouteManager constructor directly. The static create() builds the
 * factory from the same seven providers. newInstance can also be called on its own when the
 * dependencies are already at hand. The factory keeps no RouteManager, so each get() constructs a
 * new one; the Singleton scope metadata tells the injection component to hold a single instance.
 */
package app.kinesis2;

import com.hivemq.commons.configuration.service.ConfigurationService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import hak.config.ExtensionConfig;
import hak.kinesis.KinesisConfig;
import app.metrics.GlobalMetrics;
import app.publish.ConfiguredPublishMapperFactory;
import app.publish.TransformerRouteFactory;

import java.util.concurrent.ScheduledExecutorService;

/**
 * The scope and qualifier metadata only describe the binding to the injection framework; the
 * qualifier marks the ScheduledExecutorService dependency as the maintenance executor.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.hivemq.extensions.amazon.kinesis.ioc.annotation.MaintenanceExecutor")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class KinesisRuntimeFactory implements Factory<RouteManager> {
  private final Provider<GlobalMetrics> globalMetricsProvider;

  private final Provider<KinesisConfig> configProvider;

  private final Provider<ConfigurationService<ExtensionConfig>> configurationServiceProvider;

  private final Provider<ConfiguredPublishMapperFactory> publishMapperFactoryProvider;

  private final Provider<TransformerRouteFactory> transformerRouteFactoryProvider;

  private final Provider<StreamWorkerFactory> sharedFactoryProvider;

  // This is the executor that the maintenance-executor qualifier in the metadata above refers to.
  private final Provider<ScheduledExecutorService> maintenanceExecutorProvider;

  public KinesisRuntimeFactory(Provider<GlobalMetrics> globalMetricsProvider,
      Provider<KinesisConfig> configProvider,
      Provider<ConfigurationService<ExtensionConfig>> configurationServiceProvider,
      Provider<ConfiguredPublishMapperFactory> publishMapperFactoryProvider,
      Provider<TransformerRouteFactory> transformerRouteFactoryProvider,
      Provider<StreamWorkerFactory> sharedFactoryProvider,
      Provider<ScheduledExecutorService> maintenanceExecutorProvider) {
    this.globalMetricsProvider = globalMetricsProvider;
    this.configProvider = configProvider;
    this.configurationServiceProvider = configurationServiceProvider;
    this.publishMapperFactoryProvider = publishMapperFactoryProvider;
    this.transformerRouteFactoryProvider = transformerRouteFactoryProvider;
    this.sharedFactoryProvider = sharedFactoryProvider;
    this.maintenanceExecutorProvider = maintenanceExecutorProvider;
  }

  @Override
  public RouteManager get() {
    return createRuntime();
  }

  // Providers are read at call time, so a provider that creates new objects gives each
  // RouteManager its own, while a scoped provider hands every RouteManager the same instance.
  public RouteManager createRuntime() {
    return newInstance(globalMetricsProvider.get(), configProvider.get(), configurationServiceProvider.get(), publishMapperFactoryProvider.get(), transformerRouteFactoryProvider.get(), sharedFactoryProvider.get(), maintenanceExecutorProvider.get());
  }

  public static KinesisRuntimeFactory create(Provider<GlobalMetrics> globalMetricsProvider,
      Provider<KinesisConfig> configProvider,
      Provider<ConfigurationService<ExtensionConfig>> configurationServiceProvider,
      Provider<ConfiguredPublishMapperFactory> publishMapperFactoryProvider,
      Provider<TransformerRouteFactory> transformerRouteFactoryProvider,
      Provider<StreamWorkerFactory> sharedFactoryProvider,
      Provider<ScheduledExecutorService> maintenanceExecutorProvider) {
    return new KinesisRuntimeFactory(globalMetricsProvider, configProvider, configurationServiceProvider, publishMapperFactoryProvider, transformerRouteFactoryProvider, sharedFactoryProvider, maintenanceExecutorProvider);
  }

  // Passes its arguments straight to the RouteManager constructor in the same order; every
  // parameter has a distinct type, so a mismatched order fails to compile.
  public static RouteManager newInstance(GlobalMetrics globalMetrics, KinesisConfig config,
      ConfigurationService<ExtensionConfig> configurationService,
      ConfiguredPublishMapperFactory publishMapperFactory,
      TransformerRouteFactory transformerRouteFactory, StreamWorkerFactory sharedFactory,
      ScheduledExecutorService maintenanceExecutor) {
    return new RouteManager(globalMetrics, config, configurationService, publishMapperFactory, transformerRouteFactory, sharedFactory, maintenanceExecutor);
  }
}
