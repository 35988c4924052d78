package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackBackup;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkInterfaceCardRecord;

import java.util.List;

public interface OpenstackBackupRepository {

    OpenstackBackup get(String guid);

    /**
     * Sets the backup's security groups (the server's records of these Neutron group ids under
     * that hypervisor manager) and network interface cards.
     */
    void updateSecurityGroupsAndNics(String backupGuid, String hvmGuid, List<String> securityGroupExternalIds,
                                     List<NetworkInterfaceCardRecord> nics);
}
