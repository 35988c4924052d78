package eu.jaldato.vprotect.engine.task.backupdestinationsync.adjustfilename.usecase;

import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.command.AdjustFileCommand;

/** Points the files to sync at what is sent to the target destination. */
public interface AdjustFileNameUseCase {
    void adjustFile(AdjustFileCommand command);
}
