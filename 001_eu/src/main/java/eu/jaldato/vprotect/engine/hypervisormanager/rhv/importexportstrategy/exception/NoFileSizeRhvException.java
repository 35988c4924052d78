package eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy.exception;

/** An image-transfer endpoint did not tell the image's size. */
public class NoFileSizeRhvException extends RuntimeException {
    public NoFileSizeRhvException(String message) {
        super(message);
    }

    public NoFileSizeRhvException(String message, Throwable cause) {
        super(message, cause);
    }
}
