package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra;

import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.remote.ssh.connector.SshConnector;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackHypervisor;

/** SSH to an OpenStack compute host, for the task. */
public interface OpenstackHypervisorSshConnector {

    SshConnector getSshConnector(OpenstackHypervisor hypervisor, Task task);
}
