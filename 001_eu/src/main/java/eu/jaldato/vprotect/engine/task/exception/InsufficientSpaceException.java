package eu.jaldato.vprotect.engine.task.exception;

/** Not enough free space (staging area, storage) for the operation. */
public class InsufficientSpaceException extends Exception {
    public InsufficientSpaceException(String message) {
        super(message);
    }
}
