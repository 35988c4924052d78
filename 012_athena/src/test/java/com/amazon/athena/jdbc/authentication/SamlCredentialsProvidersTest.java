/*
 * Checks that the JDBC driver, for each SAML credentials provider, signs in at a local identity
 * provider server and then exchanges the result at the server passed as StsEndpoint, ending up
 * with temporary credentials. start brings up the identity provider, the Athena server and the STS
 * server on free ports and builds one base URL that points the driver at all three. Each test
 * appends only the provider name and user settings to that URL. The servers, the URL and the
 * JVM-wide trust-store properties are static and shared by every test in the class, and stop tears
 * all of them down once at the end.
 */
package com.amazon.athena.jdbc.authentication;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

import stubs.aws.AwsStubServer;
import stubs.aws.LakeformationHandler;
import stubs.idp.IdpServer;

/** The SAML providers sign in at the identity provider stand-in and assume the assertion's role at STS. */
class SamlCredentialsProvidersTest {
    /**
     * Athena server the driver sends its queries to, reached over plain HTTP through
     * AthenaEndpoint.
     */
    private static AwsStubServer aws;
    /**
     * Server given to the driver as StsEndpoint, where it assumes the role.
     */
    private static HttpServer sts;
    /**
     * Identity provider server reached over HTTPS through IdpHost and IdpPortNumber.
     */
    private static IdpServer idp;
    /**
     * Base connection URL shared by all tests; each test appends its own provider and credential
     * settings.
     */
    private static String url;

    /** The identity provider stand-in, whose key pair (one for all test classes) the JVM trusts. */
    static IdpServer startIdp() throws Exception {
        // Kept under target, so the key pair survives between runs and is the same file for every
        // class that calls this method.
        Path keyStore = Path.of("target", "idp-test.p12");
        // Port 0 lets the system choose a free port, which port() reports when the URL is built.
        // ann/secret is the pair the tests sign in with, and the role ARN given here is the one
        // they name as PreferredRole.
        IdpServer server = new IdpServer(0, keyStore, "changeit", Map.of("ann", "secret"),
                "arn:aws:iam::123456789012:role/analyst", "arn:aws:iam::123456789012:saml-provider/idp").start();
        // The default SSL context reads these properties when it is first built, so they are set
        // here, before the driver opens any HTTPS connection to the identity provider.
        System.setProperty("javax.net.ssl.trustStore", keyStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return server;
    }

    @BeforeAll
    static void start() throws Exception {
        // Started first because its start also installs the trust store.
        idp = startIdp();
        aws = new AwsStubServer(0).start();
        sts = CredentialsProvidersTest.startSts();
        url = "jdbc:athena://;Region=us-east-1;ResultFetcher=GetQueryResults;AthenaEndpoint=http://127.0.0.1:" + aws.port()
                + ";StsEndpoint=http://127.0.0.1:" + sts.getAddress().getPort()
                + ";IdpHost=127.0.0.1;IdpPortNumber=" + idp.port() + ";OktaAppId=0oa1athena;TenantId=t1;ClientId=c1;ClientSecret=s1";
    }

    @AfterAll
    static void stop() {
        aws.stop();
        sts.stop(0);
        idp.stop();
        // Cleared so that test classes running later in the same JVM do not inherit this trust
        // store.
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStorePassword");
        System.clearProperty("javax.net.ssl.trustStoreType");
    }

    @ParameterizedTest
    @ValueSource(strings = {"Okta", "ADFS", "Ping", "AzureAD"})
    void signsInAndAssumesTheRole(String provider) throws Exception {
        // try-with-resources closes the connection before the refusal case runs.
        try (Connection connection = DriverManager.getConnection(url + ";CredentialsProvider=" + provider
                + ";User=ann;Password=secret;PreferredRole=arn:aws:iam::123456789012:role/analyst")) {
            // The actual user name is passed as the failure message. A name starting with ASIA, as
            // temporary STS access key IDs do, shows the role was assumed.
            assertTrue(connection.getMetaData().getUserName().startsWith("ASIA"), connection.getMetaData().getUserName());
        }
        // Uses a wrong password and no PreferredRole, so the sign-in has to fail before any role
        // choice.
        SQLException refused = assertThrows(SQLException.class, () -> DriverManager.getConnection(
                url + ";CredentialsProvider=" + provider + ";User=ann;Password=wrong"));
        // Either word in the message passes, whichever of the two the provider's error text
        // contains.
        assertTrue(refused.getMessage().contains("refused") || refused.getMessage().contains("SAMLResponse"), refused.getMessage());
    }

    @Test
    void lakeFormationAssumesTheDecoratedRole() throws Exception {
        // Separate HTTP server answering as Lake Formation, started only for this test.
        HttpServer lakeFormation = CredentialsProvidersTest.startServer(new LakeformationHandler());
        // The AWS SDK reads this system property as an endpoint override, so the driver's Lake
        // Formation calls reach the local server. It has to be set before the connection is
        // opened.
        System.setProperty("aws.endpointUrlLakeFormation", "http://127.0.0.1:" + lakeFormation.getAddress().getPort());
        try (Connection connection = DriverManager.getConnection(url + ";CredentialsProvider=Okta;User=ann;Password=secret"
                + ";LakeFormationEnabled=true;PreferredRole=arn:aws:iam::123456789012:role/analyst")) {
            assertTrue(connection.getMetaData().getUserName().startsWith("ASIA"), connection.getMetaData().getUserName());
        } finally {
            // Runs even when the connection fails, so later tests neither see the override nor
            // reach a stopped server.
            System.clearProperty("aws.endpointUrlLakeFormation");
            lakeFormation.stop(0);
        }
    }
}
