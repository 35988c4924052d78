package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;

/** The live-migration task; its work is not part of this node build (see {@link UnavailableTask}). */
public class LiveMigrationTask extends UnavailableTask {
    public LiveMigrationTask(Task task) {
        super(task);
    }

    @Override
    public String getName() {
        return "live-migration";
    }
}
