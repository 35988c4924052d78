/*
 * Builds the JSON body {"server": {...}} for a server update.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.Builder;
import lombok.Getter;

/** Body of Nova PUT /servers/{id}. */
@Getter
@Builder
public class UpdateServerRequest {
    @JsonProperty("server")
    private final Server server;

    @Getter
    @Builder
    @JsonInclude(JsonInclude.Include.NON_NULL)
    public static class Server {
        @JsonProperty("description")
        private final String description;
        @JsonProperty("name")
        private final String name;
    }
}
