/*
 * Wraps the internal option map and converts its string values into typed results on each call.
 * Nothing is cached, so every read looks the key up again. The int and duration readers trim the
 * value first. On a parse failure they log a warning that names the key and the default, then
 * return that default.
 */
package hak.config;

import com.google.common.collect.ImmutableMap;

import java.time.Duration;
import java.time.format.DateTimeParseException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Reads typed values from the internal options (key/value pairs of the configuration). A missing
 * key or a value that does not parse gives the default.
 */
public class ConfigReader {

    private static final @NotNull Logger LOG = LoggerFactory.getLogger(ConfigReader.class);

    private final @NotNull ImmutableMap<String, String> values;

    public ConfigReader(final @NotNull ImmutableMap<String, String> values) {
        this.values = values;
    }

    /**
     * Returns the raw, untrimmed value, or null when the key is absent; no default applies here.
     */
    public @Nullable String getString(final @NotNull String key) {
        return values.get(key);
    }

    public int getInt(final @NotNull String key, final int defaultValue) {
        final String value = values.get(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            // Example: " 7 " gives 7. "3000000000" overflows int, throws NumberFormatException and
            // yields the default.
            return Integer.parseInt(value.trim());
        } catch (final NumberFormatException e) {
            LOG.warn("{}: Internal option '{}' with value '{}' is not an integer, using the default '{}'.",
                    "HiveMQ Enterprise Extension for Amazon Kinesis", key, value, defaultValue);
            return defaultValue;
        }
    }

    /**
     * A duration is given in milliseconds or in ISO-8601 form, for example PT5S.
     */
    public @NotNull Duration getDuration(final @NotNull String key, final @NotNull Duration defaultValue) {
        final String value = values.get(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            // Plain digits are tried first as milliseconds, so "5000" gives five seconds.
            return Duration.ofMillis(Long.parseLong(value.trim()));
        } catch (final NumberFormatException ignored) {
        }
        try {
            // Example: "PT5S" parses to five seconds. "5s" fails both parses and yields the
            // default with one warning.
            return Duration.parse(value.trim());
        } catch (final DateTimeParseException e) {
            LOG.warn("{}: Internal option '{}' with value '{}' is not a duration, using the default '{}'.",
                    "HiveMQ Enterprise Extension for Amazon Kinesis", key, value, defaultValue);
            return defaultValue;
        }
    }
}
