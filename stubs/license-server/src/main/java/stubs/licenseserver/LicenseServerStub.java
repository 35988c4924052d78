// Stand-in for the licence server of 016_nortetix's licence client: POST /check with the form fields product,
// productId, version, key, company, environment. It refuses every key (no licence is ever granted here), with
// the reason in the answer: <license><status>refused</status><message>...</message></license>.
package stubs.licenseserver;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/** Setting (system property): license.port (default 8097; 0 = any free port). */
public class LicenseServerStub {
    private HttpServer server;

    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/check", this::check);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = new LicenseServerStub().start(Integer.getInteger("license.port", 8097));
        System.out.println("Licence server stand-in (refuses every key) at http://127.0.0.1:" + port);
    }

    private void check(HttpExchange exchange) throws IOException {
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                exchange.sendResponseHeaders(405, -1);
                return;
            }
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            String key = form.getOrDefault("key", "");
            String message = key.isEmpty() ? "No license key was sent" : "The license key for " + form.getOrDefault("company", "") + " is not registered";
            byte[] body = ("<license><status>refused</status><message>" + escape(message) + "</message></license>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/xml; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
