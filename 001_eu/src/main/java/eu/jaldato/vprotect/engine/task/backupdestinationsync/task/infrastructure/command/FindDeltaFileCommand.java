package eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.command;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;

import java.util.List;

/** Find, among a backup's files, the changed-block list of one disk (diskGuid). */
public record FindDeltaFileCommand(List<BackupFile> backupFiles, ProtectedEntity protectedEntity, String diskGuid) {
}
