/*
 * Reads hypervisor storage records from the server via ServerApi, looked up by uuid alone or
 * listed per hypervisor manager or per hypervisor.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorStorageRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorStorage;

import java.util.List;
import java.util.Map;

/** The server's hypervisor storage records (volume types with their storage pools). */
public final class OpenstackHypervisorStorageRepositoryAdapter implements OpenstackHypervisorStorageRepository {

    private final ServerApi api;

    private OpenstackHypervisorStorageRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackHypervisorStorageRepositoryAdapter of(ServerApi api) {
        return new OpenstackHypervisorStorageRepositoryAdapter(api);
    }

    @Override
    public OpenstackHypervisorStorage getByUuid(String uuid) {
        // The uuid filter names no manager, so the first match from any manager is taken; no match
        // gives null.
        return api.list("/hypervisor-storages" + ServerApi.query(Map.of("uuid", uuid)), OpenstackHypervisorStorage.class)
                .stream().findFirst().orElse(null);
    }

    @Override
    public List<OpenstackHypervisorStorage> listByHvManager(String hvmGuid) {
        // Each list method sends one filter through Map.of, which throws NullPointerException on a
        // null guid.
        return api.list("/hypervisor-storages" + ServerApi.query(Map.of("hvManager", hvmGuid)), OpenstackHypervisorStorage.class);
    }

    @Override
    public List<OpenstackHypervisorStorage> listByHypervisor(String hypervisorGuid) {
        // The hypervisor filter uses the hypervisor's guid, not its host name.
        return api.list("/hypervisor-storages" + ServerApi.query(Map.of("hypervisor", hypervisorGuid)), OpenstackHypervisorStorage.class);
    }
}
