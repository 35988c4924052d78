/*
 * A Logback turbo filter that demotes noisy log events from Netty, the AWS SDK and the Kinesis
 * client library to trace level. decide passes over events it does not handle, asks shouldSuppress
 * whether the logger name, level and message match a known noise pattern, and if so logs the same
 * event at trace on the same logger and denies the original. Warnings and errors are demoted only
 * for specific logger and message pairs. Events above trace from io.netty loggers, and info or
 * debug events from the AWS SDK and Kinesis client loggers, are demoted in every case.
 */
package app.logging;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.turbo.TurboFilter;
import ch.qos.logback.core.spi.FilterReply;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.slf4j.Marker;

final class NettyNoiseFilter extends TurboFilter {

    static final @NotNull NettyNoiseFilter INSTANCE = new NettyNoiseFilter();

    private NettyNoiseFilter() {
    }

    @Override
    public @NotNull FilterReply decide(final @Nullable Marker marker,
                                       final @Nullable Logger logger,
                                       final @Nullable Level level,
                                       final @Nullable String format,
                                       final @Nullable Object @Nullable [] params,
                                       final @Nullable Throwable throwable) {
        // Logback also calls turbo filters with no format, params or throwable, for example from
        // isDebugEnabled, so such checks stay neutral.
        if (format == null && params == null && throwable == null) {
            return FilterReply.NEUTRAL;
        }
        // Trace events pass through untouched, which also keeps the trace copy logged below from
        // being filtered again and recursing.
        if (level == null || level.levelInt <= Level.TRACE_INT || logger == null ||
                !shouldSuppress(logger.getName(), level, format, params, throwable)) {
            return FilterReply.NEUTRAL;
        }
        // Re-log the suppressed event at trace level instead
        if (params != null && params.length > 0) {
            logger.trace(marker, format, params);
        } else {
            logger.trace(marker, format, throwable);
        }
        // DENY drops the original event once its trace copy has been logged.
        return FilterReply.DENY;
    }

    private static boolean shouldSuppress(
            final @Nullable String loggerName,
            final @NotNull Level level,
            final @Nullable String format,
            final @Nullable Object @Nullable [] params,
            final @Nullable Throwable throwable) {

        if (loggerName == null) {
            return false;
        }

        // Every Netty logger is demoted, whatever the level above trace.
        if (loggerName.startsWith("io.netty.")) {
            return true;
        }

        switch (level.levelInt) {
            case Level.WARN_INT:
                // Warnings: a cancelled-subscriber message from the async HTTP response handler,
                // and a repeated shutdown request from the Kinesis scheduler.
                if (loggerName.equals("software.amazon.awssdk.http.nio.netty.internal.ResponseHandler")) {
                    if (format != null && format.endsWith("Subscriber cancelled before all events were published")) {
                        return true;
                    }
                } else if (loggerName.equals("software.amazon.kinesis.coordinator.Scheduler") &&
                        "Shutdown requested a second time.".equals(format)) {
                    return true;
                }
                break;
            case Level.ERROR_INT:
                // Errors from the Kinesis scheduler while initializing the lease coordinator or
                // shutting down.
                if (loggerName.equals("software.amazon.kinesis.coordinator.Scheduler")) {
                    if ("Caught exception when initializing LeaseCoordinator".equals(format)) {
                        return true;
                    }
                    if (format != null && format.endsWith("Shutting down.")) {
                        return true;
                    }
                } else if (loggerName.equals("software.amazon.kinesis.retrieval.polling.PrefetchRecordsPublisher")) {
                    // The closed-cache error is recognised by the exception's message, which may
                    // come as the separate throwable or as the last parameter.
                    final var actual = extractThrowable(throwable, params);
                    if (actual != null &&
                            "Shutdown has been called on the cache, can't accept new requests.".equals(actual.getMessage())) {
                        return true;
                    }
                }
                break;
            // The remaining levels above trace, that is info and debug, are demoted for any AWS
            // SDK or Kinesis client logger.
            default:
                if (loggerName.startsWith("software.amazon.awssdk.") || loggerName.startsWith("software.amazon.kinesis.")) {
                    return true;
                }
        }

        return false;
    }

    /**
     * Prefers the explicit throwable; otherwise a last parameter that is a Throwable is taken as
     * the event's exception, matching SLF4J's convention.
     */
    private static @Nullable Throwable extractThrowable(final @Nullable Throwable throwable,
                                                        final @Nullable Object @Nullable [] params) {
        if (throwable != null) {
            return throwable;
        }
        if (params == null || params.length == 0) {
            return null;
        }
        final var last = params[params.length - 1];
        return last instanceof Throwable ? (Throwable) last : null;
    }
}
