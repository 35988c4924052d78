/*
 * Collects disk details in a mutable set that grows as other lists are joined into it.
 */
package eu.jaldato.vprotect.engine.inventory.kernel.model.items.vmdisk;

import java.util.HashSet;
import java.util.Set;

import lombok.Getter;

@Getter
public class InventoryVmDiskDetailsList {
    private final Set<InventoryVmDiskDetails> vmDisks;

    public static InventoryVmDiskDetailsList of(Set<InventoryVmDiskDetails> vmDisks) {
        // Copies the given set into a new HashSet, so later joins never change the caller's set.
        return new InventoryVmDiskDetailsList(new HashSet<>(vmDisks));
    }

    /** Adds the other list's disks to this one. */
    public void joinList(InventoryVmDiskDetailsList other) {
        // A disk equal by externalId and vmExternalId to one already here is not added again.
        vmDisks.addAll(other.getVmDisks());
    }

    private InventoryVmDiskDetailsList(Set<InventoryVmDiskDetails> vmDisks) {
        this.vmDisks = vmDisks;
    }
}
