package eu.jaldato.vprotect.engine.hypervisormanager.rhv.importexportstrategy;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.VirtualMachineDisk;
import eu.jaldato.vprotect.engine.api.domain.policy.BackupRule;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemProgressMonitor;
import eu.jaldato.vprotect.engine.hypervisormanager.rhv.api.DefaultRhvApi;
import eu.jaldato.vprotect.engine.task.domain.RestoredBackupFile;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.ovirt.engine.sdk4.types.Disk;
import org.ovirt.engine.sdk4.types.Snapshot;

/**
 * How the disks of an RHV virtual machine are moved out of and into the engine, and what that way
 * needs from the task around it (proxy VM, snapshot, merge of incremental files).
 */
public abstract class ImportExportStrategy {
    protected final HypervisorManager hvm;
    protected final Backup backup;
    protected final DefaultRhvApi api;
    protected final Task task;

    protected ImportExportStrategy(HypervisorManager hvm, Backup backup, DefaultRhvApi api, Task task) {
        this.hvm = hvm;
        this.backup = backup;
        this.api = api;
        this.task = task;
    }

    public abstract List<BackupFile> exportDisks(VirtualMachine virtualMachine, List<Disk> disks, Snapshot snapshot, BackupRule backupRule) throws Exception;

    public abstract void importDisks(VirtualMachine virtualMachine, Map<RestoredBackupFile, Disk> fileDiskMap, List<RestoredBackupFile> restoredFiles,
                                     Map<RestoredBackupFile, VirtualMachineDisk> fileToVmDiskMap, FileSystemProgressMonitor progressMonitor) throws Exception;

    /** Applies the incremental file onto the full one; restoredFiles maps backup file guid to local path. */
    public abstract void mergeFiles(BackupFile full, BackupFile incremental, Map<String, String> restoredFiles) throws IOException;

    public abstract boolean isProxyVmRequired();

    public abstract boolean isIncrementalSupported();

    public abstract boolean isVmReadyForIncremental(VirtualMachine vm, BackupRule backupRule);

    public abstract boolean isSnapshotRequired();

    public abstract boolean isMergeRequired(List<Backup> backups);

    public abstract boolean isImageConvertRequired();

    public abstract boolean isBackupCopySupported();
}
