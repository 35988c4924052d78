/*
 * Holds a Cinder volume type's id, name and extra specs, the same three values VolumeTypeResponse
 * takes; a null type gives null.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volumetype;

import java.util.Map;

import org.openstack4j.model.storage.block.VolumeType;

public record VolumeTypeRecord(String externalId, String name, Map<String, String> extraSpecs) {

    public static VolumeTypeRecord of(VolumeType type) {
        return type == null ? null : new VolumeTypeRecord(type.getId(), type.getName(), type.getExtraSpecs());
    }
}
