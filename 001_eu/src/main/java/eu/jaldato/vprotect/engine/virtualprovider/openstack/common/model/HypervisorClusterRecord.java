package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import java.util.List;

import org.openstack4j.model.compute.ext.AvailabilityZone;

/** An availability zone as a hypervisor cluster of the given hypervisor manager, with its hosts. */
public record HypervisorClusterRecord(String name, String hypervisorManagerInternalId, boolean available, List<String> hosts) {

    public static HypervisorClusterRecord of(AvailabilityZone zone, String hvmInternalId) {
        return new HypervisorClusterRecord(zone.getZoneName(), hvmInternalId,
                zone.getZoneState() != null && zone.getZoneState().getAvailable(),
                zone.getHosts() == null ? List.of() : List.copyOf(zone.getHosts().keySet()));
    }

    /** An availability zone has no id of its own: its name identifies it. */
    public String externalId() {
        return name;
    }
}
