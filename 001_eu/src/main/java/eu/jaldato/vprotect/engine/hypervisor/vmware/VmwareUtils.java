/*
 * Static helpers for the VMware backup and restore strategies. They build the vim25 reference to a
 * VM, name staging files, and record excluded disks and changed-extent maps on local disk. On
 * restore, they create empty disk files for a registered VM and pair each of its disks with a
 * restored image. No method keeps state between calls. Failures of the methods that write files or
 * call vim25 surface as ExternalAPIException.
 */
package eu.jaldato.vprotect.engine.hypervisor.vmware;

import com.vmware.vim25.DiskChangeExtent;
import com.vmware.vim25.FileBackedVirtualDiskSpec;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.TaskInfoState;
import com.vmware.vim25.VirtualDisk;
import com.vmware.vim25.mo.Datacenter;
import com.vmware.vim25.mo.InventoryNavigator;
import com.vmware.vim25.mo.ServiceInstance;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Hypervisor;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.TaskFiles;
import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.hypervisor.vmware.connection.Connection;
import eu.jaldato.vprotect.engine.hypervisor.vmware.http.HttpFilesUpload;
import eu.jaldato.vprotect.engine.hypervisor.vmware.socket.GenericBackingInfoData;
import eu.jaldato.vprotect.engine.shared.stage.LegacyExportStagingPath;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

/** Helpers of the VMware strategies. */
public final class VmwareUtils {
    /**
     * Not instantiable; every member is static.
     */
    private VmwareUtils() {
    }

    /** The VM's uuid as the server keeps it is its managed object id on the host ("vm-42"). */
    public static ManagedObjectReference getExternalReferenceToVm(VirtualMachine vm) {
        ManagedObjectReference reference = new ManagedObjectReference();
        // The type names the managed-object kind; with the id from getUuid it identifies the VM to
        // vim25 calls.
        reference.setType("VirtualMachine");
        reference.setVal(vm.getUuid());
        return reference;
    }

    /** {@code <staging folder>/<disk name>.raw}, the name made safe for a file name. */
    public static String getFilePath(VirtualMachine vm, VirtualMachineDisk disk, Task task) {
        // Each character outside letters, digits, dot, underscore and hyphen becomes an
        // underscore, so "Hard disk 1" gives "Hard_disk_1.raw". Names differing only in replaced
        // characters, such as "a b" and "a/b", map to the same file.
        return new LegacyExportStagingPath(task, vm).filePath(disk.getName().replaceAll("[^A-Za-z0-9._-]", "_") + ".raw");
    }

    /** An excluded disk is recorded with an empty file, so that a restore knows it existed. */
    public static BackupFile createExcludedBackupFile(VirtualMachineDisk disk, String filePath) {
        try {
            // The parent folders are created first because the staging folder may not exist yet;
            // folders that already exist are not an error.
            Files.createDirectories(Path.of(filePath).getParent());
            // Writing zero bytes also truncates a file already at that path, so a rerun leaves it
            // empty.
            Files.write(Path.of(filePath), new byte[0]);
        } catch (IOException e) {
            // Any I/O failure is rethrown as the domain exception, naming the path.
            throw new ExternalAPIException(e, "Cannot create " + filePath);
        }
        BackupFile file = new BackupFile(filePath, BackupFileFormat.EXCLUDED_DISK);
        file.setVmDisk(disk.getNameAndGuid());
        return file;
    }

    /** One "start length" line (bytes) per changed extent, in the order the incremental file holds them. */
    public static void saveSetOfSectorsToFile(Set<DiskChangeExtent> blocks, String path) {
        // A null set writes an empty file. Lines follow the set's iteration order; an extent at 0
        // of length 65536 becomes "0 65536".
        String lines = blocks == null ? "" : blocks.stream().map(b -> b.getStart() + " " + b.getLength() + "\n").collect(Collectors.joining());
        try {
            // writeString replaces any earlier map at this path.
            Files.writeString(Path.of(path), lines);
        } catch (IOException e) {
            throw new ExternalAPIException(e, "Cannot write the changed-block map " + path);
        }
    }

