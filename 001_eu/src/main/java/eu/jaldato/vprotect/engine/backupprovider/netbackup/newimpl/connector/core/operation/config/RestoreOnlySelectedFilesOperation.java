/*
 * Collects the guids of the backup files named in filesToRestore and restores only the matching
 * entries of backupFiles. For each, it finds the backup guid from fileToBackupMap or else from the
 * file's own backup. One bprestore run per file then fetches the version saved under a keyword
 * ending in that guid into restorePath. It returns the restored files keyed by target path.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation.config;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.RestoredFile;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.command.bprestore.NetBackupRestoreCommand;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Restores only the selected files, each in the version its backup saved (found by the backup
 * guid that ends the save keyword), to {@code <restorePath>/<file name>}.
 */
public class RestoreOnlySelectedFilesOperation {
    private final NetBackupConfig config;

    private RestoreOnlySelectedFilesOperation(NetBackupConfig config) {
        this.config = config;
    }

    public static RestoreOnlySelectedFilesOperation of(NetBackupConfig config) {
        return new RestoreOnlySelectedFilesOperation(config);
    }

    public Map<String, BackupFile> restoreFiles(List<BackupFile> backupFiles, String restorePath,
                                                Map<String, Backup> fileToBackupMap, List<RestoredFile> filesToRestore) {
        // Selection is by BackupFile guid, and RestoredFile entries without a backup file are
        // ignored.
        Set<String> selected = filesToRestore.stream().map(RestoredFile::getBackupFile).filter(Objects::nonNull)
                .map(BackupFile::getGuid).collect(Collectors.toSet());
        Map<String, BackupFile> restored = new HashMap<>();
        for (BackupFile file : backupFiles) {
            // A selected guid that is not in backupFiles restores nothing.
            if (!selected.contains(file.getGuid())) {
                continue;
            }
            Backup backup = fileToBackupMap.get(file.getGuid());
            // When the map has no entry for the file, file.getBackup() must not be null.
            String backupGuid = backup != null ? backup.getGuid() : file.getBackup().getGuid();
            // Unlike RestoreFilesOperation, there is no backup-guid subfolder: every file goes
            // straight into restorePath, so two selected files with the same name end up at the
            // same target.
            Path target = Path.of(restorePath, Path.of(file.getPath()).getFileName().toString());
            // The pattern "*" + guid matches the save whose keyword ends with this backup's guid,
            // so this backup's own version is restored instead of the newest.
            NetBackupRestoreCommand.restore(config, "*" + backupGuid, file.getPath(), target);
            restored.put(target.toString(), file);
        }
        return restored;
    }
}
