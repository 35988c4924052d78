package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;

/** Volumes made from volume snapshots, in the scope of the given API factory, removed through the volume manager. */
public class VolumeFromSnapshotManager {
    private final OpenStackApiFactory apiFactory;
    private final OpenStackVolumeManager volumeManager;

    public VolumeFromSnapshotManager(OpenStackApiFactory apiFactory, OpenStackVolumeManager volumeManager) {
        this.apiFactory = apiFactory;
        this.volumeManager = volumeManager;
    }
}
