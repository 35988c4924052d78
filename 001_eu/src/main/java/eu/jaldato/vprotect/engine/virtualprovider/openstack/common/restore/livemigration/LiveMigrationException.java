package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.livemigration;

/** Live migration of a restored server's volumes failed. */
public class LiveMigrationException extends RuntimeException {
    public LiveMigrationException(String message) {
        super(message);
    }
}
