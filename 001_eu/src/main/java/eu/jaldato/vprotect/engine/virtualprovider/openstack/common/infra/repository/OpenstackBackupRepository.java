package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackBackup;

public interface OpenstackBackupRepository {

    OpenstackBackup get(String guid);
}
