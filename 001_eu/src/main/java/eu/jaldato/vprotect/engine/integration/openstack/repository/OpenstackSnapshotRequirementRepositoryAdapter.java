package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackSnapshotRequirementRepository;

/** Over the server's REST API. */
public final class OpenstackSnapshotRequirementRepositoryAdapter implements OpenstackSnapshotRequirementRepository {
    private final ServerApi api;

    private OpenstackSnapshotRequirementRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackSnapshotRequirementRepositoryAdapter of(ServerApi api) {
        return new OpenstackSnapshotRequirementRepositoryAdapter(api);
    }
}
