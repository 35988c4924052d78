package com.hivemq.extensions.amazon.kinesis.api.transformers;

import com.codahale.metrics.MetricRegistry;
import com.hivemq.extensions.amazon.kinesis.api.model.CustomSettings;

import org.jetbrains.annotations.NotNull;

/**
 * Input of {@code init}: the transformer's custom settings and the broker's metric registry.
 */
public interface MqttToKinesisInitInput {

    @NotNull CustomSettings getCustomSettings();

    @NotNull MetricRegistry getMetricRegistry();
}
