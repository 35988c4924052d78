/*
 * Implements OpenStackSdkClient by forwarding nearly every call to one openstack4j v3 client held
 * in a field, so compute, block storage, image v2, networking and identity calls share its token,
 * region and headers. The methods with logic of their own handle Nova microversion headers, casts
 * to the session class for endpoints and headers, in-memory filtering of networks by name, and
 * wrapping of volume transfers. refreshTokenForTargetProject replaces the field with a client
 * scoped to another project, so all later calls through this object use that project.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OpenstackService;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.DomainVolumeTransfer;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.openstack4j.api.OSClient;
import org.openstack4j.api.compute.ComputeService;
import org.openstack4j.api.identity.v3.IdentityService;
import org.openstack4j.api.networking.NetworkingService;
import org.openstack4j.api.storage.BlockStorageService;
import org.openstack4j.model.common.ActionResponse;
import org.openstack4j.model.common.Identifier;
import org.openstack4j.model.common.Payload;
import org.openstack4j.model.compute.Flavor;
import org.openstack4j.model.compute.FlavorAccess;
import org.openstack4j.model.compute.Keypair;
import org.openstack4j.model.compute.Server;
import org.openstack4j.model.compute.ServerCreate;
import org.openstack4j.model.compute.VolumeAttachment;
import org.openstack4j.model.compute.ext.AvailabilityZone;
import org.openstack4j.model.compute.ext.Hypervisor;
import org.openstack4j.model.identity.v3.Domain;
import org.openstack4j.model.identity.v3.Project;
import org.openstack4j.model.identity.v3.Token;
import org.openstack4j.model.image.v2.Image;
import org.openstack4j.model.network.NetFloatingIP;
import org.openstack4j.model.network.Network;
import org.openstack4j.model.network.Port;
import org.openstack4j.model.network.SecurityGroup;
import org.openstack4j.model.network.SecurityGroupRule;
import org.openstack4j.model.network.Subnet;
import org.openstack4j.model.network.options.PortListOptions;
import org.openstack4j.model.storage.block.Volume;
import org.openstack4j.model.storage.block.VolumeSnapshot;
import org.openstack4j.model.storage.block.VolumeType;
import org.openstack4j.openstack.OSFactory;
import org.openstack4j.openstack.internal.OSClientSession;

/** {@link OpenStackSdkClient} over an openstack4j v3 session. */
public class OpenStackRestSdkClient implements OpenStackSdkClient {

    /**
     * Nova reads its microversion from this older header; the generic header below carries the
     * same value prefixed with the service name, and setNovaMicroversionHeader sets both together.
     */
    private static final String NOVA_LEGACY_HEADER = "X-OpenStack-Nova-API-Version";
    private static final String API_VERSION_HEADER = "OpenStack-API-Version";
    /**
     * The base microversion of the Nova v2.1 API, pinned by setApiMicroversionHeader.
     */
    private static final String NOVA_BASE_MICROVERSION = "2.1";

    /** Replaced when the token is rescoped to another project. */
    private OSClient.OSClientV3 client;

    /**
     * Instances come only from of, which hands them out as the interface type.
     */
    private OpenStackRestSdkClient(OSClient.OSClientV3 client) {
        this.client = client;
    }

    public static OpenStackSdkClient of(OSClient.OSClientV3 client) {
        return new OpenStackRestSdkClient(client);
    }

    @Override
    public OSClient.OSClientV3 getClient() {
        // Returns the client held now; after refreshTokenForTargetProject this is a different
        // object than before.
        return client;
    }

    @Override
    public Token getToken() {
        // Read from the current client, so it reflects the project of the latest rescope.
        return client.getToken();
    }

    @Override
    public ComputeService compute() {
        return client.compute();
    }

    @Override
    public BlockStorageService blockStorage() {
        return client.blockStorage();
    }

    @Override
    public org.openstack4j.api.image.v2.ImageService imagesV2() {
        return client.imagesV2();
    }

    @Override
    public NetworkingService networking() {
        return client.networking();
    }

