package eu.jaldato.vprotect.engine.task.state.infrastructure;

import eu.jaldato.vprotect.engine.api.ServerApi;
import eu.jaldato.vprotect.engine.api.enums.TaskState;
import eu.jaldato.vprotect.engine.api.enums.TaskType;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.util.TaskUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/** Checks a task's state on the server, and reports its end state there. */
public class TaskValidator {

    /** Throws TaskStateChangeException when the task was cancelled or failed on the server. */
    public void isValid(String taskGuid) {
        TaskUtil.checkIfTaskCancelledOrFailed(Registry.repo().task().get(taskGuid));
    }

    public void sendStatus(String taskGuid, TaskState state, String statusInfo, TaskType type) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("type", type);
        body.put("state", state);
        body.put("statusInfo", statusInfo);
        ServerApi api = Registry.repo().api();
        // A failed inventory run flags its thread interrupted before it reports: the report still goes out.
        boolean interrupted = Thread.interrupted();
        try {
            api.put("/tasks/" + taskGuid + "/done", body, Void.class);
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
