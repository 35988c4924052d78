package eu.jaldato.vprotect.engine.inventory.kernel.model.scope;

import eu.jaldato.vprotect.engine.inventory.kernel.model.items.accesskey.InventoryAccessKeyDetailsList;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.networkinterface.InventoryNetworkInterfaceDetailsList;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.virtualmachine.InventoryVirtualMachineDetails;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.vmdisk.InventoryVmDiskDetailsList;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.vmflavor.InventoryVmFlavorDetailsList;

import lombok.Builder;
import lombok.Getter;

/** The inventory of one imported instance, to be sent to the server. */
@Getter
@Builder
public class InstanceScopedInventory {
    /** An import that leaves the inventory to a later sync: no VM to send. */
    public static final InstanceScopedInventory EMPTY = InstanceScopedInventory.builder().build();

    private final InventoryVirtualMachineDetails virtualMachine;
    private final InventoryVmDiskDetailsList disks;
    private final InventoryNetworkInterfaceDetailsList networkInterfaces;
    private final InventoryVmFlavorDetailsList flavors;
    private final InventoryAccessKeyDetailsList accessKeys;
}
