/*
 * Builds the OpenStack API wrappers, managers and waiters, and holds the one SDK client that they
 * all read back through getClient. Most wrappers get the shared page size of 250, and some get
 * repositories or the feature-toggle client from the infrastructure bundle. The switchProject
 * methods swap the client for one scoped to a VM's project. The image and volume APIs call
 * getClient on every request, so a switch changes the project that existing instances already talk
 * to. The snapshot manager is the exception: its connector is built from whichever client is
 * current when createSnapshotManager runs.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.factory;

import eu.jaldato.vprotect.engine.api.domain.ProtectedEntitySnapshot;
import eu.jaldato.vprotect.engine.api.domain.protectedentities.VirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackIdentityApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackImageApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackMessagesApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackServerApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackSnapshotApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy.OpenStackVolumeApi;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackClientFactory;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackConnectorProvider;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackInfra;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.timeout.TimeoutPolicy;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.resourcewaiter.ResourceWaiter;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.OpenStackSnapshotManager;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.OpenStackSnapshotStatusHandler;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.snapshot.remove.core.SnapshotRemover;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle.OpenStackVolumeManager;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.volume.lifecycle.VolumeRemoveWaiter;

import okhttp3.OkHttpClient;

@SuppressWarnings("PMD.ClassNamingConventions")
public class OpenStackApiFactory {

    /**
     * Not final, because both switchProject overloads replace it; every API object that reads it
     * through getClient sees the replacement on its next call.
     */
    private OpenStackSdkClient client;

    /**
     * Page size passed to the image, server and volume APIs; their list loops keep asking for
     * pages while a page comes back exactly this full.
     */
    private static final int DEFAULT_PAGINATION_LIMIT = 250;
    /**
     * Passed to the client registry to configure the HTTP client used for Glance image transfers.
     */
    private static final int GLANCE_HTTP_TIMEOUT_SECONDS = 300;

    private final OpenstackClientFactory clientRegistry;
    private final OpenstackInfra infra;

    public OpenStackApiFactory(OpenStackSdkClient client,
                               OpenstackClientFactory clientRegistry,
                               OpenstackInfra infra) {
        this.client = client;
        this.clientRegistry = clientRegistry;
        this.infra = infra;
    }

    public OpenStackImageApi createImageApi() {
        return new OpenStackImageApi(this, DEFAULT_PAGINATION_LIMIT, infra.virtualMachineDiskRepository());
    }

    public OkHttpClient createGlanceHttpClient() {
        // Each call asks the registry for a client and does not cache it here, so callers decide
        // whether to reuse the result.
        return clientRegistry.okHttpClient(GLANCE_HTTP_TIMEOUT_SECONDS);
    }

    public OpenStackServerApi createServerApi() {
        return new OpenStackServerApi(this, DEFAULT_PAGINATION_LIMIT);
    }

    public OpenStackSnapshotApi createSnapshotApi() {
        return new OpenStackSnapshotApi(this);
    }

    public OpenStackVolumeApi createVolumeApi() {
        return new OpenStackVolumeApi(this, DEFAULT_PAGINATION_LIMIT, infra.nodeRepository(), infra.virtualMachineDiskRepository());
    }

    public OpenStackIdentityApi createIdentityApi() {
        return new OpenStackIdentityApi(this);
    }

    public OpenStackSnapshotManager createSnapshotManager() {
        // The connector wraps the client current at this moment; a later switchProject does not
        // reach the SnapshotRemover built here.
        OpenstackConnectorProvider connector = clientRegistry.createConnector(client);
        SnapshotRemover snapshotRemover = SnapshotRemover.createProd(connector);
        return OpenStackSnapshotManager.create(this, snapshotRemover, infra.toggleClient());
    }

    public OpenStackVolumeManager createVolumeManager() {
        // Unlike the snapshot manager, the messages API takes the registry's connector() and not
        // one built from the current client.
        OpenStackMessagesApi messagesApi = new OpenStackMessagesApi(clientRegistry.connector());
        // Each call builds a fresh OpenStackVolumeApi through createVolumeApi rather than sharing
        // one instance.
        return new OpenStackVolumeManager(this, createVolumeApi(), messagesApi, infra.toggleClient(),
                infra.hypervisorClusterRepository(), infra.hypervisorStorageRepository(),
                infra.threadOps(), infra.allocatedResourceRepository());
    }

    public OpenStackSnapshotStatusHandler createSnapshotStatusHandler() {
        return new OpenStackSnapshotStatusHandler(this);
    }

    public ResourceWaiter createResourceWaiter() {
        return new ResourceWaiter(infra.threadOps());
    }

    public VolumeRemoveWaiter createVolumeRemoveWaiter(OpenStackVolumeApi volumeApi, TimeoutPolicy timeoutPolicy) {
        return VolumeRemoveWaiter.of(volumeApi, timeoutPolicy, infra.threadOps(), infra.toggleClient());
    }

    /**
     * Looks up the repository's OpenStack record for the snapshot's protected entity by GUID and
     * rescopes the client to that VM's project.
     */
    public void switchProject(ProtectedEntitySnapshot snap) {
        String vmGuid = snap.getProtectedEntity().getGuid();
        OpenstackVirtualMachine virtualMachine = infra.virtualMachineRepository().get(vmGuid);
        this.client = clientRegistry.scopeClientFromVM(virtualMachine);
    }

    /**
     * Rescopes straight from the domain VM, with no repository lookup.
     */
    public void switchProject(VirtualMachine virtualMachine) {
        this.client = clientRegistry.scopeClientFromVM(virtualMachine);
    }

    public OpenStackSdkClient getClient() {
        return client;
    }
}
