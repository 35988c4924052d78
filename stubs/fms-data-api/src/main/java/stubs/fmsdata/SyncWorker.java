// Stand-in for the FileMaker-side sync script ("MirrorSync 6 worker") that runs inside a FileMaker database, on
// FileMaker Server (started through the Data API) or in FileMaker Pro/Go: it sends its handshake to the sync
// server's /v6/sync, then carries out each command the server answers with (FileMaker Let() texts) over the
// tables of one database and posts the result back, until the server ends the sync.
package stubs.fmsdata;

import java.io.IOException;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

/**
 * Drives one sync from the client side over HTTP: it pings, posts a handshake carrying the
 * database's stored id and last successful sync, then loops, reading each server answer with
 * parse, running its first message's command against the FmDatabase tables and posting the reply
 * under that command's sequence number. The loop ends on an error, handshakeReceived, syncComplete
 * or an unknown command, which it reports back as an abort. A RETRY answer is fetched again with a
 * rising retry counter, and repeat resends the last reply. Commands that touch records lock the
 * Table while they work. Container fields are written by downloading from server addresses and
 * read by posting raw bytes with an MD5 header.
 */
public class SyncWorker {
    private static final Logger log = Logger.getLogger(SyncWorker.class.getName());
    private static final ObjectMapper json = new ObjectMapper();
    private final HttpClient http = HttpClient.newBuilder().connectTimeout(Duration.ofSeconds(10)).build();
    private final FmDatabase db;
    private final String syncUrl;
    private final String sessionId;
    private final String syncStartId;
    /** the handshake's fields (user, configuration, device...); the worker adds its own */
    private final ObjectNode handshake;
    private String lastReply = "";

    /**
     * @param syncUrl the sync server's address ending in "/" ($$MIRRORSYNC_URL), the worker calls its v6/sync
     */
    public SyncWorker(FmDatabase db, String syncUrl, String sessionId, String syncStartId, ObjectNode handshake) {
        this.db = db;
        this.syncUrl = (syncUrl.endsWith("/") ? syncUrl : syncUrl + "/") + "v6/sync";
        this.sessionId = sessionId;
        this.syncStartId = syncStartId;
        this.handshake = handshake;
    }

    /** Runs the sync; returns null when the server ended it, else the server's error message. */
    public String run() throws IOException, InterruptedException {
        send("GET", "&ping=1", null);
        ObjectNode hs = handshake.deepCopy();
        hs.put("sessionId", sessionId);
        hs.put("databaseId", db.databaseId);
        hs.put("lastSuccessfulSync", db.lastSuccessfulSync);
        hs.put("numericFormat", "-1243.875");
        hs.put("formatTime", "4/23/2025 4:45:21 PM");
        hs.put("clientTime", String.valueOf(FmDatabase.fmNow()));
        hs.put("clientTimeUTC", String.valueOf(FmDatabase.fmNow()));
        hs.putObject("tables");
        String body = send("POST", "&sequence=0", json.writeValueAsString(hs));
        String lastSequence = "0";
        int retries = 0;
        while (true) {
            if (body.trim().equals("RETRY")) {
                // the server answers an exact repeat of a request at once, so each retry is told apart
                body = send("GET", "&sequence=" + lastSequence + "&retry=" + ++retries, null);
                continue;
            }
            List<Map<String, String>> messages = parse(body);
            Map<String, String> command = messages.get(0);
            String name = command.getOrDefault("$command", "");
            lastSequence = command.getOrDefault("$$sequence", lastSequence);
            log.info("worker " + sessionId + " <- " + name);
            if (name.equals("error")) {
                return command.get("$serverError");
            }
            String reply;
            switch (name) {
                case "handshakeReceived":
                    return null;
                case "syncComplete":
                    db.databaseId = command.getOrDefault("$$databaseId", db.databaseId);
                    db.lastSuccessfulSync = command.getOrDefault("$$lastSuccessfulSync", db.lastSuccessfulSync);
                    return null;
                case "setDatabaseId":
                    db.databaseId = command.get("$$databaseId");
                    reply = "";
                    break;
                case "tableCatalog":
                    reply = db.tableCatalog(command.get("$colDelim"), command.get("$rowDelim"));
                    break;
                case "tableMetadataDuringSync":
                    reply = db.tableMetadata(command.get("$layoutName"));
                    break;
                case "fetchModificationCounts":
                    reply = modificationCounts(command.get("$tableCountRequests"));
                    break;
                case "getModificationsSince":
                case "getSyncObjects":
                    reply = fetch(name, messages);
                    break;
                case "fetchIds":
                    reply = ids(command);
                    break;
                case "getContainer":
                    body = sendContainer(command, lastSequence);
                    continue;
                case "insert":
                case "update":
                    reply = write(messages);
                    break;
                case "delete":
                    reply = delete(messages);
                    break;
                case "setLastSyncTimestamp":
                    db.lastSuccessfulSync = command.get("$$lastSuccessfulSync");
                    reply = "";
                    break;
                case "repeat":
                    reply = lastReply;
                    break;
                default:
                    send("GET", "&abort=true&error=" + enc("The worker cannot run the command " + name), null);
                    return "unsupported command " + name;
            }
            lastReply = reply;
            body = send("POST", "&sequence=" + lastSequence + "&lastChunk=1", reply);
        }
    }

