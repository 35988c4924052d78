package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;

/** Builds the backup destination sync task. */
final class BackupDestinationSyncTaskGateway {
    private BackupDestinationSyncTaskGateway() {
    }

    static Runnable createBackupDestinationSyncTask(Task task) {
        return new UnavailableTask(task) {
            @Override
            public String getName() {
                return "backup-destination-sync";
            }
        };
    }
}
