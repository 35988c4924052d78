/*
 * Connects with each registered credentials provider against an AwsStubServer and a separate STS
 * server. Each test checks which access key the connection ends up with, through
 * getMetaData().getUserName(). startServer wraps one service handler in a JDK HttpServer, and both
 * startSts and the browser tests reuse it. Some tests pass their inputs through system properties,
 * such as stubs.aws.tags or the SDK's credential properties, and clear them in finally blocks. jwt
 * builds the web identity tokens that the JWT providers are given.
 */
package com.amazon.athena.jdbc.authentication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.time.Instant;
import java.util.Base64;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import stubs.aws.AwsStubServer;
import stubs.aws.StsHandler;

/** The credentials providers the driver registers, against the STS and Athena stand-ins. */
class CredentialsProvidersTest {
    private static AwsStubServer aws;
    private static HttpServer sts;
    private static String url;

    /** The STS calls of the web identity and SAML providers are unsigned: this server hands every request to STS. */
    static HttpServer startSts() throws Exception {
        // Every path on this server goes to StsHandler, so the STS endpoint can be a bare host and
        // port.
        return startServer(new StsHandler());
    }

    /** A server that hands every request to one service's stand-in (unsigned calls cannot be routed by signing service). */
    static HttpServer startServer(AwsStubServer.ServiceHandler handler) throws Exception {
        // Port 0 lets the system choose a port, which is read back through getAddress, and a
        // backlog of 0 leaves the queue length to the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The root context matches every request path.
        server.createContext("/", exchange -> {
            // The body is read in full before the handler runs and is passed to it as bytes.
            byte[] body = exchange.getRequestBody().readAllBytes();
            AwsStubServer.Response response;
            try {
                response = handler.handle(exchange, body);
            } catch (Exception e) {
                // Any exception from the handler becomes a 500 InternalFailure response instead of
                // a dropped exchange, so the driver sees an AWS-style error.
                response = AwsStubServer.Response.error(500, "InternalFailure", String.valueOf(e));
            }
            byte[] out = response.bytes();
            exchange.getResponseHeaders().set("Content-Type", response.contentType());
            // The exact length is sent; for an empty body, HttpServer treats a length of 0 as
            // chunked with no data.
            exchange.sendResponseHeaders(response.status(), out.length);
            exchange.getResponseBody().write(out);
            // Closing the exchange finishes the response and frees the connection.
            exchange.close();
        });
        server.start();
        return server;
    }

    @BeforeAll
    static void start() throws Exception {
        aws = new AwsStubServer(0).start();
        sts = startSts();
        url = "jdbc:athena://;Region=us-east-1;ResultFetcher=GetQueryResults;AthenaEndpoint=http://127.0.0.1:" + aws.port()
                + ";StsEndpoint=http://127.0.0.1:" + sts.getAddress().getPort();
    }

    @AfterAll
    static void stop() {
        aws.stop();
        sts.stop(0);
    }

