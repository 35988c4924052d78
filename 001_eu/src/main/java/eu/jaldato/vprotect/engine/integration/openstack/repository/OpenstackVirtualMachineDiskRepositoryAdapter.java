/*
 * Serves VM disk lookups from the server's REST API through the wrapped ServerApi. A single record
 * is fetched by guid at its own path, while every other lookup lists /vm-disks filtered by query
 * parameters built with ServerApi.query. The uuid lookups keep only the first listed match and
 * return null when none is listed.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

import java.util.List;
import java.util.Map;

/** The server's VM disk records ({@code /vm-disks}) as OpenStack disks. */
public final class OpenstackVirtualMachineDiskRepositoryAdapter implements OpenstackVirtualMachineDiskRepository {

    private final ServerApi api;

    private OpenstackVirtualMachineDiskRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackVirtualMachineDiskRepositoryAdapter of(ServerApi api) {
        return new OpenstackVirtualMachineDiskRepositoryAdapter(api);
    }

    @Override
    public OpenstackVirtualMachineDisk get(String guid) {
        return api.get("/vm-disks/" + guid, OpenstackVirtualMachineDisk.class);
    }

    @Override
    public OpenstackVirtualMachineDisk getByUuid(String uuid) {
        // Map.of throws NullPointerException on a null uuid, so a null argument fails before any
        // request is made.
        return first(Map.of("uuid", uuid));
    }

    @Override
    public OpenstackVirtualMachineDisk getByUuidAndVm(String uuid, String vmGuid) {
        return first(Map.of("uuid", uuid, "virtualMachine", vmGuid));
    }

    @Override
    public List<OpenstackVirtualMachineDisk> list(String vmGuid) {
        return api.list("/vm-disks" + ServerApi.query(Map.of("virtualMachine", vmGuid)), OpenstackVirtualMachineDisk.class);
    }

    @Override
    public List<OpenstackVirtualMachineDisk> getByVmAndType(String vmGuid, VirtualMachineDiskType type) {
        // type.name() sends the enum constant's declared name as the filter value.
        return api.list("/vm-disks" + ServerApi.query(Map.of("virtualMachine", vmGuid, "type", type.name())), OpenstackVirtualMachineDisk.class);
    }

    private OpenstackVirtualMachineDisk first(Map<String, String> query) {
        // When several records match, the one returned follows the order the server lists them in.
        return api.list("/vm-disks" + ServerApi.query(query), OpenstackVirtualMachineDisk.class).stream().findFirst().orElse(null);
    }
}
