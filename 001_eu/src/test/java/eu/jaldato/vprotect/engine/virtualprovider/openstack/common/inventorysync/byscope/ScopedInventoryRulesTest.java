/*
 * Checks two inventory-by-scope rules in memory, with no server. VmDataFetcher joins each
 * OsVirtualMachine with its hypervisor manager, availability-zone cluster, hypervisor host, flavor
 * and key pair. The project filters narrow a project list to one domain and to the projects that
 * hold VMs. Inputs are built with vm(), and results are compared by equality with the very objects
 * passed in.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope;

import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.api.enums.HypervisorType;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.HypervisorManagerContext;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.InventoryContext;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.ScopeEnum;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core.filter.project.DomainProjectFilter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core.filter.project.ProjectScopeProjectFilter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.virtualmachine.VmDataFetcher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorClusterRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.VirtualMachineRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.KeyPairRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;
import org.junit.jupiter.api.Test;

import java.util.List;
import java.util.Set;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class ScopedInventoryRulesTest {

    /**
     * Sets only the fields the joins and filters read; the rest keep their defaults.
     */
    private static OsVirtualMachine vm(String id, String project, String zone, String host, String flavorId, String flavorName, String keyPair) {
        OsVirtualMachine vm = new OsVirtualMachine();
        vm.setExternalId(id);
        vm.setProjectExternalId(project);
        vm.setAvailabilityZone(zone);
        vm.setHvHostName(host);
        vm.setFlavorExternalId(flavorId);
        vm.setFlavorOriginalName(flavorName);
        vm.setKeyPairName(keyPair);
        return vm;
    }

    @Test
    void vmsAreJoinedWithTheirClusterHypervisorFlavorAndKeyPair() {
        InventoryContext context = InventoryContext.builder().scope(ScopeEnum.DOMAIN_PROJECT)
                .hvm(HypervisorManagerContext.builder().internalId("hvm-1").url("http://keystone").type(HypervisorManagerType.OPENSTACK).build())
                .build();
        // Cluster nova lists compute-1, which matches vm-1's zone and host. vm-2 names other-zone
        // and compute-9, which match nothing.
        HypervisorClusterRecord nova = new HypervisorClusterRecord("nova", "hvm-1", true, List.of("compute-1"));
        HypervisorRecord compute1 = new HypervisorRecord("compute-1", HypervisorType.KVM, null, "nova", null);
        FlavorResponse small = FlavorResponse.builder().externalId("f1").name("m1.small").build();
        // tiny has no external id, so it can be matched only by name.
        FlavorResponse tiny = FlavorResponse.builder().name("m1.tiny").build();
        KeyPairRecord key = new KeyPairRecord("ops", "fp", "ssh-rsa AAA", "u1", List.of());

        // vm-2 has a null flavor id but the name m1.tiny, and a key pair name, gone, that no
        // KeyPairRecord carries. Results are read by index, so the fetcher is expected to keep
        // input order.
        List<VirtualMachineRecord> vms = VmDataFetcher.of().getData(List.of(
                        vm("vm-1", "p1", "nova", "compute-1", "f1", "m1.small", "ops"),
                        vm("vm-2", "p1", "other-zone", "compute-9", null, "m1.tiny", "gone")),
                context, List.of(nova), List.of(compute1), Set.of(key), Set.of(small, tiny));

        VirtualMachineRecord first = vms.get(0);
        assertEquals("hvm-1", first.hvm().internalId());
        assertEquals(nova, first.hvCluster());
        assertEquals(compute1, first.hv());
        assertEquals(small, first.flavor());
        // keyPairName holds the whole KeyPairRecord found by the name ops, not the name string.
        assertEquals(key, first.keyPairName());
        // without a flavor id the VM's flavor is found by name; what is not found stays null
        VirtualMachineRecord second = vms.get(1);
        assertEquals(tiny, second.flavor());
        assertNull(second.hvCluster());
        assertNull(second.hv());
        assertNull(second.keyPairName());
    }

    @Test
    void projectsAreNarrowedToTheDomainAndToTheProjectsOfTheVms() {
        // demo and admin sit in domain default and foreign in d2. p1 is demo's id and p3 is
        // foreign's.
        ProjectRecord demo = new ProjectRecord("p1", "demo", "default", null, true);
        ProjectRecord admin = new ProjectRecord("p2", "admin", "default", null, true);
        ProjectRecord foreign = new ProjectRecord("p3", "other", "d2", null, true);
        List<ProjectRecord> all = List.of(demo, admin, foreign);

        // An AUTHENTICATION_DOMAIN run with external id default keeps only that domain's projects,
        // in input order.
        InventoryContext domainRun = InventoryContext.builder().scope(ScopeEnum.AUTHENTICATION_DOMAIN).externalIds(List.of("default")).build();
        assertEquals(List.of(demo, admin), ProjectScopeProjectFilter.of(domainRun).filter(all));
        // Both VMs name projects, but p3 belongs to d2, so only demo remains. A project must be in
        // domain default and hold at least one of the given VMs.
        assertEquals(List.of(demo), DomainProjectFilter.of("default",
                List.of(vm("vm-1", "p1", null, null, null, null, null), vm("vm-3", "p3", null, null, null, null, null))).filter(all));
    }
}
