/*
 * Transformer variant of the processing step. It names an implementation and carries its custom
 * settings, each bound from a custom-setting element inside an optional custom-settings wrapper.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis;

import com.hivemq.extensions.amazon.kinesis.config.entity.transformer.CustomSettingEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Nested in a processor, the element name comes from the processor's transformer entry, not from
 * this root name.
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "mapping")
public class MqttToKinesisTransformerEntity extends MqttToKinesisProcessingEntity {

    @XmlElement(name = "implementation", required = true)
    private @NotNull String implementation;

    /**
     * Initialized empty, so an absent wrapper leaves an empty list rather than null.
     */
    @XmlElementWrapper(name = "custom-settings")
    @XmlElement(name = "custom-setting")
    private @NotNull List<CustomSettingEntity> customSettingEntities = new ArrayList<>();

    public @NotNull String getImplementation() {
        return implementation;
    }

    public @NotNull List<CustomSettingEntity> getCustomSettingEntities() {
        return customSettingEntities;
    }
}
