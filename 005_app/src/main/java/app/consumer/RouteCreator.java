/*
 * Builds a KinesisMessageConsumer for one route name and BaseKinesisRoute at a time. An instance
 * holds seven providers for the consumer's other collaborators. createRoute resolves all of them
 * at call time and passes the values, with the caller's name and route, to the static newRoute,
 * which only calls the consumer constructor. RouteFactoryImpl wraps one instance so it can serve
 * as a KinesisMessageConsumerFactory.
 */
package app.consumer;

import app.backoff.ExponentialBackoff;
import app.delivery.BaseKinesisRoute;
import app.factories.RouteFactory;
import app.metrics2.KinesisMetrics;
import app.metrics3.PipelineMetrics;
import com.hivemq.commons.rate.limiter.RateLimiter;
import com.hivemq.extension.sdk.api.services.controlcenter.ControlCenterService;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.concurrent.ScheduledExecutorService;

import org.jetbrains.annotations.Nullable;

@ScopeMetadata
@QualifierMetadata("com.hivemq.extensions.amazon.kinesis.ioc.annotation.MqttToKinesisRetryExecutor")
@DaggerGenerated
public final class RouteCreator {
  /**
   * Providers are stored unresolved, and nothing is fetched from them until createRoute runs, so
   * each consumer gets whatever its provider yields at that moment.
   */
  private final Provider<ScheduledExecutorService> executor;

  private final Provider<ControlCenterService> controlCenter;

  private final Provider<RouteFactory> mqttConfig;

  private final Provider<PipelineMetrics> metricsProvider;

  private final Provider<KinesisMetrics> transformerProvider;

  private final Provider<ExponentialBackoff> consumerSettings;

  private final Provider<RateLimiter> rateLimiter;

  public RouteCreator(Provider<ScheduledExecutorService> executor,
      Provider<ControlCenterService> controlCenter, Provider<RouteFactory> mqttConfig,
      Provider<PipelineMetrics> metricsProvider, Provider<KinesisMetrics> transformerProvider,
      Provider<ExponentialBackoff> consumerSettings, Provider<RateLimiter> rateLimiter) {
    this.executor = executor;
    this.controlCenter = controlCenter;
    this.mqttConfig = mqttConfig;
    this.metricsProvider = metricsProvider;
    this.transformerProvider = transformerProvider;
    this.consumerSettings = consumerSettings;
    this.rateLimiter = rateLimiter;
  }

  /**
   * Resolves all seven providers on every call rather than once in the constructor, so a provider
   * that hands out new objects gives each consumer its own.
   */
  public KinesisMessageConsumer createRoute(String routeName, BaseKinesisRoute route) {
    return newRoute(
        routeName,
        route,
        executor.get(),
        controlCenter.get(),
        mqttConfig.get(),
        metricsProvider.get(),
        transformerProvider.get(),
        consumerSettings.get(),
        rateLimiter.get());
  }

  /**
   * Static counterpart of the constructor, taking the same seven providers in the same order.
   */
  public static RouteCreator create(Provider<ScheduledExecutorService> executor,
      Provider<ControlCenterService> controlCenter, Provider<RouteFactory> mqttConfig,
      Provider<PipelineMetrics> metricsProvider, Provider<KinesisMetrics> transformerProvider,
      Provider<ExponentialBackoff> consumerSettings, Provider<RateLimiter> rateLimiter) {
    return new RouteCreator(executor, controlCenter, mqttConfig, metricsProvider, transformerProvider, consumerSettings, rateLimiter);
  }

  /**
   * Direct construction without providers; a null transformerMetrics is passed through unchanged
   * to the consumer constructor.
   */
  public static KinesisMessageConsumer newRoute(String routeName, BaseKinesisRoute route,
      ScheduledExecutorService executor, ControlCenterService controlCenter,
      RouteFactory mqttConfig, PipelineMetrics pipelineMetrics,
      @Nullable KinesisMetrics transformerMetrics, ExponentialBackoff consumerSettings,
      RateLimiter rateLimiter) {
    return new KinesisMessageConsumer(routeName, route, executor, controlCenter, mqttConfig, pipelineMetrics, transformerMetrics, consumerSettings, rateLimiter);
  }
}
