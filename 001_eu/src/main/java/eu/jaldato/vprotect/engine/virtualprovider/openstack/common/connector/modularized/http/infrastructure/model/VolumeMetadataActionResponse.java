package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Getter;
import lombok.NoArgsConstructor;

/** Cinder's answer to os-update_volume_metadata... actions: the volume's metadata after the change. */
@Getter
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class VolumeMetadataActionResponse {
    @JsonProperty("metadata")
    private Map<String, String> metadata;
}
