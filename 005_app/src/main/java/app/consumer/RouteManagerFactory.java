/*
 * Supplies RouteManager instances for dependency injection. It keeps one provider per RouteManager
 * constructor parameter, in the same order. get resolves all eight and calls newInstance, which
 * runs the constructor. Nothing is cached here: each get call builds a new RouteManager, so
 * single-instance behaviour depends on how this factory is used.
 */
package app.consumer;

import com.hivemq.commons.configuration.service.ConfigurationService;
import com.hivemq.extension.sdk.api.services.consumer.ConsumerService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.delivery.RouteFactory;
import app.metrics3.PipelineMetrics;
import hak.config.ExtensionConfig;
import hak.forwarding.MqttToKinesisConfig;

import java.util.concurrent.ScheduledExecutorService;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("com.hivemq.extensions.amazon.kinesis.ioc.annotation.MaintenanceExecutor")
@DaggerGenerated
public final class RouteManagerFactory implements Factory<RouteManager> {
  /**
   * This RouteFactory is the app.delivery type that RouteManager uses to create routes, not the
   * app.factories type that RouteCreator passes to consumers.
   */
  private final Provider<RouteFactory> routeWorkerFactory;

  private final Provider<ScheduledExecutorService> scheduler;

  private final Provider<PipelineMetrics> metrics;

  private final Provider<MqttToKinesisConfig> routeSettings;

  private final Provider<ConfigurationService<ExtensionConfig>> configService;

  private final Provider<KinesisMessageConsumerFactory> routeFactory;

  private final Provider<ConsumerService> consumerService;

  private final Provider<ConsumerOptionsFactory> optionsFactory;

  /**
   * Only stores the providers; none is resolved until get is called.
   */
  public RouteManagerFactory(Provider<RouteFactory> routeWorkerFactory,
      Provider<ScheduledExecutorService> scheduler, Provider<PipelineMetrics> metrics,
      Provider<MqttToKinesisConfig> routeSettings,
      Provider<ConfigurationService<ExtensionConfig>> configService,
      Provider<KinesisMessageConsumerFactory> routeFactory,
      Provider<ConsumerService> consumerService, Provider<ConsumerOptionsFactory> optionsFactory) {
    this.routeWorkerFactory = routeWorkerFactory;
    this.scheduler = scheduler;
    this.metrics = metrics;
    this.routeSettings = routeSettings;
    this.configService = configService;
    this.routeFactory = routeFactory;
    this.consumerService = consumerService;
    this.optionsFactory = optionsFactory;
  }

  /**
   * Resolves every provider on each call, in the order of the RouteManager constructor parameters,
   * and builds a fresh instance.
   */
  @Override
  public RouteManager get() {
    return newInstance(routeWorkerFactory.get(), scheduler.get(), metrics.get(), routeSettings.get(), configService.get(), routeFactory.get(), consumerService.get(), optionsFactory.get());
  }

  /**
   * Static counterpart of the constructor, taking the same eight providers in the same order.
   */
  public static RouteManagerFactory create(Provider<RouteFactory> routeWorkerFactory,
      Provider<ScheduledExecutorService> scheduler, Provider<PipelineMetrics> metrics,
      Provider<MqttToKinesisConfig> routeSettings,
      Provider<ConfigurationService<ExtensionConfig>> configService,
      Provider<KinesisMessageConsumerFactory> routeFactory,
      Provider<ConsumerService> consumerService, Provider<ConsumerOptionsFactory> optionsFactory) {
    return new RouteManagerFactory(routeWorkerFactory, scheduler, metrics, routeSettings, configService, routeFactory, consumerService, optionsFactory);
  }

  /**
   * Constructs directly from resolved values; the RouteManager constructor keeps them and starts
   * with an empty route map, without starting any route.
   */
  public static RouteManager newInstance(RouteFactory routeWorkerFactory,
      ScheduledExecutorService scheduler, PipelineMetrics metrics, MqttToKinesisConfig routeSettings,
      ConfigurationService<ExtensionConfig> configService,
      KinesisMessageConsumerFactory routeFactory, ConsumerService consumerService,
      ConsumerOptionsFactory optionsFactory) {
    return new RouteManager(routeWorkerFactory, scheduler, metrics, routeSettings, configService, routeFactory, consumerService, optionsFactory);
  }
}
