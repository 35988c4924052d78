/*
 * Defines the OpenTelemetry attribute keys that tag telemetry with the route id and transformer
 * for each bridge direction, MQTT to Kinesis and Kinesis to MQTT.
 */
package app.attributes;

import io.opentelemetry.api.common.AttributeKey;

import org.jetbrains.annotations.NotNull;

public final class MessagingAttributes {
    /**
     * All four keys are string-typed and share one name prefix, so editing a name string changes
     * the attribute name that gets exported.
     */
    public static final @NotNull AttributeKey<String> mqttToKinesisRouteId =
            AttributeKey.stringKey("messaging.hivemq.mqtt-to-kinesis.route-id");
    public static final @NotNull AttributeKey<String> mqttToKinesisTransformer =
            AttributeKey.stringKey("messaging.hivemq.mqtt-to-kinesis.transformer");
    public static final @NotNull AttributeKey<String> kinesisToMqttRouteId =
            AttributeKey.stringKey("messaging.hivemq.kinesis-to-mqtt.route-id");
    public static final @NotNull AttributeKey<String> kinesisToMqttTransformer =
            AttributeKey.stringKey("messaging.hivemq.kinesis-to-mqtt.transformer");
}
