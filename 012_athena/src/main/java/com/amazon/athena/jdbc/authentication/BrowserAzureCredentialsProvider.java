/*
 * Gets an Azure AD SAML assertion through interactive browser sign-in with the OAuth 2.0
 * authorization code flow, and returns it to SamlCredentialsProvider. It starts a local
 * BrowserAuthenticationServer listener, opens or logs the authorize URL, and waits up to
 * idpResponseTimeout seconds for the redirect. The authorize URL carries a random state and uses
 * the listener's URL as the redirect. The state in the posted reply must match, and the
 * authorization code is then posted to the token endpoint to get the assertion. The listener is
 * shut down once the wait ends, but its URL is read again afterwards for the token request.
 */
package com.amazon.athena.jdbc.authentication;

import com.amazon.athena.jdbc.authentication.http.BrowserAuthenticationServer;
import com.amazon.athena.jdbc.authentication.utils.AzureAdAuthUtils;
import com.amazon.athena.jdbc.authentication.utils.RandomString;
import com.amazon.athena.jdbc.configuration.ConnectionParameter;
import com.amazon.athena.jdbc.configuration.ConnectionParameters;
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
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.function.Supplier;

import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URIBuilder;
import org.apache.http.entity.ContentType;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.lakeformation.LakeFormationClientBuilder;
import software.amazon.awssdk.services.lakeformation.model.AssumeDecoratedRoleWithSamlRequest;
import software.amazon.awssdk.services.sts.StsClientBuilder;
import software.amazon.awssdk.services.sts.model.AssumeRoleWithSamlRequest;

public class BrowserAzureCredentialsProvider extends SamlCredentialsProvider {

  private static final AthenaLogger logger = AthenaLogger.of(BrowserAzureCredentialsProvider.class);
  /**
   * Length of the generated state string when none is injected.
   */
  private static final int DEFAULT_STATE_STRING_LENGTH = 10;
  private String tenantId;
  private String clientId;
  /**
   * Seconds to wait for the browser redirect; it is passed straight to Future.get, so zero or a
   * negative value times out at once unless the reply has already arrived.
   */
  private int idpResponseTimeout;
  private final Desktop desktop;
  /**
   * Fixed for this instance's lifetime; each authorization reply must echo it back exactly.
   */
  private final String randomState;
  private final BrowserAuthenticationServer server;
  private final Supplier<CloseableHttpClient> httpClientFactory;

  private BrowserAzureCredentialsProvider(
      String tenantId,
      String clientId,
      String preferredRole,
      Integer roleSessionDuration,
      Region region,
      Supplier<CloseableHttpClient> httpClientFactory,
      AssumeRoleWithSamlRequest.Builder assumeRoleRequestFactory,
      StsClientBuilder stsClientFactory,
      AssumeDecoratedRoleWithSamlRequest.Builder assumeDecoratedRoleRequestFactory,
      LakeFormationClientBuilder lfClientFactory,
      boolean lakeFormationEnabled,
      int idpResponseTimeout,
      Desktop desktop,
      BrowserAuthenticationServer server,
      String randomState,
      Map<ConnectionParameter<?>, String> parameters) {
    super(assumeRoleRequestFactory, assumeDecoratedRoleRequestFactory,
        stsClientFactory, lfClientFactory, null, null, preferredRole,
        roleSessionDuration, region, lakeFormationEnabled, parameters);
    this.tenantId = tenantId;
    this.clientId = clientId;
    this.idpResponseTimeout = idpResponseTimeout;
    // Without a desktop (headless), the sign-in address is logged for the user to open.
    this.desktop = desktop == null && Desktop.isDesktopSupported() ? Desktop.getDesktop() : desktop;
    // The listener's URL, read through getServerUrl, becomes the redirect URI in both the
    // authorize and the token request.
    this.server = server == null ? new BrowserAuthenticationServer(0) : server;
    // Generated once per provider, ten characters by default, unless the builder injects a value.
    this.randomState = randomState == null ? RandomString.generateRandomString(DEFAULT_STATE_STRING_LENGTH)
        : randomState;
    this.httpClientFactory = httpClientFactory == null
        ? () -> IdpCredentialsProvider.createHttpClient(parameters)
        : httpClientFactory;
  }

  public static class Builder {

    private String tenantId;
    private String clientId;
    private String preferredRole;
    private Integer roleSessionDuration;
    /**
     * Held as Integer but unboxed into an int by the constructor, so build throws
     * NullPointerException unless this is set.
     */
    private Integer idpResponseTimeout;
    private Region region;
    private boolean lakeFormationEnabled;

    private Desktop desktop;
    private String randomState;
    private BrowserAuthenticationServer server;

