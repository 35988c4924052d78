/*
 * Stand-in for a Pure storage array's REST API (1.x) as the 001_eu node calls it for the volumes
 * Cinder's Pure driver keeps there: a session opened with the API token, and the volume diff.
 * Not Purity: one HTTP server over a data folder laid out as the OpenStack stand-in keeps its
 * volumes and snapshots, so that pointed at that stand-in's data folder it is the array behind it.
 *
 *   array volume   "volume-<id>-cinder"                    <data>/volumes/<id>
 *   array snapshot "volume-<id>-cinder.snapshot-<snap id>" <data>/snapshots/<snap id>
 *
 * POST /api/<version>/auth/session {"api_token": "..."}  -> 200, Set-Cookie: session=...
 * GET  /api/<version>/volume/<name>/diff?block_size=B&length=L[&offset=O][&base=<name>]
 *      -> [{"offset":..,"length":..}, ...]: the blocks (of B bytes, within offset..offset+L) that
 *      differ from the base, or without a base those holding data; adjacent blocks joined.
 *
 * Start: java stubs.pure.PureArrayStub [port] [data folder] [api token]
 *        (defaults 5760, a temporary folder, the token "pure-token").
 */
package stubs.pure;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PureArrayStub {

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final Pattern VOLUME = Pattern.compile("volume-(.+)-cinder");
    private static final int CHUNK = 1024 * 1024;
    private static final Pattern SNAPSHOT = Pattern.compile("volume-(.+)-cinder\\.snapshot-(.+)");

    private final Path dataDir;
    private final String apiToken;
    private final Set<String> sessions = ConcurrentHashMap.newKeySet();
    private HttpServer server;

    public PureArrayStub(Path dataDir, String apiToken) {
        this.dataDir = dataDir;
        this.apiToken = apiToken;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 5760;
        Path data = args.length > 1 ? Path.of(args[1]) : Files.createTempDirectory("pure-stub");
        PureArrayStub stub = new PureArrayStub(data, args.length > 2 ? args[2] : "pure-token").start(port);
        System.out.println("Pure array stand-in at " + stub.url() + ", data in " + data);
    }

    public PureArrayStub start(int port) throws IOException {
        // Serves plain HTTP on the loopback address only, whereas a real array serves its REST API
        // over HTTPS on its management address.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            // /api/<version>/<resource...>
            String[] path = exchange.getRequestURI().getRawPath().split("/");
            String method = exchange.getRequestMethod();
            if (path.length == 5 && path[3].equals("auth") && path[4].equals("session") && method.equals("POST")) {
                JsonNode body = MAPPER.readTree(exchange.getRequestBody());
                if (!apiToken.equals(body.path("api_token").asText())) {
                    reply(exchange, 401, error("invalid credentials", "api_token"));
                    return;
                }
                String session = UUID.randomUUID().toString();
                sessions.add(session);
                exchange.getResponseHeaders().add("Set-Cookie", "session=" + session + "; Path=/api");
                // The reply always names the user pureuser, whatever token was sent; a real array
                // names the user that the API token belongs to.
                reply(exchange, 200, MAPPER.createObjectNode().put("username", "pureuser"));
                return;
            }
            if (!sessions.contains(session(exchange))) {
                reply(exchange, 401, error("Session is not valid or has expired.", "session"));
                return;
            }
            if (path.length == 6 && path[3].equals("volume") && path[5].equals("diff") && method.equals("GET")) {
                diff(exchange, URLDecoder.decode(path[4], StandardCharsets.UTF_8));
                return;
            }
            reply(exchange, 404, error("Not found.", exchange.getRequestURI().getPath()));
        } catch (RuntimeException e) {
            reply(exchange, 400, error(String.valueOf(e.getMessage()), ""));
        }
    }

    private void diff(HttpExchange exchange, String name) throws IOException {
        Map<String, String> query = query(exchange);
        Path file = file(name);
        if (file == null || !Files.exists(file)) {
            reply(exchange, 400, error("Volume does not exist.", name));
            return;
        }
        Path baseFile = null;
        if (query.containsKey("base")) {
            baseFile = file(query.get("base"));
            if (baseFile == null || !Files.exists(baseFile)) {
                reply(exchange, 400, error("Volume does not exist.", query.get("base")));
                return;
            }
        }
        int blockSize = Integer.parseInt(query.getOrDefault("block_size", "512"));
        long offset = Long.parseLong(query.getOrDefault("offset", "0"));
        long end = offset + Long.parseLong(query.getOrDefault("length", String.valueOf(Files.size(file) - offset)));

        ArrayNode extents = MAPPER.createArrayNode();
        // Read a run of whole blocks at a time, then compare block by block.
        int chunk = Math.max(1, CHUNK / blockSize) * blockSize;
        byte[] data = new byte[chunk];
        byte[] baseData = new byte[chunk];
        long extentStart = -1;
        long extentEnd = -1;
        try (RandomAccessFile in = new RandomAccessFile(file.toFile(), "r");
             RandomAccessFile base = baseFile == null ? null : new RandomAccessFile(baseFile.toFile(), "r")) {
            for (long chunkStart = offset; chunkStart < end; chunkStart += chunk) {
                int chunkLength = (int) Math.min(chunk, end - chunkStart);
                read(in, chunkStart, data, chunkLength);
                if (base != null) {
                    read(base, chunkStart, baseData, chunkLength);
                }
                for (int from = 0; from < chunkLength; from += blockSize) {
                    int to = Math.min(from + blockSize, chunkLength);
                    boolean differs = base == null
                            ? !zero(data, from, to)
                            : !Arrays.equals(data, from, to, baseData, from, to);
                    if (differs) {
                        long position = chunkStart + from;
                        if (extentEnd != position) {
                            add(extents, extentStart, extentEnd);
                            extentStart = position;
                        }
                        extentEnd = chunkStart + to;
                    }
                }
            }
        }
        add(extents, extentStart, extentEnd);
        reply(exchange, 200, extents);
    }

    /** The data file of an array volume or snapshot name; null for a name Cinder's driver never gives. */
    private Path file(String name) {
        Matcher snapshot = SNAPSHOT.matcher(name);
        if (snapshot.matches()) {
            return dataDir.resolve("snapshots").resolve(snapshot.group(2));
        }
        Matcher volume = VOLUME.matcher(name);
        return volume.matches() ? dataDir.resolve("volumes").resolve(volume.group(1)) : null;
    }

    private static void add(ArrayNode extents, long start, long end) {
        if (start >= 0) {
            extents.addObject().put("offset", start).put("length", end - start);
        }
    }

    /** Reads length bytes at position; past the end of the file they are zeros. */
    private static void read(RandomAccessFile file, long position, byte[] into, int length) throws IOException {
        Arrays.fill(into, 0, length, (byte) 0);
        file.seek(position);
        int done = 0;
        while (done < length) {
            int n = file.read(into, done, length - done);
            if (n < 0) {
                break;
            }
            done += n;
        }
    }

    private static boolean zero(byte[] block, int from, int to) {
        for (int i = from; i < to; i++) {
            if (block[i] != 0) {
                return false;
            }
        }
        return true;
    }

    private static String session(HttpExchange exchange) {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", java.util.List.of())) {
            for (String cookie : header.split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals("session")) {
                    return pair[1];
                }
            }
        }
        return "";
    }

    private static Map<String, String> query(HttpExchange exchange) {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }

    private static JsonNode error(String message, String context) {
        ArrayNode errors = MAPPER.createArrayNode();
        errors.addObject().put("msg", message).put("ctx", context);
        return errors;
    }

    private static void reply(HttpExchange exchange, int status, JsonNode body) throws IOException {
        byte[] bytes = MAPPER.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
