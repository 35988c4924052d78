/*
 * Records on each backup file that an XBSA save stored it on a NetBackup destination. For each
 * file it finds or adds this destination's location, sets the location's path and time, and marks
 * it PRESENT. It also stamps the file with the save's client name and start time, then pushes the
 * file to the server before moving to the next one.
 */
package eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl;

import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.BackupFileLocation;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.backupdestinations.NetBackupV2BackupDestination;
import eu.jaldato.vprotect.engine.api.enums.BackupFileLocationStatus;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.core.NetBackupV3Connector;
import eu.jaldato.vprotect.engine.backupprovider.netbackup.nativeimpl.connector.core.NetBackupV3SaveResult;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

import java.util.List;

/** A NetBackup destination reached through the XBSA library. */
public class NetBackupV3BackupProvider {
    private final NetBackupV2BackupDestination backupDestination;
    private final NetBackupV3Connector connector;

    public NetBackupV3BackupProvider(NetBackupV2BackupDestination backupDestination, NetBackupV3Connector connector) {
        this.backupDestination = backupDestination;
        this.connector = connector;
    }

    /** Marks each file present on this destination under the client and time of the save. */
    public void updateBackupFilesAfterSave(List<BackupFile> files, Task task, NetBackupV3SaveResult result) {
        for (BackupFile file : files) {
            // Reuses the destination's existing location entry; a new one is added as CREATING and
            // set PRESENT just below.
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
            // The file's session id field is given the XBSA client name of the save.
            file.setSessionId(result.getClientName());
            file.setBackupTime(result.getStartTime());
            // Each file is sent to the server right after its own changes, so a failure partway
            // through leaves the earlier files already updated.
            Registry.repo().backupFile().update(file, true);
        }
    }
}
