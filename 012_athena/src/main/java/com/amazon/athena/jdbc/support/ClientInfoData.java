/*
 * Holds the four values of one client info property, fixed in the constructor and returned
 * unchanged by the getters. Nothing checks them, so a null name or a negative maximum length is
 * stored as given.
 */
package com.amazon.athena.jdbc.support;

/** One row of DatabaseMetaData.getClientInfoProperties. */
public class ClientInfoData {
    private final String name;
    private final int maxLength;
    private final String defaultValue;
    private final String description;

    public ClientInfoData(String name, int maxLength, String defaultValue, String description) {
        this.name = name;
        this.maxLength = maxLength;
        this.defaultValue = defaultValue;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getDescription() {
        return description;
    }
}
