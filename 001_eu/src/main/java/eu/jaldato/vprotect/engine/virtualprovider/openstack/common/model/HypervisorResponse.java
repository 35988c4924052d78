/*
 * Flattens a Nova hypervisor from the SDK into a record, taking the host and id of its compute
 * service when one is attached.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import org.openstack4j.model.compute.ext.Hypervisor;

public record HypervisorResponse(String externalId, String hostname, String hostIp, String type, String state,
                                 String status, String serviceHost, int vcpus, int memoryMb, int localGb,
                                 String serviceExternalId) {

    public static HypervisorResponse of(Hypervisor h) {
        // Both service-derived fields become null when the hypervisor has no service; CPU, memory
        // and disk figures are copied as the SDK gives them.
        return new HypervisorResponse(h.getId(), h.getHypervisorHostname(), h.getHostIP(), h.getType(), h.getState(),
                h.getStatus(), h.getService() == null ? null : h.getService().getHost(), h.getVirtualCPU(),
                h.getLocalMemory(), h.getLocalDisk(), h.getService() == null ? null : h.getService().getId());
    }

    /** The compute host's name. */
    public String host() {
        // Returns the hypervisor hostname, not serviceHost.
        return hostname;
    }
}
