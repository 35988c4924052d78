package eu.jaldato.vprotect.engine.backupprovider.localmetadata.verification.infrastructure.exception;

/** The folder of a file-system destination belongs to another destination. */
public class LocalMetadataVerificationException extends Exception {
    public LocalMetadataVerificationException(String message) {
        super(message);
    }
}
