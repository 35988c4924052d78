package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.metadata.model;

import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.openstack4j.model.image.v2.ContainerFormat;
import org.openstack4j.model.image.v2.DiskFormat;
import org.openstack4j.model.image.v2.Image;

/**
 * A Glance image as its backed-up metadata file (Glance v2 image JSON) describes it: what restore
 * needs to create the image again. Keys Glance has no field for are kept as additional properties.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ImageMetadata {
    private String name;
    @JsonProperty("container_format")
    private ContainerFormat containerFormat;
    @JsonProperty("disk_format")
    private DiskFormat diskFormat;
    private Image.ImageVisibility visibility;
    private String architecture;
    @JsonProperty("protected")
    private Boolean isProtected;
    @JsonProperty("kernel_id")
    private String kernelId;
    @JsonProperty("min_disk")
    private Long minDisk;
    @JsonProperty("min_ram")
    private Long minRam;
    @JsonProperty("os_distro")
    private String osDistro;
    @JsonProperty("os_version")
    private String osVersion;
    @JsonProperty("ramdisk_id")
    private String ramdiskId;
    private List<String> tags;
    private Map<String, String> additionalProperties;
    /** Glance's os_hash_value of the image data, by which a restore finds an image still there. */
    @JsonProperty("os_hash_value")
    private String osHashValue;

    @JsonAnySetter
    void additionalProperty(String key, Object value) {
        if (value instanceof String text) {
            if (additionalProperties == null) {
                additionalProperties = new LinkedHashMap<>();
            }
            additionalProperties.put(key, text);
        }
    }
}
