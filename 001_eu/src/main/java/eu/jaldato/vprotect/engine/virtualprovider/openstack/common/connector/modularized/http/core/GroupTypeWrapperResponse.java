/*
 * Holds the id and name of a created group type. Jackson fills the fields through the no-argument
 * constructor and skips every other JSON property.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Getter;
import lombok.NoArgsConstructor;

/** The group type Cinder created (read unwrapped from "group_type"). */
@Getter
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupTypeWrapperResponse {
    /**
     * The JSON "id" lands in externalId.
     */
    @JsonProperty("id")
    private String externalId;
    @JsonProperty("name")
    private String name;
}
