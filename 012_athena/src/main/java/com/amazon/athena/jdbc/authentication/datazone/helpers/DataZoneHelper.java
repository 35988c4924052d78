/*
 * Turns an Identity Center access token into DataZone environment credentials in two hops. The
 * token is first redeemed by a plain HTTP POST to the DataZone endpoint for domain execution role
 * credentials. Those credentials then sign a GetEnvironmentCredentials call made through a client
 * from the injected factory. getEnvironmentCredentials is the only public entry, and the private
 * methods run in the order redeem, read body, parse; failures in the redeem step surface as
 * AuthenticationException.
 */
package com.amazon.athena.jdbc.authentication.datazone.helpers;

import com.amazon.athena.jdbc.support.AuthenticationException;
import com.amazon.athena.logging.AthenaLogger;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Optional;
import java.util.function.Function;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.AwsSessionCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.protocols.jsoncore.JsonNode;
import software.amazon.awssdk.protocols.jsoncore.JsonNodeParser;
import software.amazon.awssdk.services.datazone.DataZoneClient;
import software.amazon.awssdk.services.datazone.model.GetEnvironmentCredentialsRequest;
import software.amazon.awssdk.services.datazone.model.GetEnvironmentCredentialsResponse;

public class DataZoneHelper {
    private static final AthenaLogger logger = AthenaLogger.of(DataZoneHelper.class);

    private final String domainId;
    private final String environmentId;
    private final String region;
    private final String endpoint;
    private final HttpClient httpClient;
    private final Function<AwsCredentialsProvider, DataZoneClient> dataZoneClientFactory;

    /**
     * Created once per helper and reused for every redeem response.
     */
    private final JsonNodeParser jsonNodeParser;

    public DataZoneHelper(
            String domainId,
            String environmentId,
            String region,
            String endpoint,
            HttpClient httpClient,
            Function<AwsCredentialsProvider, DataZoneClient> dataZoneClientFactory) {
        this.domainId = domainId;
        this.environmentId = environmentId;
        this.region = region;
        this.endpoint = endpoint;
        this.httpClient = httpClient;
        this.dataZoneClientFactory = dataZoneClientFactory;
        this.jsonNodeParser = JsonNodeParser.create();
    }

    /**
     * The returned credentials carry the expiration from the service, whereas the intermediate
     * role credentials carry none; the DataZone client is closed by try-with-resources once the
     * single call returns or throws.
     */
    public AwsSessionCredentials getEnvironmentCredentials(
            String accessToken) {
        // Retrieve credentials for Domain Execution Role
        AwsSessionCredentials derCredentials = getAssumedDomainExecutionRole(accessToken);

        StaticCredentialsProvider staticCredentialsProvider =
                StaticCredentialsProvider.create(derCredentials);

        // Use Static Credentials Provider to get environment credentials
        GetEnvironmentCredentialsRequest getEnvironmentCredentialsRequest =
                GetEnvironmentCredentialsRequest.builder()
                        .domainIdentifier(domainId)
                        .environmentIdentifier(environmentId)
                        .build();

        logger.info(String.format("Retrieving DataZone Environment Credentials for domain: %s, environment: %s",
                domainId, environmentId));
        try (DataZoneClient dataZoneClient = dataZoneClientFactory.apply(staticCredentialsProvider)) {
            GetEnvironmentCredentialsResponse getEnvironmentCredentialsResponse =
                    dataZoneClient.getEnvironmentCredentials(getEnvironmentCredentialsRequest);
            return AwsSessionCredentials.builder()
                    .accessKeyId(getEnvironmentCredentialsResponse.accessKeyId())
                    .secretAccessKey(getEnvironmentCredentialsResponse.secretAccessKey())
                    .sessionToken(getEnvironmentCredentialsResponse.sessionToken())
                    .expirationTime(getEnvironmentCredentialsResponse.expiration())
                    .build();
        }
    }

    private AwsSessionCredentials getAssumedDomainExecutionRole(String accessToken) {
        logger.trace("Retrieving DataZone Domain Execution Role Credentials...");
        String responseString = callRedeemAccessTokenWithHttp(accessToken);
        logger.trace("Successfully Retrieved Domain Execution Role Credentials from Amazon DataZone");
        return parseCredentialsFromResponse(responseString);
    }

    /**
     * The domainId and access token are placed into the JSON body by String.format, giving exactly
     * two string fields. Whatever body comes back, success or error, is returned as a string and
     * classified later by parseCredentialsFromResponse.
     */
    private String callRedeemAccessTokenWithHttp(String accessToken) {
        String payload = String.format("{\"domainId\":\"%s\",\"accessToken\":\"%s\"}",
                domainId, accessToken);
        HttpPost httpPost = createHttpPostFromPayload(payload);
        HttpResponse httpResponse = null;
        try {
            // Transport failures are rethrown as AuthenticationException carrying only the
            // IOException's message, not the exception as cause.
            httpResponse = httpClient.execute(httpPost);
        } catch (IOException e) {
            logger.debug("Failed to call RedeemAccessToken");
            throw new AuthenticationException(e.getMessage());
        }

        HttpEntity httpEntity = httpResponse.getEntity();
        String responseString = null;
        try {
            responseString = EntityUtils.toString(httpEntity);
        } catch (IOException e) {
            logger.debug("Failed to parse RedeemAccessToken response string from HTTP Entity");
            throw new AuthenticationException(e.getMessage());
        }
        return responseString;
    }

    private HttpPost createHttpPostFromPayload(String payload) {
        String redeemAccessTokenEndpoint = endpoint + "/sso/redeem-token";
        HttpPost httpPost = new HttpPost(redeemAccessTokenEndpoint);
        StringEntity stringEntity = new StringEntity(payload, StandardCharsets.UTF_8);
        httpPost.setEntity(stringEntity);
        return httpPost;
    }

    /**
     * A body with a "credentials" object yields session credentials from its accessKeyId,
     * secretAccessKey and sessionToken fields; a body without that field, such as an error reply,
     * is passed to createRedeemAccessTokenException and thrown.
     */
    private AwsSessionCredentials parseCredentialsFromResponse(String response) {
        JsonNode jsonNode = jsonNodeParser.parse(response);
        return jsonNode.field("credentials")
                .map(JsonNode::asObject)
                .map(c -> AwsSessionCredentials.create(c.get("accessKeyId").asString(), c.get("secretAccessKey").asString(), c.get("sessionToken").asString()))
                .orElseThrow(() -> createRedeemAccessTokenException(jsonNode));
    }

    /**
     * Prefers the service's "message" field, e.g. {"message":"Access denied"} gives "Failed to
     * retrieve DataZone domain execution role credentials: Access denied"; without it a fixed
     * generic message is used.
     */
    private AuthenticationException createRedeemAccessTokenException(JsonNode jsonNode) {
        Optional<JsonNode> error = jsonNode.field("message");
        if (error.isPresent()) {
            logger.info("Error occurred calling RedeemAccessToken: " + error.get().asString());
            return new AuthenticationException(String.format("Failed to retrieve DataZone domain execution role credentials: %s", error.get().asString()));
        }
        logger.info("Unable to determine error from RedeemAccessToken");
        return new AuthenticationException("Unrecognized error while retrieving DataZone domain execution role credentials");
    }
}
