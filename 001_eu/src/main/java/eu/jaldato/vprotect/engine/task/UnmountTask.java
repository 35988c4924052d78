package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;

/** The unmount task; its work is not part of this node build (see {@link UnavailableTask}). */
public class UnmountTask extends UnavailableTask {
    public UnmountTask(Task task) {
        super(task);
    }

    @Override
    public String getName() {
        return "unmount";
    }
}
