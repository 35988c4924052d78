/*
 * Obtains a SAML assertion for the inherited SamlCredentialsProvider logic by opening the login
 * URL in the system browser and waiting for a local server to receive a SAMLResponse parameter.
 * The constructor passes the STS and Lake Formation request and client builders, role settings,
 * region and parameter map up to the superclass, and keeps the login URL, timeout, desktop and
 * server for itself. getSamlAssertion validates the URL and then calls authenticate. authenticate
 * starts listening before opening the browser, waits up to the timeout, and stops the server
 * whether or not an assertion arrived.
 */
package com.amazon.athena.jdbc.authentication;

import com.amazon.athena.jdbc.authentication.http.BrowserAuthenticationServer;
import com.amazon.athena.jdbc.configuration.ConnectionParameter;
import com.amazon.athena.jdbc.support.AuthenticationException;
import com.amazon.athena.logging.AthenaLogger;

import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.NameValuePair;

import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.lakeformation.LakeFormationClientBuilder;
import software.amazon.awssdk.services.lakeformation.model.AssumeDecoratedRoleWithSamlRequest;
import software.amazon.awssdk.services.sts.StsClientBuilder;
import software.amazon.awssdk.services.sts.model.AssumeRoleWithSamlRequest;

public class BrowserSamlCredentialsProvider extends SamlCredentialsProvider {
    private static final AthenaLogger logger = AthenaLogger.of(BrowserSamlCredentialsProvider.class);
    /**
     * Name of the parameter taken from the pairs the local server receives.
     */
    private static final String SAML_RESPONSE_PARAM_NAME = "SAMLResponse";
    private String loginUrl;
    /**
     * In seconds, as passed to Future.get with TimeUnit.SECONDS.
     */
    private final int idpResponseTimeout;
    /**
     * May be null where no desktop is supported; authenticate then logs the URL for manual opening
     * instead of browsing.
     */
    private final Desktop desktop;
    private final BrowserAuthenticationServer server;

    private BrowserSamlCredentialsProvider(
            String loginUrl,
            String preferredRole,
            Integer roleSessionDuration,
            Region region,
            AssumeRoleWithSamlRequest.Builder assumeRoleRequestFactory,
            StsClientBuilder stsClientFactory,
            AssumeDecoratedRoleWithSamlRequest.Builder assumeDecoratedRoleRequestFactory,
            LakeFormationClientBuilder lfClientFactory,
            boolean lakeFormationEnabled,
            int idpResponseTimeout,
            int listenPort,
            Desktop desktop,
            BrowserAuthenticationServer server,
            Map<ConnectionParameter<?>, String> parameters) {
        super(
                assumeRoleRequestFactory,
                assumeDecoratedRoleRequestFactory,
                stsClientFactory,
                lfClientFactory,
                null,
                null,
                preferredRole,
                roleSessionDuration,
                region,
                lakeFormationEnabled,
                parameters);
        this.loginUrl = loginUrl;
        this.idpResponseTimeout = idpResponseTimeout;
        // Null arguments fall back to the system desktop (none where there is no desktop) and to a
        // new server on listenPort.
        this.desktop = desktop == null && Desktop.isDesktopSupported() ? Desktop.getDesktop() : desktop;
        this.server = server == null ? new BrowserAuthenticationServer(listenPort) : server;
    }

    /**
     * idpResponseTimeout and listenPort are held as Integer but the constructor takes int. Both
     * must therefore be set before build(), or unboxing throws NullPointerException.
     */
    public static class Builder {
        private String loginUrl;
        private String preferredRole;
        private Integer roleSessionDuration;
        private Integer idpResponseTimeout;
        private Integer listenPort;
        private Desktop desktop;
        private Region region;
        private BrowserAuthenticationServer server;
        private boolean lakeFormationEnabled;
        private AssumeRoleWithSamlRequest.Builder stsAssumeRoleFactory;
        private AssumeDecoratedRoleWithSamlRequest.Builder lfAssumeRoleFactory;
        private StsClientBuilder stsClientFactory;
        private LakeFormationClientBuilder lfClientFactory;
        private Map<ConnectionParameter<?>, String> parameters;

        public Builder preferredRole(String preferredRole) {
            this.preferredRole = preferredRole;
            return this;
        }

        public Builder roleSessionDuration(Integer roleSessionDuration) {
            this.roleSessionDuration = roleSessionDuration;
            return this;
        }

