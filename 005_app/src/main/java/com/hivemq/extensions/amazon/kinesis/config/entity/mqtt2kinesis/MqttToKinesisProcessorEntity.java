/*
 * Binds a route's processor element, which wraps one processing step; the getter returns a mapping
 * or a transformer entity depending on the child element found.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.jetbrains.annotations.NotNull;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "processor")
public class MqttToKinesisProcessorEntity {

    /**
     * The child element's name picks the subclass: mapping yields a mapping entity, transformer
     * yields a transformer entity.
     */
    @XmlElements({
            @XmlElement(name = "mapping", type = MqttToKinesisMappingEntity.class),
            @XmlElement(name = "transformer", type = MqttToKinesisTransformerEntity.class),
    })
    private @NotNull MqttToKinesisProcessingEntity processingEntity;

    public @NotNull MqttToKinesisProcessingEntity getProcessingEntity() {
        return processingEntity;
    }
}
