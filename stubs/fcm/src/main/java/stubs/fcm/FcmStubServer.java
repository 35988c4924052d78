// Stand-in for Firebase Cloud Messaging as the Firebase Admin SDK reaches it: POST /token answers
// the OAuth refresh-token grant with an access token; POST /batch takes a multipart/mixed batch of
// "POST /v1/projects/{project}/messages:send" requests (what sendMulticast sends) and answers each
// part: a message to a device token is kept in memory, printed and named
// projects/{project}/messages/{n}; a message without a token is refused (INVALID_ARGUMENT).
// Requests need the Bearer token that /token issued. Nothing reaches a device.
package stubs.fcm;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FcmStubServer {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern SEND = Pattern.compile("POST (?:https?://[^/]+)?/v1/projects/([^/]+)/messages:send");

    /** One delivered message. */
    public record Message(String project, String token, JsonNode message) {
    }

    private final Set<String> accessTokens = new HashSet<>();
    private final List<Message> messages = new ArrayList<>();
    private final HttpServer server;

    public FcmStubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public FcmStubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** The messages accepted so far, oldest first. */
    public synchronized List<Message> messages() {
        return new ArrayList<>(messages);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        String contentType = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (path.equals("/token")) {
            // The refresh token itself is not checked: any request that carries one gets a new
            // access token, unlike Google's token endpoint.
            if (!body.contains("grant_type=refresh_token") || !body.contains("refresh_token=")) {
                send(exchange, 400, "application/json", "{\"error\":\"invalid_grant\"}");
                return;
            }
            String token = "ya29.local-" + UUID.randomUUID();
            accessTokens.add(token);
            send(exchange, 200, "application/json", "{\"access_token\":\"" + token + "\",\"expires_in\":3600,\"token_type\":\"Bearer\"}");
            return;
        }
        String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
        if (!auth.startsWith("Bearer ") || !accessTokens.contains(auth.substring(7))) {
            send(exchange, 401, "application/json", "{\"error\":{\"code\":401,\"status\":\"UNAUTHENTICATED\",\"message\":\"invalid credentials\"}}");
            return;
        }
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!path.equals("/batch") || !boundary.find()) {
            send(exchange, 404, "application/json", "{\"error\":{\"code\":404,\"status\":\"NOT_FOUND\",\"message\":\"" + path + "\"}}");
            return;
        }
        String answerBoundary = "batch_" + UUID.randomUUID().toString().replace("-", "");
        StringBuilder answer = new StringBuilder();
        int n = 0;
        for (String part : body.split("--" + Pattern.quote(boundary.group(1)))) {
            int request = part.indexOf("POST ");
            if (request < 0) {
                continue;
            }
            n++;
            String http = part.substring(request);
            Matcher send = SEND.matcher(http);
            int json = http.indexOf("\r\n\r\n");
            String status;
            String reply;
            JsonNode message = json < 0 ? null : JSON.readTree(http.substring(json + 4).trim()).path("message");
            // Only device-token targets are accepted: a message to a topic or condition, which FCM
            // takes, is refused here.
            if (!send.lookingAt() || message == null || message.path("token").asText().isEmpty()) {
                status = "400 Bad Request";
                reply = "{\"error\":{\"code\":400,\"status\":\"INVALID_ARGUMENT\",\"message\":\"a message needs a device token\"}}";
            } else {
                // Any non-empty token is accepted and validate_only is not read, so the message is
                // always kept, whereas FCM reports unknown tokens as errors and, given
                // validate_only, only validates.
                messages.add(new Message(send.group(1), message.path("token").asText(), message));
                System.out.println("FCM message " + messages.size() + " to " + message.path("token").asText() + ": "
                        + message.path("notification").path("title").asText() + " / " + message.path("data"));
                status = "200 OK";
                reply = "{\"name\":\"projects/" + send.group(1) + "/messages/" + messages.size() + "\"}";
            }
            answer.append("--").append(answerBoundary).append("\r\n")
                    .append("Content-Type: application/http\r\nContent-ID: response-").append(n).append("\r\n\r\n")
                    .append("HTTP/1.1 ").append(status).append("\r\nContent-Type: application/json; charset=UTF-8\r\n\r\n")
                    .append(reply).append("\r\n");
        }
        answer.append("--").append(answerBoundary).append("--\r\n");
        send(exchange, 200, "multipart/mixed; boundary=" + answerBoundary, answer.toString());
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** Serves on the port given (default 8093) until killed. */
    public static void main(String[] args) throws IOException {
        FcmStubServer s = new FcmStubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8093).start();
        System.out.println("FCM stand-in listening on http://127.0.0.1:" + s.port());
    }
}
