/*
 * Builds the JSON body of the Cinder action that sets a volume's image metadata; the key/value map
 * sits under "metadata" inside the action name.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Builder;
import lombok.Getter;

/** Cinder volume action {"os-set_image_metadata": {"metadata": {...}}}. */
@Getter
@Builder
public class VolumeMetadataActionBody {
    @JsonProperty("os-set_image_metadata")
    private final VolumeMetadata volumeMetadata;

    public record VolumeMetadata(@JsonProperty("metadata") Map<String, String> metadata) {
    }
}
