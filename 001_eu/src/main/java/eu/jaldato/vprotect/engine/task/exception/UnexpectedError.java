package eu.jaldato.vprotect.engine.task.exception;

/** Something the task relies on is not there (e.g. a file the backup should hold); unchecked. */
public class UnexpectedError extends RuntimeException {
    public UnexpectedError(String message) {
        super(message);
    }
}
