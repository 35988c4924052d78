/*
 * Updates a task's progress on the server; OpenstackDirectTransferProgressCallback calls it with
 * the transferred and expected bytes on each progress update.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackTaskRepository;

import java.util.Map;

/** Over the server's REST API. */
public final class OpenstackTaskRepositoryAdapter implements OpenstackTaskRepository {
    private final ServerApi api;

    private OpenstackTaskRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackTaskRepositoryAdapter of(ServerApi api) {
        return new OpenstackTaskRepositoryAdapter(api);
    }

    @Override
    public void updateProgress(String taskGuid, long processed, long total) {
        // PUTs both counts to the task's path as they are, so 512 of 2048 sends 512 and 2048 with
        // nothing computed here; the longs box to Long, so Map.of never sees a null.
        api.put("/tasks/" + taskGuid, Map.of("progressProcessed", processed, "progressTotal", total), Map.class);
    }
}
