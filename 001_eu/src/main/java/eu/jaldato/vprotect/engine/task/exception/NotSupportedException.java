package eu.jaldato.vprotect.engine.task.exception;

/** The operation is not supported for this source or target. */
public class NotSupportedException extends Exception {
    public NotSupportedException(String message) {
        super(message);
    }
}
