/*
 * Sends Cinder block storage requests over HTTP for the client's current project and turns the
 * replies into openstack4j or local model objects. Every request path starts with the project id
 * from nativeClient and is resolved through a V3 ProjectVersionPathNormalizer, built by
 * requestBuilder, run by requestExecutor and decoded by responseParser. The methods near the top
 * take a token argument and use the post, get and execute helpers, where execute turns a
 * successful reply with no body into null. The later methods go through request(), which reads the
 * token from nativeClient, adds microversion headers and query parameters, and then decode with
 * parseEntity, list or actionResponse. Failures are rethrown as OpenstackHttpClientException.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core;

import com.fasterxml.jackson.core.JsonProcessingException;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core.url.PathNormalizer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.core.url.ProjectVersionPathNormalizer;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.HttpRequest;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.HttpResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OSNativeClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OpenstackService;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.RequestExecutor;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VolumeMetadataAction;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.model.VolumeMetadataActionResponse;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.microversion.OpenStackMicroversionHeaders;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.group.GroupWrapper;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.groupsnapshot.GroupSnapshotsWrapper;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.grouptypes.GroupTypeWrapper;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.message.OpenstackMessages;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.model.volume.DomainVolumeTransfer;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import lombok.val;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.openstack4j.model.common.ActionResponse;
import org.openstack4j.model.storage.block.Volume;
import org.openstack4j.model.storage.block.VolumeSnapshot;
import org.openstack4j.model.storage.block.VolumeType;
import org.openstack4j.model.storage.block.ext.Service;
import org.openstack4j.openstack.storage.block.domain.CinderVolume;
import org.openstack4j.openstack.storage.block.domain.CinderVolumeSnapshot;
import org.openstack4j.openstack.storage.block.domain.CinderVolumeTransfer;
import org.openstack4j.openstack.storage.block.domain.CinderVolumeType;
import org.openstack4j.openstack.storage.block.domain.ext.ExtService;

@SuppressWarnings("Duplicates")
class BlockStorageController {

  private static final Logger log = LogManager.getLogger(BlockStorageController.class);

  /**
   * Used both as a path segment and as the JSON root key of the volume list reply.
   */
  public static final String VOLUMES = "volumes";
  /**
   * JSON root key that wraps a single volume, in the create request body and in single-volume
   * replies.
   */
  public static final String VOLUME = "volume";
  /**
   * Serves both as the wrapper key of the create-transfer request body and as the root key parsed
   * from both transfer replies.
   */
  public static final String TRANSFER = "transfer";

  /**
   * Each call asks this client for the project id again, so requests follow whatever project it
   * reports at that moment; request() also takes the token from it.
   */
  private final OSNativeClient nativeClient;
  /**
   * Only request() adds these headers; the post and get helpers pass null or their own header map
   * instead.
   */
  private final OpenStackMicroversionHeaders microversionHeaders;
  private final RequestBuilder requestBuilder;
  private final RequestExecutor requestExecutor;
  private final ResponseParser responseParser;

  public BlockStorageController(OSNativeClient nativeClient, RequestBuilder requestBuilder, RequestExecutor requestExecutor,
      ResponseParser responseParser, OpenStackMicroversionHeaders microversionHeaders) {
    this.nativeClient = nativeClient;
    this.microversionHeaders = microversionHeaders;
    this.requestBuilder = requestBuilder;
    this.requestExecutor = requestExecutor;
    this.responseParser = responseParser;
  }

  /**
   * POSTs the metadata map to the project's volumes/volumeId/action path and returns the parsed
   * reply together with the URL that was called.
   */
  public VolumeMetadataAction volumeUpdateMetadata(String volumeId, Map<String, String> metadata, String tokenExternalId) {
    try {

      VolumeMetadataActionBody body = VolumeMetadataActionBody.builder()
          .volumeMetadata(new VolumeMetadataActionBody.VolumeMetadata(metadata))
          .build();

      String projectExternalId = nativeClient.getProjectExternalId();
      List<String> segmentPath = List.of(
          projectExternalId,
          OpenstackApiEndpoints.VOLUMES.getEndpoint(),
          volumeId,
          OpenstackApiEndpoints.ACTION.getEndpoint()
      );
      PathNormalizer pathNormalizer = ProjectVersionPathNormalizer.of(
          projectExternalId, EndpointVersion.V3.getVersion()
      );
      HttpRequest request = post(body, segmentPath, tokenExternalId, pathNormalizer);
      HttpResponse mapperResponse = execute(request);
      // A null here comes from execute when the call succeeded but had no body; the exception is
      // caught just below and wrapped again.
      if (mapperResponse == null) {
        throw new OpenstackHttpClientException("Failed to parse response for volume update metadata");
      }

      VolumeMetadataActionResponse response = responseParser.get(mapperResponse, VolumeMetadataActionResponse.class, false);

      // The URL is read back from the built request so the caller can see which endpoint was
      // actually used.
      String fullUrl = request.getRequest().newBuilder().getUrl$okhttp().toString();
      return VolumeMetadataAction.of(response, fullUrl);
    } catch (Exception e) {
      throw new OpenstackHttpClientException("Failed to update volume metadata", e);
    }
  }

  /**
   * POSTs a retype body with the new volume type and an on-demand migration policy to the volume's
   * action path. The reply is discarded, so the method returns normally whenever building and
   * executing the request does not throw.
   */
  public void volumeAction(String volumeId, String volumeTypeExternalId, String tokenExternalId) {
    try {

      VolumeRetypeActionBody body = VolumeRetypeActionBody.builder()
          .osRetype(VolumeRetypeActionBody.OsRetype.builder()
              .newType(volumeTypeExternalId)
              .migrationPolicy("on-demand")
              .build()
          )
          .build();

      String projectExternalId = nativeClient.getProjectExternalId();
      List<String> segmentPath = List.of(
          projectExternalId,
          OpenstackApiEndpoints.VOLUMES.getEndpoint(),
          volumeId,
          OpenstackApiEndpoints.ACTION.getEndpoint()
      );
      PathNormalizer pathNormalizer = ProjectVersionPathNormalizer.of(
          projectExternalId, EndpointVersion.V3.getVersion()
      );
      HttpRequest request = post(body, segmentPath, tokenExternalId, pathNormalizer);
      execute(request);
    } catch (Exception e) {
      throw new OpenstackHttpClientException("Failed to update volume metadata", e);
    }
  }

  public String groupTypeCreate(String groupTypeName){
    try {
      // The group type is built from the given name, the fixed string "sbr" and true.
      GroupTypeCreate body = new GroupTypeCreate(groupTypeName, "sbr", true);
      String projectExternalId = nativeClient.getProjectExternalId();
      List<String> segmentPath = List.of(
          projectExternalId,
          OpenstackApiEndpoints.GROUP_TYPES.toString()
      );
      PathNormalizer pathNormalizer = ProjectVersionPathNormalizer.of(
          projectExternalId, EndpointVersion.V3.getVersion()
      );
      HttpRequest request = post(body, segmentPath, "", pathNormalizer);
      HttpResponse result = execute(request);

      // This parse passes true as its third argument, while the list calls below pass false; only
      // the external id of the new group type is returned.
      return responseParser.get(result, GroupTypeWrapperResponse.class, true).getExternalId();
    } catch (Exception e){
      throw new OpenstackHttpClientException("Failed to create group type", e);
    }
  }

  /**
   * GETs the detailed group snapshot list of the project and parses it whole into
   * GroupSnapshotsWrapper.
   */
  public GroupSnapshotsWrapper listGroupSnapshots(String tokenExternalId) {
    try {
      String projectExternalId = nativeClient.getProjectExternalId();
      List<String> segmentPath = List.of(
          projectExternalId,
          OpenstackApiEndpoints.GROUP_SNAPSHOTS.toString(),
          OpenstackApiEndpoints.DETAIL.toString()
      );
      PathNormalizer pathNormalizer = ProjectVersionPathNormalizer.of(
          projectExternalId, EndpointVersion.V3.getVersion()
      );
      HttpRequest request = get(segmentPath, tokenExternalId, null, pathNormalizer);
      HttpResponse result = execute(request);

      return responseParser.get(result, GroupSnapshotsWrapper.class, false);
    } catch (Exception e){
      throw new OpenstackHttpClientException("Failed to create group type", e);
    }
  }

  /**
   * Same flow as listGroupSnapshots, against the groups detail path.
   */
  public GroupWrapper listGroups(String tokenExternalId) {
    try {
      String projectExternalId = nativeClient.getProjectExternalId();
      List<String> segmentPath = List.of(
          projectExternalId,
          OpenstackApiEndpoints.GROUPS.toString(),
          OpenstackApiEndpoints.DETAIL.toString()
      );
      PathNormalizer pathNormalizer = ProjectVersionPathNormalizer.of(
          projectExternalId, EndpointVersion.V3.getVersion()
      );
      HttpRequest request = get(segmentPath, tokenExternalId, null, pathNormalizer);
      HttpResponse result = execute(request);

      return responseParser.get(result, GroupWrapper.class, false);
    } catch (Exception e){
      throw new OpenstackHttpClientException("Failed to create group type", e);
    }
  }

  /**
   * GETs the project's group types with no extra headers and parses the whole reply.
   */
  public GroupTypeWrapper listGroupTypes(String tokenExternalId){
    try {
      String projectExternalId = nativeClient.getProjectExternalId();
      List<String> segmentPath = List.of(
          projectExternalId,
          OpenstackApiEndpoints.GROUP_TYPES.toString()
      );
      PathNormalizer pathNormalizer = ProjectVersionPathNormalizer.of(
          projectExternalId, EndpointVersion.V3.getVersion()
      );
      HttpRequest request = get(segmentPath, tokenExternalId, null, pathNormalizer);
      HttpResponse result = execute(request);

      return responseParser.get(result, GroupTypeWrapper.class, false);
    } catch (Exception e){
      throw new OpenstackHttpClientException("Failed to create group type", e);
    }
  }

  public OpenstackMessages getVolumeMessage(String tokenExternalId){
    try {
      String projectExternalId = nativeClient.getProjectExternalId();
      List<String> segmentPath = List.of(
          projectExternalId,
          OpenstackApiEndpoints.MESSAGES.toString()
      );
      // Sets the block storage microversion header to volume 3.38 for this call only, since the
      // get helper adds no microversion headers of its own.
      Map<String, String> headers = Map.of("Openstack-Api-Version", "volume 3.38");
      PathNormalizer pathNormalizer = ProjectVersionPathNormalizer.of(
          projectExternalId, EndpointVersion.V3.getVersion()
      );
      HttpRequest request = get(segmentPath, tokenExternalId, headers, pathNormalizer);
      HttpResponse result = execute(request);

      return responseParser.get(result, OpenstackMessages.class, false);
    } catch (Exception e){
      throw new OpenstackHttpClientException("Failed to get messages", e);
    }
  }

  /**
   * Sends a PUT to the volume's path with the new description and metadata. The request is built
   * directly because the post and get helpers only cover POST and GET.
   */
  public void volumeUpdate(String volumeId, VolumeUpdateParams params, String tokenExternalId) {
    try {

      VolumeUpdateRequest body = VolumeUpdateRequest.builder()
          .volume(new VolumeUpdateRequest.Volume(params.getDescription(), params.getMetadata()))
          .build();

      String projectExternalId = nativeClient.getProjectExternalId();
      List<String> segmentPath = List.of(
          projectExternalId,
          OpenstackApiEndpoints.VOLUMES.getEndpoint(),
          volumeId
      );
      PathNormalizer pathNormalizer = ProjectVersionPathNormalizer.of(
          projectExternalId, EndpointVersion.V3.getVersion()
      );
      HttpRequest request =
          requestBuilder.build(HttpMethod.PUT, OpenstackService.BLOCK_STORAGE, body,
              nativeClient, EndpointVersion.V3, segmentPath, tokenExternalId, null, pathNormalizer);

      execute(request);
    } catch (Exception e) {
      throw new OpenstackHttpClientException("Failed to update volume (description/name)", e);
    }
  }

    /**
     * POSTs {"transfer":{"volume_id":id}} to os-volume-transfer and wraps the parsed transfer.
     * Map.of rejects null, so a null volume id throws NullPointerException before any request is
     * made.
     */
    public DomainVolumeTransfer createTransfer(String volumeExternalId) {
        return DomainVolumeTransfer.of(parseEntity(request(HttpMethod.POST, List.of("os-volume-transfer"), Map.of(TRANSFER, Map.of("volume_id", volumeExternalId)), Map.of()), TRANSFER, CinderVolumeTransfer.class));
    }

    /**
     * POSTs the auth key to os-volume-transfer/id/accept, so the transfer passed in must carry the
     * id and auth key returned when it was created; a null id or key makes List.of or Map.of throw
     * before sending.
     */
    public DomainVolumeTransfer acceptTransfer(DomainVolumeTransfer transfer) {
        return DomainVolumeTransfer.of(parseEntity(request(HttpMethod.POST, List.of("os-volume-transfer", transfer.id(), "accept"), Map.of("accept", Map.of("auth_key", transfer.authKey())), Map.of()), TRANSFER, CinderVolumeTransfer.class));
    }

    /**
     * GETs the types path and reads the list under the volume_types root.
     */
    public List<VolumeType> listVolumeTypes() {
        return list("types", "volume_types", CinderVolumeType.class, Map.of());
    }

    /**
     * GETs volumes/id and parses the object under the volume root; a null id makes List.of throw
     * NullPointerException outside request()'s wrapping.
     */
    public Volume getVmDiskDetails(String id) {
        return parseEntity(request(HttpMethod.GET, List.of(VOLUMES, id), null, Map.of()), VOLUME, CinderVolume.class);
    }

    /**
     * Example: ("d1", true) sends {"os-set_bootable":{"bootable":true}} to volumes/d1/action. A
     * null flag is rejected by Map.of.
     */
    public ActionResponse updateBootableStatus(String diskExternalId, Boolean isBootable) {
        return action(diskExternalId, "os-set_bootable", Map.of("bootable", isBootable));
    }

    public Volume volumeCreate(Volume volume) {
        // null values are left out of the request body
        val fields = new HashMap<String, Object>();
        fields.put("size", volume.getSize());
        fields.put("name", volume.getName());
        fields.put("description", volume.getDescription());
        fields.put("availability_zone", volume.getZone());
        fields.put("volume_type", volume.getVolumeType());
        fields.put("snapshot_id", volume.getSnapshotId());
        fields.put("source_volid", volume.getSourceVolid());
        fields.put("imageRef", volume.getImageRef());
        fields.put("multiattach", volume.multiattach());
        fields.put("metadata", volume.getMetaData());
        // Removing through the values view deletes whole entries from the map. For example, a
        // volume with only size 10 and name "a" is sent as {"volume":{"size":10,"name":"a"}}.
        fields.values().removeIf(Objects::isNull);
        return parseEntity(request(HttpMethod.POST, List.of(VOLUMES), Map.of(VOLUME, fields), Map.of()), VOLUME, CinderVolume.class);
    }

    /**
     * Fetches the whole volume with a GET and returns the text form of its status.
     */
    public String volumeStatus(String volumeId) {
        return getVmDiskDetails(volumeId).getStatus().toString();
    }

    /**
     * An error status does not throw here; it comes back as a failed ActionResponse carrying the
     * body and code.
     */
    public ActionResponse volumeDelete(String externalId) {
        return actionResponse(request(HttpMethod.DELETE, List.of(VOLUMES, externalId), null, Map.of()));
    }

    /**
     * Asks for a migration to the given host with force_host_copy set to true.
     */
    public ActionResponse volumeMigrate(String volumeExternalId, String volumeTypeToHost) {
        return action(volumeExternalId, "os-migrate_volume", Map.of("host", volumeTypeToHost, "force_host_copy", true));
    }

    public List<Volume> listVolumes() {
        // Adds the query parameter all_tenants=1, which asks Cinder for volumes of every project
        // instead of only the current one.
        return listVolumes(Map.of("all_tenants", "1"));
    }

    /**
     * An empty map adds no query string, because request() skips empty parameter maps.
     */
    public List<Volume> listVolumes(Map<String, String> params) {
        return list("volumes/detail", VOLUMES, CinderVolume.class, params);
    }

    /**
     * GETs snapshots/detail with the given query parameters and reads the list under the snapshots
     * root.
     */
    public List<VolumeSnapshot> listSnapshots(Map<String, String> params) {
        return list("snapshots/detail", "snapshots", CinderVolumeSnapshot.class, params);
    }

    public VolumeSnapshot getVolumeSnapshot(String snapshotExternalId) {
        return parseEntity(request(HttpMethod.GET, List.of("snapshots", snapshotExternalId), null, Map.of()), "snapshot", CinderVolumeSnapshot.class);
    }

    /**
     * GETs os-services and reads the list under the services root as ExtService objects.
     */
    public List<Service> hostList() {
        return list("os-services", "services", ExtService.class, Map.of());
    }

    /**
     * Wraps fields under the action name and POSTs the result to volumes/volumeId/action; the
     * reply is reduced to an ActionResponse.
     */
    private ActionResponse action(String volumeId, String action, Map<String, Object> fields) {
        return actionResponse(request(HttpMethod.POST, List.of(VOLUMES, volumeId, "action"), Map.of(action, fields), Map.of()));
    }

    private ActionResponse actionResponse(HttpResponse response) {
        // A failed call keeps the raw reply body as its message, so Cinder's error text reaches
        // the caller.
        return response.isSuccessful() ? ActionResponse.actionSuccess(response.getCode()) : ActionResponse.actionFailed(response.getResponseBodyString(), response.getCode());
    }

    /**
     * Example: path [volumes, v1] for project p1 becomes segments [p1, volumes, v1]. The request
     * is built with the client's own token and the block storage microversion headers.
     */
    private HttpResponse request(HttpMethod method, List<String> path, Object body, Map<String, String> params) {
        try {
            val currentClient = nativeClient;
            val projectId = currentClient.getProjectExternalId();
            val segments = new ArrayList<String>();
            segments.add(projectId);
            segments.addAll(path);
            var request = requestBuilder.build(method, OpenstackService.BLOCK_STORAGE, body,
                    currentClient, EndpointVersion.V3, segments, currentClient.getTokenExternalId(),
                    microversionHeaders.buildFor(OpenstackService.BLOCK_STORAGE),
                    ProjectVersionPathNormalizer.of(projectId, EndpointVersion.V3.getVersion()));
            // Parameters are added to a copy of the built URL, and the request is then rebuilt
            // around that URL. The parameters follow the map's iteration order, which Map.of
            // leaves unspecified.
            if (params != null && !params.isEmpty()) {
                val url = request.getRequest().url().newBuilder();
                params.forEach(url::addQueryParameter);
                request = request.toBuilder().request(request.getRequest().newBuilder().url(url.build()).build()).build();
            }
            return requestExecutor.execute(request);
        } catch (Exception e) {
            // Build and transport errors alike are reported with the HTTP method and the path
            // list, without the project segment.
            throw new OpenstackHttpClientException("Failed to execute Cinder " + method + " request for " + path, e);
        }
    }

    /**
     * Decodes the object found under the given root key; a parse failure is rethrown naming that
     * root.
     */
    private <T> T parseEntity(HttpResponse response, String root, Class<T> type) {
        try {
            return responseParser.get(response, root, type);
        } catch (Exception e) {
            throw new OpenstackHttpClientException("Failed to parse Cinder " + root + " response", e);
        }
    }

    private <T> List<T> list(String path, String root, Class<? extends T> type, Map<String, String> params) {
        // Splitting on "/" turns "volumes/detail" into the two segments volumes and detail, so
        // each part is added as a separate path segment.
        val response = request(HttpMethod.GET, List.of(path.split("/")), null, params);
        try {
            // Only parse errors get this message; request errors already come wrapped from
            // request().
            return responseParser.getList(response, root, type);
        } catch (Exception e) {
            throw new OpenstackHttpClientException("Failed to parse Cinder " + root + " response", e);
        }
    }

    /**
     * Only a successful reply with a null body becomes null here; unsuccessful replies are
     * returned as they are, so callers parse or discard them themselves.
     */
    private <T> HttpResponse execute(HttpRequest request) throws Exception {
        HttpResponse response = requestExecutor.execute(request);
        if (response.isSuccessful() && Objects.isNull(response.getResponseBodyString())) {
            log.warn("Successful response with empty body. Code: {}", response.getCode());
            return null;
        }
        return response;
    }

    /**
     * Passes null headers, so POSTs made this way carry no microversion header.
     */
    private <T> HttpRequest post(T body, List<String> segmentPath, String tokenExternalId, PathNormalizer pathNormalizer)
        throws JsonProcessingException, MalformedURLException {
        return requestBuilder.build(HttpMethod.POST, OpenstackService.BLOCK_STORAGE, body,
            nativeClient, EndpointVersion.V3, segmentPath, tokenExternalId, null, pathNormalizer);
    }

    /**
     * The headers may be null, as in every caller except getVolumeMessage.
     */
    private <T> HttpRequest get(List<String> segmentPath, String tokenExternalId,
                                Map<String, String> headers,
                                PathNormalizer pathNormalizer)
        throws JsonProcessingException, MalformedURLException {
        return requestBuilder.build(HttpMethod.GET, OpenstackService.BLOCK_STORAGE, null,
            nativeClient, EndpointVersion.V3, segmentPath, tokenExternalId, headers, pathNormalizer);
    }
}
