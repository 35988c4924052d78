package eu.jaldato.vprotect.engine.exception;

/** A call to an outside system (hypervisor manager, transfer endpoint) failed. */
public class ExternalAPIException extends RuntimeException {
    /** The outside system's status code; null when the failure had none. */
    private Integer code;

    public ExternalAPIException(String message) {
        super(message);
    }

    public ExternalAPIException(Throwable cause) {
        super(cause);
    }

    public ExternalAPIException(Throwable cause, String message) {
        super(message, cause);
    }

    public ExternalAPIException(String message, int code) {
        super(message);
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }
}
