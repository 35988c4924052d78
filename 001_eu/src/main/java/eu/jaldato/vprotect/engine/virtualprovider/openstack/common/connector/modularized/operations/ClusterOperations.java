package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorClusterRecord;

import java.util.List;

/** Availability zones as hypervisor clusters of the given hypervisor manager. */
public interface ClusterOperations {

    List<HypervisorClusterRecord> globalList(String hvmInternalId);

    List<HypervisorClusterRecord> localList(String hvmInternalId);
}
