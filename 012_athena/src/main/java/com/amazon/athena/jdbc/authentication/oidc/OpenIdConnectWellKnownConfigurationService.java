/*
 * Looks up the provider's authorization and token endpoint URLs from its OpenID Connect discovery
 * document. The document is fetched over HTTP only when the cache has no entry for the configured
 * URL. Both public getters go through the same lookup, so the first call fetches and stores an
 * entry and later calls reuse it while the cache holds it. Bad URLs, network and parse errors,
 * statuses other than 200 and missing fields all end as an AuthenticationException with no cause
 * attached.
 */
package com.amazon.athena.jdbc.authentication.oidc;

import com.amazon.athena.jdbc.authentication.http.HttpClientFactory;
import com.amazon.athena.jdbc.cache.Cache;
import com.amazon.athena.jdbc.cache.WellKnownConfigurationCacheEntry;
import com.amazon.athena.jdbc.support.AuthenticationException;
import com.amazon.athena.logging.AthenaLogger;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.net.URISyntaxException;

import org.apache.http.ParseException;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

import software.amazon.awssdk.protocols.jsoncore.JsonNode;
import software.amazon.awssdk.protocols.jsoncore.JsonNodeParser;

public class OpenIdConnectWellKnownConfigurationService {
    private static final AthenaLogger logger = AthenaLogger.of(OpenIdConnectWellKnownConfigurationService.class);

    private static final String AUTHORIZATION_CODE_ENDPOINT = "authorization_endpoint";

    private static final String TOKEN_EXCHANGE_ENDPOINT = "token_endpoint";

    /**
     * Entries are keyed by the discovery URL, so services that share a cache and URL also share
     * one entry.
     */
    private final Cache<WellKnownConfigurationCacheEntry> wellKnownConfigCache;
    private final HttpClientFactory httpClientFactory;
    private final String openIdConnectWellKnownConfigurationUrl;

    public OpenIdConnectWellKnownConfigurationService(
            final String openIdConnectWellKnownConfigurationUrl,
            final HttpClientFactory httpClientFactory,
            final Cache<WellKnownConfigurationCacheEntry> wellKnownConfigCache) {
        this.wellKnownConfigCache = wellKnownConfigCache;
        this.httpClientFactory = httpClientFactory;
        this.openIdConnectWellKnownConfigurationUrl = openIdConnectWellKnownConfigurationUrl;
    }

    public String getAuthorizationCodeEndpoint() {
        final WellKnownConfigurationCacheEntry
                cacheEntry = getWellKnownConfigurationCacheEntry();
        return cacheEntry.getAuthorizationEndpoint();
    }

    public String getTokenEndpoint() {
        final WellKnownConfigurationCacheEntry cacheEntry = getWellKnownConfigurationCacheEntry();
        return cacheEntry.getTokenEndpoint();
    }

    private WellKnownConfigurationCacheEntry getWellKnownConfigurationCacheEntry() {
        // A cache miss gives null here, which triggers a fetch; the fetched entry is stored before
        // it is returned, so the next getter call skips the network.
        WellKnownConfigurationCacheEntry cacheEntry = wellKnownConfigCache
                .get(openIdConnectWellKnownConfigurationUrl)
                .orElse(null);
        if (cacheEntry == null) {
            cacheEntry = discoverOidcConfiguration();
            wellKnownConfigCache.store(openIdConnectWellKnownConfigurationUrl, cacheEntry);
        }

        return cacheEntry;
    }

    private WellKnownConfigurationCacheEntry discoverOidcConfiguration() {

        try
                (final CloseableHttpClient client = httpClientFactory.createClient()) {
            logger.info("Sending GET request to {}.", openIdConnectWellKnownConfigurationUrl);
            // Parsing into a URI first turns a malformed configured URL into URISyntaxException,
            // which is then reported as a discovery failure.
            final URI url = new URI(openIdConnectWellKnownConfigurationUrl);
            final HttpGet request = new HttpGet(url.toString());

            try (final CloseableHttpResponse response = client.execute(request)) {

                // Only status 200 is accepted; any other code gives the reason phrase in the
                // message.
                if (response.getStatusLine().getStatusCode() == 200) {
                    final String responseBody = EntityUtils.toString(response.getEntity());
                    final JsonNode openIdConnectStaticInformation =
                            JsonNodeParser.create().parse(responseBody);
                    final String authorizationEndpoint =
                            getIdentityProviderEndpointFromConfiguration(openIdConnectStaticInformation,
                                    AUTHORIZATION_CODE_ENDPOINT);
                    final String tokenEndpoint =
                            getIdentityProviderEndpointFromConfiguration(openIdConnectStaticInformation,
                                    TOKEN_EXCHANGE_ENDPOINT);
                    // Both endpoints must be present before an entry is built, so a cached entry
                    // always has both fields set.
                    return WellKnownConfigurationCacheEntry.builder()
                            .authorizationEndpoint(authorizationEndpoint)
                            .tokenEndpoint(tokenEndpoint)
                            .build();
                }
                else {
                    final String message = "Failed to retrieve application endpoints from " +
                            "discover application endpoints. Received error: " +
                            response.getStatusLine().getReasonPhrase();
                    throw new AuthenticationException(message);
                }
            }
        }
        catch (URISyntaxException
                | IOException
                | UncheckedIOException
                | ParseException
                | AuthenticationException ex) {
            // Non-200 errors thrown above are caught here too and wrapped again, e.g. "Failed to
            // discover well-known config due to: Failed to retrieve application endpoints...";
            // only the message is kept, not the original exception.
            throw new AuthenticationException("Failed to discover well-known config due to: " + ex.getMessage());
        }
    }

    private String getIdentityProviderEndpointFromConfiguration(final JsonNode openIdConnectStaticInformation,
            final String endpoint) {
        final String exceptionMessage = String.format("Missing %s in well-known configuration", endpoint);

        // Reads the named top-level field as text and throws "Missing token_endpoint in well-known
        // configuration" (or the authorization equivalent) when it is absent.
        return openIdConnectStaticInformation.field(endpoint)
                .map(JsonNode::text)
                .orElseThrow(() -> new AuthenticationException(exceptionMessage));
    }
}
