/*
 * Binds the <partition-key> element and holds whichever of its three child elements the XML
 * contains, typed as the common PartitionKeyTypeEntity base.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.partitionkey;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.jetbrains.annotations.NotNull;

/**
 * How the partition key of each record is chosen: the MQTT topic, random, or a fixed value.
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "partition-key")
public class PartitionKeyEntity {

    /**
     * Each child element name maps to its own subclass, so JAXB picks the class from the element
     * it meets. Callers then tell the kind apart by the runtime type of getType.
     */
    @XmlElements({
            @XmlElement(name = "mqtt-topic", type = MqttTopicPartitionKeyTypeEntity.class),
            @XmlElement(name = "random", type = RandomPartitionKeyTypeEntity.class),
            @XmlElement(name = "fixed", type = FixedPartitionKeyTypeEntity.class)})
    private @NotNull PartitionKeyTypeEntity type;

    public @NotNull PartitionKeyTypeEntity getType() {
        return type;
    }
}
