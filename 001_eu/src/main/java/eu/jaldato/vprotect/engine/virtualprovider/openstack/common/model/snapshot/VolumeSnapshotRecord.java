/*
 * Copies one openstack4j Cinder volume snapshot into a plain record, keeping its status as the
 * enum constant's name.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.snapshot;

import java.util.Date;
import java.util.Map;

import org.openstack4j.model.storage.block.VolumeSnapshot;

public record VolumeSnapshotRecord(String externalId, String name, String description, String volumeExternalId,
                                   String status, int size, Date created, Map<String, String> metadata) {

    public static VolumeSnapshotRecord of(VolumeSnapshot s) {
        // A null snapshot gives null, and a snapshot without a status gets a null status rather
        // than failing on name().
        return s == null ? null : new VolumeSnapshotRecord(s.getId(), s.getName(), s.getDescription(), s.getVolumeId(),
                s.getStatus() == null ? null : s.getStatus().name(), s.getSize(), s.getCreated(), s.getMetaData());
    }
}
