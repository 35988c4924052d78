/*
 * Gets a SAML assertion from Okta in two requests sharing one HTTP client. sessionToken posts the
 * user name and password as JSON and accepts only an HTTP 200 answer whose status is SUCCESS and
 * which carries a session token. getSamlAssertion then opens the application's sign-on page with
 * that token as the one-time token. It pulls the SAMLResponse form value out of the HTML and
 * decodes its character references. Transport errors become AuthenticationException with the cause
 * attached.
 */
package com.amazon.athena.jdbc.authentication;

import com.amazon.athena.jdbc.configuration.ConnectionParameter;
import com.amazon.athena.jdbc.support.AuthenticationException;
import com.amazon.athena.logging.AthenaLogger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.util.EntityUtils;

import software.amazon.awssdk.protocols.jsoncore.JsonNode;
import software.amazon.awssdk.protocols.jsoncore.JsonNodeParser;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.utils.http.SdkHttpUtils;

/**
 * SAML assertion from Okta: the user's name and password are exchanged for a session token
 * (POST /api/v1/authn), which opens the AWS application's sign-on page
 * (GET /home/APP_TYPE/APP_ID?onetimetoken=...), whose form carries the SAMLResponse.
 */
public class OktaCredentialsProvider extends SamlCredentialsProvider {
    private static final AthenaLogger logger = AthenaLogger.of(OktaCredentialsProvider.class);
    /**
     * Matches the first tag with name="SAMLResponse" followed, within that same tag, by a
     * non-empty value attribute. Group 1 is the raw attribute text.
     */
    private static final Pattern SAML_RESPONSE = Pattern.compile("name=\"SAMLResponse\"[^>]*?value=\"([^\"]+)\"");

    private final String username;
    private final String password;
    private final String baseUrl;
    private final String appType;
    private final String appId;

    OktaCredentialsProvider(String username, String password, String hostName, int portNumber, String appType, String appId,
                            String preferredRole, Integer roleSessionDuration, Region region, boolean lakeFormationEnabled,
                            Map<ConnectionParameter<?>, String> parameters) {
        // The superclass receives null for its first six arguments, while the user name, password,
        // host, port and app details are kept in this class's own fields.
        super(null, null, null, null, null, null, preferredRole, roleSessionDuration, region, lakeFormationEnabled, parameters);
        this.username = username;
        this.password = password;
        this.baseUrl = String.format("https://%s:%d", hostName, portNumber);
        this.appType = appType;
        this.appId = appId;
    }

    @Override
    protected String getSamlAssertion() {
        // The client is created from the connection parameters and closed after both requests, on
        // success or failure.
        try (CloseableHttpClient client = createHttpClient(parameters)) {
            String sessionToken = sessionToken(client);
            // App type, app ID and session token are each URL-encoded, so reserved characters in
            // them cannot alter the path or query.
            HttpGet signOn = new HttpGet(String.format("%s/home/%s/%s?onetimetoken=%s", baseUrl,
                    SdkHttpUtils.urlEncode(appType), SdkHttpUtils.urlEncode(appId), SdkHttpUtils.urlEncode(sessionToken)));
            try (CloseableHttpResponse response = client.execute(signOn)) {
                // The body is read before the status check, so the response entity is consumed
                // either way.
                String page = EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
                if (response.getStatusLine().getStatusCode() != 200) {
                    throw new AuthenticationException(String.format("Okta's sign-on page answered %s", response.getStatusLine()));
                }
                Matcher matcher = SAML_RESPONSE.matcher(page);
                if (!matcher.find()) {
                    throw new AuthenticationException("Okta's sign-on page has no SAMLResponse");
                }
                logger.info("Got a SAML assertion from Okta");
                // The attribute value is HTML-escaped in the page, so character references are
                // decoded before the assertion is returned.
                return decodeHtmlCharacterReferences(matcher.group(1));
            }
        } catch (IOException e) {
            throw new AuthenticationException(String.format("Could not reach Okta: %s", e.getMessage()), e);
        }
    }

    private String sessionToken(CloseableHttpClient client) throws IOException {
        HttpPost authn = new HttpPost(baseUrl + "/api/v1/authn");
        // The body is assembled by hand; json escapes each value before it is inserted.
        String body = String.format("{\"username\":\"%s\",\"password\":\"%s\"}", json(username), json(password));
        authn.setEntity(new StringEntity(body, ContentType.APPLICATION_JSON));
        authn.setHeader("Accept", "application/json");
        try (CloseableHttpResponse response = client.execute(authn)) {
            String answer = EntityUtils.toString(response.getEntity(), StandardCharsets.UTF_8);
            JsonNode json;
            // Parsing comes before the status check, so an error body can supply its errorSummary.
            // A body that is not JSON is reported by the status line alone.
            try {
                json = JsonNodeParser.create().parse(answer);
            } catch (RuntimeException e) {
                throw new AuthenticationException(String.format("Okta answered %s", response.getStatusLine()), e);
            }
            if (response.getStatusLine().getStatusCode() != 200) {
                throw new AuthenticationException(String.format("Okta refused the sign-in: %s",
                        json.field("errorSummary").map(JsonNode::text).orElse(response.getStatusLine().toString())));
            }
            // A missing status becomes the empty string, so it fails the SUCCESS test below just
            // like any other status.
            String status = json.field("status").map(JsonNode::text).orElse("");
            if (!"SUCCESS".equals(status)) {
                throw new AuthenticationException(String.format("Okta's sign-in needs a further step (%s), which this provider does not take", status));
            }
            return json.field("sessionToken").map(JsonNode::text)
                    .orElseThrow(() -> new AuthenticationException("Okta's answer has no session token"));
        }
    }

    private static String json(String value) {
        // Backslashes are doubled first, so the backslashes added before quotes are not doubled
        // again. For example, a"b becomes a\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }
}
