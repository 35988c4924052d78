// Stand-in for an Elasticsearch server, in memory: GET / (cluster info), HEAD|PUT /{index} (exists, create),
// PUT|POST /{index}/_doc/{id} and GET /{index}/_doc/{id} (documents as sent), POST /{index}/_refresh and
// GET /{index}/_count. Only the calls 010_com makes.
package stubs.elastic;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ElasticStub implements AutoCloseable {

    private final HttpServer server;
    private final Map<String, Map<String, String>> indices = new ConcurrentHashMap<>();

    public ElasticStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String[] p = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").split("/");
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> index = indices.get(p[0]);
        if (p[0].isEmpty()) {
            send(ex, 200, "{\"name\":\"elastic-stand-in\",\"cluster_name\":\"stand-in\",\"version\":{\"number\":\"8.0.0\"},\"tagline\":\"You Know, for Search\"}");
        } else if (p.length == 1 && method.equals("HEAD")) {
            send(ex, index == null ? 404 : 200, null);
        } else if (p.length == 1 && method.equals("PUT")) {
            // The request body, with any settings or mappings, is ignored here, while
            // Elasticsearch applies it to the new index.
            if (indices.putIfAbsent(p[0], new ConcurrentHashMap<>()) != null) {
                send(ex, 400, "{\"error\":{\"type\":\"resource_already_exists_exception\",\"index\":\"" + p[0] + "\"},\"status\":400}");
            } else {
                send(ex, 200, "{\"acknowledged\":true,\"index\":\"" + p[0] + "\"}");
            }
        } else if (index == null) {
            // Writing a document to a missing index answers 404 here, whereas Elasticsearch by
            // default creates the index on its first write.
            send(ex, 404, "{\"error\":{\"type\":\"index_not_found_exception\",\"index\":\"" + p[0] + "\"},\"status\":404}");
        } else if (p.length == 3 && p[1].equals("_doc") && (method.equals("PUT") || method.equals("POST"))) {
            boolean created = index.put(p[2], body) == null;
            send(ex, created ? 201 : 200, "{\"_index\":\"" + p[0] + "\",\"_id\":\"" + p[2] + "\",\"result\":\""
                    + (created ? "created" : "updated") + "\"}");
        } else if (p.length == 3 && p[1].equals("_doc") && method.equals("GET")) {
            String doc = index.get(p[2]);
            send(ex, doc == null ? 404 : 200, "{\"_index\":\"" + p[0] + "\",\"_id\":\"" + p[2] + "\",\"found\":"
                    + (doc != null) + (doc == null ? "" : ",\"_source\":" + doc) + "}");
        } else if (p.length == 2 && p[1].equals("_refresh")) {
            // Refresh does nothing here and _count at once counts every stored document, whereas
            // in Elasticsearch _count sees only documents a refresh has made visible.
            send(ex, 200, "{\"_shards\":{\"total\":1,\"successful\":1,\"failed\":0}}");
        } else if (p.length == 2 && p[1].equals("_count")) {
            send(ex, 200, "{\"count\":" + index.size() + "}");
        } else {
            send(ex, 400, "{\"error\":\"unsupported request " + method + " " + ex.getRequestURI().getPath() + "\",\"status\":400}");
        }
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] b = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, body == null ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    /**
     * Start: args[0] is the port (default 9200).
     */
    public static void main(String[] args) throws Exception {
        ElasticStub stub = new ElasticStub(args.length > 0 ? Integer.parseInt(args[0]) : 9200);
        System.out.println("Elasticsearch stand-in listening on 127.0.0.1:" + stub.getPort());
        Thread.currentThread().join();
    }
}
