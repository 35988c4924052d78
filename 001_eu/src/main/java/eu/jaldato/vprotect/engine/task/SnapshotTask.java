package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;

/** The snapshot task; its work is not part of this node build (see {@link UnavailableTask}). */
public class SnapshotTask extends UnavailableTask {
    public SnapshotTask(Task task) {
        super(task);
    }

    @Override
    public String getName() {
        return "snapshot";
    }
}
