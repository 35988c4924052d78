/*
 * Runs the Kinesis extension once configuration has loaded. Start installs a logging filter and
 * starts the two route managers, from app.consumer and app.kinesis2. It then registers a
 * configuration callback and a health callback that report the latest configuration state. If any
 * start step fails, it stops everything it holds and rethrows the original failure. stop() tears
 * down in a fixed order: configuration service, both route managers, the retry executor, a bounded
 * wait for in-flight messages, the maintenance executor, and finally this extension's gauges and
 * the logging filter.
 */
package com.hivemq.extensions.amazon.kinesis;

import com.codahale.metrics.Gauge;
import com.codahale.metrics.MetricRegistry;
import com.hivemq.commons.configuration.service.ConfigurationService;
import com.hivemq.platform.sdk.api.services.builders.PlatformBuilders;
import com.hivemq.platform.sdk.api.services.health.PlatformHealthService;
import com.hivemq.platform.sdk.api.services.health.api.HealthStatus;

import app.backoff.ConditionWaiter;
import config.ConfigHolder;
import app.consumer.RouteManager;
import app.logging.LoggingFilterInstaller;
import app.metrics.GlobalMetrics;
import app.metrics2.KinesisMetrics;
import app.metrics3.PipelineMetrics;
import hak.config.ExtensionConfig;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Singleton scope means the component hands out one runtime, and KinesisExtensionMain keeps that
 * instance for stop.
 */
@Singleton
public class KinesisRuntime {

    private static final @NotNull Logger LOG = LoggerFactory.getLogger(KinesisRuntime.class);

    private final @NotNull ConfigurationService<ExtensionConfig> configurationService;
    private final @NotNull RouteManager routeService;
    private final @NotNull PipelineMetrics messageTracker;
    private final @NotNull ScheduledExecutorService mqttToKinesisRetryExecutor;
    private final @NotNull ScheduledExecutorService maintenanceExecutor;
    private final @NotNull app.kinesis2.RouteManager kinesisWriter;
    /**
     * Its in-progress count is checked together with messageTracker's when stop waits for messages
     * to drain.
     */
    private final @NotNull GlobalMetrics pendingCounter;
    private final @NotNull MetricRegistry metricRegistry;
    private final @NotNull PlatformHealthService healthService;

    @Inject
    KinesisRuntime(
            final @NotNull ConfigurationService<ExtensionConfig> configurationService,
            final @NotNull RouteManager routeService,
            final @NotNull PipelineMetrics messageTracker,
            final @NotNull ScheduledExecutorService mqttToKinesisRetryExecutor,
            final @NotNull ScheduledExecutorService maintenanceExecutor,
            final @NotNull app.kinesis2.RouteManager kinesisWriter,
            final @NotNull GlobalMetrics pendingCounter,
            final @Nullable KinesisMetrics retryPolicy,
            final @NotNull MetricRegistry metricRegistry,
            final @NotNull PlatformHealthService healthService) {

        this.configurationService = configurationService;
        this.routeService = routeService;
        this.messageTracker = messageTracker;
        this.mqttToKinesisRetryExecutor = mqttToKinesisRetryExecutor;
        this.maintenanceExecutor = maintenanceExecutor;
        this.kinesisWriter = kinesisWriter;
        this.pendingCounter = pendingCounter;
        this.metricRegistry = metricRegistry;
        this.healthService = healthService;

    }

    public void start(final @NotNull ExtensionConfig config) {
        try {
            LoggingFilterInstaller.install();
            routeService.start(config);
            kinesisWriter.start(config);
        } catch (final Throwable t) {
            // stop() may itself throw because some parts never started. Its exception is attached
            // as suppressed, so the original start failure is still the one that propagates.
            try {
                stop();
            } catch (final Exception e) {
                t.addSuppressed(e);
            }
            throw t;
        }

        // ConfigHolder begins with the initial config and is registered for later configuration
        // callbacks. The health callback reads a fresh snapshot from it on every health query.
        final var configHolder = new ConfigHolder(config);
        configurationService.addConfigurationCallback(configHolder);
        // The health status is UP while the snapshot holds no failure and DEGRADED otherwise. For
        // example, a failed reload after a good start reports DEGRADED, with that failure's
        // message as last-failure. Route counts are widened to long for the detail values.
        healthService.registerHealthCallback(() -> {
            final var snapshot = configHolder.getSnapshot();
            final var lastFailure = snapshot.getFailure();
            return Map.of("configuration", PlatformBuilders
                    .healthComponent()
                    .status(lastFailure == null ? HealthStatus.UP : HealthStatus.DEGRADED)
                    .detail("last-failure", lastFailure == null ? null : lastFailure.getMessage())
                    .detail("reloaded-at", snapshot.getTimestamp())
                    .detail("mqtt-to-kinesis-routes-count", (long) snapshot.getMqttRouteCount())
                    .detail("kinesis-to-mqtt-routes-count", (long) snapshot.getKinesisRouteCount())
                    .build());
        });
    }

    /**
     * Callable after a partial start, as start's failure path does. Message producers and routes
     * stop before the retry executor shuts down. The wait for in-progress counts to drain runs
     * before the maintenance executor is shut down.
     */
    public void stop() {
        configurationService.stop();
        routeService.stop();
        kinesisWriter.stop();

        shutdownExecutor(mqttToKinesisRetryExecutor, "MQTT to Kinesis retry");

        awaitConsumingFinished();

        shutdownExecutor(maintenanceExecutor, "maintenance");

        // Removes only Gauge metrics whose names begin with the prefix plus a dot, and leaves
        // other metric types registered. The dot stops names that merely share the prefix text
        // from matching.
        metricRegistry.removeMatching(
                (name, metric) -> name.startsWith(KinesisMetricNames.metricPrefix + ".") && metric instanceof Gauge);
        LoggingFilterInstaller.uninstall();
    }

    /**
     * shutdown() lets already queued tasks run but rejects new ones. The wait is capped at one
     * minute per executor, and a timeout is only logged. On interrupt, the flag is restored and
     * stop continues with its remaining steps.
     */
    private static void shutdownExecutor(final @NotNull ExecutorService executorService, final @NotNull String name) {
        executorService.shutdown();

        try {
            if (!executorService.awaitTermination(1, TimeUnit.MINUTES)) {
                LOG.warn("{}: Could not stop {} executor", "HiveMQ Enterprise Extension for Amazon Kinesis", name);
            }
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
            LOG.warn("{}: Stopping {} executor interrupted", "HiveMQ Enterprise Extension for Amazon Kinesis", name, e);
        }
    }

    private void awaitConsumingFinished() {
        try {
            // The condition holds once both in-progress counts are zero or below. ConditionWaiter
            // is given the values 5 and 1 in seconds, and a false result means the counts did not
            // drain in time.
            final boolean whileResult = ConditionWaiter.awaitCondition(
                    () -> messageTracker.getInProgressCount() <= 0 && pendingCounter.getInProgressCount() <= 0,
                    5,
                    1,
                    TimeUnit.SECONDS);

            if (!whileResult) {
                LOG.warn("{}: Wait for finish consuming messages timed out",
                        "HiveMQ Enterprise Extension for Amazon Kinesis");
            }
        } catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
            LOG.warn("{}: Wait for finish consuming messages interrupted",
                    "HiveMQ Enterprise Extension for Amazon Kinesis", e);
        }
    }
}
