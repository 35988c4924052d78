/*
 * Binds one name/value pair of a transformer's custom settings. FIELD access binds both fields
 * directly, and the empty propOrder lets the two children appear in either order.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.transformer;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import org.jetbrains.annotations.NotNull;

/**
 * A custom setting handed to a transformer.
 */
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.FIELD)
public class CustomSettingEntity {

    // Both children are required, and this package's adapter trims their text.
    @XmlElement(name = "name", required = true)
    private @NotNull String name;

    @XmlElement(name = "value", required = true)
    private @NotNull String value;

    public @NotNull String getName() {
        return name;
    }

    public @NotNull String getValue() {
        return value;
    }
}
