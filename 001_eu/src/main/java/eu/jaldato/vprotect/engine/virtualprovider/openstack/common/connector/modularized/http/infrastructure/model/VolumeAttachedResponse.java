/*
 * One attached volume of a server, read by Jackson with unknown keys skipped.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.NoArgsConstructor;

/** One entry of a server's os-extended-volumes:volumes_attached. */
@Getter
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class VolumeAttachedResponse {
    @JsonProperty("id")
    private String externalId;
    /**
     * Boxed, so an omitted flag stays null rather than false.
     */
    @JsonProperty("delete_on_termination")
    private Boolean deleteOnTermination;
}
