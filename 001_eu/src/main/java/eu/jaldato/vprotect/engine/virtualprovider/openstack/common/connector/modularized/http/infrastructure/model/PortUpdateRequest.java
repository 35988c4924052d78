/*
 * Builds the body of a partial port update: Jackson writes the port wrapper, and NON_NULL on Port
 * drops every field the builder left unset, so Neutron keeps those values.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

/** Body of a Neutron PUT /v2.0/ports/{id}: {"port": {...}}; unset fields are left out. */
@Getter
@Builder
@AllArgsConstructor
public class PortUpdateRequest {
    @JsonProperty("port")
    private final Port port;

    @Getter
    @Builder
    @AllArgsConstructor
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Port {
        @JsonProperty("name")
        private final String name;
        @JsonProperty("description")
        private final String description;
        /**
         * An empty list is not null, so it is still sent, as [].
         */
        @JsonProperty("security_groups")
        private final List<String> securityGroups;
    }
}
