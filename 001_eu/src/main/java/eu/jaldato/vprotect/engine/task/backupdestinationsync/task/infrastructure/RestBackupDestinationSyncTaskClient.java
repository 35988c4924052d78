/*
 * Implements the sync task's client by passing each call on to the server repositories held in the
 * RepositoryRegistry given at construction. The methods keep no state of their own.
 */
package eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure;

import eu.jaldato.vprotect.engine.api.RepositoryRegistry;
import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.BackupFile;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.VmDisk;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.dto.NameGuidAndType;
import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;
import eu.jaldato.vprotect.engine.backupprovider.newbackupproviderfactory.configuration.NewBackupProviderFactoryRouter;
import eu.jaldato.vprotect.engine.task.backupdestinationsync.task.infrastructure.interfaces.BackupDestinationSyncTaskClient;

import io.swagger.client.model.BackupLocationRequest;

import java.util.List;

/** The sync task's calls through the server repositories. */
public class RestBackupDestinationSyncTaskClient implements BackupDestinationSyncTaskClient {
    private final RepositoryRegistry repository;

    public RestBackupDestinationSyncTaskClient(RepositoryRegistry repository) {
        this.repository = repository;
    }

    @Override
    public IBackupProvider getActualInstanceOfBackupProvider(Task task) {
        // Builds the provider for the task's own backup destination through the toggle-selected
        // factory, the same route the file initializer uses for target destinations.
        return NewBackupProviderFactoryRouter.create().createByToggle().getActualInstance(task.getBackupDestination().getGuid());
    }

    @Override
    public ProtectedEntity get(NameGuidAndType protectedEntity) {
        return repository.protectedEntity().get(protectedEntity);
    }

    @Override
    public Backup get(NameAndGuid backup) {
        return repository.backup().get(backup.getGuid());
    }

    @Override
    public VmDisk getVmDisk(String guid) {
        // VM disks are fetched with a plain GET on the API path built from the guid.
        return repository.api().get("/vm-disks/" + guid, VmDisk.class);
    }

    @Override
    public List<BackupFile> listBackupFiles(String backupGuid) {
        return repository.backupFile().listBackupFiles(backupGuid);
    }

    @Override
    public void update(BackupFile backupFile) {
        // The true flag is passed on to the repository's update unchanged.
        repository.backupFile().update(backupFile, true);
    }

    @Override
    public void updateStatus(String backupLocationGuid, BackupLocationRequest.BackupLocationStatusEnum status) {
        // Sets the status of one backup location, given by its guid.
        repository.backupLocation().updateStatus(backupLocationGuid, status);
    }

    @Override
    public void updateProgress(Task task, long total, long processed) {
        // The order of the arguments is swapped here: this method takes total before processed,
        // and the repository takes processed before total.
        repository.task().updateProgress(task, processed, total);
    }
}
