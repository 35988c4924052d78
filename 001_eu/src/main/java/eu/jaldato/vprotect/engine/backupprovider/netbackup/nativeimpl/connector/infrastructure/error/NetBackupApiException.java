package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.infrastructure.error;

/** An XBSA call or the data around it failed. */
public class NetBackupApiException extends RuntimeException {
    public NetBackupApiException(String message) {
        super(message);
    }

    public NetBackupApiException(String message, Throwable cause) {
        super(message, cause);
    }
}
