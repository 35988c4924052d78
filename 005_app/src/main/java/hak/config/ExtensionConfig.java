/*
 * Bundles the result of configuration transformation: one settings object per direction and one
 * immutable route list per direction, all fixed at construction. Several getters are aliases that
 * return the very same list instance, so callers may use whichever name they prefer.
 */
package hak.config;

import com.google.common.collect.ImmutableList;

import hak.forwarding.Forwarding;
import hak.forwarding.MqttToKinesisConfig;
import hak.kinesis.KinesisConfig;
import hak.kinesis.Pipeline;

import org.jetbrains.annotations.NotNull;

/**
 * The whole transformed configuration: the settings of both directions and their routes.
 */
public class ExtensionConfig {

    private final @NotNull MqttToKinesisConfig mqttToKinesisConfig;
    private final @NotNull KinesisConfig kinesisConfig;
    /**
     * Both route lists are ImmutableList, so no caller can add or remove routes through any
     * getter.
     */
    private final @NotNull ImmutableList<Forwarding> mqttToKinesisRoutes;
    private final @NotNull ImmutableList<Pipeline> kinesisToMqttRoutes;

    /**
     * Stores the arguments as given, without checks; callers must pass non-null values.
     */
    public ExtensionConfig(
            final @NotNull MqttToKinesisConfig mqttToKinesisConfig,
            final @NotNull KinesisConfig kinesisConfig,
            final @NotNull ImmutableList<Forwarding> mqttToKinesisRoutes,
            final @NotNull ImmutableList<Pipeline> kinesisToMqttRoutes) {
        this.mqttToKinesisConfig = mqttToKinesisConfig;
        this.kinesisConfig = kinesisConfig;
        this.mqttToKinesisRoutes = mqttToKinesisRoutes;
        this.kinesisToMqttRoutes = kinesisToMqttRoutes;
    }

    /** The MQTT to Kinesis settings. */
    public @NotNull MqttToKinesisConfig getSettings() {
        return mqttToKinesisConfig;
    }

    /** The Kinesis to MQTT settings. */
    public @NotNull KinesisConfig getKinesisConfig() {
        return kinesisConfig;
    }

    public @NotNull ImmutableList<Forwarding> getMqttToKinesisRoutes() {
        return mqttToKinesisRoutes;
    }

    public @NotNull ImmutableList<Pipeline> getKinesisToMqttRoutes() {
        return kinesisToMqttRoutes;
    }

    /** Same as {@link #getMqttToKinesisRoutes()}. */
    public @NotNull ImmutableList<Forwarding> getRoutes() {
        // Returns the identical list object as getMqttToKinesisRoutes, so even identity
        // comparisons between the aliases hold.
        return mqttToKinesisRoutes;
    }

    /** Same as {@link #getMqttToKinesisRoutes()}. */
    public @NotNull ImmutableList<Forwarding> getForwardings() {
        return mqttToKinesisRoutes;
    }

    /** Same as {@link #getKinesisToMqttRoutes()}. */
    public @NotNull ImmutableList<Pipeline> getPipelines() {
        return kinesisToMqttRoutes;
    }
}
