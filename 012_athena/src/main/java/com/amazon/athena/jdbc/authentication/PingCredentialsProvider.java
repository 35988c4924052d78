/*
 * Gets a SAML assertion from a Ping identity provider by reading its HTML login form.
 * getSamlAssertion sends a GET to the startSSO endpoint, which is built from the host, port and
 * partner SP id. It collects the form's input fields with regexes, puts the configured username
 * and password into the matching fields, and posts the form back to the same endpoint. The
 * SAMLResponse value is then taken from the second response body. Builder gathers the settings,
 * and package-private setters let callers inject the HTTP and AWS client factories. Each HTTP
 * request gets its own client, which is closed afterwards.
 */
package com.amazon.athena.jdbc.authentication;

import com.amazon.athena.jdbc.configuration.ConnectionParameter;
import com.amazon.athena.jdbc.support.AuthenticationException;
import com.amazon.athena.logging.AthenaLogger;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.lakeformation.LakeFormationClientBuilder;
import software.amazon.awssdk.services.lakeformation.model.AssumeDecoratedRoleWithSamlRequest;
import software.amazon.awssdk.services.sts.StsClientBuilder;
import software.amazon.awssdk.services.sts.model.AssumeRoleWithSamlRequest;

public class PingCredentialsProvider extends SamlCredentialsProvider {
    private static final AthenaLogger logger = AthenaLogger.of(PingCredentialsProvider.class);

    private static final String URI_TEMPLATE = "https://%s:%s/idp/startSSO.ping?PartnerSpId=%s";
    /**
     * Matches from "<input" lazily up to the first following "/>". DOTALL lets one tag span
     * several lines, but an input tag that is not closed with "/>" runs on into the next "/>" in
     * the body.
     */
    private static final Pattern INPUT_TAG_PATTERN = Pattern.compile("<input(.+?)/>", Pattern.DOTALL);
    /**
     * This and VALUE_PATTERN both need at least one character between the quotes. An attribute
     * written as value="" never matches, so extractNameValuePairs drops that field.
     */
    private static final Pattern NAME_PATTERN = Pattern.compile("name=\"([^\"]+)\"");
    private static final Pattern VALUE_PATTERN = Pattern.compile("value=\"([^\"]+)\"");
    /**
     * Allows any run of non-word characters between the name and the value. For example, in
     * SAMLResponse" value="abc" the text `" ` is skipped and group 1 is abc.
     */
    private static final Pattern SAML_ASSERTION_PATTERN = Pattern.compile("SAMLResponse\\W+value=\"([^\"]+)\"");

    private final String username;
    private final String password;
    private final String hostName;
    private final Integer portNumber;
    private final String partnerSpId;

    /**
     * Called once per HTTP request, and each returned client is closed after that request. It must
     * therefore hand out a client that is still usable for the second call.
     */
    private final Supplier<CloseableHttpClient> httpClientFactory;

    private PingCredentialsProvider(final String username,
                                    final String password,
                                    final String hostName,
                                    final Integer portNumber,
                                    final String partnerSpId,
                                    final String preferredRole,
                                    final Integer roleSessionDuration,
                                    final Region region,
                                    final Supplier<CloseableHttpClient> httpClientFactory,
                                    final AssumeRoleWithSamlRequest.Builder assumeRoleRequestFactory,
                                    final StsClientBuilder stsClientFactory,
                                    final AssumeDecoratedRoleWithSamlRequest.Builder assumeDecoratedRoleRequestFactory,
                                    final LakeFormationClientBuilder lakeFormationClientFactory,
                                    final boolean lakeFormationEnabled,
                                    final Map<ConnectionParameter<?>, String> parameters) {
        // The SAML request factories, the role settings, the region and the Lake Formation flag go
        // to the superclass. This class keeps only what the Ping exchange needs.
        super(assumeRoleRequestFactory,
                assumeDecoratedRoleRequestFactory,
                stsClientFactory,
                lakeFormationClientFactory,
                null,
                null,
                preferredRole,
                roleSessionDuration,
                region,
                lakeFormationEnabled,
                parameters
        );
        this.username = username;
        this.password = password;

        this.hostName = hostName;
        this.portNumber = portNumber;
        this.partnerSpId = partnerSpId;

        // The default lambda runs only when get is called, so every request builds a new client
        // from the connection parameters.
        this.httpClientFactory = httpClientFactory == null ? () -> IdpCredentialsProvider.createHttpClient(parameters) : httpClientFactory;
    }

