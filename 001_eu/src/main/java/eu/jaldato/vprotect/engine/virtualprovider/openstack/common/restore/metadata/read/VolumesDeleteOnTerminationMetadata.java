package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.read;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VolumeAttachedResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model.InstanceMetadata;

import java.util.HashMap;
import java.util.Map;

/** The backed-up server's delete-on-termination flag of each attached volume, by volume id. */
public class VolumesDeleteOnTerminationMetadata {
    private final Map<String, Boolean> deleteOnTerminationByVolumeId;

    private VolumesDeleteOnTerminationMetadata(Map<String, Boolean> deleteOnTerminationByVolumeId) {
        this.deleteOnTerminationByVolumeId = deleteOnTerminationByVolumeId;
    }

    /** A metadata file without volume flags (backed up with the toggle off) gives no flags. */
    public static VolumesDeleteOnTerminationMetadata from(InstanceMetadata metadata) {
        Map<String, Boolean> flags = new HashMap<>();
        if (metadata.getVolumesMetadata() != null && metadata.getVolumesMetadata().getVolumes() != null) {
            for (VolumeAttachedResponse volume : metadata.getVolumesMetadata().getVolumes()) {
                flags.put(volume.getExternalId(), volume.getDeleteOnTermination());
            }
        }
        return new VolumesDeleteOnTerminationMetadata(flags);
    }

    /** False for a volume without a flag. */
    public boolean getDeleteOnTerminationFlag(String volumeUuid) {
        return Boolean.TRUE.equals(deleteOnTerminationByVolumeId.get(volumeUuid));
    }
}
