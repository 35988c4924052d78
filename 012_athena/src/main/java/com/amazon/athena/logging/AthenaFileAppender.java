package com.amazon.athena.logging;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.time.Instant;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.slf4j.event.Level;
import org.slf4j.helpers.FormattingTuple;
import org.slf4j.helpers.MessageFormatter;

/**
 * Writes the driver's log messages at or above a level to a file in the log path (LogPath and
 * LogLevel connection parameters), until closed.
 */
public final class AthenaFileAppender implements AutoCloseable {
    private static final Set<AthenaFileAppender> ACTIVE = new CopyOnWriteArraySet<>();

    private Level level;
    private PrintWriter out;

    AthenaFileAppender() {
    }

    /**
     * Starts writing to athena-jdbc.log in the given directory (or to the given file if the path
     * is not a directory).
     */
    public void start(Path logPath, Level level) throws IOException {
        Path file = Files.isDirectory(logPath) ? logPath.resolve("athena-jdbc.log") : logPath;
        if (file.getParent() != null) {
            Files.createDirectories(file.getParent());
        }
        Writer writer = Files.newBufferedWriter(file, StandardCharsets.UTF_8, StandardOpenOption.CREATE,
                StandardOpenOption.APPEND);
        this.out = new PrintWriter(writer, true);
        this.level = level;
        ACTIVE.add(this);
    }

    static void append(Level level, String logger, String format, Object[] arguments) {
        if (ACTIVE.isEmpty()) {
            return;
        }
        FormattingTuple message = MessageFormatter.arrayFormat(format, arguments);
        for (AthenaFileAppender appender : ACTIVE) {
            appender.write(level, logger, message);
        }
    }

    private synchronized void write(Level messageLevel, String logger, FormattingTuple message) {
        // Level.toInt grows with severity: TRACE 0 ... ERROR 40.
        if (out == null || messageLevel.toInt() < level.toInt()) {
            return;
        }
        out.printf("%s %-5s %s - %s%n", Instant.now(), messageLevel, logger, message.getMessage());
        if (message.getThrowable() != null) {
            message.getThrowable().printStackTrace(out);
        }
    }

    @Override
    public synchronized void close() {
        ACTIVE.remove(this);
        if (out != null) {
            out.close();
            out = null;
        }
    }
}
