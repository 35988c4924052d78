/*
 * Binds the empty <random> partition key element. It has no fields, so its type alone records the
 * choice.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.partitionkey;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "random")
public class RandomPartitionKeyTypeEntity extends PartitionKeyTypeEntity {
}
