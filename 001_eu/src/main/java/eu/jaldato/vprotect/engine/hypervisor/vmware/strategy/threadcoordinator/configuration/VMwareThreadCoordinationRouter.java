/*
 * Gives each VMware task its own ThreadCoordinator.
 */
package eu.jaldato.vprotect.engine.hypervisor.vmware.strategy.threadcoordinator.configuration;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.hypervisor.vmware.strategy.threadcoordinator.ThreadCoordinator;

/** Gives each VMware task its thread coordinator. */
public class VMwareThreadCoordinationRouter {
    public static VMwareThreadCoordinationRouter createProd() {
        return new VMwareThreadCoordinationRouter();
    }

    /**
     * vm is not used; each call returns a new coordinator, so the export thread and its helpers
     * must be handed the same instance.
     */
    public ThreadCoordinator createByToggle(Task task, VirtualMachine vm) {
        return new ThreadCoordinator(task);
    }
}
