/*
 * Logs, at error level through SLF4J, any throwable that ends a thread, with the thread's name and
 * an optional application-name prefix; the batch aggregator installs it on its worker thread.
 */
package com.hivemq.commons.batching;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A class to log uncaught exceptions.
 */
public final class UncaughtExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final @NotNull Logger log = LoggerFactory.getLogger(UncaughtExceptionHandler.class);

    private final @Nullable String applicationName;

    public UncaughtExceptionHandler(final @Nullable String applicationName) {
        this.applicationName = applicationName;
    }

    @Override
    public void uncaughtException(final @NotNull Thread t, final @NotNull Throwable e) {
        // A null name drops the prefix; the throwable is passed last without a placeholder, so
        // SLF4J logs its stack trace.
        if (applicationName == null) {
            log.error("Uncaught exception in thread {}", t.getName(), e);
        } else {
            log.error("{}: Uncaught exception in thread {}", applicationName, t.getName(), e);
        }
    }
}
