package eu.jaldato.vprotect.engine.api.enums;

/** Keys of the logging thread context that a worker thread sets. */
public enum ThreadContextKey {
    TASK
}
