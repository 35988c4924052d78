/*
 * Reads the version property once, during class initialization, and splits it into major and minor
 * numbers. Every caller of instance() gets that one shared object. A read failure is rethrown
 * unchecked, so it surfaces as a class initialization error on first use.
 */
package com.amazon.athena.jdbc.support;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Properties;

/** The driver's version, read from the driver-version.properties resource. */
public final class DriverVersion {
    private static final DriverVersion INSTANCE = load();

    private final int majorVersion;
    private final int minorVersion;
    private final String fullVersion;

    private DriverVersion(String fullVersion) {
        this.fullVersion = fullVersion;
        // Splits on dots and hyphens, so "3.1-SNAPSHOT" gives parts 3, 1 and SNAPSHOT. Only the
        // first two parts are parsed, and a non-numeric leading part throws NumberFormatException.
        String[] parts = fullVersion.split("[.-]");
        this.majorVersion = Integer.parseInt(parts[0]);
        // A version with no separator, such as "3", gets minor version 0.
        this.minorVersion = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
    }

    public static DriverVersion instance() {
        return INSTANCE;
    }

    private static DriverVersion load() {
        try (InputStream in = DriverVersion.class.getResourceAsStream("driver-version.properties")) {
            Properties properties = new Properties();
            properties.load(in);
            return new DriverVersion(properties.getProperty("version"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int majorVersion() {
        return majorVersion;
    }

    public int minorVersion() {
        return minorVersion;
    }

    public String fullVersion() {
        return fullVersion;
    }
}
