package eu.jaldato.vprotect.engine.api;

/** A call to the server failed: unreachable, refused or answered with an error status. */
public class APIErrorException extends RuntimeException {
    private final int status;

    public APIErrorException(int status, String message) {
        super(message);
        this.status = status;
    }

    public APIErrorException(int status, String message, Throwable cause) {
        super(message, cause);
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
