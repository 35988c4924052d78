/*
 * Each public method builds one BackupFile marked as Ceph-backed, with its format and, when a disk
 * is known, the disk's name and guid; only the full image is marked mountable. Methods given a VM
 * find the disk from the volume name through the disk repository. Methods given no size read it
 * from the file, which must then exist.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.ceph;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

import java.nio.file.Path;

import org.apache.commons.io.FileUtils;

/**
 * Backup file records of Ceph exports: the full image, the incremental data file and its JSON
 * change list, each tied to the VM disk whose uuid the RBD image name carries
 * ("pool/volume-<uuid>@snap").
 */
public final class OpenStackCephMapper {
    private final OpenstackVirtualMachineRepository virtualMachineRepository;
    private final OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository;

    private OpenStackCephMapper(OpenstackVirtualMachineRepository virtualMachineRepository,
                                OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository) {
        this.virtualMachineRepository = virtualMachineRepository;
        this.virtualMachineDiskRepository = virtualMachineDiskRepository;
    }

    public static OpenStackCephMapper of(OpenstackVirtualMachineRepository virtualMachineRepository,
                                         OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository) {
        return new OpenStackCephMapper(virtualMachineRepository, virtualMachineDiskRepository);
    }

    public BackupFile toRawFullBackupFile(OpenstackVirtualMachineDisk vmDisk, Path path, long size) {
        BackupFile file = file(path, size, BackupFileFormat.RAW, vmDisk);
        file.setMountable(true);
        return file;
    }

    public BackupFile toRawIncBackupFile(OpenstackVirtualMachineDisk vmDisk, Path path, long size) {
        return file(path, size, BackupFileFormat.RAW_INC, vmDisk);
    }

    /**
     * The size is read from the file now, so the file must already be written in full.
     */
    public BackupFile toRawIncBackupFile(VirtualMachine vm, String volumeName, Path path) {
        return file(path, FileUtils.sizeOf(path.toFile()), BackupFileFormat.RAW_INC, diskOf(vm, volumeName));
    }

    public BackupFile toDiffBackupFile(VirtualMachine vm, String volumeName, Path path) {
        return toDiffBackupFile(vm, volumeName, path, FileUtils.sizeOf(path.toFile()));
    }

    /**
     * The change list gets the CBT_DISK_ATTACHMENT format and is tied to the disk that the volume
     * name resolves to.
     */
    public BackupFile toDiffBackupFile(VirtualMachine vm, String volumeName, Path path, long size) {
        return file(path, size, BackupFileFormat.CBT_DISK_ATTACHMENT, diskOf(vm, volumeName));
    }

    /** The VM's disk whose uuid the image name holds, else the one of that name; null if none. */
    private OpenstackVirtualMachineDisk diskOf(VirtualMachine vm, String volumeName) {
        // The snapshot part is cut off first: "pool/volume-1a2b@snap" becomes "pool/volume-1a2b",
        // and a name without @ is used whole.
        String image = volumeName.contains("@") ? volumeName.substring(0, volumeName.indexOf('@')) : volumeName;
        // Disks are listed anew on every call. A disk matches when its uuid occurs anywhere in the
        // image name or when its name equals the full volume name. The first match in list order
        // wins, so in the example above a disk with uuid 1a2b is chosen.
        return virtualMachineDiskRepository.list(vm.getGuid()).stream()
                .filter(disk -> (disk.getUuid() != null && image.contains(disk.getUuid())) || volumeName.equals(disk.getName()))
                .findFirst()
                .orElse(null);
    }

    private static BackupFile file(Path path, long size, BackupFileFormat format, OpenstackVirtualMachineDisk vmDisk) {
        BackupFile file = new BackupFile(path.toString(), size);
        file.setFormat(format);
        file.setUnderlyingStorageType(UnderlyingStorageType.CEPH);
        // Without a matching disk the record is still returned, only with no disk set.
        if (vmDisk != null) {
            file.setVmDisk(vmDisk.getNameAndGuid());
        }
        return file;
    }

}
