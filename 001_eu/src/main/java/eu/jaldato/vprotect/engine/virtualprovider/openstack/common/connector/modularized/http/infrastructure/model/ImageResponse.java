/*
 * Jackson target for an image reply that keeps only the JSON "id" field, stored as externalId, and
 * ignores every other field instead of failing. Lombok adds getters, both constructors and a
 * builder.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;

@JsonIgnoreProperties(ignoreUnknown = true)
@Getter
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class ImageResponse {

    @JsonProperty("id")
    private String externalId;
}
