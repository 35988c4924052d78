package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;

/** What a volume update changes: its description and metadata. */
@Getter
@Builder
@AllArgsConstructor
public class VolumeUpdateParams {
    private final String description;
    private final Map<String, String> metadata;
}
