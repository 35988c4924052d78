package eu.jaldato.vprotect.engine.inventory.kernel.model.items.vmflavor;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A flavor by its id on the platform. */
@Getter
@AllArgsConstructor(staticName = "of")
public class InventoryVmFlavor {
    private final String externalId;
}
