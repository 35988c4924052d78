/*
 * Prepares the files of one destination sync. prepareSyncFiles must run first: it replaces each
 * SyncFile's file with the server's record, pointed at its copy on the primary file-system
 * destination. The other methods read that file back through getFile, so before this they would
 * not see the record or its path. getSyncFileSum totals sizes for progress.
 * getBackupProviderToFilesMap groups the sync files by target destination, and
 * extractDistinctBackupFiles drops repeated backup files.
 */
package eu.jaldato.vprotect.engine.task.backupdestinationsync.task.core;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.BackupFileLocation;
import eu.jaldato.vprotect.engine.api.domain.SyncFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;
import eu.jaldato.vprotect.engine.backupprovider.filesystem.FileSystemBackupProvider;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.configuration.NewBackupProviderFactoryRouter;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Loads the files to sync and groups them by target destination. */
class BackupDestinationSyncTaskFileInitializer {
    private final Task task;

    BackupDestinationSyncTaskFileInitializer(Task task) {
        this.task = task;
    }

    /** Reads each file's record and points it at its copy on the primary destination. */
    void prepareSyncFiles(FileSystemBackupProvider primary, ProtectedEntity protectedEntity, List<SyncFile> syncFiles) {
        for (SyncFile syncFile : syncFiles) {
            BackupFile file = Registry.repo().backupFile().get(syncFile.getBackupFile().getGuid());
            // A file with no copy on the primary destination throws and stops the loop; sync files
            // handled before it keep their new records.
            BackupFileLocation location = primary.findLocation(file).orElseThrow(() -> new IllegalStateException(
                    "Backup file " + file.getGuid() + " of " + protectedEntity + " is not on " + primary.getBackupDestination().getName()));
            // Only the fetched object's path changes; nothing is written back to the server here.
            file.setPath(location.getPath());
            syncFile.setFile(file);
        }
    }

    long getSyncFileSum(List<SyncFile> syncFiles) {
        // Sums per sync file, not per backup file: one 10-byte file sent to two destinations
        // counts 20.
        return syncFiles.stream().mapToLong(f -> f.getFile().getSize()).sum();
    }

    Map<IBackupProvider, List<SyncFile>> getBackupProviderToFilesMap(List<SyncFile> syncFiles) {
        // Providers are cached by destination guid, so each destination's provider is built once
        // and the same instance keys the map for all its files.
        Map<String, IBackupProvider> providers = new LinkedHashMap<>();
        Map<IBackupProvider, List<SyncFile>> map = new LinkedHashMap<>();
        for (SyncFile syncFile : syncFiles) {
            IBackupProvider provider = providers.computeIfAbsent(syncFile.getBackupDestination().getGuid(),
                    guid -> NewBackupProviderFactoryRouter.create().createByToggle().getActualInstance(guid));
            // Groups and files keep the order in which they first appear.
            map.computeIfAbsent(provider, p -> new ArrayList<>()).add(syncFile);
        }
        return map;
    }

    List<BackupFile> extractDistinctBackupFiles(List<SyncFile> syncFiles) {
        Map<String, BackupFile> distinct = new LinkedHashMap<>();
        // For a guid seen more than once, the BackupFile of its first sync file is kept.
        syncFiles.forEach(f -> distinct.putIfAbsent(f.getFile().getGuid(), f.getFile()));
        return new ArrayList<>(distinct.values());
    }
}
