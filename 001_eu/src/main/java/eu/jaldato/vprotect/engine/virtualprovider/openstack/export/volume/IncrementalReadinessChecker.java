/*
 * isReadyForIncremental loads the parent's stored backup, rejects it unless it was made in
 * disk-attachment CBT mode, and maps each disk guid to the storage type stamped on its files in
 * the parent. Each VM disk that would be exported is then checked by isDiskReady, which resolves
 * the disk's current strategy and compares its storage type with the parent's. When the types
 * match, readiness is asked of the CBT database or of the strategy itself. The first disk that is
 * not ready makes the whole answer false.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.export.volume;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.UnderlyingStorageType;
import eu.jaldato.vprotect.engine.api.enums.VmExportImportMode;
import eu.jaldato.vprotect.engine.datamanager.DiskAttachmentExportStrategy;
import eu.jaldato.vprotect.engine.datamanager.cbt.DiskAttachmentCBTExportStrategy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackBackupFileRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackBackupRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackVirtualMachineDiskRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackBackup;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackBackupFile;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachineDisk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Whether the parent backup can be the base of a per-disk routed incremental export: it must have
 * been made in the changed-block-tracking disk-attachment mode, and every disk to back up must
 * have a file in it exported by the strategy the disk resolves to now (a merge refuses mixed
 * storage types), and that strategy must be ready itself. A CBT disk is ready when the node holds
 * its CBT database.
 */
class IncrementalReadinessChecker {
    private static final Logger log = LogManager.getLogger(IncrementalReadinessChecker.class);

    /**
     * The CBT strategy instance, compared by identity with the resolver's answer in isDiskReady.
     */
    private final DiskAttachmentCBTExportStrategy cbtExport;
    /**
     * Picks the export strategy for a disk from the VM guid and the disk uuid.
     */
    private final DiskAttachmentExportStrategyResolver resolver;
    private final OpenstackBackupFileRepository backupFileRepository;
    private final OpenstackBackupRepository backupRepository;
    private final OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository;

    IncrementalReadinessChecker(DiskAttachmentCBTExportStrategy cbtExport,
                                List<OpenstackStorageProviderDiskExportStrategy> storageProviderStrategies,
                                DiskAttachmentExportStrategyResolver resolver,
                                OpenstackBackupFileRepository backupFileRepository,
                                OpenstackBackupRepository backupRepository,
                                OpenstackVirtualMachineDiskRepository virtualMachineDiskRepository) {
        this.cbtExport = cbtExport;
        this.resolver = resolver;
        this.backupFileRepository = backupFileRepository;
        this.backupRepository = backupRepository;
        this.virtualMachineDiskRepository = virtualMachineDiskRepository;
    }

    public boolean isReadyForIncremental(Task task, Backup parentBackup) {
        // Without a parent there is nothing to build on, so a full backup follows.
        if (parentBackup == null) {
            return false;
        }
        OpenstackBackup parent = backupRepository.get(parentBackup.getGuid());
        // Also false when the repository holds no record for the parent's guid.
        if (parent == null || parent.getVmExportImportMode() != VmExportImportMode.DISK_ATTACHMENT_CHANGED_BLOCK_TRACKING) {
            log.info("Backup {} was not made in disk attachment CBT mode; a full backup is needed", parentBackup.getGuid());
            return false;
        }
        // Disk guid -> storage type its disk file in the parent backup carries (null: exported by
        // CBT); only disk files are stamped, so a typed file of the disk wins over its other files.
        Map<String, UnderlyingStorageType> parentStorageTypes = new HashMap<>();
        for (OpenstackBackupFile file : backupFileRepository.listBackupFiles(parentBackup.getGuid())) {
            // Files not tied to a disk are skipped and leave no entry.
            if (file.getVmDisk() != null) {
                String diskGuid = file.getVmDisk().getGuid();
                // get returns null both for a missing key and for a key mapped to null, so a later
                // typed file replaces an earlier untyped one but a typed entry is never replaced:
                // files with null then type T give T.
                if (parentStorageTypes.get(diskGuid) == null) {
                    parentStorageTypes.put(diskGuid, file.getUnderlyingStorageType());
                }
            }
        }
        // The protected entity of the task is the VM whose disks are checked.
        String vmGuid = task.getProtectedEntity().getGuid();
        // Only disks that are present, supported, included and not images must be ready; when none
        // are left, allMatch returns true.
        return virtualMachineDiskRepository.list(vmGuid).stream()
                .filter(OpenstackVirtualMachineDisk::isPresent)
                .filter(OpenstackVirtualMachineDisk::isSupported)
                .filter(Predicate.not(OpenstackVirtualMachineDisk::isExcludedFromBackup))
                .filter(Predicate.not(OpenstackVirtualMachineDisk::isImage))
                .allMatch(disk -> isDiskReady(task, parentBackup, vmGuid, disk, parentStorageTypes));
    }

    private boolean isDiskReady(Task task, Backup parentBackup, String vmGuid, OpenstackVirtualMachineDisk disk,
                                Map<String, UnderlyingStorageType> parentStorageTypes) {
        // containsKey rather than get is used, because a key mapped to null still means the disk
        // has a file, one exported by CBT.
        if (!parentStorageTypes.containsKey(disk.getGuid())) {
            log.info("Disk {} has no file in backup {}", disk.getUuid(), parentBackup.getGuid());
            return false;
        }
        DiskAttachmentExportStrategy strategy = resolver.resolve(vmGuid, disk.getUuid());
        // Any strategy not bound to a storage provider, the CBT one included, yields null, which
        // matches the null recorded for CBT files.
        UnderlyingStorageType storageType = strategy instanceof OpenstackStorageProviderDiskExportStrategy providerStrategy
                ? providerStrategy.underlyingStorageType()
                : null;
        // Enum constants compare by reference; a null against a type, or two different types,
        // refuses the incremental, for example a file exported by CBT in the parent but a provider
        // strategy now.
        if (parentStorageTypes.get(disk.getGuid()) != storageType) {
            log.info("Disk {} was exported as {} in backup {}, now as {}", disk.getUuid(),
                    parentStorageTypes.get(disk.getGuid()), parentBackup.getGuid(), storageType);
            return false;
        }
        // For the CBT strategy only the presence of its database on this node counts; its
        // isReadyForIncremental is not asked.
        if (strategy == cbtExport) {
            return cbtExport.isCbtDatabaseAvailable(disk.getGuid());
        }
        // A provider strategy with a matching type decides readiness on its own.
        return strategy.isReadyForIncremental(task, parentBackup);
    }
}
