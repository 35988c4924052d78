/*
 * Unchecked exception that carries a NetBackupErrorCode. The message is the code's description,
 * followed by ": " and the detail when one is given.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.exception;

import lombok.Getter;

/** A NetBackup command-line operation failed. */
@Getter
public class NetBackupException extends RuntimeException {
    private final NetBackupErrorCode errorCode;

    public NetBackupException(NetBackupErrorCode errorCode) {
        super(errorCode.getDescription());
        this.errorCode = errorCode;
    }

    public NetBackupException(NetBackupErrorCode errorCode, String message) {
        // For example, COMMAND_FAILED with "exit 1" gives "NetBackup command failed: exit 1".
        super(errorCode.getDescription() + ": " + message);
        this.errorCode = errorCode;
    }
}
