package eu.jaldato.vprotect.engine.inventory.kernel.model.items.virtualmachine;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A VM that other inventory items (disks) belong to. */
@Getter
@AllArgsConstructor(staticName = "of")
public class InventoryVirtualMachine {
    private final String externalId;
    private final String name;
}
