/*
 * Carries a delta file to the reader in DiskDeltaFiles, which asks primaryBackupProvider where the
 * file's copy is and falls back to the file's own path. The task and protected entity travel along
 * with it.
 */
package eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.command;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemBackupProvider;

/** Read the changed ranges out of a delta file kept on the primary destination. */
public record DeltaDiskDifferenceCommand(BackupFile deltaFile, Task task, ProtectedEntity protectedEntity,
                                         FileSystemBackupProvider primaryBackupProvider) {
    /**
     * Only calls the canonical constructor.
     */
    public static DeltaDiskDifferenceCommand of(BackupFile deltaFile, Task task, ProtectedEntity protectedEntity,
                                                FileSystemBackupProvider primaryBackupProvider) {
        return new DeltaDiskDifferenceCommand(deltaFile, task, protectedEntity, primaryBackupProvider);
    }
}
