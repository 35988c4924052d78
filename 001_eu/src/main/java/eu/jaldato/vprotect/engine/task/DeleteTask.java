package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;

/** The delete task; its work is not part of this node build (see {@link UnavailableTask}). */
public class DeleteTask extends UnavailableTask {
    public DeleteTask(Task task) {
        super(task);
    }

    @Override
    public String getName() {
        return "delete";
    }
}
