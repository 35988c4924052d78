/*
 * Builds one VirtualMachineRecord per prepared VM by matching it against clusters, flavors, key
 * pairs and hypervisors that were fetched beforehand. Each lookup is a linear scan that takes the
 * first match, so the cost is the number of VMs times the size of each lookup. A single hypervisor
 * manager record, built from the context, is shared by every output record.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.virtualmachine;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.HypervisorManagerRecord;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.HypervisorManagerContext;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.InventoryContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorClusterRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.VirtualMachineRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.KeyPairRecord;

import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;

/**
 * Joins each prepared VM with what the earlier steps found: its cluster (the availability zone of
 * that name), its hypervisor (by host name), its key pair (by name) and its flavor (by id when both
 * have one, else by name). What is not found stays null.
 */
public class VmDataFetcher implements VmFetcher {

    /**
     * Returns a new stateless instance typed as the interface.
     */
    public static VmFetcher of() {
        return new VmDataFetcher();
    }

    @Override
    public List<VirtualMachineRecord> getData(List<OsVirtualMachine> vms, InventoryContext context,
                                              List<HypervisorClusterRecord> clusters, List<HypervisorRecord> hypervisors,
                                              Set<KeyPairRecord> keyPairs, Set<FlavorResponse> flavors) {
        // The manager's id, URL and type are read once per call, not once per VM.
        HypervisorManagerContext hvm = context.getHvm();
        // The same instance is referenced by all records returned from this call.
        HypervisorManagerRecord hvmRecord = new HypervisorManagerRecord(hvm.getInternalId(), hvm.getUrl(), hvm.getType());
        // Output keeps the input order and size. A hypervisor matches when its host equals either
        // the VM's hypervisor host name or its host, and a hypervisor with a null host never
        // matches.
        return vms.stream().map(vm -> new VirtualMachineRecord(vm.getExternalId(), vm.getName(), vm.getProjectExternalId(),
                hvmRecord,
                first(clusters, c -> Objects.equals(c.name(), vm.getAvailabilityZone())),
                first(flavors, f -> usesFlavor(vm, f)),
                first(keyPairs, k -> Objects.equals(k.name(), vm.getKeyPairName())),
                first(hypervisors, h -> h.host() != null && (h.host().equals(vm.getHvHostName()) || h.host().equals(vm.getHost()))),
                vm.getTags())).toList();
    }

    /**
     * When both ids are present, the id decides on its own: a VM flavor id f1 against a flavor id
     * f2 is no match, even if the names are equal.
     */
    private static boolean usesFlavor(OsVirtualMachine vm, FlavorResponse flavor) {
        if (vm.getFlavorExternalId() != null && flavor.getExternalId() != null) {
            return vm.getFlavorExternalId().equals(flavor.getExternalId());
        }
        // The fallback compares the VM's original flavor name with the flavor's name, and two
        // nulls count as equal.
        return Objects.equals(vm.getFlavorOriginalName(), flavor.getName());
    }

    /**
     * Takes the first element in the collection's iteration order; for the Set arguments that
     * order comes from the Set implementation, so when several elements match, this code does not
     * fix which one wins.
     */
    private static <T> T first(Collection<T> items, Predicate<T> match) {
        return items.stream().filter(match).findFirst().orElse(null);
    }
}
