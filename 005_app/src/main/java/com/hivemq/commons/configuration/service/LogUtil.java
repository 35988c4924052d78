/*
 * Prefixes messages with an optional name in the form "name: message"; a null prefix returns the
 * message unchanged.
 */
package com.hivemq.commons.configuration.service;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import static java.lang.String.format;

class LogUtil {

    static @NotNull String prependLogPrefix(
            final @NotNull String message,
            final @Nullable String prefix
    ) {
        if (prefix == null) {
            return message;
        }
        return format("%s: %s", prefix, message);
    }
}
