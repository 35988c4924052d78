/*
 * Reads backup records from the server and rewrites a backup's security groups and network cards.
 * Neutron group ids are turned into the server's guids by one lookup each, and then a single PUT
 * carries both lists.
 */
package eu.jaldato.vprotect.engine.integration.openstack.repository;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackBackupRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackBackup;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkInterfaceCardRecord;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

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

    /** Each group's record is found by its Neutron id under the hypervisor manager; unknown groups are left out. */
    @Override
    public void updateSecurityGroupsAndNics(String backupGuid, String hvmGuid, List<String> securityGroupExternalIds,
                                            List<NetworkInterfaceCardRecord> nics) {
        // One list request per external id, keeping the first match's guid: ids [a, b, c] with b
        // unknown give [guidA, guidC], in input order. A null id list throws at stream().
        List<String> securityGroupGuids = securityGroupExternalIds.stream()
                .map(externalId -> api.list("/security-groups" + ServerApi.query(Map.of("externalId", externalId, "hvManager", hvmGuid)),
                        Record.class).stream().findFirst().map(Record::guid).orElse(null))
                .filter(Objects::nonNull)
                .toList();
        // The LinkedHashMap keeps the two keys in insertion order and accepts a null nics list.
        Map<String, Object> update = new LinkedHashMap<>();
        update.put("securityGroupInternalIds", securityGroupGuids);
        update.put("networkInterfaceCards", nics);
        api.put("/backups/" + backupGuid, update, Record.class);
    }

    /**
     * Only guid is read, both from each security group lookup and from the PUT reply.
     */
    private record Record(String guid) {
    }
}
