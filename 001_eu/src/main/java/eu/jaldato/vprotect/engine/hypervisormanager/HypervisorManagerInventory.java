package eu.jaldato.vprotect.engine.hypervisormanager;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.domain.HypervisorCluster;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.ProtectedEntityType;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The full inventory of a hypervisor manager, read from it and recorded on the server. Each kind
 * goes in the order the later ones are resolved against: authentication domains, projects,
 * clusters, hypervisors, storages, flavors, key pairs, networks, security groups, VMs, their disks
 * and NICs. A record the server already has for the manager (same uuid, or host / domain id) is
 * updated in place, keeping its guid and the fields the hypervisor does not tell (passwords,
 * storage pools); VMs of the manager that are gone are marked not present. The node's own VM,
 * found by its MAC addresses, becomes its proxy VM.
 */
public class HypervisorManagerInventory {

    private static final Logger LOGGER = LogManager.getLogger(HypervisorManagerInventory.class);
    private static final int STEPS = 13;

    private final AbstractHypervisorManager manager;
    private final Task task;
    private final String hvmGuid;
    private final ServerApi api;
    private int step;

    private HypervisorManagerInventory(AbstractHypervisorManager manager, Task task) {
        this.manager = manager;
        this.task = task;
        this.hvmGuid = manager.hvManager.getGuid();
        this.api = Registry.repo().api();
    }

    public static HypervisorManagerInventory of(AbstractHypervisorManager manager, Task task) {
        return new HypervisorManagerInventory(manager, task);
    }

    /** Runs the sync; returns a line counting what was recorded. */
    public String sync() {
        int domains = store("authentication-domains", manager.listAuthenticationDomains(), "hvManager", "domainId").size();
        int projects = store("projects", manager.listHvmProjects(), "hvManager", "uuid").size();
        List<HypervisorCluster> clusters = manager.listClusters();
        Map<String, String> clusterGuids = store("hypervisor-clusters", clusters, "hvManager", "uuid");
        clusters.forEach(cluster -> cluster.setGuid(clusterGuids.get(cluster.getUuid())));
        Map<String, HypervisorCluster> clustersByUuid = clusters.stream()
                .collect(Collectors.toMap(HypervisorCluster::getUuid, Function.identity(), (first, second) -> first));
        int hypervisors = store("hypervisors", manager.listHypervisors(clustersByUuid), "hvManager", "host").size();
        int storages = store("hypervisor-storages", manager.listHvStorages(clustersByUuid), "hvManager", "uuid").size();
        int flavors = store("vm-flavors", manager.listVmFlavors(), "hvManager", "uuid").size();
        int keyPairs = store("access-keys", manager.listAccessKeys(), "hvManager", "uuid").size();
        int networks = store("networks", manager.listNetworks(), "hypervisorManager", "uuid").size();
        int securityGroups = store("security-groups", manager.listSecurityGroups(), "hvManager", "uuid").size();
        List<VirtualMachine> vms = manager.listVMs();
        vms.forEach(vm -> vm.setType(ProtectedEntityType.VM));
        Map<String, String> vmGuids = store("protected-entities", vms, "hypervisorManager", "uuid");
        markGoneVmsNotPresent(vmGuids.keySet());
        for (VirtualMachine vm : vms) {
            String guid = vmGuids.get(vm.getUuid());
            manager.finishSyncDisks(guid, vm.getUuid(), new NameAndGuid(guid, vm.getName()));
        }
        progress();
        int nics = store("network-interface-cards", manager.listNetworkInterfaceCards(), "hvManager", "nicUuid").size();
        manager.fetchMacAddressToVmMap().values().stream().findFirst().ifPresent(Registry.repo().node()::updateProxyVmUuid);
        progress();
        return String.format("Inventory synchronized: %d VMs, %d hypervisors, %d clusters, %d storages, %d networks, %d NICs, "
                        + "%d projects, %d flavors, %d security groups, %d key pairs, %d authentication domains",
                vms.size(), hypervisors, clusterGuids.size(), storages, networks, nics, projects, flavors, securityGroups, keyPairs, domains);
    }

    /**
     * Records each item under the manager, updating the one with the same key; returns key -> guid.
     * Null fields are left out, so they do not clear what the server holds.
     */
    @SuppressWarnings("unchecked")
    private Map<String, String> store(String collection, List<?> items, String managerField, String keyField) {
        Map<String, String> guids = new LinkedHashMap<>();
        for (Object item : items) {
            Map<String, Object> body = ServerApi.MAPPER.convertValue(item, Map.class);
            body.values().removeIf(Objects::isNull);
            body.remove("guid");
            body.put(managerField, Map.of("guid", hvmGuid));
            String key = String.valueOf(body.get(keyField));
            Map<String, String> query = new HashMap<>();
            query.put(managerField, hvmGuid);
            query.put(keyField, key);
            Map<String, Object> stored = api.list("/" + collection + ServerApi.query(query), Map.class).stream().findFirst().orElse(null);
            Map<String, Object> saved = stored == null
                    ? api.post("/" + collection, body, Map.class)
                    : api.put("/" + collection + "/" + stored.get("guid"), body, Map.class);
            guids.put(key, (String) saved.get("guid"));
        }
        LOGGER.info("[{}] {} {} recorded", task.getGuid(), guids.size(), collection);
        progress();
        return guids;
    }

    private void markGoneVmsNotPresent(Set<String> listedUuids) {
        api.list("/protected-entities" + ServerApi.query(Map.of("hypervisorManager", hvmGuid)), Map.class).stream()
                .filter(vm -> !Boolean.FALSE.equals(vm.get("present")) && !listedUuids.contains(vm.get("uuid")))
                .forEach(vm -> api.put("/protected-entities/" + vm.get("guid"), Map.of("present", false), Map.class));
    }

    private void progress() {
        Registry.repo().task().updateProgress(task, ++step, STEPS);
    }
}
