package com.hivemq.extensions.amazon.kinesis.config.entity;

import jakarta.xml.bind.annotation.adapters.XmlAdapter;

import org.jetbrains.annotations.Nullable;

/**
 * Trims the surrounding whitespace of every string read from the configuration file.
 */
public class StringTrimXmlAdapter extends XmlAdapter<String, String> {

    @Override
    public @Nullable String unmarshal(final @Nullable String value) {
        return value == null ? null : value.trim();
    }

    @Override
    public @Nullable String marshal(final @Nullable String value) {
        return value;
    }
}
