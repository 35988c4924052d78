/*
 * For each file, picks a folder named after the guid of its backup: from fileToBackupMap by file
 * guid, or else from the file's own backup. It then restores the newest catalog version of the
 * file's path into that folder, with one bprestore run per file. It returns the restored files
 * keyed by target path.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.operation.config.NetBackupConfig;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.command.bprestore.NetBackupRestoreCommand;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Restores the newest version of each file to {@code <restorePath>/<backup guid>/<file name>}. */
public class RestoreFilesOperation {
    private final NetBackupConfig config;

    private RestoreFilesOperation(NetBackupConfig config) {
        this.config = config;
    }

    public static RestoreFilesOperation of(NetBackupConfig config) {
        return new RestoreFilesOperation(config);
    }

    public Map<String, BackupFile> restoreFiles(List<BackupFile> backupFiles, String restorePath, Map<String, Backup> fileToBackupMap) {
        Map<String, BackupFile> restored = new HashMap<>();
        for (BackupFile file : backupFiles) {
            Backup backup = fileToBackupMap.get(file.getGuid());
            // When the map has no entry for the file, file.getBackup() must not be null.
            String folder = backup != null ? backup.getGuid() : file.getBackup().getGuid();
            // Only the file name is kept: /data/vm1/disk.raw with restorePath /restore and backup
            // guid g goes to /restore/g/disk.raw. Two files of one backup with the same name share
            // a target, and the later one replaces the earlier in the result.
            Path target = Path.of(restorePath, folder, Path.of(file.getPath()).getFileName().toString());
            // A null keyword restores the newest version, which need not be the one this backup
            // saved.
            NetBackupRestoreCommand.restore(config, null, file.getPath(), target);
            restored.put(target.toString(), file);
        }
        return restored;
    }
}