    /**
     * Stores values without checking them. Anything left unset reaches the constructor as null, or
     * as false for lakeFormationEnabled. build can be called again, and each call makes a new
     * provider from the current values.
     */
    public static class Builder {
        private String username;
        private String password;
        private String hostName;
        private String partnerSpId;
        private Integer portNumber;
        private String preferredRole;
        private Integer roleSessionDuration;
        private Region region;
        private boolean lakeFormationEnabled;

        private Supplier<CloseableHttpClient> httpClientFactory;

        private AssumeRoleWithSamlRequest.Builder assumeRoleWithSamlRequestFactory;
        private AssumeDecoratedRoleWithSamlRequest.Builder assumeDecoratedRoleWithSamlRequestFactory;
        private StsClientBuilder stsClientFactory;
        private LakeFormationClientBuilder lakeFormationClientFactory;

        private Map<ConnectionParameter<?>, String> parameters;

        public Builder username(final String username) {
            this.username = username;
            return this;
        }

        public Builder password(final String password) {
            this.password = password;
            return this;
        }

        public Builder hostName(final String hostName) {
            this.hostName = hostName;
            return this;
        }

        public Builder partnerSpId(final String partnerSpId) {
            this.partnerSpId = partnerSpId;
            return this;
        }

        public Builder portNumber(final Integer portNumber) {
            this.portNumber = portNumber;
            return this;
        }

        public Builder preferredRole(final String preferredRole) {
            this.preferredRole = preferredRole;
            return this;
        }

        public Builder roleSessionDuration(final Integer roleSessionDuration) {
            this.roleSessionDuration = roleSessionDuration;
            return this;
        }

        public Builder region(final Region region) {
            this.region = region;
            return this;
        }

        public Builder lakeFormationEnabled(final boolean lakeFormationEnabled) {
            this.lakeFormationEnabled = lakeFormationEnabled;
            return this;
        }

        // Package-private factory methods

        Builder httpClientFactory(final Supplier<CloseableHttpClient> httpClientFactory) {
            this.httpClientFactory = httpClientFactory;
            return this;
        }

        Builder assumeRoleWithSamlRequestFactory(final AssumeRoleWithSamlRequest.Builder assumeRoleWithSamlRequestFactory) {
            this.assumeRoleWithSamlRequestFactory = assumeRoleWithSamlRequestFactory;
            return this;
        }

        Builder assumeDecoratedRoleWithSamlRequestFactory(final AssumeDecoratedRoleWithSamlRequest.Builder assumeDecoratedRoleWithSamlRequestFactory) {
            this.assumeDecoratedRoleWithSamlRequestFactory = assumeDecoratedRoleWithSamlRequestFactory;
            return this;
        }

        Builder stsClientBuilder(final StsClientBuilder stsClientFactory) {
            this.stsClientFactory = stsClientFactory;
            return this;
        }

        Builder lakeFormationClientBuilder(final LakeFormationClientBuilder lakeFormationClientFactory) {
            this.lakeFormationClientFactory = lakeFormationClientFactory;
            return this;
        }

        public Builder connectionParameters(final Map<ConnectionParameter<?>, String> parameters) {
            this.parameters = parameters;
            return this;
        }

        public PingCredentialsProvider build() {
            return new PingCredentialsProvider(username,
                    password,
                    hostName,
                    portNumber,
                    partnerSpId,
                    preferredRole,
                    roleSessionDuration,
                    region,
                    httpClientFactory,
                    assumeRoleWithSamlRequestFactory,
                    stsClientFactory,
                    assumeDecoratedRoleWithSamlRequestFactory,
                    lakeFormationClientFactory,
                    lakeFormationEnabled,
                    parameters);
        }
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected String getSamlAssertion() {
        URI uri = constructPingEndpoint();

        logger.info("Making a request to get SAML assertion from the Ping URI: {}", uri);

        final HttpGet get = new HttpGet(uri);
        // The GET must come first because the POST form is built from the fields on the page it
        // returns. I/O and status failures surface as AuthenticationException, and a bad endpoint
        // surfaces as IllegalArgumentException.
        List<NameValuePair> nameValuePairs = fetchNameValuePairs(get);
        final HttpPost request = createSamlRequest(nameValuePairs);
        return fetchSamlAssertion(request);
    }

    private URI constructPingEndpoint() {
        final URI uri;
        try {
            // Only the partner SP id is encoded. Host and port are inserted as given, so a value
            // the URI parser rejects ends in the IllegalArgumentException below.
            uri = new URI(String.format(URI_TEMPLATE, hostName, portNumber, URLEncoder.encode(partnerSpId, "UTF-8")));
        } catch (final URISyntaxException | UnsupportedEncodingException e) {
            throw new IllegalArgumentException(String.format("Could not construct a valid Ping endpoint URL from the provided host (\"%s\"), port (\"%s\"), and " +
                    "partner SpId (\"%s\")", hostName, portNumber, partnerSpId), e);
        }
        return uri;
    }

