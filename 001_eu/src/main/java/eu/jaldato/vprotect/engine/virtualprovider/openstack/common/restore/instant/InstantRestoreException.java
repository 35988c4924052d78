package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.instant;

/** An instant restore could not create the restored server; what it created is removed. */
public class InstantRestoreException extends RuntimeException {
    public InstantRestoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
