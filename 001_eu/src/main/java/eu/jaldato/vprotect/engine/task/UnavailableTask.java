package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.TaskState;

/**
 * Base of the task types whose work is not part of this node build: running one reports the task
 * FAILED with a message naming the type, so the server does not wait for it.
 */
public abstract class UnavailableTask implements ITask {
    private final Task task;

    protected UnavailableTask(Task task) {
        this.task = task;
    }

    @Override
    public void run() {
        finishTask(task, TaskState.FAILED, "Task type " + task.getType() + " (" + getName() + ") is not available on this node");
    }

    @Override
    public String toString() {
        return "[" + task.getGuid() + "] " + getName();
    }
}
