/*
 * Both public calls go through fetchDiff. It builds the diff URL under api(), adds the session
 * cookie and parses the JSON array reply into PureDiff extents. The first request of an instance
 * opens the session with a POST of the API token and keeps the cookie in sessionCookie. Every
 * later request of that instance reuses the cookie unchanged. Non-2xx replies become
 * ExternalAPIException carrying the HTTP status code.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.pure;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.infra.repository.model.OpenstackPureSettings;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The volume diff of a Pure array's REST API (1.x): a session is opened with the API token, then
 * the extents of a snapshot (volume name "&lt;volume&gt;.&lt;snapshot suffix&gt;") are listed,
 * against a base snapshot or, without one, all allocated ones. TLS failures (SSLException) come
 * out as they are, unchecked.
 */
public class OpenStackPureApi {
    private static final Logger log = LogManager.getLogger(OpenStackPureApi.class);
    /**
     * Second path segment after "api", so every request goes under the settings URL followed by
     * api/1.19.
     */
    static final String API_VERSION = "1.19";
    /** The granularity the array is asked to report extents in. */
    static final long DIFF_BLOCK_SIZE = 512;
    private static final MediaType JSON = MediaType.get("application/json");

    private final OkHttpClient httpClient;
    private final OpenstackPureSettings settings;
    /**
     * Ignores reply fields other than offset and length, so extra properties in the array's JSON
     * do not fail parsing.
     */
    private final ObjectMapper mapper = new ObjectMapper().disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
    /**
     * Null until session() first succeeds. After that it holds the name=value part of the
     * Set-Cookie header, sent on each later diff request.
     */
    private String sessionCookie;

    public OpenStackPureApi(OkHttpClient httpClient, OpenstackPureSettings settings) {
        this.httpClient = httpClient;
        this.settings = settings;
    }

    /** The allocated extents of the snapshot within its first volumeSize bytes. */
    public List<PureDiff> fetchAllBlocks(String snapshotName, long volumeSize) {
        return fetchDiff(snapshotName, null, volumeSize);
    }

    /** The extents of snapshotName that differ from baseSnapshotName, within volumeSize bytes. */
    public List<PureDiff> fetchChangedBlocks(String baseSnapshotName, String snapshotName, long volumeSize) {
        return fetchDiff(snapshotName, baseSnapshotName, volumeSize);
    }

    /**
     * Lets a checked IOException from session(), the HTTP call or the JSON parse leave the method
     * undeclared.
     */
    @SneakyThrows
    private List<PureDiff> fetchDiff(String snapshotName, String baseSnapshotName, long volumeSize) {
        // For snapshot "vol1.snap1" and volumeSize 1073741824 this gives
        // api/1.19/volume/vol1.snap1/diff?block_size=512&length=1073741824.
        HttpUrl.Builder url = api().addPathSegment("volume").addPathSegment(snapshotName).addPathSegment("diff")
                .addQueryParameter("block_size", String.valueOf(DIFF_BLOCK_SIZE))
                .addQueryParameter("length", String.valueOf(volumeSize));
        if (baseSnapshotName != null) {
            url.addQueryParameter("base", baseSnapshotName);
        }
        Request request = new Request.Builder().url(url.build()).header("Cookie", session()).get().build();
        try (Response response = httpClient.newCall(request).execute()) {
            // Read once into a string so it serves both the error message and the parse; an absent
            // body counts as empty.
            String body = response.body() == null ? "" : response.body().string();
            if (!response.isSuccessful()) {
                throw new ExternalAPIException("Pure volume diff of %s failed: %s".formatted(snapshotName, body), response.code());
            }
            // An empty JSON array gives an empty list; the returned list is unmodifiable.
            List<PureDiff> diffs = List.of(mapper.readValue(body, PureDiff[].class));
            log.debug("Pure diff of {} (base {}): {} extents", snapshotName, baseSnapshotName, diffs.size());
            return diffs;
        }
    }

    private String session() throws IOException {
        // A cached cookie is returned without checking that the array still accepts it.
        if (sessionCookie != null) {
            return sessionCookie;
        }
        // The request body is the JSON object {"api_token": token}.
        RequestBody body = RequestBody.create(mapper.writeValueAsString(Map.of("api_token", settings.getApiToken())), JSON);
        Request request = new Request.Builder().url(api().addPathSegment("auth").addPathSegment("session").build()).post(body).build();
        try (Response response = httpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new ExternalAPIException("Pure array " + settings.getUrl() + " refused the API token", response.code());
            }
            String cookie = response.header("Set-Cookie");
            if (cookie == null) {
                throw new ExternalAPIException("Pure array " + settings.getUrl() + " opened no session");
            }
            // Keeps only the text before the first semicolon, the form a Cookie header takes. For
            // example, "session=abc; Path=/; HttpOnly" becomes "session=abc".
            sessionCookie = cookie.split(";", 2)[0];
            return sessionCookie;
        }
    }

    /**
     * HttpUrl.get throws IllegalArgumentException when the configured URL is not a valid http or
     * https URL.
     */
    private HttpUrl.Builder api() {
        return HttpUrl.get(settings.getUrl()).newBuilder().addPathSegment("api").addPathSegment(API_VERSION);
    }
}
