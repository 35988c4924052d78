/*
 * Deploys src/main/webapp in embedded Tomcat on a port found up front, logs in as admin once, and
 * then drives FileMaker Pro/Go client configurations end to end. api() posts to the admin API, and
 * config() builds a configuration's JSON with one Items table per side, which tests adjust with
 * string replace before adding it. The sync tests start a Data API server on a temporary folder as
 * the hub, hold the client's records in an FmDatabase built from JSON, and run a SyncWorker that
 * talks to /v6/sync as a client would. Each test removes its configuration at the end, because the
 * next one reads the first entry of getConfigurations as its own.
 */
package com.nortetix.mirror.config.server.http;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.CookieManager;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;

import stubs.aws.AwsStubServer;
import stubs.fmsdata.DataApiServer;
import stubs.fmsdata.FmDatabase;
import stubs.fmsdata.SyncWorker;

/**
 * A FileMaker Pro/Go client configuration in demo mode, through the web application as web.xml wires it: the
 * admin API adds, maintains and removes it, and a client's handshake on /v6/sync starts its sync; a client's
 * worker script syncs its records with the hub's, which the server reaches through the Data API stand-in.
 */
class ClientSyncRunTest {
    static Tomcat tomcat;
    static String base;
    /**
     * The cookie handler keeps the session from the login in start(), so every admin call below is
     * authorised.
     */
    static final HttpClient http = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();
    static final ObjectMapper json = new ObjectMapper();

    @BeforeAll
    static void start() throws Exception {
        System.setProperty("360WorksDirectory", Files.createTempDirectory("ms360").toString());
        System.setProperty("adminUsername", "admin");
        System.setProperty("adminPassword", "secret");
        tomcat = new Tomcat();
        tomcat.setBaseDir(Files.createTempDirectory("tomcat").toString());
        // The socket is opened only to learn a free port and is closed before Tomcat binds it.
        try (ServerSocket free = new ServerSocket(0)) {
            tomcat.setPort(free.getLocalPort()); // a port of its own: binary transfer links name the connector's port
        }
        tomcat.getConnector();
        tomcat.getEngine().setName("Catalina");
        tomcat.setAddDefaultWebXmlToWebapp(false);
        Context context = tomcat.addWebapp("/MirrorSync", new File("src/main/webapp").getAbsolutePath());
        context.setParentClassLoader(ClientSyncRunTest.class.getClassLoader());
        tomcat.start();
        base = "http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/MirrorSync";
        assertEquals(204, http.send(HttpRequest.newBuilder(URI.create(base + "/api/v6/login?version=6.0"))
                .header("Authorization", "Basic " + Base64.getEncoder().encodeToString("admin:secret".getBytes()))
                .POST(HttpRequest.BodyPublishers.noBody()).build(), HttpResponse.BodyHandlers.ofString()).statusCode());
    }

    @AfterAll
    static void stop() throws Exception {
        tomcat.stop();
        tomcat.destroy();
    }

