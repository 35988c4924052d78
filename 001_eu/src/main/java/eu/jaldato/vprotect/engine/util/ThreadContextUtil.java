package eu.jaldato.vprotect.engine.util;

import eu.jaldato.vprotect.engine.api.enums.ThreadContextKey;

import org.apache.logging.log4j.ThreadContext;

/** Puts values into the log4j thread context of the current thread, so its log lines carry them. */
public final class ThreadContextUtil {
    private ThreadContextUtil() {
    }

    public static void push(ThreadContextKey key, String value) {
        ThreadContext.put(key.name(), value);
    }
}
