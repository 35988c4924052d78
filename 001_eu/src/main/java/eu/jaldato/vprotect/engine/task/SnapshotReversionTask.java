package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;

/** The snapshot-reversion task; its work is not part of this node build (see {@link UnavailableTask}). */
public class SnapshotReversionTask extends UnavailableTask {
    public SnapshotReversionTask(Task task) {
        super(task);
    }

    @Override
    public String getName() {
        return "snapshot-reversion";
    }
}
