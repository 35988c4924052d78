// Stand-in for AWS Lake Formation's AssumeDecoratedRoleWithSAML (REST JSON, POST /AssumeDecoratedRoleWithSAML;
// unsigned, like STS's SAML call), the call of the Athena JDBC driver's SAML providers with Lake Formation on:
// the base64 SAML response must hold the role and provider pair asked for in its AWS Role attribute; each call
// issues new temporary credentials (duration 900 to 43200 seconds, default 3600).
package stubs.aws;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.security.SecureRandom;
import java.time.Instant;
import java.util.Map;

public final class LakeformationHandler implements AwsStubServer.ServiceHandler {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public AwsStubServer.Response handle(HttpExchange exchange, byte[] body) throws Exception {
        if (!exchange.getRequestMethod().equals("POST") || !exchange.getRequestURI().getPath().equals("/AssumeDecoratedRoleWithSAML")) {
            return AwsStubServer.Response.error(404, "EntityNotFoundException",
                    "no stand-in for Lake Formation " + exchange.getRequestURI().getPath());
        }
        JsonNode in = JSON.readTree(body);
        Map<String, String> attributes;
        try {
            attributes = StsHandler.samlAttributes(in.path("SAMLAssertion").asText());
        } catch (Exception e) {
            return AwsStubServer.Response.error(400, "InvalidInputException", "The SAML assertion could not be read: " + e.getMessage());
        }
        String pair = in.path("RoleArn").asText() + "," + in.path("PrincipalArn").asText();
        if (!attributes.getOrDefault(StsHandler.ROLE_ATTRIBUTE, "").contains("|" + pair + "|")) {
            return AwsStubServer.Response.error(403, "AccessDeniedException",
                    "The SAML assertion does not allow role " + in.path("RoleArn").asText());
        }
        int duration = in.path("DurationSeconds").asInt(3600);
        if (duration < 900 || duration > 43200) {
            return AwsStubServer.Response.error(400, "InvalidInputException", "DurationSeconds must be between 900 and 43200");
        }
        return AwsStubServer.Response.json(200, JSON.createObjectNode()
                .put("AccessKeyId", "ASIA" + random(16))
                .put("SecretAccessKey", random(40))
                .put("SessionToken", random(64))
                .put("Expiration", Instant.now().plusSeconds(duration).getEpochSecond())
                .toString());
    }

    private static String random(int length) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < length; i++) {
            out.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return out.toString();
    }
}
