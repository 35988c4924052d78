/*
 * JAXB maps one aws-credential-profile element onto these fields directly; id is marked required,
 * while profile name and profile file may be absent and then stay null.
 */
package com.hivemq.extensions.amazon.kinesis.config.entity;

import jakarta.xml.bind.annotation.XmlAccessType;
import jakarta.xml.bind.annotation.XmlAccessorType;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An AWS credential profile that routes refer to by id.
 */
@XmlType(propOrder = {})
@XmlAccessorType(XmlAccessType.FIELD)
public class AwsCredentialProfileEntity {

    // Has no default value, so id is set only when the element is present in the file.
    @XmlElement(name = "id", required = true)
    private @NotNull String id;

    @XmlElement(name = "profile-name")
    private @Nullable String profileName;

    @XmlElement(name = "profile-file")
    private @Nullable String profileFile;

    public @NotNull String getId() {
        return id;
    }

    public @Nullable String getProfileName() {
        return profileName;
    }

    public @Nullable String getProfileFile() {
        return profileFile;
    }
}
