/*
 * Lists the server's backup file records that belong to one backup, filtering by the backup's guid
 * in the query string.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackBackupFileRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackBackupFile;

import java.util.List;
import java.util.Map;

/** The server's backup file records. */
public final class OpenstackBackupFileRepositoryAdapter implements OpenstackBackupFileRepository {

    private final ServerApi api;

    private OpenstackBackupFileRepositoryAdapter(ServerApi api) {
        this.api = api;
    }

    public static OpenstackBackupFileRepositoryAdapter of(ServerApi api) {
        return new OpenstackBackupFileRepositoryAdapter(api);
    }

    @Override
    public List<OpenstackBackupFile> listBackupFiles(String backupGuid) {
        // One request returns every matching file; Map.of makes a null backupGuid throw
        // NullPointerException.
        return api.list("/backup-files" + ServerApi.query(Map.of("backup", backupGuid)), OpenstackBackupFile.class);
    }
}
