package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OpenstackService;

import java.util.HashMap;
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
import org.openstack4j.openstack.internal.OSClientSession;

/** {@link OpenStackSdkClient} over an openstack4j v3 session. */
public class OpenStackRestSdkClient implements OpenStackSdkClient {

    private static final String NOVA_LEGACY_HEADER = "X-OpenStack-Nova-API-Version";
    private static final String API_VERSION_HEADER = "OpenStack-API-Version";
    private static final String NOVA_BASE_MICROVERSION = "2.1";

    private final OSClient.OSClientV3 client;

    private OpenStackRestSdkClient(OSClient.OSClientV3 client) {
        this.client = client;
    }

    public static OpenStackSdkClient of(OSClient.OSClientV3 client) {
        return new OpenStackRestSdkClient(client);
    }

    @Override
    public OSClient.OSClientV3 getClient() {
        return client;
    }

    @Override
    public Token getToken() {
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
    public NetworkingService networking() {
        return client.networking();
    }

    @Override
    public IdentityService identity() {
        return client.identity();
    }

    @Override
    public void useRegion(String region) {
        client.useRegion(region);
    }

    @Override
    public void setApiMicroversionHeader() {
        setNovaMicroversionHeader(NOVA_BASE_MICROVERSION);
    }

    @Override
    public void setNovaMicroversionHeader(String microversion) {
        Map<String, String> headers = new HashMap<>(getHeadersFromCurrentSession());
        headers.put(NOVA_LEGACY_HEADER, microversion);
        headers.put(API_VERSION_HEADER, "compute " + microversion);
        client.headers(headers);
    }

    @Override
    public Map<String, String> getHeadersFromCurrentSession() {
        Map<String, String> headers = ((OSClientSession<?, ?>) client).getHeaders();
        return headers == null ? Map.of() : headers;
    }

    @Override
    public void headers(Map<String, String> headers) {
        client.headers(headers);
    }

    @Override
    public String getEndpointForService(OpenstackService service) {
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
}
