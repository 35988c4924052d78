/*
 * Gets SSH connectors to compute hosts from the shared registry. The host comes from the inventory
 * record, and the key path from the task's hypervisor manager.
 */
package eu.jaldato.vprotect.engine.integration.openstack;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.remote.ssh.connector.SshConnector;
import eu.jaldato.vprotect.engine.shared.sshconnector.SshConnectorRegistry;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.OpenstackHypervisorSshConnector;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisor;

import java.nio.file.Path;

/**
 * SSH to a compute host as the inventory records it: user root, signed in with the SSH key of the
 * task's hypervisor manager.
 */
public final class OpenstackHypervisorSshConnectorAdapter implements OpenstackHypervisorSshConnector {
    /**
     * A fixed user name, not read from the host or the manager.
     */
    private static final String USER = "root";

    private final SshConnectorRegistry registry;

    private OpenstackHypervisorSshConnectorAdapter(SshConnectorRegistry registry) {
        this.registry = registry;
    }

    public static OpenstackHypervisorSshConnectorAdapter of(SshConnectorRegistry registry) {
        return new OpenstackHypervisorSshConnectorAdapter(registry);
    }

    @Override
    public SshConnector getSshConnector(OpenstackHypervisor hypervisor, Task task) {
        // The key comes from the task's manager, not from the host record; a null key path makes
        // Path.of throw NullPointerException.
        return registry.get(hypervisor.getHost(), USER, Path.of(task.getHypervisorManager().getSshKeyPath()));
    }
}
