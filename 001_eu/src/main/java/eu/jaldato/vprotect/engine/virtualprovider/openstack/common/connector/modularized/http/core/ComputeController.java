/*
 * Wraps the OpenStack Compute (Nova) REST API for one project and token, both supplied by the
 * native client: it lists and inspects servers, locks them, edits their description, metadata and
 * tags, manages flavors and keypairs, attaches and detaches volumes, and boots servers and polls
 * them until they reach a status. Every call turns path segments, headers and an optional body
 * into an HttpRequest through the request builder, runs it through the request executor, and
 * decodes the reply with the response parser. The first group of methods passes a
 * ProjectVersionPathNormalizer and wraps every failure in OpenstackHttpClientException. The nova*
 * helpers add the project id themselves, chain a second "v2" normalizer, and raise
 * ExternalAPIException for non-success replies so that novaGetEntity can turn 404 into null.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

import com.fasterxml.jackson.core.JsonProcessingException;

import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core.url.PathNormalizer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core.url.ProjectVersionPathNormalizer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core.url.VersionPathNormalizer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.HttpRequest;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.HttpResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OSNativeClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OpenstackService;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.RequestExecutor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VirtualMachineDetailsListResponseWrapper;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VirtualMachineDetailsResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VolumeAttachedResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.microversion.OpenStackMicroversionHeaders;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.exception.OpenStackConfigurationException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.flavor.FlavorResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.keypair.NovaKeyPairResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.type.StatusType;
import eu.jaldato.vprotect.featuretoggle.client.usecase.ToggleClient;

import featuretoggle.FeatureToggleDefinitions;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;

import org.openstack4j.model.common.ActionResponse;
import org.openstack4j.model.compute.FlavorAccess;
import org.openstack4j.model.compute.Keypair;
import org.openstack4j.model.compute.ServerCreate;
import org.openstack4j.model.compute.ext.AvailabilityZone;
import org.openstack4j.model.compute.ext.Hypervisor;
import org.openstack4j.model.compute.ext.Service;
import org.openstack4j.openstack.compute.domain.NovaFlavorAccess;
import org.openstack4j.openstack.compute.domain.ext.ExtAvailabilityZone;
import org.openstack4j.openstack.compute.domain.ext.ExtHypervisor;
import org.openstack4j.openstack.compute.domain.ext.ExtService;

class ComputeController {

    /**
     * Action key for the server action endpoint; lockServer sends it as the only key of the action
     * body.
     */
    private static final String ACTION_LOCK = "lock";
    private static final String PATH_TAGS = "tags";
    private static final String PATH_METADATA = "metadata";
    private static final String FIELD_LOCKED_REASON = "locked_reason";
    private static final String FIELD_METADATA = "metadata";
    private static final String FIELD_TAGS = "tags";
    // Microversion-specific compute headers
    private static final String MICROVERSION_LOCK = "2.9";
    /**
     * Microversion pinned for a lock that carries a locked_reason; getVirtualMachineDetails pins
     * the same version.
     */
    private static final String MICROVERSION_LOCK_WITH_REASON = "2.73";
    /**
     * Microversion pinned by updateDescription when it sends the server description field.
     */
    private static final String MICROVERSION_DESCRIPTION = "2.19";
    /**
     * Microversion pinned by both tag methods, for reading and for replacing a server's tag list.
     */
    private static final String MICROVERSION_TAGS = "2.26";

    /**
     * Supplies the project external id and the token external id, and is handed on to the request
     * builder. Both ids are read again on every call and never cached here.
     */
    private final OSNativeClient nativeClient;
    private final RequestBuilder requestBuilder;
    private final RequestExecutor requestExecutor;
    private final ResponseParser responseParser;
    private final OpenStackMicroversionHeaders microversionHeaders;
    /**
     * Read only by virtualMachineDetailsList, to choose between negotiated microversion headers
     * and a fixed compute 2.60 header.
     */
    private final ToggleClient toggleClient;

    public ComputeController(OSNativeClient nativeClient, RequestBuilder requestBuilder,
                             RequestExecutor requestExecutor, ResponseParser responseParser,
                             OpenStackMicroversionHeaders microversionHeaders, ToggleClient toggleClient) {
        this.nativeClient = nativeClient;
        this.requestBuilder = requestBuilder;
        this.requestExecutor = requestExecutor;
        this.responseParser = responseParser;
        this.microversionHeaders = microversionHeaders;
        this.toggleClient = toggleClient;
    }

    /**
     * Returns the detailed server list with the query map added to the "detail" segment as a query
     * string. A failure at any step, including reading the feature toggle, becomes
     * OpenstackHttpClientException with the original as its cause.
     */
    public List<VirtualMachineDetailsResponse> virtualMachineDetailsList(Map<String, String> queryMap) {
        try {
            String projectId = nativeClient.getProjectExternalId();
            // The project id is the first segment here, while several other methods in the first
            // group leave it out and rely on the normalizer alone.
            List<String> segmentPath = List.of(
                    projectId,
                    OpenstackApiEndpoints.SERVERS.getEndpoint(),
                    OpenstackApiEndpoints.DETAIL.getEndpoint() + UrlBuilder.toQueryString(queryMap)
            );

            // With the toggle on, the headers come from microversion negotiation for the compute
            // service; with it off, they are pinned to compute 2.60.
            Map<String, String> headers = toggleClient
                    .get(FeatureToggleDefinitions.OPENSTACK_INV_SYNC_VM_LISTING_HTTP_ONLY)
                    .isEnabled()
                    ? microversionHeaders.buildFor(OpenstackService.COMPUTE)
                    : Map.of("Openstack-Api-Version", "compute 2.60");
            PathNormalizer normalizer = ProjectVersionPathNormalizer.of(projectId, EndpointVersion.V2_1.getVersion());

            var request = buildHttpRequest(segmentPath, null, headers, normalizer);
            var response = execute(request);

            // The reply is read as a wrapper object, and only its servers list is returned.
            return responseParser.get(response, VirtualMachineDetailsListResponseWrapper.class, false).getServers();
        } catch (Exception e) {
            throw new OpenstackHttpClientException("Failed to get virtual machine details list", e);
        }
    }

    /**
     * Fetches one server with the microversion pinned at 2.73, so the reply is decoded against the
     * lock-with-reason API level.
     */
    public VirtualMachineDetailsResponse getVirtualMachineDetails(String uuid) {
        try {
            List<String> segmentPath = List.of(
                    OpenstackApiEndpoints.SERVERS.getEndpoint(),
                    uuid
            );

            // buildForced takes an explicit version string, unlike buildFor, which works the
            // version out for the service.
            Map<String, String> headers = microversionHeaders.buildForced(OpenstackService.COMPUTE, MICROVERSION_LOCK_WITH_REASON);
            PathNormalizer normalizer = ProjectVersionPathNormalizer.of(nativeClient.getProjectExternalId(), EndpointVersion.V2_1.getVersion());

            var request = buildHttpRequest(segmentPath, null, headers, normalizer);
            var response = execute(request);

            return responseParser.get(response, VirtualMachineDetailsResponse.class, true);
        } catch (Exception e) {
            throw new OpenstackHttpClientException("Failed to get virtual machine details", e);
        }
    }

    /**
     * Reads a server at a fixed compute 2.79 header and returns only its attached volumes, not the
     * rest of the server details.
     */
    public List<VolumeAttachedResponse> volumeMetadata(String uuid) {
        try {
            String projectId = nativeClient.getProjectExternalId();
            List<String> segmentPath = List.of(
                    projectId,
                    OpenstackApiEndpoints.SERVERS.getEndpoint(),
                    uuid
            );
            // This header is a literal and does not go through the microversion helper, so it does
            // not change with negotiation.
            Map<String, String> headers = Map.of("Openstack-Api-Version", "compute 2.79");
            PathNormalizer normalizer = ProjectVersionPathNormalizer.of(projectId, EndpointVersion.V2_1.getVersion());

            var request = buildHttpRequest(segmentPath, null, headers, normalizer);
            var response = execute(request);

            return responseParser.get(response, VirtualMachineDetailsResponse.class, true).getAttachedVolume();
        } catch (Exception e) {
            throw new OpenstackHttpClientException("Failed to get virtual machine details for UUID: " + uuid, e);
        }
    }

    // =================================================================
    // Nova Locking
    // =================================================================

    public void lockServer(String uuid) {
        // The body is {"lock": null}. The null value comes from the one-argument action helper,
        // which uses a HashMap because Map.of rejects null values.
        serverAction(uuid, action(ACTION_LOCK), MICROVERSION_LOCK);
    }

    public void lockServer(String uuid, String reason) {
        // The body is {"lock": {"locked_reason": reason}}. Map.of throws NullPointerException for
        // a null reason, and that happens here, before serverAction's try block, so it is not
        // wrapped.
        serverAction(uuid, action(ACTION_LOCK, Map.of(FIELD_LOCKED_REASON, reason)), MICROVERSION_LOCK_WITH_REASON);
    }

    /*
     * Set or update the description/reason in Nova for a specific server
     * <param uuid> The unique identifier of the server to be updated
     * <param description> The description text to be set for the server
     */
    public void updateDescription(String uuid, String description) {
        // The description is sent as a PUT to servers/{uuid} inside a server object. Anything
        // thrown while building or running the request is wrapped, and the reply body is ignored.
        try {
            List<String> segmentPath = List.of(
                    OpenstackApiEndpoints.SERVERS.getEndpoint(),
                    uuid
            );

            UpdateServerRequest updateServerRequest = UpdateServerRequest.builder()
                    .server(UpdateServerRequest.Server.builder()
                            .description(description)
                            .build())
                    .build();

            Map<String, String> headers = microversionHeaders.buildForced(OpenstackService.COMPUTE, MICROVERSION_DESCRIPTION);
            PathNormalizer normalizer = ProjectVersionPathNormalizer.of(nativeClient.getProjectExternalId(), EndpointVersion.V2_1.getVersion());

            var request = buildPutHttpRequest(segmentPath, updateServerRequest, headers, normalizer);
            execute(request);
        } catch (Exception e) {
            throw new OpenstackHttpClientException("Failed to update server description", e);
        }
    }

    // =================================================================
    // Nova Metadata
    // =================================================================

    public void updateMetadata(String uuid, Map<String, String> metadata) {
        // The metadata map is sent as a PUT to servers/{uuid}/metadata under a "metadata" key,
        // with the default negotiated headers. A null map makes Map.of throw inside the try, so
        // the caller sees OpenstackHttpClientException.
        try {
            List<String> segmentPath = List.of(
                    OpenstackApiEndpoints.SERVERS.getEndpoint(),
                    uuid,
                    PATH_METADATA
            );

            // Map.of makes an immutable wrapper that holds the caller's map as its single value.
            Map<String, Map<String, String>> metadataRequest = Map.of(FIELD_METADATA, metadata);

            Map<String, String> headers = microversionHeaders.buildFor(OpenstackService.COMPUTE);
            PathNormalizer normalizer = ProjectVersionPathNormalizer.of(nativeClient.getProjectExternalId(), EndpointVersion.V2_1.getVersion());

            var request = buildPutHttpRequest(segmentPath, metadataRequest, headers, normalizer);
            execute(request);
        } catch (Exception e) {
            throw new OpenstackHttpClientException("Failed to update metadata", e);
        }
    }

    // =================================================================
    // Nova Tags
    // =================================================================

    public void updateTags(String uuid, List<String> tags) {
        // The tag list is sent as a PUT to servers/{uuid}/tags under a "tags" key, pinned to
        // microversion 2.26. A null list fails in Map.of and is wrapped like any other error.
        try {
            List<String> segmentPath = List.of(
                    OpenstackApiEndpoints.SERVERS.getEndpoint(),
                    uuid,
                    PATH_TAGS
            );

            Map<String, List<String>> tagBody = Map.of(FIELD_TAGS, tags);

            Map<String, String> headers = microversionHeaders.buildForced(OpenstackService.COMPUTE, MICROVERSION_TAGS);
            PathNormalizer normalizer = ProjectVersionPathNormalizer.of(nativeClient.getProjectExternalId(), EndpointVersion.V2_1.getVersion());

            var request = buildPutHttpRequest(segmentPath, tagBody, headers, normalizer);
            execute(request);
        } catch (Exception e) {
            throw new OpenstackHttpClientException("Failed to update tags", e);
        }
    }

    /**
     * Reads servers/{uuid}/tags at microversion 2.26 and returns the tags field of the parsed
     * ServerTagsResponse.
     */
    public List<String> getServerTags(String uuid) {
        try {
            List<String> segmentPath = List.of(
                    OpenstackApiEndpoints.SERVERS.getEndpoint(),
                    uuid,
                    PATH_TAGS
            );

            Map<String, String> headers = microversionHeaders.buildForced(OpenstackService.COMPUTE, MICROVERSION_TAGS);
            PathNormalizer normalizer = ProjectVersionPathNormalizer.of(nativeClient.getProjectExternalId(), EndpointVersion.V2_1.getVersion());

            var request = buildHttpRequest(segmentPath, null, headers, normalizer);
            var response = execute(request);

            return responseParser.get(response, ServerTagsResponse.class, false).getTags();
        } catch (Exception e) {
            throw new OpenstackHttpClientException("Failed to get server tags for: " + uuid, e);
        }
    }

    /**
     * Fetches one keypair by name through the header-less GET overload. Here the wrapped exception
     * carries only a message.
     */
    public NovaKeyPairResponse keyPairDetails(String keyPairName) {
        try {
            List<String> segmentPath = List.of(
                    OpenstackApiEndpoints.OS_KEYPAIRS.getEndpoint(),
                    keyPairName
            );
            PathNormalizer normalizer = ProjectVersionPathNormalizer.of(nativeClient.getProjectExternalId(), EndpointVersion.V2_1.getVersion());
            var request = buildHttpRequest(segmentPath, normalizer);
            var response = execute(request);
            return responseParser.get(response, NovaKeyPairResponse.class, true);
        } catch (Exception e) {
            throw new OpenstackHttpClientException("Failed to get key pairs details for: " + keyPairName);
        }
    }

    // =================================================================
    // HELPER METHODS
    // =================================================================

    private HttpRequest buildHttpRequest(List<String> segmentPath, PathNormalizer normalizer)
            throws JsonProcessingException, MalformedURLException {
        // The headers argument is null in this overload, so only what the request builder adds by
        // itself goes on the request.
        return requestBuilder.build(
                HttpMethod.GET,
                OpenstackService.COMPUTE,
                null,
                nativeClient,
                EndpointVersion.V2_1,
                segmentPath,
                nativeClient.getTokenExternalId(),
                null,
                normalizer
        );
    }

    private <T> HttpRequest buildHttpRequest(List<String> segmentPath, T body, Map<String, String> headers, PathNormalizer normalizer)
            throws MalformedURLException, JsonProcessingException {
        // The method is always GET, even when a body is passed in. Every caller shown passes null
        // as the body.
        return requestBuilder.build(
                HttpMethod.GET,
                OpenstackService.COMPUTE,
                body,
                nativeClient,
                EndpointVersion.V2_1,
                segmentPath,
                nativeClient.getTokenExternalId(),
                headers,
                normalizer
        );
    }

    private <T> HttpRequest buildPutHttpRequest(List<String> segmentPath, T body, Map<String, String> headers, PathNormalizer normalizer)
            throws MalformedURLException, JsonProcessingException {
        // The same arguments as the GET overload, but the method is PUT. All three PUT methods in
        // the first group come through here.
        return requestBuilder.build(
                HttpMethod.PUT,
                OpenstackService.COMPUTE,
                body,
                nativeClient,
                EndpointVersion.V2_1,
                segmentPath,
                nativeClient.getTokenExternalId(),
                headers,
                normalizer
        );
    }

    /**
     * A one-line pass-through to the executor. It declares Exception, which is why callers wrap it
     * in try/catch.
     */
    private <T> HttpResponse execute(HttpRequest request) throws Exception {
        return requestExecutor.execute(request);
    }

    /**
     * Shared POST to servers/{uuid}/action for the lock methods. A non-null microversion pins the
     * header; null falls back to negotiation. Errors become OpenstackHttpClientException with a
     * generic message.
     */
    private void serverAction(String uuid, Object actionRequest, String microversion) {
        try {
            List<String> segmentPath = List.of(
                    OpenstackApiEndpoints.SERVERS.getEndpoint(),
                    uuid,
                    OpenstackApiEndpoints.ACTION.getEndpoint()
            );

            Map<String, String> headers = microversion != null
                    ? microversionHeaders.buildForced(OpenstackService.COMPUTE, microversion)
                    : microversionHeaders.buildFor(OpenstackService.COMPUTE);

            PathNormalizer normalizer = ProjectVersionPathNormalizer.of(nativeClient.getProjectExternalId(), EndpointVersion.V2_1.getVersion());

            HttpRequest request = requestBuilder.build(
                    HttpMethod.POST, OpenstackService.COMPUTE, actionRequest,
                    nativeClient, EndpointVersion.V2_1, segmentPath,
                    nativeClient.getTokenExternalId(), headers, normalizer
            );
            execute(request);
        } catch (Exception e) {
            throw new OpenstackHttpClientException("Failed to execute server action", e);
        }
    }

    /**
     * Builds a one-entry action body whose value is null, e.g. {"os-stop": null}. It must be a
     * HashMap, because Map.of would throw on the null value.
     */
    private Map<String, Object> action(String key) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, null);
        return map;
    }

    /**
     * Builds a one-entry action body around a nested argument map, e.g. {"lock": {"locked_reason":
     * "maintenance"}}.
     */
    private Map<String, Object> action(String key, Map<String, Object> val) {
        HashMap<String, Object> map = new HashMap<>();
        map.put(key, val);
        return map;
    }

    /**
     * GET /flavors/detail from Nova endpoint.
     */
    public List<org.openstack4j.model.compute.Flavor> flavorList(Map<String, String> filters) {
        // The path "flavors/detail" is split on "/" into two segments inside novaList, and the
        // filters become URL query parameters.
        return novaList("flavors/detail", "flavors",
                org.openstack4j.openstack.compute.domain.NovaFlavor.class, filters);
    }

    /**
     * GET /flavors/{flavorId}/os-flavor-access from Nova endpoint.
     */
    public List<FlavorAccess> projectAccessForFlavor(String externalId) {
        // The external id is joined into the path string before novaList splits it on "/". An id
        // such as "a/b" would therefore become two separate path segments.
        return novaList("flavors/" + externalId + "/os-flavor-access", "flavor_access",
                NovaFlavorAccess.class, Map.of());
    }

    /**
     * GET /os-keypairs from Nova endpoint.
     * Each list entry wraps the keypair under its own {@code keypair} root, so this reads the list
     * envelope directly.
     */
    public List<Keypair> keyPairList() {
        // novaRequest throws before any parsing if the reply is not successful, so the try block
        // below only sees bodies from successful replies.
        var response = novaRequest(HttpMethod.GET, List.of("os-keypairs"), null, Map.of());
        try {
            // A new ObjectMapper is made on each call; it is used only to walk the tree and map
            // each entry.
            var mapper = new com.fasterxml.jackson.databind.ObjectMapper();
            var result = new ArrayList<Keypair>();
            // Walks {"keypairs":[{"keypair":{...}}, ...]}. required throws when either key is
            // missing, and the catch below turns that into OpenstackHttpClientException.
            for (var item : mapper.readTree(response.getResponseBodyString()).required("keypairs")) {
                result.add(mapper.treeToValue(item.required("keypair"),
                        org.openstack4j.openstack.compute.domain.NovaKeypair.class));
            }
            return result;
        } catch (Exception e) {
            throw new OpenstackHttpClientException("Failed to parse Nova keypairs response", e);
        }
    }

    /**
     * POST /os-keypairs on Nova endpoint. Sends the keypair attributes under the {@code keypair} root;
     * the public key is only sent when given.
     */
    public Keypair keyPairCreate(String name, String publicKey) {
        // A HashMap is used so that public_key can be left out entirely. Without it, Nova is left
        // to generate the key pair.
        var keypair = new HashMap<String, Object>();
        keypair.put("name", name);
        if (publicKey != null) {
            keypair.put("public_key", publicKey);
        }
        // The reply is read from its "keypair" root into the openstack4j NovaKeypair type.
        return novaEntity(novaRequest(HttpMethod.POST, List.of("os-keypairs"),
                Map.of("keypair", keypair), Map.of()),
                "keypair", org.openstack4j.openstack.compute.domain.NovaKeypair.class);
    }

    /**
     * GET /flavors/{flavorId} on Nova endpoint. Returns null for {@code 404}.
     */
    public org.openstack4j.model.compute.Flavor flavorGet(String externalId) {
        // Reads flavors/{id} with negotiated headers. novaGetEntity turns a 404 into null and
        // rethrows other API errors.
        return novaGetEntity(List.of("flavors", externalId), "flavor",
                org.openstack4j.openstack.compute.domain.NovaFlavor.class,
                microversionHeaders.buildFor(OpenstackService.COMPUTE));
    }

    /**
     * POST /flavors on Nova endpoint. A null ID is sent as "auto".
     */
    public org.openstack4j.model.compute.Flavor flavorCreate(org.openstack4j.model.compute.Flavor flavor) {
        // Each flavor attribute is copied under its Nova JSON name. Null getters are stored as
        // null values, which the HashMap allows and Map.of would not.
        var body = new HashMap<String, Object>();
        // A null id is sent as "auto", for example a flavor built without an id is posted with
        // "id":"auto".
        body.put("id", flavor.getId() == null ? "auto" : flavor.getId());
        body.put("name", flavor.getName());
        body.put("ram", flavor.getRam());
        body.put("vcpus", flavor.getVcpus());
        body.put("disk", flavor.getDisk());
        body.put("OS-FLV-EXT-DATA:ephemeral", flavor.getEphemeral());
        body.put("swap", flavor.getSwap());
        body.put("rxtx_factor", flavor.getRxtxFactor());
        // The is_public flag is included only when it is set, so a null leaves it out of the
        // request body.
        if (flavor.isPublic() != null) {
            body.put("os-flavor-access:is_public", flavor.isPublic());
        }
        return novaEntity(novaRequest(HttpMethod.POST, List.of("flavors"), Map.of("flavor", body), Map.of()),
                "flavor", org.openstack4j.openstack.compute.domain.NovaFlavor.class);
    }

    /**
     * POST /flavors/{flavorId}/action with {@code addTenantAccess} on the Nova endpoint.
     */
    public void flavorAddProjectAccess(String flavorId, String tenantId) {
        // Posts {"addTenantAccess": {"tenant": tenantId}}. The reply is not read, and a
        // non-success reply raises ExternalAPIException from novaRequest.
        novaRequest(HttpMethod.POST, List.of("flavors", flavorId, "action"),
                Map.of("addTenantAccess", Map.of("tenant", tenantId)), Map.of());
    }

    /**
     * DELETE /flavors/{flavorId} on Nova endpoint, returning whether Nova acknowledged deletion.
     */
    public boolean flavorDelete(String externalId) {
        // novaRequest throws ExternalAPIException on any unsuccessful reply, so a rejected delete
        // reaches the caller as that exception.
        return novaRequest(HttpMethod.DELETE, List.of("flavors", externalId), null, Map.of()).isSuccessful();
    }

    /**
     * GET /os-availability-zone/detail from Nova endpoint.
     */
    public List<AvailabilityZone> globalClusterList() {
        // Both zone methods read the same "availabilityZoneInfo" root. The detail path only adds a
        // second segment.
        return novaList("os-availability-zone/detail", "availabilityZoneInfo",
                ExtAvailabilityZone.class, Map.of());
    }

    /**
     * GET /os-availability-zone from Nova endpoint.
     */
    public List<AvailabilityZone> localClusterList() {
        return novaList("os-availability-zone", "availabilityZoneInfo", ExtAvailabilityZone.class, Map.of());
    }

    /**
     * GET /os-services from Nova endpoint.
     */
    public List<Service> serviceList() {
        // Each entry under the "services" root is read as openstack4j ExtService.
        return novaList("os-services", "services", ExtService.class, Map.of());
    }

    /**
     * GET /os-hypervisors/detail from Nova endpoint.
     */
    public List<Hypervisor> hypervisorList() {
        // Each entry under the "hypervisors" root is read as openstack4j ExtHypervisor.
        return novaList("os-hypervisors/detail", "hypervisors", ExtHypervisor.class, Map.of());
    }

    /**
     * Reads a server with negotiated headers and returns null on 404. The flavor is fetched only
     * when the embedded flavor has an id but no name, and a fresh cache is used for each call.
     */
    public VirtualMachineDetailsResponse serverDetails(String externalId) {
        return populateFlavor(novaGetEntity(List.of("servers", externalId), "server",
                VirtualMachineDetailsResponse.class, microversionHeaders.buildFor(OpenstackService.COMPUTE)),
                new HashMap<>(), false);
    }

    /**
     * Pins microversion 2.1. Otherwise this is like serverDetails, except it rejects a server with
     * no flavor id and always fetches the full flavor.
     */
    public VirtualMachineDetailsResponse serverDetailsWithFlavorId(String externalId) {
        var server = novaGetEntity(List.of("servers", externalId), "server",
                VirtualMachineDetailsResponse.class, microversionHeaders.buildForced(OpenstackService.COMPUTE, "2.1"));
        // A null server, meaning 404, skips this check and comes back as null from populateFlavor.
        if (server != null && (server.getFlavor() == null || server.getFlavor().getExternalId() == null)) {
            throw new OpenStackConfigurationException("Flavor Id is null for the booted server: " + externalId);
        }
        return populateFlavor(server, new HashMap<>(), true);
    }

    public List<VirtualMachineDetailsResponse> listVms() {
        return serverListAll();
    }

    /**
     * Lists servers/detail with the filters as query parameters. The flavor cache is shared across
     * the stream, so three servers on two unnamed flavors trigger two flavor GETs, not three.
     */
    public List<VirtualMachineDetailsResponse> listVms(Map<String, String> filters) {
        var servers = novaList("servers/detail", "servers", VirtualMachineDetailsResponse.class, filters);
        var flavors = new HashMap<String, FlavorResponse>();
        return servers.stream().map(server -> populateFlavor(server, flavors, false)).toList();
    }

    public List<VirtualMachineDetailsResponse> serverListAll() {
        // all_tenants=1 asks Nova for servers of every project that the token can see.
        return listVms(Map.of("all_tenants", "1"));
    }

    /**
     * DELETE servers/{serverId}/os-volume_attachments/{volumeId}; the reply code is turned into an
     * ActionResponse.
     */
    public ActionResponse volumeDetach(String serverId, String volumeId) {
        return novaActionResponse(novaRequest(HttpMethod.DELETE,
                List.of("servers", serverId, "os-volume_attachments", volumeId), null, Map.of()));
    }

    /**
     * Posts {"volumeAttachment": {"volumeId": ..., "device": ...}}. device is left out when null,
     * and the reply's volumeAttachment root is read into NovaVolumeAttachment.
     */
    public org.openstack4j.model.compute.VolumeAttachment volumeAttach(String serverId, String volumeId, String device) {
        var attachment = new HashMap<String, Object>();
        attachment.put("volumeId", volumeId);
        if (device != null) {
            attachment.put("device", device);
        }
        return novaEntity(novaRequest(HttpMethod.POST,
                List.of("servers", serverId, "os-volume_attachments"),
                Map.of("volumeAttachment", attachment), Map.of()),
                "volumeAttachment", org.openstack4j.openstack.compute.domain.NovaVolumeAttachment.class);
    }

    public ActionResponse removeInstance(String serverId) {
        // Deletes the server and reports the reply code as a success or failure ActionResponse.
        return novaActionResponse(novaRequest(HttpMethod.DELETE, List.of("servers", serverId), null, Map.of()));
    }

    public ActionResponse stopServer(String serverId) {
        // Posts {"os-stop": null} to the server's action endpoint; startServer does the same with
        // os-start.
        return novaActionResponse(novaRequest(HttpMethod.POST, List.of("servers", serverId, "action"),
                action("os-stop"), Map.of()));
    }

    public ActionResponse startServer(String serverId) {
        return novaActionResponse(novaRequest(HttpMethod.POST, List.of("servers", serverId, "action"),
                action("os-start"), Map.of()));
    }

    /**
     * Boots a server and blocks until it is ACTIVE, reaches ERROR, vanishes, or maxWaitTime
     * milliseconds run out.
     */
    public VirtualMachineDetailsResponse bootAndWaitActive(ServerCreate serverConfig, int maxWaitTime) {
        // NON_NULL inclusion leaves unset ServerCreate fields out of the tree placed under
        // "server".
        var mapper = new com.fasterxml.jackson.databind.ObjectMapper()
                .setSerializationInclusion(com.fasterxml.jackson.annotation.JsonInclude.Include.NON_NULL);
        var payload = new HashMap<String, Object>();
        payload.put("server", mapper.valueToTree(serverConfig));
        // Scheduler hints go at the top level beside "server", not inside it, and only when the
        // hints map is non-empty.
        if (serverConfig.getSchedulerHints() != null && !serverConfig.getSchedulerHints().isEmpty()) {
            payload.put("os:scheduler_hints", serverConfig.getSchedulerHints());
        }

        var serverExternalDto = novaEntity(novaRequest(HttpMethod.POST, List.of("servers"), payload, Map.of()),
                "server", VirtualMachineDetailsResponse.class);
        // Polling starts from the id in the create reply, so the boot wait time does not include
        // the POST itself.
        return waitForServerStatus(serverExternalDto.getExternalId(), StatusType.ACTIVE, maxWaitTime);
    }

    /**
     * Polls serverDetails about once a second until the server reaches the wanted status, reaches
     * ERROR, or returns 404. On timeout it returns the last snapshot read, or null if the loop
     * never ran, as when maxWaitTime is 0 or less.
     */
    public VirtualMachineDetailsResponse waitForServerStatus(String serverId, StatusType status, int maxWaitTime) {
        // maxWaitTime is in milliseconds. nanoTime gives a monotonic deadline that wall-clock
        // changes cannot move.
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(maxWaitTime);
        VirtualMachineDetailsResponse vm = null;

        while (System.nanoTime() < deadline) {
            vm = serverDetails(serverId);
            // A null vm means 404, and ERROR ends the wait early, so the caller has to check the
            // status of what comes back.
            if (vm == null ||
                    StatusType.from(vm.getStatus()) == status || StatusType.from(vm.getStatus()) == StatusType.ERROR) {
                return vm;
            }
            // With maxWaitTime 2500 the polls fall near 0 s, 1 s and 2 s. The last sleep is
            // trimmed to the remaining half second, and the loop then ends and returns the last
            // read.
            long timeToSleep = deadline - System.nanoTime();
            if (timeToSleep <= 0) {
                break;
            }
            try {
                TimeUnit.NANOSECONDS.sleep(Math.min(TimeUnit.SECONDS.toNanos(1), timeToSleep));
            } catch (InterruptedException e) {
                // The interrupt flag is restored before throwing, so code higher up the stack can
                // still see the interruption.
                Thread.currentThread().interrupt();
                throw new OpenstackHttpClientException("Interrupted while waiting for Nova server " + serverId, e);
            }
        }
        return vm;
    }

    /**
     * Returns a copy of the server with its flavor resolved. Lookups go through the cache keyed by
     * flavor id, so each distinct id is fetched at most once per cache.
     */
    private VirtualMachineDetailsResponse populateFlavor(VirtualMachineDetailsResponse server,
                                                         Map<String, FlavorResponse> cache,
                                                         boolean forceFetch) {
        if (server == null) {
            return null;
        }
        FlavorResponse flavor = server.getFlavor();
        // Skip the fetch when there is no id to look up, or when the name is already present and a
        // fetch is not forced. The server is still rebuilt, so the caller always gets a new
        // object.
        if (flavor == null || flavor.getExternalId() == null || (!forceFetch && flavor.getName() != null)) {
            return server.toBuilder().flavor(flavor).build();
        }
        // novaGetEntity returns null on 404. computeIfAbsent stores no entry for a null result, so
        // the server's flavor becomes null and a later server with the same id tries the lookup
        // again.
        var fullFlavor = cache.computeIfAbsent(flavor.getExternalId(),
                flavorId -> (FlavorResponse) novaGetEntity(List.of("flavors", flavorId), "flavor",
                        FlavorResponse.class, microversionHeaders.buildFor(OpenstackService.COMPUTE)));
        return server.toBuilder().flavor(fullFlavor).build();
    }

    private org.openstack4j.model.common.ActionResponse novaActionResponse(HttpResponse response) {
        // Successful replies become actionSuccess with the HTTP code; other replies become
        // actionFailed with the body text and the code.
        return response.isSuccessful()
                ? org.openstack4j.model.common.ActionResponse.actionSuccess(response.getCode())
                : org.openstack4j.model.common.ActionResponse.actionFailed(response.getResponseBodyString(),
                response.getCode());
    }

    /**
     * Executes a raw request against the Nova endpoint with the compute microversion headers. Successful
     * responses are returned, unsuccessful responses become {@link ExternalAPIException} carrying the
     * HTTP code.
     */
    private HttpResponse novaRequest(HttpMethod method, List<String> path, Object body,
                                     Map<String, String> query) {
        // This overload uses negotiated compute headers. novaGetEntity calls the five-argument
        // form directly to pass pinned headers.
        return novaRequest(method, path, body, query, microversionHeaders.buildFor(OpenstackService.COMPUTE));
    }

    private HttpResponse novaRequest(HttpMethod method, List<String> path, Object body,
                                     Map<String, String> query, Map<String, String> headers) {
        try {
            // The project id is read once and used both as the first path segment and inside the
            // normalizer, so the two always agree.
            String projectId = nativeClient.getProjectExternalId();
            var segments = new ArrayList<String>();
            segments.add(projectId);
            segments.addAll(path);
            // The normalizer runs the project-and-version normalizer first, then flatMaps the
            // result through a "v2" version normalizer, so both rules apply to the endpoint path.
            var request = requestBuilder.build(method, OpenstackService.COMPUTE, body, nativeClient,
                    EndpointVersion.V2_1, segments, nativeClient.getTokenExternalId(), headers,
                    it -> ProjectVersionPathNormalizer.of(projectId, EndpointVersion.V2_1.getVersion()).normalize(it)
                            .flatMap(VersionPathNormalizer.of("v2")::normalize));
            // Query parameters are added to the URL the builder produced, through okhttp's HttpUrl
            // builder, which encodes each key and value. An empty map leaves the request
            // unchanged.
            if (query != null && !query.isEmpty()) {
                var url = request.getRequest().url().newBuilder();
                query.forEach(url::addQueryParameter);
                request = request.toBuilder()
                        .request(request.getRequest().newBuilder().url(url.build()).build())
                        .build();
            }
            var response = requestExecutor.execute(request);
            // Non-success replies become ExternalAPIException with the HTTP code, so callers can
            // branch on the status, as novaGetEntity does for 404.
            if (!response.isSuccessful()) {
                throw new ExternalAPIException("Nova request failed: " + response.getResponseBodyString(),
                        response.getCode());
            }
            return response;
        } catch (ExternalAPIException e) {
            throw e;
        } catch (Exception e) {
            throw new OpenstackHttpClientException("Failed to execute Nova " + method + " request for "
                    + path, e);
        }
    }

    /**
     * GETs a single object and returns null when Nova answers 404; any other API error goes on to
     * the caller.
     */
    private <T> T novaGetEntity(List<String> path, String rootElement, Class<T> type,
                                Map<String, String> headers) {
        try {
            var response = novaRequest(HttpMethod.GET, path, null, Map.of(), headers);
            return novaEntity(response, rootElement, type);
        } catch (ExternalAPIException e) {
            // Comparing through Integer.equals also copes with a null code, which counts as not
            // 404 and is rethrown.
            if (Integer.valueOf(404).equals(e.getCode())) {
                return null;
            }
            throw e;
        }
    }

    /**
     * Reads a single-object Nova response envelope.
     */
    private <T> T novaEntity(HttpResponse response, String rootElement, Class<T> type) {
        try {
            // The parser reads the object under rootElement, such as "flavor" in {"flavor":
            // {...}}, into the given type, and any parse error is wrapped with that root's name.
            return responseParser.get(response, rootElement, type);
        } catch (Exception e) {
            throw new OpenstackHttpClientException("Failed to parse Nova " + rootElement + " response", e);
        }
    }

    /**
     * Reads the list from a Nova list endpoint.
     */
    private <T> List<T> novaList(String path, String rootElement, Class<? extends T> elementType,
                                 Map<String, String> filters) {
        // The path string is split on "/" into separate segments, so "os-hypervisors/detail"
        // becomes two segments. Request errors come from novaRequest, and only parsing errors are
        // wrapped here.
        var response = novaRequest(HttpMethod.GET, List.of(path.split("/")), null, filters);
        try {
            return responseParser.getList(response, rootElement, elementType);
        } catch (Exception e) {
            throw new OpenstackHttpClientException("Failed to parse Nova " + rootElement + " response", e);
        }
    }
}
