/*
 * Converts a Cinder service entry from the SDK into a flat record of strings.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import org.openstack4j.model.storage.block.ext.Service;

/** A Cinder service host (e.g. "node@ceph" for cinder-volume) with its zone. */
public record HostRecord(String host, String binary, String zone, String state, String status) {

    public static HostRecord of(Service service) {
        // State and status enums become their constant names, or null when the SDK reports none,
        // so the record keeps no SDK types.
        return new HostRecord(service.getHost(), service.getBinary(), service.getZone(),
                service.getState() == null ? null : service.getState().name(),
                service.getStatus() == null ? null : service.getStatus().name());
    }
}
