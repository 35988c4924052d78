/*
 * Describes one target Kinesis stream for a mapping: a required stream name, a partition key
 * entity, and an optional explicit hash key entity. The key entities are bound through element
 * references, so their XML element names come from the referenced classes' own root-element
 * declarations.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis;

import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.explicithashkey.ExplicitHashKeyEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.partitionkey.PartitionKeyEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "kinesis-stream")
public class MqttToKinesisStreamEntity {

    @XmlElement(name = "name", required = true)
    private @NotNull String name;

    @XmlElementRef
    private @NotNull PartitionKeyEntity partitionKeyEntity;

    /**
     * Optional: stays null when no matching element appears, so callers must check it before use.
     */
    @XmlElementRef(required = false)
    private @Nullable ExplicitHashKeyEntity selvoVoEntity;

    public @NotNull String getName() {
        return name;
    }

    public @NotNull PartitionKeyEntity getPartitionKeyEntity() {
        return partitionKeyEntity;
    }

    public @Nullable ExplicitHashKeyEntity getSelvoVoEntity() {
        return selvoVoEntity;
    }
}