    private List<NameValuePair> fetchNameValuePairs(HttpGet request) {
        // Try-with-resources closes the response and then the client. The body must therefore be
        // read inside this block, as extractResponseBody does.
        try (CloseableHttpClient httpClient = httpClientFactory.get();
             CloseableHttpResponse response = httpClient.execute(request)) {
            validateHttpResponse(response);
            String responseString = extractResponseBody(response);
            return extractNameValuePairs(responseString);
        } catch (final IOException e) {
            throw new AuthenticationException("Unable to obtain from Ping the parameters for the SAML assertion request", e);
        }
    }

    private HttpPost createSamlRequest(List<NameValuePair> parameters) {
        // The POST goes to the same URI as the GET, built again from the same fields rather than
        // reused.
        URI uri = constructPingEndpoint();

        final HttpPost post = new HttpPost(uri);
        // Fields are form-encoded as UTF-8 in the order they appeared on the page.
        post.setEntity(new UrlEncodedFormEntity(parameters, StandardCharsets.UTF_8));
        return post;
    }

    private String fetchSamlAssertion(HttpPost request) {
        try (CloseableHttpClient httpClient = httpClientFactory.get();
             CloseableHttpResponse response = httpClient.execute(request)) {
            validateHttpResponse(response);
            String responseString = extractResponseBody(response);
            return extractSamlAssertion(responseString);
        } catch (final IOException e) {
            throw new AuthenticationException("Unable to obtain the SAML Assertion from Ping", e);
        }
    }

    private void validateHttpResponse(CloseableHttpResponse response) {
        // Only exactly 200 passes. Any other status, including other 2xx codes or a redirect such
        // as 302 that reaches this point, throws.
        if (response.getStatusLine().getStatusCode() != 200) {
            throw new AuthenticationException(String.format("Unexpected error from Ping (HTTP response status code %s)", response.getStatusLine().getStatusCode()));
        }
    }

    private String extractResponseBody(CloseableHttpResponse response) {
        try {
            return EntityUtils.toString(response.getEntity());
        } catch (final IOException e) {
            throw new AuthenticationException("An error occurred while processing the response from Ping", e);
        }
    }

    private String extractSamlAssertion(String responseString) {
        final Matcher samlAssertionMatcher = SAML_ASSERTION_PATTERN.matcher(responseString);
        // find takes the first occurrence in the body. Group 1 is returned as written, without
        // decodeHtmlCharacterReferences.
        if (samlAssertionMatcher.find()) {
            return samlAssertionMatcher.group(1);
        }

        else {
            throw new AuthenticationException("Unable to extract the SAMLResponse field from the response body");
        }
    }

    private List<NameValuePair> extractNameValuePairs(String body) {
        final Matcher inputTagMatcher = INPUT_TAG_PATTERN.matcher(body);
        List<NameValuePair> parameters = new ArrayList<>();
        while (inputTagMatcher.find()) {
            // Group 0 is the whole tag including "<input", so the name and value searches cover
            // all of its attributes.
            String tag = inputTagMatcher.group(0);
            Matcher nameMatcher = NAME_PATTERN.matcher(tag);
            Matcher valueMatcher = VALUE_PATTERN.matcher(tag);

            if(nameMatcher.find()) {
                String nameValue = decodeHtmlCharacterReferences(nameMatcher.group(1));
                // These are case-sensitive substring checks, tried in this order. A name
                // containing both "user" and "pass" gets the username, and a name such as
                // "Username" matches neither check.
                if (nameValue.contains("user") || nameValue.contains("email")) {
                    parameters.add(new BasicNameValuePair(nameValue, username));
                } else if (nameValue.contains("pass")) {
                    parameters.add(new BasicNameValuePair(nameValue, password));
                } else {
                    // Other fields are copied only when they have a non-empty value attribute,
                    // which is decoded before it is sent. Hidden fields such as tokens pass
                    // through this way.
                    if(!nameValue.isEmpty() && nameValue != null && valueMatcher.find()) {
                        parameters.add(new BasicNameValuePair(nameValue, decodeHtmlCharacterReferences(valueMatcher.group(1))));
                    }
                }
            }
        }
        // An empty list is returned when the page has no input tags, and the POST then sends an
        // empty form.
        return parameters;
    }

}
