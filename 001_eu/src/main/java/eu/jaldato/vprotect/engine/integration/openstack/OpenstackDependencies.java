/*
 * Declares the collaborators the OpenStack integration pulls in: the connector provider and
 * factories, certificate operations, transfer configuration, and server connector and thread
 * executor. Toggle client, file system and thread operations are default methods that read from
 * runtimeInfra(). An implementation therefore only has to supply runtimeInfra() for those, and can
 * override them when it needs to.
 */
package eu.jaldato.vprotect.engine.integration.openstack;

import eu.jaldato.vprotect.datatransfer.api.TransferConfiguration;
import eu.jaldato.vprotect.engine.api.domain.HypervisorManager;
import eu.jaldato.vprotect.engine.api.domain.Task;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.sender.ServerConnector;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.threadexecutor.ThreadExecutor;
import eu.jaldato.vprotect.engine.shared.registry.FileSystem;
import eu.jaldato.vprotect.engine.shared.registry.io.ThreadOps;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.OpenstackCertificateOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackSdkClientFactoryUseCase;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.ConnectorFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

public interface OpenstackDependencies {

    OpenstackInfra runtimeInfra();

    default ToggleClient toggleClient() {
        return runtimeInfra().toggleClient();
    };

    OpenstackConnectorProvider connector();

    /**
     * Built per hypervisor manager and task, so callers ask for it each time rather than holding
     * one shared instance.
     */
    OpenstackCertificateOperations certificateOperations(HypervisorManager hypervisorManager, Task task);

    OpenStackSdkClientFactoryUseCase sdkClientFactory();

    ConnectorFactory connectorFactory();

    default FileSystem fileSystem() {
        return runtimeInfra().fileSystem();
    }

    default ThreadOps thread() {
        return runtimeInfra().threadOps();
    }

    /**
     * Takes the transfer size as a long so callers can describe sizes beyond int range.
     */
    TransferConfiguration transferConfiguration(long size);

    ServerConnector serverConnector();

    ThreadExecutor threadExecutor();
}
