package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.metadata.read;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Getter;
import lombok.NoArgsConstructor;

/** A backed-up Cinder volume's metadata file (DISK_META_JSON) as far as the restore reads it. */
@Getter
@NoArgsConstructor
class OpenstackDiskMetadata {
    @JsonProperty("volume_image_metadata")
    private Map<String, String> volumeImageMetadata;

    /** Glance marks an image made from a server snapshot with image_type "snapshot". */
    boolean isImageFromSnapshot() {
        return volumeImageMetadata != null && "snapshot".equals(volumeImageMetadata.get("image_type"));
    }
}