    private Supplier<CloseableHttpClient> httpClientFactory;
    private software.amazon.awssdk.services.sts.model.AssumeRoleWithSamlRequest.Builder stsAssumeRoleFactory;
    private AssumeDecoratedRoleWithSamlRequest.Builder lfAssumeRoleFactory;
    private StsClientBuilder stsClientFactory;
    private LakeFormationClientBuilder lfClientFactory;
    private Map<ConnectionParameter<?>, String> parameters;

    public Builder tenantId(String value) {
      tenantId = value;
      return this;
    }

    public Builder clientId(String value) {
      clientId = value;
      return this;
    }

    public Builder preferredRole(String value) {
      preferredRole = value;
      return this;
    }

    public Builder roleSessionDuration(Integer value) {
      roleSessionDuration = value;
      return this;
    }

    public Builder idpResponseTimeout(Integer value) {
      idpResponseTimeout = value;
      return this;
    }

    public Builder region(Region value) {
      region = value;
      return this;
    }

    public Builder lakeFormationEnabled(boolean value) {
      lakeFormationEnabled = value;
      return this;
    }

    public Builder connectionParameters(Map<ConnectionParameter<?>, String> params) {
      parameters = params;
      return this;
    }

    Builder httpClientFactory(Supplier<CloseableHttpClient> value) {
      httpClientFactory = value;
      return this;
    }

    Builder assumeRoleWithSamlRequestFactory(
        software.amazon.awssdk.services.sts.model.AssumeRoleWithSamlRequest.Builder value) {
      stsAssumeRoleFactory = value;
      return this;
    }

    Builder assumeDecoratedRoleWithSamlRequestFactory(
        AssumeDecoratedRoleWithSamlRequest.Builder value) {
      lfAssumeRoleFactory = value;
      return this;
    }

    Builder stsClientBuilder(StsClientBuilder value) {
      stsClientFactory = value;
      return this;
    }

    Builder lakeFormationClientBuilder(LakeFormationClientBuilder value) {
      lfClientFactory = value;
      return this;
    }

    /**
     * Only a non-null value overrides the default: passing null still picks the platform desktop
     * when one is supported.
     */
    Builder browser(Desktop desktop) {
      this.desktop = desktop;
      return this;
    }

    Builder randomState(String value) {
      randomState = value;
      return this;
    }

    Builder server(BrowserAuthenticationServer value) {
      server = value;
      return this;
    }

