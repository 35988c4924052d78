// Stand-in for Amazon DataZone's GetEnvironmentCredentials (REST JSON,
// GET /v2/domains/{domain}/environments/{environment}/credentials), the call of the Athena JDBC driver's DataZone
// credentials providers. The domains and their environments come from the file named by stubs.aws.datazone /
// STUBS_AWS_DATAZONE ({"Domains":[{"Id":"dzd_1","Environments":["env1"]}]}); each call issues new temporary
// credentials of the environment (one hour). The sign-in call (POST /sso/redeem-token, unsigned) redeems an IAM
// Identity Center access token issued by SsooauthHandler for new temporary credentials of the domain.
package stubs.aws;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Answers two DataZone calls from a JSON file of domains that is read once, when the handler is
 * built. Token redemption checks the access token through SsooauthHandler and then looks up the
 * domain. GetEnvironmentCredentials matches its path against each domain's Environments list and
 * is answered without checking the caller's SigV4 signature or permissions, which DataZone does
 * check. Both calls return random keys that belong to no real role.
 */
public final class DatazoneHandler implements AwsStubServer.ServiceHandler {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern CREDENTIALS = Pattern.compile("/v2/domains/([^/]+)/environments/([^/]+)/credentials");
    private static final SecureRandom RANDOM = new SecureRandom();

    private final JsonNode domains;

    public DatazoneHandler() throws Exception {
        String path = System.getProperty("stubs.aws.datazone", System.getenv("STUBS_AWS_DATAZONE"));
        // Without a file every domain and environment is unknown, so every lookup answers 404.
        domains = path == null ? JSON.createObjectNode() : JSON.readTree(new File(path));
    }

    @Override
    public AwsStubServer.Response handle(HttpExchange exchange, byte[] body) throws Exception {
        if (exchange.getRequestMethod().equals("POST") && exchange.getRequestURI().getPath().equals("/sso/redeem-token")) {
            JsonNode in = JSON.readTree(body);
            if (SsooauthHandler.accessTokenSubject(in.path("accessToken").asText()) == null) {
                return error(401, "UnauthorizedException", "The access token is not valid");
            }
            for (JsonNode d : domains.path("Domains")) {
                if (d.path("Id").asText().equals(in.path("domainId").asText())) {
                    return AwsStubServer.Response.json(200, JSON.createObjectNode().set("credentials", JSON.createObjectNode()
                            .put("accessKeyId", "ASIA" + random(16)).put("secretAccessKey", random(40))
                            .put("sessionToken", random(64))).toString());
                }
            }
            return error(404, "ResourceNotFoundException", "Domain " + in.path("domainId").asText() + " not found");
        }
        Matcher m = CREDENTIALS.matcher(exchange.getRequestURI().getRawPath());
        if (!exchange.getRequestMethod().equals("GET") || !m.matches()) {
            return error(404, "ResourceNotFoundException", "no stand-in for DataZone " + exchange.getRequestMethod() + " "
                    + exchange.getRequestURI().getPath());
        }
        String domain = URLDecoder.decode(m.group(1), StandardCharsets.UTF_8);
        String environment = URLDecoder.decode(m.group(2), StandardCharsets.UTF_8);
        for (JsonNode d : domains.path("Domains")) {
            if (!d.path("Id").asText().equals(domain)) {
                continue;
            }
            for (JsonNode e : d.path("Environments")) {
                if (e.asText().equals(environment)) {
                    return AwsStubServer.Response.json(200, JSON.createObjectNode()
                            .put("accessKeyId", "ASIA" + random(16))
                            .put("secretAccessKey", random(40))
                            .put("sessionToken", random(64))
                            .put("expiration", Instant.now().plusSeconds(3600).toString())
                            .toString());
                }
            }
            return error(404, "ResourceNotFoundException", "Environment " + environment + " not found in domain " + domain);
        }
        return error(404, "ResourceNotFoundException", "Domain " + domain + " not found");
    }

    private static String random(int length) {
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < length; i++) {
            out.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return out.toString();
    }

    /** REST JSON errors carry their type in the x-amzn-ErrorType header as well; the body's __type is read too. */
    private static AwsStubServer.Response error(int status, String type, String message) {
        return new AwsStubServer.Response(status, "application/json",
                JSON.createObjectNode().put("__type", type).put("message", message).toString());
    }
}
