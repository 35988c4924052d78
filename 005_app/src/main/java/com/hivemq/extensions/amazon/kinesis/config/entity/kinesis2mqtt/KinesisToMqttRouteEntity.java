/*
 * Binds one <kinesis-to-mqtt-route> element: an id, an enabled switch, the Kinesis streams, an
 * optional AWS credential profile id and region, and a processor. With field access, every
 * non-static field is bound. The empty propOrder lets the child elements appear in any order.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt;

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

/**
 * Represents the binary structure of an <kinesis-to-mqtt-route> entity in the kinesis-to-mqtt-configuration.xml file
 *
 */
@XmlRootElement(name = "kinesis-to-mqtt-route")
@XmlType(propOrder={})
@XmlAccessorType(XmlAccessType.FIELD)
public class KinesisToMqttRouteEntity {

    @XmlElement(name = "id", required = true)
    @NotNull
    private String id;

    // Starts as true, so a route without an <enabled> element counts as enabled, and isEnabled
    // unboxes this value.
    @XmlElement(name = "enabled")
    @NotNull
    private Boolean enabled = true;

    // Each <kinesis-stream> inside the <kinesis-streams> wrapper becomes one
    // KinesisToMqttStreamEntity, and the list starts empty.
    @XmlElementWrapper(name = "kinesis-streams", required = true)
    @XmlElement(name = "kinesis-stream")
    @NotNull
    private List<@NotNull KinesisToMqttStreamEntity> streamEntities = new ArrayList<>();

    // This field is null when its element is absent, and the same holds for region below.
    @XmlElement(name = "aws-credential-profile-id")
    @Nullable
    private String awsCredentialProfileId;

    @XmlElement(name = "region")
    @Nullable
    private String region;

    @XmlElementRef
    @NotNull
    private KinesisToMqttProcessorEntity processorEntity;

    public @NotNull String getId() {
        return id;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public @NotNull List<@NotNull KinesisToMqttStreamEntity> getStreamEntities() {
        return streamEntities;
    }

    public @Nullable String getAwsCredentialProfileId() {
        return awsCredentialProfileId;
    }

    public @Nullable String getRegion() {
        return region;
    }

    public @NotNull KinesisToMqttProcessorEntity getProcessorEntity() {
        return processorEntity;
    }
}
