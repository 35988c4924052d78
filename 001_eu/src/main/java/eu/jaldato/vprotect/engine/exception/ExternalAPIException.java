package eu.jaldato.vprotect.engine.exception;

/** A call to an outside system (hypervisor manager, transfer endpoint) failed. */
public class ExternalAPIException extends RuntimeException {
    public ExternalAPIException(String message) {
        super(message);
    }

    public ExternalAPIException(Throwable cause, String message) {
        super(message, cause);
    }
}
