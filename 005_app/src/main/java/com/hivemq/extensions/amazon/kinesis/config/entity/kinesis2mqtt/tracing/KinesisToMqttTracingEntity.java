/*
 * Holds the Kinesis-to-MQTT tracing settings, which consist only of a sampling entity bound
 * through that class's own root element. Equality and hashing both depend only on that sampling
 * entity, so two tracing entities are equal exactly when their sampling settings are.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.tracing;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElementRef;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@XmlRootElement(name = "tracing")
@XmlAccessorType(XmlAccessType.NONE)
public class KinesisToMqttTracingEntity {

    /**
     * Created up front so the getter returns a default instance when the XML has no sampling
     * element.
     */
    @XmlElementRef
    private final @NotNull SamplingEntity samplingEntity = new SamplingEntity();

    public @NotNull SamplingEntity getSamplingEntity() {
        return samplingEntity;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        if (this == o) {
            return true;
        }
        // The exact-class check means a subclass instance never equals a plain tracing entity.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final KinesisToMqttTracingEntity that = (KinesisToMqttTracingEntity) o;
        return samplingEntity.equals(that.samplingEntity);
    }

    @Override
    public int hashCode() {
        return Objects.hash(samplingEntity);
    }
}
