/*
 * Gets a SAML assertion from Azure AD through a password grant and returns it to the
 * SamlCredentialsProvider base, which uses it for the AWS role exchange. getSamlAssertion runs
 * four steps in fixed order. It builds the token endpoint from the Azure AD host, the optional IdP
 * port and the tenant ID. It then builds a UTF-8 form-encoded POST with the user's and the
 * client's credentials and executes it with a new HTTP client. Last, it extracts the assertion
 * from the JSON body and wraps and encodes it through AzureAdAuthUtils. Instances come only from
 * the nested Builder.
 */
package com.amazon.athena.jdbc.authentication;

import com.amazon.athena.jdbc.authentication.utils.AzureAdAuthUtils;
import com.amazon.athena.jdbc.configuration.ConnectionParameter;
import com.amazon.athena.jdbc.configuration.ConnectionParameters;
import com.amazon.athena.jdbc.support.AuthenticationException;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import software.amazon.awssdk.protocols.jsoncore.JsonNode;
import software.amazon.awssdk.protocols.jsoncore.JsonNodeParser;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.lakeformation.LakeFormationClientBuilder;
import software.amazon.awssdk.services.lakeformation.model.AssumeDecoratedRoleWithSamlRequest;
import software.amazon.awssdk.services.sts.StsClientBuilder;
import software.amazon.awssdk.utils.StringUtils;

/**
 * Credentials provider that uses Azure Active Directory credentials (user name
 * and password) to retrieve AWS credentials for Athena. It assumes that proper
 * configuration has been set in AWS Athena and AzureAD.
 */
public class AzureAdCredentialsProvider extends SamlCredentialsProvider {
    private static final String URI_TEMPLATE = "https://%s:%d/%s/oauth2/token";

    private final String username;
    private final String password;
    private final String tenantId;
    private final String clientSecret;
    private final String clientId;
    /**
     * Called once per fetch, and the client it returns is closed when that fetch ends, so the
     * supplier must hand out a new client on every get.
     */
    private final Supplier<CloseableHttpClient> httpClientFactory;

    private AzureAdCredentialsProvider(final String username,
            final String password,
            final String tenantId,
            final String clientId,
            final String clientSecret,
            final String preferredRole,
            final Integer roleSessionDuration,
            final Region region,
            final Supplier<CloseableHttpClient> httpClientFactory,
            final software.amazon.awssdk.services.sts.model.AssumeRoleWithSamlRequest.Builder assumeRoleRequestFactory,
            final StsClientBuilder stsClientFactory,
            final AssumeDecoratedRoleWithSamlRequest.Builder assumeDecoratedRoleRequestFactory,
            final LakeFormationClientBuilder lakeFormationClientFactory,
            final boolean lakeFormationEnabled,
            final Map<ConnectionParameter<?>, String> parameters) {
        super(assumeRoleRequestFactory, assumeDecoratedRoleRequestFactory,
                stsClientFactory, lakeFormationClientFactory, null,
                null, preferredRole, roleSessionDuration, region, lakeFormationEnabled, parameters);
        this.username = username;
        this.password = password;
        this.tenantId = tenantId;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        // The default supplier calls createHttpClient on each get, so the connection parameters
        // are read when the request is made, not here.
        this.httpClientFactory = httpClientFactory == null ? () -> IdpCredentialsProvider.createHttpClient(parameters)
                : httpClientFactory;
    }

    /**
     * Setters only store values and build performs no checks, so a missing user name, tenant or
     * client ID is not detected until getSamlAssertion runs.
     */
    public static class Builder {
        private String username;
        private String password;
        private String tenantId;
        private String clientId;
        private String clientSecret;
        private String preferredRole;
        private Integer roleSessionDuration;
        private Region region;
        private boolean lakeFormationEnabled;

        private Supplier<CloseableHttpClient> httpClientFactory;
        private software.amazon.awssdk.services.sts.model.AssumeRoleWithSamlRequest.Builder assumeRoleWithSamlRequestFactory;
        private AssumeDecoratedRoleWithSamlRequest.Builder assumeDecoratedRoleWithSamlRequestFactory;
        private StsClientBuilder stsClientFactory;
        private LakeFormationClientBuilder lakeFormationClientFactory;
        private Map<ConnectionParameter<?>, String> parameters;

