package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model;

import java.util.Map;

/** The metadata a volume holds after an update, and the address that was called. */
public record VolumeMetadataAction(Map<String, String> metadata, String url) {

    public static VolumeMetadataAction of(VolumeMetadataActionResponse response, String url) {
        return new VolumeMetadataAction(response == null ? null : response.getMetadata(), url);
    }
}
