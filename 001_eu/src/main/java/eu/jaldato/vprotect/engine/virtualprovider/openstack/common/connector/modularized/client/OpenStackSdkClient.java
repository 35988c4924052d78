package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OpenstackService;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.openstack4j.api.OSClient;
import org.openstack4j.api.compute.ComputeService;
import org.openstack4j.api.identity.v3.IdentityService;
import org.openstack4j.api.networking.NetworkingService;
import org.openstack4j.api.storage.BlockStorageService;
import org.openstack4j.model.compute.Flavor;
import org.openstack4j.model.compute.FlavorAccess;
import org.openstack4j.model.compute.Server;
import org.openstack4j.model.identity.v3.Token;
import org.openstack4j.model.network.Network;
import org.openstack4j.model.network.Port;
import org.openstack4j.model.network.options.PortListOptions;
import org.openstack4j.model.storage.block.Volume;

/** An authenticated OpenStack session (Keystone v3 token scoped to one project) and the SDK calls made through it. */
public interface OpenStackSdkClient {

    OSClient.OSClientV3 getClient();

    Token getToken();

    ComputeService compute();

    BlockStorageService blockStorage();

    NetworkingService networking();

    IdentityService identity();

    void useRegion(String region);

    /** Pins Nova to the base microversion the SDK's models are written for. */
    void setApiMicroversionHeader();

    void setNovaMicroversionHeader(String microversion);

    Map<String, String> getHeadersFromCurrentSession();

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
}
