package eu.jaldato.vprotect.engine.inventory.kernel.model.items.hypervisor;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** The compute host an inventory item runs on, by its host name. */
@Getter
@AllArgsConstructor(staticName = "of")
public class InventoryHypervisor {
    private final String host;
}
