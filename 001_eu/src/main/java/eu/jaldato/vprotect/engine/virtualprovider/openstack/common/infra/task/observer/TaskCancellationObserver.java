package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.task.observer;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.util.TaskUtil;

/** Watches the task itself: a cancelled or failed task stops the restore at the next check. */
public class TaskCancellationObserver implements TaskObserver {
    private final Task task;

    public TaskCancellationObserver(Task task) {
        this.task = task;
    }

    @Override
    public void check() {
        TaskUtil.checkIfTaskCancelledOrFailed(task);
    }
}
