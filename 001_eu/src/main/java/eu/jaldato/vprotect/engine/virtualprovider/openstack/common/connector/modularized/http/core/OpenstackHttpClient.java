/*
 * Implements HttpClientService as a facade that routes each call to one of four OpenStack service
 * controllers: compute, block storage, Keystone and Neutron. Both constructors wire those
 * controllers over one shared native client, request builder, response parser and request
 * executor, so every controller builds, sends and parses HTTP calls through the same objects. The
 * only mutable state is the token id captured by authorization, which is forwarded to the block
 * storage calls that accept a token; until authorization has run, those calls receive null. Apart
 * from authorization and the project mapping in projectListByUserId, every method is a direct
 * pass-through to a controller.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.AuthenticationResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OSNativeClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OkHttpRequestExecutor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.RequestExecutor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.PortDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.PortUpdateRequest;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.ProjectDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VirtualMachineDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VolumeAttachedResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VolumeMetadataAction;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.usecase.HttpClientService;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.microversion.OpenStackMicroversionHeaders;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.group.GroupWrapper;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.groupsnapshot.GroupSnapshotsWrapper;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.grouptypes.GroupTypeWrapper;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.NovaKeyPairResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.message.OpenstackMessages;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.type.StatusType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.DomainVolumeTransfer;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;

import org.openstack4j.api.OSClient;
import org.openstack4j.model.common.ActionResponse;
import org.openstack4j.model.compute.Flavor;
import org.openstack4j.model.compute.FlavorAccess;
import org.openstack4j.model.compute.Keypair;
import org.openstack4j.model.compute.ServerCreate;
import org.openstack4j.model.compute.VolumeAttachment;
import org.openstack4j.model.compute.ext.AvailabilityZone;
import org.openstack4j.model.compute.ext.Hypervisor;
import org.openstack4j.model.storage.block.Volume;
import org.openstack4j.model.storage.block.VolumeSnapshot;
import org.openstack4j.model.storage.block.VolumeType;
import org.openstack4j.model.storage.block.ext.Service;

public class OpenstackHttpClient implements HttpClientService {

    /**
     * Shared by all four controllers, and also the source of the token id read in authorization.
     */
    private final OSNativeClient nativeClient;
    /**
     * One builder instance is handed to every controller, so request construction is shared rather
     * than per service.
     */
    private final RequestBuilder requestBuilder;
    /**
     * Likewise a single parser instance serves all controllers.
     */
    private final ResponseParser responseParser;
    /**
     * Only the compute controller receives the feature toggle client.
     */
    private final ComputeController computeController;
    /**
     * Gets the microversion headers along with the compute controller, and is the only controller
     * ever given the stored token, for some of its calls only.
     */
    private final BlockStorageController blockStorageController;
    /**
     * Keystone and Neutron controllers are built without microversion headers.
     */
    private final KeystoneController keystoneController;
    private final NeutronController neutronController;
    /**
     * Left non-final because authorization writes it after construction; read only by the block
     * storage delegations below, null until authorization runs, and replaced on each later
     * authorization call.
     */
    private String tokenExternalId;

    /**
     * Builds the whole stack from an openstack4j v3 client and an OkHttp client, creating the
     * executor, headers and native wrapper itself.
     */
    public OpenstackHttpClient(OSClient.OSClientV3 openStackClient, OkHttpClient okHttpClient, ToggleClient toggleClient) {
        // The single executor through which all four controllers send their HTTP requests over the
        // given OkHttpClient.
        OkHttpRequestExecutor okHttpRequestExecutor = new OkHttpRequestExecutor(okHttpClient);

        // One header set, shared by the compute and block storage controllers.
        OpenStackMicroversionHeaders microversionHeaders = OpenStackMicroversionHeaders.create();

        // Wraps the openstack4j client; the controllers and authorization reach it only through
        // the OSNativeClient interface.
        this.nativeClient = new NativeClient(openStackClient);
        this.requestBuilder = new RequestBuilder();
        this.responseParser = new ResponseParser();

        this.computeController = new ComputeController(nativeClient, requestBuilder, okHttpRequestExecutor, responseParser, microversionHeaders, toggleClient);
        this.blockStorageController = new BlockStorageController(nativeClient, requestBuilder, okHttpRequestExecutor, responseParser, microversionHeaders);
        this.keystoneController = new KeystoneController(nativeClient, requestBuilder, okHttpRequestExecutor, responseParser);
        this.neutronController = new NeutronController(nativeClient, requestBuilder, okHttpRequestExecutor, responseParser);
    }

    /**
     * Takes the native client, executor and microversion headers ready-made so these collaborators
     * can be supplied from outside; the builder and parser are still created here.
     */
    public OpenstackHttpClient(OSNativeClient osNativeClient, RequestExecutor requestExecutor, OpenStackMicroversionHeaders provider, ToggleClient toggleClient) {
        this.nativeClient = osNativeClient;
        this.requestBuilder = new RequestBuilder();
        this.responseParser = new ResponseParser();

        // Same wiring as the other constructor, with the passed headers, here named provider,
        // going to compute and block storage only.
        this.computeController = new ComputeController(nativeClient, requestBuilder, requestExecutor, responseParser, provider, toggleClient);
        this.blockStorageController = new BlockStorageController(nativeClient, requestBuilder, requestExecutor, responseParser, provider);
        this.keystoneController = new KeystoneController(nativeClient, requestBuilder, requestExecutor, responseParser);
        this.neutronController = new NeutronController(nativeClient, requestBuilder, requestExecutor, responseParser);
    }

    // Authentication is done by the native client; only its token id is kept for later calls.
    @Override
    public AuthenticationResponse authorization(String userName, String password, String domainExternalId) {
        // The three arguments are not used here; each call re-reads the token id from the native
        // client, overwriting the value stored by any earlier call.
        tokenExternalId = nativeClient.getTokenExternalId();
        return null;
    }

    @Override
    public NovaKeyPairResponse keyPairDetails(String name) {
        // Nova key pair lookup by name.
        return computeController.keyPairDetails(name);
    }

    @Override
    public List<ProjectRecord> projectListByUserId(String userId) {
        // Keystone lookup scoped to the given user id.
        ProjectDetailsResponse response = keystoneController.listProjectsByUserId(userId);
        // Each project in the response becomes one ProjectRecord in the same order, so an empty
        // project list yields an empty result list.
        return response.getProjects().stream().map(ProjectRecord::from).collect(Collectors.toList());
    }

    @Override
    public ProjectDetailsResponse listProjects() {
        // Returned as the raw Keystone response, unlike projectListByUserId which maps to records.
        return keystoneController.listProjects();
    }

    @Override
    public ProjectDetailsResponse listAvailableProjects() {
        return keystoneController.listAvailableProjects();
    }

    @Override
    public void volumeAction(String volumeExternalId, String volumeTypeExternalId) {
        // Forwards the stored token; without a prior authorization call the token argument is
        // null.
        blockStorageController.volumeAction(volumeExternalId, volumeTypeExternalId, tokenExternalId);
    }

    @Override
    public GroupSnapshotsWrapper listGroupSnapshots() {
        // Group listings use the stored token, like the volume action above.
        return blockStorageController.listGroupSnapshots(tokenExternalId);
    }

    @Override
    public GroupWrapper listGroups() {
        return blockStorageController.listGroups(tokenExternalId);
    }

    @Override
    public GroupTypeWrapper listGroupTypes() {
        return blockStorageController.listGroupTypes(tokenExternalId);
    }

    @Override
    public OpenstackMessages getMessages() {
        // Messages come from the block storage controller's volume message call and carry the
        // stored token.
        return blockStorageController.getVolumeMessage(tokenExternalId);
    }

    @Override
    public List<VolumeAttachedResponse> getAttachedVolumes(String serverId) {
        // Attached volumes for a server are read through the compute controller's volumeMetadata,
        // not through block storage.
        return computeController.volumeMetadata(serverId);
    }

    @Override
    public VolumeMetadataAction volumeUpdateMetadata(String volumeId, Map<String, String> metadata) {
        // Metadata updates also depend on the token captured by authorization.
        return blockStorageController.volumeUpdateMetadata(volumeId, metadata, tokenExternalId);
    }

    @Override
    public String groupTypeCreate(String groupTypeName) {
        // Unlike the group listing calls, group type creation is not given the stored token.
        return blockStorageController.groupTypeCreate(groupTypeName);
    }

    @Override
    public List<VirtualMachineDetailsResponse> virtualMachineDetailsList(Map<String, String> params) {
        // The params map is passed through unchanged as the listing filter.
        return computeController.virtualMachineDetailsList(params);
    }

    @Override
    public void volumeUpdate(String volumeId, VolumeUpdateParams params) {
        // The last block storage call here that receives the stored token; the calls further down
        // do not.
        blockStorageController.volumeUpdate(volumeId, params, tokenExternalId);
    }

    @Override
    public void lockServer(String serverId) {
        // Overload without a reason; the variant below also passes a reason string.
        computeController.lockServer(serverId);
    }

    @Override
    public void lockServer(String serverId, String reason) {
        computeController.lockServer(serverId, reason);
    }

    @Override
    public void updateServerDescription(String serverId, String description) {
        computeController.updateDescription(serverId, description);
    }

    @Override
    public void updateServerTags(String serverId, List<String> tags) {
        computeController.updateTags(serverId, tags);
    }

    @Override
    public void updateServerMetadata(String serverId, Map<String, String> metadata) {
        computeController.updateMetadata(serverId, metadata);
    }

    @Override
    public VirtualMachineDetailsResponse virtualMachineDetails(String virtualMachineExternalUuid) {
        // Looked up by the external UUID of the virtual machine.
        return computeController.getVirtualMachineDetails(virtualMachineExternalUuid);
    }

    @Override
    public  List<String> getServerTags(String serverId) {
        return computeController.getServerTags(serverId);
    }

    @Override
    public List<PortDetailsResponse> portDetailsByDeviceId(String deviceId) {
        // Neutron port listing filtered by the given device id.
        return neutronController.listPortsByDeviceId(deviceId);
    }

    @Override
    public void updatePortDetails(String portId, PortUpdateRequest portUpdateRequest) {
        neutronController.updatePortDetails(portId, portUpdateRequest);
    }

    @Override
    public void updatePortTags(String portId, List<String> tags) {
        // Port tags go to Neutron, whereas server tags above go to the compute controller.
        neutronController.updatePortTags(portId, tags);
    }

    @Override
    public DomainVolumeTransfer createTransfer(String volumeExternalId) {
        // Produces the DomainVolumeTransfer that acceptTransfer below takes as its input.
        return blockStorageController.createTransfer(volumeExternalId);
    }

    @Override
    public DomainVolumeTransfer acceptTransfer(DomainVolumeTransfer transfer) {
        return blockStorageController.acceptTransfer(transfer);
    }

    @Override
    public List<VolumeType> listVolumeTypes() {
        return blockStorageController.listVolumeTypes();
    }

    @Override
    public Volume getVmDiskDetails(String id) {
        // Disk details are returned as an openstack4j block storage Volume.
        return blockStorageController.getVmDiskDetails(id);
    }

    @Override
    public ActionResponse updateBootableStatus(String diskExternalId, Boolean isBootable) {
        // The Boolean is passed through as is, so null is not handled here.
        return blockStorageController.updateBootableStatus(diskExternalId, isBootable);
    }

    @Override
    public Volume volumeCreate(Volume volume) {
        return blockStorageController.volumeCreate(volume);
    }

    @Override
    public String volumeStatus(String volumeId) {
        // Status is returned as a plain string, not as StatusType.
        return blockStorageController.volumeStatus(volumeId);
    }

    @Override
    public ActionResponse volumeDelete(String externalId) {
        return blockStorageController.volumeDelete(externalId);
    }

    @Override
    public ActionResponse volumeMigrate(String volumeExternalId, String volumeTypeToHost) {
        // Target host or type string is passed through unchanged.
        return blockStorageController.volumeMigrate(volumeExternalId, volumeTypeToHost);
    }

    @Override
    public List<Volume> listVolumes() {
        // Unfiltered listing; the overload below accepts a filter map.
        return blockStorageController.listVolumes();
    }

    @Override
    public List<Volume> listVolumes(Map<String, String> params) {
        return blockStorageController.listVolumes(params);
    }

    @Override
    public List<VolumeSnapshot> listSnapshots(Map<String, String> params) {
        return blockStorageController.listSnapshots(params);
    }

    @Override
    public VolumeSnapshot getVolumeSnapshot(String snapshotExternalId) {
        return blockStorageController.getVolumeSnapshot(snapshotExternalId);
    }

    /**
     * Returns block storage services, the imported Service type, which differ from the compute
     * services returned by serviceList.
     */
    @Override
    public List<Service> hostList() {
        return blockStorageController.hostList();
    }

    @Override
    public List<Flavor> flavorList(Map<String, String> filter) {
        // Filter map is handed to the compute controller unchanged.
        return computeController.flavorList(filter);
    }

    @Override
    public List<FlavorAccess> projectAccessForFlavor(String externalId) {
        return computeController.projectAccessForFlavor(externalId);
    }

    @Override
    public List<Keypair> keyPairList() {
        return computeController.keyPairList();
    }

    @Override
    public Keypair keyPairCreate(String name, String publicKey) {
        // The public key string is passed through as given.
        return computeController.keyPairCreate(name, publicKey);
    }

    @Override
    public Flavor flavorGet(String externalId) {
        return computeController.flavorGet(externalId);
    }

    @Override
    public Flavor flavorCreate(Flavor flavor) {
        return computeController.flavorCreate(flavor);
    }

    @Override
    public void flavorAddProjectAccess(String flavorId, String projectId) {
        // Grants the project access to the flavor; nothing is returned, so failures can surface
        // only as exceptions from the controller.
        computeController.flavorAddProjectAccess(flavorId, projectId);
    }

    @Override
    public boolean flavorDelete(String externalId) {
        // Outcome is reported as a boolean rather than an ActionResponse.
        return computeController.flavorDelete(externalId);
    }

    @Override
    public List<AvailabilityZone> globalClusterList() {
        // Global and local availability zone listings are separate compute controller calls.
        return computeController.globalClusterList();
    }

    @Override
    public List<AvailabilityZone> localClusterList() {
        return computeController.localClusterList();
    }

    /**
     * Fully qualified because the block storage Service is already imported under the short name.
     */
    @Override
    public List<org.openstack4j.model.compute.ext.Service> serviceList() {
        return computeController.serviceList();
    }

    @Override
    public List<Hypervisor> hypervisorList() {
        return computeController.hypervisorList();
    }

    @Override
    public VirtualMachineDetailsResponse serverDetails(String externalId) {
        return computeController.serverDetails(externalId);
    }

    @Override
    public VirtualMachineDetailsResponse serverDetailsWithFlavorId(String externalId) {
        // Variant of serverDetails served by a separate compute controller method.
        return computeController.serverDetailsWithFlavorId(externalId);
    }

    @Override
    public List<VirtualMachineDetailsResponse> listVms() {
        // Unfiltered listing; the overload below passes a params map through.
        return computeController.listVms();
    }

    @Override
    public List<VirtualMachineDetailsResponse> listVms(Map<String, String> params) {
        return computeController.listVms(params);
    }

    @Override
    public List<VirtualMachineDetailsResponse> serverListAll() {
        // A further listing path on the compute controller, separate from listVms.
        return computeController.serverListAll();
    }

    @Override
    public ActionResponse volumeDetach(String serverId, String volumeId) {
        // Detach and attach both go through compute, not block storage.
        return computeController.volumeDetach(serverId, volumeId);
    }

    @Override
    public VolumeAttachment volumeAttach(String serverId, String volumeId, String device) {
        // The device argument is passed through as given, null included.
        return computeController.volumeAttach(serverId, volumeId, device);
    }

    @Override
    public ActionResponse removeInstance(String externalId) {
        return computeController.removeInstance(externalId);
    }

    @Override
    public ActionResponse stopServer(String externalId) {
        return computeController.stopServer(externalId);
    }

    @Override
    public ActionResponse startServer(String externalId) {
        // Start and stop return the controller's ActionResponse unchanged.
        return computeController.startServer(externalId);
    }

    @Override
    public VirtualMachineDetailsResponse bootAndWaitActive(ServerCreate server, int maxWait) {
        // maxWait is handed through unchanged; its unit and what happens on timeout are decided by
        // the compute controller.
        return computeController.bootAndWaitActive(server, maxWait);
    }

    @Override
    public VirtualMachineDetailsResponse waitForServerStatus(String serverId, StatusType status, int maxWait) {
        // Waits on the compute side until the server reaches the given StatusType or maxWait runs
        // out, per the controller's own handling.
        return computeController.waitForServerStatus(serverId, status, maxWait);
    }
}
