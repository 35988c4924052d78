/*
 * Adapts an OpenStack cloud to the engine's connector interface. It hands out per-resource
 * operation objects whose methods call either an HTTP client or an openstack4j-based SDK client,
 * then convert the replies into the engine's record and response types. Most methods read the
 * HTTP_CLIENT_MIGRATION toggle on each call, so flipping it takes effect at once; ports, security
 * groups, images, networks and domains use only the SDK client. Instances come from create, of or
 * ofHttpAndSdkClients, which renew the SDK session first. The SDK client is shared mutable state:
 * authorizeToProject replaces it, and the newer-Nova server lookup temporarily swaps its headers.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized;

import eu.jaldato.vprotect.engine.api.enums.EndpointInterfaceType;
import eu.jaldato.vprotect.engine.api.enums.HypervisorManagerType;
import eu.jaldato.vprotect.engine.common.properties.NodePropertiesFetcher;
import eu.jaldato.vprotect.engine.common.properties.NodeProperty;
import eu.jaldato.vprotect.engine.inventory.byscope.gateway.infrastructure.InventoryScopeClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.OpenstackCertificateOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackRestSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.exception.OpenStackRestoreServerShutdownTimeoutException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.exception.OpenstackRestoreServerShutdownException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core.OpenstackHttpClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core.VirtualMachineDetailsMapper;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core.VolumeUpdateParams;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.PortDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.PortUpdateRequest;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VirtualMachineDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VolumeAttachedResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.usecase.HttpClientService;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.ClusterOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.DomainOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.FlavorOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.ImageOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.KeyPairOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.NetworkOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.PortOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.ProjectOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.SecurityGroupOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.ServerOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.SnapshotOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.VolumeOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.operations.VolumeTypeOperations;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.session.SdkSessionRefresher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.session.SessionRefresher;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackAuthenticationDomainRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.OpenstackProjectRepository;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackAuthenticationDomain;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackProject;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.DomainRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HostRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorClusterRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.HypervisorResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkInterfaceCardRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.NetworkRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackAuthenticationContext;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackHypervisorManagerConfig;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OpenstackTask;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsNetwork;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.OsVirtualMachine;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.ServiceRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.VirtualMachineDiskDetailsRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackConfigurationException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.floatingip.FloatingIpRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.group.GroupRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.groupsnapshot.GroupSnapshotRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.grouptypes.GroupTypeRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.image.ImageRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.KeyPairRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.NovaKeyPairResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.OsKeyPair;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.message.OpenstackMessages;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.network.SubnetRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.port.PortRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.project.ProjectRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.securitygroup.SecurityGroupRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.server.ServerResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.snapshot.VolumeSnapshotRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.snapshot.VolumeSnapshotResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.token.TokenRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.type.StatusType;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.DomainVolumeTransfer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeActionResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeRecord;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.VolumeTypeResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volumetype.VolumeTypeRecord;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.OkHttpClient;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.api.types.Facing;
import org.openstack4j.model.common.ActionResponse;
import org.openstack4j.model.common.Identifier;
import org.openstack4j.model.common.Payload;
import org.openstack4j.model.compute.Action;
import org.openstack4j.model.compute.Flavor;
import org.openstack4j.model.compute.FlavorAccess;
import org.openstack4j.model.compute.Keypair;
import org.openstack4j.model.compute.Server;
import org.openstack4j.model.compute.ServerCreate;
import org.openstack4j.model.compute.VolumeAttachment;
import org.openstack4j.model.image.v2.Image;
import org.openstack4j.model.network.NetFloatingIP;
import org.openstack4j.model.network.Port;
import org.openstack4j.model.network.SecurityGroup;
import org.openstack4j.model.network.SecurityGroupRule;
import org.openstack4j.model.network.Subnet;
import org.openstack4j.model.network.options.PortListOptions;
import org.openstack4j.model.storage.block.Volume;
import org.openstack4j.model.storage.block.VolumeType;
import org.openstack4j.openstack.OSFactory;
import org.openstack4j.openstack.internal.OSClientSession;

/**
 * Holds the two clients side by side and picks one per call, so both must stay usable for the
 * connector's whole life; operation objects returned by the accessor methods are new anonymous
 * instances each time and keep no state of their own beyond the enclosing connector's fields.
 */
public class OpenstackConnector implements OpenstackConnectorProvider, InventoryScopeClient {

    /**
     * Shared by all connectors; used for the HTTP listing fallback error, the skipped-stop debug
     * line and the token rescoping info line.
     */
    private static final Logger log = LogManager.getLogger(OpenstackConnector.class);

    /**
     * Used unconditionally by calls that have no SDK counterpart here (key pair details, port
     * details and tags, server locking, tags and metadata, volume messages and updates, group
     * snapshots) and by every toggle-guarded call when the toggle is on.
     */
    private HttpClientService httpClient;

    /**
     * Not final because authorizeToProject swaps in a freshly authenticated client; every
     * operation object reads the field at call time, so they all pick up the replacement without
     * being recreated.
     */
    private OpenStackSdkClient sdkClient;

    /**
     * Supplies the region for every session renewal, plus host, user, domain, target project and
     * endpoint interface type for reauthorization and token rescoping.
     */
    private OpenstackAuthenticationContext authenticationContext;

    /**
     * Renews the SDK client's session for a region; called at construction, before domain listing,
     * on explicit refresh and around the header swap in the newer-Nova server lookup.
     */
    private SessionRefresher sessionRefresher;

    /**
     * Queried afresh on each call rather than cached, so the HTTP-versus-SDK choice can change
     * between two calls on the same operation object.
     */
    private ToggleClient toggleClient;

