// Stand-in for LINE Notify, the calls the project makes and the authorization step before them:
// GET /oauth/authorize issues a one-time code (redirecting to redirect_uri?code=..&state=..),
// POST /oauth/token trades a code of the same client and redirect URI for an access token,
// POST /api/notify takes a message for a valid Bearer token (kept in memory and printed), and
// POST /api/revoke ends a token. Parameters may come in the query string or a form body; answers
// are LINE's JSON shape {"status":..,"message":..}.
package stubs.linenotify;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class LineNotifyStubServer {
    private final Map<String, String> codes = new HashMap<>();   // code -> client_id + " " + redirect_uri
    private final Map<String, List<String>> tokens = new HashMap<>(); // token -> messages
    private final HttpServer server;

    public LineNotifyStubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public LineNotifyStubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private static void parse(String text, Map<String, String> into) {
        if (text == null) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
        String path = exchange.getRequestURI().getPath();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        int status;
        String body;
        if (path.endsWith("/oauth/authorize")) {
            String code = UUID.randomUUID().toString().replace("-", "");
            // Unlike LINE Notify, which first shows the user a login and consent page and expects
            // response_type=code and scope=notify, this stub ignores those parameters and
            // redirects with a code at once.
            codes.put(code, params.get("client_id") + " " + params.get("redirect_uri"));
            exchange.getResponseHeaders().set("Location", params.get("redirect_uri") + "?code=" + code + "&state="
                    + URLEncoder.encode(String.valueOf(params.get("state")), StandardCharsets.UTF_8));
            status = 302;
            body = "{\"status\":302,\"message\":\"code issued\",\"code\":\"" + code + "\"}";
        } else if (path.endsWith("/oauth/token")) {
            String issuedFor = codes.remove(String.valueOf(params.get("code")));
            // Only the presence of client_secret is checked here, not its value, and grant_type is
            // ignored; LINE Notify checks the secret and requires grant_type=authorization_code.
            if (issuedFor == null || !issuedFor.equals(params.get("client_id") + " " + params.get("redirect_uri"))
                    || params.get("client_secret") == null) {
                status = 400;
                body = "{\"status\":400,\"message\":\"Invalid code\"}";
            } else {
                String accessToken = UUID.randomUUID().toString().replace("-", "");
                tokens.put(accessToken, new ArrayList<>());
                status = 200;
                body = "{\"status\":200,\"message\":\"access_token is issued\",\"access_token\":\"" + accessToken + "\"}";
            }
        } else if (path.endsWith("/api/notify") || path.endsWith("/api/revoke")) {
            if (token == null || !tokens.containsKey(token)) {
                status = 401;
                body = "{\"status\":401,\"message\":\"Invalid access token\"}";
            } else if (path.endsWith("/api/revoke")) {
                tokens.remove(token);
                status = 200;
                body = "{\"status\":200,\"message\":\"ok\"}";
            } else if (params.get("message") == null || params.get("message").isEmpty()) {
                status = 400;
                body = "{\"status\":400,\"message\":\"message: must not be empty\"}";
            } else {
                // LINE Notify limits a message to 1000 characters and rate-limits calls per token;
                // this stub takes a non-empty message of any length, with no limit on calls.
                tokens.get(token).add(params.get("message"));
                System.out.println("LINE Notify to " + token.substring(0, 6) + "...: " + params.get("message"));
                status = 200;
                body = "{\"status\":200,\"message\":\"ok\"}";
            }
        } else {
            status = 404;
            body = "{\"status\":404,\"message\":\"Not found\"}";
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** Serves on the port given (default 8092) until killed. */
    public static void main(String[] args) throws IOException {
        LineNotifyStubServer s = new LineNotifyStubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8092).start();
        System.out.println("LINE Notify stand-in listening on http://127.0.0.1:" + s.port());
    }
}
