/*
 * Asks the import target for an entity with the task's restored name and, when one exists, posts a
 * warning message for the task to the server.
 */
package eu.jaldato.vprotect.engine.task.overwrite;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.shared.registry.Registry;
import eu.jaldato.vprotect.engine.task.interfaces.IProtectedEntitySource;

import java.util.Map;

/** Warns on the task when the target already has an entity with the restored name. */
public final class DuplicatedVmNameWarning {
    private DuplicatedVmNameWarning() {
    }

    public static <T extends ProtectedEntity> void setWarningIfVmWithSameNameAlreadyExists(IProtectedEntitySource<T> target, Task task) {
        // With no restored name set there is no lookup and no warning; findByName gives null when
        // the platform has no such entity.
        if (task.getRestoredPeName() != null && target.findByName(task.getRestoredPeName()) != null) {
            Registry.repo().api().post("/tasks/" + task.getGuid() + "/warnings",
                    Map.of("message", "A virtual machine named " + task.getRestoredPeName() + " already exists"), Map.class);
        }
    }
}
