package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackDiskAttachmentException;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.model.storage.block.Volume;
import org.openstack4j.model.storage.block.VolumeSnapshot;

/** Reads a Cinder snapshot's status, in the factory's current scope: whether it may be removed and whether its creation has ended. */
public class OpenStackSnapshotStatusHandler {
    private static final Logger LOGGER = LogManager.getLogger();

    private final OpenStackApiFactory apiFactory;

    public OpenStackSnapshotStatusHandler(OpenStackApiFactory apiFactory) {
        this.apiFactory = apiFactory;
    }

    public boolean isReadyForRemove(String snapshotId) {
        Volume.Status status = status(snapshotId);
        return status == Volume.Status.AVAILABLE || status == Volume.Status.ERROR;
    }

    /** True once the snapshot is available; a snapshot that went to error fails. */
    public boolean handleWaitingForSnapshotByStatus(String snapshotId) {
        Volume.Status status = status(snapshotId);
        if (status == Volume.Status.ERROR) {
            throw new OpenStackDiskAttachmentException("Creation of snapshot failed: " + snapshotId);
        }
        LOGGER.debug("Snapshot {} is in status: {}", snapshotId, status);
        return status == Volume.Status.AVAILABLE;
    }

    private Volume.Status status(String snapshotId) {
        VolumeSnapshot snapshot = apiFactory.createSnapshotApi().fetch(snapshotId);
        return snapshot == null ? null : snapshot.getStatus();
    }
}