    @Override
    public IdentityService identity() {
        return client.identity();
    }

    @Override
    public void useRegion(String region) {
        // Selects the region on the current client only; a later rescope builds a new client that
        // gets a region only if one is passed to it.
        client.useRegion(region);
    }

    @Override
    public void setApiMicroversionHeader() {
        setNovaMicroversionHeader(NOVA_BASE_MICROVERSION);
    }

    @Override
    public void setNovaMicroversionHeader(String microversion) {
        // Copied into a HashMap because the current headers may be the immutable empty map from
        // getHeadersFromCurrentSession, and so that other headers stay. Example: {X-Foo: a} with
        // 2.60 gives {X-Foo: a, X-OpenStack-Nova-API-Version: 2.60, OpenStack-API-Version: compute
        // 2.60}.
        Map<String, String> headers = new HashMap<>(getHeadersFromCurrentSession());
        headers.put(NOVA_LEGACY_HEADER, microversion);
        headers.put(API_VERSION_HEADER, "compute " + microversion);
        // Sets the merged map as the session headers of the current client.
        client.headers(headers);
    }

    @Override
    public Map<String, String> getHeadersFromCurrentSession() {
        // The cast assumes the client is an openstack4j session object. A null header map comes
        // back as an immutable empty map, so callers must copy it before adding.
        Map<String, String> headers = ((OSClientSession<?, ?>) client).getHeaders();
        return headers == null ? Map.of() : headers;
    }

    @Override
    public void headers(Map<String, String> headers) {
        client.headers(headers);
    }

    @Override
    public String getEndpointForService(OpenstackService service) {
        // The cast to the v3 session gives access to the endpoint lookup by the service type that
        // OpenstackService supplies.
        return ((OSClientSession.OSClientSessionV3) client).getEndpoint(service.getServiceType());
    }

    @Override
    public Server virtualMachineDetails(String externalId) {
        return client.compute().servers().get(externalId);
    }

    @Override
    public List<? extends Server> listVms() {
        return client.compute().servers().list();
    }

    @Override
    public List<? extends Server> listVms(Map<String, String> filters) {
        return client.compute().servers().list(filters);
    }

    @Override
    public Flavor flavorGet(String externalId) {
        return client.compute().flavors().get(externalId);
    }

    @Override
    public List<? extends Flavor> flavorList(Map<String, String> filters) {
        // true asks for detailed flavors, narrowed by the given filters.
        return client.compute().flavors().list(true, filters);
    }

    @Override
    public List<? extends FlavorAccess> projectAccessForFlavor(String flavorExternalId) {
        return client.compute().flavors().listFlavorAccess(flavorExternalId);
    }

    @Override
    public List<? extends Port> listPorts() {
        return client.networking().port().list();
    }

    @Override
    public List<? extends Port> listPorts(PortListOptions options) {
        return client.networking().port().list(options);
    }

    @Override
    public List<? extends Network> networksList(Set<String> names) {
        // Fetches every network and filters by exact name in memory; an empty set returns the
        // unfiltered list. Example: names {ext} keeps only networks named ext.
        List<? extends Network> networks = client.networking().network().list();
        if (names.isEmpty()) {
            return networks;
        }
        return networks.stream().filter(n -> names.contains(n.getName())).toList();
    }

    @Override
    public Volume getVmDiskDetails(String volumeExternalId) {
        return client.blockStorage().volumes().get(volumeExternalId);
    }

    @Override
    public List<? extends Volume> listVolumes() {
        return client.blockStorage().volumes().list();
    }

    @Override
    public List<? extends Volume> listVolumes(Map<String, String> filters) {
        return client.blockStorage().volumes().list(filters);
    }

    @Override
    public List<? extends Server> serverListAll() {
        // Detailed listing of the servers of all projects.
        return client.compute().servers().listAll(true);
    }

    @Override
    public Server bootAndWaitActive(ServerCreate server, int maxWaitMillis) {
        // Boots the server and blocks up to maxWaitMillis for it to become ACTIVE.
        return client.compute().servers().bootAndWaitActive(server, maxWaitMillis);
    }

