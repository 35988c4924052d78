/*
 * Runs the OpenID Connect authorization-code sign-in with PKCE, and also renews tokens from a
 * refresh token. The base template first calls buildAuthorizationEndpointUrl, which creates a new
 * verifier, challenge, state and nonce and places them in the browser URL. After the redirect it
 * calls processAuthResponse, which checks the returned parameters against the stored state and
 * posts the code with the stored verifier to the token endpoint. refreshToken posts a
 * refresh_token grant to the same endpoint. Both token calls accept a response only if its ID
 * token passes the validator.
 */
package com.amazon.athena.jdbc.authentication.oidc;

import com.amazon.athena.jdbc.authentication.http.BrowserAuthenticationServer;
import com.amazon.athena.jdbc.authentication.http.HttpClientFactory;
import com.amazon.athena.jdbc.authentication.utils.OpenIdConnectUtils;
import com.amazon.athena.jdbc.cache.JwtTokenCacheEntry;
import com.amazon.athena.jdbc.support.AuthenticationException;
import com.amazon.athena.logging.AthenaLogger;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

public class AuthorizationCodeOpenIdConnectFlow extends OpenIdConnectTemplate {
    private static final AthenaLogger logger = AthenaLogger.of(AuthorizationCodeOpenIdConnectFlow.class);
    private static final String AUTHORIZATION_CODE_GRANT_TYPE = "authorization_code";
    /**
     * Sent as code_challenge_method so the provider knows how codeChallenge was derived; the token
     * request later proves the link by sending the plain codeVerifier.
     */
    private static final String CODE_CHALLENGE_METHOD = "S256";
    private static final String RESPONSE_TYPE_METHOD = "code";
    private static final String REFRESH_TOKEN_GRANT_TYPE = "refresh_token";

    private static final String HTTP_REQUEST_ACCEPT_HEADER_KEY = "accept";
    private static final String HTTP_REQUEST_ACCEPT_HEADER_VALUE = "application/json";
    private static final String HTTP_REQUEST_CONTENT_TYPE_HEADER_KEY = "Content-Type";
    private static final String HTTP_REQUEST_CONTENT_TYPE_HEADER_VALUE = "application/x-www-form-urlencoded";

    /**
     * clientId goes in every request; clientSecret is added to token requests only when it is
     * non-null and non-empty.
     */
    private final String clientId;
    private final String clientSecret;

    /**
     * These four hold the values of the most recent authorization request only, so
     * processAuthResponse must handle the reply to that same request; a second
     * buildAuthorizationEndpointUrl call replaces them.
     */
    private String codeChallenge;
    private String codeVerifier;
    private String state;
    private String nonce;

