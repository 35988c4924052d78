package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.volume.deploy;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.ImportFile;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A Cinder volume created for an import file. A missing volume gives null. */
@Getter
@AllArgsConstructor
public class CreatedVolume {
    private final String externalId;
    private final String name;
    private final String imageRef;

    public static CreatedVolume of(VolumeResponse volume, ImportFile importFile) {
        return volume == null ? null : of(volume.volume(), importFile);
    }

    /** The name falls back to the import file's target name when the volume has none. */
    public static CreatedVolume of(VolumeRecord volume, ImportFile importFile) {
        if (volume == null) {
            return null;
        }
        return new CreatedVolume(volume.externalId(), volume.name() != null ? volume.name() : importFile.getTargetName(), volume.imageRef());
    }

    public String getVolumeExternalId() {
        return externalId;
    }
}
