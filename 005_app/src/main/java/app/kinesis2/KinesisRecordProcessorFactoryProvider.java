/*
 * Supplies the injected dependencies needed to build a KinesisRecordProcessor. It holds one
 * Provider per dependency. create calls get() on each provider and passes the results, with the
 * caller's route id, mapper supplier and pipeline step, to construct, which invokes the
 * processor's injected constructor. newInstance is a static alternative to the constructor.
 */
package app.kinesis2;

import com.hivemq.commons.rate.limiter.RateLimiter;
import com.hivemq.extension.sdk.api.services.controlcenter.ControlCenterService;
import com.hivemq.extension.sdk.api.services.publish.PublishService;
import com.hivemq.platform.sdk.api.services.tracing.TracingService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.function.Supplier;

import org.jetbrains.annotations.Nullable;

import app.factories.ProcessorFactory;
import app.metrics.GlobalMetrics;
import app.metrics2.KinesisMetrics;
import app.publish.PublishMapper;
import hak.kinesis.KinesisConfig;
import hak.kinesis.PipelineStep;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class KinesisRecordProcessorFactoryProvider {
  /**
   * Despite its name, this supplies the ProcessorFactory that the processor uses to create its
   * per-route metrics.
   */
  private final Provider<ProcessorFactory> metricsFactoryProvider;

  /**
   * Supplies the GlobalMetrics instance that holds the in-progress count shared by all routes.
   */
  private final Provider<GlobalMetrics> routeMetricsRegistryProvider;

  /**
   * May yield null; both construct and the processor accept a missing KinesisMetrics.
   */
  private final Provider<KinesisMetrics> recordInterceptorProvider;

  private final Provider<PublishService> publishServiceProvider;

  private final Provider<ControlCenterService> controlCenterServiceProvider;

  private final Provider<RateLimiter> rateLimiterProvider;

  /**
   * Supplies the configuration from which the processor reads its checkpoint interval.
   */
  private final Provider<KinesisConfig> routeConfigProvider;

  /**
   * Supplies the service from which the processor obtains a tracer provider once per batch.
   */
  private final Provider<TracingService> tracingServiceProvider;

  public KinesisRecordProcessorFactoryProvider(Provider<ProcessorFactory> metricsFactoryProvider,
      Provider<GlobalMetrics> routeMetricsRegistryProvider,
      Provider<KinesisMetrics> recordInterceptorProvider,
      Provider<PublishService> publishServiceProvider,
      Provider<ControlCenterService> controlCenterServiceProvider,
      Provider<RateLimiter> rateLimiterProvider, Provider<KinesisConfig> routeConfigProvider,
      Provider<TracingService> tracingServiceProvider) {
    this.metricsFactoryProvider = metricsFactoryProvider;
    this.routeMetricsRegistryProvider = routeMetricsRegistryProvider;
    this.recordInterceptorProvider = recordInterceptorProvider;
    this.publishServiceProvider = publishServiceProvider;
    this.controlCenterServiceProvider = controlCenterServiceProvider;
    this.rateLimiterProvider = rateLimiterProvider;
    this.routeConfigProvider = routeConfigProvider;
    this.tracingServiceProvider = tracingServiceProvider;
  }

  public KinesisRecordProcessor create(String routeId,
      Supplier<PublishMapper> handlerSupplier, PipelineStep route) {
    // Each call fetches every dependency again from its provider, so whether processors share an
    // instance depends on how that dependency is bound.
    return construct(routeId, handlerSupplier, route, metricsFactoryProvider.get(), routeMetricsRegistryProvider.get(), recordInterceptorProvider.get(), publishServiceProvider.get(), controlCenterServiceProvider.get(), rateLimiterProvider.get(), routeConfigProvider.get(), tracingServiceProvider.get());
  }

  public static KinesisRecordProcessorFactoryProvider newInstance(
      Provider<ProcessorFactory> metricsFactoryProvider,
      Provider<GlobalMetrics> routeMetricsRegistryProvider,
      Provider<KinesisMetrics> recordInterceptorProvider,
      Provider<PublishService> publishServiceProvider,
      Provider<ControlCenterService> controlCenterServiceProvider,
      Provider<RateLimiter> rateLimiterProvider, Provider<KinesisConfig> routeConfigProvider,
      Provider<TracingService> tracingServiceProvider) {
    return new KinesisRecordProcessorFactoryProvider(metricsFactoryProvider, routeMetricsRegistryProvider, recordInterceptorProvider, publishServiceProvider, controlCenterServiceProvider, rateLimiterProvider, routeConfigProvider, tracingServiceProvider);
  }

  /**
   * Static, so a processor can be built from already resolved dependencies without a provider
   * instance; the arguments reach the constructor in the same order.
   */
  public static KinesisRecordProcessor construct(String routeId,
      Supplier<PublishMapper> handlerSupplier, PipelineStep route,
      ProcessorFactory metricsFactory, GlobalMetrics routeMetricsRegistry,
      @Nullable KinesisMetrics recordInterceptor, PublishService publishService,
      ControlCenterService controlCenterService, RateLimiter rateLimiter,
      KinesisConfig routeConfig, TracingService tracingService) {
    return new KinesisRecordProcessor(routeId, handlerSupplier, route, metricsFactory, routeMetricsRegistry, recordInterceptor, publishService, controlCenterService, rateLimiter, routeConfig, tracingService);
  }
}
