package eu.jaldato.vprotect.engine.task.backupdestinationsync.task.core;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.exception.NotFoundException;
import eu.jaldato.vprotect.engine.service.mergereverser.DeltaDiskDifference;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.command.FindDeltaFileCommand;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.unmerge.usecase.deltadiskdifference.ToDeltaDiskDifferenceUseCase;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.unmerge.usecase.deltafile.FindDeltaFileUseCase;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Objects;

/**
 * The changed-block list an incremental backup keeps for each disk on a synthetic destination: a
 * backup file of the disk whose name ends in {@value #SUFFIX}, one "offset length" line per
 * changed range.
 */
public final class DiskDeltaFiles {
    public static final String SUFFIX = ".delta";

    private DiskDeltaFiles() {
    }

    static boolean isDeltaFile(BackupFile file) {
        return file.getPath() != null && file.getPath().endsWith(SUFFIX);
    }

    /** The delta file of the command's disk. */
    public static FindDeltaFileUseCase finder() {
        return (FindDeltaFileCommand command) -> command.backupFiles().stream()
                .filter(DiskDeltaFiles::isDeltaFile)
                .filter(f -> f.getVmDisk() != null && Objects.equals(f.getVmDisk().getGuid(), command.diskGuid()))
                .findFirst()
                .orElseThrow(() -> new NotFoundException("No changed-block list for disk " + command.diskGuid()
                        + " of " + command.protectedEntity()));
    }

    /** The ranges in the delta file's copy on the primary destination. */
    public static ToDeltaDiskDifferenceUseCase reader() {
        return command -> {
            BackupFile delta = command.deltaFile();
            String path = command.primaryBackupProvider().findLocation(delta).map(l -> l.getPath()).orElse(delta.getPath());
            return Files.readAllLines(Path.of(path)).stream()
                    .map(String::trim)
                    .filter(line -> !line.isEmpty())
                    .map(line -> line.split("\\s+"))
                    .map(parts -> new DeltaDiskDifference(Long.parseLong(parts[0]), Long.parseLong(parts[1])))
                    .toList();
        };
    }
}
