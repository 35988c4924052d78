/*
 * Mapping variant of the processing step. It binds a required kinesis-streams wrapper whose
 * kinesis-stream children become stream entities in document order.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "mapping")
public class MqttToKinesisMappingEntity extends MqttToKinesisProcessingEntity {

    /**
     * Starts as an empty list, so a wrapper with no children yields zero streams rather than null;
     * the getter hands out this same list.
     */
    @XmlElementWrapper(name = "kinesis-streams", required = true)
    @XmlElementRef(required = false)
    private @NotNull List<MqttToKinesisStreamEntity> streamEntities = new ArrayList<>();

    public @NotNull List<MqttToKinesisStreamEntity> getStreamEntities() {
        return streamEntities;
    }
}
