/*
 * Wraps a set of port details, where equal details count once. List.copyOf returns an unmodifiable
 * list in the set's iteration order and throws NullPointerException on a null element.
 */
package eu.jaldato.vprotect.engine.inventory.kernel.model.items.networkinterface;

import java.util.List;
import java.util.Set;

import lombok.AllArgsConstructor;
import lombok.Getter;

@Getter
@AllArgsConstructor(staticName = "of")
public class InventoryNetworkInterfaceDetailsList {
    private final Set<InventoryNetworkInterfaceDetails> networkInterfaces;

    public List<InventoryNetworkInterfaceDetails> toInventoryNetworkInterfaceList() {
        return List.copyOf(networkInterfaces);
    }
}
