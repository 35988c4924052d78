package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;

/** The snapshot-cleanup task; its work is not part of this node build (see {@link UnavailableTask}). */
public class SnapshotCleanupTask extends UnavailableTask {
    public SnapshotCleanupTask(Task task) {
        super(task);
    }

    @Override
    public String getName() {
        return "snapshot-cleanup";
    }
}
