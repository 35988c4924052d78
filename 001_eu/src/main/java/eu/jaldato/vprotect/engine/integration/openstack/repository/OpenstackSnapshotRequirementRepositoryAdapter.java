/*
 * Lists a VM's disk snapshot requirements from the server, querying the requirement endpoint with
 * the VM's guid as the protected entity.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackSnapshotRequirementRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.requirement.model.DiskSnapshotRequirementDetailed;

import java.util.List;
import java.util.Map;

/** Over the server's REST API. */
public final class OpenstackSnapshotRequirementRepositoryAdapter implements OpenstackSnapshotRequirementRepository {
    private final ServerApi api;

    private OpenstackSnapshotRequirementRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackSnapshotRequirementRepositoryAdapter of(ServerApi api) {
        return new OpenstackSnapshotRequirementRepositoryAdapter(api);
    }

    /** The server's disk snapshot requirements of a VM. */
    @Override
    public List<DiskSnapshotRequirementDetailed> getDiskRequirements(String vmGuid) {
        // The VM guid travels as the protectedEntity parameter, and each reply item is mapped
        // straight onto DiskSnapshotRequirementDetailed; Map.of rejects a null guid.
        return api.list("/disk-snapshot-requirements" + ServerApi.query(Map.of("protectedEntity", vmGuid)), DiskSnapshotRequirementDetailed.class);
    }
}
