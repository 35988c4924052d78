/*
 * Abstract base shared by the mapping and transformer processing variants.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis;

public abstract class MqttToKinesisProcessingEntity {
}
