package com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt;

/**
 * Represents the binary structure of an <mapping> or <transformer> entity in the kinesis-to-mqtt-configuration.xml file
 *
 */
abstract public class KinesisToMqttProcessingEntity {
}
