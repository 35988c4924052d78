/*
 * Converts a Nova compute service from the SDK into a flat record of strings that keeps the
 * service's id.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import org.openstack4j.model.compute.ext.Service;

/** A Nova service (nova-compute on a host) with its zone. */
public record ServiceRecord(String externalId, String host, String binary, String zone, String state, String status) {

    public static ServiceRecord of(Service service) {
        // State and status become enum constant names, or null when missing; host, binary and zone
        // are copied as they are.
        return new ServiceRecord(service.getId(), service.getHost(), service.getBinary(), service.getZone(),
                service.getState() == null ? null : service.getState().name(),
                service.getStatus() == null ? null : service.getStatus().name());
    }
}
