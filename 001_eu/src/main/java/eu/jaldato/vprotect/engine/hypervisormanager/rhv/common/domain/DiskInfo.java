package eu.jaldato.vprotect.engine.hypervisormanager.rhv.common.domain;

import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

import org.ovirt.engine.sdk4.types.Disk;

/**
 * An engine disk, the server's record of it, a file name unique among the VM's disks and, for
 * exports from a VM snapshot, the disk's images in that snapshot.
 */
@Getter
@Builder
public class DiskInfo {
    private final Disk disk;
    private final VirtualMachineDisk vmDisk;
    private final String deduplicatedName;
    private final List<Disk> diskSnapshots;
}
