package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorCluster;

import java.util.List;

/**
 * The hypervisor clusters the server records for OpenStack hypervisor managers.
 */
public interface OpenstackHypervisorClusterRepository {

    /** The clusters of the hypervisor manager with that GUID. */
    List<OpenstackHypervisorCluster> list(String hvmGuid);

    /** The cluster with that OpenStack id under that hypervisor manager; null when there is none. */
    OpenstackHypervisorCluster getByUuidAndHvm(String uuid, String hvmGuid);
}
