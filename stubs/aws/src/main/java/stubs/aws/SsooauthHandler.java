// Stand-in for IAM Identity Center's OIDC service (signing name sso-oauth) with CreateTokenWithIAM
// (POST /token?aws_iam=t), the call of the Athena JDBC driver's trusted identity propagation: a JWT-bearer
// grant with an unexpired JWT that has a subject, or a refresh-token grant with a refresh token this stand-in
// issued, gives new tokens of that subject and an identity context for STS (one hour).
package stubs.aws;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SsooauthHandler implements AwsStubServer.ServiceHandler {

    private static final ObjectMapper JSON = new ObjectMapper();

    /** Issued refresh tokens: token to subject. */
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();

    @Override
    public AwsStubServer.Response handle(HttpExchange exchange, byte[] body) throws Exception {
        if (!exchange.getRequestMethod().equals("POST") || !"/token".equals(exchange.getRequestURI().getPath())
                || !String.valueOf(exchange.getRequestURI().getQuery()).contains("aws_iam=t")) {
            return error(404, "ResourceNotFoundException", "no stand-in for SSO OIDC " + exchange.getRequestURI());
        }
        JsonNode in = JSON.readTree(body);
        if (!in.path("clientId").asText().startsWith("arn:aws:sso::")) {
            return error(400, "InvalidClientException", "clientId must be an IAM Identity Center application ARN");
        }
        String subject;
        switch (in.path("grantType").asText()) {
            case "urn:ietf:params:oauth:grant-type:jwt-bearer": {
                JsonNode claims;
                try {
                    claims = JSON.readTree(Base64.getUrlDecoder().decode(in.path("assertion").asText().split("\\.")[1]));
                } catch (Exception e) {
                    return error(400, "InvalidGrantException", "The assertion is not a JWT");
                }
                if (!claims.hasNonNull("sub") || claims.path("exp").asLong(0) < Instant.now().getEpochSecond()) {
                    return error(400, "InvalidGrantException", "The assertion has no subject or has expired");
                }
                subject = claims.get("sub").asText();
                break;
            }
            case "refresh_token":
                subject = refreshTokens.remove(in.path("refreshToken").asText());
                if (subject == null) {
                    return error(400, "InvalidGrantException", "Unknown refresh token");
                }
                break;
            default:
                return error(400, "UnsupportedGrantTypeException", "Unsupported grant type " + in.path("grantType").asText());
        }
        String refreshToken = UUID.randomUUID().toString();
        refreshTokens.put(refreshToken, subject);
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String idToken = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(JSON.createObjectNode().put("sub", subject).put("aud", in.path("clientId").asText())
                .put("exp", Instant.now().plusSeconds(3600).getEpochSecond()).toString().getBytes(StandardCharsets.UTF_8)) + ".";
        ObjectNode out = JSON.createObjectNode()
                .put("accessToken", UUID.randomUUID().toString())
                .put("tokenType", "Bearer")
                .put("expiresIn", 3600)
                .put("refreshToken", refreshToken)
                .put("idToken", idToken)
                .put("issuedTokenType", "urn:ietf:params:oauth:token-type:refresh_token");
        out.putObject("awsAdditionalDetails").put("identityContext",
                Base64.getEncoder().encodeToString(("identity-center:" + subject).getBytes(StandardCharsets.UTF_8)));
        return AwsStubServer.Response.json(200, out.toString());
    }

    private static AwsStubServer.Response error(int status, String type, String message) {
        return new AwsStubServer.Response(status, "application/json",
                JSON.createObjectNode().put("error", type).put("__type", type).put("error_description", message).toString());
    }
}
