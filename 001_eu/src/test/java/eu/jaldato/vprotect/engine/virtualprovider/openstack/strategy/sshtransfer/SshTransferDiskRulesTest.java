/*
 * Unit-tests two sets of disk rules for the SSH transfer. OpenStackDiskFilter types Nova file
 * disks by their file names, picks out Cinder volumes by their serial and maps only Nova disks to
 * OpenstackVirtualMachineDisk. OpenStackQcow2SnapshotManagerUtil turns each disk into a virsh
 * --diskspec flag and an overlay pair, looking up the target by the disk's current top image in a
 * path-to-target map as domblklist lists it. fileDisk and vmDisk build the libvirt and Nova sides
 * of a disk for both tests.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.strategy.sshtransfer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackSettings;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** Which libvirt disks are which OpenStack disks, and what virsh is told to snapshot. */
class SshTransferDiskRulesTest {

    /**
     * Builds a file-backed qcow2 disk whose path, source file and last snapshot path are all the
     * same file, so by default a disk's current image is its own file.
     */
    private static OpenStackLibvirtDiskConfig fileDisk(String path, String target, String serial) {
        OpenStackLibvirtDiskConfig config = new OpenStackLibvirtDiskConfig();
        config.setType(OpenStackLibvirtDiskConfig.OpenStackLibvirtDiskType.FILE);
        config.setDriver(OpenStackLibvirtDiskConfig.OpenStackLibvirtDiskDriver.FILE_QEMU_QCOW2);
        config.setPath(path);
        config.getSource().setFile(path);
        config.getLibvirtInstanceDisk().setLastSnapshotPath(path);
        config.setTarget(target);
        config.setSerial(serial);
        return config;
    }

    /** A Nova disk: its file on the host, and its guest device as its full path. */
    private static OpenstackVirtualMachineDisk vmDisk(String path, String guestDevice) {
        OpenstackVirtualMachineDisk disk = new OpenstackVirtualMachineDisk();
        disk.setDevicePath(path);
        disk.setFullDevicePath(guestDevice);
        disk.setType(VirtualMachineDiskType.OPENSTACK_NOVA);
        return disk;
    }

    @Test
    void novaDisksAreToldByTheirFileNamesAndCinderVolumesByTheirSerial() {
        // "vol-1" is the only serial treated as a Cinder volume.
        OpenStackDiskFilter filter = new OpenStackDiskFilter(Set.of("vol-1"), new OpenstackSettings(false, false, true));
        String dir = "/var/lib/nova/instances/u1/";

        // Each disk's type comes from its file name: "disk" is the Nova root disk, "disk.eph0"
        // ephemeral, and "u1_disk.swap" swap, even outside the instance folder.
        OpenstackVirtualMachineDisk root = filter.mapTo(fileDisk(dir + "disk", "vda", null), new OpenstackVirtualMachineDisk());
        OpenstackVirtualMachineDisk ephemeral = filter.mapTo(fileDisk(dir + "disk.eph0", "vdb", null), new OpenstackVirtualMachineDisk());
        OpenstackVirtualMachineDisk swap = filter.mapTo(fileDisk("vms/u1_disk.swap", "vdc", null), new OpenstackVirtualMachineDisk());
        // The serial "vol-1" matches the filter's Cinder set; the path does not decide it.
        OpenStackLibvirtDiskConfig volume = fileDisk("/mnt/nfs/volume-vol-1", "vdd", "vol-1");

        // images come from Glance here, so the root disk is typed but left out
        assertEquals(List.of(VirtualMachineDiskType.OPENSTACK_NOVA, true, false), List.of(root.getType(), root.isBootable(), root.isSupported()));
        assertEquals(List.of(VirtualMachineDiskType.OPENSTACK_EPHEMERAL, true), List.of(ephemeral.getType(), ephemeral.isSupported()));
        assertEquals(List.of(VirtualMachineDiskType.OPENSTACK_SWAP, false), List.of(swap.getType(), swap.isSupported()));
        assertEquals(List.of(true, false), List.of(filter.isCinderVolume(volume), filter.isNovaVolume(volume)));
        // mapTo returns null for a Cinder volume, so only Nova disks come out of this mapping.
        assertNull(filter.mapTo(volume, new OpenstackVirtualMachineDisk()));
    }

