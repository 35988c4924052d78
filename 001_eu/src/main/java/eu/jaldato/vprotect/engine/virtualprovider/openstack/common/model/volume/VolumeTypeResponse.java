/*
 * Copies a Cinder volume type's id, name and extra specs; a null type gives null.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume;

import java.util.Map;

import org.openstack4j.model.storage.block.VolumeType;

public record VolumeTypeResponse(String externalId, String name, Map<String, String> extraSpecs) {

    public static VolumeTypeResponse of(VolumeType type) {
        return type == null ? null : new VolumeTypeResponse(type.getId(), type.getName(), type.getExtraSpecs());
    }

    /**
     * A getter-style name for the same value that externalId() returns.
     */
    public String getExternalId() {
        return externalId;
    }
}
