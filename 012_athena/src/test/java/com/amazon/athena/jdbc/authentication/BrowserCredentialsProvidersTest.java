/*
 * Runs the browser sign-in credentials providers end to end without a real browser. Each test
 * connects on a background thread, and the driver writes the sign-in address to its log file.
 * connectSigningIn polls that file, and browse plays the browser: it opens the address with basic
 * credentials, follows redirects and submits any form it gets back, so the answer reaches the
 * driver's local callback server. The connection then succeeds with STS credentials, whose access
 * key ID the test reads back. The identity provider server, the AwsStubServer and an STS server
 * are started once and shared by all tests.
 */
package com.amazon.athena.jdbc.authentication;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.net.ServerSocket;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Base64;
import java.util.StringJoiner;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.aws.AwsStubServer;
import stubs.aws.DatazoneHandler;
import stubs.aws.SsooauthHandler;
import stubs.idp.IdpServer;

/**
 * The browser sign-in providers with no desktop browser: the driver logs the sign-in address, and the test is the
 * browser: it opens that address at the identity provider stand-in, signed in as ann, and takes the answer to the
 * driver's local callback server.
 */
class BrowserCredentialsProvidersTest {
    private static AwsStubServer aws;
    private static HttpServer sts;
    private static IdpServer idp;
    private static String url;
    private static String idpAddress;

    @BeforeAll
    static void start() throws Exception {
        // The identity provider server is reached over HTTPS on its own port, and its address is
        // the base for the sign-in and discovery URLs below.
        idp = SamlCredentialsProvidersTest.startIdp();
        idpAddress = "https://127.0.0.1:" + idp.port();
        aws = new AwsStubServer(0).start();
        sts = CredentialsProvidersTest.startSts();
        url = "jdbc:athena://;Region=us-east-1;ResultFetcher=GetQueryResults;AthenaEndpoint=http://127.0.0.1:" + aws.port()
                + ";StsEndpoint=http://127.0.0.1:" + sts.getAddress().getPort() + ";LogLevel=WARN";
    }

