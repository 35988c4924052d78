/*
 * Holds a bounded log of task failures that is guarded by the instance lock: each registered entry
 * is written as a warning and appended, and the oldest entries are dropped once the limit is
 * passed.
 */
package eu.jaldato.vprotect.engine.shared.registry;

import java.time.Instant;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** Keeps the latest task failures (up to 100) for diagnosis and logs each one. */
public class Diagnostics {
    private static final Logger log = LogManager.getLogger(Diagnostics.class);
    private static final int LIMIT = 100;

    private final Deque<Entry> entries = new ArrayDeque<>();

    public static Entry entry(String taskGuid, Throwable error, String message) {
        return new Entry(Instant.now(), taskGuid, error, message);
    }

    public synchronized void registerException(Entry entry) {
        log.warn("[{}] {}: {}", entry.taskGuid(), entry.message(), entry.error() == null ? "" : entry.error().toString());
        entries.addLast(entry);
        // With 100 entries held, the 101st add pushes out the earliest one, so the deque keeps at
        // most LIMIT entries after this loop.
        while (entries.size() > LIMIT) {
            entries.removeFirst();
        }
    }

    public synchronized List<Entry> entries() {
        // A copy is returned so callers can read it outside the lock while new failures arrive.
        return List.copyOf(entries);
    }

    public record Entry(Instant time, String taskGuid, Throwable error, String message) {
    }
}
