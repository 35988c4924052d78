package com.nortetix.shared;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Times a task and the steps marked in it. On stop, the steps are logged at the timer's level (FINE
 * unless given), or at INFO when the whole task took longer than the given number of milliseconds.
 * A detailed timer also logs each step when it is marked.
 */
public class DebugTimer implements AutoCloseable {
    private static final Logger log = Logger.getLogger(DebugTimer.class.getName());

    private final String message;
    private final boolean detailed;
    private final Level level;
    private final long start = System.nanoTime();
    private final List<String> marks = new ArrayList<>();
    private boolean stopped;

    public DebugTimer(String message) {
        this(message, false);
    }

    public DebugTimer(String message, boolean detailed) {
        this(message, detailed, Level.FINE);
    }

    public DebugTimer(String message, boolean detailed, Level level) {
        this.message = message;
        this.detailed = detailed;
        this.level = level;
    }

    public void markTime(String step) {
        String mark = (System.nanoTime() - start) / 1_000_000 + " ms: " + step;
        marks.add(mark);
        if (detailed) {
            log.log(level, message + ": " + mark);
        }
    }

    /** @return the milliseconds since the timer started */
    public long stop() {
        return stop(Long.MAX_VALUE);
    }

    /** @return the milliseconds since the timer started */
    public long stop(long logAboveMillis) {
        long millis = (System.nanoTime() - start) / 1_000_000;
        if (!stopped) {
            stopped = true;
            Level stopLevel = millis > logAboveMillis ? Level.INFO : level;
            if (log.isLoggable(stopLevel)) {
                log.log(stopLevel, message + " took " + millis + " ms" + (marks.isEmpty() ? "" : "; " + String.join("; ", marks)));
            }
        }
        return millis;
    }

    @Override
    public void close() {
        stop();
    }
}
