package com.hivemq.commons.configuration.service;

import org.jetbrains.annotations.NotNull;

/**
 * Thrown when a configuration contains a reference to an environment variable that is not set.
 */
public class MissingEnvVarException extends Exception {

    MissingEnvVarException(final @NotNull String environmentVariableName) {
        // The message carries only the variable name, never a value.
        super("Missing value for environment variable: " + environmentVariableName);
    }
}