    public BrowserAzureCredentialsProvider build() {
      return new BrowserAzureCredentialsProvider(tenantId, clientId, preferredRole,
          roleSessionDuration, region, httpClientFactory, stsAssumeRoleFactory,
          stsClientFactory, lfAssumeRoleFactory, lfClientFactory,
          lakeFormationEnabled, idpResponseTimeout, desktop, server, randomState,
          parameters);
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  protected String getSamlAssertion() {
    // The token fetch must finish first, because its code is the input to the token request that
    // returns the SAML response.
    final String token = fetchAuthorizationToken();
    final String content = fetchSamlResponse(token);
    final String samlAssertion = AzureAdAuthUtils.extractAzureAdSamlAssertion(content);
    return AzureAdAuthUtils.wrapAndEncodeAssertion(samlAssertion);
  }

  private String fetchAuthorizationToken() {
    // Listening starts before the browser is opened, so the redirect cannot arrive before a
    // listener exists.
    Future<List<NameValuePair>> future = server.listenForResponse();

    String redirectUri = server.getServerUrl();
    try {
      URI requestUri = createCodeRequestUri(randomState, redirectUri);
      // The sign-in address is logged at info level in every case, not only when no browser is
      // available.
      logger.info(String.format("Open URI: %s", requestUri.toString()));
      if (desktop != null) {
        desktop.browse(requestUri);
      } else {
        logger.warn("No desktop browser: open {} in a browser to sign in", requestUri);
      }

      // Blocks the calling thread: with a timeout of 120, sign-in must finish within two minutes
      // or TimeoutException is thrown.
      List<NameValuePair> response = future.get(idpResponseTimeout, TimeUnit.SECONDS);

      String receivedState = findValueInNameValuePairs("state", response)
          .orElseThrow(() -> new AuthenticationException("State is not found in the response."));
      // Rejects a reply whose state differs from the one sent, so a code issued for some other
      // request is never accepted.
      if (!randomState.equals(receivedState)) {
        final String message = "State mismatch, incoming: " + receivedState
            + ", generated: " + randomState;
        throw new AuthenticationException(message);
      }

      // A code field that is present but empty is rejected the same way as a missing one.
      return findValueInNameValuePairs("code", response)
          .filter(value -> !value.isEmpty())
          .orElseThrow(() -> new AuthenticationException("Authorization code is not found or empty."));
    } catch (TimeoutException ex) {
      // Cancels the listener task with interruption so that it stops waiting for a reply that came
      // too late.
      future.cancel(true);
      throw new AuthenticationException("Couldn't fetch code within timeout window.");
    } catch (InterruptedException ex) {
      // Restores the interrupt flag so callers further up can still see that the thread was
      // interrupted.
      Thread.currentThread().interrupt();
      logger.debug("Main thread got interrupted: {}", ex.getMessage());
      throw new AuthenticationException("Main thread got interrupted.", ex);
    } catch (ExecutionException ex) {
      logger.debug("Server thread throw an exception: {}", ex.getMessage());
      // Only the message of the listener's failure is kept; its cause is not attached to the new
      // exception.
      throw new AuthenticationException(ex.getMessage());
    } catch (URISyntaxException | IOException ex) {
      logger.debug("Server thread throw an exception: {}", ex.getMessage());
      throw new AuthenticationException(ex.getMessage());
    } finally {
      logger.trace("Shutdown listening server.");
      // Runs on success and on every failure path, so the listener never outlives a single sign-in
      // attempt.
      server.shutdownServer();
    }
  }

  private String fetchSamlResponse(final String token) {
    final HttpPost post = createAuthorizationRequest(token);
    try (CloseableHttpClient httpClient = httpClientFactory.get();
        CloseableHttpResponse response = httpClient.execute(post)) {
      final String responseContent = extractResponseBody(response);
      final int httpStatusCode = response.getStatusLine().getStatusCode();

      // HttpStatus.SC_OK is 200; any other status, including other 2xx codes, goes with its body
      // to throwOnBadAzureAdSamlResponse.
      if (httpStatusCode != HttpStatus.SC_OK) {
        AzureAdAuthUtils.throwOnBadAzureAdSamlResponse(responseContent);
      }

      return responseContent;
    } catch (IOException ex) {
      throw new AuthenticationException("Unable to obtain a SAML assertion from Azure AD.", ex);
    }
  }

  /**
   * Builds the code-for-token exchange; OAuth 2.0 requires its redirect_uri to equal the one sent
   * in the authorize request, which is why both are read from the same server.
   */
  private HttpPost createAuthorizationRequest(final String authorizationCode) {
    String tokenRequestUrl = createTokenRequestUri();
    final HttpPost post = new HttpPost(tokenRequestUrl);
    final List<NameValuePair> parameters = new ArrayList<>();
    parameters.add(new BasicNameValuePair("code", authorizationCode));
    parameters.add(new BasicNameValuePair("requested_token_type", "urn:ietf:params:oauth:token-type:saml2"));
    parameters.add(new BasicNameValuePair("grant_type", "authorization_code"));
    // The form carries the code, the SAML 2 token type and the openid scope, with the client ID
    // sent as both resource and client.
    parameters.add(new BasicNameValuePair("scope", "openid"));
    parameters.add(new BasicNameValuePair("resource", clientId));
    parameters.add(new BasicNameValuePair("client_id", clientId));

    String redirectUri = server.getServerUrl();
    parameters.add(new BasicNameValuePair("redirect_uri", redirectUri));

    // Form-encoded body with a JSON reply expected, the same content types the password-grant
    // request sends.
    post.addHeader("Content-Type", ContentType.APPLICATION_FORM_URLENCODED.toString());
    post.addHeader("Accept", ContentType.APPLICATION_JSON.toString());
    post.setEntity(new UrlEncodedFormEntity(parameters, StandardCharsets.UTF_8));

    return post;
  }

  private static String extractResponseBody(CloseableHttpResponse response) {
    try {
      return EntityUtils.toString(response.getEntity());
    } catch (IOException ex) {
      throw new AuthenticationException("An error occurred while processing the response from Azure AD", ex);
    }
  }

  private String createTokenRequestUri() {
    URIBuilder builder = new URIBuilder()
        .setScheme("https")
        .setHost(AzureAdCredentialsProviderFactory.AZURE_AD_HOST.findValue(parameters).get())
        .setPort(ConnectionParameters.IDP_PORT_NUMBER.findValue(parameters).orElse(443))
        .setPath(
            "/" + this.tenantId + "/oauth2/token");
    // Returned as a string; HttpPost parses it back into a URI.
    return builder.toString();
  }

  /**
   * response_mode form_post makes Azure AD send the code and state as an HTML form posted to the
   * redirect URI, which is why the listener returns name-value pairs.
   */
  private URI createCodeRequestUri(String state, String redirectUri) throws URISyntaxException {
    URIBuilder builder = new URIBuilder()
        .setScheme("https")
        .setHost(AzureAdCredentialsProviderFactory.AZURE_AD_HOST.findValue(parameters).get())
        .setPort(ConnectionParameters.IDP_PORT_NUMBER.findValue(parameters).orElse(443))
        .setPath("/" + tenantId + "/oauth2/authorize")
        .addParameter("scope", "openid")
        .addParameter("response_type", "code")
        .addParameter("response_mode", "form_post")
        .addParameter("client_id", clientId)
        .addParameter("redirect_uri", redirectUri)
        .addParameter("state", state);
    return builder.build();
  }
}
