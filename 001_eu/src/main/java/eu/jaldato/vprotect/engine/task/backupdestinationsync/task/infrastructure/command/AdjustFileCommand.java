package eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.command;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.BackupDestination;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;

import java.util.List;

/** Point the files to sync at what is sent to the target destination. */
public record AdjustFileCommand(Task task, List<BackupFile> backupFiles, BackupDestination backupDestination,
                                ProtectedEntity protectedEntity) {
}
