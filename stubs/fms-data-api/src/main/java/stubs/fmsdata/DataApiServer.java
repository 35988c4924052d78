// Stand-in for FileMaker Server's Data API (/fmi/data/vLatest) as 016_nortetix's sync server calls it: log-in
// to a hosted database with one account (HTTP Basic -> session token), log-out, and the records of a layout
// (a container field as the address its data streams from).
// The databases are the <name>.fmp12 files of one folder (the same folder the Admin API stand-in hosts); the
// layouts and records of database <name> come from <name>.json beside it, read once and kept as the worker changes them ({"Layout": [{"field": value}, ...]}).
// Scripts cannot run here: a request naming one reads the records all the same and reports script error 104
// (script missing), as FileMaker Server does for a file without that script. The one script that runs is the sync
// worker (run script "MirrorSync 6 worker" with $command="serverSync"): SyncWorker syncs the database's tables
// (FmDatabase, read once from the same <name>.json) with the sync server named by $$MIRRORSYNC_URL.
package stubs.fmsdata;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Settings (system properties): fms.dataPort (default 8531; 0 = any free port), fms.user / fms.password (the
 * account of every database, default admin / admin), fms.databases (the databases folder, default ./fms-databases).
 */
public class DataApiServer {
    private static final String PREFIX = "/fmi/data/vLatest/databases/";
    private static final String STREAMING = "/Streaming/";
    private static final ObjectMapper json = new ObjectMapper();
    private final HttpServer server;
    private final File folder;
    private final String user = System.getProperty("fms.user", "admin");
    private final String password = System.getProperty("fms.password", "admin");
    /** session token -> database name */
    private final Map<String, String> sessions = new ConcurrentHashMap<>();
    /** database name -> its tables as the sync worker changes them */
    private final Map<String, FmDatabase> databases = new ConcurrentHashMap<>();

