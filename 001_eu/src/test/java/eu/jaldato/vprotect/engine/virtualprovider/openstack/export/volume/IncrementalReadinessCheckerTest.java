/*
 * Checks IncrementalReadinessChecker against a parent backup whose files, export mode and disks
 * the test can change between calls. The CBT strategy is a real
 * SingleThreadDiskAttachmentCbtExportStrategy whose database path points into a temporary
 * directory. The CEPH strategy is a proxy that always reports itself ready. The resolver sends
 * disk UUID u-ceph to CEPH and every other disk to CBT. The test expects readiness only when each
 * included disk has a parent file of its own strategy's storage type, each strategy involved is
 * ready, and the parent has the CBT export mode.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.StorageProvider;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;
import eu.jaldato.vprotect.engine.api.enums.ProtectedEntityType;
import eu.jaldato.vprotect.engine.api.enums.StorageProviderType;
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.api.enums.VirtualMachineDiskType;
import eu.jaldato.vprotect.engine.api.enums.VmExportImportMode;
import eu.jaldato.vprotect.engine.datamanager.cbt.SingleThreadDiskAttachmentCbtExportStrategy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackBackupRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackBackup;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackBackupFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.requirement.model.DiskSnapshotRequirementDetailed;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.requirement.model.SnapshotRequirementDetailed;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Whether a parent backup can be the base of a per-disk routed (CBT and Ceph) incremental export. */
class IncrementalReadinessCheckerTest {
    /**
     * A fresh directory for each test; the CBT strategy looks for its per-disk database files
     * under it.
     */
    @TempDir
    Path cbtDatabases;

    /**
     * The parent-files function returns this same list on every call, so changes made by the test
     * are seen by the next check.
     */
    private final List<OpenstackBackupFile> parentFiles = new ArrayList<>();
    /**
     * Read by the backup repository proxy on every call, so changing it changes the parent's mode
     * for later checks.
     */
    private VmExportImportMode parentMode = VmExportImportMode.DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING;

    @Test
    void eachDiskNeedsAFileOfItsStrategyInTheParentAndThatStrategyReady() throws Exception {
        Task task = new Task();
        task.setProtectedEntity(new NameGuidAndType("web-1", "vm1", ProtectedEntityType.VM));
        Backup parent = new Backup();
        parent.setGuid("b-1");
        IncrementalReadinessChecker checker = checker(task);
        // A file with no storage type counts as a CBT export; the CEPH type marks the file as
        // exported by the CEPH strategy.
        parentFile("d-cbt", null);
        parentFile("d-ceph", UnderlyingStorageType.CEPH);

        // The CBT disk's database is not on this node.
        assertFalse(checker.isReadyForIncremental(task, parent));
        // Creating the file at the path cbtDatabasePath returns is all it takes to make the CBT
        // disk ready here.
        Files.createDirectories(cbtDatabases.resolve("cbt"));
        Files.createFile(cbtDatabases.resolve("cbt/d-cbt.db"));
        assertTrue(checker.isReadyForIncremental(task, parent));

        // The Ceph disk was exported by CBT in the parent backup: a merge would mix strategies.
        parentFiles.clear();
        parentFile("d-cbt", null);
        parentFile("d-ceph", null);
        assertFalse(checker.isReadyForIncremental(task, parent));

        // A disk without a file in the parent backup.
        parentFiles.remove(1);
        assertFalse(checker.isReadyForIncremental(task, parent));

        // A parent made in another export mode.
        parentFile("d-ceph", UnderlyingStorageType.CEPH);
        parentMode = VmExportImportMode.SSH_TRANSFER;
        assertFalse(checker.isReadyForIncremental(task, parent));
    }

    private IncrementalReadinessChecker checker(Task task) {
        // An anonymous subclass redirects cbtDatabasePath into the temporary directory; the first
        // constructor argument is null.
        SingleThreadDiskAttachmentCbtExportStrategy cbt = new SingleThreadDiskAttachmentCbtExportStrategy(null, task) {
            @Override
            protected Path cbtDatabasePath(String vmDiskGuid) {
                return cbtDatabases.resolve("cbt/" + vmDiskGuid + ".db");
            }
        };
        // Always answers true for isReadyForIncremental, so a false result never comes from this
        // strategy.
        OpenstackStorageProviderDiskExportStrategy ceph = (OpenstackStorageProviderDiskExportStrategy) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{OpenstackStorageProviderDiskExportStrategy.class},
                (proxy, method, args) -> switch (method.getName()) {
                    case "storageProviderType" -> StorageProviderType.CEPH_RBD;
                    case "underlyingStorageType" -> UnderlyingStorageType.CEPH;
                    case "isReadyForIncremental" -> true;
                    default -> null;
                });
        StorageProvider cephProvider = new StorageProvider();
        cephProvider.setType(StorageProviderType.CEPH_RBD);
        // Only u-ceph has a requirement, with the flag true and a CEPH_RBD provider, so it
        // resolves to the CEPH proxy. The resolver works on disk UUIDs, while parent files refer
        // to disks by guid.
        DiskAttachmentExportStrategyResolver resolver = new DiskAttachmentExportStrategyResolver(vmGuid -> List.of(
                new DiskSnapshotRequirementDetailed("u-ceph", new SnapshotRequirementDetailed(true, cephProvider))),
                task, cbt, List.of(ceph));
        // Every call returns a new backup carrying whatever parentMode holds at that moment.
        OpenstackBackupRepository backups = (OpenstackBackupRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{OpenstackBackupRepository.class}, (proxy, method, args) -> {
                    OpenstackBackup backup = new OpenstackBackup();
                    backup.setVmExportImportMode(parentMode);
                    return backup;
                });
        // The third disk has no parent file. The check still comes out true once the CBT database
        // exists, so disks excluded from backup are expected to be skipped.
        OpenstackVirtualMachineDiskRepository disks = (OpenstackVirtualMachineDiskRepository) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{OpenstackVirtualMachineDiskRepository.class},
                (proxy, method, args) -> List.of(disk("d-cbt", "u-cbt"), disk("d-ceph", "u-ceph"), excludedDisk()));
        // The parent-files function ignores the backup guid it is given.
        return new IncrementalReadinessChecker(cbt, List.of(ceph), resolver, backupGuid -> parentFiles, backups, disks);
    }

    private void parentFile(String diskGuid, UnderlyingStorageType storageType) {
        OpenstackBackupFile file = new OpenstackBackupFile();
        // The disk guid is used for both parts of the reference; the checker is expected to match
        // parent files to disks by guid.
        file.setVmDisk(new NameAndGuid(diskGuid, diskGuid));
        file.setUnderlyingStorageType(storageType);
        parentFiles.add(file);
    }

    private static OpenstackVirtualMachineDisk disk(String guid, String uuid) {
        OpenstackVirtualMachineDisk disk = new OpenstackVirtualMachineDisk();
        disk.setGuid(guid);
        disk.setUuid(uuid);
        disk.setType(VirtualMachineDiskType.OPENSTACK_CINDER);
        return disk;
    }

    private static OpenstackVirtualMachineDisk excludedDisk() {
        OpenstackVirtualMachineDisk disk = disk("d-excluded", "u-excluded");
        disk.setExcludedFromBackup(true);
        return disk;
    }
}
