package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;

/** The staging-cleanup task; its work is not part of this node build (see {@link UnavailableTask}). */
public class StagingCleanupTask extends UnavailableTask {
    public StagingCleanupTask(Task task) {
        super(task);
    }

    @Override
    public String getName() {
        return "staging-cleanup";
    }
}
