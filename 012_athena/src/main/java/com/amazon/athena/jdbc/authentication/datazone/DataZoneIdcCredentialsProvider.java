/*
 * Obtains DataZone environment credentials for a user who signs in to IAM Identity Center in a
 * browser. resolveCredentials calls signIn, which registers an OIDC client, starts the local
 * server listening, opens the authorize page and waits up to idpTimeout seconds for the redirect's
 * parameters. The authorization code and the PKCE verifier are then exchanged for an access token,
 * which the DataZone helper turns into environment credentials. The server is shut down at the end
 * of every sign-in, whether it succeeds or fails.
 */
package com.amazon.athena.jdbc.authentication.datazone;

import com.amazon.athena.jdbc.authentication.datazone.helpers.BrowserControlHelper;
import com.amazon.athena.jdbc.authentication.datazone.helpers.DataZoneHelper;
import com.amazon.athena.jdbc.authentication.datazone.helpers.SsoOidcHelper;
import com.amazon.athena.jdbc.authentication.datazone.httpserver.Server;
import com.amazon.athena.jdbc.authentication.utils.OpenIdConnectUtils;
import com.amazon.athena.jdbc.authentication.utils.RandomString;
import com.amazon.athena.jdbc.support.AuthenticationException;
import com.amazon.athena.logging.AthenaLogger;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.apache.http.NameValuePair;

import software.amazon.awssdk.auth.credentials.AwsCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.AwsSessionCredentials;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.ssooidc.model.RegisterClientResponse;
import software.amazon.awssdk.utils.http.SdkHttpUtils;

/**
 * "DataZoneIdc": the user signs in to IAM Identity Center in the browser (authorization code with
 * PKCE, redirected to the local server); the access token is redeemed at DataZone for the domain
 * execution role, which gets the environment's credentials.
 */
public class DataZoneIdcCredentialsProvider implements AwsCredentialsProvider {
    private static final AthenaLogger logger = AthenaLogger.of(DataZoneIdcCredentialsProvider.class);
    /**
     * The authorize page, used only when the client registration names none; %s is the domain
     * region.
     */
    private static final String AUTHORIZE_URL_TEMPLATE = "https://oidc.%s.amazonaws.com/authorize";
    private static final Duration REFRESH_MARGIN = Duration.ofMinutes(5);

    private final String domainId;
    private final String environmentId;
    private final String domainRegion;
    private final Region environmentRegion;
    private final String datazoneEndpoint;
    private final String identityCenterIssuerUrl;
    private final int idpTimeout;
    /**
     * When false, every call to resolveCredentials runs a full browser sign-in.
     */
    private final boolean enableTokenCaching;
    private final SsoOidcHelper ssoOidcHelper;
    private final DataZoneHelper dataZoneHelper;
    private final BrowserControlHelper browserControlHelper;
    private final Server server;
    private final String scope;

    /**
     * The last environment credentials; they are read and written only inside the synchronized
     * resolveCredentials.
     */
    private AwsSessionCredentials credentials;

    public DataZoneIdcCredentialsProvider(String domainId, String environmentId, String domainRegion, Region environmentRegion,
                                          String datazoneEndpoint, String identityCenterIssuerUrl, int idpTimeout,
                                          boolean enableTokenCaching, SsoOidcHelper ssoOidcHelper, DataZoneHelper dataZoneHelper,
                                          BrowserControlHelper browserControlHelper, Server server, String scope) {
        this.domainId = domainId;
        this.environmentId = environmentId;
        this.domainRegion = domainRegion;
        this.environmentRegion = environmentRegion;
        this.datazoneEndpoint = datazoneEndpoint;
        this.identityCenterIssuerUrl = identityCenterIssuerUrl;
        this.idpTimeout = idpTimeout;
        this.enableTokenCaching = enableTokenCaching;
        this.ssoOidcHelper = ssoOidcHelper;
        this.dataZoneHelper = dataZoneHelper;
        this.browserControlHelper = browserControlHelper;
        this.server = server;
        this.scope = scope;
    }

