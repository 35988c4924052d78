package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.api.Builders;
import org.openstack4j.model.storage.block.Volume;
import org.openstack4j.model.storage.block.VolumeSnapshot;

/** Volumes made from volume snapshots, in the scope of the given API factory, removed through the volume manager. */
public class VolumeFromSnapshotManager {
    private static final Logger LOGGER = LogManager.getLogger();

    private final OpenStackApiFactory apiFactory;
    private final OpenStackVolumeManager volumeManager;

    public VolumeFromSnapshotManager(OpenStackApiFactory apiFactory, OpenStackVolumeManager volumeManager) {
        this.apiFactory = apiFactory;
        this.volumeManager = volumeManager;
    }

    /** A new volume from the snapshot, of the snapshot's size; returns once Cinder reports it available. */
    public Volume create(VolumeSnapshot snapshot) {
        Volume volume = apiFactory.createVolumeApi().create(Builders.volume()
                .name("snapshot-" + snapshot.getId())
                .snapshot(snapshot.getId())
                .size(snapshot.getSize())
                .build());
        LOGGER.info("Creating volume {} from snapshot {}", volume.getId(), snapshot.getId());
        volumeManager.waitUntilVolumeIsCreated(volume);
        return volume;
    }

    /** Detaches the volume where it is attached, removes it and waits until it is gone. */
    public void remove(Volume volume) {
        volumeManager.detachAndRemove(volume.getId());
        volumeManager.waitUntilVolumeIsRemoved(volume.getId());
    }
}
