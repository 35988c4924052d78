package com.amazon.athena.logging;

import java.io.IOException;
import java.nio.file.Path;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.event.Level;

/**
 * The driver's logger: passes messages to SLF4J (whatever binding the host application has) and,
 * while a connection has started file logging, to the file appender as well.
 */
public final class AthenaLogger {
    private final Logger logger;
    private final String name;

    private AthenaLogger(Class<?> type) {
        this.logger = LoggerFactory.getLogger(type);
        this.name = type.getSimpleName();
    }

    public static AthenaLogger of(Class<?> type) {
        return new AthenaLogger(type);
    }

    /** A new file appender, started by the connection that asked for file logging. */
    public static AthenaFileAppender createAppender() {
        return new AthenaFileAppender();
    }

    public Logger wrappedLogger() {
        return logger;
    }

    public void trace(String format, Object... arguments) {
        logger.trace(format, arguments);
        AthenaFileAppender.append(Level.TRACE, name, format, arguments);
    }

    public void debug(String format, Object... arguments) {
        logger.debug(format, arguments);
        AthenaFileAppender.append(Level.DEBUG, name, format, arguments);
    }

    public void info(String format, Object... arguments) {
        logger.info(format, arguments);
        AthenaFileAppender.append(Level.INFO, name, format, arguments);
    }

    public void warn(String format, Object... arguments) {
        logger.warn(format, arguments);
        AthenaFileAppender.append(Level.WARN, name, format, arguments);
    }
}
