package eu.jaldato.vprotect.engine.task;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.shared.task.ExportTaskSource;
import eu.jaldato.vprotect.engine.task.interfaces.ProtectedEntitySourceFactory;

/** Finds the export source of an entity; null when it has none. */
@FunctionalInterface
public interface ExportTaskSourceResolver {

    ExportTaskSource resolve(ProtectedEntity entity, Task task);

    /** Through {@link ProtectedEntitySourceFactory}. */
    static ExportTaskSourceResolver asLegacy() {
        return ProtectedEntitySourceFactory::create;
    }
}