    @Test
    void aDiskGetsAnOverlayBesideItUnlessItIsExcludedAndOneMissingFromTheDomainFails() {
        // as "virsh domblklist" lists the domain's disks, in their order
        Map<String, String> pathToTarget = new LinkedHashMap<>();
        // The root disk's entry is keyed by its overlay from the previous snapshot, not by
        // /i/u1/disk; the lookup only finds it because of the last snapshot path set below.
        pathToTarget.put("/i/u1/disk-vProtect-old", "vda");
        pathToTarget.put("/i/u1/disk.eph0", "vdb");
        OpenstackVirtualMachineDisk root = vmDisk("/i/u1/disk", "/dev/vda");
        OpenStackLibvirtDiskConfig rootConfig = fileDisk("/i/u1/disk", "vda", null);
        // Makes "disk-vProtect-old" the disk's current top image, so the lookup uses that path.
        rootConfig.getLibvirtInstanceDisk().setLastSnapshotPath("/i/u1/disk-vProtect-old");
        OpenstackVirtualMachineDisk excluded = vmDisk("/i/u1/disk.eph0", "/dev/vdb");
        excluded.setExcludedFromBackup(true);

        // "new" is the new snapshot's name; it goes into the overlay file name.
        OpenStackDiskSnapshotAndDiskSpecFlag rootSpec = OpenStackQcow2SnapshotManagerUtil.toDiskSpecAndDiskSnapshot("new",
                new OpenStackVirtualMachineDiskAndDiskSpecFlag(root, "/i/u1/disk", new OpenStackLibvirtDisk(root, rootConfig)), pathToTarget);
        OpenStackDiskSnapshotAndDiskSpecFlag excludedSpec = OpenStackQcow2SnapshotManagerUtil.toDiskSpecAndDiskSnapshot("new",
                new OpenStackVirtualMachineDiskAndDiskSpecFlag(excluded, "/i/u1/disk.eph0",
                        new OpenStackLibvirtDisk(excluded, fileDisk("/i/u1/disk.eph0", "vdb", null))), pathToTarget);

        // The new overlay sits beside the disk's file: device path + "-vProtect-" + "new".
        assertEquals(" --diskspec vda,file=\"/i/u1/disk-vProtect-new\"", rootSpec.getDiskSpecFlag());
        // The active path is the overlay now being written (old); the snapshot path is the overlay
        // the virsh call creates (new).
        assertEquals(List.of("/i/u1/disk-vProtect-old", "/i/u1/disk-vProtect-new"),
                List.of(rootSpec.getDiskSnapshot().getActiveSnapshotPath(), rootSpec.getDiskSnapshot().getSnapshotPath()));
        // A disk excluded from backup still gets a flag, so virsh is told not to snapshot it.
        assertEquals(" --diskspec vdb,snapshot=no", excludedSpec.getDiskSpecFlag());
        OpenstackVirtualMachineDisk other = vmDisk("/j/disk", "/dev/vdz");
        // /j/disk is neither a key of the map nor a last snapshot path in it, so there is no
        // target and the call throws.
        ExternalAPIException missing = assertThrows(ExternalAPIException.class, () -> OpenStackQcow2SnapshotManagerUtil.toDiskSpecAndDiskSnapshot("new",
                new OpenStackVirtualMachineDiskAndDiskSpecFlag(other, "/j/disk", new OpenStackLibvirtDisk(other, fileDisk("/j/disk", "vdz", null))),
                pathToTarget));
        assertEquals("Disk target for /j/disk not found in domblklist", missing.getMessage());
    }
}
