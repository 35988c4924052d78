/*
 * Serves VM lookups and one update from the server's REST API through the wrapped ServerApi, all
 * under /protected-entities except the disk lookup, which lists /vm-disks. Single lookups take the
 * first listed match: getByUuidAndHvmGuid gives null when there is none, and getAnyDiskForVm gives
 * an empty Optional.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

import java.util.Map;
import java.util.Optional;

/** The server's VM records ({@code /protected-entities}) as OpenStack VMs. */
public final class OpenstackVirtualMachineRepositoryAdapter implements OpenstackVirtualMachineRepository {

    private final ServerApi api;

    private OpenstackVirtualMachineRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackVirtualMachineRepositoryAdapter of(ServerApi api) {
        return new OpenstackVirtualMachineRepositoryAdapter(api);
    }

    @Override
    public OpenstackVirtualMachine get(String guid) {
        return api.get("/protected-entities/" + guid, OpenstackVirtualMachine.class);
    }

    @Override
    public OpenstackVirtualMachine getByUuidAndHvmGuid(String uuid, String hvmGuid) {
        // Both filters go into one query, so a record must match the uuid and the hypervisor
        // manager; a null argument makes Map.of throw NullPointerException.
        return api.list("/protected-entities" + ServerApi.query(Map.of("uuid", uuid, "hypervisorManager", hvmGuid)), OpenstackVirtualMachine.class)
                .stream().findFirst().orElse(null);
    }

    @Override
    public Optional<NameAndGuid> getAnyDiskForVm(String vmGuid, String diskUuid) {
        return api.list("/vm-disks" + ServerApi.query(Map.of("virtualMachine", vmGuid, "uuid", diskUuid)), OpenstackVirtualMachineDisk.class)
                .stream().findFirst().map(OpenstackVirtualMachineDisk::getNameAndGuid);
    }

    @Override
    public void updateLocation(String vmGuid, String hypervisorGuid) {
        // The body nests the guid as hypervisor then guid; the response is read as a Map and not
        // used.
        api.put("/protected-entities/" + vmGuid, Map.of("hypervisor", Map.of("guid", hypervisorGuid)), Map.class);
    }
}