        public Builder username(String value) {
            this.username = value;
            return this;
        }

        public Builder password(String value) {
            this.password = value;
            return this;
        }

        public Builder tenantId(String value) {
            this.tenantId = value;
            return this;
        }

        public Builder clientId(String value) {
            this.clientId = value;
            return this;
        }

        public Builder clientSecret(String value) {
            this.clientSecret = value;
            return this;
        }

        public Builder preferredRole(String value) {
            this.preferredRole = value;
            return this;
        }

        public Builder roleSessionDuration(Integer value) {
            this.roleSessionDuration = value;
            return this;
        }

        public Builder region(Region value) {
            this.region = value;
            return this;
        }

        public Builder lakeFormationEnabled(boolean value) {
            this.lakeFormationEnabled = value;
            return this;
        }

        /**
         * Package-private injection points for the HTTP client and the AWS request and client
         * builders; left unset, they reach the constructor as null.
         */
        Builder httpClientFactory(Supplier<CloseableHttpClient> value) {
            this.httpClientFactory = value;
            return this;
        }

        Builder assumeRoleWithSamlRequestFactory(
                software.amazon.awssdk.services.sts.model.AssumeRoleWithSamlRequest.Builder value) {
            this.assumeRoleWithSamlRequestFactory = value;
            return this;
        }

        Builder assumeDecoratedRoleWithSamlRequestFactory(
                AssumeDecoratedRoleWithSamlRequest.Builder value) {
            this.assumeDecoratedRoleWithSamlRequestFactory = value;
            return this;
        }

        Builder stsClientBuilder(StsClientBuilder value) {
            this.stsClientFactory = value;
            return this;
        }

        Builder lakeFormationClientBuilder(LakeFormationClientBuilder value) {
            this.lakeFormationClientFactory = value;
            return this;
        }

        public Builder connectionParameters(Map<ConnectionParameter<?>, String> params) {
            this.parameters = params;
            return this;
        }

        /**
         * Reads the builder's current values on each call, so one builder can produce several
         * providers; the connection parameter map is passed by reference, not copied.
         */
        public AzureAdCredentialsProvider build() {
            return new AzureAdCredentialsProvider(username, password, tenantId, clientId,
                    clientSecret, preferredRole, roleSessionDuration, region, httpClientFactory,
                    assumeRoleWithSamlRequestFactory, stsClientFactory,
                    assumeDecoratedRoleWithSamlRequestFactory, lakeFormationClientFactory, lakeFormationEnabled,
                    parameters);
        }
    }

    /**
     * Create a builder.
     *
     * @return An instance of the builder.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Get a SAML assertion from AzureAD by providing userName, password, tenantId,
     * clientId and clientSecret.
     *
     * @return Encoded reference to SAML assertion.
     */
    @Override
    protected String getSamlAssertion() {
        // Each step needs the previous one's output: the URI for the request, the request for the
        // response body, and the body for the assertion.
        final URI uri = constructAzureAdEndpoint();
        final HttpPost post = createSamlRequest(uri);
        final String responseContent = fetchSamlAssertion(post);
        final String encodedSamlAssertion = AzureAdAuthUtils.extractAzureAdSamlAssertion(responseContent);
        // The assertion taken from the response is wrapped and encoded before it is returned to
        // the base class.
        return AzureAdAuthUtils.wrapAndEncodeAssertion(encodedSamlAssertion);
    }

    private URI constructAzureAdEndpoint() {
        // get() is called without a presence check, so the host connection parameter must be set;
        // the port falls back to 443 when absent.
        String host = AzureAdCredentialsProviderFactory.AZURE_AD_HOST.findValue(parameters).get();
        int port = ConnectionParameters.IDP_PORT_NUMBER.findValue(parameters).orElse(443);
        try {
            // The tenant ID is inserted unescaped: a null tenant yields the valid path
            // /null/oauth2/token, while a tenant containing a space fails URI parsing and is
            // rethrown with the full rejected URL.
            return new URI(String.format(URI_TEMPLATE, host, port, tenantId));
        } catch (URISyntaxException e) {
            throw new IllegalArgumentException(String.format(
                    "Could not construct an AzureAD endpoint from the provided tenant ID (\"%s\"), the URL \"%s\" is invalid",
                    tenantId, String.format(URI_TEMPLATE, host, port, tenantId)), e);
        }
    }

