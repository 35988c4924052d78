package eu.jaldato.vprotect.engine.inventory.kernel.model.items.accesskey;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A key pair by its name. */
@Getter
@AllArgsConstructor(staticName = "of")
public class InventoryAccessKey {
    private final String name;
}
