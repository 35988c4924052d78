/*
 * Starts the sync task on the server, then sets RUNNING on the local Task by hand, since the task
 * returned by start is not kept.
 */
package eu.jaldato.vprotect.engine.task.backupdestinationsync.task.core;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.TaskState;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

/** Marks the task running on the server. */
class BackupDestinationSyncTaskInitializer {
    private final Task task;

    BackupDestinationSyncTaskInitializer(Task task) {
        this.task = task;
    }

    void initialize() {
        Registry.repo().task().start(task);
        task.setState(TaskState.RUNNING);
    }
}
