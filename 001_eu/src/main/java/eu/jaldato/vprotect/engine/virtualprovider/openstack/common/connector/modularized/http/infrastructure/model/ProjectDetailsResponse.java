/*
 * Reads the projects array of a Keystone listing into openstack4j KeystoneProject objects,
 * skipping other keys.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;
import org.openstack4j.openstack.identity.v3.domain.KeystoneProject;

/** A Keystone v3 project listing (/projects, /auth/projects, /users/{id}/projects). */
@Getter
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProjectDetailsResponse {
    /**
     * Starts empty, so a reply with no projects key gives an empty list, not null.
     */
    @JsonProperty("projects")
    private List<KeystoneProject> projects = List.of();
}