    @Override
    public ActionResponse removeInstance(String serverExternalId) {
        return client.compute().servers().delete(serverExternalId);
    }

    @Override
    public VolumeAttachment volumeAttach(String serverExternalId, String volumeExternalId, String device) {
        return client.compute().servers().attachVolume(serverExternalId, volumeExternalId, device);
    }

    @Override
    public ActionResponse volumeDetach(String serverExternalId, String volumeExternalId) {
        return client.compute().servers().detachVolume(serverExternalId, volumeExternalId);
    }

    @Override
    public Flavor flavorCreate(Flavor flavor) {
        return client.compute().flavors().create(flavor);
    }

    @Override
    public void flavorAddProjectAccess(String flavorExternalId, String projectExternalId) {
        client.compute().flavors().addTenantAccess(flavorExternalId, projectExternalId);
    }

    @Override
    public boolean flavorDelete(String flavorExternalId) {
        // Only the success flag is kept; the fault text of a failed delete is dropped.
        return client.compute().flavors().delete(flavorExternalId).isSuccess();
    }

    @Override
    public List<? extends Keypair> keyPairList() {
        return client.compute().keypairs().list();
    }

    @Override
    public Keypair keyPairCreate(String name, String publicKey) {
        return client.compute().keypairs().create(name, publicKey);
    }

    @Override
    public List<? extends AvailabilityZone> globalClusterList() {
        // true lists availability zones in detail; localClusterList below passes false for the
        // plain list.
        return client.compute().zones().list(true);
    }

    @Override
    public List<? extends AvailabilityZone> localClusterList() {
        return client.compute().zones().list(false);
    }

    @Override
    public List<? extends org.openstack4j.model.compute.ext.Service> serviceList() {
        return client.compute().services().list();
    }

    @Override
    public List<? extends Hypervisor> hypervisorList() {
        return client.compute().hypervisors().list();
    }

    @Override
    public Port portCreate(Port port) {
        return client.networking().port().create(port);
    }

    @Override
    public void portRemove(String portExternalId) {
        // The delete's ActionResponse is not passed on to the caller.
        client.networking().port().delete(portExternalId);
    }

    @Override
    public Port portUpdate(Port port) {
        return client.networking().port().update(port);
    }

    @Override
    public List<? extends Port> getNetworkInterfaceCards() {
        // Same request as listPorts(): every port visible to the current token, unfiltered.
        return client.networking().port().list();
    }

    @Override
    public SecurityGroup securityGroupGet(String externalId) {
        return client.networking().securitygroup().get(externalId);
    }

    @Override
    public List<? extends SecurityGroup> listSecurityGroups() {
        return client.networking().securitygroup().list();
    }

    @Override
    public SecurityGroup securityGroupCreate(SecurityGroup securityGroup) {
        return client.networking().securitygroup().create(securityGroup);
    }

    @Override
    public SecurityGroupRule securityGroupRuleCreate(SecurityGroupRule rule) {
        return client.networking().securityrule().create(rule);
    }

    @Override
    public Subnet subnetCreate(Subnet subnet) {
        return client.networking().subnet().create(subnet);
    }

    @Override
    public NetFloatingIP floatingIpCreate(NetFloatingIP floatingIp) {
        return client.networking().floatingip().create(floatingIp);
    }

    @Override
    public List<? extends Domain> domainList() {
        return client.identity().domains().list();
    }

    @Override
    public List<? extends Domain> getDomainByName(String name) {
        return client.identity().domains().getByName(name);
    }

    @Override
    public Optional<Domain> getDomainByExternalId(String externalId) {
        // A null from the SDK, as for an unknown id, becomes an empty Optional.
        return Optional.ofNullable(client.identity().domains().get(externalId));
    }

    @Override
    public List<? extends Project> projectList() {
        return client.identity().projects().list();
    }

    @Override
    public Image imageGet(String externalId) {
        return client.imagesV2().get(externalId);
    }

