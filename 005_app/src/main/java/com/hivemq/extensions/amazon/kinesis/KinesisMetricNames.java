/*
 * Holds the extension's metric name prefix and the maintenance executor metric name built under
 * it.
 */
package com.hivemq.extensions.amazon.kinesis;

import com.codahale.metrics.MetricRegistry;

import org.jetbrains.annotations.NotNull;

public final class KinesisMetricNames {

    /**
     * MetricRegistry.name joins its parts with dots, so the executor metric is this prefix plus
     * ".maintenance-executor". KinesisRuntime.stop matches on the prefix plus a dot when removing
     * gauges.
     */
    public static final @NotNull String metricPrefix = MetricRegistry.name("com.hivemq.extensions.amazon-kinesis");
    public static final @NotNull String maintenanceExecutorMetric =
            MetricRegistry.name(metricPrefix, "maintenance-executor");
}
