package eu.jaldato.vprotect.engine.exception;

/** Something the task needs is not there. */
public class NotFoundException extends RuntimeException {
    public NotFoundException(String message) {
        super(message);
    }
}
