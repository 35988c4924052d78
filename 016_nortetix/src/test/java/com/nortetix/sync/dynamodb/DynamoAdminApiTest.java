/*
 * Starts dynalite as a local DynamoDB on a fixed port and creates a prefixed and an unprefixed
 * table, putting one item in the prefixed one. It then deploys the web application from
 * src/main/webapp in embedded Tomcat and logs in. The test posts a DynamoDB configuration to the
 * admin API. It checks that only the prefixed table is listed, with the prefix stripped, and that
 * its key and item columns are reported. The AWS SDK reads the aws.endpointUrl property, so
 * clients built inside the application reach dynalite too.
 */
package com.nortetix.sync.dynamodb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.CookieManager;
import java.net.Socket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.Base64;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.AttributeValue;
import software.amazon.awssdk.services.dynamodb.model.BillingMode;
import software.amazon.awssdk.services.dynamodb.model.KeyType;
import software.amazon.awssdk.services.dynamodb.model.ScalarAttributeType;

/**
 * DynamoDB tables (dynalite, npm ci --prefix stubs/dynalite) as the admin API of the web application lists them
 * for a configuration: the tables under the configured prefix, and a table's key and the columns of its items.
 */
class DynamoAdminApiTest {
    static final int DYNALITE_PORT = 8540;
    static Process dynalite;
    static Tomcat tomcat;
    static String base;
    /**
     * Its CookieManager keeps the cookie set by the login in start, so later api calls reuse that
     * session.
     */
    static final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

    @BeforeAll
    static void start() throws Exception {
        // createTableMs 20 keeps new tables in their creating state for only 20 ms, so the waits
        // below stay short; the process output is discarded.
        dynalite = new ProcessBuilder("node", new File("../stubs/dynalite/node_modules/dynalite/cli.js").getPath(), "--port", String.valueOf(DYNALITE_PORT), "--createTableMs", "20")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // Polls the port every 100 ms until a connection succeeds. It gives up after 102 failed
        // attempts, about ten seconds, or as soon as the process has died.
        for (int i = 0; ; i++) {
            try (Socket ignored = new Socket("127.0.0.1", DYNALITE_PORT)) {
                break;
            } catch (Exception e) {
                if (i > 100 || !dynalite.isAlive()) {
                    throw new IllegalStateException("dynalite did not start", e);
                }
                Thread.sleep(100);
            }
        }
        System.setProperty("aws.endpointUrl", "http://127.0.0.1:" + DYNALITE_PORT);
        try (DynamoDbClient ddb = DynamoDbClient.builder().region(Region.US_EAST_1).endpointOverride(URI.create("http://127.0.0.1:" + DYNALITE_PORT))
                .credentialsProvider(StaticCredentialsProvider.create(AwsBasicCredentials.create("local", "local"))).build()) {
            // t_Parts matches the configured prefix t_ and Other does not, so the listing shows
            // the filter at work.
            for (String table : new String[] {"t_Parts", "Other"}) {
                ddb.createTable(b -> b.tableName(table).billingMode(BillingMode.PAY_PER_REQUEST)
                        .keySchema(k -> k.attributeName("sku").keyType(KeyType.HASH))
                        .attributeDefinitions(a -> a.attributeName("sku").attributeType(ScalarAttributeType.S)));
                ddb.waiter().waitUntilTableExists(b -> b.tableName(table));
            }
            // The single item gives the table a numeric non-key column, qty, for the detail info
            // to find.
            ddb.putItem(b -> b.tableName("t_Parts").item(java.util.Map.of("sku", AttributeValue.fromS("p1"), "qty", AttributeValue.fromN("3"))));
        }

        System.setProperty("360WorksDirectory", Files.createTempDirectory("ms360").toString());
        System.setProperty("adminUsername", "admin");
        System.setProperty("adminPassword", "secret");
        System.setProperty("rmiServerPort", "8542");
        tomcat = new Tomcat();
        tomcat.setBaseDir(Files.createTempDirectory("tomcat").toString());
        tomcat.setPort(8541);
        // Calling getConnector creates the default connector on port 8541; without it, start would
        // bring up a server that does not listen.
        tomcat.getConnector();
        tomcat.setAddDefaultWebXmlToWebapp(false);
        Context context = tomcat.addWebapp("/MirrorSync", new File("src/main/webapp").getAbsolutePath());
        // The webapp's classes and libraries are taken from the test classpath.
        context.setParentClassLoader(DynamoAdminApiTest.class.getClassLoader());
        tomcat.start();
        base = "http://127.0.0.1:8541/MirrorSync/api/v6/";
        // The Basic credentials match the adminUsername and adminPassword properties set above;
        // 204 means the login was accepted with no body.
        assertEquals(204, http.send(HttpRequest.newBuilder(URI.create(base + "login?version=6.0"))
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString("admin:secret".getBytes()))
                .POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString()).statusCode());
    }

    @AfterAll
    static void stop() throws Exception {
        tomcat.stop();
        tomcat.destroy();
        dynalite.destroy();
    }

    /**
     * POSTs a JSON body to the named API method and returns the response body. Any status other
     * than 200 fails the test, with the body as the message.
     */
    static String api(String method, String body) throws Exception {
        HttpResponse<String> r = http.send(HttpRequest.newBuilder(URI.create(base + method)).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(body)).build(), HttpResponse.BodyHandlers.ofString());
        assertEquals(200, r.statusCode(), r.body());
        return r.body();
    }

    @Test
    void adminApiListsPrefixedTablesWithKeyAndItemColumns() throws Exception {
        // Left without its closing brace so each call can append its own fields, such as
        // tableName.
        String db = "{\"databaseProperties\":{\"type2ClassName\":\"com.nortetix.sync.dynamodb.DynamoDB\",\"awsAccessKey\":\"local\",\"awsSecretKey\":\"local\","
                + "\"awsRegionCode\":\"us-east-1\",\"uuid\":\"6f1c2d3e-0000-4000-8000-000000000001\",\"writeCapacity\":5,\"readCapacity\":5,"
                + "\"foreignKeyExclusions\":[],\"tablePrefix\":\"t_\",\"maxTableRead\":0,\"maxTableWrite\":0,\"maxAccountRead\":0,\"maxAccountWrite\":0}";
        // Only Parts comes back: its prefix is stripped and Other is left out.
        assertEquals("[\"Parts\"]", api("getTableNames", db + "}"));
        String info = api("getTableDetailInfo", db + ",\"tableName\":\"Parts\"}");
        // The key column comes from the key schema and qty from the stored item, reported with
        // dataType 2.
        assertTrue(info.contains("\"pkColumn1\":\"sku\"") && info.contains("{\"name\":\"qty\",\"dataType\":2,"), info);
    }
}
