package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Data;

/**
 * The part of a backed-up Cinder volume's metadata file (DISK_META_JSON) that restore reads: the
 * bootable flag and the image metadata Glance left on the volume (hw_firmware_type, ...).
 */
@Data
@JsonIgnoreProperties(ignoreUnknown = true)
public class VolumeMetadata {
    @JsonProperty("bootable")
    private Boolean bootable;
    @JsonProperty("volume_image_metadata")
    private Map<String, String> volumeImageMetadata;
}
