/*
 * Binds the <fixed> explicit hash key element. JAXB reads the required <value> child, trimmed by
 * this package's String adapter, into the field that getValue returns. With NONE access, only
 * annotated members are bound.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.mqtt2kinesis.explicithashkey;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.jetbrains.annotations.NotNull;

@XmlAccessorType(XmlAccessType.NONE)
@XmlRootElement(name = "fixed")
public class FixedExplicitHashKeyTypeEntity extends ExplicitHashKeyTypeEntity {

    @XmlElement(name = "value", required = true)
    private @NotNull String value = "";

    public @NotNull String getValue() {
        return value;
    }
}
