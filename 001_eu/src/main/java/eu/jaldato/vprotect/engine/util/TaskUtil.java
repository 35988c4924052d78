package eu.jaldato.vprotect.engine.util;

import eu.jaldato.vprotect.engine.api.domain.Backup;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.enums.TaskState;
import eu.jaldato.vprotect.engine.exception.TaskStateChangeException;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

import java.util.List;

import org.joda.time.Period;

/** Helpers shared by the tasks. */
public final class TaskUtil {
    private TaskUtil() {
    }

    /** Reads the task's state on the server and stops the task when it was cancelled or failed there. */
    public static void checkIfTaskCancelledOrFailed(Task task) {
        TaskState state = Registry.repo().task().get(task.getGuid()).getState();
        if (state == TaskState.CANCELLED || state == TaskState.FAILED) {
            throw new TaskStateChangeException("Task " + task.getGuid() + " was " + state.name().toLowerCase() + " on the server");
        }
    }

    /** "<type>: <name> (size: ...) <verb> in <duration>." and the time since start. */
    public static TaskTimeStats generateTimeStats(long startTime, List<Backup> backups, ProtectedEntity entity, Task task, String verb) {
        long end = System.currentTimeMillis();
        long size = backups.stream().mapToLong(Backup::getSize).sum();
        String message = String.format("%s: %s (size: %s) %s in %s.", entity.getType().getName(), entity.getName(),
                NumberUtil.getReadableFileSize(size), verb, DateTimeUtil.formatDuration(new Period(startTime, end)));
        return new TaskTimeStats(message, end - startTime);
    }
}