    @Override
    public List<? extends Image> imageList(Map<String, String> filters) {
        return client.imagesV2().list(filters);
    }

    @Override
    public List<? extends Image> imageListAll() {
        return client.imagesV2().list();
    }

    @Override
    public Image imageCreate(Image image) {
        return client.imagesV2().create(image);
    }

    @Override
    public ActionResponse imageUploadPayload(String imageExternalId, Payload<File> payload) {
        // The upload needs the image record as well as its id, so the image is fetched first: two
        // requests per upload.
        return client.imagesV2().upload(imageExternalId, payload, client.imagesV2().get(imageExternalId));
    }

    @Override
    public Volume volumeCreate(Volume volume) {
        return client.blockStorage().volumes().create(volume);
    }

    @Override
    public ActionResponse volumeDelete(String volumeExternalId) {
        return client.blockStorage().volumes().delete(volumeExternalId);
    }

    @Override
    public ActionResponse volumeMigrate(String volumeExternalId, String destinationHost) {
        // true forces a host-assisted copy for the migration to destinationHost.
        return client.blockStorage().volumes().migrate(volumeExternalId, destinationHost, true);
    }

    @Override
    public ActionResponse updateBootableStatus(String volumeExternalId, Boolean bootable) {
        return client.blockStorage().volumes().bootable(volumeExternalId, bootable);
    }

    @Override
    public String volumeStatus(String volumeExternalId) {
        // Fetches the volume and returns its status as the string value Cinder uses, such as
        // available.
        return client.blockStorage().volumes().get(volumeExternalId).getStatus().value();
    }

    @Override
    public List<? extends VolumeType> listVolumeTypes() {
        return client.blockStorage().volumes().listVolumeTypes();
    }

    @Override
    public List<? extends VolumeSnapshot> listSnapshots(Map<String, String> filters) {
        return client.blockStorage().snapshots().list(filters);
    }

    @Override
    public VolumeSnapshot getVolumeSnapshot(String snapshotExternalId) {
        return client.blockStorage().snapshots().get(snapshotExternalId);
    }

    @Override
    public List<? extends org.openstack4j.model.storage.block.ext.Service> hostList() {
        return client.blockStorage().services().list();
    }

    @Override
    public DomainVolumeTransfer createTransfer(String volumeExternalId) {
        // The created transfer carries the id and auth key that acceptTransfer later sends; both
        // results are wrapped in DomainVolumeTransfer.
        return DomainVolumeTransfer.of(client.blockStorage().volumes().transfer().create(volumeExternalId));
    }

    @Override
    public DomainVolumeTransfer acceptTransfer(DomainVolumeTransfer transfer) {
        return DomainVolumeTransfer.of(client.blockStorage().volumes().transfer().accept(transfer.id(), transfer.authKey()));
    }

    @Override
    public void refreshTokenForTargetProject(String projectExternalId, String region, Map<String, String> headers) {
        // Cast to the v3 session to reuse its endpoint, token id, perspective and config for the
        // new client.
        OSClientSession.OSClientSessionV3 session = (OSClientSession.OSClientSessionV3) client;
        // The current token is exchanged for one scoped to the given project id; authenticate
        // calls Keystone and throws on failure, and the field is only replaced afterwards, so a
        // failure leaves the old client in use.
        OSClient.OSClientV3 rescoped = OSFactory.builderV3()
                .endpoint(session.getEndpoint())
                .token(session.getToken().getId())
                .scopeToProject(Identifier.byId(projectExternalId))
                .perspective(session.getPerspective())
                .withConfig(session.getConfig())
                .authenticate();
        // The caller's headers are copied into a HashMap before being set, so a later change to
        // the caller's map does not reach the session; headers of the old client are not carried
        // over.
        rescoped.headers(new HashMap<>(headers));
        // Without a region the new client has no region selected, even if the old one had.
        if (region != null) {
            rescoped.useRegion(region);
        }
        // Every later call on this object goes through the rescoped client; anyone still holding
        // the old client from getClient keeps the old scope.
        client = rescoped;
    }
}
