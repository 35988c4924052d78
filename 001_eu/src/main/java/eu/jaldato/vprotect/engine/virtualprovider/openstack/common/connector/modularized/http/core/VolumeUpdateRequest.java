/*
 * Builds the JSON body that changes a volume's description and metadata.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

import lombok.Builder;
import lombok.Getter;

/** Body of Cinder PUT /volumes/{id}; unset fields are left out. */
@Getter
@Builder
public class VolumeUpdateRequest {
    @JsonProperty("volume")
    private final Volume volume;

    /**
     * NON_NULL applies only to the inner record. A null field there is left out, but a null volume
     * is still written as "volume": null.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public record Volume(@JsonProperty("description") String description,
                         @JsonProperty("metadata") Map<String, String> metadata) {
    }
}
