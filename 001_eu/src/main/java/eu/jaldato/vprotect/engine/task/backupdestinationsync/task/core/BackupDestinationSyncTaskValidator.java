package eu.jaldato.vprotect.engine.task.backupdestinationsync.task.core;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.VmDisk;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemBackupProvider;

import java.nio.file.Files;

/** Checks of the backup destination sync task. */
class BackupDestinationSyncTaskValidator {
    private final Task task;

    BackupDestinationSyncTaskValidator(Task task) {
        this.task = task;
    }

    /** The task names the source (primary) destination. */
    boolean isTaskValidAfterInit() {
        return task.getBackupDestination() != null && task.getBackup() != null;
    }

    boolean taskHasFilesToSynchronize() {
        return task.getFilesToSynchronize() != null && !task.getFilesToSynchronize().isEmpty();
    }

    boolean isFileSystemBackupProviderValid(FileSystemBackupProvider provider) {
        return provider != null && Files.isDirectory(provider.root());
    }

    /** A disk data file (not a changed-block list) that is unmerged before it is sent. */
    boolean isNotExcludedDisk(BackupFile backupFile) {
        return backupFile.getVmDisk() != null && !DiskDeltaFiles.isDeltaFile(backupFile);
    }

    boolean isDiskExist(BackupFile backupFile) {
        return backupFile.getVmDisk() != null && backupFile.getVmDisk().getGuid() != null;
    }

    boolean isImageFile(VmDisk disk) {
        return disk != null && disk.isImage();
    }
}
