/*
 * Binds <mqtt-publish-fields>, the publish options of a mapping: retain flag, payload format
 * indicator, message expiry, response topic, correlation data, content type, QoS and user
 * properties. Field access binds every field, and the empty propOrder lets the children come in
 * any order. Absent elements leave the initializer values in place.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Entity that represents the processing configuration of an MQTT Publish message.
 */
@XmlRootElement(name = "mqtt-publish-fields")
@XmlType(propOrder={})
@XmlAccessorType(XmlAccessType.FIELD)
public class MqttPublishFieldsEntity {

    // Because this is a primitive, an absent <retained-flag> gives false.
    @XmlElement(name = "retained-flag")
    private boolean retained = false;

    // Kept as text rather than a number or enum. Every field marked nullable in this class is null
    // when its element is absent.
    @XmlElement(name = "payload-format-indicator")
    @Nullable
    private String payloadFormatIndicator;

    @XmlElement(name = "message-expiry-interval")
    @Nullable
    private Long messageExpiryInterval;

    @XmlElement(name = "response-topic")
    @Nullable
    private String responseTopic;

    @XmlElement(name = "correlation-data")
    @Nullable
    private String correlationData;

    @XmlElement(name = "content-type")
    @Nullable
    private String contentType;

    // Holds 1 when <qos> is absent, and this class does not check the range of the value.
    @XmlElement(name = "qos")
    @NotNull
    private Integer qos = 1;

    // Each <user-property> inside the <user-properties> wrapper is read as one name and value
    // pair, and the list starts empty.
    @XmlElementWrapper(name = "user-properties")
    @XmlElement(name = "user-property")
    @NotNull
    private List<@NotNull UserPropertyEntity> userProperties = new ArrayList<>();

    public boolean isRetained() {
        return retained;
    }

    public @Nullable String getPayloadFormatIndicator() {
        return payloadFormatIndicator;
    }

    public @Nullable Long getMessageExpiryInterval() {
        return messageExpiryInterval;
    }

    public @Nullable String getResponseTopic() {
        return responseTopic;
    }

    public @Nullable String getCorrelationData() {
        return correlationData;
    }

    public @NotNull List<@NotNull UserPropertyEntity> getUserProperties() {
        return userProperties;
    }

    public @NotNull Integer getQos() {
        return qos;
    }

    public @Nullable String getContentType() {
        return contentType;
    }
}
