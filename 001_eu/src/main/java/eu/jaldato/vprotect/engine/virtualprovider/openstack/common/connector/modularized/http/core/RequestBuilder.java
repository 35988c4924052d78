/*
 * Turns a method, service, path and token into an OkHttp request wrapped in HttpRequest; it only
 * builds and never sends. The catalog address is asked of the native client on each call and
 * shaped by the caller's normalizer.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core.url.PathNormalizer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.HttpRequest;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OSNativeClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OpenstackService;

import java.net.MalformedURLException;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds one request: the service's catalog address, cut back to its base by the normalizer, then the
 * version segment and the path segments (the last may carry a query string). The body is sent as
 * JSON, with the token and the given headers.
 */
public class RequestBuilder {
    private static final MediaType JSON = MediaType.get("application/json");
    /**
     * A plain Jackson mapper, a separate instance from the SDK mapper ResponseParser uses, so
     * request bodies follow only their own annotations.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public HttpRequest build(HttpMethod method, OpenstackService service, Object body, OSNativeClient client,
                             EndpointVersion version, List<String> segments, String tokenExternalId,
                             Map<String, String> headers, PathNormalizer normalizer)
            throws JsonProcessingException, MalformedURLException {
        String catalogAddress = client.getEndpoint(service);
        // A null or unusable catalog address leaves the normalizer empty, which becomes a
        // MalformedURLException naming the service.
        String base = normalizer.normalize(catalogAddress)
                .orElseThrow(() -> new MalformedURLException("No " + service + " endpoint in the catalog: " + catalogAddress));
        String address = base + "/" + version.getVersion() + "/" + String.join("/", segments);
        HttpUrl url = HttpUrl.parse(address);
        // HttpUrl.parse returns null for a bad address instead of throwing.
        if (url == null) {
            throw new MalformedURLException(address);
        }
        // GET and DELETE with no body send none. Other methods with no body get an empty JSON
        // body, since OkHttp rejects POST, PUT and PATCH without one.
        RequestBody requestBody = body == null
                ? (method == HttpMethod.GET || method == HttpMethod.DELETE ? null : RequestBody.create(new byte[0], JSON))
                : RequestBody.create(MAPPER.writeValueAsBytes(body), JSON);
        Request.Builder request = new Request.Builder().url(url).method(method.name(), requestBody)
                .header("Accept", "application/json");
        // A null or empty token sends no X-Auth-Token header.
        if (tokenExternalId != null && !tokenExternalId.isEmpty()) {
            request.header("X-Auth-Token", tokenExternalId);
        }
        if (headers != null) {
            // Caller headers are set last, so one with the same name replaces Accept or the token.
            headers.forEach(request::header);
        }
        return HttpRequest.builder().request(request.build()).build();
    }
}
