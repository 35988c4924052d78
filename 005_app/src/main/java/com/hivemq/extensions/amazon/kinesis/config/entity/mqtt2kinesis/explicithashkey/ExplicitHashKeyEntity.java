/*
 * Records how the explicit hash key is chosen, read by JAXB from an explicit-hash-key element that
 * holds either a random or a fixed child.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.explicithashkey;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlElements;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.jetbrains.annotations.NotNull;

/**
 * How the explicit hash key of each record is chosen: random or a fixed value.
 */
@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "explicit-hash-key")
public class ExplicitHashKeyEntity {

    /**
     * The child's element name picks the subclass: random yields RandomExplicitHashKeyTypeEntity
     * and fixed yields FixedExplicitHashKeyTypeEntity; with neither child present, type stays
     * null.
     */
    @XmlElements({
            @XmlElement(name = "random", type = RandomExplicitHashKeyTypeEntity.class),
            @XmlElement(name = "fixed", type = FixedExplicitHashKeyTypeEntity.class)})
    private @NotNull ExplicitHashKeyTypeEntity type;

    public @NotNull ExplicitHashKeyTypeEntity getType() {
        return type;
    }
}
