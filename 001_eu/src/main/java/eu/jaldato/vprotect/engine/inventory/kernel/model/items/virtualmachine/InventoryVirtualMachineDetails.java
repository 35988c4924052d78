/*
 * Holds one VM's inventory data as a mutable bean. It is built with the Lombok builder and can be
 * changed through setters afterwards. Fields left unset on the builder stay null, or false for
 * present. The hypervisor, project, flavor, cluster, access key, tags and network interfaces the
 * VM refers to are kept as the inventory types shown in the imports.
 */
package eu.jaldato.vprotect.engine.inventory.kernel.model.items.virtualmachine;

import eu.jaldato.vprotect.engine.inventory.kernel.model.items.accesskey.InventoryAccessKey;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.cluster.InventoryCluster;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.hypervisor.InventoryHypervisor;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.networkinterface.InventoryNetworkInterfaceDetails;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.project.InventoryProject;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.vmflavor.InventoryVmFlavor;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.vmtag.InventoryTagList;

import java.util.List;

import lombok.Builder;
import lombok.Getter;
import lombok.Setter;

/** A VM as the inventory lists it, with the items it refers to. */
@Getter
@Setter
@Builder
public class InventoryVirtualMachineDetails {
    private String externalId;
    private String name;
    private String originalName;
    private String hypervisorManagerInternalId;
    private String availabilityZone;
    private boolean present;
    private InventoryHypervisor hypervisor;
    private InventoryProject project;
    private InventoryVmFlavor flavor;
    private InventoryCluster cluster;
    private InventoryAccessKey accessKey;
    private InventoryTagList tags;
    private List<InventoryNetworkInterfaceDetails> networkInterfaces;

    /**
     * Builds the reference form by passing only externalId and name to InventoryVirtualMachine.of,
     * so every other field is dropped.
     */
    public InventoryVirtualMachine toInventoryVirtualMachine() {
        return InventoryVirtualMachine.of(externalId, name);
    }
}