    @Override
    public FlavorOperations flavor() {
        // Each method here routes through the toggle, with no method fixed to one client.
        return new FlavorOperations() {

            @Override
            public List<FlavorResponse> list() {
                // With the toggle on an empty map means no query filters; with it off the SDK's
                // own list call is used, which takes no filter map at all.
                final List<? extends Flavor> flavors = toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.flavorList(Map.of())
                        : sdkClient.compute().flavors().list();
                // toList yields an unmodifiable list, unlike the Collectors.toList used by the
                // filtered variants below, so callers must not add to or remove from this result.
                return flavors.stream().map(FlavorResponse::of).toList();
            }

            @Override
            public List<FlavorResponse> listPrivate() {
                // The is_public filter is passed as the string "false" produced by
                // Boolean.toString, matching the string-valued parameter map both clients accept.
                final List<? extends Flavor> flavors = toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.flavorList(Map.of("is_public", Boolean.FALSE.toString()))
                        : sdkClient.flavorList(Map.of("is_public", Boolean.FALSE.toString()));
                return flavors.stream().map(FlavorResponse::of).collect(Collectors.toList());
            }

            @Override
            public List<FlavorResponse> listPublic() {
                // Same call as listPrivate with the filter value "true", so public and private
                // flavors are fetched by two separate requests rather than by splitting one full
                // list.
                final List<? extends Flavor> flavors = toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.flavorList(Map.of("is_public", Boolean.TRUE.toString()))
                        : sdkClient.flavorList(Map.of("is_public", Boolean.TRUE.toString()));
                return flavors.stream().map(FlavorResponse::of).collect(Collectors.toList());
            }

            @Override
            public List<String> listProjects(String flavorExternalId) {
                // The parenthesized ternary lets both clients' access lists share one stream; each
                // access entry is reduced to its tenant id, giving the project ids allowed to use
                // the flavor.
                return (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.projectAccessForFlavor(flavorExternalId)
                        : sdkClient.projectAccessForFlavor(flavorExternalId))
                        .stream().map(FlavorAccess::getTenantId).collect(Collectors.toList());
            }

            @Override
            public FlavorRecord get(String externalId) {
                // Whichever client answers, the result is an openstack4j Flavor, so
                // FlavorRecord.of sees the same type either way.
                Flavor flavor = toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.flavorGet(externalId)
                        : sdkClient.flavorGet(externalId);
                return FlavorRecord.of(flavor);
            }

            @Override
            public FlavorRecord create(Flavor newFlavor) {
                // The caller's Flavor is sent as is; the returned record is built from the created
                // flavor the client hands back, not from the request object.
                Flavor flavor = toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.flavorCreate(newFlavor)
                        : sdkClient.flavorCreate(newFlavor);
                return FlavorRecord.of(flavor);
            }

            @Override
            public void addProjectAccess(String flavorId, String projectId) {
                // Returns nothing, so any failure to grant access can surface only as an exception
                // from the chosen client.
                if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
                    httpClient.flavorAddProjectAccess(flavorId, projectId);
                } else {
                    sdkClient.flavorAddProjectAccess(flavorId, projectId);
                }
            }

            @Override
            public boolean delete(String flavorExternalId) {
                // The boolean comes straight from the chosen client with no mapping.
                return toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.flavorDelete(flavorExternalId)
                        : sdkClient.flavorDelete(flavorExternalId);
            }
        };
    }

    @Override
    public KeyPairOperations keyPair() {
        // detailsByName always uses HTTP; create and list follow the toggle.
        return new KeyPairOperations() {
            @Override
            public OsKeyPair detailsByName(String name) {
                // A null reply is treated as absence and turned into a RuntimeException carrying
                // the requested name, so callers never receive a null key pair from this method.
                final NovaKeyPairResponse response = httpClient.keyPairDetails(name);
                if (response == null) {
                    throw new RuntimeException("Key pair not found: " + name);
                }
                return OsKeyPair.of(response);
            }

            @Override
            public KeyPairRecord create(String keyPairName, String publicKey) {
                // Both branches return an openstack4j Keypair, which KeyPairRecord.of converts
                // independently of the client used.
                Keypair keyPair = toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.keyPairCreate(keyPairName, publicKey)
                        : sdkClient.keyPairCreate(keyPairName, publicKey);
                return KeyPairRecord.of(keyPair);
            }

            @Override
            public List<OsKeyPair> list() {
                // The result is unmodifiable because of toList.
                return (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.keyPairList()
                        : sdkClient.keyPairList())
                        .stream()
                        .map(OsKeyPair::of)
                        .toList();
            }
        };
    }

    @Override
    public PortOperations port() {
        // The first five methods are SDK-only; detailsByDeviceId, updateDetails and updateTags go
        // only to HTTP, so port changes may travel through either client depending on the method
        // chosen.
        return new PortOperations() {
            @Override
            public PortRecord create(Port port) {
                // The created port returned by the SDK, not the input, is what the record is built
                // from.
                return PortRecord.of(sdkClient.portCreate(port));
            }

            @Override
            public List<PortRecord> list() {
                // Unfiltered listing; the overload below passes openstack4j PortListOptions
                // instead.
                return sdkClient.listPorts().stream()
                        .map(PortRecord::of)
                        .toList();
            }

            @Override
            public void remove(String externalId) {
                sdkClient.portRemove(externalId);
            }

            @Override
            public List<PortRecord> list(PortListOptions listOptions) {
                // Mutable result list via Collectors.toList, unlike the unfiltered list above.
                return sdkClient.listPorts(listOptions)
                        .stream()
                        .map(PortRecord::of)
                        .collect(Collectors.toList());
            }

            @Override
            public void update(Port updatedPortWithTargetSecurityGroup) {
                // The whole Port object is sent, so it should carry every field the caller wants
                // to keep, such as the target security groups the parameter name suggests.
                sdkClient.portUpdate(updatedPortWithTargetSecurityGroup);
            }

            @Override
            public List<PortDetailsResponse> detailsByDeviceId(String deviceId) {
                // Returns the HTTP client's response objects directly, without conversion into
                // PortRecord.
                return httpClient.portDetailsByDeviceId(deviceId);

            }

            @Override
            public void updateDetails(String portId, PortUpdateRequest portUpdateRequest) {
                // Sends the update request for the single port identified by portId.
                httpClient.updatePortDetails(portId, portUpdateRequest);
            }

            @Override
            public void updateTags(String portId, List<String> tags) {
                // Passes the caller's tag list for the port straight to the HTTP client.
                httpClient.updatePortTags(portId, tags);
            }
        };
    }

    @Override
    public SecurityGroupOperations securityGroup() {
        // All four methods use only the SDK client and ignore the toggle.
        return new SecurityGroupOperations() {
            @Override
            public SecurityGroupRecord get(String externalId) {
                return SecurityGroupRecord.of(sdkClient.securityGroupGet(externalId));
            }

            @Override
            public List<SecurityGroupRecord> list() {
                return sdkClient.listSecurityGroups()
                        .stream()
                        .map(SecurityGroupRecord::of)
                        .collect(Collectors.toList());
            }

            @Override
            public SecurityGroupRecord create(SecurityGroup forCreation) {
                // The record is built from the group returned by the SDK after creation.
                return SecurityGroupRecord.of(sdkClient.securityGroupCreate(forCreation));
            }

            @Override
            public void addRule(SecurityGroupRule build) {
                // Creates a rule through the SDK; the created rule is not returned to the caller.
                sdkClient.securityGroupRuleCreate(build);
            }
        };
    }

    @Override
    public ServerOperations server() {
        // Server lookups, listings, volume attachment, lifecycle actions and metadata updates;
        // boot and the stop-and-wait sequence depend on getResponse, which in turn picks its path
        // by Nova microversion.
        return new ServerOperations() {
            @Override
            public OsVirtualMachine get(String vmExternalId) {
                // Both branches throw IllegalArgumentException with the same message on a missing
                // server, so callers see identical behavior whichever client is active.
                if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
                    VirtualMachineDetailsResponse server = httpClient.serverDetails(vmExternalId);
                    if (server == null) {
                        throw new IllegalArgumentException("The server for the following ID cannot be found in OpenStack environment: " + vmExternalId);
                    }
                    return OsVirtualMachine.of(server);
                }
                // Fully qualified Server is the same openstack4j type as the imported one.
                org.openstack4j.model.compute.Server server = sdkClient.virtualMachineDetails(vmExternalId);
                if (server == null) {
                    throw new IllegalArgumentException("The server for the following ID cannot be found in OpenStack environment: " + vmExternalId);
                }
                return OsVirtualMachine.of(server);
            }

            @Override
            public OsVirtualMachine getDetailed(String externalId, HypervisorManagerType hvmType) {
                // Always goes through HTTP via httpGet, regardless of the toggle.
                VirtualMachineDetailsResponse osVm = httpGet(externalId);
                if (osVm ==  null) {
                    // Unlike get, a missing server yields null instead of an exception, so callers
                    // must check the result.
                    return null;
                }
                return OsVirtualMachine.of(osVm, hvmType);
            }


            @Override
            public ServerResponse getResponse(String virtualMachineExternalUuid) {
                // Delegates to the connector's private method, which decides between the old and
                // newer Nova lookup on each call.
                return OpenstackConnector.this.getServerResponse(virtualMachineExternalUuid);
            }

            @Override
            public ServerResponse getResponseWithNewNovaVersion(String virtualMachineExternalUuid) {
                // Skips the microversion check and always takes the newer lookup path, including
                // its SDK header swap when the toggle is off.
                return OpenstackConnector.this.getServerResponseWithNewNovaVersion(virtualMachineExternalUuid);
            }

            @Override
            public List<OsVirtualMachine> listAll() {
                // HTTP branch returns an unmodifiable list; the SDK branch a mutable one.
                if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
                    return httpClient.serverListAll().stream()
                            .map(OsVirtualMachine::of)
                            .toList();
                }
                return sdkClient.serverListAll().stream()
                        .map(OsVirtualMachine::of)
                        .collect(Collectors.toList());
            }

            @Override
            public List<OsVirtualMachine> list(HypervisorManagerType hvmType) {
                // Passing hvmType into each conversion lets the resulting machines carry the
                // hypervisor manager type; listAll uses the conversion without it.
                if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
                    return httpClient.listVms().stream()
                            .map(server -> OsVirtualMachine.of(server, hvmType))
                            .toList();
                }
                List<? extends Server> vms = sdkClient.listVms();
                return vms.stream()
                        .map(osVM -> OsVirtualMachine.of(osVM, hvmType))
                        .collect(Collectors.toList());
            }

            @Override
            public List<OsVirtualMachine> listByHttpClient(Map<String, String> params) {
                // Tries HTTP first regardless of the toggle; only the failure path consults it.
                try {
                    return httpClient.virtualMachineDetailsList(params).stream()
                            .map(OsVirtualMachine::of)
                            .toList();
                } catch (Exception e) {
                    // Only the exception message is logged, not the stack trace.
                    log.error("Failed to fetch virtual machines via http client: {}", e.getMessage());
                    // With the toggle on the original exception is rethrown, so no second attempt
                    // is made; with it off the same parameters are retried through listBySdk.
                    if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
                        throw e;
                    }
                    return listBySdk(params);
                }
            }

            @Override
            public List<OsVirtualMachine> listBySdk(Map<String, String> params) {
                // Despite its name this method follows the toggle, sending the parameters over
                // HTTP when it is on.
                if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
                    return httpClient.listVms(params).stream()
                            .map(OsVirtualMachine::of)
                            .toList();
                }
                return sdkClient.listVms(params).stream()
                        .map(OsVirtualMachine::of)
                        .collect(Collectors.toList());
            }

            @Override
            public List<String> tags(String serverExternalId) {
                // Returns an immutable empty list for every server id without contacting either
                // client; getTags below is the method that queries OpenStack.
                return List.of();
            }

            @Override
            public ActionResponse detachVolume(String proxyVmExternalId, String diskExternalId) {
                // Returns the raw openstack4j ActionResponse, unlike remove and the volume detach,
                // which wrap it.
                return toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.volumeDetach(proxyVmExternalId, diskExternalId)
                        : sdkClient.volumeDetach(proxyVmExternalId, diskExternalId);
            }

            @Override
            public VolumeAttachment attachVolume(String proxyVmUuid, String diskUuid, String path) {
                // The same routing as VolumeOperations.attach, with the device path passed through
                // unchanged.
                return toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.volumeAttach(proxyVmUuid, diskUuid, path)
                        : sdkClient.volumeAttach(proxyVmUuid, diskUuid, path);
            }

            @Override
            public eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.action.ActionResponse remove(String instanceExternalId) {
                // Whichever client removes the instance, its openstack4j ActionResponse is
                // converted with fromSdk into the engine's own ActionResponse type.
                return eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.action.ActionResponse
                        .fromSdk(toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.removeInstance(instanceExternalId)
                        : sdkClient.removeInstance(instanceExternalId));
            }

            @Override
            public VirtualMachineDetailsResponse httpGet(String virtualMachineExternalUuid) {
                // HTTP-only details lookup shared by getDetailed; it does not check the toggle.
                return httpClient.virtualMachineDetails(virtualMachineExternalUuid);
            }

            @Override
            public void lock(String serverId) {
                // Lock requests go only to HTTP; the overload below also sends a reason.
                httpClient.lockServer(serverId);
            }

            @Override
            public void lock(String serverId, String reason) {
                httpClient.lockServer(serverId, reason);
            }

            @Override
            public void updateTags(String serverId, List<String> tags) {
                // Tag, metadata and description updates go only to HTTP and return nothing.
                httpClient.updateServerTags(serverId, tags);
            }

            @Override
            public void updateMetadata(String serverId, Map<String, String> metadata) {
                httpClient.updateServerMetadata(serverId, metadata);
            }

            @Override
            public void updateDescription(String serverId, String description) {
                httpClient.updateServerDescription(serverId, description);
            }

            @Override
            public ServerResponse bootAndWaitActive(ServerCreate server, int intExact) {
                // After booting, the server is fetched again through getResponse, so the returned
                // ServerResponse comes from a fresh lookup that follows the microversion rule, not
                // from the boot reply.
                if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
                    VirtualMachineDetailsResponse serverResponse = httpClient.bootAndWaitActive(server, intExact);
                    return getResponse(serverResponse.getExternalId());
                }
                // intExact is forwarded unchanged to the chosen client's boot-and-wait call.
                Server serverResponse = sdkClient.bootAndWaitActive(server, intExact);
                return getResponse(serverResponse.getId());
            }

            @Override
            public ServerResponse stopAndWaitShutoff(String externalId, int maxWait) {
                // The current state decides whether a stop is sent at all.
                ServerResponse currentServer = getResponse(externalId);
                if (currentServer == null) {
                    // A missing instance ends the sequence with the shutdown exception instead of
                    // a null return.
                    throw new OpenstackRestoreServerShutdownException(
                            stopServerFailureMessage(externalId, "the instance could not be found in OpenStack"));
                }

                // Only ACTIVE triggers a stop; for example an instance already SHUTOFF, or in
                // ERROR, is returned as found without sending STOP or waiting.
                if (currentServer.getStatus() != StatusType.ACTIVE) {
                    log.debug("Skipping stop of OpenStack instance {} because its current status is {}",
                            currentServer.getExternalId(), currentServer.getStatus());
                    return currentServer;
                } else {
                    // The stop request must succeed before the wait starts, since stopServer
                    // throws on rejection.
                    stopServer(externalId);
                }

                // The pre-stop snapshot is passed so the wait knows the id and has a fallback for
                // its error message.
                return waitForServerShutoff(currentServer, maxWait);
            }

            private void stopServer(String externalId) {
                // Both branches return an openstack4j ActionResponse, so one success check covers
                // them.
                ActionResponse response = toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.stopServer(externalId)
                        : sdkClient.compute().servers().action(externalId, Action.STOP);

                // A null reply counts as a rejection, like an unsuccessful one.
                if (response == null || !response.isSuccess()) {
                    throw new OpenstackRestoreServerShutdownException(
                            stopServerFailureMessage(externalId, "OpenStack rejected the STOP action"));
                }
            }

            private ServerResponse waitForServerShutoff(ServerResponse server, int maxWait) {
                final ServerResponse response;
                // The HTTP branch maps the details reply through VirtualMachineDetailsMapper; the
                // SDK branch waits with maxWait read as milliseconds.
                if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
                    response = VirtualMachineDetailsMapper.toServerResponse(
                            httpClient.waitForServerStatus(server.getExternalId(), StatusType.SHUTOFF, maxWait));
                } else {
                    response = ServerResponse.of(sdkClient.compute().servers().waitForServerStatus(server.getExternalId(), Server.Status.SHUTOFF, maxWait,
                            TimeUnit.MILLISECONDS));
                }

                // Anything other than SHUTOFF after the wait, including a null reply, is a
                // timeout.
                if (response == null || response.getStatus() != StatusType.SHUTOFF) {
                    // When no reply came back the pre-stop server supplies the id for the message.
                    ServerResponse lastKnownServer = response == null ? server : response;
                    throw new OpenStackRestoreServerShutdownTimeoutException(
                            stopServerFailureMessage(lastKnownServer.getExternalId(), "timeout while waiting for the SHUTOFF status"));
                }

                return response;
            }
            @Override
            public List<String> getTags(String serverId) {
                // HTTP-only query of the server's tags, in contrast to tags above, which queries
                // nothing.
                return httpClient.getServerTags(serverId);
            }
        };
    }

    @Override
    public ClusterOperations cluster() {
        // Both listings follow the toggle and stamp each cluster with the caller's hypervisor
        // manager internal id.
        return new ClusterOperations() {
            @Override
            public List<HypervisorClusterRecord> globalList(String hvmInternalId) {
                // The same id is given to every record in the result.
                return (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.globalClusterList()
                        : sdkClient.globalClusterList())
                        .stream()
                        .map(cluster -> HypervisorClusterRecord.of(cluster, hvmInternalId))
                        .collect(Collectors.toList());
            }

            @Override
            public List<HypervisorClusterRecord> localList(String hvmInternalId) {
                // Same conversion as globalList over the local cluster listing.
                return (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.localClusterList()
                        : sdkClient.localClusterList())
                        .stream()
                        .map(cluster -> HypervisorClusterRecord.of(cluster, hvmInternalId))
                        .collect(Collectors.toList());
            }
        };
    }

    @Override
    public ImageOperations image() {
        // All image methods use only the SDK client.
        return new ImageOperations() {
            @Override
            public ImageRecord get(String externalId) {
                return ImageRecord.of(sdkClient.imageGet(externalId));
            }

            @Override
            public List<ImageRecord> list(Map<String, String> filteringParams) {
                // The filtering map goes straight to the SDK image list call.
                return sdkClient.imageList(filteringParams).stream()
                        .map(ImageRecord::of)
                        .collect(Collectors.toList());
            }

            @Override
            public List<ImageRecord> listAll() {
                return sdkClient.imageListAll().stream()
                        .map(ImageRecord::of)
                        .collect(Collectors.toList());
            }

            @Override
            public ImageRecord create(Image image) {
                return ImageRecord.of(sdkClient.imageCreate(image));
            }

            @Override
            public eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.action.ActionResponse uploadPayload(String imageExternalId, Payload<File> payload) {
                // Uploads the file payload to an existing image, then wraps the SDK reply with
                // fromSdk.
                ActionResponse response = sdkClient.imageUploadPayload(imageExternalId, payload);
                return eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.action.ActionResponse.fromSdk(response);
            }
        };
    }

    @Override
    public ProjectOperations project() {
        // list goes through the SDK; listHttp, listAvailableProjects and listByUserId through HTTP
        // only.
        return new ProjectOperations() {

            @Override
            public List<ProjectRecord> list() {
                return sdkClient.projectList().stream()
                        .map(ProjectRecord::from)
                        .collect(Collectors.toList());
            }

            @Override
            public List<ProjectRecord> listHttp() {
                // The HTTP reply is a wrapper whose projects list is unpacked before conversion.
                return httpClient.listProjects().getProjects().stream()
                        .map(ProjectRecord::from)
                        .toList();
            }

            @Override
            public List<ProjectRecord> listAvailableProjects() {
                // Same unpacking as listHttp, over a different HTTP listing.
                return httpClient.listAvailableProjects().getProjects().stream()
                        .map(ProjectRecord::from)
                        .toList();
            }

            @Override
            public List<ProjectRecord> listByUserId(String userId) {
                // The HTTP client already returns ProjectRecord values, so no mapping is applied.
                return httpClient.projectListByUserId(userId);
            }
        };
    }

    @Override
    public DomainOperations domain() {
        // Domain calls use only the SDK client.
        return new DomainOperations() {
            @Override
            public List<DomainRecord> list() {
                // The session is renewed for the region before listing, so the listing runs on a
                // freshly renewed session; the two lookups below do not renew.
                sessionRefresher.renewSession(sdkClient.getClient(), authenticationContext.getRegion());
                return sdkClient.domainList().stream()
                        .map(DomainRecord::of)
                        .collect(Collectors.toList());
            }

            @Override
            public List<DomainRecord> getByName(String domainName) {
                // A name lookup can give several domains, hence a list, which may be empty.
                return sdkClient.getDomainByName(domainName).stream()
                        .map(DomainRecord::of)
                        .toList();
            }

            @Override
            public DomainRecord getById(String domainExternalId) {
                // A missing id becomes OpenStackConfigurationException naming the id instead of an
                // empty result.
                return sdkClient.getDomainByExternalId(domainExternalId)
                        .map(DomainRecord::of)
                        .orElseThrow(() -> new OpenStackConfigurationException("Domain with id " + domainExternalId + " not found"));
            }
        };
    }

    @Override
    public NetworkOperations network() {
        // Every network method uses only the SDK client.
        return new NetworkOperations() {
            @Override
            public List<NetworkRecord> list() {
                // An empty name set is passed for the full listing; the overload below passes the
                // caller's names.
                return sdkClient.networksList(Set.of()).stream()
                        .map(NetworkRecord::of)
                        .collect(Collectors.toList());
            }

            // Converts to OsNetwork rather than NetworkRecord.
            @Override
            public List<OsNetwork> list(Set<String> networkNames) {
                return sdkClient.networksList(networkNames).stream()
                        .map(OsNetwork::of)
                        .collect(Collectors.toList());
            }

            @Override
            public List<NetworkInterfaceCardRecord> listNetworkInterfaceCards() {
                // Network interface cards come from the SDK and are each mapped to a record.
                return sdkClient.getNetworkInterfaceCards().stream()
                        .map(NetworkInterfaceCardRecord::of)
                        .collect(Collectors.toList());
            }

            @Override
            public SubnetRecord createSubnet(Subnet subnet) {
                // Subnet and floating IP creation return records built from the SDK's created
                // objects.
                return SubnetRecord.of(sdkClient.subnetCreate(subnet));
            }

            @Override
            public FloatingIpRecord createFloatingIp(NetFloatingIP newFloatingIp) {
                return FloatingIpRecord.of(sdkClient.floatingIpCreate(newFloatingIp));
            }
        };
    }

    @Override
    public Volume getVolume(String externalId) {
        // Returns the openstack4j Volume directly, without conversion.
        if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
            return httpClient.getVmDiskDetails(externalId);
        }
        return sdkClient.getVmDiskDetails(externalId);
    }

    @Override
    public List<Volume> listVolumes(Map<String, String> params) {
        List<? extends Volume> volumes = toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                ? httpClient.listVolumes(params)
                : sdkClient.listVolumes(params);
        // Copying into an ArrayList turns List of a Volume subtype into a plain List of Volume; a
        // null from the client is passed on as null rather than turned into an empty list.
        return volumes == null ? null : new ArrayList<>(volumes);
    }

    @Override
    public VolumeOperations volume() {
        // Most volume methods follow the toggle; action, messages, update, updateMetadata and
        // getAttachedVolumes use only HTTP.
        return new VolumeOperations() {
            @Override
            public VolumeActionResponse migrate(String volumeExternalId, String volumeTypeToHost) {
                // Both branches wrap the client's migration reply in VolumeActionResponse.
                if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
                    return VolumeActionResponse.of(httpClient.volumeMigrate(volumeExternalId, volumeTypeToHost));
                }
                return VolumeActionResponse.of(sdkClient.volumeMigrate(volumeExternalId, volumeTypeToHost));
            }

            @Override
            public void action(String volumeExternalId, String volumeTypeExternalId) {
                // HTTP-only; returns nothing.
                httpClient.volumeAction(volumeExternalId, volumeTypeExternalId);
            }

            @Override
            public List<VolumeRecord> list() {
                List<? extends Volume> volumes = toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.listVolumes()
                        : sdkClient.listVolumes();
                // Null and empty both come back as an immutable empty list, so callers need no
                // null check here.
                if (volumes == null || volumes.isEmpty()) {
                    return Collections.emptyList();
                }
                return volumes.stream()
                        .map(VolumeRecord::of)
                        .collect(Collectors.toList());
            }

            @Override
            public List<VolumeRecord> list(Map<String, String> params) {
                List<? extends Volume> volumes = toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.listVolumes(params)
                        : sdkClient.listVolumes(params);
                // Same null and empty handling as the unfiltered list.
                if (volumes == null || volumes.isEmpty()) {
                    return Collections.emptyList();
                }
                return volumes.stream()
                        .map(VolumeRecord::of)
                        .collect(Collectors.toList());
            }

            @Override
            public VolumeRecord get(String externalId) {
                // get, getResponse and getDiskDetails share the same client lookup and differ only
                // in the conversion applied.
                if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
                    return VolumeRecord.of(httpClient.getVmDiskDetails(externalId));
                }
                return VolumeRecord.of(sdkClient.getVmDiskDetails(externalId));
            }

            @Override
            public VolumeResponse getResponse(String externalId) {
                Volume volume = toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.getVmDiskDetails(externalId)
                        : sdkClient.getVmDiskDetails(externalId);
                return VolumeResponse.of(volume);
            }

            @Override
            public VirtualMachineDiskDetailsRecord getDiskDetails(String externalId) {
                Volume vmDiskDetails = toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.getVmDiskDetails(externalId)
                        : sdkClient.getVmDiskDetails(externalId);
                return VirtualMachineDiskDetailsRecord.of(vmDiskDetails);
            }

            @Override
            public VolumeResponse create(Volume volumeMetadata) {
                // The response is built from the created volume the client returns.
                if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
                    return VolumeResponse.of(httpClient.volumeCreate(volumeMetadata));
                }
                return VolumeResponse.of(sdkClient.volumeCreate(volumeMetadata));
            }

            @Override
            public VolumeAttachment attach(String proxyVmUuid, String diskExternalId, String path) {
                return toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.volumeAttach(proxyVmUuid, diskExternalId, path)
                        : sdkClient.volumeAttach(proxyVmUuid, diskExternalId, path);
            }

            @Override
            public eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.action.ActionResponse detach(String proxyVmUuid, String diskExternalId) {
                // The raw SDK reply is wrapped with fromSdk, unlike ServerOperations.detachVolume.
                ActionResponse response = toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.volumeDetach(proxyVmUuid, diskExternalId)
                        : sdkClient.volumeDetach(proxyVmUuid, diskExternalId);
                return eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.action.ActionResponse.fromSdk(response);
            }

            @Override
            public OpenstackMessages messages() {
                // HTTP-only; returns the client's messages object unchanged.
                return httpClient.getMessages();
            }


            @Override
            public eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.action.ActionResponse remove(String volumeExternalId) {
                // Deletion result is wrapped with fromSdk on both paths.
                if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
                    return eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.action.ActionResponse
                            .fromSdk(httpClient.volumeDelete(volumeExternalId));
                }
                return eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.action.ActionResponse
                        .fromSdk(sdkClient.volumeDelete(volumeExternalId));
            }

            @Override
            public DomainVolumeTransfer createTransfer(String volumeExternalId) {
                // Creating and accepting transfers both return DomainVolumeTransfer values from
                // the chosen client.
                if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
                    return httpClient.createTransfer(volumeExternalId);
                }
                return sdkClient.createTransfer(volumeExternalId);
            }
            @Override
            public  DomainVolumeTransfer acceptTransfer(DomainVolumeTransfer volumeTransfer) {
                // The transfer from createTransfer is handed back in as the parameter.
                if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
                    return httpClient.acceptTransfer(volumeTransfer);
                }
                return sdkClient.acceptTransfer(volumeTransfer);
            }


            @Override
            public void update(String volumeId, VolumeUpdateParams params) {
                // HTTP-only updates that return nothing.
                httpClient.volumeUpdate(volumeId, params);
            }

            @Override
            public void updateMetadata(String volumeId, Map<String, String> metadata) {
                httpClient.volumeUpdateMetadata(volumeId, metadata);
            }

            @Override
            public eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.action.ActionResponse updateBootableStatus(String diskExternalId, Boolean isBootable) {
                // The bootable flag is passed as a Boolean object to either client; the reply is
                // wrapped with fromSdk.
                ActionResponse actionResponse = toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.updateBootableStatus(diskExternalId, isBootable)
                        : sdkClient.updateBootableStatus(diskExternalId, isBootable);
                return eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.action.ActionResponse.fromSdk(actionResponse);
            }

            @Override
            public List<VolumeAttachedResponse> getAttachedVolumes(String serverId) {
                // HTTP-only list of volumes attached to the given server, returned unconverted.
                return httpClient.getAttachedVolumes(serverId);
            }
            @Override
            public String getStatus(String volumeId) {
                // Returns the status string as given by the chosen client.
                if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
                    return httpClient.volumeStatus(volumeId);
                }
                return sdkClient.volumeStatus(volumeId);
            }
        };
    }

    @Override
    public VolumeTypeOperations volumeType() {
        // Both methods follow the toggle and list the same volume types, differing only in the
        // target type.
        return new VolumeTypeOperations() {
            @Override
            public List<VolumeTypeRecord> list() {
                if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
                    return httpClient.listVolumeTypes().stream()
                            .map(VolumeTypeRecord::of)
                            .collect(Collectors.toList());
                }
                return sdkClient.listVolumeTypes()
                        .stream()
                        .map(VolumeTypeRecord::of)
                        .collect(Collectors.toList());
            }

            @Override
            public List<VolumeTypeResponse> listResponses(){
                // Unlike list, the client result is held first and then mapped to
                // VolumeTypeResponse.
                List<? extends VolumeType> volumeTypes = toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                        ? httpClient.listVolumeTypes()
                        : sdkClient.listVolumeTypes();
                return volumeTypes.stream()
                        .map(VolumeTypeResponse::of)
                        .collect(Collectors.toList());
            }
        };
    }

    @Override
    public SnapshotOperations snapshot() {
        // Snapshot listing and lookup follow the toggle; the three group listings use only HTTP.
        return new SnapshotOperations() {
            @Override
            public List<VolumeSnapshotRecord> list(Map<String, String> params) {
                // Both branches return unmodifiable lists.
                if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
                    return httpClient.listSnapshots(params).stream()
                            .map(VolumeSnapshotRecord::of)
                            .toList();
                }
                return sdkClient.listSnapshots(params).stream()
                        .map(VolumeSnapshotRecord::of)
                        .toList();
            }

            @Override
            public VolumeSnapshotResponse get(String snapshotExternalId) {
                if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
                    // Both branches wrap the fetched snapshot in VolumeSnapshotResponse.
                    return VolumeSnapshotResponse.of(httpClient.getVolumeSnapshot(snapshotExternalId));
                }
                return VolumeSnapshotResponse.of(sdkClient.getVolumeSnapshot(snapshotExternalId));
            }

            @Override
            public List<GroupSnapshotRecord> listGroupSnapshot(){
                // Each group listing unpacks a wrapper reply before mapping, here its group
                // snapshots.
                return httpClient.listGroupSnapshots().getGroupSnapshots().stream()
                        .map(GroupSnapshotRecord::of)
                        .toList();
            }

            @Override
            public List<GroupRecord> listGroups(){
                return httpClient.listGroups().getGroups().stream()
                        .map(GroupRecord::of)
                        .collect(Collectors.toList());
            }

            @Override
            public List<GroupTypeRecord> listGroupTypes(){
                return httpClient.listGroupTypes().getGroupTypes().stream()
                        .map(GroupTypeRecord::of)
                        .collect(Collectors.toList());
            }
        };
    }

    @Override
    public List<ServiceRecord> serviceList() {
        // Services and hypervisors are listed through the toggle-selected client and mapped to
        // engine types.
        return (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                ? httpClient.serviceList()
                : sdkClient.serviceList()).stream().map(ServiceRecord::of).collect(Collectors.toList());
    }

    @Override
    public List<HypervisorResponse> hypervisorList() {
        return (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()
                ? httpClient.hypervisorList()
                : sdkClient.hypervisorList()).stream()
                .map(HypervisorResponse::of)
                .collect(Collectors.toList());
    }

    /**
     * Picks how a ServerResponse is built for the given server id.
     */
    private ServerResponse getServerResponse(String virtualMachineExternalUuid) {
        // The microversion is read from node properties on every call, not cached.
        String novaVersion = new NodePropertiesFetcher().getProperty(NodeProperty.OPENSTACK_NOVA_API_MICROVERSION);

        // When the configured microversion is at least "2.47" the newer lookup is used, which on
        // the SDK path also fetches the flavor separately.
        if (NovaApiVersionChecker.isVersionAtLeast(novaVersion, "2.47")) {
            return getServerResponseWithNewNovaVersion(virtualMachineExternalUuid);
        }

        if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
            // Older microversion with the toggle on: the HTTP details are mapped directly.
            return VirtualMachineDetailsMapper.toServerResponse(httpClient.serverDetails(virtualMachineExternalUuid));
        }

        // Older microversion with the toggle off: a plain SDK details lookup.
        Server server = sdkClient.virtualMachineDetails(virtualMachineExternalUuid);
        return ServerResponse.of(server);
    }

    private String stopServerFailureMessage(String externalId, String reason) {
        // Shared message for the three stop failures, for example instance abc with reason
        // "OpenStack rejected the STOP action".
        return String.format("Restored OpenStack instance ([%s]) could not be stopped automatically. Reason: %s",
                externalId, reason);
    }

    private ServerResponse getServerResponseWithNewNovaVersion(String virtualMachineExternalUuid) {
        // The HTTP path uses one call that includes the flavor id and needs no header changes.
        if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
            return VirtualMachineDetailsMapper.toServerResponse(httpClient.serverDetailsWithFlavorId(virtualMachineExternalUuid));
        }

        // The server and its flavor are fetched in a session without the current headers,
        // which are restored afterwards.
        Map<String, String> currentHeaders = sdkClient.getHeadersFromCurrentSession();

        // Clears the headers and renews the session before the lookup.
        createSessionWithoutHeaders();
        Server server = sdkClient.virtualMachineDetails(virtualMachineExternalUuid);
        if (server == null) {
            // The saved headers are put back before returning null, so a missing server still
            // leaves the session as it was.
            createSessionWithCurrentHeaders(currentHeaders);
            return null;
        }

        // The flavor is fetched while the headers are still cleared, then the headers are restored
        // before building the response.
        FlavorResponse domainFlavor = fetchDomainFlavor(server);

        createSessionWithCurrentHeaders(currentHeaders);
        return ServerResponse.of(server, domainFlavor);
    }

    private void createSessionWithCurrentHeaders(Map<String, String> currentHeaders) {
        // A new HashMap is passed, so the saved map and the map handed to the client are separate
        // objects; the session is then renewed so the restored headers apply.
        sdkClient.headers(new HashMap<>(currentHeaders));
        sessionRefresher.renewSession(sdkClient.getClient(), authenticationContext.getRegion());
    }

    private FlavorResponse fetchDomainFlavor(Server server) {
        // fetchFlavorId throws first if the server has no flavor id.
        String flavorId = fetchFlavorId(server);
        Flavor flavor = sdkClient.flavorGet(flavorId);
        return FlavorResponse.of(flavor);
    }

    private static String fetchFlavorId(Server server) {
        // Assumes getFlavor returns an object; only its id is checked for null.
        String flavorId = server.getFlavor().getId();
        if (flavorId == null) {
            throw new OpenStackConfigurationException("Flavor Id is null for the booted server: " + server.getId());
        }
        return flavorId;
    }

    private void createSessionWithoutHeaders() {
        // An empty header map followed by a renewal leaves the SDK session with no custom headers.
        sdkClient.headers(new HashMap<>());
        sessionRefresher.renewSession(sdkClient.getClient(), authenticationContext.getRegion());
    }

    @Override
    public OpenStackSdkClient getClient() {
        // Returns the current field, which may differ after authorizeToProject.
        return sdkClient;
    }

    @Override
    public void authorizeToProject(OpenstackProject project, String password) {
        // Keeps the endpoint interface of the context for the new client.
        Facing currentPerspective = fetchPerspective();
        // Replaces the SDK client with one authenticated through Keystone v3 against the context's
        // host, user, password and domain id, scoped to the project's uuid; the HTTP client and
        // session refresher are left as they are.
        sdkClient = OpenStackRestSdkClient.of(OSFactory.builderV3()
                .endpoint(authenticationContext.getHost())
                .credentials(authenticationContext.getUser(), password, Identifier.byId(authenticationContext.getDomainId()))
                .perspective(currentPerspective)
                .scopeToProject(Identifier.byId(project.getUuid()))
                .authenticate());
    }

    private Facing fetchPerspective() {
        // A missing endpoint interface type is replaced by an empty name instead of being
        // dereferenced.
        String endpointInterfaceName = Optional.ofNullable(authenticationContext.getEndpointInterfaceType())
                .map(EndpointInterfaceType::getName)
                .orElse("");

        // valueOf needs the name to match a Facing constant exactly and throws
        // IllegalArgumentException otherwise.
        return Facing.valueOf(endpointInterfaceName);
    }

    @Override
    public List<HostRecord> listHosts() {
        // Host listing follows the toggle; both branches return unmodifiable lists.
        if (toggleClient.get(FeatureToggleDefinitions.HTTP_CLIENT_MIGRATION).isEnabled()) {
            return httpClient.hostList().stream()
                    .map(HostRecord::of)
                    .toList();
        }
        return sdkClient.hostList().stream()
                .map(HostRecord::of)
                .toList();
    }

    @Override
    public void refreshToTargetProject() {
        // The info line includes the current session headers.
        log.info("Scope token to target project {}, region {}, endpoint interface {} with headers {}",
                authenticationContext.getTargetProject(),
                authenticationContext.getRegion(),
                authenticationContext.getEndpointInterfaceType(),
                sdkClient.getHeadersFromCurrentSession());
        // The current headers are passed along so the rescoped token request carries them.
        sdkClient.refreshTokenForTargetProject(authenticationContext.getTargetProject(),
                authenticationContext.getRegion(),
                sdkClient.getHeadersFromCurrentSession());
    }

    @Override
    public String getHypervisorManagerInternalId() {
        // Taken from the authentication context, not queried from OpenStack.
        return authenticationContext.getHypervisorManagerInternalId();
    }

    @Override
    public boolean isEndpointInterfaceTypeEqual() {
        // Assumes the SDK client's underlying client is an OSClientSession and the context has a
        // non-null endpoint interface type; the comparison ignores case, so PUBLIC and public
        // match.
        String clientEndpoint = ((OSClientSession) sdkClient.getClient()).getPerspective().toString();
        String targetEndpoint = authenticationContext.getEndpointInterfaceType().toString();
        return clientEndpoint.equalsIgnoreCase(targetEndpoint);
    }

    @Override
    public void refreshSession() {
        // Renews the current SDK client's session for the context region.
        sessionRefresher.renewSession(sdkClient.getClient(), authenticationContext.getRegion());
    }

    @Override
    public TokenRecord getToken() {
        // Wraps the SDK client's current token in a TokenRecord.
        return TokenRecord.of(sdkClient.getToken());
    }

    /**
     * Full factory: validates inputs, builds and authorizes the HTTP client, builds the connector,
     * then validates it.
     */
    public static OpenstackConnectorProvider create(OpenStackSdkClient sdkClient,
                                                    OpenstackTask openstackTask,
                                                    OpenstackHypervisorManagerConfig hypervisorManagerConfig,
                                                    OpenstackCertificateOperations certificateOperations,
                                                    ToggleClient toggleClient,
                                                    OpenstackAuthenticationDomainRepository authenticationDomainRepository,
                                                    OpenstackProjectRepository projectRepository) {

        // Must run before initializeConnector, which dereferences the authentication domain
        // without its own checks.
        preValidation(sdkClient, openstackTask, hypervisorManagerConfig);
        OpenstackConnectorProvider connector = initializeConnector(sdkClient, openstackTask, hypervisorManagerConfig, certificateOperations, toggleClient, authenticationDomainRepository, projectRepository);
        // The connector from initializeConnector comes through of, which already validates it, so
        // this validator runs over it once more.
        postValidation(connector);

        return connector;
    }

    private static OpenstackConnectorProvider initializeConnector(OpenStackSdkClient sdkClient,
                                                                  OpenstackTask openstackTask,
                                                                  OpenstackHypervisorManagerConfig hypervisorManagerConfig,
                                                                  OpenstackCertificateOperations certificateOperations,
                                                                  ToggleClient toggleClient,
                                                                  OpenstackAuthenticationDomainRepository authenticationDomainRepository,
                                                                  OpenstackProjectRepository projectRepository) {
        OpenstackAuthenticationDomain authenticationDomain = openstackTask.getAuthenticationDomain();
        // The password is looked up by the domain's guid and used both here and for the HTTP
        // client's authorization.
        String password = authenticationDomainRepository.getPassword(authenticationDomain.getGuid());

        OpenstackProject targetProject = null;
        // The target project stays null unless the task names a restore project, in which case it
        // is loaded by the restore project's internal id.
        if (openstackTask.getRestoreProject() != null) {
            targetProject = projectRepository.get(openstackTask.getRestoreProjectInternalId());
        }
        // The OkHttp client is built from the certificate operations with the value 10L.
        OkHttpClient okHttpClient = OpenstackOkHttpClientFactory.create(certificateOperations, 10L);
        // The HTTP client shares the SDK client's underlying client and the toggle client.
        OpenstackHttpClient httpClient = new OpenstackHttpClient(sdkClient.getClient(), okHttpClient, toggleClient);
        // Authorization is set up before the connector exists, so the HTTP client is ready for the
        // first call.
        httpClient.authorization(authenticationDomain.getUser(), password, authenticationDomain.getDomainId());
        // The mapper combines domain, manager config and optional target project into the context
        // the connector keeps.
        return OpenstackConnector.of(httpClient, sdkClient, OpenstackConnectorAuthenticationContextMapper.map(authenticationDomain, hypervisorManagerConfig, targetProject), toggleClient);
    }

    private static void preValidation(OpenStackSdkClient sdkClient, OpenstackTask openstackTask, OpenstackHypervisorManagerConfig hypervisorManagerConfig) {
        // The task itself must be non-null, since it is dereferenced here first.
        if (openstackTask.getAuthenticationDomain() == null) {
            throw new IllegalArgumentException("Authentication domain cannot be null. Provide authentication domain in the task configuration.");
        }

        // A missing config and a missing region share one error message.
        if (hypervisorManagerConfig == null || hypervisorManagerConfig.getRegion() == null) {
            throw new IllegalArgumentException("HypervisorManager or region cannot be null.");
        }

        // Checked last, after the task and config checks.
        if (sdkClient == null) {
            throw new IllegalArgumentException("SDK client cannot be null.");
        }
    }

    private static void postValidation(OpenstackConnectorProvider connector) {
        // A fresh validator is built around the connector for each call.
        ConnectorValidator.of(connector).validate();
    }

    /**
     * Builds with a new SdkSessionRefresher and validates the result; the parameter named
     * authenticationDomain is the authentication context.
     */
    public static OpenstackConnectorProvider of(HttpClientService httpClient,
                                                OpenStackSdkClient sdkClient,
                                                OpenstackAuthenticationContext authenticationDomain,
                                                ToggleClient toggleClient) {
        SdkSessionRefresher sessionRefresher = new SdkSessionRefresher();
        // The session is renewed inside ofHttpAndSdkClients before construction.
        OpenstackConnectorProvider connector = ofHttpAndSdkClients(httpClient, sdkClient, authenticationDomain, sessionRefresher, toggleClient);
        postValidation(connector);
        return connector;
    }

    /**
     * Public factory that accepts any SessionRefresher and, unlike of, runs no validation.
     */
    public static OpenstackConnectorProvider ofHttpAndSdkClients(HttpClientService httpClient,
                                                               OpenStackSdkClient sdkClient,
                                                               OpenstackAuthenticationContext authenticationDomain,
                                                               SessionRefresher sessionRefresher,
                                                               ToggleClient toggleClient) {
        // Renews before constructing, so the SDK client's underlying client and the context's
        // region must already be available here.
        sessionRefresher.renewSession(sdkClient.getClient(), authenticationDomain.getRegion());

        return new OpenstackConnector(httpClient, sdkClient, authenticationDomain, sessionRefresher, toggleClient);
    }

    /**
     * The plain getters expose the connector's current fields.
     */
    public HttpClientService getHttpClient() {
        return httpClient;
    }

    public OpenStackSdkClient getSdkClient() {
        return sdkClient;
    }

    public OpenstackAuthenticationContext getAuthenticationContext() {
        return authenticationContext;
    }

    public SessionRefresher getSessionRefresher() {
        return sessionRefresher;
    }

    public ToggleClient getToggleClient() {
        return toggleClient;
    }

    /**
     * Private, so instances come only from the static factories, which renew the session first.
     */
    private OpenstackConnector(HttpClientService httpClient,
                              OpenStackSdkClient sdkClient,
                              OpenstackAuthenticationContext authenticationContext,
                              SessionRefresher sessionRefresher,
                              ToggleClient toggleClient) {
        this.httpClient = httpClient;
        this.sdkClient = sdkClient;
        this.authenticationContext = authenticationContext;
        this.sessionRefresher = sessionRefresher;
        this.toggleClient = toggleClient;
    }

}
