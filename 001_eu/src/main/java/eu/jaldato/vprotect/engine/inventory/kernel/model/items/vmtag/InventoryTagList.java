/*
 * Holds a VM's tag strings in the list passed to of, stored as it is.
 */
package eu.jaldato.vprotect.engine.inventory.kernel.model.items.vmtag;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Getter;

/** The tags of a VM. */
@Getter
@AllArgsConstructor(staticName = "of")
public class InventoryTagList {
    private final List<String> tags;
}
