/*
 * Declares one method per OpenStack HTTP operation, covering volumes, snapshots and transfers,
 * groups, projects and authentication, servers, ports, flavors, key pairs, availability zones,
 * services and hypervisors. Results mix openstack4j model types such as Volume, Flavor and
 * ActionResponse with the module's own response models, so callers depend on both. Several
 * operations come in pairs, where one form takes a filter map or an extra argument. Two wait
 * methods take a plain integer limit.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.usecase;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core.VolumeUpdateParams;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.AuthenticationResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.PortDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.PortUpdateRequest;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.ProjectDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VirtualMachineDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VolumeAttachedResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VolumeMetadataAction;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.group.GroupWrapper;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.groupsnapshot.GroupSnapshotsWrapper;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.grouptypes.GroupTypeWrapper;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.NovaKeyPairResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.message.OpenstackMessages;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.type.StatusType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.DomainVolumeTransfer;

import java.util.List;
import java.util.Map;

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

public interface HttpClientService {

    /**
     * createTransfer returns a DomainVolumeTransfer for a volume id, and acceptTransfer takes that
     * same type back, so the result of the first has the shape the second expects.
     */
    DomainVolumeTransfer createTransfer(String volumeId);

    DomainVolumeTransfer acceptTransfer(DomainVolumeTransfer volumeImport);


    List<VolumeType> listVolumeTypes();

    /**
     * Takes a VM id but returns a single Volume, not a list.
     */
    Volume getVmDiskDetails(String vmId);

    /**
     * The flag is a boxed Boolean, so the signature itself does not rule out null.
     */
    ActionResponse updateBootableStatus(String externalId, Boolean hasBootAttachment);

    Volume volumeCreate(Volume volume);

    String volumeStatus(String destinationVolumeId);

    ActionResponse volumeDelete(String volumeId);

    ActionResponse volumeMigrate(String volumeId, String destinationHost);

    List<Volume> listVolumes();

    /**
     * Overload that adds string key/value filters; the no-argument form above takes none.
     */
    List<Volume> listVolumes(Map<String,String> filters);

    List<VolumeSnapshot> listSnapshots(Map<String,String> filters);

    VolumeSnapshot getVolumeSnapshot(String snapshotId);


    List<Service> hostList();

    /**
     * Returns a VolumeMetadataAction, unlike volumeUpdate and the server update methods below,
     * which return void.
     */
    VolumeMetadataAction volumeUpdateMetadata(String volumeId, Map<String, String> metadata);

    String groupTypeCreate(String type);

    List<VirtualMachineDetailsResponse> virtualMachineDetailsList(Map<String, String> params);

    AuthenticationResponse authorization(String url, String username, String userDomain);

    NovaKeyPairResponse keyPairDetails(String keyPairName);

    List<ProjectRecord> projectListByUserId(String userId);

    ProjectDetailsResponse listProjects();

    ProjectDetailsResponse listAvailableProjects();

    /**
     * The action is a free-form string, so the signature puts no limit on which values callers
     * send.
     */
    void volumeAction(String volumeId, String action);

    GroupSnapshotsWrapper listGroupSnapshots();

    GroupWrapper listGroups();

    GroupTypeWrapper listGroupTypes();

    OpenstackMessages getMessages();

    List<VolumeAttachedResponse> getAttachedVolumes(String externalId);

    void volumeUpdate(String externalId, VolumeUpdateParams updateParameters);

    void lockServer(String externalId);

    /**
     * Overload that adds a hostInHeader string next to the server id.
     */
    void lockServer(String externalId, String hostInHeader);

    void updateServerDescription(String externalId, String description);

    void updateServerTags(String externalId, List<String> tags);

    void updateServerMetadata(String externalId, Map<String, String> metadata);

    VirtualMachineDetailsResponse virtualMachineDetails(String id);

    List<String> getServerTags(String serverExternalId);

    List<PortDetailsResponse> portDetailsByDeviceId(String deviceId);

    void updatePortDetails(String externalId, PortUpdateRequest updatePortBody);

    void updatePortTags(String externalId, List<String> tags);

    List<Flavor> flavorList(Map<String, String> filters);

    List<FlavorAccess> projectAccessForFlavor(String externalId);

    List<Keypair> keyPairList();

    Keypair keyPairCreate(String name, String publicKey);

    Flavor flavorGet(String externalId);

    Flavor flavorCreate(Flavor flavor);

    void flavorAddProjectAccess(String flavorExternalId, String projectExternalId);

    /**
     * Reports its outcome as a boolean, while volumeDelete and removeInstance return an
     * ActionResponse.
     */
    boolean flavorDelete(String flavorExternalId);

    List<AvailabilityZone> globalClusterList();

    List<AvailabilityZone> localClusterList();

    /**
     * Written fully qualified because the imported name Service already refers to the
     * block-storage type that hostList returns.
     */
    List<org.openstack4j.model.compute.ext.Service> serviceList();

    List<Hypervisor> hypervisorList();

    VirtualMachineDetailsResponse serverDetails(String externalId);

    VirtualMachineDetailsResponse serverDetailsWithFlavorId(String externalId);

    /**
     * listVms has an unfiltered and a filtered form, and serverListAll takes no arguments. All
     * three return the module's VirtualMachineDetailsResponse rather than an openstack4j server
     * type.
     */
    List<VirtualMachineDetailsResponse> listVms();

    List<VirtualMachineDetailsResponse> listVms(Map<String,String> filters);

    List<VirtualMachineDetailsResponse> serverListAll();

    ActionResponse volumeDetach(String serverId, String volumeId);

    VolumeAttachment volumeAttach(String serverId, String volumeId, String device);

    ActionResponse removeInstance(String serverId);

    ActionResponse stopServer(String serverId);

    ActionResponse startServer(String serverId);

    /**
     * The timeout is a plain int with no unit in its name, while waitForServerStatus names its
     * limit timeoutSec. Callers must match whatever unit each implementation applies.
     */
    VirtualMachineDetailsResponse bootAndWaitActive(ServerCreate builder, int timeout);

    /**
     * Takes the StatusType to wait for and returns the server's details as a
     * VirtualMachineDetailsResponse.
     */
    VirtualMachineDetailsResponse waitForServerStatus(String serverId, StatusType statusType, int timeoutSec);

}
