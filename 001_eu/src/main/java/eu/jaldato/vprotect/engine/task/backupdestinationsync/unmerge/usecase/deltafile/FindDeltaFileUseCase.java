package eu.jaldato.vprotect.engine.task.backupdestinationsync.unmerge.usecase.deltafile;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.command.FindDeltaFileCommand;

/** Finds the changed-block list of a disk among a backup's files. */
public interface FindDeltaFileUseCase {
    BackupFile find(FindDeltaFileCommand command);
}
