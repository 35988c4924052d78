package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.remove.usecase;

/** Wait for a Cinder snapshot to be gone: its id, the wait between checks in milliseconds and the number of retries. */
public record RemoveSnapshotCommand(String snapshotId, long waitPeriodMillis, long maxRetries) {

    public static RemoveSnapshotCommand of(String snapshotId, long waitPeriodMillis, long maxRetries) {
        return new RemoveSnapshotCommand(snapshotId, waitPeriodMillis, maxRetries);
    }
}