    /**
     * Passes every argument unchanged to the HttpFilesUpload constructor.
     */
    public static HttpFilesUpload createHttpFilesUpload(Set<RestoredBackupFile> files, String vmName, String datastoreName, String dataCenterPath,
                                                        Connection connection, boolean generateUuidForVm, Task task, Hypervisor hypervisor,
                                                        VmwareResourceFetcher resourceFetcher) {
        return new HttpFilesUpload(files, vmName, datastoreName, dataCenterPath, connection, generateUuidForVm, task, hypervisor, resourceFetcher);
    }

    /**
     * The registered VM's configuration names its disks, but their files are not on the datastore
     * yet: each is created empty with the capacity the configuration gives it, ready to be written.
     */
    public static void createNewVmDiskBeforeDataTransfer(String vmName, VmwareResourceFetcher resourceFetcher, Connection connection,
                                                         ManagedObjectReference restoredVm, List<TaskFiles> taskFiles, Object diskProvisioning) {
        try {
            // The connection logs in on first use, so a refused login surfaces here.
            ServiceInstance serviceInstance = connection.getServiceInstance();
            for (VirtualDisk disk : resourceFetcher.fetchVmDisks(restoredVm, false)) {
                // The disk path has the form "[ds1] folder/disk.vmdk".
                String diskPath = GenericBackingInfoData.getFromDisk(disk, true).getDiskPath();
                // Takes the text between the leading bracket and the first ']', which is "ds1" in
                // the example above.
                String datastoreName = diskPath.substring(1, diskPath.indexOf(']'));
                // Finds the Datacenter whose name equals the value the fetcher gives for that
                // datastore; the disk is created in that datacenter.
                Datacenter datacenter = (Datacenter) new InventoryNavigator(serviceInstance.getRootFolder())
                        .searchManagedEntity("Datacenter", resourceFetcher.fetchDataCenterPathByDataStoreName(datastoreName));
                FileBackedVirtualDiskSpec spec = new FileBackedVirtualDiskSpec();
                // Disk type and adapter are fixed here; only the capacity comes from the VM's
                // configuration, so the new file has the size the VM expects.
                spec.setDiskType("thin");
                spec.setAdapterType("lsiLogic");
                spec.setCapacityKb(disk.getCapacityInKB());
                com.vmware.vim25.mo.Task task = serviceInstance.getVirtualDiskManager().createVirtualDisk_Task(diskPath, datacenter, spec);
                // Blocks until vCenter finishes, so the disks are created one at a time in the
                // order the fetcher returns them.
                task.waitForTask();
                // Any final state other than success stops the loop, so the remaining disks are
                // not created.
                if (task.getTaskInfo().getState() != TaskInfoState.success) {
                    throw new ExternalAPIException("Creating disk " + diskPath + " of VM " + vmName + " failed: " + task.getTaskInfo().getError().getLocalizedMessage());
                }
            }
        } catch (ExternalAPIException e) {
            // Rethrown as is so that its own message is not wrapped a second time.
            throw e;
        } catch (Exception e) {
            // Any other failure is wrapped with the VM name. This covers login, lookup, the cast,
            // or a path without ']'.
            throw new ExternalAPIException(e, "Cannot create the disks of VM " + vmName + ": " + e.getMessage());
        }
    }

    /** The restored raw image of a disk: the backup file whose disk has the disk's label as its name. */
    public static Optional<RestoredBackupFile> getRestoredBackupFileForDisk(Set<RestoredBackupFile> files, VirtualDisk disk) {
        // With no device info the label is null, and equals(null) is false, so nothing matches and
        // the result is empty.
        String label = disk.getDeviceInfo() == null ? null : disk.getDeviceInfo().getLabel();
        // Files without a disk or a disk name are skipped. If several names match, the first in
        // the set's iteration order wins.
        return files.stream()
                .filter(f -> f.getBackupFile().getVmDisk() != null && f.getBackupFile().getVmDisk().getName() != null)
                .filter(f -> f.getBackupFile().getVmDisk().getName().equals(label))
                .findFirst();
    }
}
