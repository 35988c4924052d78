package com.nortetix.shared;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Exception helpers.
 */
public class ExceptionUtils {
    private static final Logger log = Logger.getLogger(ExceptionUtils.class.getName());

    /** Logs an exception that no code caught, with the thread it ended. */
    public static final Thread.UncaughtExceptionHandler defaultExceptionHandler =
            (thread, e) -> log.log(Level.SEVERE, "Uncaught exception in thread " + thread.getName(), e);

    /** The innermost cause of t (t itself if it has no cause). */
    public static Throwable getRootCause(Throwable t) {
        Throwable root = t;
        while (root.getCause() != null && root.getCause() != root) {
            root = root.getCause();
        }
        return root;
    }
}
