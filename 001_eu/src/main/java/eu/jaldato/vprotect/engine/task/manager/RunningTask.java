package eu.jaldato.vprotect.engine.task.manager;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.dto.NameAndGuid;
import eu.jaldato.vprotect.engine.api.enums.TaskType;

/** A task running on this node, with the backup destination it uses (null for none). */
public record RunningTask(String guid, TaskType type, NameAndGuid backupDestination, Task configuration) {
    public static RunningTask of(String guid, TaskType type, NameAndGuid backupDestination, Task configuration) {
        return new RunningTask(guid, type, backupDestination, configuration);
    }
}
