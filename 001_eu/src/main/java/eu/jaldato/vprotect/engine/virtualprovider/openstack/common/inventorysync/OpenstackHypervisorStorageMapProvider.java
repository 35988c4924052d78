/*
 * Builds lookup maps from a storage's OpenStack uuid to its server-side name and guid pair. The
 * maps cover either every storage of a hypervisor manager or the storages of one hypervisor. Both
 * public methods load their list from the repository and share one conversion. That conversion
 * drops storages with no uuid and keeps the first storage when two share a uuid.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorStorageRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorStorage;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The hypervisor storages the server keeps for a manager, by their id in OpenStack (the volume type's id). */
public class OpenstackHypervisorStorageMapProvider {
    private final OpenstackHypervisorStorageRepository hypervisorStorageRepository;

    public OpenstackHypervisorStorageMapProvider(OpenstackHypervisorStorageRepository hypervisorStorageRepository) {
        this.hypervisorStorageRepository = hypervisorStorageRepository;
    }

    public Map<String, NameAndGuid> getByHypervisorManager(String hypervisorManagerGuid) {
        return toMap(hypervisorStorageRepository.listByHvManager(hypervisorManagerGuid));
    }

    public Map<String, NameAndGuid> getByHypervisor(String hypervisorGuid) {
        return toMap(hypervisorStorageRepository.listByHypervisor(hypervisorGuid));
    }

    private static Map<String, NameAndGuid> toMap(List<OpenstackHypervisorStorage> storages) {
        // For example, storages A (uuid u1), B (uuid null) and C (uuid u1) give {u1 -> A}: B is
        // filtered out, and the merge function keeps A over C instead of throwing on the duplicate
        // key. The map is a HashMap with no defined order.
        return storages.stream()
                .filter(storage -> storage.getUuid() != null)
                .collect(Collectors.toMap(OpenstackHypervisorStorage::getUuid,
                        storage -> new NameAndGuid(storage.getGuid(), storage.getName()), (first, second) -> first));
    }
}
