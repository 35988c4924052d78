package eu.jaldato.vprotect.engine.inventory.kernel.model.scope;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** The inventory of one imported instance, to be sent to the server. */
@Getter
@AllArgsConstructor
public class InstanceScopedInventory {
    /** An import that leaves the inventory to a later sync: no VM to send. */
    public static final InstanceScopedInventory EMPTY = new InstanceScopedInventory(null);

    private final InventoryVirtualMachine virtualMachine;

    /** The imported virtual machine as the platform reports it. */
    @Getter
    @AllArgsConstructor
    public static class InventoryVirtualMachine {
        private final String externalId;
        private final String name;
        private final InventoryHypervisor hypervisor;
    }

    @Getter
    @AllArgsConstructor
    public static class InventoryHypervisor {
        private final String host;
    }
}
