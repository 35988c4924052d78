/*
 * Defines how the shared infrastructure objects are made. A rate limiter comes from
 * AbstractConfig, and two separate instrumented scheduled executors handle maintenance and
 * retries. Exponential backoff settings come from MqttToKinesisConfig, and internal metrics are
 * made only when an environment variable enables them. The maintenance executor is also exposed as
 * a plain Executor under the same qualifier, so both bindings point to one pool. Apart from
 * provideExecutor, each method builds a new object per call, and the component's singleton scope
 * keeps one of each.
 */
package app.factories;

import com.codahale.metrics.InstrumentedScheduledExecutorService;
import com.codahale.metrics.MetricRegistry;
import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.hivemq.commons.rate.limiter.RateLimiter;
import com.hivemq.extensions.amazon.kinesis.KinesisMetricNames;
import com.hivemq.extensions.amazon.kinesis.ioc.annotation.MaintenanceExecutor;
import com.hivemq.extensions.amazon.kinesis.ioc.annotation.MqttToKinesisRetryExecutor;

import app.backoff.CancellableScheduledExecutor;
import app.backoff.ExponentialBackoff;
import app.backoff.UncaughtExceptionLogger;
import hak.config.AbstractConfig;
import hak.forwarding.MqttToKinesisConfig;
import app.metrics2.KinesisMetrics;

import dagger.Module;
import dagger.Provides;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Module
public class KinesisModule {
  private static final @NotNull Logger LOG = LoggerFactory.getLogger(KinesisModule.class);

  /**
   * Creates a rate limiter from the given settings.
   *
   * @param config the configuration parameters
   * @return new {@link RateLimiter} instance
   */
  @Provides
  @Singleton
  public @NotNull RateLimiter provideRateLimiter(@NotNull AbstractConfig config) {
    // Count and refresh period come straight from AbstractConfig; nothing is checked or clamped
    // here.
    return RateLimiter.builder()
                      .countPerThrottledKey(config.getRateLimitCount())
                      .countRefreshPeriod(config.getRateLimitRefreshPeriod())
                      .build();
  }

  /**
   * Provides a Metrics-instrumented {@link ScheduledExecutorService} for internal maintenance operations.
   *
   * @param config config provider from which the number of threads is taken
   * @param registry the Metrics registry to use for instrumenting the executor
   * @return newly created executor instance
   */
  @Provides
  @Singleton
  @MaintenanceExecutor
  public @NotNull ScheduledExecutorService provideMaintenanceExecutor(@NotNull final AbstractConfig config, @NotNull final MetricRegistry registry) {
    // Passed unchanged to CancellableScheduledExecutor as the pool size.
    final int threadCount = config.getThreadCount();
    LOG.debug("{}: Starting maintenance executor with {} threads", "HiveMQ Enterprise Extension for Amazon Kinesis", threadCount);
    // Threads get a numbered name suffix and log uncaught exceptions through
    // UncaughtExceptionLogger, which tells maintenance threads apart from retry threads in thread
    // dumps.
    final ThreadFactory factory = new ThreadFactoryBuilder().setNameFormat("hivemq-amazon-kinesis-extension-maintenance-%d")
                                                            .setUncaughtExceptionHandler(new UncaughtExceptionLogger())
                                                            .build();
    // The wrapper records executor metrics in the given registry under
    // KinesisMetricNames.maintenanceExecutorMetric.
    return new InstrumentedScheduledExecutorService(new CancellableScheduledExecutor(threadCount, factory),
                                                    registry,
                                                    KinesisMetricNames.maintenanceExecutorMetric);
  }

  /**
   * Exposes the maintenance executor as a plain {@link Executor}.
   *
   * @param executor underlying executor to use
   * @return the same executor instance
   */
  @Provides
  @Singleton
  @MaintenanceExecutor
  public @NotNull Executor provideExecutor(@MaintenanceExecutor @NotNull final ScheduledExecutorService executor) {
    // Returns its argument, so scheduled and plain maintenance work run on one thread pool.
    return executor;
  }

  @Provides
  @Singleton
  public @NotNull ExponentialBackoff provideRetrySettings(
          @NotNull MqttToKinesisConfig retryConfig)  {
    // The initial delay goes first and the final delay second, both read from MqttToKinesisConfig.
    return new ExponentialBackoff(
            retryConfig.getApiCallInitialMaxResendDelay(),
            retryConfig.getApiCallFinalMaxResendDelay());
  }

