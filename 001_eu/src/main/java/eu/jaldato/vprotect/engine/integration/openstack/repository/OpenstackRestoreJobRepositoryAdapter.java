/*
 * Appends warnings to a restore job on the server by posting each one to the job's warnings
 * sub-path.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackRestoreJobRepository;

import java.util.Map;

/** The server's restore jobs. */
public final class OpenstackRestoreJobRepositoryAdapter implements OpenstackRestoreJobRepository {

    private final ServerApi api;

    private OpenstackRestoreJobRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackRestoreJobRepositoryAdapter of(ServerApi api) {
        return new OpenstackRestoreJobRepositoryAdapter(api);
    }

    @Override
    public void addWarning(String restoreJobGuid, String warning) {
        // The body is {"warning": text}; a null warning makes Map.of throw NullPointerException,
        // and the reply is dropped.
        api.post("/restore-jobs/" + restoreJobGuid + "/warnings", Map.of("warning", warning), Map.class);
    }
}
