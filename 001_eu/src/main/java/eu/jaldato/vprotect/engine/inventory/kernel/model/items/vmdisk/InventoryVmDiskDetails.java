/*
 * Holds one disk as an immutable value built by the Lombok builder. Equality and hash code use
 * only externalId and vmExternalId, so a set keeps one entry per disk id per VM and the other
 * fields of a duplicate are never compared.
 */
package eu.jaldato.vprotect.engine.inventory.kernel.model.items.vmdisk;

import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;
import eu.jaldato.vprotect.engine.inventory.kernel.model.items.virtualmachine.InventoryVirtualMachine;

import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;

/** A disk (volume or image) of a VM as the inventory lists it; equal by its id and VM. */
@Getter
@Builder
@EqualsAndHashCode(of = {"externalId", "vmExternalId"})
public class InventoryVmDiskDetails {
    private final String externalId;
    private final String name;
    private final long size;
    private final VirtualMachineDiskType type;
    private final String devicePath;
    private final String volumeType;
    private final String volumeSource;
    private final boolean bootable;
    private final boolean excludedFromBackup;
    private final NameAndGuid hypervisorStorage;
    // Equality reads this string, not the virtualMachine field, and the builder does not make the
    // two agree.
    private final String vmExternalId;
    private final InventoryVirtualMachine virtualMachine;
}
