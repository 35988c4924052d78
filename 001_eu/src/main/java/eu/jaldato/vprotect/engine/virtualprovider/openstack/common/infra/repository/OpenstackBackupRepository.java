package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackBackup;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkInterfaceCardRecord;

import java.util.List;

public interface OpenstackBackupRepository {

    OpenstackBackup get(String guid);

    /** The backup a task refers to; null when the task refers to none. */
    default OpenstackBackup get(NameAndGuid backup) {
        return backup == null ? null : get(backup.getGuid());
    }

    /**
     * Sets the backup's security groups (the server's records of these Neutron group ids under
     * that hypervisor manager) and network interface cards.
     */
    void updateSecurityGroupsAndNics(String backupGuid, String hvmGuid, List<String> securityGroupExternalIds,
                                     List<NetworkInterfaceCardRecord> nics);
}
