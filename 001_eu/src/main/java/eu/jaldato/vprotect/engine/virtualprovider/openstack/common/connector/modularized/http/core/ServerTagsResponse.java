/*
 * Reads a server's tags from JSON and skips other fields. The field starts as an empty list, so a
 * body without "tags" still gives a non-null list.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServerTagsResponse {
    @JsonProperty("tags")
    private List<String> tags = List.of();
}
