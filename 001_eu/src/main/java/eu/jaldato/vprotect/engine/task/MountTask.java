package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;

/** The mount task; its work is not part of this node build (see {@link UnavailableTask}). */
public class MountTask extends UnavailableTask {
    public MountTask(Task task) {
        super(task);
    }

    @Override
    public String getName() {
        return "mount";
    }
}
