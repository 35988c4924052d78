package eu.jaldato.vprotect.engine.virtualprovider.rhv.cbt.diskformatvalidator.core;

import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;

import java.util.List;
import java.util.Objects;

import org.ovirt.engine.sdk4.types.Disk;
import org.ovirt.engine.sdk4.types.DiskFormat;

/**
 * Incremental backups through the engine's backup API need qcow2 ("cow") disks: checks that every
 * disk backed up (not excluded on the server) has that format.
 */
public class DiskFormatValidator {

    public static DiskFormatValidator create() {
        return new DiskFormatValidator();
    }

    public boolean isSupported(List<VirtualMachineDisk> vmDisks, List<Disk> disks) {
        return disks.stream()
                .filter(disk -> vmDisks.stream().noneMatch(vmDisk -> Objects.equals(vmDisk.getUuid(), disk.id()) && vmDisk.isExcludedFromBackup()))
                .allMatch(disk -> disk.format() == DiskFormat.COW);
    }
}
