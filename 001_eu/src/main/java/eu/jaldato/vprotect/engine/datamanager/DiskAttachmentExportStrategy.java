package eu.jaldato.vprotect.engine.datamanager;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;

import eu.jaldato.vprotect.engine.api.enums.BackupFileFormat;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.shared.stage.LegacyExportStagingPath;
import eu.jaldato.vprotect.engine.util.FileUtil;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/** How the data of a disk attached to the proxy VM is exported, merged and restored. */
public interface DiskAttachmentExportStrategy {

    Logger LOGGER = LogManager.getLogger(DiskAttachmentExportStrategy.class);

    /** The whole attached disk copied by {@link #exportData} into the staging file "&lt;disk uuid&gt;.raw". */
    default List<BackupFile> exportDiskFull(VirtualMachine vm, String diskUuid, String diskPath, ProgressMonitor progressMonitor,
                                            ProtectedEntitySnapshot snapshotPrev, ProtectedEntitySnapshot snapshotCurr, Task task) {
        String outputPath = new LegacyExportStagingPath(task, vm).filePath(diskUuid + ".raw");
        try {
            BackupFile file = new BackupFile(outputPath, exportData(diskPath, outputPath, null, 0, progressMonitor));
            file.setFormat(BackupFileFormat.RAW);
            file.setMountable(true);
            VirtualMachineDisk disk = getVmDisk(vm, diskUuid);
            if (disk != null) {
                file.setVmDisk(disk.getNameAndGuid());
            }
            return List.of(file);
        } catch (IOException e) {
            throw new UncheckedIOException("Full export of disk " + diskUuid + " from " + diskPath + " failed", e);
        }
    }

    default long exportData(String diskPath, String outputPath, String changedBlocksString, long size, ProgressMonitor progressMonitor) throws IOException {
        return exportData(diskPath, outputPath, changedBlocksString, size, progressMonitor, true);
    }

    /** Copies the disk (its changed blocks, where given) to the output; the bytes copied. */
    default long exportData(String diskPath, String outputPath, String changedBlocksString, long size,
                            ProgressMonitor progressMonitor, boolean supportedAdjustFileLength) throws IOException {
        throw new UnsupportedOperationException(getClass().getSimpleName() + " does not copy disk data itself");
    }

    /** The server's record of the VM's disk with this OpenStack id. */
    default VirtualMachineDisk getVmDisk(VirtualMachine vm, String diskUuid) {
        return Registry.repo().virtualMachineDisk().getByUuidAndVm(diskUuid, vm.getGuid());
    }

    /** An excluded disk is recorded with an empty file at the output path, so that a restore knows it existed. */
    default BackupFile exportExcludedDisk(VirtualMachineDisk disk, String outputPath) throws IOException {
        FileUtil.createEmptyFile(outputPath);
        BackupFile file = new BackupFile(outputPath, BackupFileFormat.EXCLUDED_DISK);
        file.setVmDisk(disk.getNameAndGuid());
        file.setMountable(true);
        return file;
    }

    List<BackupFile> exportDiskIncremental(VirtualMachine vm, String diskUuid, String diskBlockDevice, ProgressMonitor progressMonitor,
                                           ProtectedEntitySnapshot snapshotPrev, ProtectedEntitySnapshot snapshotCurr);

    /** Files an import needs besides the backup's own; none unless the strategy keeps a chain of its own. */
    default void restoreRequiredFiles(Backup fullBackup, Backup backupToRestore, VirtualMachine vm) {
    }

    boolean isReadyForIncremental(Task task, Backup latestBackup);

    void mergeFiles(BackupFile bff, BackupFile bfi, Map<String, String> expectedTypes) throws IOException;

    boolean isIncrementalExportSupported();

    boolean isMergeRequired(List<Backup> backupsToRestore);

    boolean isBackupCopySupported();
}
