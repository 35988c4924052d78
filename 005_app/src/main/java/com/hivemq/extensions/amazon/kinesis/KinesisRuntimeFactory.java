/*
 * A Dagger Factory that builds a KinesisRuntime from ten Providers, one for each constructor
 * parameter. get() resolves every provider on each call and passes the values, in constructor
 * order, to newInstance. Each call to get() creates a new runtime, because the Singleton scope
 * named in ScopeMetadata is enforced by the component that uses this factory. create and
 * newInstance let callers build either the factory or a runtime directly.
 */
package com.hivemq.extensions.amazon.kinesis;

import com.codahale.metrics.MetricRegistry;
import com.hivemq.commons.configuration.service.ConfigurationService;
import com.hivemq.platform.sdk.api.services.health.PlatformHealthService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.consumer.RouteManager;
import app.metrics.GlobalMetrics;
import app.metrics2.KinesisMetrics;
import app.metrics3.PipelineMetrics;
import hak.config.ExtensionConfig;

import java.util.concurrent.ScheduledExecutorService;

import org.jetbrains.annotations.Nullable;

/**
 * The two qualifier names mark the two ScheduledExecutorService parameters, which share one type.
 * Swapping the retry and maintenance providers would still compile but would give each role the
 * other's executor.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata({"com.hivemq.extensions.amazon.kinesis.ioc.annotation.MqttToKinesisRetryExecutor", "com.hivemq.extensions.amazon.kinesis.ioc.annotation.MaintenanceExecutor"})
@DaggerGenerated
@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class KinesisRuntimeFactory implements Factory<KinesisRuntime> {
  private final Provider<ConfigurationService<ExtensionConfig>> configurationServiceProvider;

  private final Provider<RouteManager> routeServiceProvider;

  private final Provider<PipelineMetrics> messageTrackerProvider;

  private final Provider<ScheduledExecutorService> mqttToKinesisRetryExecutorProvider;

  private final Provider<ScheduledExecutorService> maintenanceExecutorProvider;

  private final Provider<app.kinesis2.RouteManager> kinesisWriterProvider;

  private final Provider<GlobalMetrics> pendingCounterProvider;

  // Feeds the constructor's @Nullable parameter, so this provider may return null.
  private final Provider<KinesisMetrics> retryPolicyProvider;

  private final Provider<MetricRegistry> metricRegistryProvider;

  private final Provider<PlatformHealthService> healthServiceProvider;

  public KinesisRuntimeFactory(
      Provider<ConfigurationService<ExtensionConfig>> configurationServiceProvider,
      Provider<RouteManager> routeServiceProvider,
      Provider<PipelineMetrics> messageTrackerProvider,
      Provider<ScheduledExecutorService> mqttToKinesisRetryExecutorProvider,
      Provider<ScheduledExecutorService> maintenanceExecutorProvider,
      Provider<app.kinesis2.RouteManager> kinesisWriterProvider,
      Provider<GlobalMetrics> pendingCounterProvider,
      Provider<KinesisMetrics> retryPolicyProvider,
      Provider<MetricRegistry> metricRegistryProvider,
      Provider<PlatformHealthService> healthServiceProvider) {
    this.configurationServiceProvider = configurationServiceProvider;
    this.routeServiceProvider = routeServiceProvider;
    this.messageTrackerProvider = messageTrackerProvider;
    this.mqttToKinesisRetryExecutorProvider = mqttToKinesisRetryExecutorProvider;
    this.maintenanceExecutorProvider = maintenanceExecutorProvider;
    this.kinesisWriterProvider = kinesisWriterProvider;
    this.pendingCounterProvider = pendingCounterProvider;
    this.retryPolicyProvider = retryPolicyProvider;
    this.metricRegistryProvider = metricRegistryProvider;
    this.healthServiceProvider = healthServiceProvider;
  }

  @Override
  public KinesisRuntime get() {
    // Dependencies are resolved here rather than when the factory is built, so each call sees
    // whatever the providers currently supply.
    return newInstance(configurationServiceProvider.get(), routeServiceProvider.get(), messageTrackerProvider.get(), mqttToKinesisRetryExecutorProvider.get(), maintenanceExecutorProvider.get(), kinesisWriterProvider.get(), pendingCounterProvider.get(), retryPolicyProvider.get(), metricRegistryProvider.get(), healthServiceProvider.get());
  }

  // Only stores the providers and calls none of them, so nothing is resolved until get().
  public static KinesisRuntimeFactory create(
      Provider<ConfigurationService<ExtensionConfig>> configurationServiceProvider,
      Provider<RouteManager> routeServiceProvider,
      Provider<PipelineMetrics> messageTrackerProvider,
      Provider<ScheduledExecutorService> mqttToKinesisRetryExecutorProvider,
      Provider<ScheduledExecutorService> maintenanceExecutorProvider,
      Provider<app.kinesis2.RouteManager> kinesisWriterProvider,
      Provider<GlobalMetrics> pendingCounterProvider,
      Provider<KinesisMetrics> retryPolicyProvider,
      Provider<MetricRegistry> metricRegistryProvider,
      Provider<PlatformHealthService> healthServiceProvider) {
    return new KinesisRuntimeFactory(configurationServiceProvider, routeServiceProvider, messageTrackerProvider, mqttToKinesisRetryExecutorProvider, maintenanceExecutorProvider, kinesisWriterProvider, pendingCounterProvider, retryPolicyProvider, metricRegistryProvider, healthServiceProvider);
  }

  // Calls the package-private KinesisRuntime constructor, which works because this class shares
  // its package. Callers that already hold the dependencies can use it without any providers.
  public static KinesisRuntime newInstance(
      ConfigurationService<ExtensionConfig> configurationService, RouteManager routeService,
      PipelineMetrics messageTracker, ScheduledExecutorService mqttToKinesisRetryExecutor,
      ScheduledExecutorService maintenanceExecutor, app.kinesis2.RouteManager kinesisWriter,
      GlobalMetrics pendingCounter, @Nullable KinesisMetrics retryPolicy,
      MetricRegistry metricRegistry, PlatformHealthService healthService) {
    return new KinesisRuntime(configurationService, routeService, messageTracker, mqttToKinesisRetryExecutor, maintenanceExecutor, kinesisWriter, pendingCounter, retryPolicy, metricRegistry, healthService);
  }
}
