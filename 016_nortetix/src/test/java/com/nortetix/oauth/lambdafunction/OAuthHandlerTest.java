/*
 * Runs OAuthHandler against dynalite, a local DynamoDB-compatible server started as a node
 * process, and checks what the handler stores and where it sends the browser. Setup finds a free
 * port, starts dynalite and waits until it accepts connections. It then sets the aws.* system
 * properties before any test creates an OAuthHandler, and creates the codes table through a
 * separate client that the tests also use to read stored items back. All tests share one table, so
 * each uses its own state value.
 */
package com.nortetix.oauth.lambdafunction;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;

import com.amazonaws.services.lambda.runtime.events.APIGatewayProxyRequestEvent;
import com.amazonaws.services.lambda.runtime.events.APIGatewayProxyResponseEvent;
import com.nortetix.oauth.OAuthWorkflow;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.AttributeValue;
import software.amazon.awssdk.services.dynamodb.model.KeyType;
import software.amazon.awssdk.services.dynamodb.model.ScalarAttributeType;

/** The OAuth redirect handler against dynalite (npm ci --prefix stubs/dynalite). */
class OAuthHandlerTest {

    /**
     * Handle to the dynalite process, kept so stopDynalite can end it after all tests.
     */
    static Process dynalite;
    static DynamoDbClient ddb;

    @BeforeAll
    static void startDynalite() throws Exception {
        // Binding port 0 makes the OS pick a free port; the socket is closed right away so
        // dynalite can bind that port.
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // The cli.js path is relative to the working directory, so tests must run where ../stubs
        // exists. Output is discarded so a full pipe cannot block the process. createTableMs 20
        // makes table creation finish quickly.
        dynalite = new ProcessBuilder("node", new File("../stubs/dynalite/node_modules/dynalite/cli.js").getPath(), "--port", String.valueOf(port), "--createTableMs", "20")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Tries to connect every 100 ms and fails once i passes 100 (the 102nd failed try, about
        // ten seconds) or as soon as the process has exited.
        for (int i = 0; ; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                break;
            } catch (Exception e) {
                if (i > 100 || !dynalite.isAlive()) {
                    throw new IllegalStateException("dynalite did not start", e);
                }
                Thread.sleep(100);
            }
        }
        // the handler builds its client from these settings when its class loads
        System.setProperty("aws.endpointUrl", "http://127.0.0.1:" + port);
        System.setProperty("aws.accessKeyId", "local-access-key");
        System.setProperty("aws.secretAccessKey", "local-secret-key");
        // Test-side client with the same endpoint and credentials as the handler, used only for
        // table setup and reading items.
        ddb = DynamoDbClient.builder().region(Region.US_EAST_1).endpointOverride(java.net.URI.create("http://127.0.0.1:" + port))
                .credentialsProvider(StaticCredentialsProvider.create(AwsBasicCredentials.create("local-access-key", "local-secret-key"))).build();
        // The table has a single string hash key, which the tests fill with the state value.
        ddb.createTable(b -> b.tableName(OAuthWorkflow.OAUTHCODES_TABLENAME)
                .keySchema(k -> k.attributeName(OAuthWorkflow.OAUTHCODES_PRIMARY_KEY).keyType(KeyType.HASH))
                .attributeDefinitions(a -> a.attributeName(OAuthWorkflow.OAUTHCODES_PRIMARY_KEY).attributeType(ScalarAttributeType.S))
                .provisionedThroughput(p -> p.readCapacityUnits(1L).writeCapacityUnits(1L)));
        // Blocks until the new table exists so the first test does not hit a missing table.
        ddb.waiter().waitUntilTableExists(b -> b.tableName(OAuthWorkflow.OAUTHCODES_TABLENAME));
    }

    @AfterAll
    static void stopDynalite() {
        // The client is closed before the server process it talks to is destroyed.
        ddb.close();
        dynalite.destroy();
    }

    /**
     * Each call builds a new handler with only query parameters and a null context, so the paths
     * tested here must not use the context.
     */
    static APIGatewayProxyResponseEvent call(Map<String, String> query) {
        return new OAuthHandler().handleRequest(new APIGatewayProxyRequestEvent().withQueryStringParameters(query), null);
    }

    @Test
    void codeIsStoredAndBrowserSentToRegisteredRedirect() {
        // A call with state and redirect registers where state s1 should go and answers 201; the
        // later call with a code uses it.
        assertEquals(201, call(Map.of("state", "s1", "redirect", "http://127.0.0.1/done")).getStatusCode());

        APIGatewayProxyResponseEvent response = call(Map.of("state", "s1", "code", "abc"));

        assertEquals(302, response.getStatusCode());
        assertEquals("http://127.0.0.1/done", response.getHeaders().get("Location"));
        // Reads the item back by state: the query parameters are stored as a map and the TTL is a
        // number in epoch seconds later than now.
        Map<String, AttributeValue> item = ddb.getItem(b -> b.tableName(OAuthWorkflow.OAUTHCODES_TABLENAME)
                .key(Map.of(OAuthWorkflow.OAUTHCODES_PRIMARY_KEY, AttributeValue.fromS("s1")))).item();
        assertEquals("abc", item.get(OAuthWorkflow.OAUTHCODES_QUERY_PARAMETERS).m().get("code").s());
        assertTrue(Long.parseLong(item.get(OAuthWorkflow.OAUTHCODES_TTL_TIMESTAMP).n()) > System.currentTimeMillis() / 1000);
    }

    @Test
    void codeWithoutRegisteredRedirectShowsSuccessPage() {
        // State s2 has no registered redirect, so the handler still answers 302 but points
        // Location at a success response.
        APIGatewayProxyResponseEvent response = call(Map.of("state", "s2", "code", "xyz"));
        assertEquals(302, response.getStatusCode());
        assertTrue(response.getBody().startsWith("Success!"));
        assertTrue(response.getHeaders().get("Location").contains("responseString=Success"));
    }

    @Test
    void providerErrorIsShownNotStored() {
        // An error from the provider carries no state; both the error and its description must
        // appear in the body.
        APIGatewayProxyResponseEvent response = call(Map.of("error", "access_denied", "error_description", "no"));
        assertEquals(302, response.getStatusCode());
        assertTrue(response.getBody().contains("access_denied") && response.getBody().contains("no"));
    }

    @Test
    void badParametersAreRefused() {
        // A code without state is refused with IllegalArgumentException; a state with neither code
        // nor redirect only has to throw some RuntimeException.
        assertThrows(IllegalArgumentException.class, () -> call(Map.of("code", "abc")));
        assertThrows(RuntimeException.class, () -> call(Map.of("state", "s3")));
    }
}
