/*
 * A thread handler that only logs an uncaught exception at error level, with the thread name and
 * stack trace. It neither rethrows nor takes any other action.
 */
package app.backoff;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class UncaughtExceptionLogger implements Thread.UncaughtExceptionHandler {
    private static final @NotNull Logger log = LoggerFactory.getLogger(UncaughtExceptionLogger.class);

    @Override
    public void uncaughtException(@NotNull final Thread t, @NotNull final Throwable e) {
        // We only want to log it.
        log.error("{}: Uncaught exception in thread {}", "Example Kinesis Bridge", t.getName(), e);
    }
}
