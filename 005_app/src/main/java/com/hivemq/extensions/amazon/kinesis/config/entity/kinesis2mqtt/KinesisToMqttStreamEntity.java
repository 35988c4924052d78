/*
 * Binds a <kinesis-stream> element: the stream name, a consumer application name, a retrieval mode
 * and tracing settings. Only annotated fields are bound, and the two nested entities are matched
 * through their own root element names. equals and hashCode use the same four fields, so instances
 * give consistent results as set members or map keys.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt;

import com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.retrievalmode.ConsumerRetrievalModeEntity;
import com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.tracing.KinesisToMqttTracingEntity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents the binary structure of an <kinesis-stream> entity in the kinesis-to-mqtt-configuration.xml file
 *
 */
@XmlRootElement(name = "kinesis-stream")
@XmlAccessorType(XmlAccessType.NONE)
public class KinesisToMqttStreamEntity {

    @XmlElement(name = "name")
    @NotNull
    private String name;

    @XmlElement(name = "consumer-application-name")
    @NotNull
    private String consumerApplicationName;

    @XmlElementRef
    @NotNull
    private ConsumerRetrievalModeEntity consumerRetrievalModeEntity;

    /**
     * This element is optional. When it is missing, the default-constructed tracing entity stays
     * in place, so getTracingEntity does not return null.
     */
    @XmlElementRef(required = false)
    @NotNull
    private KinesisToMqttTracingEntity tracingEntity = new KinesisToMqttTracingEntity();

    public @NotNull String getName() {
        return name;
    }

    public @NotNull String getConsumerApplicationName() {
        return consumerApplicationName;
    }

    public @NotNull ConsumerRetrievalModeEntity getConsumerRetrievalModeEntity() {
        return consumerRetrievalModeEntity;
    }

    public @NotNull KinesisToMqttTracingEntity getTracingEntity() {
        return tracingEntity;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        // Comparing classes instead of using instanceof means an instance of a subclass never
        // equals a KinesisToMqttStreamEntity.
        if (o == null || getClass() != o.getClass()) return false;

        KinesisToMqttStreamEntity that = (KinesisToMqttStreamEntity) o;

        // The fields of this instance are dereferenced without null checks, so all four must be
        // set before equals is called.
        if(!name.equals(that.name)){
            return false;
        }
        if(!consumerApplicationName.equals(that.consumerApplicationName)){
            return false;
        }
        if(!consumerRetrievalModeEntity.equals(that.consumerRetrievalModeEntity)){
            return false;
        }
        if(!tracingEntity.equals(that.tracingEntity)){
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Objects.hash combines the same four fields that equals compares, so equal instances
        // always get equal hash codes.
        return Objects.hash(name, consumerApplicationName, consumerRetrievalModeEntity, tracingEntity);
    }
}
