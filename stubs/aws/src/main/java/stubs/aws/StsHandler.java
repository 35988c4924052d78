// Stand-in for AWS STS (query protocol) with the operations the Athena JDBC driver's credentials providers call:
// AssumeRoleWithWebIdentity (a JWT that has a subject and has not expired), AssumeRoleWithSAML (a base64 SAML
// response whose AWS Role attribute holds the role and provider pair asked for) and AssumeRole (signed; provided
// contexts are accepted). Each issues new temporary credentials for the role, kept in memory; duration 900 to
// 43200 seconds (default 3600). The two "WithX" calls are unsigned, as in AWS: the stand-in server routes by the
// signing service, so they reach this handler where a server sends it all requests (tests start one such server).
package stubs.aws;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class StsHandler implements AwsStubServer.ServiceHandler {

    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern ROLE_ARN = Pattern.compile("arn:aws:iam::(\\d{12}):role/(.+)");
    static final String ROLE_ATTRIBUTE = "https://aws.amazon.com/SAML/Attributes/Role";
    private static final String SESSION_ATTRIBUTE = "https://aws.amazon.com/SAML/Attributes/RoleSessionName";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Issued credentials: access key id to the assumed role's ARN. */
    private final Map<String, String> issued = new ConcurrentHashMap<>();

    @Override
    public AwsStubServer.Response handle(HttpExchange exchange, byte[] body) throws Exception {
        Map<String, String> in = form(new String(body, StandardCharsets.UTF_8));
        String action = in.getOrDefault("Action", "");
        switch (action) {
            case "AssumeRoleWithWebIdentity": {
                String token = in.getOrDefault("WebIdentityToken", "");
                String[] parts = token.split("\\.");
                JsonNode claims;
                try {
                    // Only the payload is read here; unlike AWS, the signature, issuer and
                    // audience are not checked against an identity provider.
                    claims = JSON.readTree(Base64.getUrlDecoder().decode(parts[1]));
                } catch (Exception e) {
                    return error(400, "InvalidIdentityToken", "The web identity token is not a JWT");
                }
                if (!claims.hasNonNull("sub")) {
                    return error(400, "InvalidIdentityToken", "The web identity token has no subject");
                }
                if (claims.path("exp").asLong(0) < Instant.now().getEpochSecond()) {
                    return error(400, "ExpiredTokenException", "The web identity token has expired");
                }
                return assume(action, in, "<SubjectFromWebIdentityToken>" + xml(claims.get("sub").asText())
                        + "</SubjectFromWebIdentityToken>");
            }
            case "AssumeRoleWithSAML": {
                String pair = in.getOrDefault("RoleArn", "") + "," + in.getOrDefault("PrincipalArn", "");
                boolean allowed;
                try {
                    Map<String, String> attributes = samlAttributes(in.getOrDefault("SAMLAssertion", ""));
                    allowed = attributes.getOrDefault(ROLE_ATTRIBUTE, "").contains("|" + pair + "|");
                    // The session is named by the assertion's RoleSessionName attribute
                    in.put("RoleSessionName", attributes.getOrDefault(SESSION_ATTRIBUTE, "").replace("|", ""));
                } catch (Exception e) {
                    return error(400, "MalformedPolicyDocument", "The SAML assertion could not be read: " + e.getMessage());
                }
                if (!allowed) {
                    return error(403, "AccessDenied", "The SAML assertion does not allow role " + in.get("RoleArn"));
                }
                return assume(action, in, "");
            }
            case "AssumeRole":
                return assume(action, in, "");
            default:
                return error(400, "InvalidAction", "no stand-in for STS " + action);
        }
    }

    private AwsStubServer.Response assume(String action, Map<String, String> in, String extra) {
        // Any well-formed role ARN is assumed here; AWS also requires the role to exist and its
        // trust policy to allow the caller.
        java.util.regex.Matcher role = ROLE_ARN.matcher(in.getOrDefault("RoleArn", ""));
        if (!role.matches()) {
            return error(400, "ValidationError", "RoleArn is not an IAM role ARN");
        }
        String session = in.getOrDefault("RoleSessionName", "");
        // Only emptiness is checked here; AWS also requires 2 to 64 characters from a limited set.
        if (session.isEmpty()) {
            return error(400, "ValidationError", "RoleSessionName is required");
        }
        int duration = Integer.parseInt(in.getOrDefault("DurationSeconds", "3600"));
        // Up to 43200 seconds is always allowed here, whereas AWS also caps the duration at the
        // role's maximum session duration.
        if (duration < 900 || duration > 43200) {
            return error(400, "ValidationError", "DurationSeconds must be between 900 and 43200");
        }
        String accessKeyId = "ASIA" + random(16, "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567");
        String assumedArn = "arn:aws:sts::" + role.group(1) + ":assumed-role/" + role.group(2) + "/" + session;
        issued.put(accessKeyId, assumedArn);
        String result = "<" + action + "Result><Credentials><AccessKeyId>" + accessKeyId + "</AccessKeyId>"
                + "<SecretAccessKey>" + random(40, "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789") + "</SecretAccessKey>"
                + "<SessionToken>" + Base64.getEncoder().encodeToString(UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8))
                + "</SessionToken><Expiration>" + Instant.now().plusSeconds(duration) + "</Expiration></Credentials>"
                + "<AssumedRoleUser><Arn>" + xml(assumedArn) + "</Arn><AssumedRoleId>AROA" + random(16, "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567")
                + ":" + xml(session) + "</AssumedRoleId></AssumedRoleUser>" + extra + "</" + action + "Result>";
        return new AwsStubServer.Response(200, "text/xml", "<" + action + "Response xmlns=\"https://sts.amazonaws.com/doc/2011-06-15/\">"
                + result + "<ResponseMetadata><RequestId>" + UUID.randomUUID() + "</RequestId></ResponseMetadata></" + action + "Response>");
    }

    /**
     * The assertion's attributes: each one's values as "|value|" entries; Role values as "|role,provider|"
     * (either order in the assertion).
     */
    static Map<String, String> samlAttributes(String assertion) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        // The assertion's signature, audience and validity period are not checked here, unlike
        // AWS; only its attributes are read.
        Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(Base64.getMimeDecoder().decode(assertion)));
        Map<String, String> out = new HashMap<>();
        NodeList attributes = document.getElementsByTagNameNS("*", "Attribute");
        for (int i = 0; i < attributes.getLength(); i++) {
            Element attribute = (Element) attributes.item(i);
            StringBuilder values = new StringBuilder("|");
            NodeList nodes = attribute.getElementsByTagNameNS("*", "AttributeValue");
            for (int j = 0; j < nodes.getLength(); j++) {
                String value = nodes.item(j).getTextContent().trim();
                String[] arns = value.split(",");
                if (ROLE_ATTRIBUTE.equals(attribute.getAttribute("Name")) && arns.length == 2) {
                    boolean providerFirst = arns[0].contains(":saml-provider/");
                    value = arns[providerFirst ? 1 : 0].trim() + "," + arns[providerFirst ? 0 : 1].trim();
                }
                values.append(value).append('|');
            }
            out.put(attribute.getAttribute("Name"), values.toString());
        }
        return out;
    }

    static Map<String, String> form(String body) {
        Map<String, String> out = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                out.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    private static String random(int length, String alphabet) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < length; i++) {
            out.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        return out.toString();
    }

    private static String xml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static AwsStubServer.Response error(int status, String code, String message) {
        return new AwsStubServer.Response(status, "text/xml", "<ErrorResponse xmlns=\"https://sts.amazonaws.com/doc/2011-06-15/\">"
                + "<Error><Type>Sender</Type><Code>" + code + "</Code><Message>" + xml(message) + "</Message></Error>"
                + "<RequestId>" + UUID.randomUUID() + "</RequestId></ErrorResponse>");
    }
}
