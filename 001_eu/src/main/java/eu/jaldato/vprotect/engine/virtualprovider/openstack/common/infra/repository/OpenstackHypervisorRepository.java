package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisor;

import java.util.List;
import java.util.Optional;

public interface OpenstackHypervisorRepository {

    OpenstackHypervisor get(String guid);

    /** The compute host of that name under that hypervisor manager. */
    Optional<OpenstackHypervisor> get(String host, String hvmGuid);

    List<OpenstackHypervisor> list(String hvmGuid);

    /** Every compute host the server knows. */
    List<OpenstackHypervisor> list();
}
