/*
 * Checks OpenstackRestoreClusterResolver.resolve against an in-memory
 * OpenstackHypervisorClusterRepository that holds four clusters for manager guid hvm and none for
 * any other guid. The first test expects a requested cluster uuid to be found, and a blank request
 * to fall back to the first cluster ordered by name and then guid, with that cluster's uuid
 * written back into the task. The second test expects OpenStackException for four cases: no
 * manager, an unknown uuid, no clusters, and a fallback cluster whose uuid is blank.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackHypervisorClusterRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisorCluster;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.restore.OpenstackRestoreClusterResolver;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Which cluster an OpenStack restore targets. */
class OpenstackRestoreClusterResolverTest {

    private static OpenstackHypervisorCluster cluster(String guid, String name, String uuid) {
        return OpenstackHypervisorCluster.builder().guid(guid).name(name).uuid(uuid).build();
    }

    /**
     * Ordering by name and then guid puts g1 (zone-a, az-a1) before g2 (zone-a, az-a2), then g3
     * (zone-b) and g4 (zone-c); g4's uuid is a single space.
     */
    private static final List<OpenstackHypervisorCluster> CLUSTERS = List.of(
            cluster("g3", "zone-b", "az-b"), cluster("g2", "zone-a", "az-a2"), cluster("g1", "zone-a", "az-a1"),
            cluster("g4", "zone-c", " "));

    /**
     * list returns CLUSTERS only for guid hvm; getByUuidAndHvm searches that list for an exact
     * uuid match and returns null when none matches.
     */
    private static final OpenstackHypervisorClusterRepository REPOSITORY = new OpenstackHypervisorClusterRepository() {
        public List<OpenstackHypervisorCluster> list(String hvmGuid) {
            return "hvm".equals(hvmGuid) ? CLUSTERS : List.of();
        }

        public OpenstackHypervisorCluster getByUuidAndHvm(String uuid, String hvmGuid) {
            return list(hvmGuid).stream().filter(c -> c.getUuid().equals(uuid)).findFirst().orElse(null);
        }
    };

    private static Task task(String hvmGuid, String restoreClusterId) {
        Task task = new Task();
        // A null guid leaves the task without a hypervisor manager, the first refused case.
        task.setHypervisorManager(hvmGuid == null ? null : new HypervisorManager("openstack", hvmGuid));
        task.setRestoreClusterId(restoreClusterId);
        return task;
    }

    @Test
    void requestedClusterOrElseTheFirstByNameThenGuidIsWrittenBackToTheTask() {
        Task requested = task("hvm", "az-b");
        assertEquals("g3", OpenstackRestoreClusterResolver.resolve(requested, REPOSITORY).getGuid());

        // Two spaces count as no request, so the resolver falls back; g1 and az-a1 are the first
        // entry in name-then-guid order.
        Task fallback = task("hvm", "  ");
        assertEquals("g1", OpenstackRestoreClusterResolver.resolve(fallback, REPOSITORY).getGuid());
        assertEquals("az-a1", fallback.getRestoreClusterId());
    }

    @Test
    void missingManagerUnknownClusterAndClusterWithoutIdAreRefused() {
        assertThrows(OpenStackException.class, () -> OpenstackRestoreClusterResolver.resolve(task(null, null), REPOSITORY));
        // az-x matches no uuid, and the resolver must throw rather than fall back.
        assertThrows(OpenStackException.class, () -> OpenstackRestoreClusterResolver.resolve(task("hvm", "az-x"), REPOSITORY));
        // Guid other gets an empty list, so there is no cluster to fall back to.
        assertThrows(OpenStackException.class, () -> OpenstackRestoreClusterResolver.resolve(task("other", null), REPOSITORY));
        // The only cluster has a blank uuid, so even the fallback has no id to write back to the
        // task.
        assertThrows(OpenStackException.class, () -> OpenstackRestoreClusterResolver.resolve(task("hvm", " "), new OpenstackHypervisorClusterRepository() {
            public List<OpenstackHypervisorCluster> list(String hvmGuid) {
                return List.of(cluster("g4", "zone-c", " "));
            }

            public OpenstackHypervisorCluster getByUuidAndHvm(String uuid, String hvmGuid) {
                return null;
            }
        }));
    }
}