    private FmDatabase.Table table(Map<String, String> command) {
        FmDatabase.Table t = db.table(command.get("$tableName"));
        if (t == null) throw new IllegalStateException("no layout " + command.get("$tableName"));
        return t;
    }

    /** Record counts per table: all records, and those changed after the cutoff. */
    private String modificationCounts(String requests) throws IOException {
        ObjectNode reply = json.createObjectNode();
        JsonNode all = json.readTree(requests);
        for (Iterator<String> it = all.fieldNames(); it.hasNext(); ) {
            String layout = it.next();
            FmDatabase.Table t = db.table(layout);
            if (t == null) continue;
            JsonNode cutoff = all.get(layout).get("fmTimestampCutoff");
            String field = all.get(layout).get("timestampFieldName").asText();
            List<Map<String, String>> records = t.records();
            long modified = records.stream().filter(r -> cutoff == null || cutoff.isNull() || after(r.get(field), cutoff.asLong())).count();
            reply.putObject(layout).put("modifiedCount", modified).put("allObjectCount", records.size()).put("allObjectUnfilteredCount", records.size());
        }
        return json.writeValueAsString(reply);
    }

    private static boolean after(String fmTimestamp, long cutoff) {
        return fmTimestamp != null && !fmTimestamp.isEmpty() && Long.parseLong(fmTimestamp) >= cutoff;
    }

    /** Records changed since $timestamp, or the records whose ids follow the command, as the select list asks. */
    private String fetch(String name, List<Map<String, String>> messages) {
        Map<String, String> command = messages.get(0);
        FmDatabase.Table t = table(command);
        String idName = command.get("$idName1");
        List<FmDatabase.Record> found = new ArrayList<>();
        synchronized (t) {
            if (name.equals("getSyncObjects")) {
                for (Map<String, String> m : messages.subList(1, messages.size())) {
                    FmDatabase.Record r = t.find(idName, m.get("$id1"));
                    if (r != null) found.add(r);
                }
            } else {
                String since = command.getOrDefault("$timestamp", "");
                String field = command.get("$timestampFieldName");
                t.records.stream().filter(r -> since.isEmpty() || after(r.values.get(field), Long.parseLong(since))).forEach(found::add);
            }
            List<String> select = selectList(command.get("$fieldsToFetch"));
            StringBuilder out = new StringBuilder("{\"modifiedCount\":" + found.size() + ",\"allObjectCount\":" + t.records.size()
                    + ",\"allObjectUnfilteredCount\":" + t.records.size() + "}\n");
            for (FmDatabase.Record r : found) {
                List<String> row = new ArrayList<>();
                for (String item : select) {
                    if (item.equals("ROWID")) row.add(String.valueOf(r.recordId));
                    else if (item.equals("ROWMODID")) row.add(String.valueOf(r.modId));
                    else {
                        Matcher m = FIELD.matcher(item);
                        row.add(m.find() ? r.values.getOrDefault(m.group(1).replace("\"\"", "\""), "") : "");
                    }
                }
                out.append(String.join(command.get("$colDelim"), row)).append(command.get("$rowDelim")).append("\n");
            }
            return out.toString();
        }
    }

    private static final Pattern FIELD = Pattern.compile("\"((?:[^\"]|\"\")*)\"");

    /** The expressions of an SQL select list, split at the commas outside parentheses. */
    private static List<String> selectList(String sql) {
        List<String> result = new ArrayList<>();
        int depth = 0, start = 0;
        for (int i = 0; i < sql.length(); i++) {
            char c = sql.charAt(i);
            if (c == '(') depth++;
            if (c == ')') depth--;
            if (c == ',' && depth == 0) {
                result.add(sql.substring(start, i).trim());
                start = i + 1;
            }
        }
        result.add(sql.substring(start).trim());
        return result;
    }

