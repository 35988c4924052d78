package com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.partitionkey;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;

/**
 * Base of the partition key types.
 */
@XmlAccessorType(XmlAccessType.NONE)
public abstract class PartitionKeyTypeEntity {
}
