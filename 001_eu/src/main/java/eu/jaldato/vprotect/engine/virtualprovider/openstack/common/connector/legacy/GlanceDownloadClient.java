/*
 * open finds the image service address from the scoped client and asks for the image data with
 * that client's token. It returns the response still open, wrapped so the caller can read its
 * length and stream, and the caller must close it. Both clients are taken from their suppliers on
 * each call, so a renewed token or client is picked up.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.legacy;

import eu.jaldato.vprotect.engine.exception.ExternalAPIException;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.client.OpenStackSdkClient;
import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.http.infrastructure.OpenstackService;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.OptionalLong;
import java.util.function.Supplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Streams an image's data from Glance (GET /v2/images/{id}/file) with the scoped client's token. */
public final class GlanceDownloadClient {
    private final Supplier<OpenStackSdkClient> client;
    private final Supplier<OkHttpClient> httpClient;

    private GlanceDownloadClient(Supplier<OpenStackSdkClient> client, Supplier<OkHttpClient> httpClient) {
        this.client = client;
        this.httpClient = httpClient;
    }

    public static GlanceDownloadClient create(Supplier<OpenStackSdkClient> client, Supplier<OkHttpClient> httpClient) {
        return new GlanceDownloadClient(client, httpClient);
    }

    public GlanceDownloadResponse open(String imageId) {
        OpenStackSdkClient sdkClient = client.get();
        String endpoint = sdkClient.getEndpointForService(OpenstackService.IMAGE).replaceAll("(/v2(\\.\\d+)?)?/*$", "");
        Request request = new Request.Builder()
                .url(endpoint + "/v2/images/" + imageId + "/file")
                .header("X-Auth-Token", sdkClient.getToken().getId())
                .build();
        try {
            Response response = httpClient.get().newCall(request).execute();
            if (!response.isSuccessful() || response.body() == null) {
                // The response is closed before the throw so the connection is released; the
                // status code travels with the exception.
                response.close();
                throw new ExternalAPIException("Glance image " + imageId + " download refused with HTTP " + response.code(), response.code());
            }
            // On success the body is left open for the caller.
            return new GlanceDownloadResponse(response);
        } catch (IOException e) {
            throw new UncheckedIOException("Glance image " + imageId + " download failed", e);
        }
    }

    /** An open download; closing it ends the HTTP exchange. */
    public static final class GlanceDownloadResponse implements AutoCloseable {
        private final Response response;

        GlanceDownloadResponse(Response response) {
            this.response = response;
        }

        /** Empty when the server gave no (valid) Content-Length. */
        public OptionalLong contentLength() {
            long length = response.body().contentLength();
            // OkHttp reports an unknown length as -1.
            return length < 0 ? OptionalLong.empty() : OptionalLong.of(length);
        }

        public InputStream stream() {
            // The body is streamed from the network, not buffered, and can be consumed only once.
            return response.body().byteStream();
        }

        @Override
        public void close() {
            response.close();
        }
    }
}
