/*
 * Bundles the api client, the token string and the OkHttp client of one session. The of factory
 * sets the three final fields once, and the getters only read them back.
 */
package eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.legacyhttp;

import eu.jaldato.vprotect.engine.virtualprovider.openstack.common.connector.modularized.OpenstackApiClient;

import okhttp3.OkHttpClient;

/** An OkHttp client with the token it signs its calls with and the addresses of the signed-in session. */
public final class HttpOpenstackClient {
    private final OpenstackApiClient apiClient;
    /**
     * Stored as given; nothing here refreshes it, so a new token needs a new holder.
     */
    private final String tokenId;
    /**
     * Shared by reference, so every caller using it shares its connection pool and settings.
     */
    private final OkHttpClient okHttpClient;

    private HttpOpenstackClient(OpenstackApiClient apiClient, String tokenId, OkHttpClient okHttpClient) {
        this.apiClient = apiClient;
        this.tokenId = tokenId;
        this.okHttpClient = okHttpClient;
    }

    public static HttpOpenstackClient of(OpenstackApiClient apiClient, String tokenId, OkHttpClient okHttpClient) {
        return new HttpOpenstackClient(apiClient, tokenId, okHttpClient);
    }

    public OpenstackApiClient getApiClient() {
        return apiClient;
    }

    public String getTokenId() {
        return tokenId;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }
}
