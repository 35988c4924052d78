/*
 * Keeps running tasks keyed by guid and ended tasks in the order they were added. Every method is
 * synchronized on the instance, so one repository can be used from several threads.
 */
package eu.jaldato.vprotect.engine.task.manager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** The task manager's own memory: tasks running here, and ended tasks not yet reported. */
public class TaskRepository {
    private final Map<String, RunningTask> running = new LinkedHashMap<>();
    private final List<AwaitingDoneTask> awaitingDone = new ArrayList<>();

    public synchronized void add(RunningTask task) {
        // A second task with the same guid replaces the first.
        running.put(task.guid(), task);
    }

    public synchronized void add(AwaitingDoneTask task) {
        awaitingDone.add(task);
    }

    public synchronized void remove(String guid) {
        running.remove(guid);
    }

    public synchronized RunningTask findRunning(String guid) {
        return running.get(guid);
    }

    /** A copy, so the caller may remove entries while going through it. */
    public synchronized List<AwaitingDoneTask> awaitingDoneTasks() {
        return List.copyOf(awaitingDone);
    }

    public synchronized void removeDone(AwaitingDoneTask task) {
        // Removes the first entry equal to the given one; records compare by all their fields.
        awaitingDone.remove(task);
    }

    public synchronized BackupDestinationTasks listFor(String backupDestinationGuid) {
        // Tasks without a destination are left out; the list is a snapshot that later changes to
        // the repository do not alter.
        return new BackupDestinationTasks(backupDestinationGuid, running.values().stream()
                .filter(t -> t.backupDestination() != null && Objects.equals(t.backupDestination().getGuid(), backupDestinationGuid))
                .toList());
    }
}