  @Provides
  @Singleton
  @MqttToKinesisRetryExecutor
  public @NotNull ScheduledExecutorService provideRetryExecutor(
          @NotNull MqttToKinesisConfig config,
          @NotNull MetricRegistry registry) {
    // Sized by getRetryThreadCount, independent of the maintenance pool's getThreadCount.
    final int threadCount = config.getRetryThreadCount();
    LOG.debug("{}: Starting MQTT to Kinesis retry executor with {} threads", "HiveMQ Enterprise Extension for Amazon Kinesis", threadCount);
    final ThreadFactory factory = new ThreadFactoryBuilder()
            .setNameFormat("hivemq-amazon-kinesis-extension-mqtt-to-kinesis-retry-%d")
            .setUncaughtExceptionHandler(new UncaughtExceptionLogger())
            .build();
    // The metric name is a literal here, whereas the maintenance executor uses a
    // KinesisMetricNames constant.
    return new InstrumentedScheduledExecutorService(
            new CancellableScheduledExecutor(threadCount, factory),
            registry,
            "com.hivemq.extensions.amazon-kinesis.mqtt-to-kinesis.retry-executor");
  }

  /**
   * Null means disabled, and whatever receives this binding gets that null.
   */
  @Provides
  @Singleton
  public @Nullable KinesisMetrics provideInternalMetrics(
          @NotNull MetricRegistry registry) {

    // Read from the process environment and checked only when this singleton is first created, so
    // a later change has no effect.
    final String enableInternalAnalyticsMetrics = System.getenv().get("HIVEMQ_INTERNAL_ANALYTIC_METRICS");

    // only the exact value "true" enables the metrics
    if (enableInternalAnalyticsMetrics == null || enableInternalAnalyticsMetrics.isBlank() || "false".equals(enableInternalAnalyticsMetrics)) {
      return null;
    }
    // Any other non-blank value, such as "TRUE" or " true", is logged as an error and also
    // disables the metrics.
    if (!"true".equals(enableInternalAnalyticsMetrics)) {
      LOG.error("{}: Environment variable {} with value '{}' could not be parsed to 'true'.",
              "HiveMQ Enterprise Extension for Amazon Kinesis",
                      "HIVEMQ_INTERNAL_ANALYTIC_METRICS",
              enableInternalAnalyticsMetrics);
      return null;
    }

    // The size is read only after the switch is confirmed, so a bad size variable has no effect
    // while metrics are off.
    final var normalizedMessageSizeInBytes = normalizedMessageSize();

    LOG.info("{}: Internal Analytic Metrics are enabled with normalized message size of '{}' bytes.",
            "HiveMQ Enterprise Extension for Amazon Kinesis",
            normalizedMessageSizeInBytes);

    return new KinesisMetrics(registry, normalizedMessageSizeInBytes);
  }

  private long normalizedMessageSize() {
    // 5 * 1024 gives a default of 5120 bytes.
    final long defaultNormalizedMessageSizeInBytes = 5 * 1024L;
    final String normalizedMessageSizeString = System.getenv().get("HIVEMQ_INTERNAL_NORMALIZED_MESSAGE_SIZE_IN_BYTES");
    // When the variable is unset or blank, the default 5120 is used with only a debug log.
    if (normalizedMessageSizeString == null || normalizedMessageSizeString.isBlank()) {
      LOG.debug("{}: Environment variable {} was not set, using the default of '{}' instead.",
              "HiveMQ Enterprise Extension for Amazon Kinesis",
              "HIVEMQ_INTERNAL_NORMALIZED_MESSAGE_SIZE_IN_BYTES",
              defaultNormalizedMessageSizeInBytes);
      return defaultNormalizedMessageSizeInBytes;
    }
    try {
      // Parsed values are clamped to at least 1: "0" and "-20" both become 1, while "8192" stays
      // 8192.
      return Math.max(Long.parseLong(normalizedMessageSizeString), 1);
    } catch (final NumberFormatException e) {
      LOG.error("{}: Environment variable {} with value '{}' could not be parsed to long, using the default of '{}' instead.",
              "HiveMQ Enterprise Extension for Amazon Kinesis",
              "HIVEMQ_INTERNAL_NORMALIZED_MESSAGE_SIZE_IN_BYTES",
              normalizedMessageSizeString,
              defaultNormalizedMessageSizeInBytes);
      return defaultNormalizedMessageSizeInBytes;
    }
  }
}
