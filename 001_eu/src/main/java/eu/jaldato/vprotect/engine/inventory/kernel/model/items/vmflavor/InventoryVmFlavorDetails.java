/*
 * Holds a flavor's id and name and can reduce itself to the id-only reference.
 */
package eu.jaldato.vprotect.engine.inventory.kernel.model.items.vmflavor;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A flavor as the inventory lists it. */
@Getter
@AllArgsConstructor
public class InventoryVmFlavorDetails {
    private final String externalId;
    private final String name;

    /**
     * Keeps only externalId; the name is dropped.
     */
    public InventoryVmFlavor toInventoryVmFlavor() {
        return InventoryVmFlavor.of(externalId);
    }
}
