package eu.jaldato.vprotect.engine.datamanager;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.httpapi.progressmonitor.ProgressMonitor;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/** How the data of a disk attached to the proxy VM is exported, merged and restored. */
public interface DiskAttachmentExportStrategy {

    List<BackupFile> exportDiskFull(VirtualMachine vm, String diskUuid, String diskPath, ProgressMonitor progressMonitor,
                                    ProtectedEntitySnapshot snapshotPrev, ProtectedEntitySnapshot snapshotCurr, Task task);

    List<BackupFile> exportDiskIncremental(VirtualMachine vm, String diskUuid, String diskBlockDevice, ProgressMonitor progressMonitor,
                                           ProtectedEntitySnapshot snapshotPrev, ProtectedEntitySnapshot snapshotCurr);

    void restoreRequiredFiles(Backup fullBackup, Backup backupToRestore, VirtualMachine vm);

    boolean isReadyForIncremental(Task task, Backup latestBackup);

    void mergeFiles(BackupFile bff, BackupFile bfi, Map<String, String> expectedTypes) throws IOException;

    boolean isIncrementalExportSupported();

    boolean isMergeRequired(List<Backup> backupsToRestore);

    boolean isBackupCopySupported();
}
