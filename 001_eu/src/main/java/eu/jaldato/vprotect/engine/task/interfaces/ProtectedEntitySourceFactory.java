package eu.jaldato.vprotect.engine.task.interfaces;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * The source (hypervisor manager) of a task, by the task's hypervisor manager type. Managers
 * register here; a type with none registered has no source.
 */
public final class ProtectedEntitySourceFactory {
    private static final Map<HypervisorManagerType, Function<Task, IProtectedEntitySource<? extends ProtectedEntity>>> SOURCES =
            new ConcurrentHashMap<>();

    private ProtectedEntitySourceFactory() {
    }

    public static void register(HypervisorManagerType type, Function<Task, IProtectedEntitySource<? extends ProtectedEntity>> source) {
        SOURCES.put(type, source);
    }

    /** The source the entity was exported from; null when there is none. */
    @SuppressWarnings("unchecked")
    public static <T extends ProtectedEntity> IProtectedEntitySource<T> create(ProtectedEntity entity, Task task) {
        if (task.getHypervisorManagerType() == null) {
            return null;
        }
        var source = SOURCES.get(task.getHypervisorManagerType());
        return source == null ? null : (IProtectedEntitySource<T>) source.apply(task);
    }

    /** The task's own source (the import target); throws when there is none. */
    public static <T extends ProtectedEntity> IProtectedEntitySource<T> create(Task task) {
        IProtectedEntitySource<T> source = create(null, task);
        if (source == null) {
            throw new IllegalStateException("No source for hypervisor manager type " + task.getHypervisorManagerType() + " on this node");
        }
        return source;
    }
}
