/*
 * Wraps a set of key-pair details; isEmpty asks the set, so a null set makes it throw
 * NullPointerException.
 */
package eu.jaldato.vprotect.engine.inventory.kernel.model.items.accesskey;

import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor
public class InventoryAccessKeyDetailsList {
    private final Set<InventoryAccessKeyDetails> accessKeys;

    public boolean isEmpty() {
        return accessKeys.isEmpty();
    }
}
