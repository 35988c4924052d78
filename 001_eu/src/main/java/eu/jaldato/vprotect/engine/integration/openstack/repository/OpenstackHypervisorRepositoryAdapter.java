/*
 * Reads compute host records from the server over ServerApi: one by guid, one by host name under a
 * manager, all hosts of a manager, or all hosts.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisor;

import java.util.List;
import java.util.Map;
import java.util.Optional;

/** The server's compute host records. */
public final class OpenstackHypervisorRepositoryAdapter implements OpenstackHypervisorRepository {

    private final ServerApi api;

    private OpenstackHypervisorRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackHypervisorRepositoryAdapter of(ServerApi api) {
        return new OpenstackHypervisorRepositoryAdapter(api);
    }

    @Override
    public OpenstackHypervisor get(String guid) {
        return api.get("/hypervisors/" + guid, OpenstackHypervisor.class);
    }

    @Override
    public Optional<OpenstackHypervisor> get(String host, String hvmGuid) {
        // An empty Optional means no host matched; if several match, the first in the reply wins.
        return api.list("/hypervisors" + ServerApi.query(Map.of("host", host, "hvManager", hvmGuid)), OpenstackHypervisor.class)
                .stream().findFirst();
    }

    @Override
    public List<OpenstackHypervisor> list(String hvmGuid) {
        // Map.of throws NullPointerException on a null hvmGuid, as it does in get(host, hvmGuid)
        // for either argument.
        return api.list("/hypervisors" + ServerApi.query(Map.of("hvManager", hvmGuid)), OpenstackHypervisor.class);
    }

    @Override
    public List<OpenstackHypervisor> list() {
        // With no query string, every hypervisor the server lists is returned.
        return api.list("/hypervisors", OpenstackHypervisor.class);
    }
}
