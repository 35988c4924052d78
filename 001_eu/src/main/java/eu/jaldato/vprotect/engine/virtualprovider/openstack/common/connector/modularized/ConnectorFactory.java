/*
 * Creates OpenstackConnectorProvider instances from an SDK client, the task, hypervisor manager
 * config, certificate operations, a toggle client and two repositories. prod() returns the one
 * built-in implementation, which forwards all seven arguments unchanged to
 * OpenstackConnector.create. Callers such as OpenstackClientFactory hold a ConnectorFactory rather
 * than calling OpenstackConnector.create themselves, so another implementation can be supplied in
 * its place.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.OpenstackCertificateOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAuthenticationDomainRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackProjectRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackHypervisorManagerConfig;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackTask;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

public interface ConnectorFactory {

    /**
     * The sdk client decides which project scope the resulting connector works in;
     * OpenstackClientFactory calls this again with a fresh client every time it changes scope.
     */
    OpenstackConnectorProvider create(OpenStackSdkClient sdkClient,
                                      OpenstackTask openstackTask,
                                      OpenstackHypervisorManagerConfig hypervisorManagerConfig,
                                      OpenstackCertificateOperations certificateOperations,
                                      ToggleClient toggleClient,
                                      OpenstackAuthenticationDomainRepository authenticationDomainRepository,
                                      OpenstackProjectRepository projectRepository);

    /**
     * A new factory instance is returned on each call; it holds no fields, so separate instances
     * behave the same.
     */
    static ConnectorFactory prod() {
        return new OpenstackConnectorFactory();
    }

    class OpenstackConnectorFactory implements ConnectorFactory {

        @Override
        public OpenstackConnectorProvider create(OpenStackSdkClient sdkClient,
                                                 OpenstackTask openstackTask,
                                                 OpenstackHypervisorManagerConfig hypervisorManagerConfig,
                                                 OpenstackCertificateOperations certificateOperations,
                                                 ToggleClient toggleClient,
                                                 OpenstackAuthenticationDomainRepository authenticationDomainRepository,
                                                 OpenstackProjectRepository projectRepository) {
            // Arguments are passed in the same order they are received, so the parameter order
            // here must keep matching OpenstackConnector.create.
            return OpenstackConnector.create(sdkClient,
                    openstackTask,
                    hypervisorManagerConfig,
                    certificateOperations,
                    toggleClient,
                    authenticationDomainRepository,
                    projectRepository);
        }
    }
}
