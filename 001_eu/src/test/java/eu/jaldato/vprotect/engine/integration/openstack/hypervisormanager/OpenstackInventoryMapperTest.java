/*
 * Checks how OpenstackInventoryMapper's static methods turn OpenStack records into server domain
 * objects, without any network. A cluster record becomes a HypervisorCluster whose uuid joins the
 * manager's guid and the zone. toHypervisor then looks for the host's nova-compute service. It
 * links a cluster and a storage type only when the given map holds the cluster of that service's
 * zone, and it throws when the host has no matching service.
 */
package eu.jaldato.vprotect.engine.integration.openstack.hypervisormanager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import eu.jaldato.vprotect.engine.api.domain.Hypervisor;
import eu.jaldato.vprotect.engine.api.domain.HypervisorCluster;
import eu.jaldato.vprotect.engine.api.enums.StorageType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorClusterRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackHypervisorManagerConfig;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.ServiceRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.ServiceNotFoundException;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/** A compute host joins the cluster named after its Nova service's zone, under the manager's guid. */
class OpenstackInventoryMapperTest {
    /**
     * Only the guid, name and key path are set; the guid "g1" becomes the prefix of the cluster's
     * uuid.
     */
    private static final OpenstackHypervisorManagerConfig HVM = OpenstackHypervisorManagerConfig.builder()
            .guid("g1").name("cloud").sshKeyPath("/keys/id_rsa").build();
    /**
     * The host compute-1 and the value "s1" match the service records below; the failing case
     * changes both the service id and the host.
     */
    private static final HypervisorResponse COMPUTE_1 = new HypervisorResponse("1", "compute-1", "10.0.0.1", "QEMU", "up",
            "enabled", "compute-1", 8, 16384, 200, "s1");

    @Test
    void aHostIsLinkedToTheClusterOfItsServicesZone() {
        HypervisorCluster nova = OpenstackInventoryMapper.toHypervisorCluster(HVM, new HypervisorClusterRecord("nova", "g1", true, List.of("compute-1")));
        // A guid is set by hand so the test can check that the hypervisor links this very cluster
        // object.
        nova.setGuid("cl-1");

        // The map is keyed by the cluster's uuid, "g1-nova", which is what a service in zone
        // "nova" leads to.
        Hypervisor inZone = OpenstackInventoryMapper.toHypervisor(HVM, COMPUTE_1, Map.of(nova.getUuid(), nova),
                List.of(new ServiceRecord("s1", "compute-1", "nova-compute", "nova", "UP", "ENABLED")));
        // The same host whose service is in zone az-2 finds no "g1-az-2" in the map.
        Hypervisor elsewhere = OpenstackInventoryMapper.toHypervisor(HVM, COMPUTE_1, Map.of(nova.getUuid(), nova),
                List.of(new ServiceRecord("s1", "compute-1", "nova-compute", "az-2", "UP", "ENABLED")));

        assertEquals("g1-nova", nova.getUuid());
        assertEquals("cl-1", inZone.getCluster().getGuid());
        assertEquals(StorageType.DEFAULT, inZone.getStorageType());
        assertEquals("compute-1", inZone.getHost());
        // Without a cluster, both the cluster and the storage type stay null, rather than falling
        // back to some other cluster.
        assertNull(elsewhere.getCluster());
        assertNull(elsewhere.getStorageType());
        // The map is empty and the only service belongs to compute-2, so no service is found for
        // compute-1 and the mapper throws.
        assertThrows(ServiceNotFoundException.class, () -> OpenstackInventoryMapper.toHypervisor(HVM, COMPUTE_1, Map.of(),
                List.of(new ServiceRecord("s2", "compute-2", "nova-compute", "nova", "UP", "ENABLED"))));
    }
}
