package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume;

import org.openstack4j.model.storage.block.Volume;

/** A Cinder volume as the restore and export steps read it. */
public record VolumeResponse(VolumeRecord volume) {

    public static VolumeResponse of(Volume volume) {
        return volume == null ? null : new VolumeResponse(VolumeRecord.of(volume));
    }

    public String getExternalId() {
        return volume.externalId();
    }

    public String getStatus() {
        return volume.status() == null ? null : volume.status().name();
    }
}
