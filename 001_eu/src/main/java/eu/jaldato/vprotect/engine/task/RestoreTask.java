package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;

/** The restore-to-file task; its work is not part of this node build (see {@link UnavailableTask}). */
public class RestoreTask extends UnavailableTask {
    private RestoreTask(Task task) {
        super(task);
    }

    public static RestoreTask create(Task task) {
        return new RestoreTask(task);
    }

    @Override
    public String getName() {
        return "restore";
    }
}
