package eu.jaldato.vprotect.engine.task.backupdestinationsync.adjustfilename.core;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.enums.BackupType;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.adjustfilename.usecase.AdjustFileNameUseCase;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.command.AdjustFileCommand;

import java.nio.file.Files;
import java.nio.file.Path;

/**
 * For an incremental backup, a disk file that was unmerged into {@code <path>.inc} is sent as that
 * file; full backups are sent as they are.
 */
public class IncrementalFileNameAdjuster implements AdjustFileNameUseCase {
    static final String INC_EXTENSION = ".inc";

    @Override
    public void adjustFile(AdjustFileCommand command) {
        Backup backup = Registry.repo().backup().get(command.task().getBackup().getGuid());
        if (backup.getType() == BackupType.FULL) {
            return;
        }
        for (BackupFile file : command.backupFiles()) {
            Path inc = Path.of(file.getPath() + INC_EXTENSION);
            if (Files.exists(inc)) {
                file.setPath(inc.toString());
            }
        }
    }
}
