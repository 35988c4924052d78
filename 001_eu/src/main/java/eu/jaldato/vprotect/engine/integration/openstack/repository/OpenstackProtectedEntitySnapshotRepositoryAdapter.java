package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackProtectedEntitySnapshotRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProtectedEntitySnapshot;

import java.util.List;
import java.util.Map;

/** The server's snapshot records of protected entities. */
public final class OpenstackProtectedEntitySnapshotRepositoryAdapter implements OpenstackProtectedEntitySnapshotRepository {

    private final ServerApi api;

    private OpenstackProtectedEntitySnapshotRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackProtectedEntitySnapshotRepositoryAdapter of(ServerApi api) {
        return new OpenstackProtectedEntitySnapshotRepositoryAdapter(api);
    }

    @Override
    public List<OpenstackProtectedEntitySnapshot> list(String protectedEntityGuid) {
        return api.list("/protected-entity-snapshots" + ServerApi.query(Map.of("protectedEntity", protectedEntityGuid)),
                OpenstackProtectedEntitySnapshot.class);
    }
}
