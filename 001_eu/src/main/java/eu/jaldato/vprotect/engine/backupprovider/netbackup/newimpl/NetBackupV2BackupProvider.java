/*
 * Backs up to NetBackup through a command-line connector. Each save sends a list of files in one
 * connector run labelled with the task's backup guid and policy. The save result's start time and
 * client name are then recorded on every file and its location for this destination, and each file
 * is persisted. Only after that are the source files optionally deleted.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.BackupFileLocation;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.BackupDestination;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.NetBackupV2BackupDestination;
import eu.jaldato.vprotect.engine.api.enums.BackupFileLocationStatus;
import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.connector.NetBackupConnectorException;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.core.NetBackupV2Connector;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.newimpl.connector.infrastructure.command.bpbackup.NetBackupSaveResult;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

/** A NetBackup destination reached through the client's command-line tools (bpbackup and co.). */
public class NetBackupV2BackupProvider implements IBackupProvider {
    private final NetBackupV2BackupDestination backupDestination;
    /**
     * Performs the saves, policy lookups, configuration reads and connection tests.
     */
    private final NetBackupV2Connector connector;

    public NetBackupV2BackupProvider(NetBackupV2BackupDestination backupDestination, NetBackupV2Connector connector) {
        this.backupDestination = backupDestination;
        this.connector = connector;
    }

    @Override
    public BackupDestination getBackupDestination() {
        return backupDestination;
    }

    /** Saves the files of one folder with one bpbackup run tagged with the task's backup. */
    @Override
    public void save(List<BackupFile> files, Task task, boolean removeSource) {
        // An empty list makes no connector call and updates nothing.
        if (files.isEmpty()) {
            return;
        }
        // The folder is taken from the first file only, so every file passed in is expected to
        // share that parent.
        String dir = String.valueOf(Path.of(files.get(0).getPath()).getParent());
        NetBackupSaveResult result = connector.saveFiles(dir, task.getBackup().getGuid(),
                connector.getPolicyNameAssignedToTask(task), files, task);
        // Runs before the sources are deleted. If saveFiles throws, neither the update nor the
        // deletion happens.
        updateBackupFilesAfterSave(files, task, result);
        if (removeSource) {
            files.forEach(file -> new File(file.getPath()).delete());
        }
    }

    /** Marks each file present on this destination under the client and time of the save. */
    public void updateBackupFilesAfterSave(List<BackupFile> files, Task task, NetBackupSaveResult result) {
        for (BackupFile file : files) {
            // Reuses the file's location for this destination if one exists. Otherwise it adds a
            // new location in state CREATING, which is set to PRESENT just below.
            BackupFileLocation location = file.getLocations().stream()
                    .filter(l -> l.belongsTo(backupDestination)).findFirst()
                    .orElseGet(() -> {
                        BackupFileLocation created = new BackupFileLocation(backupDestination, file, BackupFileLocationStatus.CREATING);
                        file.getLocations().add(created);
                        return created;
                    });
            location.setPath(file.getPath());
            location.setBackupTime(result.getStartTime());
            location.setStatus(BackupFileLocationStatus.PRESENT);
            // The session id field stores the client name reported by the save.
            file.setSessionId(result.getClientName());
            file.setBackupTime(result.getStartTime());
            // Each file is persisted on its own, so a failure partway through leaves the earlier
            // files already updated.
            Registry.repo().backupFile().update(file, true);
        }
    }

    @Override
    public void finalizeForTask(Task task) {
        // nothing is held between saves
    }

    @Override
    public int getEncryptionVariant() {
        return 0;
    }

    @Override
    public void testConnection() throws IOException {
        try {
            // Reads the client name from the configuration first, then tests with that single
            // name. Connector and runtime failures are both rethrown as IOException with the same
            // message.
            connector.testConnection(List.of(connector.readConfig().getClientName()));
        } catch (NetBackupConnectorException | RuntimeException e) {
            throw new IOException(e.getMessage(), e);
        }
    }
}
