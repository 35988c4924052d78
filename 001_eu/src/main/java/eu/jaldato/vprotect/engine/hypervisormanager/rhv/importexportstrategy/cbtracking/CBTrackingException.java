/*
 * Unchecked exception that can carry a message, a cause, or both, so callers need not declare it.
 */
package eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.cbtracking;

/** A changed-block-tracking backup or restore failed. */
public class CBTrackingException extends RuntimeException {
    public CBTrackingException(String message) {
        super(message);
    }

    public CBTrackingException(Throwable cause) {
        super(cause);
    }

    /**
     * The cause comes first here, but the superclass still receives the message first, then the
     * cause.
     */
    public CBTrackingException(Throwable cause, String message) {
        super(message, cause);
    }
}