    private String ids(Map<String, String> command) throws IOException {
        FmDatabase.Table t = table(command);
        ObjectNode reply = json.createObjectNode();
        synchronized (t) {
            reply.put("count", t.records.size());
            ArrayNode ids = reply.putArray("ids");
            t.records.forEach(r -> ids.addObject().put("id", r.values.getOrDefault(command.get("$idName1"), "")).put("recid", r.recordId));
        }
        return json.writeValueAsString(reply);
    }

    /** insert / update: the header names the fields ($fn[n]), each following message is one record ($id1, $v[n]). */
    private String write(List<Map<String, String>> messages) throws IOException {
        Map<String, String> header = messages.get(0);
        FmDatabase.Table t = table(header);
        String idName = header.get("$idName1");
        int assignments = Integer.parseInt(header.getOrDefault("$assignmentsCount", "1"));
        ObjectNode reply = json.createObjectNode().put("didServerChange", 0);
        ArrayNode rows = reply.putArray("rows");
        synchronized (t) {
            for (Map<String, String> m : messages.subList(assignments, messages.size())) {
                Map<String, String> values = new LinkedHashMap<>();
                Map<String, String> containers = new LinkedHashMap<>();
                header.forEach((k, v) -> {
                    String value = k.startsWith("$fn[") ? m.get("$v" + k.substring(3)) : k.startsWith("$cn[") ? m.get("$c" + k.substring(3)) : null;
                    if (value != null && !value.equals("~~MIRRORSYNC-SKIP-WRITE~~")) (k.startsWith("$fn[") ? values : containers).put(v, value);
                });
                String id = m.get("$id1");
                FmDatabase.Record r = header.get("$command").equals("update") ? t.find(idName, id) : null;
                ObjectNode row = rows.addObject();
                if (r == null) {
                    if (id != null && !id.isEmpty()) values.put(idName, id);
                    r = t.create(values);
                    row.put("newKey", r.values.get(idName)).put("creationStamp", header.containsKey("$creationName") ? r.values.get(header.get("$creationName")) : "");
                } else {
                    t.set(r, values);
                    row.put("oldKey", id);
                }
                for (Map.Entry<String, String> c : containers.entrySet()) {
                    download(t, r, c.getKey(), c.getValue());
                }
                row.put("etag", String.valueOf(r.modId)).put("recid", String.valueOf(r.recordId)).put("syncId", Long.parseLong(m.get("$syncId")));
            }
        }
        return json.writeValueAsString(reply);
    }

    /**
     * getContainer: posts the data of a record's container field (Content-MD5 its MD5 hash), or "Container hash
     * matches" when the server already holds data of the hash it sends.
     */
    private String sendContainer(Map<String, String> command, String sequence) throws IOException, InterruptedException {
        FmDatabase.Table t = table(command);
        byte[] data = t.container(command.get("$idName1"), command.get("$id1"), command.get("$cn"));
        String md5 = data == null ? "" : md5(data);
        HttpRequest.Builder b = HttpRequest.newBuilder(uri("&sequence=" + sequence + "&lastChunk=1")).timeout(Duration.ofMinutes(5));
        if (data != null && md5.equals(command.get("$msContainerHash"))) {
            b.header("Content-Type", "text/plain").POST(HttpRequest.BodyPublishers.ofString("Container hash matches"));
        } else if (data != null) {
            b.header("Content-Type", "application/octet-stream").header("Content-MD5", md5).POST(HttpRequest.BodyPublishers.ofByteArray(data));
        } else {
            b.header("Content-Type", "text/plain").POST(HttpRequest.BodyPublishers.ofString("No container data"));
        }
        return check(http.send(b.build(), HttpResponse.BodyHandlers.ofString()));
    }

    /** Sets a container from the first of the server's return-separated addresses that answers ("" clears it). */
    private void download(FmDatabase.Table t, FmDatabase.Record r, String field, String urls) throws IOException {
        if (urls.isEmpty()) {
            t.setContainer(r, field, "", null);
            return;
        }
        for (String url : urls.split("\r")) {
            try {
                HttpResponse<byte[]> response = http.send(HttpRequest.newBuilder(URI.create(url + "?sessionId=" + enc(sessionId))).build(), HttpResponse.BodyHandlers.ofByteArray());
                if (response.statusCode() == 200) {
                    String file = java.net.URLDecoder.decode(url.substring(url.lastIndexOf('/') + 1), StandardCharsets.UTF_8);
                    t.setContainer(r, field, file, response.body());
                    return;
                }
                log.warning("container download " + url + ": HTTP " + response.statusCode());
            } catch (IOException e) {
                log.info("container download " + url + ": " + e);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException(e);
            }
        }
        throw new IOException("could not download the container " + field + " from " + urls);
    }

