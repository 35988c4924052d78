package eu.jaldato.vprotect.engine.task.backupcleanup.strategy;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.backupprovider.IBackupProvider;
import eu.jaldato.vprotect.engine.task.UnavailableTask;

/** The backup-cleanup task; its work is not part of this node build (see {@link UnavailableTask}). */
public class NewBackupCleanupTask extends UnavailableTask {
    public NewBackupCleanupTask(Task task, IBackupProvider backupProvider) {
        super(task);
    }

    @Override
    public String getName() {
        return "backup-cleanup";
    }
}
