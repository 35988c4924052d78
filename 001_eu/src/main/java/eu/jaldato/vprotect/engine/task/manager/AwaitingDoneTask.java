package eu.jaldato.vprotect.engine.task.manager;

import eu.jaldato.vprotect.engine.api.enums.TaskState;
import eu.jaldato.vprotect.engine.api.enums.TaskType;

import java.time.Duration;

/** A task that ended on this node and whose end state is still to be sent to the server. */
public record AwaitingDoneTask(String guid, TaskType type, TaskState state, String statusInfo, Duration duration) {
    public static AwaitingDoneTask of(String guid, TaskType type, TaskState state, String statusInfo, Duration duration) {
        return new AwaitingDoneTask(guid, type, state, statusInfo, duration);
    }
}
