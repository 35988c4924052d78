package eu.jaldato.vprotect.engine.exception;

/** The task was cancelled or failed on the server while it ran here. */
public class TaskStateChangeException extends RuntimeException {
    public TaskStateChangeException(String message) {
        super(message);
    }
}
