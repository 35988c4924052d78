package eu.jaldato.vprotect.engine.integration.openstack;

import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;

/** Builds the OpenStack collaborators for one hypervisor manager and task. */
@FunctionalInterface
public interface OpenstackDependenciesFactory {
    OpenstackDependencies create(HypervisorManager hypervisorManager, Task task);
}
