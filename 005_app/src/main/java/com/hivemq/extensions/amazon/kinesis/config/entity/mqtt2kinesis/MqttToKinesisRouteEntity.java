/*
 * Binds one mqtt-to-kinesis-route element: an id, an enabled flag, the MQTT topic filters,
 * optional credential profile and region references, and the processor. Unlike its sibling
 * entities it uses field access, so every field is bound even without an annotation.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlElementWrapper;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@XmlRootElement(name = "mqtt-to-kinesis-route")
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.FIELD)
public class MqttToKinesisRouteEntity {

    @XmlElement(name = "id", required = true)
    private @NotNull String id;

    // Defaults to true, so a route without an enabled element is active.
    @XmlElement(name = "enabled")
    private @NotNull Boolean enabled = true;

    // Each mqtt-topic-filter inside the wrapper adds one string; the list starts empty rather than
    // null.
    @XmlElementWrapper(name = "mqtt-topic-filters", required = true)
    @XmlElement(name = "mqtt-topic-filter")
    private @NotNull List<String> mqttTopicFilters = new ArrayList<>();

    // This and region stay null when their elements are omitted.
    @XmlElement(name = "aws-credential-profile-id")
    private @Nullable String awsCredentialProfileId;

    @XmlElement(name = "region")
    private @Nullable String region;

    @XmlElementRef
    @NotNull
    private MqttToKinesisProcessorEntity mqttToKinesisProcessorEntity;

    public @NotNull String getId() {
        return id;
    }

    public @NotNull Boolean isEnabled() {
        return enabled;
    }

    public @NotNull List<String> getMqttTopicFilters() {
        return mqttTopicFilters;
    }


    public @NotNull MqttToKinesisProcessorEntity getMqttToKinesisProcessorEntity() {
        return mqttToKinesisProcessorEntity;
    }

    public @Nullable String getAwsCredentialProfileId() {
        return awsCredentialProfileId;
    }

    public @Nullable String getRegion() {
        return region;
    }
}
