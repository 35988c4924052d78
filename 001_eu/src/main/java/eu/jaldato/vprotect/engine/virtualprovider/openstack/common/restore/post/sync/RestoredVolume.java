package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.post.sync;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import org.openstack4j.model.storage.block.Volume;

/** A volume of the restored server and the image it was made from; equal by the volume's id. */
@Getter
@EqualsAndHashCode(of = "externalId")
class RestoredVolume {
    private final String externalId;
    private final String imgRef;
    private final Volume volume;

    /** Null stays null. */
    static RestoredVolume of(Volume volume) {
        return volume == null ? null : new RestoredVolume(volume.getId(), volume.getImageRef(), volume);
    }

    private RestoredVolume(String externalId, String imgRef, Volume volume) {
        this.externalId = externalId;
        this.imgRef = imgRef;
        this.volume = volume;
    }
}
