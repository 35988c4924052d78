package eu.jaldato.vprotect.engine.exception;

/** The protected entity has no snapshot to assign. */
public class CannotFindLatestSnapshotException extends RuntimeException {
    public CannotFindLatestSnapshotException(String message) {
        super(message);
    }
}
