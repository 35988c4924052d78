/*
 * Gives the sync task its reads from and writes to the server (entities, backups, disks, backup
 * files, location status, progress) and the provider of the primary destination, all behind one
 * interface, so the task needs no server or provider wiring of its own.
 */
package eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.interfaces;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.VmDisk;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;
import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;

import io.swagger.client.model.BackupLocationRequest;

import java.util.List;

/** The server and provider calls of the backup destination sync task. */
public interface BackupDestinationSyncTaskClient {

    /** The provider of the task's (primary) backup destination. */
    IBackupProvider getActualInstanceOfBackupProvider(Task task);

    /**
     * Looks up a protected entity by name, guid and type; the NameAndGuid overload below looks up
     * a backup.
     */
    ProtectedEntity get(NameGuidAndType protectedEntity);

    Backup get(NameAndGuid backup);

    VmDisk getVmDisk(String guid);

    List<BackupFile> listBackupFiles(String backupGuid);

    void update(BackupFile backupFile);

    void updateStatus(String backupLocationGuid, BackupLocationRequest.BackupLocationStatusEnum status);

    void updateProgress(Task task, long total, long processed);
}
