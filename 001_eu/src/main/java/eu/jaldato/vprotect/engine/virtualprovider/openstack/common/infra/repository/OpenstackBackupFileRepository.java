/*
 * Lists the files of the backup with that GUID, each naming its disk and storage type.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackBackupFile;

import java.util.List;

public interface OpenstackBackupFileRepository {

    List<OpenstackBackupFile> listBackupFiles(String backupGuid);
}
