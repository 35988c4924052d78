package com.hivemq.commons.configuration.service;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.VisibleForTesting;

class EnvironmentVariables {

    /**
     * Matches e.g. "${ENV:HOME}" with group 1 "HOME"; the lazy group stops at the first closing
     * brace.
     */
    public static final @NotNull String DEFAULT_ENV_VAR_REPLACEMENT_PATTERN = "\\$\\{ENV:(.*?)}";

    private final @NotNull Pattern envVarReplacementPattern;

    EnvironmentVariables(final @NotNull Pattern envVarReplacementPattern) {
        this.envVarReplacementPattern = envVarReplacementPattern;
    }

    /**
     * Replaces environment variables referenced by {@link #envVarReplacementPattern} with their values.
     * If the referenced environment variable is not set, an {@link MissingEnvVarException} is thrown.
     * <p>
     * System properties take precedence over environment variables.
     *
     * @param configurationString the configuration with environment variables
     * @return the configuration with the replaced environment variables
     * @throws MissingEnvVarException if a referenced environment variable is not set
     */
    @NotNull String replace(@NotNull final String configurationString) throws MissingEnvVarException {
        // use a builder since the string could be large
        final StringBuilder stringBuilder = new StringBuilder();
        final Matcher matcher = envVarReplacementPattern.matcher(configurationString);
        // loop over all matches of the pattern
        while (matcher.find()) {
            // Group 1 is always present, as build() rejects patterns without a capturing group.
            final String envVarName = matcher.group(1);

            // Values are inserted as is and not scanned again, so a value holding "${ENV:X}" stays
            // literal.
            final String value = getValue(envVarName);
            // Set but empty values are accepted; only an unset name fails the whole replacement.
            if (value == null) {
                // fail on missing environment variables
                throw new MissingEnvVarException(envVarName);
            }

            // register a replacement string
            matcher.appendReplacement(stringBuilder, escapeReplacement(value));
        }
        // add the remainder
        matcher.appendTail(stringBuilder);
        // re-write the configuration string
        return stringBuilder.toString();
    }

    @VisibleForTesting
    @Nullable String getValue(final @NotNull String envVarName) {
        // look up java system properties first
        final String property = System.getProperty(envVarName);
        if (property != null) {
            return property;
        }

        return System.getenv(envVarName);
    }

    /**
     * Escapes all dollars signs and backslashes of a string to be used as a replacement string.
     *
     * @param replacement the string to escape
     * @return escaped replacement string
     */
    private static @NotNull String escapeReplacement(final @NotNull String replacement) {
        // Backslashes must be escaped first; otherwise the backslashes added for "$" would be
        // doubled again.
        return replacement.replace("\\", "\\\\").replace("$", "\\$");
    }
}
