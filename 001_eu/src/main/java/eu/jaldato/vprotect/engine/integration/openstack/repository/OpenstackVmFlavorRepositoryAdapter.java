/*
 * Serves VM flavor lookups from the server's REST API through the wrapped ServerApi: one flavor by
 * guid at its own path, or all flavors of a hypervisor manager as a filtered list of /vm-flavors.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVmFlavorRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVmFlavor;

import java.util.List;
import java.util.Map;

/** The server's flavor records. */
public final class OpenstackVmFlavorRepositoryAdapter implements OpenstackVmFlavorRepository {

    private final ServerApi api;

    private OpenstackVmFlavorRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackVmFlavorRepositoryAdapter of(ServerApi api) {
        return new OpenstackVmFlavorRepositoryAdapter(api);
    }

    @Override
    public OpenstackVmFlavor get(String guid) {
        return api.get("/vm-flavors/" + guid, OpenstackVmFlavor.class);
    }

    @Override
    public List<OpenstackVmFlavor> listByHypervisorManager(String hvmGuid) {
        // The filter key here is hvManager, not the hypervisorManager key the VM lookup uses; a
        // null guid makes Map.of throw NullPointerException.
        return api.list("/vm-flavors" + ServerApi.query(Map.of("hvManager", hvmGuid)), OpenstackVmFlavor.class);
    }
}
