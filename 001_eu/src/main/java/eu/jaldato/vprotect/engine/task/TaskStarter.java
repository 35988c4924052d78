package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

/** Marks a task RUNNING on the server. */
public final class TaskStarter {

    public static Task startTask(Task task) {
        return Registry.repo().task().start(task);
    }

    private TaskStarter() {
    }
}
