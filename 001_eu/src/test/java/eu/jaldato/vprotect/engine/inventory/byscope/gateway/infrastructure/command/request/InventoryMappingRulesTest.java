/*
 * Checks, without any server or cloud, the rules that InventoryMapper and the prepare step of
 * OpenstackScopedDataFetcherWithDomainData follow. The rules covered are manager-scoped flavor ids
 * and their disk size, access key types taken from the key text, refusal of a disk without a type,
 * and which VMs in ERROR a run keeps for each scope. Every context comes from command, which fixes
 * manager hvm-1 and domain ad-1 and varies only the scope.
 */
package eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.request;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.HypervisorManagerRecord;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.AuthenticationContext;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.HypervisorManagerContext;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.InventoryContext;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.ScopeEnum;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.core.OpenstackScopedDataFetcherWithDomainData;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.prepare.PrepareStepOutput;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorClusterRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.VirtualMachineRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.VmDiskDetails;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.KeyPairRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.type.StatusType;
import io.swagger.client.model.DetailedInventoryAccessKey;
import io.swagger.client.model.DetailedInventoryVmFlavor;
import java.util.List;
import java.util.Set;
import org.junit.jupiter.api.Test;

/** The rules the scoped inventory's mapping and prepare step rest on. */
class InventoryMappingRulesTest {

    /**
     * Sets only scope, external id p1, task t1, the manager's internalId, url and type, and the
     * domain's internalId and domainId; everything else stays at the builder's defaults.
     */
    private static InventoryContext command(ScopeEnum scope) {
        return InventoryContext.builder().scope(scope).externalIds(List.of("p1")).tasks(List.of("t1"))
                .hvm(HypervisorManagerContext.builder().internalId("hvm-1").url("http://keystone").type(HypervisorManagerType.OPENSTACK).build())
                .authenticationDomain(AuthenticationContext.builder().internalId("ad-1").domainId("default").build())
                .build();
    }

    @Test
    void flavorIdsAreScopedToTheManagerOnFlavorsAndVmsAndDiskCountsRootAndEphemeral() {
        // Root disk 10 and ephemeral 5 are in GiB; the flavor is private and has two access
        // projects.
        FlavorResponse flavor = FlavorResponse.builder().externalId("f1").name("big").vcpus(2).ram(2048).disk(10).ephemeral(5)
                .isPublic(false).accessProjects(List.of("p1", "p2")).build();
        DetailedInventoryVmFlavor sent = InventoryMapper.toVmFlavorRequest(List.of(flavor), command(ScopeEnum.PROJECT)).get(0);
        // The flavor id f1 is joined with the manager's internal id hvm-1 to give f1:hvm-1, so the
        // same flavor id under two managers maps to two different ids.
        assertEquals("f1:hvm-1", sent.getExternalId());
        // Total disk space is root plus ephemeral in bytes: (10 + 5) GiB = 15 << 30 = 16106127360.
        assertEquals(15L << 30, sent.getTotalDiskSpace());
        // A private flavor lists its access projects p1 and p2 in the order given.
        assertEquals(List.of("p1", "p2"), sent.getProjects().stream().map(p -> p.getExternalId()).toList());

        HypervisorManagerRecord hvm = new HypervisorManagerRecord("hvm-1", "http://keystone", HypervisorManagerType.OPENSTACK);
        HypervisorClusterRecord nova = new HypervisorClusterRecord("nova", "hvm-1", true, List.of());
        // Both records share the manager and the nova cluster; only withFlavor has a flavor, and
        // the trailing nulls leave the remaining parts unset.
        VirtualMachineRecord withFlavor = new VirtualMachineRecord("vm1", "web", "p1", hvm, nova, flavor, null, null, null);
        VirtualMachineRecord without = new VirtualMachineRecord("vm2", "db", "p1", hvm, nova, null, null, null, null);
        // A VM without a flavor still gets a flavor reference, whose externalId is the string null
        // rather than a null value. The VM with a flavor gets the scoped f1:hvm-1.
        assertEquals(List.of("f1:hvm-1", "null"), InventoryMapper.toVmsRequest(List.of(withFlavor, without), command(ScopeEnum.PROJECT))
                .stream().map(vm -> vm.getFlavor().getExternalId()).toList());
    }

    @Test
    void accessKeyTypeComesFromThePublicKeyAndADiskWithoutTypeAbortsTheDisks() {
        // Key text beginning with a PEM certificate header maps to X509_CERTIFICATE, and text
        // beginning with ssh-ed25519 maps to SSH; results keep the input order.
        KeyPairRecord cert = new KeyPairRecord("c", "fp", "-----BEGIN CERTIFICATE-----\nMII", "u1", List.of("p1"));
        KeyPairRecord ssh = new KeyPairRecord("s", "fp", "ssh-ed25519 AAAA", "u1", List.of("p1"));
        assertEquals(List.of(DetailedInventoryAccessKey.TypeEnum.X509_CERTIFICATE, DetailedInventoryAccessKey.TypeEnum.SSH),
                InventoryMapper.toAccessKeyRequest(List.of(cert, ssh), command(ScopeEnum.PROJECT)).stream().map(DetailedInventoryAccessKey::getType).toList());

        // A disk built with only its ids and no type makes the whole toVmDisksRequest call throw
        // IllegalArgumentException, so the batch yields no disks at all.
        VmDiskDetails untyped = VmDiskDetails.builder().externalId("d1").vmExternalId("vm1").build();
        assertThrows(IllegalArgumentException.class, () -> InventoryMapper.toVmDisksRequest(List.of(untyped)));
    }

    @Test
    void aProjectRunDropsVmsInErrorButADomainsProjectRunKeepsThem() {
        OsVirtualMachine ok = new OsVirtualMachine();
        ok.setExternalId("vm1");
        ok.setStatus(StatusType.ACTIVE);
        OsVirtualMachine broken = new OsVirtualMachine();
        broken.setExternalId("vm2");
        broken.setStatus(StatusType.ERROR);
        // The prepare output holds both VMs and three empty sets, and the preparator lambda
        // returns this same object on every call.
        PrepareStepOutput output = new PrepareStepOutput(List.of(ok, broken), Set.of(), Set.of(), Set.of());
        // The same output is used for both scopes: PROJECT drops vm2, which is in ERROR, while
        // DOMAIN_PROJECT keeps both. scope.name() labels a failing assertion.
        for (ScopeEnum scope : List.of(ScopeEnum.PROJECT, ScopeEnum.DOMAIN_PROJECT)) {
            OpenstackScopedDataFetcherWithDomainData fetcher = OpenstackScopedDataFetcherWithDomainData.builder()
                    .preparator(() -> output).context(command(scope)).build();
            // getDetailedVms is read only after prepare has run on this fetcher.
            fetcher.prepare();
            assertEquals(scope == ScopeEnum.PROJECT ? List.of("vm1") : List.of("vm1", "vm2"),
                    fetcher.getDetailedVms().stream().map(OsVirtualMachine::getExternalId).toList(), scope.name());
        }
    }
}
