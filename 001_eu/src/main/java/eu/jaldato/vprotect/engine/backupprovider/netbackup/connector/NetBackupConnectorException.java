package eu.jaldato.vprotect.engine.backupprovider.netbackup.connector;

/** NetBackup cannot be reached or used from this node. */
public class NetBackupConnectorException extends Exception {
    public NetBackupConnectorException(String message) {
        super(message);
    }
}
