/*
 * Binds one <user-property> element to a pair of name and value strings, listed under a mapping's
 * publish fields.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity.kinesis2mqtt;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;
import jakarta.xml.bind.annotation.XmlType;

import org.jetbrains.annotations.NotNull;

/**
 *  Entity that represents a user property to which the configuration is mapped.
 */
@XmlRootElement(name = "user-property")
@XmlType(propOrder={})
@XmlAccessorType(XmlAccessType.FIELD)
public class UserPropertyEntity {

    // Both fields are bound through field access and may appear in either order because of the
    // empty propOrder. Both also pass through the package's String adapter.
    @XmlElement(name = "name", required = true)
    @NotNull
    private String name;

    @XmlElement(name = "value", required = true)
    @NotNull
    private String value;

    public @NotNull String getName() {
        return name;
    }

    public @NotNull String getValue() {
        return value;
    }
}
