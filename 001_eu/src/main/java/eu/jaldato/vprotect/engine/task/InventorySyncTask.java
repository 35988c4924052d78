package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.enums.TaskState;
import eu.jaldato.vprotect.engine.hypervisormanager.AbstractHypervisorManager;
import eu.jaldato.vprotect.engine.hypervisormanager.HypervisorManagerInventory;
import eu.jaldato.vprotect.engine.task.interfaces.ProtectedEntitySourceFactory;

/**
 * The full inventory sync of the task's hypervisor manager: the manager comes from
 * {@link ProtectedEntitySourceFactory}, as for an export, and {@link HypervisorManagerInventory}
 * records what it lists on the server. Any failure fails the task with its message.
 */
public class InventorySyncTask implements ITask {
    private final Task task;

    private InventorySyncTask(Task task) {
        this.task = task;
    }

    public static InventorySyncTask of(Task task) {
        return new InventorySyncTask(task);
    }

    @Override
    public void run() {
        long start = System.currentTimeMillis();
        try {
            startTask(task);
            if (!(ProtectedEntitySourceFactory.create(task) instanceof AbstractHypervisorManager manager)) {
                throw new IllegalStateException("The source of hypervisor manager type " + task.getHypervisorManagerType() + " keeps no inventory");
            }
            String summary = HypervisorManagerInventory.of(manager, task).sync();
            finishTask(task, TaskState.FINISHED, summary, System.currentTimeMillis() - start);
        } catch (Throwable e) {
            finishTask(task, TaskState.FAILED, e, "Inventory sync failed: ");
        }
    }

    @Override
    public String getName() {
        return "inventory-sync";
    }

    @Override
    public String toString() {
        return "[" + task.getGuid() + "] " + getName();
    }
}