    @AfterAll
    static void stop() {
        aws.stop();
        sts.stop(0);
        idp.stop();
        // The JVM-wide trust store properties are cleared so that later test classes do not
        // inherit them.
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    static int freePort() throws Exception {
        // Binding port 0 makes the system pick an unused port, and the socket closes on return,
        // leaving the port free for the driver's callback server.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    /** Connects in the background, signs in as the browser would, and gives the connection's access key. */
    static String connectSigningIn(String connectionUrl, Path log) throws Exception {
        // getConnection blocks until sign-in finishes, so it runs on another thread while this one
        // plays the browser; failures are wrapped so that get rethrows them.
        CompletableFuture<String> accessKey = CompletableFuture.supplyAsync(() -> {
            try (Connection connection = DriverManager.getConnection(connectionUrl + ";LogPath=" + log)) {
                // getUserName is expected to give the access key ID of the credentials the
                // connection obtained.
                return connection.getMetaData().getUserName();
            } catch (Exception e) {
                throw new CompletionException(e);
            }
        });
        Pattern address = Pattern.compile("open (\\S+) in a browser to sign in");
        Path file = log.resolve("athena-jdbc.log");
        // Polls up to 200 times at 100 ms intervals, about 20 seconds in all, and stops early if
        // the connection has already finished, for example by failing.
        for (int i = 0; i < 200 && !accessKey.isDone(); i++) {
            // The log file may not exist yet, so an empty string is matched until it does.
            Matcher m = address.matcher(Files.exists(file) ? Files.readString(file) : "");
            if (m.find()) {
                browse(m.group(1));
                break;
            }
            Thread.sleep(100);
        }
        // If the address never appeared, browse was never called and this waits up to 30 seconds
        // before timing out; otherwise it returns the key or rethrows the connection's failure.
        return accessKey.get(30, TimeUnit.SECONDS);
    }

    /** Opens the page signed in as ann, follows redirects, and submits a page's form (as its script would). */
    static void browse(String address) throws Exception {
        SSLContext tls = SSLContext.getInstance("TLS");
        // Null arguments mean the default key and trust managers, so the server certificate is
        // checked against the JVM's configured trust store.
        tls.init(null, null, null);
        HttpClient browser = HttpClient.newBuilder().sslContext(tls).followRedirects(HttpClient.Redirect.ALWAYS).build();
        // Basic authentication signs the request in as the test user at the identity provider.
        String basic = "Basic " + Base64.getEncoder().encodeToString("ann:secret".getBytes(StandardCharsets.UTF_8));
        HttpResponse<String> page = browser.send(HttpRequest.newBuilder(URI.create(address)).header("Authorization", basic)
                .build(), HttpResponse.BodyHandlers.ofString());
        // A page with a post form is one that a script would submit on load, such as a response
        // carrying an assertion; the regex takes the form's action URL.
        Matcher form = Pattern.compile("<form method=\"post\" action=\"([^\"]+)\">").matcher(page.body());
        if (form.find()) {
            StringJoiner fields = new StringJoiner("&");
            Matcher input = Pattern.compile("name=\"([^\"]+)\" value=\"([^\"]*)\"").matcher(page.body());
            while (input.find()) {
                // Only the values are URL-encoded; the names are used as they appear.
                fields.add(input.group(1) + "=" + URLEncoder.encode(input.group(2), StandardCharsets.UTF_8));
            }
            // The action URL comes from HTML, so &amp; is turned back into & before it is used.
            page = browser.send(HttpRequest.newBuilder(URI.create(form.group(1).replace("&amp;", "&")))
                    .header("Content-Type", "application/x-www-form-urlencoded")
                    .POST(HttpRequest.BodyPublishers.ofString(fields.toString())).build(), HttpResponse.BodyHandlers.ofString());
        }
        // The last response, after redirects and any form post, must be 200, which the callback
        // server is expected to send once it has the answer.
        assertTrue(page.statusCode() == 200, page.statusCode() + " " + page.body());
    }

    @Test
    void browserSamlPostsTheAssertionToTheLocalServer(@TempDir Path log) throws Exception {
        int port = freePort();
        // ListenPort and the acs address use the same port, so the identity provider posts the
        // assertion to the driver's local server.
        String accessKey = connectSigningIn(url + ";CredentialsProvider=BrowserSaml;ListenPort=" + port
                + ";SsoLoginUrl=" + idpAddress + "/saml/sso?acs=http://localhost:" + port + "/athena", log);
        // The key IDs of temporary STS credentials begin with ASIA.
        assertTrue(accessKey.startsWith("ASIA"), accessKey);
    }

    @Test
    void browserAzureTradesTheCodeForTheAssertion(@TempDir Path log) throws Exception {
        String accessKey = connectSigningIn(url + ";CredentialsProvider=BrowserAzureAD;TenantId=t1;ClientId=c1"
                + ";IdpHost=127.0.0.1;IdpPortNumber=" + idp.port(), log);
        assertTrue(accessKey.startsWith("ASIA"), accessKey);
    }

    @Test
    void browserOidcPropagatesTheSignedInIdentity(@TempDir Path log) throws Exception {
        String accessKey = connectSigningIn(url + ";CredentialsProvider=BrowserOidcTip;OidcClientId=athena-client"
                + ";IdpWellKnownConfigurationUrl=" + idpAddress + "/.well-known/openid-configuration;IdpPortNumber=" + freePort()
                + ";JwtRoleSessionName=tester;ApplicationRoleArn=arn:aws:iam::123456789012:role/app"
                + ";WorkgroupArn=arn:aws:athena:us-east-1:123456789012:workgroup/primary"
                + ";CustomerIdcApplicationArn=arn:aws:sso::123456789012:application/ssoins-1/apl-1"
                + ";AccessRoleArn=arn:aws:iam::123456789012:role/access;SsoOidcEndpoint=http://127.0.0.1:" + aws.port(), log);
        assertTrue(accessKey.startsWith("ASIA"), accessKey);
    }

    @Test
    void dataZoneIdcRedeemsTheIdentityCenterToken(@TempDir Path log) throws Exception {
        // RegisterClient, CreateToken and the DataZone sign-in are unsigned: each service gets a server of its own
        HttpServer ssoOidc = CredentialsProvidersTest.startServer(new SsooauthHandler());
        // The domains file lists one domain with one environment, matching the IDs in the URL
        // below.
        Path domains = Files.writeString(log.resolve("datazone.json"), "{\"Domains\":[{\"Id\":\"dzd_1\",\"Environments\":[\"env1\"]}]}");
        // The property is set before the DataZone server starts; the finally block clears it and
        // stops both servers even when the connection fails.
        System.setProperty("stubs.aws.datazone", domains.toString());
        HttpServer dataZone = CredentialsProvidersTest.startServer(new DatazoneHandler());
        try {
            String accessKey = connectSigningIn(url + ";CredentialsProvider=DataZoneIdc;DataZoneDomainId=dzd_1"
                    + ";DataZoneEnvironmentId=env1;DataZoneDomainRegion=us-east-1;ListenPort=" + freePort()
                    + ";IdentityCenterIssuerUrl=https://identitycenter.amazonaws.com/ssoins-1"
                    + ";SsoOidcEndpoint=http://127.0.0.1:" + ssoOidc.getAddress().getPort()
                    + ";DataZoneEndpointOverride=http://127.0.0.1:" + dataZone.getAddress().getPort(), log);
            assertTrue(accessKey.startsWith("ASIA"), accessKey);
        } finally {
            System.clearProperty("stubs.aws.datazone");
            ssoOidc.stop(0);
            dataZone.stop(0);
        }
    }
}
