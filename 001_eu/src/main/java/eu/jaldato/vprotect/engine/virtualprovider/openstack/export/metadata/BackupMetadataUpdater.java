/*
 * Saves the network side of a server alongside a backup record. The network external ids are
 * collected into a set, every NIC the connector lists is filtered down to those of this VM on
 * those networks, and the security group external ids are written together with those NICs under
 * the backup guid and hvmGuid.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.metadata;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackBackupRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkInterfaceCardRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsNetwork;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupRecord;

import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Records on the server's backup record which security groups the server had and which network
 * interface cards (ports on the server's networks) it had, so a restore can bring them back.
 */
class BackupMetadataUpdater {
    private final OpenstackConnectorProvider connector;
    private final OpenstackBackupRepository backupRepository;

    private BackupMetadataUpdater(OpenstackConnectorProvider connector, OpenstackBackupRepository backupRepository) {
        this.connector = connector;
        this.backupRepository = backupRepository;
    }

    /**
     * The only way to get an instance; the constructor is private.
     */
    static BackupMetadataUpdater of(OpenstackConnectorProvider connector, OpenstackBackupRepository backupRepository) {
        return new BackupMetadataUpdater(connector, backupRepository);
    }

    void updateMetadataInDataBase(List<SecurityGroupRecord> securityGroups, OsVirtualMachine vm, List<OsNetwork> networks,
                                  String hvmGuid, String backupGuid) {
        // A set gives constant-time lookups in the filter below, and duplicate network ids
        // collapse into one.
        Set<String> networkIds = networks.stream().map(OsNetwork::getExternalId).collect(Collectors.toSet());
        // All NICs known to the connector are listed and then filtered here, so a NIC of this VM
        // on a network missing from networks is left out of the record.
        List<NetworkInterfaceCardRecord> nics = connector.network().listNetworkInterfaceCards().stream()
                .filter(nic -> vm.getExternalId().equals(nic.vmExternalId()))
                .filter(nic -> networkIds.contains(nic.networkExternalId()))
                .toList();
        // Only the security groups' external ids are stored; empty lists are passed on unchanged.
        backupRepository.updateSecurityGroupsAndNics(backupGuid, hvmGuid,
                securityGroups.stream().map(SecurityGroupRecord::externalId).toList(), nics);
    }
}