    static String md5(byte[] data) {
        try {
            return java.util.HexFormat.of().formatHex(java.security.MessageDigest.getInstance("MD5").digest(data));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String delete(List<Map<String, String>> messages) throws IOException {
        Map<String, String> header = messages.get(0);
        FmDatabase.Table t = table(header);
        ArrayNode rows = json.createArrayNode();
        synchronized (t) {
            for (Map<String, String> m : messages.subList(1, messages.size())) {
                FmDatabase.Record r = t.find(header.get("$idName1"), m.get("$id1"));
                if (r != null) t.delete(r);
                rows.addObject().put("oldKey", m.get("$id1")).put("syncId", Long.parseLong(m.get("$syncId")));
            }
        }
        return json.writeValueAsString(rows);
    }

    private URI uri(String params) {
        return URI.create(syncUrl + "?sessionId=" + enc(sessionId) + "&databaseId=" + enc(db.databaseId) + "&syncStartId=" + enc(syncStartId) + params);
    }

    private String send(String method, String params, String body) throws IOException, InterruptedException {
        HttpRequest.Builder b = HttpRequest.newBuilder(uri(params)).timeout(Duration.ofMinutes(5));
        b = body == null ? b.GET() : b.header("Content-Type", "application/json").POST(HttpRequest.BodyPublishers.ofString(body));
        return check(http.send(b.build(), HttpResponse.BodyHandlers.ofString()));
    }

    private String check(HttpResponse<String> response) throws IOException {
        if (response.statusCode() != 200) {
            throw new IOException("HTTP " + response.statusCode() + " from " + syncUrl + ": " + response.body());
        }
        return response.body();
    }

    private static String enc(String s) {
        return URLEncoder.encode(s == null ? "" : s, StandardCharsets.UTF_8);
    }

    /**
     * Plays FileMaker Pro/Go running the worker script for one sync of a client database kept in a JSON file (the
     * form {@link FmDatabase#read} reads; the file gets the records back, and "_databaseId" keeps the id the server
     * gave): args sync-server-address data.json configurationId configurationName user password deviceId.
     */
    public static void main(String[] args) throws Exception {
        java.io.File file = new java.io.File(args[1]);
        JsonNode data = json.readTree(file);
        FmDatabase db = FmDatabase.of(data);
        db.databaseId = data.path("_databaseId").asText("");
        ObjectNode handshake = json.createObjectNode().put("version", "6.3308").put("configurationId", args[2]).put("configurationName", args[3])
                .put("username", args[4]).put("password", args[5]).put("deviceId", args[6]).put("clientName", "worker")
                .put("platform", "1").put("applicationVersion", "Pro 20.3.1").put("fmVersion", 20);
        String id = java.util.UUID.randomUUID().toString();
        String error = new SyncWorker(db, args[0], id, id, handshake).run();
        ObjectNode out = db.toJson();
        out.set("_schema", data.path("_schema"));
        out.put("_databaseId", db.databaseId);
        json.writerWithDefaultPrettyPrinter().writeValue(file, out);
        System.out.println(error == null ? "sync complete; records: " + db.toJson() : "sync failed: " + error);
    }

    /** Reads the server's answer: one Let ( [ $name = value ; ... ] ; true ) per message. */
    static List<Map<String, String>> parse(String text) {
        List<Map<String, String>> result = new ArrayList<>();
        int i = 0;
        while ((i = text.indexOf("Let ( [ ", i)) >= 0) {
            i += "Let ( [ ".length();
            Map<String, String> values = new LinkedHashMap<>();
            while (true) {
                int eq = text.indexOf(" = ", i);
                String name = text.substring(i, eq);
                i = eq + 3;
                StringBuilder value = new StringBuilder();
                if (text.charAt(i) == '"') {
                    for (i++; text.charAt(i) != '"'; i++) {
                        char c = text.charAt(i);
                        if (c == '\\') {
                            value.append(text.charAt(++i));
                        } else {
                            value.append(c == '\u00B6' ? '\r' : c);
                        }
                    }
                    i++;
                } else {
                    int end = i;
                    while (!text.startsWith(" ; ", end) && !text.startsWith(" ] ; true )", end)) end++;
                    value.append(text, i, end);
                    i = end;
                }
                values.put(name, value.toString());
                if (text.startsWith(" ] ; true )", i)) {
                    i += " ] ; true )".length();
                    break;
                }
                i += 3;
            }
            result.add(values);
        }
        return result;
    }
}
