/*
 * Wraps the flavor set passed to the constructor as it is, without copying it.
 */
package eu.jaldato.vprotect.engine.inventory.kernel.model.items.vmflavor;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class InventoryVmFlavorDetailsList {
    private final Set<InventoryVmFlavorDetails> vmFlavors;

    /**
     * A null set makes this throw NullPointerException.
     */
    public boolean isEmpty() {
        return vmFlavors.isEmpty();
    }
}
