/*
 * Built with the Lombok builder and read through the generated getters. A field left unset in the
 * builder is null. The two accessors and the list of differences are stored as given.
 */
package eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.command;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.service.mergereverser.DeltaDiskDifference;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.RandomFileAccessor;

import java.util.List;

import lombok.Builder;
import lombok.Getter;

/** Copy the changed ranges of a merged disk file into a separate incremental file. */
@Getter
@Builder
public class UnmergeCommand {
    private final RandomFileAccessor destinationFileAccessor;
    private final RandomFileAccessor mergedFileAccessor;
    private final BackupFile backupFile;
    private final List<DeltaDiskDifference> differences;
    private final Task task;
}
