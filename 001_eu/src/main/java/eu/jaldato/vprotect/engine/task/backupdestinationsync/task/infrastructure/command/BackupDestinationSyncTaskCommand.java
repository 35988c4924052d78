package eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.command;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.adjustfilename.usecase.AdjustFileNameUseCase;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.interfaces.BackupDestinationSyncTaskClient;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.interfaces.LocalMetadataValidator;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.unmerge.usecase.UnmergeUseCase;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.unmerge.usecase.deltadiskdifference.ToDeltaDiskDifferenceUseCase;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.unmerge.usecase.deltafile.FindDeltaFileUseCase;

/** What a backup destination sync task is built from. */
public record BackupDestinationSyncTaskCommand(Task task,
                                               BackupDestinationSyncTaskClient client,
                                               LocalMetadataValidator localMetadataValidator,
                                               UnmergeUseCase unMergeUseCase,
                                               FindDeltaFileUseCase findDeltaFileUseCase,
                                               ToDeltaDiskDifferenceUseCase toDeltaDiskDifferenceUseCase,
                                               AdjustFileNameUseCase adjustFileNameUseCase) {
}
