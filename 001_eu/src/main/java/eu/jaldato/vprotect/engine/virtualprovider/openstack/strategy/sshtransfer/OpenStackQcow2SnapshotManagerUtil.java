/*
 * Turns one OpenStack disk plus a map from the domblklist into the diskspec argument and snapshot
 * record for a snapshot of a VM with file-backed disks, and builds snapshot records for the disks
 * of a running VM. toDiskSpecAndDiskSnapshot decides whether the disk gets a new snapshot file or
 * is excluded, derives where that file goes, finds the disk's entry in the map through a three-way
 * match, and packs the results together. Every method is static and keeps no state, so callers
 * pass in every map each step needs.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.util.FileUtil;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;
import java.util.stream.Collectors;

final class OpenStackQcow2SnapshotManagerUtil {

    /**
     * Placed after the disk target in a diskspec, so a disk that is not snapshotted to a file gets
     * an argument such as " --diskspec vdb,snapshot=no".
     */
    public static final String EXCLUDE_FLAG = "snapshot=no";

    /**
     * The lookup of the disk's map entry runs before any object is built and throws
     * ExternalAPIException if nothing matches. The snapshot record always gets
     * UnderlyingStorageType.FILE and an empty string argument, whatever the virsh decision was,
     * while only the diskspec text changes between a file snapshot and an exclusion.
     */
    public static OpenStackDiskSnapshotAndDiskSpecFlag toDiskSpecAndDiskSnapshot(String snapUuid,
                                                                                 OpenStackVirtualMachineDiskAndDiskSpecFlag diskSpecFlagAndDisk,
                                                                                 Map<String, String> diskTargetsToDiskPaths) {
        OpenstackVirtualMachineDisk vmDisk = diskSpecFlagAndDisk.getVirtualMachineDisk();

        boolean virshSnapshot = isVirshSnapshot(diskSpecFlagAndDisk, vmDisk);

        // When the last snapshot path contains "vProtect-", the new snapshot file goes into that
        // same directory; otherwise the disk spec flag itself is the base handed to
        // generateSnapshotPath.
        Optional<String> snapshotPath = generateStorageLocationPath(diskSpecFlagAndDisk);
        String snapPath = OpenStackSnapshotManagerUtil.generateSnapshotPath(snapshotPath.orElse(diskSpecFlagAndDisk.getDiskSpecFlag()), snapUuid);
        String diskTarget = getDiskTargetForDiskSpecFlagAndDisk(diskTargetsToDiskPaths, diskSpecFlagAndDisk);
        // The map is inverted from value to key, and diskTarget is one of its values, so the
        // lookup returns the key it came from. Duplicate values in diskTargetsToDiskPaths make
        // Collectors.toMap throw IllegalStateException.
        Map<String, String> diskTargetToActiveSnap = diskTargetsToDiskPaths.entrySet()
                .stream()
                .collect(Collectors.toMap(Map.Entry::getValue, Map.Entry::getKey));
        String diskSpecFlag = getDiskSpecFlag(virshSnapshot, snapPath, diskTarget);
        return new OpenStackDiskSnapshotAndDiskSpecFlag(new OpenStackDiskSnapshot(diskSpecFlagAndDisk.getDiskSpecFlag(), diskTarget, diskTargetToActiveSnap.get(diskTarget), snapPath, "", UnderlyingStorageType.FILE), diskSpecFlag, diskSpecFlagAndDisk.getLibvirtDisk());
    }

    /**
     * Cuts the path one character before "vProtect-", dropping the separator:
     * "/var/lib/x/vProtect-1" has the marker at index 11 and gives "/var/lib/x". Index -1 (absent)
     * and index 0 both give empty, and at 0 substring(0, -1) would otherwise throw.
     */
    private static Optional<String> generateStorageLocationPath(OpenStackVirtualMachineDiskAndDiskSpecFlag diskSpecFlagAndDisk) {
        String path = diskSpecFlagAndDisk.getLibvirtDisk().getConfig().getLibvirtInstanceDisk().getLastSnapshotPath();
        int index = path.indexOf("vProtect-");

        if (index < 1) {
            return Optional.empty();
        }

        return Optional.of(path.substring(0, index - 1));
    }

    /**
     * Only a disk whose spec flag starts with the platform separator but not with "/dev/", that is
     * not excluded from backup, is supported and is not on CEPH gets a file snapshot; every other
     * disk is given snapshot=no.
     */
    private static boolean isVirshSnapshot(OpenStackVirtualMachineDiskAndDiskSpecFlag diskSpecFlagAndDisk, OpenstackVirtualMachineDisk vmDisk) {
        return !diskSpecFlagAndDisk.getDiskSpecFlag().startsWith(OpenStackSnapshotManager.LVM_PATH_PREFIX)
                && !vmDisk.isExcludedFromBackup()
                && diskSpecFlagAndDisk.getDiskSpecFlag().startsWith(File.separator)
                && vmDisk.isSupported()
                && isNonCeph(diskSpecFlagAndDisk);
    }

    private static boolean isNonCeph(OpenStackVirtualMachineDiskAndDiskSpecFlag diskSpecFlagAndDisk) {
        return diskSpecFlagAndDisk.getLibvirtDisk().getConfig().getStorageType() != UnderlyingStorageType.CEPH;
    }

    /**
     * Keys are scanned in map iteration order with "-" placeholders skipped, and the value of the
     * first key that matches is returned, so iteration order decides the winner when several keys
     * match.
     */
    private static String getDiskTargetForDiskSpecFlagAndDisk(Map<String, String> diskTargetsToDiskPaths, OpenStackVirtualMachineDiskAndDiskSpecFlag diskSpecFlagAndDisk) {
        return diskTargetsToDiskPaths.keySet()
                .stream()
                .filter(OpenStackQcow2SnapshotManagerUtil::isNotHyphenAsNoValueInColumn)
                .filter(isDiskInDomblklist(diskSpecFlagAndDisk, diskTargetsToDiskPaths))
                .map(diskTargetsToDiskPaths::get)
                .findFirst()
                .orElseThrow(() -> new ExternalAPIException(String.format("Disk target for %s not found in domblklist", diskSpecFlagAndDisk.getDiskSpecFlag())));
    }

    private static boolean isNotHyphenAsNoValueInColumn(String targetOrPath) {
        return !targetOrPath.equals("-");
    }

    /**
     * The first check is a prefix test after removeSnapSuffix on both sides, so any key that
     * merely starts with the stripped spec also matches.
     */
    private static Predicate<String> isDiskInDomblklist(OpenStackVirtualMachineDiskAndDiskSpecFlag diskSpecFlagAndDisk, Map<String, String> diskTargetsToDiskPaths) {
        String diskSpec = diskSpecFlagAndDisk.getDiskSpecFlag();
        OpenstackVirtualMachineDisk vmDisk = diskSpecFlagAndDisk.getVirtualMachineDisk();

        // match disk path with snapshot suffix stripped OR device path of the disk OR source file from the disk config against domblklist
        return targetOrPath -> OpenStackLibvirtUtil.removeSnapSuffix(targetOrPath).startsWith(OpenStackLibvirtUtil.removeSnapSuffix(diskSpec))
                || isSamePath(vmDisk, targetOrPath, diskTargetsToDiskPaths)
                || isSameSourceFile(diskSpecFlagAndDisk, targetOrPath);
    }

    /**
     * Any missing link from the libvirt disk down to its source file yields false rather than an
     * exception; otherwise the comparison with the key is exact and case-sensitive.
     */
    private static boolean isSameSourceFile(OpenStackVirtualMachineDiskAndDiskSpecFlag diskSpecFlagAndDisk, String targetOrPath) {
        OpenStackLibvirtDisk libvirtDisk = diskSpecFlagAndDisk.getLibvirtDisk();
        if (libvirtDisk == null) {
            return false;
        }
        OpenStackLibvirtDiskConfig config = libvirtDisk.getConfig();
        if (config == null || config.getSource() == null || config.getSource().getFile() == null) {
            return false;
        }
        return config.getSource().getFile().equals(targetOrPath);
    }

    /**
     * OPENSTACK_NOVA disks are compared by their full device path, every other disk type by its
     * device path.
     */
    private static boolean isSamePath(OpenstackVirtualMachineDisk disk, String targetOrPath, Map<String, String> diskTargetsToDiskPaths) {
        if (disk.getType().equals(VirtualMachineDiskType.OPENSTACK_NOVA)) {
            return isSameTargetPath(targetOrPath, diskTargetsToDiskPaths, disk.getFullDevicePath());
        }
        return isSameTargetPath(targetOrPath, diskTargetsToDiskPaths, disk.getDevicePath());
    }

    /**
     * Every "/dev/" occurrence is removed before a case-insensitive comparison with the key's
     * mapped value, so "/dev/VG/lv" matches a value of "vg/lv"; a key missing from the map gives
     * null and therefore false.
     */
    private static boolean isSameTargetPath(String targetOrPath, Map<String, String> diskTargetsToDiskPaths, String fullDevicePath) {
        return fullDevicePath.replace(OpenStackSnapshotManager.LVM_PATH_PREFIX, "").equalsIgnoreCase(diskTargetsToDiskPaths.get(targetOrPath));
    }

    /**
     * The leading space lets the result be appended straight onto a virsh command; the file path
     * is wrapped in double quotes.
     */
    private static String getDiskSpecFlag(boolean virshSnapshot, String snapPath, String diskTarget) {
        if (virshSnapshot) {
            return String.format(" --diskspec %s,file=\"%s\"", diskTarget, snapPath);
        } else {
            return String.format(" --diskspec %s,%s", diskTarget, EXCLUDE_FLAG);
        }
    }

    /**
     * One record per key of diskPathToDiskLetter, in map iteration order: the key's value serves
     * both as the target and as the lookup key into diskTargetToActiveSnap, giving null when
     * absent, and the snapshot path comes from the key and snapName.
     */
    public static List<OpenStackDiskSnapshot> toDiskSnapshotsOnRunningVm(String snapName, Map<String, String> diskPathToDiskLetter, Map<String, String> diskTargetToActiveSnap) {
        return diskPathToDiskLetter.keySet().stream().map(disk -> {
            String diskLetters = diskPathToDiskLetter.get(disk);
            return new OpenStackDiskSnapshot(disk, diskLetters, diskTargetToActiveSnap.get(diskLetters), FileUtil.generateSnapshotPath(disk, snapName), "", UnderlyingStorageType.FILE);
        }).collect(Collectors.toList());
    }

    /**
     * Throwing here also stops instantiation through reflection.
     */
    private OpenStackQcow2SnapshotManagerUtil() {
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }
}
