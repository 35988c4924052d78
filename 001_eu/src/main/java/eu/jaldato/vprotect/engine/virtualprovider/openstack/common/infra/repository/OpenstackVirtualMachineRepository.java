package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;

import java.util.Optional;

public interface OpenstackVirtualMachineRepository {

    OpenstackVirtualMachine get(String guid);

    OpenstackVirtualMachine getByUuidAndHvmGuid(String uuid, String hvmGuid);

    /** The VM's disk with that OpenStack id, whatever its kind. */
    Optional<NameAndGuid> getAnyDiskForVm(String vmGuid, String diskUuid);

    /** Records the hypervisor the VM now runs on. */
    void updateLocation(String vmGuid, String hypervisorGuid);
}
