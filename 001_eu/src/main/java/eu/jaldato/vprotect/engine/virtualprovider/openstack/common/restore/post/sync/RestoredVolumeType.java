package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.sync;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volumetype.VolumeTypeRecord;

import lombok.AllArgsConstructor;
import lombok.Getter;
import org.openstack4j.model.storage.block.VolumeType;

/** A Cinder volume type: a volume names it, the hypervisor storage of the type carries its id. */
@Getter
@AllArgsConstructor
public class RestoredVolumeType {
    private final String externalId;
    private final String name;

    public static RestoredVolumeType of(VolumeTypeRecord type) {
        return new RestoredVolumeType(type.externalId(), type.name());
    }

    public static RestoredVolumeType of(VolumeType type) {
        return new RestoredVolumeType(type.getId(), type.getName());
    }
}
