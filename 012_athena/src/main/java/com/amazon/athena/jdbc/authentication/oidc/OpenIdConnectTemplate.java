/*
 * Sets the order of a browser sign-in: start the local redirect listener, build the authorization
 * URL, open it, wait up to localServerTimeout seconds for the captured query parameters, then pass
 * them to the subclass. Subclasses supply URL building, response handling and refresh, and use the
 * shared scope, redirect URI, validator, HTTP client factory and endpoint service through
 * protected fields. Every failure comes out as an AuthenticationException, and the listener is
 * shut down whatever the outcome.
 */
package com.amazon.athena.jdbc.authentication.oidc;

import com.amazon.athena.jdbc.authentication.http.BrowserAuthenticationServer;
import com.amazon.athena.jdbc.authentication.http.HttpClientFactory;
import com.amazon.athena.jdbc.cache.JwtTokenCacheEntry;
import com.amazon.athena.jdbc.support.AuthenticationException;
import com.amazon.athena.logging.AthenaLogger;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.NameValuePair;

abstract class OpenIdConnectTemplate {
    private static final AthenaLogger logger = AthenaLogger.of(OpenIdConnectTemplate.class);

    private static final String REDIRECT_URI_PATTERN = "http://localhost:%d/athena";

    private final int localServerPort;
    private final int localServerTimeout;

    private final Desktop desktop;

    private final BrowserAuthenticationServer server;

    protected final String scope;
    protected final String redirectUri;
    protected final JwtTokenValidator jwtTokenValidator;
    protected final HttpClientFactory httpClientFactory;
    protected final OpenIdConnectWellKnownConfigurationService openIdConnectWellKnownConfigurationService;

    public OpenIdConnectTemplate(final String scope,
            final int localServerPort,
            final int localServerTimeout,
            final Desktop desktop,
            final BrowserAuthenticationServer server,
            final HttpClientFactory httpClientFactory,
            final OpenIdConnectWellKnownConfigurationService openIdConnectWellKnownConfigurationService,
            final JwtTokenValidator jwtTokenValidator) {
        this.localServerPort = localServerPort;
        this.localServerTimeout = localServerTimeout;
        this.desktop = desktop;
        this.server = server;
        this.scope = scope;
        this.openIdConnectWellKnownConfigurationService = openIdConnectWellKnownConfigurationService;
        this.httpClientFactory = httpClientFactory;
        this.jwtTokenValidator = jwtTokenValidator;
        redirectUri = String.format(REDIRECT_URI_PATTERN, localServerPort);

    }

    public final JwtTokenCacheEntry fetchToken() {
        try {
            logger.info("Starting local server to fetch authorization code from external identity provider");
            // Listening starts before the URL is built and the browser opened, so a fast redirect
            // cannot arrive before the server is ready.
            final Future<List<NameValuePair>> responseFuture = server.listenForResponse();
            final String authUrl = buildAuthorizationEndpointUrl();
            final URI uri = new URI(authUrl);
            openBrowser(uri);

            // The timeout is in seconds; when it runs out, a TimeoutException is thrown and
            // reported as "Authentication timed out".
            final List<NameValuePair> response = responseFuture.get(localServerTimeout, TimeUnit.SECONDS);

            return processAuthResponse(response);
        }
        catch (TimeoutException ex) {
            throw new AuthenticationException("Authentication timed out: " + ex.getMessage(), ex);
        }
        catch (InterruptedException ex) {
            // Restores the interrupt flag cleared by the exception so that callers further up can
            // still see the interruption.
            Thread.currentThread().interrupt();
            throw new AuthenticationException("Authentication interrupted: " + ex.getMessage(), ex);
        }
        catch (ExecutionException ex) {
            throw new AuthenticationException("Authentication failed: " + ex.getMessage(), ex);
        }
        catch (Exception ex) {
            // This also catches AuthenticationExceptions thrown by subclass processing or
            // openBrowser and wraps them again with an "Unexpected error:" prefix.
            throw new AuthenticationException("Unexpected error: " + ex.getMessage(), ex);
        }
        finally {
            // Runs on success, on timeout and on every exception, so a sign-in attempt never
            // leaves the listener open.
            server.shutdownServer();
        }
    }

    public abstract JwtTokenCacheEntry refreshToken(final String refreshToken);

    protected abstract String buildAuthorizationEndpointUrl();

    protected abstract JwtTokenCacheEntry processAuthResponse(final List<NameValuePair> responseFromIdentityProvider);


    /**
     * With no Desktop the URL is only logged, and fetchToken keeps waiting, so a user who opens it
     * by hand can still finish within the timeout.
     */
    private void openBrowser(final URI url) {
        try {
            if (desktop != null) {
                desktop.browse(url);
            } else {
                logger.warn("No desktop browser: open {} in a browser to sign in", url);
            }
        }
        catch (IOException ex) {
            throw new AuthenticationException(ex.getMessage());
        }
    }
}
