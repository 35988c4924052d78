package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OpenstackService;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.microversion.OpenStackMicroversionHeaders;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.DomainVolumeTransfer;

import java.io.File;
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

/** An authenticated OpenStack session (Keystone v3 token scoped to one project) and the SDK calls made through it. */
public interface OpenStackSdkClient {

    OSClient.OSClientV3 getClient();

    Token getToken();

    ComputeService compute();

    BlockStorageService blockStorage();

    /** Glance v2. */
    org.openstack4j.api.image.v2.ImageService imagesV2();

    NetworkingService networking();

    IdentityService identity();

    void useRegion(String region);

    /** Pins Nova to the base microversion the SDK's models are written for. */
    void setApiMicroversionHeader();

    void setNovaMicroversionHeader(String microversion);

    Map<String, String> getHeadersFromCurrentSession();

    /** The Nova microversion this client's session asks for; empty when it sets none (Nova's base version). */
    default Optional<String> fetchNovaMicroversionHeader() {
        return Optional.ofNullable(getHeadersFromCurrentSession().get(OpenStackMicroversionHeaders.NOVA_LEGACY_HEADER));
    }

    void headers(Map<String, String> headers);

    /** The catalog address of the service for this session's region and interface; null when the catalog has none. */
    String getEndpointForService(OpenstackService service);

    Server virtualMachineDetails(String externalId);

    List<? extends Server> listVms();

    List<? extends Server> listVms(Map<String, String> filters);

    Flavor flavorGet(String externalId);

    List<? extends Flavor> flavorList(Map<String, String> filters);

    List<? extends FlavorAccess> projectAccessForFlavor(String flavorExternalId);

    List<? extends Port> listPorts();

    List<? extends Port> listPorts(PortListOptions options);

    /** Networks with these names; all networks for an empty set. */
    List<? extends Network> networksList(Set<String> names);

    Volume getVmDiskDetails(String volumeExternalId);

    List<? extends Volume> listVolumes();

    List<? extends Volume> listVolumes(Map<String, String> filters);

    /** Servers of every project (all_tenants), with details. */
    List<? extends Server> serverListAll();

    Server bootAndWaitActive(ServerCreate server, int maxWaitMillis);

    ActionResponse removeInstance(String serverExternalId);

    VolumeAttachment volumeAttach(String serverExternalId, String volumeExternalId, String device);

    ActionResponse volumeDetach(String serverExternalId, String volumeExternalId);

    Flavor flavorCreate(Flavor flavor);

    void flavorAddProjectAccess(String flavorExternalId, String projectExternalId);

    boolean flavorDelete(String flavorExternalId);

    List<? extends Keypair> keyPairList();

    Keypair keyPairCreate(String name, String publicKey);

    /** Availability zones with their hosts and services. */
    List<? extends AvailabilityZone> globalClusterList();

    /** Availability zones as the project sees them. */
    List<? extends AvailabilityZone> localClusterList();

    List<? extends org.openstack4j.model.compute.ext.Service> serviceList();

    List<? extends Hypervisor> hypervisorList();

    Port portCreate(Port port);

    void portRemove(String portExternalId);

    Port portUpdate(Port port);

    /** The ports of the project as network interface cards. */
    List<? extends Port> getNetworkInterfaceCards();

    SecurityGroup securityGroupGet(String externalId);

    List<? extends SecurityGroup> listSecurityGroups();

    SecurityGroup securityGroupCreate(SecurityGroup securityGroup);

    SecurityGroupRule securityGroupRuleCreate(SecurityGroupRule rule);

    Subnet subnetCreate(Subnet subnet);

    NetFloatingIP floatingIpCreate(NetFloatingIP floatingIp);

    List<? extends Domain> domainList();

    List<? extends Domain> getDomainByName(String name);

    Optional<Domain> getDomainByExternalId(String externalId);

    List<? extends Project> projectList();

    Image imageGet(String externalId);

    List<? extends Image> imageList(Map<String, String> filters);

    List<? extends Image> imageListAll();

    Image imageCreate(Image image);

    ActionResponse imageUploadPayload(String imageExternalId, Payload<File> payload);

    Volume volumeCreate(Volume volume);

    ActionResponse volumeDelete(String volumeExternalId);

    ActionResponse volumeMigrate(String volumeExternalId, String destinationHost);

    ActionResponse updateBootableStatus(String volumeExternalId, Boolean bootable);

    /** The volume's status name as Cinder gives it (e.g. "available"). */
    String volumeStatus(String volumeExternalId);

    List<? extends VolumeType> listVolumeTypes();

    List<? extends VolumeSnapshot> listSnapshots(Map<String, String> filters);

    VolumeSnapshot getVolumeSnapshot(String snapshotExternalId);

    /** The Cinder services (cinder-volume hosts and their backends). */
    List<? extends org.openstack4j.model.storage.block.ext.Service> hostList();

    DomainVolumeTransfer createTransfer(String volumeExternalId);

    DomainVolumeTransfer acceptTransfer(DomainVolumeTransfer transfer);

    /** Rescopes the session's token to the project (by id) in the region, keeping the given headers. */
    void refreshTokenForTargetProject(String projectExternalId, String region, Map<String, String> headers);
}
