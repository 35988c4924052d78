/*
 * Holds one VM disk as an immutable value: Lombok generates a getter per field and a builder,
 * every field is final, and a field the builder never sets stays null, or false for the boolean
 * flags.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model;

import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;
import lombok.Builder;
import lombok.Getter;

/** A disk of a VM as the scoped inventory sends it. */
@Getter
@Builder
public class VmDiskDetails {
    private final String externalId;
    private final String name;
    private final boolean bootable;
    private final Long size;
    private final boolean present;
    private final String devicePath;
    private final String fullDevicePath;
    private final boolean image;
    private final String volumeSourceExternalId;
    private final String volumeTypeExternalId;
    private final String originalStorageExternalId;
    private final VirtualMachineDiskType type;
    private final boolean supported;
    private final String vmExternalId;
}
