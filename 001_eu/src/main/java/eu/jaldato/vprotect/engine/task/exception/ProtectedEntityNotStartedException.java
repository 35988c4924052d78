package eu.jaldato.vprotect.engine.task.exception;

/** A protected entity that was to be started is not running; the message is a format with its arguments. */
public class ProtectedEntityNotStartedException extends RuntimeException {
    public ProtectedEntityNotStartedException(String format, Object... args) {
        super(String.format(format, args));
    }
}
