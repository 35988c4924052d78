package com.nortetix.shared;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Runs a task up to a number of times, waiting between attempts, while it fails with the given exception class.
 * Subclasses may override {@link #shouldRetry(Exception)} to stop early on some failures.
 */
public class Retry {
    private static final Logger log = Logger.getLogger(Retry.class.getName());

    /** One attempt of the task. */
    @FunctionalInterface
    public interface Task<T> {
        T attempt(int whichAttempt, int maxAttempts) throws Exception;
    }

    private final String description;

    public Retry() {
        this("task");
    }

    public Retry(String description) {
        this.description = description;
    }

    /**
     * Called after a failed attempt that may be retried; throws to stop retrying (the default retries).
     */
    protected void shouldRetry(Exception e) throws Exception {
    }

    /**
     * @param maxAttempts how often to try at most
     * @param delayMillis the wait between attempts
     * @param exceptionClass failures of this class are retried; any other failure ends at once
     * @return what the first successful attempt returned
     * @throws E the last failure when no attempt succeeded
     */
    public <T, E extends Exception> T doTask(int maxAttempts, long delayMillis, Class<E> exceptionClass, Task<T> task) throws E {
        for (int attempt = 1; ; attempt++) {
            try {
                return task.attempt(attempt, maxAttempts);
            } catch (Exception e) {
                if (!exceptionClass.isInstance(e)) {
                    throw rethrow(e);
                }
                if (attempt >= maxAttempts) {
                    throw exceptionClass.cast(e);
                }
                try {
                    shouldRetry(e);
                } catch (Exception stop) {
                    if (exceptionClass.isInstance(stop)) {
                        throw exceptionClass.cast(stop);
                    }
                    throw rethrow(stop);
                }
                log.log(Level.INFO, "Attempt " + attempt + " of " + maxAttempts + " to " + description + " failed, trying again: " + e);
                try {
                    Thread.sleep(delayMillis);
                } catch (InterruptedException ie) {
                    Thread.currentThread().interrupt();
                    throw exceptionClass.cast(e);
                }
            }
        }
    }

    private static RuntimeException rethrow(Exception e) {
        return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
    }
}