        public Builder loginUrl(String loginUrl) {
            this.loginUrl = loginUrl;
            return this;
        }

        public Builder idpResponseTimeout(Integer idpResponseTimeout) {
            this.idpResponseTimeout = idpResponseTimeout;
            return this;
        }

        public Builder listenPort(Integer listenPort) {
            this.listenPort = listenPort;
            return this;
        }

        public Builder region(Region region) {
            this.region = region;
            return this;
        }

        public Builder lakeFormationEnabled(boolean lakeFormationEnabled) {
            this.lakeFormationEnabled = lakeFormationEnabled;
            return this;
        }

        public Builder connectionParameters(Map<ConnectionParameter<?>, String> parameters) {
            this.parameters = parameters;
            return this;
        }

        /**
         * Package-private setters for the request and client builders, server and desktop; only
         * code in the same package can inject these.
         */
        Builder assumeRoleWithSamlRequestFactory(AssumeRoleWithSamlRequest.Builder factory) {
            this.stsAssumeRoleFactory = factory;
            return this;
        }

        Builder assumeDecoratedRoleWithSamlRequestFactory(AssumeDecoratedRoleWithSamlRequest.Builder factory) {
            this.lfAssumeRoleFactory = factory;
            return this;
        }

        Builder stsClientBuilder(StsClientBuilder factory) {
            this.stsClientFactory = factory;
            return this;
        }

        Builder lakeFormationClientBuilder(LakeFormationClientBuilder factory) {
            this.lfClientFactory = factory;
            return this;
        }

        Builder server(BrowserAuthenticationServer server) {
            this.server = server;
            return this;
        }

        Builder browser(Desktop desktop) {
            this.desktop = desktop;
            return this;
        }

        public BrowserSamlCredentialsProvider build() {
            return new BrowserSamlCredentialsProvider(loginUrl,
                    preferredRole,
                    roleSessionDuration,
                    region,
                    stsAssumeRoleFactory,
                    stsClientFactory,
                    lfAssumeRoleFactory,
                    lfClientFactory,
                    lakeFormationEnabled,
                    idpResponseTimeout,
                    listenPort,
                    desktop,
                    server,
                    parameters);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected String getSamlAssertion() {
        try {
            // Validation runs before the server starts. IOExceptions from either step are rethrown
            // as AuthenticationException with the same message.
            validateSsoURL(loginUrl);
            return authenticate();
        } catch (IOException ex) {
            throw new AuthenticationException(ex.getMessage(), ex);
        }
    }

    private String authenticate() throws IOException {
        // Listening starts before the browser opens, so a redirect that arrives quickly still
        // reaches the server.
        Future<List<NameValuePair>> future = server.listenForResponse();

        try {
            // Pass the auth URL to system browser
            URI url = URI.create(loginUrl);
            if (desktop != null) {
                desktop.browse(url);
            } else {
                logger.warn("No desktop browser: open {} in a browser to sign in", url);
            }

            // Wait for the response, at most until the timeout
            List<NameValuePair> response = future.get(idpResponseTimeout, TimeUnit.SECONDS);

            // Validate SAML assertion
            Optional<String> receivedSaml = findValueInNameValuePairs(SAML_RESPONSE_PARAM_NAME, response);
            // An empty SAMLResponse is rejected the same way as a missing one.
            if (!receivedSaml.isPresent() || receivedSaml.get().isEmpty()) {
                throw new AuthenticationException("SAML assertion is not found or empty.");
            } else {
                return receivedSaml.get();
            }
        } catch (TimeoutException ex) {
            // Cancels the pending listen with interruption so the server task stops waiting once
            // the timeout has passed.
            future.cancel(true);
            throw new AuthenticationException("Couldn't fetch code within timeout window.");
        } catch (InterruptedException ex) {
            // Restores the interrupt flag so callers further up can still see the interruption.
            Thread.currentThread().interrupt();
            logger.debug("Main thread got interrupted: {}", ex.getMessage());
            throw new AuthenticationException("Main thread got interrupted.", ex);
        } catch (ExecutionException ex) {
            logger.debug("Server thread throw an exception: {}", ex.getMessage());
            // Only the message of the server task's failure is kept; the cause is not chained.
            throw new AuthenticationException(ex.getMessage());
        } finally {
            logger.trace("Shutdown listening server.");
            // Runs after success and after every exception above, so the listener never outlives
            // one authenticate call.
            server.shutdownServer();
        }
    }
}
