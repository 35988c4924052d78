/*
 * Reads the server's cluster records for a hypervisor manager and turns each reply into
 * OpenstackHypervisorCluster through the Cluster record, so only guid, name and uuid reach the
 * model.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorClusterRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorCluster;

import java.util.List;
import java.util.Map;

/** The server's cluster (availability zone) records. */
public final class OpenstackHypervisorClusterRepositoryAdapter implements OpenstackHypervisorClusterRepository {

    private final ServerApi api;

    private OpenstackHypervisorClusterRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackHypervisorClusterRepositoryAdapter of(ServerApi api) {
        return new OpenstackHypervisorClusterRepositoryAdapter(api);
    }

    @Override
    public List<OpenstackHypervisorCluster> list(String hvmGuid) {
        // Map.of needs a non-null hvmGuid, and the returned list is unmodifiable, as Stream.toList
        // makes it.
        return api.list("/hypervisor-clusters" + ServerApi.query(Map.of("hvManager", hvmGuid)), Cluster.class).stream()
                .map(Cluster::toModel)
                .toList();
    }

    @Override
    public OpenstackHypervisorCluster getByUuidAndHvm(String uuid, String hvmGuid) {
        // Filters by uuid and manager on the server, keeps the first reply and returns null when
        // none matches.
        return api.list("/hypervisor-clusters" + ServerApi.query(Map.of("uuid", uuid, "hvManager", hvmGuid)), Cluster.class).stream()
                .findFirst()
                .map(Cluster::toModel)
                .orElse(null);
    }

    /**
     * The reply's shape: fields beyond guid, name and uuid are not carried into the built model.
     */
    private record Cluster(String guid, String name, String uuid) {
        OpenstackHypervisorCluster toModel() {
            return OpenstackHypervisorCluster.builder().guid(guid).name(name).uuid(uuid).build();
        }
    }
}
