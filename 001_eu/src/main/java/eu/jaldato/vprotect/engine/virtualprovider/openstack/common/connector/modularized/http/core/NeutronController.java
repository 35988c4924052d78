/*
 * Calls the Neutron port APIs over plain HTTP. Every method builds its request through the shared
 * request helper, which fixes the network service, the v2.0 version segment and the current token,
 * and then executes it. Only the listing reads the response body. Any exception is rethrown as
 * OpenstackHttpClientException with the port or device id in the message.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core.url.VersionPathNormalizer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OSNativeClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OpenstackService;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.RequestExecutor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.PortDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.PortUpdateRequest;

import java.util.List;
import java.util.Map;

/** Neutron v2.0 port calls over raw HTTP with the session's token. */
class NeutronController {
    private final OSNativeClient nativeClient;
    private final RequestBuilder requestBuilder;
    private final RequestExecutor requestExecutor;
    private final ResponseParser responseParser;

    NeutronController(OSNativeClient nativeClient, RequestBuilder requestBuilder, RequestExecutor requestExecutor,
                      ResponseParser responseParser) {
        this.nativeClient = nativeClient;
        this.requestBuilder = requestBuilder;
        this.requestExecutor = requestExecutor;
        this.responseParser = responseParser;
    }

    /** GET /v2.0/ports?device_id=...: the ports bound to a server. */
    public List<PortDetailsResponse> listPortsByDeviceId(String deviceId) {
        try {
            // The query string is glued onto the last path segment, so device d1 gives
            // .../v2.0/ports?device_id=d1. A null deviceId makes Map.of throw, and the catch turns
            // that into OpenstackHttpClientException.
            var response = requestExecutor.execute(request(HttpMethod.GET, null,
                    OpenstackApiEndpoints.PORTS.getEndpoint() + UrlBuilder.toQueryString(Map.of("device_id", deviceId))));
            // Each element of the "ports" array becomes a PortDetailsResponse. A body without
            // "ports" throws.
            return responseParser.getList(response, "ports", PortDetailsResponse.class);
        } catch (Exception e) {
            throw new OpenstackHttpClientException("Failed to list ports of device " + deviceId, e);
        }
    }

    /** PUT /v2.0/ports/{id} with the fields set in the request. */
    public void updatePortDetails(String portId, PortUpdateRequest update) {
        try {
            // The response body is ignored. The update object is sent as the JSON body, written as
            // Jackson renders it.
            requestExecutor.execute(request(HttpMethod.PUT, update, OpenstackApiEndpoints.PORTS.getEndpoint(), portId));
        } catch (Exception e) {
            throw new OpenstackHttpClientException("Failed to update port " + portId, e);
        }
    }

    /** PUT /v2.0/ports/{id}/tags: replaces all tags of the port. */
    public void updatePortTags(String portId, List<String> tags) {
        try {
            // Sends {"tags": [...]} to ports/{id}/tags. An empty list leaves the port with no
            // tags, and a null list makes Map.of throw before anything is sent.
            requestExecutor.execute(request(HttpMethod.PUT, Map.of("tags", tags), OpenstackApiEndpoints.PORTS.getEndpoint(),
                    portId, OpenstackApiEndpoints.TAGS.getEndpoint()));
        } catch (Exception e) {
            throw new OpenstackHttpClientException("Failed to update tags of port " + portId, e);
        }
    }

    /**
     * The varargs become the path segments after v2.0, and no extra headers are passed.
     */
    private eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.HttpRequest request(HttpMethod method, Object body, String... path) throws Exception {
        // The V2_0 normalizer cuts the catalog address back to its base, so RequestBuilder's own
        // version segment is appended once.
        return requestBuilder.build(method, OpenstackService.NETWORK, body, nativeClient, EndpointVersion.V2_0,
                List.of(path), nativeClient.getTokenExternalId(), null, VersionPathNormalizer.of(EndpointVersion.V2_0.getVersion()));
    }
}
