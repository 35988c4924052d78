package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackBackupRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackBackup;

/** The server's backup records. */
public final class OpenstackBackupRepositoryAdapter implements OpenstackBackupRepository {

    private final ServerApi api;

    private OpenstackBackupRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackBackupRepositoryAdapter of(ServerApi api) {
        return new OpenstackBackupRepositoryAdapter(api);
    }

    @Override
    public OpenstackBackup get(String guid) {
        return api.get("/backups/" + guid, OpenstackBackup.class);
    }
}
