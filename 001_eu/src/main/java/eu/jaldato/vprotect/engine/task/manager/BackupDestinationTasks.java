package eu.jaldato.vprotect.engine.task.manager;

import java.util.List;

/** The tasks running on this node against one backup destination. */
public record BackupDestinationTasks(String backupDestinationGuid, List<RunningTask> tasks) {
    public boolean isEmpty() {
        return tasks.isEmpty();
    }
}