    /** With token caching, the environment credentials are kept until shortly before they expire. */
    @Override
    public synchronized AwsCredentials resolveCredentials() {
        // Example with caching on: credentials that expire at 12:00 are reused at 11:50 and
        // renewed at 11:56. A missing expiration always leads to renewal.
        if (!enableTokenCaching || credentials == null
                || credentials.expirationTime().map(t -> Instant.now().plus(REFRESH_MARGIN).isAfter(t)).orElse(true)) {
            credentials = dataZoneHelper.getEnvironmentCredentials(signIn());
            logger.info("Got the credentials of DataZone environment {} of domain {}", environmentId, domainId);
        }
        return credentials;
    }

    private String signIn() {
        // A new client is registered on each sign-in; it supplies the client id and the
        // authorization endpoint used below.
        RegisterClientResponse client = ssoOidcHelper.registerClient(identityCenterIssuerUrl);
        // The verifier stays here and only its challenge goes into the URL; the verifier is
        // presented again when the code is redeemed.
        String codeVerifier = OpenIdConnectUtils.generateRandomString();
        // A random state that the redirect must echo back, which ties the answer to this request.
        String state = RandomString.generateRandomString(32);
        try {
            // Listening starts before the browser opens, so a quick redirect cannot arrive before
            // the server is ready.
            Future<List<NameValuePair>> response = server.listenForResponse();
            // The registration names the sign-in page of the IAM Identity Center it was made at
            String authorizeUrl = Optional.ofNullable(client.authorizationEndpoint())
                    .orElseGet(() -> String.format(AUTHORIZE_URL_TEMPLATE, domainRegion))
                    + "?response_type=code"
                    + "&client_id=" + SdkHttpUtils.urlEncode(client.clientId())
                    + "&redirect_uri=" + SdkHttpUtils.urlEncode("http://127.0.0.1:" + server.getListenPort())
                    + "&scopes=" + SdkHttpUtils.urlEncode(scope)
                    + "&state=" + state
                    + "&code_challenge=" + OpenIdConnectUtils.generateCodeChallenge(codeVerifier)
                    + "&code_challenge_method=S256";
            browserControlHelper.openBrowser(URI.create(authorizeUrl));
            // Blocks for at most idpTimeout seconds; a longer wait ends in the TimeoutException
            // branch.
            List<NameValuePair> parameters = response.get(idpTimeout, TimeUnit.SECONDS);
            if (parameters == null) {
                throw new AuthenticationException("No answer came from the browser");
            }
            // An error parameter from Identity Center is reported before the state and the code
            // are checked.
            Optional<String> error = value(parameters, "error");
            if (error.isPresent()) {
                throw new AuthenticationException(String.format("IAM Identity Center refused the sign-in: %s", error.get()));
            }
            // A missing state fails in the same way as a different one.
            if (!value(parameters, "state").filter(state::equals).isPresent()) {
                throw new AuthenticationException("The answer's state does not match the request's");
            }
            String code = value(parameters, "code")
                    .orElseThrow(() -> new AuthenticationException("The answer has no authorization code"));
            // Exchanges the code, together with the verifier, for the access token that signIn
            // returns.
            return ssoOidcHelper.retrieveAccessToken(client, codeVerifier, code);
        } catch (TimeoutException e) {
            throw new AuthenticationException(String.format("No sign-in within %d seconds", idpTimeout), e);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that the wait cleared, so callers further up the stack
            // still see the interruption.
            Thread.currentThread().interrupt();
            throw new AuthenticationException("Interrupted while waiting for the sign-in", e);
        } catch (java.util.concurrent.ExecutionException e) {
            // Unwraps the server task's failure, so the message and the cause show the underlying
            // error.
            throw new AuthenticationException(String.format("Sign-in failed: %s", e.getCause().getMessage()), e.getCause());
        } finally {
            // Runs on every path, so the port is released after success, failure or timeout.
            server.shutdownServer();
        }
    }

    private static Optional<String> value(List<NameValuePair> parameters, String name) {
        // When a name repeats, the first match is used.
        return parameters.stream().filter(p -> name.equals(p.getName())).map(NameValuePair::getValue).findFirst();
    }
}
