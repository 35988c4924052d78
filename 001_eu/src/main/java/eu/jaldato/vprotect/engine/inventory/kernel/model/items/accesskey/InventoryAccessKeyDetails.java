package eu.jaldato.vprotect.engine.inventory.kernel.model.items.accesskey;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** A key pair as the inventory lists it. */
@Getter
@AllArgsConstructor
public class InventoryAccessKeyDetails {
    private final String name;
    private final String publicKey;

    public InventoryAccessKey toInventoryAccessKey() {
        return InventoryAccessKey.of(name);
    }
}
