package com.nortetix.shared;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Times a task and the steps marked in it. On stop, the steps are logged at FINE, or at INFO when the
 * whole task took longer than the given number of milliseconds.
 */
public class DebugTimer implements AutoCloseable {
    private static final Logger log = Logger.getLogger(DebugTimer.class.getName());

    private final String message;
    private final long start = System.nanoTime();
    private final List<String> marks = new ArrayList<>();
    private boolean stopped;

    public DebugTimer(String message) {
        this.message = message;
    }

    public void markTime(String step) {
        marks.add((System.nanoTime() - start) / 1_000_000 + " ms: " + step);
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
            Level level = millis > logAboveMillis ? Level.INFO : Level.FINE;
            if (log.isLoggable(level)) {
                log.log(level, message + " took " + millis + " ms" + (marks.isEmpty() ? "" : "; " + String.join("; ", marks)));
            }
        }
        return millis;
    }

    @Override
    public void close() {
        stop();
    }
}