    static String jwt(String subject, Instant expiry) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        // Builds header, payload and signature segments joined by dots, each base64url-encoded
        // without padding; the header declares alg none and the third segment is fixed text.
        return b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(("{\"sub\":\"" + subject + "\",\"aud\":\"athena\",\"exp\":" + expiry.getEpochSecond() + "}")
                .getBytes(StandardCharsets.UTF_8)) + ".c2lnbmF0dXJl";
    }

    @Test
    void jwtProviderAssumesTheRoleWithTheWebIdentityToken() throws Exception {
        try (Connection connection = DriverManager.getConnection(url + ";CredentialsProvider=JWT;JwtRoleSessionName=tester"
                + ";JwtRoleArn=arn:aws:iam::123456789012:role/analyst;JwtWebIdentityToken="
                + jwt("ann", Instant.now().plusSeconds(600)))) {
            // The key ID begins with ASIA, the prefix of temporary STS credentials, which shows
            // that the role was assumed.
            assertTrue(connection.getMetaData().getUserName().startsWith("ASIA"), connection.getMetaData().getUserName());
        }
        SQLException expired = assertThrows(SQLException.class, () -> DriverManager.getConnection(url
                + ";CredentialsProvider=JWT;JwtRoleSessionName=tester;JwtRoleArn=arn:aws:iam::123456789012:role/analyst"
                + ";JwtWebIdentityToken=" + jwt("ann", Instant.now().minusSeconds(60))));
        assertTrue(expired.getMessage().contains("expired"), expired.getMessage());
        // The provider name is written in lowercase here and still reaches the JwtRoleArn check,
        // so provider names match without regard to case.
        SQLException missing = assertThrows(SQLException.class, () -> DriverManager.getConnection(url + ";CredentialsProvider=jwt"));
        assertTrue(missing.getMessage().contains("The JwtRoleArn parameter must be specified"), missing.getMessage());
    }

    @Test
    void jwtTrustedIdentityPropagationAssumesTheAccessRoleWithTheIdentityContext(@TempDir Path dir) throws Exception {
        // Without the application and access role ARNs, the driver finds them in the work group's and application's tags
        Path tags = Files.writeString(dir.resolve("tags.json"), "{"
                + "\"arn:aws:athena:us-east-1:123456789012:workgroup/primary\":{\"AthenaDriverOidcAppArn\":\"arn:aws:sso::123456789012:application/ssoins-1/apl-1\"},"
                + "\"arn:aws:sso::123456789012:application/ssoins-1/apl-1\":{\"AthenaDriverOidcAppAccessRoleArn\":\"arn:aws:iam::123456789012:role/access\"}}");
        // The tags file maps the work group ARN to the application ARN, and that application ARN
        // to the access role ARN: the two lookups the driver makes.
        System.setProperty("stubs.aws.tags", tags.toString());
        try (Connection connection = DriverManager.getConnection(url + ";CredentialsProvider=JWT_TIP;JwtRoleSessionName=tester"
                + ";ApplicationRoleArn=arn:aws:iam::123456789012:role/app"
                + ";WorkgroupArn=arn:aws:athena:us-east-1:123456789012:workgroup/primary"
                + ";SsoOidcEndpoint=http://127.0.0.1:" + aws.port() + ";SsoAdminEndpoint=http://127.0.0.1:" + aws.port()
                + ";JwtWebIdentityToken=" + jwt("ann", Instant.now().plusSeconds(600)))) {
            assertTrue(connection.getMetaData().getUserName().startsWith("ASIA"), connection.getMetaData().getUserName());
        } finally {
            System.clearProperty("stubs.aws.tags");
        }
        // The work group named other has no tags, and the tags property is already cleared, so no
        // application ARN can be found.
        SQLException untagged = assertThrows(SQLException.class, () -> DriverManager.getConnection(url
                + ";CredentialsProvider=JWT_TIP;JwtRoleSessionName=tester;ApplicationRoleArn=arn:aws:iam::123456789012:role/app"
                + ";WorkgroupArn=arn:aws:athena:us-east-1:123456789012:workgroup/other"
                + ";JwtWebIdentityToken=" + jwt("ann", Instant.now().plusSeconds(600))));
        assertTrue(untagged.getMessage().contains("Unable to find the customer application ARN"), untagged.getMessage());
    }

    @Test
    void profileProviderReadsTheNamedProfile(@TempDir Path dir) throws Exception {
        // The two profiles hold different key IDs, so the expected ID proves that the named
        // profile was read and not the default one.
        Path credentials = Files.writeString(dir.resolve("credentials"),
                "[default]\naws_access_key_id=AKIADEFAULT\naws_secret_access_key=s1\n[athena]\naws_access_key_id=AKIAPROFILE\naws_secret_access_key=s2\n");
        // aws.sharedCredentialsFile is the SDK's system property for the location of the
        // credentials file.
        System.setProperty("aws.sharedCredentialsFile", credentials.toString());
        try (Connection connection = DriverManager.getConnection(url + ";CredentialsProvider=ProfileCredentials;ProfileName=athena")) {
            assertEquals("AKIAPROFILE", connection.getMetaData().getUserName());
        } finally {
            System.clearProperty("aws.sharedCredentialsFile");
        }
    }

    @Test
    void dataZoneIamProviderGetsTheEnvironmentsCredentials(@TempDir Path dir) throws Exception {
        Path domains = Files.writeString(dir.resolve("datazone.json"), "{\"Domains\":[{\"Id\":\"dzd_1\",\"Environments\":[\"env1\"]}]}");
        System.setProperty("stubs.aws.datazone", domains.toString());
        // aws.accessKeyId and aws.secretAccessKey supply static caller credentials through the
        // SDK's system-property credentials source.
        System.setProperty("aws.accessKeyId", "AKIACALLER");
        System.setProperty("aws.secretAccessKey", "caller-secret");
        String dataZone = url + ";CredentialsProvider=DataZoneIam;DataZoneDomainId=dzd_1;DataZoneDomainRegion=us-east-1"
                + ";DataZoneEndpointOverride=http://127.0.0.1:" + aws.port() + ";DataZoneEnvironmentId=";
        try (Connection connection = DriverManager.getConnection(dataZone + "env1")) {
            assertTrue(connection.getMetaData().getUserName().startsWith("ASIA"), connection.getMetaData().getUserName());
            // env9 is not listed in the domains file, so the lookup fails with a not-found
            // message.
            SQLException unknown = assertThrows(SQLException.class, () -> DriverManager.getConnection(dataZone + "env9"));
            assertTrue(unknown.getMessage().contains("Environment env9 not found"), unknown.getMessage());
        } finally {
            System.clearProperty("stubs.aws.datazone");
            System.clearProperty("aws.accessKeyId");
            System.clearProperty("aws.secretAccessKey");
        }
    }

    /** An application's own provider, named by its class. */
    public static class ApplicationProvider implements AwsCredentialsProvider {
        private final String keyId;

        public ApplicationProvider(String keyId) {
            this.keyId = keyId;
        }

        @Override
        public AwsCredentials resolveCredentials() {
            // The returned key ID is what getUserName reports, and the secret is fixed.
            return AwsBasicCredentials.create(keyId, "secret");
        }
    }

    @Test
    void customProviderIsTheApplicationsClass() throws Exception {
        try (Connection connection = DriverManager.getConnection(url + ";CredentialsProvider=" + ApplicationProvider.class.getName()
                + ";CustomCredentialsProviderArguments=AKIAAPP")) {
            assertEquals("AKIAAPP", connection.getMetaData().getUserName());
        }
    }
}
