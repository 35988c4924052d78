package eu.jaldato.vprotect.engine.task.backupdestinationsync.unmerge.usecase;

import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.command.UnmergeCommand;

import java.io.IOException;

/** Takes an incremental backup's changes back out of a merged (synthetic) disk file. */
public interface UnmergeUseCase {
    void unmerge(UnmergeCommand command) throws IOException;
}
