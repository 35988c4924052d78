// Stand-in for the FileMaker Server Admin API as 016_nortetix's fmapi classes call it. It keeps what a server
// would: sessions for one admin account (HTTP Basic -> bearer token), the .fmp12 files of one databases folder
// as hosted databases with an open/closed status, and the on/off settings of PHP, XML, XDBC, WebDirect, WPE and
// OData publishing. PATCH may come as POST with X-HTTP-Method-Override. Replies use the API's envelope
// {"response": ..., "messages": [{"code": "0", "text": "OK"}]}.
package stubs.fmsadmin;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

/**
 * Settings (system properties): fms.port (HTTP, default 16001; 0 = any free port), fms.httpsPort (HTTPS with a
 * self-signed certificate made by keytool; unset = none), fms.user / fms.password (default admin / admin),
 * fms.databases (the databases folder, default ./fms-databases).
 */
public class AdminApiServer {

    private static final ObjectMapper JSON = new ObjectMapper();

    private final String user;
    private final String password;
    private final File databasesFolder;
    /**
     * Tokens stay valid until they are deleted or the process stops, whereas a real FileMaker
     * Server ends an Admin API session after a period of inactivity.
     */
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    /** file path -> status (NORMAL, CLOSED, PAUSED); files not in the map are CLOSED */
    private final Map<String, String> status = new ConcurrentHashMap<>();
    /** file path -> id, stable for the life of the server */
    private final Map<String, String> ids = new ConcurrentHashMap<>();
    private final Map<String, ObjectNode> configs = new ConcurrentHashMap<>();
    /** schedule id -> schedule as created, plus status and lastError */
    private final Map<String, ObjectNode> schedules = new ConcurrentHashMap<>();
    private final List<HttpServer> servers = new ArrayList<>();

    public AdminApiServer(String user, String password, File databasesFolder) {
        this.user = user;
        this.password = password;
        this.databasesFolder = databasesFolder;
        databasesFolder.mkdirs();
        // files already in the folder at start are hosted open, as a server opens them at start-up
        for (File f : listFiles()) {
            status.put(f.getAbsolutePath(), "NORMAL");
        }
        for (String name : List.of("php", "xml", "xdbc", "webdirect", "fmodata")) {
            configs.put(name, JSON.createObjectNode().put("enabled", false));
        }
        configs.get("php").put("characterEncoding", "UTF-8").put("errorMessageLanguage", "en").put("dataPreValidation", true).put("useFileMakerPhp", true);
    }

    public int startHttp(int port) throws IOException {
        // Binds only to the loopback address, while a real server accepts Admin API connections on
        // its network interfaces.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        return start(server);
    }