    /**
     * Creates the HTTP request object for AzureAD, setting the proper encoded form
     * data.
     *
     * @param endpointUri DNS address for AzureAD endpoint.
     * @return HTTP payload and header settings for AzureAD.
     */
    private HttpPost createSamlRequest(URI endpointUri) {
        HttpPost post = new HttpPost(endpointUri);

        // Capacity matches the seven form fields added below.
        final List<NameValuePair> parameters = new ArrayList<>(7);
        parameters.add(new BasicNameValuePair("grant_type", "password"));
        // Requests a SAML 2 token rather than a plain OAuth access token; the client ID is also
        // sent as the resource the token is issued for.
        parameters.add(new BasicNameValuePair("requested_token_type", "urn:ietf:params:oauth:token-type:saml2"));
        parameters.add(new BasicNameValuePair("username", username));
        parameters.add(new BasicNameValuePair("password", password));
        parameters.add(new BasicNameValuePair("client_secret", clientSecret));
        parameters.add(new BasicNameValuePair("client_id", clientId));
        parameters.add(new BasicNameValuePair("resource", clientId));

        post.addHeader("Content-Type", "application/x-www-form-urlencoded");
        post.addHeader("Accept", "application/json");
        // UTF-8 encoding means non-ASCII characters in the password or user name are
        // percent-encoded as their UTF-8 bytes.
        post.setEntity(new UrlEncodedFormEntity(parameters, Charset.forName("UTF-8")));

        return post;
    }

    /**
     * Uses provided request object to interact with AzureAD and get a SAML
     * authentication result.
     *
     * @param request HTTP request to interact with AzureAD.
     * @return SAML assertion as JSON response.
     */
    private String fetchSamlAssertion(HttpPost request) {
        // Try-with-resources closes the response and then the client, even when reading or the
        // status check throws.
        try (CloseableHttpClient httpClient = httpClientFactory.get();
                CloseableHttpResponse response = httpClient.execute(request)) {
            // The body is read before the status is checked so that the error handler can parse
            // the error details out of it.
            final String responseContent = extractResponseBody(response);
            final int httpStatusCode = response.getStatusLine().getStatusCode();

            // Any status other than exactly 200, including other 2xx codes, is passed with its
            // body to throwOnBadAzureAdSamlResponse.
            if (httpStatusCode != 200) {
                AzureAdAuthUtils.throwOnBadAzureAdSamlResponse(responseContent);
            }

            return responseContent;
        } catch (IOException e) {
            // Covers I/O failures while executing the request or closing the client or response; a
            // failure while reading the body is already wrapped inside extractResponseBody.
            throw new AuthenticationException("Unable to obtain a SAML assertion from Azure AD", e);
        }
    }

    private void validateSamlResponse(CloseableHttpResponse response) {
        if (response.getStatusLine().getStatusCode() != 200) {
            final String content = extractResponseBody(response);
            final JsonNode entityJson = JsonNodeParser.create().parse(content);
            String errorDescription = entityJson.field("error_description").map(JsonNode::text).orElse("");
            if (StringUtils.isEmpty(errorDescription)) {
                throw new AuthenticationException(
                        String.format("Unexpected error while requesting SAML assertion from Azure AD"
                                + " (HTTP response status code %s)", response.getStatusLine().getStatusCode()));
            }

            errorDescription = errorDescription.replaceAll("\r\n", " ");
            final String errorName = entityJson.field("error").map(JsonNode::text).orElse("");
            if (StringUtils.isEmpty(errorName)) {
                throw new AuthenticationException("Unexpected response -- " + errorDescription);
            }
            throw new AuthenticationException(errorName + " -- " + errorDescription);
        }
    }

    /**
     * Converts a body read failure into AuthenticationException, so callers see one exception type
     * for every Azure AD problem.
     */
    private static String extractResponseBody(CloseableHttpResponse response) {
        try {
            return EntityUtils.toString(response.getEntity());
        } catch (IOException e) {
            throw new AuthenticationException("An error occurred while processing the response from Azure AD", e);
        }
    }
}
