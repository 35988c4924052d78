/*
 * Root of the JAXB binding for the kinesis-extension document. Each of its four lists gathers the
 * repeated child elements found under one wrapper element, in document order. The empty propOrder
 * leaves the order of child elements free, and field access lets JAXB fill the private lists
 * directly.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity;

import com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.KinesisToMqttRouteEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.MqttToKinesisRouteEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Root element of the extension's config.xml.
 */
@XmlRootElement(name = "kinesis-extension")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.FIELD)
public class KinesisExtensionEntity {

    // Starts as an empty list, so a file without aws-credential-profiles yields an empty list
    // rather than null; the other three lists follow the same rule.
    @XmlElementWrapper(name = "aws-credential-profiles")
    @XmlElement(name = "aws-credential-profile")
    private @NotNull List<AwsCredentialProfileEntity> awsCredentialProfileEntities = new ArrayList<>();

    @XmlElementWrapper(name = "mqtt-to-kinesis-routes")
    @XmlElement(name = "mqtt-to-kinesis-route")
    private @NotNull List<MqttToKinesisRouteEntity> mqttToKinesisRouteEntities = new ArrayList<>();

    @XmlElementWrapper(name = "kinesis-to-mqtt-routes")
    @XmlElement(name = "kinesis-to-mqtt-route")
    private @NotNull List<KinesisToMqttRouteEntity> kinesisToMqttRouteEntities = new ArrayList<>();

    // Each internal-option child becomes one InternalOptionEntity holding a key and a value.
    @XmlElementWrapper(name = "internal-options")
    @XmlElement(name = "internal-option")
    private @NotNull List<InternalOptionEntity> internalOptionEntities = new ArrayList<>();

    // Returns the live field rather than a copy, so any change a caller makes to the list shows up
    // in this entity.
    public @NotNull List<AwsCredentialProfileEntity> getAwsCredentialProfileEntities() {
        return awsCredentialProfileEntities;
    }

    public @NotNull List<MqttToKinesisRouteEntity> getMqttToKinesisRouteEntities() {
        return mqttToKinesisRouteEntities;
    }

    public @NotNull List<KinesisToMqttRouteEntity> getKinesisToMqttRouteEntities() {
        return kinesisToMqttRouteEntities;
    }

    public @NotNull List<InternalOptionEntity> getInternalOptionEntities() {
        return internalOptionEntities;
    }
}
