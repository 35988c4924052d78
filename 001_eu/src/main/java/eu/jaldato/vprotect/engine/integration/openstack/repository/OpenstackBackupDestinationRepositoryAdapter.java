/*
 * Fetches a single backup destination record from the server by guid over ServerApi; the adapter
 * offers no writes.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackBackupDestinationRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackBackupDestination;

/** The server's backup destination records. */
public final class OpenstackBackupDestinationRepositoryAdapter implements OpenstackBackupDestinationRepository {

    private final ServerApi api;

    private OpenstackBackupDestinationRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackBackupDestinationRepositoryAdapter of(ServerApi api) {
        return new OpenstackBackupDestinationRepositoryAdapter(api);
    }

    @Override
    public OpenstackBackupDestination get(String guid) {
        // The guid goes straight into the path, and the reply is mapped onto
        // OpenstackBackupDestination.
        return api.get("/backup-destinations/" + guid, OpenstackBackupDestination.class);
    }
}
