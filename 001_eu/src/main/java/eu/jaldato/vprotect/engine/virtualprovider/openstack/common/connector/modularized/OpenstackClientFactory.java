/*
 * Keeps one current OpenStack SDK client and one current connector for a task, and replaces both
 * whenever the caller asks for a new scope. Each scope method asks the SDK client factory for a
 * client scoped to the task, a VM, a project or a given ClientScope. It stores that client and
 * builds a connector around it through ConnectorFactory, using the task, config, certificates and
 * infra repositories held here. Until a scope method or connect() has run, sdkClient() and
 * connector() return null, and apiFactory() and httpOpenstackClient() work with that null client.
 * Later calls therefore see whichever scope was set last.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized;

import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.OpenstackCertificateOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackApiFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory.OpenStackSdkClientFactoryUseCase;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.legacyhttp.HttpOpenstackClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackHypervisorManagerConfig;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackTask;

import okhttp3.OkHttpClient;

public class OpenstackClientFactory {
    private final OpenstackCertificateOperations certificateOperations;
    private final OpenstackHypervisorManagerConfig hypervisorManagerConfig;
    private final OpenstackTask openstackTask;
    private final OpenStackSdkClientFactoryUseCase sdkClientFactory;
    private final ConnectorFactory connectorFactory;
    private final OpenstackInfra infra;
    /**
     * Mutable and shared by every accessor; it is overwritten on each scope change and is not
     * guarded against concurrent use.
     */
    private OpenStackSdkClient currentSdkClient;
    private OpenstackConnectorProvider currentConnector;

    private OpenstackClientFactory(OpenstackCertificateOperations certificateOperations,
                                   OpenstackHypervisorManagerConfig hypervisorManagerConfig,
                                   OpenstackTask openstackTask,
                                   OpenStackSdkClientFactoryUseCase sdkClientFactory,
                                   ConnectorFactory connectorFactory,
                                   OpenstackInfra infra) {
        this.certificateOperations = certificateOperations;
        this.hypervisorManagerConfig = hypervisorManagerConfig;
        this.openstackTask = openstackTask;
        this.sdkClientFactory = sdkClientFactory;
        this.connectorFactory = connectorFactory;
        this.infra = infra;
    }

    public static OpenstackClientFactory create(OpenstackCertificateOperations certificateOperations,
                                                OpenstackHypervisorManagerConfig hypervisorManagerConfig,
                                                OpenstackTask openstackTask,
                                                OpenStackSdkClientFactoryUseCase clientFactory,
                                                ConnectorFactory connectorFactory,
                                                OpenstackInfra infra) {
        return new OpenstackClientFactory(certificateOperations,
                hypervisorManagerConfig,
                openstackTask,
                clientFactory,
                connectorFactory,
                infra);
    }


    /**
     * Returns null until a scope method or connect has run.
     */
    public OpenStackSdkClient sdkClient() {
        return currentSdkClient;
    }

    public OpenstackConnectorProvider connector() {
        return currentConnector;
    }


    public OpenStackSdkClient scopeClientFromOnlyTask() {
        OpenStackSdkClient client = sdkClientFactory.createClient(OpenStackSdkClientFactoryUseCase.ClientScope.scopeDefaultFromTask());
        this.currentSdkClient = client;
        // createConnector already stores the connector it builds, so this assignment stores the
        // same object a second time.
        this.currentConnector = createConnector(client);
        return client;

    }

    public OpenStackSdkClient scopeClientFromVM(VirtualMachine virtualMachine) {
        OpenStackSdkClient client = sdkClientFactory.createClient(OpenStackSdkClientFactoryUseCase.ClientScope.scopeFrom(virtualMachine));
        this.currentSdkClient = client;
        this.currentConnector = createConnector(client);
        return client;
    }

    public OpenStackSdkClient scopeClientFromVM(OpenstackVirtualMachine virtualMachine) {
        OpenStackSdkClient client = sdkClientFactory.createClient(OpenStackSdkClientFactoryUseCase.ClientScope.scopeFrom(virtualMachine));
        this.currentSdkClient = client;
        this.currentConnector = createConnector(client);
        return client;
    }

    /**
     * Unlike the other scope methods it returns nothing; callers read the new client through
     * sdkClient().
     */
    public void scopeClientFrom(OpenStackSdkClientFactoryUseCase.ClientScope scope) {
        OpenStackSdkClient client = sdkClientFactory.createClient(scope);
        this.currentSdkClient = client;
        this.currentConnector = createConnector(client);
    }

    public OpenStackSdkClient scopeClientFromVMWithNovaMicroversion(VirtualMachine virtualMachine, String novaMicroversion) {
        OpenStackSdkClient client = sdkClientFactory.createClient(OpenStackSdkClientFactoryUseCase.ClientScope.scopeFrom(virtualMachine));
        // The microversion header is set before the client is stored and wrapped, so the connector
        // built next works with a client that already carries it.
        client.setNovaMicroversionHeader(novaMicroversion);
        this.currentSdkClient = client;
        this.currentConnector = createConnector(client);
        return client;
    }

    public OpenStackSdkClient scopeClientFromProject(OpenstackProject project) {
        OpenStackSdkClient client = sdkClientFactory.createClient(OpenStackSdkClientFactoryUseCase.ClientScope.scopeFrom(project));
        this.currentSdkClient = client;
        this.currentConnector = createConnector(client);
        return client;
    }

    public void connect() {
        // Re-scopes to the task default only when either field is missing, so a scope set earlier
        // by a VM or project call is kept.
        if (this.currentSdkClient == null || this.currentConnector == null) {
            this.currentSdkClient = scopeClientFromOnlyTask();
            this.currentConnector = createConnector(currentSdkClient);
        }
    }

    public void connect(VirtualMachine vm) {
        // Only the client is checked here, so a client already present keeps its connector even if
        // that connector is null.
        if (this.currentSdkClient == null) {
            this.currentSdkClient = scopeClientFromVM(vm);
            this.currentConnector = createConnector(currentSdkClient);
        }
    }

    /**
     * Uses the task this factory was created with; the two-argument overload lets a caller build a
     * connector for a different task.
     */
    public OpenstackConnectorProvider createConnector(OpenStackSdkClient sdkClient) {
        return createConnector(sdkClient, openstackTask);
    }

    public OpenstackConnectorProvider createConnector(OpenStackSdkClient sdkClient, OpenstackTask currentTask) {
        var connector = connectorFactory.create(sdkClient,
                currentTask,
                hypervisorManagerConfig,
                certificateOperations,
                infra.toggleClient(),
                infra.authenticationDomainRepository(),
                infra.projectRepository());
        // A side effect callers can miss: building a connector for any client also makes it the
        // current connector, even if that client is not the stored currentSdkClient.
        this.currentConnector = connector;
        return connector;
    }

    public OpenStackApiFactory apiFactory() {
        // Passes this factory along with the current client, so the api factory is tied to the
        // scope current at this moment; a later scope change replaces the client stored here but
        // not the one already passed.
        return new OpenStackApiFactory(currentSdkClient,
                this,
                infra);
    }

    public HttpOpenstackClient httpOpenstackClient(long timeoutInSeconds) {
        // Reads the token id from the current client at call time, so a scope method must run
        // first; with no client this dereference throws a NullPointerException.
        return HttpOpenstackClient.of(
                new OpenstackApiClient(currentSdkClient),
                currentSdkClient.getToken().getId(),
                okHttpClient(timeoutInSeconds)
        );
    }

    public OkHttpClient okHttpClient(long timeoutInSeconds) {
        // Each call builds a new OkHttp client with the given timeout and this factory's
        // certificate operations.
        return OpenstackOkHttpClientFactory.create(certificateOperations, timeoutInSeconds);
    }
}
