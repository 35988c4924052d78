package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;

/** The full inventory sync task; its work is not part of this node build (see {@link UnavailableTask}). */
public class InventorySyncTask extends UnavailableTask {
    private InventorySyncTask(Task task) {
        super(task);
    }

    public static InventorySyncTask of(Task task) {
        return new InventorySyncTask(task);
    }

    @Override
    public String getName() {
        return "inventory-sync";
    }
}
