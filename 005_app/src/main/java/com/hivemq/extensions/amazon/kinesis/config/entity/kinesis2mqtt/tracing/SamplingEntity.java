/*
 * JAXB reads a sampling element into a single boolean, and equals and hashCode both depend on that
 * boolean alone.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt.tracing;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.jetbrains.annotations.Nullable;

/**
 * Whether the records of a stream are sampled for tracing; on unless switched off.
 */
@XmlRootElement(name = "sampling")
@XmlAccessorType(XmlAccessType.NONE)
public class SamplingEntity {

    /**
     * Starts true, so sampling stays on when the enabled element is missing; with access NONE,
     * only annotated fields such as this one are bound.
     */
    @XmlElement(name = "enabled")
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(final @Nullable Object o) {
        return o instanceof final SamplingEntity that && enabled == that.enabled;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(enabled);
    }
}