    public AuthorizationCodeOpenIdConnectFlow(final String clientId,
            final String clientSecret,
            final String scope,
            final int localServerPort,
            final int localServerTimeout,
            final Desktop desktop,
            final BrowserAuthenticationServer server,
            final OpenIdConnectWellKnownConfigurationService openIdConnectWellKnownConfigurationService,
            final JwtTokenValidator jwtTokenValidator,
            final HttpClientFactory httpClientFactory) {
        super(scope,
                localServerPort,
                localServerTimeout,
                desktop,
                server,
                httpClientFactory,
                openIdConnectWellKnownConfigurationService,
                jwtTokenValidator);
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    @Override
    public JwtTokenCacheEntry refreshToken(final String refreshToken) {
        try
                (final CloseableHttpClient client = httpClientFactory.createClient()) {
            final URI tokenExchangeUri =
                    new URI(openIdConnectWellKnownConfigurationService.getTokenEndpoint());

            final HttpPost request = new HttpPost(tokenExchangeUri);

            request.setHeader(HTTP_REQUEST_ACCEPT_HEADER_KEY, HTTP_REQUEST_ACCEPT_HEADER_VALUE);
            request.setHeader(HTTP_REQUEST_CONTENT_TYPE_HEADER_KEY,
                    HTTP_REQUEST_CONTENT_TYPE_HEADER_VALUE);

            final List<NameValuePair> form = new ArrayList<>();
            form.add(new BasicNameValuePair("grant_type", REFRESH_TOKEN_GRANT_TYPE));
            form.add(new BasicNameValuePair("refresh_token", refreshToken));
            form.add(new BasicNameValuePair("scope", scope));
            form.add(new BasicNameValuePair("redirect_uri", redirectUri));
            form.add(new BasicNameValuePair("client_id", clientId));

            if (clientSecret != null && !clientSecret.isEmpty()) {
                form.add(new BasicNameValuePair("client_secret", clientSecret));
            }

            request.setEntity(new UrlEncodedFormEntity(form, StandardCharsets.UTF_8));
            try
                    (final CloseableHttpResponse response = client.execute(request)) {
                // The body is read before the status check so that the provider's error text can
                // go into the exception message.
                final String responseBody = EntityUtils.toString(response.getEntity());
                if (response.getStatusLine().getStatusCode() != 200) {
                    throw new AuthenticationException("Token exchange failed: "
                            + responseBody);
                }

                logger.info("Received web identity token response from IDP.");
                final JwtTokenCacheEntry
                        tokenCacheEntry =
                        OpenIdConnectUtils.extractTokensFromResponse(responseBody);
                // A refreshed response is returned only if its ID token passes the validator;
                // otherwise it fails just like a new sign-in would.
                if (!jwtTokenValidator.verifyToken(tokenCacheEntry.getIdToken())) {
                    throw new AuthenticationException("web identity token could not be verified.");
                }
                return tokenCacheEntry;
            }
        }
        catch (URISyntaxException
                | ParseException
                | IOException ex) {
            // URI, parse and I/O failures are wrapped here, while the AuthenticationExceptions
            // thrown above pass through unchanged, since they are none of these types.
            throw new AuthenticationException("Failed to exchange code for token", ex);
        }
    }

    @Override
    protected String buildAuthorizationEndpointUrl() {
        // Fresh PKCE verifier, state and nonce for every authorization request
        codeVerifier = OpenIdConnectUtils.generateRandomString();
        state = OpenIdConnectUtils.generateRandomString();
        nonce = OpenIdConnectUtils.generateNonce();
        // The challenge is derived from codeVerifier, so it must be computed after the verifier is
        // assigned; only the challenge goes in the URL, and the verifier stays in the field until
        // exchangeCodeForToken sends it.
        codeChallenge = OpenIdConnectUtils.generateCodeChallenge(codeVerifier);

        try {
            final URI authorizationUri =
                    new URI(openIdConnectWellKnownConfigurationService
                            .getAuthorizationCodeEndpoint());
            // URIBuilder appends and encodes each parameter on top of any query the discovered
            // endpoint already has, so characters in scope or redirectUri do not break the URL.
            return new URIBuilder(authorizationUri)
                    .addParameter("client_id", clientId)
                    .addParameter("response_type", RESPONSE_TYPE_METHOD)
                    .addParameter("scope", scope)
                    .addParameter("redirect_uri", redirectUri)
                    .addParameter("code_challenge", codeChallenge)
                    .addParameter("code_challenge_method", CODE_CHALLENGE_METHOD)
                    .addParameter("nonce", nonce)
                    .addParameter("state", state)
                    .build()
                    .toString();
        }
        catch (final URISyntaxException e) {
            throw new AuthenticationException("Failed to build authorization URL", e);
        }
    }

    @Override
    protected JwtTokenCacheEntry processAuthResponse(final List<NameValuePair> responseFromIdentityProvider) {
        // Collectors.toMap throws IllegalStateException if the same parameter name arrives twice;
        // fetchToken then reports it as an unexpected error.
        final Map<String, String> responseParams = responseFromIdentityProvider.stream()
                .collect(Collectors.toMap(NameValuePair::getName,
                        NameValuePair::getValue));

        // A provider error is reported before the state check; if error_description is absent the
        // message shows "null", e.g. "access_denied - null".
        if (responseParams.containsKey("error")) {
            final String error = responseParams.get("error");
            final String errorDescription = responseParams.get("error_description");
            throw new AuthenticationException(
                    String.format("Authentication failed due to: %s - %s", error, errorDescription));
        }

        // The returned state must equal the one generated for this request; if no URL was built on
        // this instance, state is null and every reply is rejected.
        if (state == null || !state.equals(responseParams.get("state"))) {
            throw new AuthenticationException("State parameter in authorization response does not match request.");
        }

        // Reaching here with no error and a matching state but no code still counts as a failure
        // rather than an empty token.
        if (responseParams.get("code") == null) {
            throw new AuthenticationException("No authorization code received.");
        }
        logger.info("Successfully received authorization code response from IDP.");
        return exchangeCodeForToken(responseParams.get("code"));
    }

    /**
     * Trades the one-time code for tokens; codeVerifier proves this client made the request whose
     * challenge the provider stored, so it must be the value from the same
     * buildAuthorizationEndpointUrl call.
     */
    private JwtTokenCacheEntry exchangeCodeForToken(final String code) {
        try (
                final CloseableHttpClient client = httpClientFactory.createClient()) {

            final URI tokenExchangeUri =
                    new URI(openIdConnectWellKnownConfigurationService.getTokenEndpoint());

            final HttpPost request = new HttpPost(tokenExchangeUri);

            request.setHeader(HTTP_REQUEST_ACCEPT_HEADER_KEY, HTTP_REQUEST_ACCEPT_HEADER_VALUE);
            request.setHeader(HTTP_REQUEST_CONTENT_TYPE_HEADER_KEY,
                    HTTP_REQUEST_CONTENT_TYPE_HEADER_VALUE);

            final List<NameValuePair> form = new ArrayList<>();
            form.add(new BasicNameValuePair("grant_type", AUTHORIZATION_CODE_GRANT_TYPE));
            form.add(new BasicNameValuePair("code", code));
            form.add(new BasicNameValuePair("redirect_uri", redirectUri));
            form.add(new BasicNameValuePair("code_verifier", codeVerifier));
            form.add(new BasicNameValuePair("client_id", clientId));
            form.add(new BasicNameValuePair("scope", scope));
            if (clientSecret != null && !clientSecret.isEmpty()) {
                form.add(new BasicNameValuePair("client_secret", clientSecret));
            }

            request.setEntity(new UrlEncodedFormEntity(form, StandardCharsets.UTF_8));
            try (
                    final CloseableHttpResponse response = client.execute(request)) {
                // Unlike refreshToken, the status is checked before the body is read, so a failure
                // here reports only the HTTP reason phrase, not the provider's error body.
                if (response.getStatusLine().getStatusCode() != 200) {
                    throw new AuthenticationException("Token exchange failed: "
                            + response.getStatusLine().getReasonPhrase());
                }

                logger.info("Received web identity token response from IDP.");
                final String responseBody = EntityUtils.toString(response.getEntity());
                final JwtTokenCacheEntry
                        tokenCacheEntry =
                        OpenIdConnectUtils.extractTokensFromResponse(responseBody);
                // The ID token is checked by the validator before the entry is returned; refresh
                // and access tokens are not checked here.
                if (!jwtTokenValidator.verifyToken(tokenCacheEntry.getIdToken())) {
                    throw new AuthenticationException("web identity token could not be verified.");
                }
                return tokenCacheEntry;
            }
        }
        catch (URISyntaxException
                | ParseException
                | IOException ex) {
            throw new AuthenticationException("Failed to exchange code for token", ex);
        }
    }
}
