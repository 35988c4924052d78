package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;

/** The backup-destination-init task; its work is not part of this node build (see {@link UnavailableTask}). */
public class BackupDestinationInitTask extends UnavailableTask {
    public BackupDestinationInitTask(Task task, IBackupProvider backupProvider) {
        super(task);
    }

    @Override
    public String getName() {
        return "backup-destination-init";
    }
}