    public int startHttps(int port, File workDir) throws Exception {
        File keystore = new File(workDir, "fms-admin-api.p12");
        if (!keystore.exists()) {
            Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(), "-genkeypair", "-alias", "fms", "-keyalg", "RSA",
                    "-dname", "CN=localhost", "-validity", "365", "-storetype", "PKCS12", "-keystore", keystore.getPath(), "-storepass", "changeit", "-keypass", "changeit")
                    .inheritIO().start();
            if (p.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new java.io.FileInputStream(keystore)) {
            ks.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        return start(server);
    }

    private int start(HttpServer server) {
        server.createContext("/fmi/admin/api/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        servers.add(server);
        return server.getAddress().getPort();
    }

    public void stop() {
        servers.forEach(s -> s.stop(0));
    }

    /**
     * The .fmp12 files in the databases folder and in its subfolders one level down, as a server hosts them.
     */
    private List<File> listFiles() {
        List<File> result = new ArrayList<>();
        File[] entries = databasesFolder.listFiles();
        for (File entry : entries == null ? new File[0] : entries) {
            File[] inner = entry.isDirectory() && !entry.getName().equals("RC_Data_FMS") ? entry.listFiles() : new File[] { entry };
            for (File f : inner == null ? new File[0] : inner) {
                if (f.isFile() && f.getName().toLowerCase().endsWith(".fmp12")) {
                    result.add(f);
                }
            }
        }
        return result;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String override = ex.getRequestHeaders().getFirst("X-HTTP-Method-Override");
            if (override != null) {
                method = override.toUpperCase();
            }
            // v1 and v2 routes are the same here
            String path = ex.getRequestURI().getPath().replaceFirst("^/fmi/admin/api/v[12]", "");
            byte[] body = ex.getRequestBody().readAllBytes();
            JsonNode json = body.length == 0 ? JSON.createObjectNode() : JSON.readTree(body);

            if (path.equals("/user/auth") && method.equals("POST")) {
                String auth = ex.getRequestHeaders().getFirst("Authorization");
                String expected = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
                if (!expected.equals(auth)) {
                    reply(ex, 401, null, "212", "Invalid user account and/or password; please try again");
                    return;
                }
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                reply(ex, 200, JSON.createObjectNode().put("token", token), "0", "OK");
                return;
            }
            if (path.startsWith("/user/auth/") && method.equals("DELETE")) {
                tokens.remove(path.substring("/user/auth/".length()));
                reply(ex, 200, JSON.createObjectNode(), "0", "OK");
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth == null || !auth.startsWith("Bearer ") || !tokens.contains(auth.substring("Bearer ".length()))) {
                reply(ex, 401, null, "952", "Invalid FileMaker Data API token");
                return;
            }

            if (path.equals("/server/metadata")) {
                ObjectNode info = JSON.createObjectNode();
                // A fixed version string and a single key; a real server reports the version it
                // actually runs, along with more server information.
                info.putObject("ServerInformation").put("Version", "21.0.1.53");
                reply(ex, 200, info, "0", "OK");
            } else if (path.equals("/databases") && method.equals("GET")) {
                ObjectNode response = JSON.createObjectNode();
                ArrayNode list = response.putArray("databases");
                for (File f : listFiles()) {
                    list.add(databaseJson(f));
                }
                reply(ex, 200, response, "0", "OK");
            } else if (path.equals("/databases") && method.equals("PATCH")) {
                String newStatus = statusFor(json.path("status").asText());
                for (File f : listFiles()) {
                    status.put(f.getAbsolutePath(), newStatus);
                }
                reply(ex, 200, JSON.createObjectNode(), "0", "OK");
            } else if (path.startsWith("/databases/") && method.equals("PATCH")) {
                String id = path.substring("/databases/".length());
                File file = listFiles().stream().filter(f -> id.equals(idFor(f))).findFirst().orElse(null);
                if (file == null) {
                    reply(ex, 404, null, "10904", "Database " + id + " is not hosted");
                    return;
                }
                status.put(file.getAbsolutePath(), statusFor(json.path("status").asText()));
                ObjectNode response = JSON.createObjectNode();
                response.set("database", databaseJson(file));
                reply(ex, 200, response, "0", "OK");
            } else if (path.equals("/server/config/folders")) {
                // The additional database folder is always reported as disabled and empty, and the
                // backup path is derived from the databases folder rather than read from server
                // settings as a real server does.
                reply(ex, 200, JSON.createObjectNode().put("defaultDatabaseFolder", "filelinux:" + databasesFolder.getAbsolutePath() + "/")
                        .put("additionalDatabaseFolderEnabled", false)
                        .put("backupPath", "filelinux:" + new File(databasesFolder.getAbsoluteFile().getParentFile(), "backups").getAbsolutePath() + "/"), "0", "OK");
            } else if (path.equals("/server/config/additionaldbfolder")) {
                reply(ex, 200, JSON.createObjectNode().put("additionalDatabaseFolderPath", ""), "0", "OK");
            } else if (path.equals("/schedules/backup") && method.equals("POST")) {
                ObjectNode schedule = ((ObjectNode) json).deepCopy();
                String id = String.valueOf(schedules.size() + 1);
                // Schedules are kept only in memory and vanish when the process stops, whereas a
                // real server keeps them in its configuration.
                schedule.put("id", id).put("status", "IDLE").put("lastError", 0);
                schedules.put(id, schedule);
                ObjectNode response = JSON.createObjectNode();
                response.set("schedule", schedule);
                reply(ex, 200, response, "0", "OK");
            } else if (path.matches("/schedules/[^/]+/run") && method.equals("POST")) {
                ObjectNode schedule = schedules.get(path.split("/")[2]);
                if (schedule == null) {
                    reply(ex, 404, null, "10600", "Schedule not found");
                    return;
                }
                runBackup(schedule, json.path("destinationPath").asText(schedule.at("/backupType/backupFolder").asText()));
                reply(ex, 200, JSON.createObjectNode(), "0", "OK");
            } else if (path.matches("/schedules/[^/]+") && (method.equals("GET") || method.equals("DELETE"))) {
                ObjectNode schedule = method.equals("GET") ? schedules.get(path.split("/")[2]) : schedules.remove(path.split("/")[2]);
                if (schedule == null) {
                    reply(ex, 404, null, "10600", "Schedule not found");
                    return;
                }
                ObjectNode response = JSON.createObjectNode();
                response.set("schedule", schedule);
                reply(ex, 200, response, "0", "OK");
            } else if (path.equals("/standby/connectstate")) {
                // Always reports no standby connection, whatever standby setup a real server would
                // report.
                reply(ex, 200, JSON.createObjectNode().put("connectState", false), "0", "OK");
            } else if (path.equals("/wpe/config")) {
                ArrayNode machines = JSON.createArrayNode();
                // One fixed machine whose engine is always enabled; only its XML and PHP flags
                // follow the stored settings, while a real server lists its actual Web Publishing
                // Engine machines.
                machines.addObject().put("machineId", 1).put("enabled", true)
                        .put("xmlEnabled", configs.get("xml").path("enabled").asBoolean())
                        .put("phpEnabled", configs.get("php").path("enabled").asBoolean());
                replyNode(ex, 200, machines);
            } else if (path.matches("/[a-z]+/config") && configs.containsKey(path.split("/")[1])) {
                ObjectNode config = configs.get(path.split("/")[1]);
                if (method.equals("PATCH")) {
                    json.fields().forEachRemaining(e -> config.set(e.getKey(), e.getValue()));
                } else if (!method.equals("GET")) {
                    reply(ex, 405, null, "3", "Method not allowed");
                    return;
                }
                if (path.equals("/xml/config") || path.equals("/fmodata/config")) {
                    // these replies carry the settings at their root
                    ObjectNode root = config.deepCopy();
                    root.putArray("messages").addObject().put("code", "0").put("text", "OK");
                    send(ex, 200, root);
                } else {
                    reply(ex, 200, config, "0", "OK");
                }
            } else {
                reply(ex, 404, null, "3", "Unknown route " + method + " " + path);
            }
        } catch (RuntimeException e) {
            reply(ex, 500, null, "-1", String.valueOf(e));
        }
    }

    /**
     * Backs up the schedule's database into destination/<time stamp>_<schedule id>/Databases/, as "<name> Clone.fmp12"
     * for a clone (a byte copy here: the stand-in cannot empty a FileMaker file of its records). A database that is
     * not open fails with error 10904.
     */
    private void runBackup(ObjectNode schedule, String destinationPath) throws IOException {
        String dbName = schedule.at("/backupType/resource").asText();
        File db = listFiles().stream().filter(f -> f.getName().equalsIgnoreCase(dbName + ".fmp12")).findFirst().orElse(null);
        if (db == null || !"NORMAL".equals(status.get(db.getAbsolutePath()))) {
            schedule.put("lastError", 10904);
            return;
        }
        File destination = new File(destinationPath.replaceFirst("^filelinux:", ""));
        String stamp = new java.text.SimpleDateFormat("yyyy-MM-dd_HHmmss").format(new java.util.Date()) + "_" + schedule.path("id").asText();
        File target = new File(new File(destination, stamp), "Databases");
        target.mkdirs();
        boolean clone = schedule.at("/backupType/clone").asBoolean() || schedule.at("/backupType/cloneOnly").asBoolean();
        String name = clone ? db.getName().replaceFirst("(?i)\\.fmp12$", " Clone.fmp12") : db.getName();
        java.nio.file.Files.copy(db.toPath(), new File(target, name).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        schedule.put("status", "IDLE").put("lastError", 0);
    }

    private static String statusFor(String requested) {
        switch (requested) {
            case "OPENED":
            case "RESUMED":
                return "NORMAL";
            case "CLOSED":
                return "CLOSED";
            case "PAUSED":
                return "PAUSED";
            default:
                throw new IllegalArgumentException("Unknown status " + requested);
        }
    }

    private String idFor(File f) {
        return ids.computeIfAbsent(f.getAbsolutePath(), n -> String.valueOf(ids.size() + 1));
    }

    private ObjectNode databaseJson(File f) {
        ObjectNode db = JSON.createObjectNode();
        db.put("id", idFor(f));
        db.put("filename", f.getName());
        db.put("folder", "filelinux:" + f.getAbsoluteFile().getParent() + "/");
        db.put("status", status.getOrDefault(f.getAbsolutePath(), "CLOSED"));
        db.put("size", f.length());
        // The client count and the encryption fields are fixed here; a real server reports the
        // clients connected to each file and whether that file is encrypted.
        db.put("clients", 0);
        db.put("isEncrypted", false);
        db.put("hasSavedDecryptKey", false);
        db.put("decryptHint", "");
        return db;
    }

    private void reply(HttpExchange ex, int code, JsonNode response, String fmCode, String text) throws IOException {
        ObjectNode root = JSON.createObjectNode();
        root.set("response", response == null ? JSON.createObjectNode() : response);
        root.putArray("messages").addObject().put("code", fmCode).put("text", text);
        send(ex, code, root);
    }

    private void replyNode(HttpExchange ex, int code, JsonNode response) throws IOException {
        ObjectNode root = JSON.createObjectNode();
        root.set("response", response);
        root.putArray("messages").addObject().put("code", "0").put("text", "OK");
        send(ex, code, root);
    }

    private static void send(HttpExchange ex, int code, JsonNode root) throws IOException {
        byte[] bytes = JSON.writeValueAsBytes(root);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        File folder = new File(System.getProperty("fms.databases", "fms-databases"));
        AdminApiServer server = new AdminApiServer(System.getProperty("fms.user", "admin"), System.getProperty("fms.password", "admin"), folder);
        int port = server.startHttp(Integer.getInteger("fms.port", 16001));
        System.out.println("FileMaker Server Admin API stand-in at http://127.0.0.1:" + port + "/fmi/admin/api/v2, databases in " + folder.getAbsolutePath());
        String httpsPort = System.getProperty("fms.httpsPort");
        if (httpsPort != null) {
            int https = server.startHttps(Integer.parseInt(httpsPort), folder.getAbsoluteFile().getParentFile());
            System.out.println("... and at https://127.0.0.1:" + https + "/fmi/admin/api/v2");
        }
    }
}
