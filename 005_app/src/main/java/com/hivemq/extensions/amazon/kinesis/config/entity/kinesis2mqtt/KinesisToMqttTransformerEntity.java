/*
 * Binds a <transformer> element, the alternative to <mapping> inside a <processor>. It holds an
 * implementation string plus optional custom settings, and only its annotated fields are bound.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt;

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
 * Represents the binary structure of an <transformer> entity in the kinesis-to-mqtt-configuration.xml
 *
 */
@XmlRootElement(name = "transformer")
@XmlAccessorType(XmlAccessType.NONE)
public class KinesisToMqttTransformerEntity extends KinesisToMqttProcessingEntity {

    /**
     * Like every String property in this package, this value passes through StringTrimXmlAdapter
     * when it is read.
     */
    @XmlElement(name = "implementation", required = true)
    @NotNull
    private String implementation;

    /**
     * The <custom-settings> wrapper is not marked required, and the list starts empty for a
     * transformer without settings.
     */
    @XmlElementWrapper(name = "custom-settings")
    @XmlElement(name = "custom-setting")
    @NotNull
    private List<@NotNull CustomSettingEntity> customSettingEntities = new ArrayList<>();

    public @NotNull String getImplementation() {
        return implementation;
    }

    public @NotNull List<@NotNull CustomSettingEntity> getCustomSettingEntities() {
        return customSettingEntities;
    }
}
