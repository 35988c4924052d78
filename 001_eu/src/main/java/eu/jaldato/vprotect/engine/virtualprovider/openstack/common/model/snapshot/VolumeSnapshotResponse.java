/*
 * Wraps one snapshot record; a null snapshot gives null instead of a wrapper that holds null.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.snapshot;

import org.openstack4j.model.storage.block.VolumeSnapshot;

public record VolumeSnapshotResponse(VolumeSnapshotRecord snapshot) {

    public static VolumeSnapshotResponse of(VolumeSnapshot snapshot) {
        return snapshot == null ? null : new VolumeSnapshotResponse(VolumeSnapshotRecord.of(snapshot));
    }
}
