package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;

/** The tape-manager-inventory-sync task; its work is not part of this node build (see {@link UnavailableTask}). */
public class TapeManagerInventorySyncTask extends UnavailableTask {
    public TapeManagerInventorySyncTask(Task task) {
        super(task);
    }

    @Override
    public String getName() {
        return "tape-manager-inventory-sync";
    }
}
