// Stand-in for IAM Identity Center's OIDC service (signing name sso-oauth) with CreateTokenWithIAM
// (POST /token?aws_iam=t), the call of the Athena JDBC driver's trusted identity propagation: a JWT-bearer
// grant with an unexpired JWT that has a subject, or a refresh-token grant with a refresh token this stand-in
// issued, gives new tokens of that subject and an identity context for STS (one hour). The authorization code
// flow of the driver's DataZone sign-in: RegisterClient (POST /client/register, unsigned) registers a public
// client and names this stand-in's sign-in page; the sign-in page (GET /authorize) takes the user's name by
// HTTP basic authentication (there is no user directory here) and redirects to the client's redirect URI with
// a code and the state; CreateToken (POST /token, unsigned) trades the code and its PKCE verifier for an
// access token, which DataZone's stand-in redeems (accessTokenSubject).
package stubs.aws;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class SsooauthHandler implements AwsStubServer.ServiceHandler {

    private static final ObjectMapper JSON = new ObjectMapper();

    /** Issued refresh tokens: token to subject. */
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    /** Registered clients: client ID to secret and redirect URIs. */
    private final Map<String, JsonNode> clients = new ConcurrentHashMap<>();
    /** Codes not yet traded: code to user, client, redirect URI and PKCE challenge. */
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    /** Access tokens of the authorization code flow: token to user (shared with DataZone's stand-in). */
    private static final Map<String, String> ACCESS_TOKENS = new ConcurrentHashMap<>();

    /** The user an access token was issued to, or null. */
    public static String accessTokenSubject(String accessToken) {
        return ACCESS_TOKENS.get(String.valueOf(accessToken));
    }

    @Override
    public AwsStubServer.Response handle(HttpExchange exchange, byte[] body) throws Exception {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("POST") && path.equals("/client/register")) {
            JsonNode in = JSON.readTree(body);
            String clientId = UUID.randomUUID().toString();
            clients.put(clientId, JSON.createObjectNode().put("secret", UUID.randomUUID().toString())
                    .set("redirectUris", in.path("redirectUris")));
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            return AwsStubServer.Response.json(200, JSON.createObjectNode().put("clientId", clientId)
                    .put("clientSecret", clients.get(clientId).path("secret").asText())
                    .put("clientIdIssuedAt", Instant.now().getEpochSecond())
                    .put("clientSecretExpiresAt", Instant.now().plusSeconds(90 * 86400).getEpochSecond())
                    .put("authorizationEndpoint", base + "/authorize").put("tokenEndpoint", base + "/token").toString());
        }
        if (exchange.getRequestMethod().equals("GET") && path.equals("/authorize")) {
            return authorize(exchange);
        }
        if (!exchange.getRequestMethod().equals("POST") || !"/token".equals(path)) {
            return error(404, "ResourceNotFoundException", "no stand-in for SSO OIDC " + exchange.getRequestURI());
        }
        JsonNode in = JSON.readTree(body);
        if (!String.valueOf(exchange.getRequestURI().getQuery()).contains("aws_iam=t")) {
            return createToken(in);
        }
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

    /** The sign-in page: a code for the basic-authenticated user, sent to the registered redirect URI. */
    private AwsStubServer.Response authorize(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        for (String pair : String.valueOf(exchange.getRequestURI().getRawQuery()).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        JsonNode client = clients.get(String.valueOf(query.get("client_id")));
        boolean registered = false;
        for (JsonNode uri : client == null ? JSON.createArrayNode() : client.path("redirectUris")) {
            registered |= uri.asText().equals(query.get("redirect_uri"));
        }
        if (!registered) {
            return error(400, "InvalidRequestException", "Unknown client or redirect URI");
        }
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (!auth.startsWith("Basic ")) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"IAM Identity Center\"");
            return new AwsStubServer.Response(401, "text/html", "<html><body>Sign in</body></html>");
        }
        String user = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8).split(":")[0];
        String code = UUID.randomUUID().toString();
        codes.put(code, new String[] {user, query.get("client_id"), query.get("redirect_uri"), query.get("code_challenge")});
        exchange.getResponseHeaders().set("Location", query.get("redirect_uri") + "?code=" + code + "&state="
                + URLEncoder.encode(query.getOrDefault("state", ""), StandardCharsets.UTF_8));
        return new AwsStubServer.Response(302, "text/html", "");
    }

    /** CreateToken with an authorization code, its client's secret, redirect URI and PKCE verifier. */
    private AwsStubServer.Response createToken(JsonNode in) throws Exception {
        if (!in.path("grantType").asText().equals("authorization_code")) {
            return error(400, "UnsupportedGrantTypeException", "Unsupported grant type " + in.path("grantType").asText());
        }
        JsonNode client = clients.get(in.path("clientId").asText());
        if (client == null || !client.path("secret").asText().equals(in.path("clientSecret").asText())) {
            return error(401, "InvalidClientException", "Unknown client or wrong secret");
        }
        String[] grant = codes.remove(in.path("code").asText());
        String challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256")
                .digest(in.path("codeVerifier").asText().getBytes(StandardCharsets.US_ASCII)));
        if (grant == null || !grant[1].equals(in.path("clientId").asText()) || !grant[2].equals(in.path("redirectUri").asText())
                || !challenge.equals(grant[3])) {
            return error(400, "InvalidGrantException", "The code, redirect URI or code verifier is not valid");
        }
        String accessToken = UUID.randomUUID().toString();
        ACCESS_TOKENS.put(accessToken, grant[0]);
        return AwsStubServer.Response.json(200, JSON.createObjectNode().put("accessToken", accessToken)
                .put("tokenType", "Bearer").put("expiresIn", 3600).toString());
    }

    private static AwsStubServer.Response error(int status, String type, String message) {
        return new AwsStubServer.Response(status, "application/json",
                JSON.createObjectNode().put("error", type).put("__type", type).put("error_description", message).toString());
    }
}
