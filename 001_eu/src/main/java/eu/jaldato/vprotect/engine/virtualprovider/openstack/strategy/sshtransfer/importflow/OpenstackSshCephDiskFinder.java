package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer.importflow;

import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.DiskToRestore;

import java.util.List;
import java.util.Optional;

/**
 * Sorts the Cinder volumes of a restore by where their backups came from: volumes on Ceph are written into RBD,
 * volumes on a file backend are copied onto the new instance's disk files; the bootable one of those is made from
 * a Glance image.
 */
final class OpenstackSshCephDiskFinder {

    private OpenstackSshCephDiskFinder() {
    }

    static List<DiskToRestore> findCephCinderDisksForRestore(List<DiskToRestore> disks) {
        return disks.stream().filter(OpenstackSshCephDiskFinder::isCinder).filter(OpenstackSshCephDiskFinder::isCeph).toList();
    }

    static Optional<DiskToRestore> findRootFilesystemDisk(List<DiskToRestore> disks) {
        return filesystemDisks(disks).stream().filter(disk -> disk.getVirtualMachineDisk().isBootable()).findFirst();
    }

    static List<DiskToRestore> findFilesystemDisksExceptRootDisk(List<DiskToRestore> disks) {
        Optional<DiskToRestore> root = findRootFilesystemDisk(disks);
        return filesystemDisks(disks).stream().filter(disk -> root.isEmpty() || disk != root.get()).toList();
    }

    private static List<DiskToRestore> filesystemDisks(List<DiskToRestore> disks) {
        return disks.stream().filter(OpenstackSshCephDiskFinder::isCinder).filter(disk -> !isCeph(disk)).toList();
    }

    private static boolean isCinder(DiskToRestore disk) {
        return disk.getVirtualMachineDisk().getType() == VirtualMachineDiskType.OPENSTACK_CINDER;
    }

    private static boolean isCeph(DiskToRestore disk) {
        return disk.getRestoredBackupFile().getBackupFile().getUnderlyingStorageType() == UnderlyingStorageType.CEPH;
    }
}
