/*
 * Contract for turning prepared VMs into VM records, given the inventory context and the clusters,
 * hypervisors, key pairs and flavors gathered by earlier steps.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.inventorysync.byscope.infrastructure.fetcher.virtualmachine;

import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.command.response.InventoryContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorClusterRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.VirtualMachineRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.KeyPairRecord;

import java.util.List;
import java.util.Set;

public interface VmFetcher {

    /**
     * VmDataFetcher fetches none of the four lookup collections itself; they must already be
     * filled, otherwise its matches come out null.
     */
    List<VirtualMachineRecord> getData(List<OsVirtualMachine> vms, InventoryContext context,
                                       List<HypervisorClusterRecord> clusters, List<HypervisorRecord> hypervisors,
                                       Set<KeyPairRecord> keyPairs, Set<FlavorResponse> flavors);
}
