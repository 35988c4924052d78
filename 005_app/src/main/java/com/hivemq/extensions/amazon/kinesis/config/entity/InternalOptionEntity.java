/*
 * JAXB reads one internal-option element into a key and a value, both marked required.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import org.jetbrains.annotations.NotNull;

/**
 * A key/value pair of the internal options.
 */
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.FIELD)
public class InternalOptionEntity {

    // The defaults keep both fields non-null when an element is absent, matching the NotNull
    // getters.
    @XmlElement(name = "key", required = true)
    private @NotNull String key = "";

    @XmlElement(name = "value", required = true)
    private @NotNull String value = "";

    public @NotNull String getKey() {
        return key;
    }

    public @NotNull String getValue() {
        return value;
    }
}
