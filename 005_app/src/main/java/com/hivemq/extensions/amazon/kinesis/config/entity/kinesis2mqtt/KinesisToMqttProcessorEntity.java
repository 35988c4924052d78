/*
 * Binds a <processor> element, which holds a single processing step chosen by its child element
 * name.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.jetbrains.annotations.NotNull;

/**
 * Represents the binary structure of an <processor> entity in the kinesis-to-mqtt-configuration.xml file
 *
 */
@XmlRootElement(name = "processor")
@XmlAccessorType(XmlAccessType.NONE)
public class KinesisToMqttProcessorEntity {

    /**
     * The child element name picks the concrete class: <mapping> yields a
     * KinesisToMqttMappingEntity and <transformer> a KinesisToMqttTransformerEntity. The getter's
     * result must therefore be checked by type before subclass getters are used.
     */
    @XmlElements({
        @XmlElement(name="mapping", type=KinesisToMqttMappingEntity.class),
        @XmlElement(name="transformer", type=KinesisToMqttTransformerEntity.class)
    })
    @NotNull
    private KinesisToMqttProcessingEntity processingEntity;

    public @NotNull KinesisToMqttProcessingEntity getProcessingEntity() {
        return processingEntity;
    }

}
