package eu.jaldato.vprotect.engine.task.interfaces;

import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.ProtectedEntity;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.hypervisormanager.AbstractHypervisorManager;
import eu.jaldato.vprotect.engine.integration.openstack.OpenstackDependencies;
import eu.jaldato.vprotect.engine.integration.openstack.hypervisormanager.OpenStackHypervisorManager;
import eu.jaldato.vprotect.engine.shared.registry.Registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import org.apache.commons.lang3.function.TriFunction;

/**
 * The source (hypervisor manager) of a task, by the task's hypervisor manager type. Managers
 * register here; a type with none registered has no source. The OpenStack manager serves
 * OpenStack, Virtuozzo and Platform9.
 */
public final class ProtectedEntitySourceFactory {
    private static final Map<HypervisorManagerType, Function<Task, IProtectedEntitySource<? extends ProtectedEntity>>> SOURCES =
            new ConcurrentHashMap<>();

    static {
        register(HypervisorManagerType.OPENSTACK, task -> openstack(task, OpenStackHypervisorManager::createOpenstack));
        register(HypervisorManagerType.VIRTUOZZO, task -> openstack(task, OpenStackHypervisorManager::createVirtuozzo));
        register(HypervisorManagerType.PLATFORM9, task -> openstack(task, OpenStackHypervisorManager::createPlatform9));
    }

    private ProtectedEntitySourceFactory() {
    }

    /** The task's hypervisor manager as the server keeps it, wired from the registry; none when the task names none. */
    private static OpenStackHypervisorManager openstack(Task task,
            TriFunction<HypervisorManager, Task, OpenstackDependencies, ? extends AbstractHypervisorManager> factory) {
        if (task.getHypervisorManager() == null) {
            return null;
        }
        HypervisorManager hvm = Registry.repo().hypervisorManager().get(task.getHypervisorManager().getGuid());
        task.setHypervisorManager(hvm);
        return (OpenStackHypervisorManager) factory.apply(hvm, task, Registry.openstack(hvm, task));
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
