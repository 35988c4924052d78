/*
 * Binds a <mapping> element to a list of MQTT topic strings plus a nested MqttPublishFieldsEntity.
 * Because the access type is NONE, only the two annotated fields are read. It is one of the two
 * subclasses a <processor> element can hold.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Represents the binary structure of an <mapping> entity in the kinesis-to-mqtt-configuration.xml
 *
 */
@XmlRootElement(name = "mapping")
@XmlAccessorType(XmlAccessType.NONE)
public class KinesisToMqttMappingEntity extends KinesisToMqttProcessingEntity {

    /**
     * Each <mqtt-topic> child inside the <mqtt-topics> wrapper adds one string, and the list
     * starts empty.
     */
    @XmlElementWrapper(name = "mqtt-topics", required = true)
    @XmlElement(name = "mqtt-topic")
    @NotNull
    private List<@NotNull String> mqttTopics = new ArrayList<>();

    /**
     * Matched by the <mqtt-publish-fields> root element name declared on MqttPublishFieldsEntity,
     * not by a name given here, and it has no default value.
     */
    @XmlElementRef
    @NotNull
    private MqttPublishFieldsEntity mqttPublishFields;

    public @NotNull List<@NotNull String> getMqttTopics() {
        return mqttTopics;
    }

    public @NotNull MqttPublishFieldsEntity getMqttPublishFields() {
        return mqttPublishFields;
    }
}