    /**
     * A null body sends an empty POST without a Content-Type, and any other body goes as JSON, all
     * through the logged-in client.
     */
    static HttpResponse<String> api(String method, String body) throws Exception {
        HttpRequest.Builder b = HttpRequest.newBuilder(URI.create(base + "/api/v6/" + method));
        b = body == null ? b.POST(HttpRequest.BodyPublishers.noBody())
                : b.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body));
        return http.send(b.build(), HttpResponse.BodyHandlers.ofString());
    }

    /**
     * The same table JSON serves hub and spoke: key id, one writable name column and modified as
     * the modification time; syncServerInternalAddress is this server's base URL.
     */
    static String config(String hub, String spoke) {
        String table = "{\"tableName\":\"Items\",\"tableOccurrenceName\":\"Sync_Items\",\"primaryKey1\":{\"name\":\"id\",\"dataType\":12},"
                + "\"dataColumns\":[{\"name\":\"name\",\"dataType\":12,\"writeable\":true}],\"modTimeColumn\":{\"name\":\"modified\",\"dataType\":93}}";
        return "{\"config\":{\"name\":\"RunCfg\",\"syncServerInternalAddress\":\"" + base + "\",\"hubDatabaseProperties\":" + hub
                + ",\"spokesDatabaseProperties\":[" + spoke + "],\"hubTables\":[" + table + "],\"spokeTables\":[" + table + "]},\"clearConfigurationCaches\":false}";
    }

    @Test
    void clientConfigurationIsManagedAndAClientHandshakeStartsItsSync() throws Exception {
        String mysql = "{\"type2ClassName\":\"com.nortetix.mirror.model.dbtypes.MySQL\",\"hostname\":\"127.0.0.1\",\"database\":\"ms_run\",\"username\":\"root\",\"password\":\"\",\"hub\":%b}";
        // Two MySQL databases make a server-to-server configuration, which the demo licence
        // refuses because its limit is 0.
        HttpResponse<String> refused = api("addConfig", config(String.format(mysql, true), String.format(mysql, false)));
        assertTrue(refused.body().contains("limit of 0 server-to-server configurations"), refused.body());

        String fms = "{\"type2ClassName\":\"com.nortetix.mirror.model.dbtypes.FileMakerServerV6\",\"hostname\":\"127.0.0.1\",\"database\":\"Items\",\"username\":\"sync\",\"password\":\"pw\",\"hub\":true}";
        String client = "{\"type2ClassName\":\"com.nortetix.mirror.model.dbtypes.FileMakerGoV6\",\"database\":\"Items\",\"hub\":false}";
        // A FileMaker Server hub with a FileMaker Go client is accepted.
        HttpResponse<String> added = api("addConfig", config(fms, client));
        assertEquals(200, added.statusCode(), added.body());
        JsonNode configs = json.readTree(api("getConfigurations", null).body());
        // Exactly one configuration is listed, so the refused one was never stored.
        assertEquals(1, configs.size());
        String id = configs.get(0).get("id").asText();

        // Scheduling is refused for a client configuration, while setup scripts and compaction
        // still work on it.
        assertTrue(api("setSchedule", "{\"configId\":\"" + id + "\",\"frequency\":15}").body().contains("only valid for server to server"));
        assertTrue(api("generateSetupScriptsXml", "{\"fmVersion\":20,\"locale\":\"en_US\",\"configurationName\":\"RunCfg\"}").body()
                .contains("MirrorSync Customization (RunCfg)"));
        assertEquals(200, api("compactSyncData", "{\"configId\":\"" + id + "\"}").statusCode());

        // All calls of one client session share sessionId, databaseId and syncStartId; ping,
        // sequence and abort are added to each request.
        String sync = base + "/v6/sync?sessionId=c1&databaseId=offline-1&syncStartId=run1";
        assertEquals("PING", http.send(HttpRequest.newBuilder(URI.create(sync + "&ping=1")).build(), HttpResponse.BodyHandlers.ofString()).body());
        long fmNow = System.currentTimeMillis() / 1000 + 62135596800L; // FileMaker timestamp number: seconds since 0001-01-01
        // The tables map is empty, so the reply is the server's first command, a FileMaker Let
        // expression asking for the table catalog.
        String handshake = "{\"clientTime\":\"" + fmNow + "\",\"clientTimeUTC\":\"" + fmNow + "\",\"sessionId\":\"c1\",\"version\":\"6.3308\",\"configurationId\":\"" + id + "\",\"configurationName\":\"RunCfg\","
                + "\"databaseId\":\"offline-1\",\"deviceId\":\"A1B2C3D4E5F60718293A4B5C6D7E8F90\",\"clientName\":\"tester\",\"platform\":\"1\","
                + "\"applicationVersion\":\"Pro 20.3.1\",\"fmVersion\":20,\"username\":\"sync\",\"password\":\"pw\",\"tables\":{}}";
        HttpResponse<String> first = http.send(HttpRequest.newBuilder(URI.create(sync + "&sequence=1")).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(handshake)).build(), HttpResponse.BodyHandlers.ofString());
        // The Sync_ layout prefix matches the start of the occurrence name Sync_Items in config().
        assertTrue(first.body().startsWith("Let ( [ $command = \"tableCatalog\" ; $sessionId = \"c1\" ; $layoutPrefix = \"Sync_\""), first.body());
        // Abort ends the session with an error text; its reply is not checked.
        http.send(HttpRequest.newBuilder(URI.create(sync + "&abort=true&error=test%20done")).build(), HttpResponse.BodyHandlers.ofString());

        // the demo licence holds one device: a second one is refused
        String second = base + "/v6/sync?sessionId=c2&databaseId=offline-2&syncStartId=run2";
        http.send(HttpRequest.newBuilder(URI.create(second + "&ping=1")).build(), HttpResponse.BodyHandlers.ofString());
        // The second handshake is the first with the session id and device id swapped, so only the
        // device is new.
        HttpResponse<String> refusedDevice = http.send(HttpRequest.newBuilder(URI.create(second + "&sequence=1")).header("Content-Type", "application/json")
                .POST(HttpRequest.BodyPublishers.ofString(handshake.replace("\"c1\"", "\"c2\"").replace("A1B2C3D4E5F60718293A4B5C6D7E8F90", "FFFF0000111122223333444455556666")))
                .build(), HttpResponse.BodyHandlers.ofString());
        assertTrue(refusedDevice.body().contains("only valid for up to 1 devices"), refusedDevice.body());

        assertEquals(200, api("removeConfig", "{\"configId\":\"" + id + "\"}").statusCode());
        assertEquals(0, json.readTree(api("getConfigurations", null).body()).size());
    }

    /**
     * Names are sorted, so comparisons do not depend on record order.
     */
    static List<String> names(FmDatabase db) {
        return db.table("Items").records().stream().map(r -> r.get("name")).sorted().toList();
    }

    /**
     * age is subtracted from FmDatabase.fmNow(), so a larger age makes an older record: hub seeds
     * use 7200 and spoke seeds 3600.
     */
    static String item(String id, String name, long age) {
        return "{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"modified\":\"" + (FmDatabase.fmNow() - age) + "\"}";
    }

    @Test
    void clientSyncRunsWithTheHubOnFileMakerServer() throws Exception {
        // The folder holds an empty Items.fmp12 next to Items.json, whose _schema gives each
        // field's type and whose Items array seeds three hub records.
        File folder = Files.createTempDirectory("fms").toFile();
        Files.writeString(new File(folder, "Items.fmp12").toPath(), "");
        String schema = "\"_schema\":{\"Items\":{\"id\":\"Text UUID\",\"name\":\"Text\",\"modified\":\"Timestamp Modification\"}}";
        Files.writeString(new File(folder, "Items.json").toPath(), "{" + schema + ",\"Items\":[" + item("H1", "hub one", 7200) + "," + item("H2", "hub two", 7200) + "," + item("H3", "hub three", 7200) + "]}");
        DataApiServer fms = new DataApiServer(0, folder).start();
        try {
            String hub = "{\"type2ClassName\":\"com.nortetix.mirror.model.dbtypes.FileMakerServerV6\",\"hostname\":\"http://127.0.0.1:" + fms.port()
                    + "\",\"database\":\"Items\",\"username\":\"admin\",\"password\":\"admin\",\"hub\":true}";
            String client = "{\"type2ClassName\":\"com.nortetix.mirror.model.dbtypes.FileMakerGoV6\",\"database\":\"Items\",\"hub\":false}";
            // The occurrence is renamed to Items to match the layout in the JSON, and
            // useHubCredentials is added right after the name.
            assertEquals(200, api("addConfig", config(hub, client).replace("Sync_Items", "Items").replace("\"name\":\"RunCfg\",", "\"name\":\"RunCfg\",\"useHubCredentials\":true,")).statusCode());
            String id = json.readTree(api("getConfigurations", null).body()).get(0).get("id").asText();
            FmDatabase spoke = FmDatabase.of(json.readTree("{" + schema + ",\"Items\":[" + item("S1", "spoke one", 3600) + "," + item("S2", "spoke two", 3600) + "]}"));
            ObjectNode handshake = json.createObjectNode().put("version", "6.3308").put("configurationId", id).put("configurationName", "RunCfg")
                    .put("deviceId", "A1B2C3D4E5F60718293A4B5C6D7E8F90").put("clientName", "tester").put("platform", "1")
                    .put("applicationVersion", "Pro 20.3.1").put("fmVersion", 20).put("username", "admin").put("password", "admin");
            // One SyncWorker run is one whole client sync under its own session and start id; it
            // returns null when the sync ends without error.
            String error = new SyncWorker(spoke, base + "/", "w1", "run2", handshake).run();
            assertEquals(null, error);
            // After the first sync both sides hold the union: three hub records and two spoke
            // records.
            assertEquals(List.of("hub one", "hub three", "hub two", "spoke one", "spoke two"), names(fms.database("Items")));
            assertEquals(List.of("hub one", "hub three", "hub two", "spoke one", "spoke two"), names(spoke));

            // the next sync: edits and deletions on either side reach the other, the later of two edits wins
            FmDatabase.Table hubItems = fms.database("Items").table("Items"), spokeItems = spoke.table("Items");
            // The pause puts these edits in a later second than the first sync, so their
            // modification times are newer.
            Thread.sleep(1100);
            spokeItems.set(spokeItems.find("name", "spoke one"), Map.of("name", "spoke one edited"));
            spokeItems.delete(spokeItems.find("name", "spoke two"));
            hubItems.set(hubItems.find("name", "hub one"), Map.of("name", "hub one edited"));
            hubItems.delete(hubItems.find("name", "hub two"));
            hubItems.set(hubItems.find("name", "hub three"), Map.of("name", "three on hub"));
            // The second pause makes the spoke's rename of hub three the later of two edits, so
            // three on spoke replaces three on hub on both sides.
            Thread.sleep(1100);
            spokeItems.set(spokeItems.find("name", "hub three"), Map.of("name", "three on spoke"));
            assertEquals(null, new SyncWorker(spoke, base + "/", "w2", "run3", handshake).run());
            // Result traced: both edits arrive, hub two and spoke two are gone from both sides,
            // and hub three carries the spoke's later name.
            assertEquals(List.of("hub one edited", "spoke one edited", "three on spoke"), names(fms.database("Items")));
            assertEquals(List.of("hub one edited", "spoke one edited", "three on spoke"), names(spoke));
            assertEquals(200, api("removeConfig", "{\"configId\":\"" + id + "\"}").statusCode());
        } finally {
            fms.stop();
        }
    }

    @Test
    void containerDataSyncsBothWays() throws Exception {
        File folder = Files.createTempDirectory("fms").toFile(); // a hub database of its own: sync data of a removed configuration stays
        Files.writeString(new File(folder, "Photos.fmp12").toPath(), "");
        String schema = "\"_schema\":{\"Items\":{\"id\":\"Text UUID\",\"name\":\"Text\",\"photo\":\"Container\",\"modified\":\"Timestamp Modification\"}}";
        String hubPhoto = Base64.getEncoder().encodeToString("hub photo bytes".getBytes());
        // The item JSON has one closing brace, at its end, so the replace adds the photo field
        // inside the record.
        Files.writeString(new File(folder, "Photos.json").toPath(), "{" + schema + ",\"Items\":[" + item("H1", "hub one", 7200).replace("}", ",\"photo\":{\"file\":\"hub.png\",\"data\":\"" + hubPhoto + "\"}}") + "]}");
        DataApiServer fms = new DataApiServer(0, folder).start();
        try {
            String hub = "{\"type2ClassName\":\"com.nortetix.mirror.model.dbtypes.FileMakerServerV6\",\"hostname\":\"http://127.0.0.1:" + fms.port()
                    + "\",\"database\":\"Photos\",\"username\":\"admin\",\"password\":\"admin\",\"hub\":true}";
            String client = "{\"type2ClassName\":\"com.nortetix.mirror.model.dbtypes.FileMakerGoV6\",\"database\":\"Items\",\"hub\":false}";
            // The third replace adds a photo column after name in both table lists.
            String config = config(hub, client).replace("Sync_Items", "Items").replace("\"name\":\"RunCfg\",", "\"name\":\"RunCfg\",\"useHubCredentials\":true,")
                    .replace("\"writeable\":true}", "\"writeable\":true},{\"name\":\"photo\",\"dataType\":2004,\"writeable\":true}");
            assertEquals(200, api("addConfig", config).statusCode());
            String id = json.readTree(api("getConfigurations", null).body()).get(0).get("id").asText();
            String spokePhoto = Base64.getEncoder().encodeToString("spoke photo bytes".getBytes());
            FmDatabase spoke = FmDatabase.of(json.readTree("{" + schema + ",\"Items\":[" + item("S1", "spoke one", 3600).replace("}", ",\"photo\":{\"file\":\"spoke.jpg\",\"data\":\"" + spokePhoto + "\"}}") + "]}"));
            ObjectNode handshake = json.createObjectNode().put("version", "6.3308").put("configurationId", id).put("configurationName", "RunCfg")
                    .put("deviceId", "A1B2C3D4E5F60718293A4B5C6D7E8F90").put("clientName", "tester").put("platform", "1")
                    .put("applicationVersion", "Pro 20.3.1").put("fmVersion", 20).put("username", "admin").put("password", "admin");
            assertEquals(null, new SyncWorker(spoke, base + "/", "w3", "run4", handshake).run());
            // Each side's container bytes reach the other: the spoke's photo on the hub and the
            // hub's photo on the spoke.
            assertEquals("spoke photo bytes", new String(fms.database("Photos").table("Items").container("name", "spoke one", "photo")));
            assertEquals("hub photo bytes", new String(spoke.table("Items").container("name", "hub one", "photo")));

            // a sync without edits writes nothing (no record's modification time moves on either side)
            List<Map<String, String>> hubRecords = fms.database("Photos").table("Items").records(), spokeRecords = spoke.table("Items").records();
            // The pause makes any write during the next sync show a newer modification time, which
            // the equality checks would catch.
            Thread.sleep(1100);
            assertEquals(null, new SyncWorker(spoke, base + "/", "w6", "run7", handshake).run());
            assertEquals(hubRecords, fms.database("Photos").table("Items").records());
            assertEquals(spokeRecords, spoke.table("Items").records());

            // an edited container syncs
            spoke.table("Items").setContainer(spoke.table("Items").find("name", "spoke one"), "photo", "spoke2.jpg", "new spoke photo".getBytes());
            assertEquals(null, new SyncWorker(spoke, base + "/", "w7", "run8", handshake).run());
            assertEquals("new spoke photo", new String(fms.database("Photos").table("Items").container("name", "spoke one", "photo")));
            assertEquals(200, api("removeConfig", "{\"configId\":\"" + id + "\"}").statusCode());
        } finally {
            fms.stop();
        }
    }

    @Test
    void aSyncReportsItsMetricsAndAFailedSyncRaisesAnAlert() throws Exception {
        File folder = Files.createTempDirectory("fms").toFile();
        Files.writeString(new File(folder, "Items.fmp12").toPath(), "");
        String schema = "\"_schema\":{\"Items\":{\"id\":\"Text UUID\",\"name\":\"Text\",\"modified\":\"Timestamp Modification\"}}";
        Files.writeString(new File(folder, "Items.json").toPath(), "{" + schema + ",\"Items\":[" + item("H1", "hub one", 7200) + "]}");
        DataApiServer fms = new DataApiServer(0, folder).start();
        AwsStubServer aws = new AwsStubServer(0).start();
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard out goes to an autoflushing buffer so the printed CloudWatch and SNS lines can
        // be searched; the real stream is kept for the finally block.
        System.setOut(new PrintStream(printed, true));
        // AWS calls go to the local server on its port, and the setting is cleared in the finally
        // block.
        System.setProperty("aws.endpointUrl", "http://127.0.0.1:" + aws.port());
        try {
            String hub = "{\"type2ClassName\":\"com.nortetix.mirror.model.dbtypes.FileMakerServerV6\",\"hostname\":\"http://127.0.0.1:" + fms.port()
                    + "\",\"database\":\"Items\",\"username\":\"admin\",\"password\":\"admin\",\"hub\":true}";
            String client = "{\"type2ClassName\":\"com.nortetix.mirror.model.dbtypes.FileMakerGoV6\",\"database\":\"Items\",\"hub\":false}";
            // Adds AWS credentials and region, the two metrics to publish and the topic for sync
            // errors, all placed after the configuration name.
            String alerts = "\"useHubCredentials\":true,\"awsAccessKey\":\"AKIDEXAMPLE\",\"awsSecretKey\":\"secret\",\"awsRegionName\":\"us-east-1\",\"cloudWatchNotifications\":true,"
                    + "\"cloudWatchMetrics\":[\"hubInsertCount\",\"failureCount\"],\"snsErrorTopic\":\"arn:aws:sns:us-east-1:123456789012:sync-errors\",";
            assertEquals(200, api("addConfig", config(hub, client).replace("Sync_Items", "Items").replace("\"name\":\"RunCfg\",", "\"name\":\"RunCfg\"," + alerts)).statusCode());
            String id = json.readTree(api("getConfigurations", null).body()).get(0).get("id").asText();
            FmDatabase spoke = FmDatabase.of(json.readTree("{" + schema + ",\"Items\":[" + item("S1", "spoke one", 3600) + "]}"));
            ObjectNode handshake = json.createObjectNode().put("version", "6.3308").put("configurationId", id).put("configurationName", "RunCfg")
                    .put("deviceId", "A1B2C3D4E5F60718293A4B5C6D7E8F90").put("clientName", "tester").put("platform", "1")
                    .put("applicationVersion", "Pro 20.3.1").put("fmVersion", 20).put("username", "admin").put("password", "admin");
            assertEquals(null, new SyncWorker(spoke, base + "/", "w4", "run5", handshake).run());
            // The spoke's one record is inserted into the hub, so hubInsertCount is 1; waitFor
            // polls because the output may come after the sync returns.
            waitFor(printed, "CloudWatch data point com.nortetix.mirrorsync hubInsertCount = 1.0");
            assertTrue(printed.toString().contains("CloudWatch data point com.nortetix.mirrorsync failureCount = 0.0"), printed.toString());

            // a client without the configured layout fails its sync: the failure is counted and published
            FmDatabase broken = FmDatabase.of(json.readTree("{\"Other\":[{\"x\":\"1\"}]}"));
            // Any non-null result means the worker reported an error.
            assertTrue(new SyncWorker(broken, base + "/", "w5", "run6", handshake).run() != null);
            waitFor(printed, "to arn:aws:sns:us-east-1:123456789012:sync-errors: Sync failed for configuration 'RunCfg'");
            waitFor(printed, "CloudWatch data point com.nortetix.mirrorsync failureCount = 1.0");
            assertEquals(200, api("removeConfig", "{\"configId\":\"" + id + "\"}").statusCode());
        } finally {
            // Restores the property and standard out first, then prints the buffer to the real
            // stream so the captured output still shows.
            System.clearProperty("aws.endpointUrl");
            System.setOut(stdout);
            stdout.print(printed);
            aws.stop();
            fms.stop();
        }
    }

    static void waitFor(ByteArrayOutputStream printed, String line) throws InterruptedException {
        // Polls up to 100 times at 100 ms, about 10 seconds in all, then asserts, so a line that
        // never appears fails with the whole buffer as the message.
        for (int i = 0; i < 100 && !printed.toString().contains(line); i++) {
            Thread.sleep(100);
        }
        assertTrue(printed.toString().contains(line), printed.toString());
    }
}