    public DataApiServer(int port, File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PREFIX, this::handle);
        server.createContext(STREAMING, this::stream);
        server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public DataApiServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getRawPath().substring(PREFIX.length()).split("/");
        String database = URLDecoder.decode(path[0], StandardCharsets.UTF_8);
        String method = ex.getRequestMethod();
        if (!new File(folder, database + ".fmp12").isFile()) {
            reply(ex, 404, 802, "Unable to open file", null);
        } else if (path.length == 2 && path[1].equals("sessions") && method.equals("POST")) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String expected = "Basic " + Base64.getEncoder().encodeToString((user + ":" + password).getBytes(StandardCharsets.UTF_8));
            if (!expected.equals(auth)) {
                reply(ex, 401, 212, "Invalid user account and/or password; please try again", null);
                return;
            }
            String token = UUID.randomUUID().toString().replace("-", "");
            sessions.put(token, database);
            reply(ex, 200, 0, "OK", json.createObjectNode().put("token", token));
        } else if (!database.equals(sessions.get(token(ex)))) {
            reply(ex, 401, 952, "Invalid FileMaker Data API token (*)", null);
        } else if (path.length == 3 && path[1].equals("sessions") && method.equals("DELETE")) {
            sessions.remove(path[2]);
            reply(ex, 200, 0, "OK", json.createObjectNode());
        } else if (path.length == 4 && path[1].equals("layouts") && path[3].equals("records") && method.equals("GET")) {
            records(ex, database, URLDecoder.decode(path[2], StandardCharsets.UTF_8));
        } else if (path.length == 5 && path[1].equals("layouts") && path[3].equals("script") && method.equals("GET")) {
            runScript(ex, database, URLDecoder.decode(path[4], StandardCharsets.UTF_8));
        } else {
            reply(ex, 404, 3, "Command is unavailable", null);
        }
    }

    /** The tables of a hosted database, as the sync worker reads and writes them. */
    public FmDatabase database(String name) {
        return databases.computeIfAbsent(name, n -> {
            try {
                return FmDatabase.read(new File(folder, n + ".json"));
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
    }

    private void runScript(HttpExchange ex, String database, String script) throws IOException {
        String query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
        String param = "";
        for (String p : query.split("&")) {
            if (p.startsWith("script.param=")) param = URLDecoder.decode(p.substring(13), StandardCharsets.UTF_8);
        }
        Map<String, String> vars = new java.util.HashMap<>();
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("(\\$\\$?\\w+)=(\"((?:[^\"\\\\]|\\\\.)*)\"|[^;\\]]*)").matcher(param);
        while (m.find()) vars.put(m.group(1), m.group(3) != null ? m.group(3).replaceAll("\\\\(.)", "$1") : m.group(2).trim());
        if (!script.equals("MirrorSync 6 worker") || !"serverSync".equals(vars.get("$command"))) {
            reply(ex, 200, 0, "OK", json.createObjectNode().put("scriptError", "104"));
            return;
        }
        ObjectNode handshake = json.createObjectNode().put("version", "6.3308").put("applicationVersion", "Server 21.0.1")
                .put("fmVersion", 21).put("platform", "1").put("clientName", "FileMaker Server").put("username", user).put("password", password)
                .put("deviceId", "SERVER-" + database).put("scriptName", vars.get("$$MIRRORSYNC_SCRIPTNAME"));
        String error;
        try {
            error = new SyncWorker(database(database), vars.get("$$MIRRORSYNC_URL"), vars.get("$$sessionId"), vars.get("$$syncStartId"), handshake).run();
        } catch (IOException | RuntimeException e) {
            error = String.valueOf(e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            error = "interrupted";
        }
        ObjectNode response = json.createObjectNode().put("scriptError", "0");
        if (error != null) response.put("scriptResult", error);
        reply(ex, 200, 0, "OK", response);
    }

    private void records(HttpExchange ex, String database, String layout) throws IOException {
        FmDatabase.Table table = database(database).table(layout);
        if (table == null) {
            reply(ex, 500, 105, "Layout is missing", null);
            return;
        }
        String query = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
        int offset = 1;
        int limit = 100;
        ObjectNode response = json.createObjectNode();
        for (String param : query.split("&")) {
            String[] kv = param.split("=", 2);
            String key = URLDecoder.decode(kv[0], StandardCharsets.UTF_8);
            if (key.equals("_offset")) offset = Integer.parseInt(kv[1]);
            if (key.equals("_limit")) limit = Integer.parseInt(kv[1]);
            if (key.equals("script") || key.startsWith("script.") && !key.endsWith(".param")) {
                response.put("scriptError" + key.substring("script".length()), "104");
            }
        }
        ArrayNode rows = response.putArray("data");
        List<FmDatabase.Record> all;
        synchronized (table) {
            all = new ArrayList<>(table.records);
        }
        for (int i = offset - 1; i < all.size() && rows.size() < limit; i++) {
            FmDatabase.Record r = all.get(i);
            ObjectNode fieldData = json.valueToTree(r.values);
            // a container's field data is the address its data streams from, as FileMaker Server gives it
            r.containers.keySet().forEach(f -> fieldData.put(f, "http://127.0.0.1:" + port() + STREAMING + enc(database) + "/" + enc(layout) + "/" + r.recordId + "/" + enc(f) + "/" + enc(r.values.get(f))));
            rows.addObject().put("recordId", String.valueOf(r.recordId)).put("modId", String.valueOf(r.modId)).set("fieldData", fieldData);
        }
        response.putObject("dataInfo").put("database", database).put("layout", layout)
                .put("totalRecordCount", all.size()).put("foundCount", all.size()).put("returnedCount", rows.size());
        reply(ex, 200, 0, "OK", response);
    }

    /** The data of a container field: /Streaming/database/layout/recordId/field/file. */
    private void stream(HttpExchange ex) throws IOException {
        String[] path = ex.getRequestURI().getRawPath().substring(STREAMING.length()).split("/");
        byte[] data = null;
        if (path.length == 5 && new File(folder, URLDecoder.decode(path[0], StandardCharsets.UTF_8) + ".fmp12").isFile()) {
            FmDatabase.Table table = database(URLDecoder.decode(path[0], StandardCharsets.UTF_8)).table(URLDecoder.decode(path[1], StandardCharsets.UTF_8));
            if (table != null) {
                synchronized (table) {
                    data = table.records.stream().filter(r -> String.valueOf(r.recordId).equals(path[2])).findFirst()
                            .map(r -> r.containers.get(URLDecoder.decode(path[3], StandardCharsets.UTF_8))).orElse(null);
                }
            }
        }
        ex.sendResponseHeaders(data == null ? 404 : 200, data == null ? -1 : data.length);
        try (OutputStream os = ex.getResponseBody()) {
            if (data != null) os.write(data);
        }
    }

    private static String enc(String s) {
        return java.net.URLEncoder.encode(s, StandardCharsets.UTF_8).replace("+", "%20");
    }

    private static String token(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        return auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : "";
    }

    private static void reply(HttpExchange ex, int status, int code, String message, JsonNode response) throws IOException {
        ObjectNode body = json.createObjectNode();
        body.set("response", response == null ? json.createObjectNode() : response);
        body.putArray("messages").addObject().put("code", String.valueOf(code)).put("message", message);
        byte[] out = json.writeValueAsBytes(body);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(System.getProperty("fms.databases", "fms-databases"));
        DataApiServer s = new DataApiServer(Integer.getInteger("fms.dataPort", 8531), folder).start();
        System.out.println("FileMaker Data API stand-in at http://127.0.0.1:" + s.port() + "/fmi/data/vLatest, databases in " + folder.getAbsolutePath());
    }
}
