// Stand-in for the Stripe API, as the project's payment gateway calls it: customers (create,
// retrieve, update of the default source, delete), card sources of a customer (create from a token,
// retrieve, delete), charges and refunds, kept in memory. Like any billing stand-in it answers
// unpaid: every charge is declined (card_declined) unless approve() is overridden, which only test
// code does. Form-encoded requests in, Stripe-shaped JSON out.
package stubs.stripe;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Keeps customers, cards and charges only in memory. Each handler reads only the form fields it
 * needs, so other Stripe parameters, such as metadata or a charge's source, are ignored.
 */
public class StripeStubServer {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Pattern CUSTOMER = Pattern.compile("/v1/customers/([^/]+)");
    private static final Pattern SOURCE = Pattern.compile("/v1/customers/([^/]+)/sources(?:/([^/]+))?");

    private final Map<String, Map<String, Object>> customers = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> cards = new LinkedHashMap<>();
    private final Map<String, Map<String, Object>> charges = new LinkedHashMap<>();
    private final HttpServer server;

    public StripeStubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public StripeStubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    /** Whether a charge of the customer's card is paid; the stand-in declines all of them. */
    protected boolean approve(Map<String, String> charge) {
        return false;
    }

    private static String id(String prefix) {
        return prefix + "_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        Map<String, String> form = new LinkedHashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        Object answer;
        int status = 200;
        Matcher source = SOURCE.matcher(path);
        Matcher customer = CUSTOMER.matcher(path);
        if (path.equals("/v1/customers") && method.equals("POST")) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", id("cus"));
            c.put("object", "customer");
            c.put("email", form.get("email"));
            c.put("created", Instant.now().getEpochSecond());
            c.put("default_source", null);
            customers.put((String) c.get("id"), c);
            answer = c;
        } else if (source.matches()) {
            Map<String, Object> c = customers.get(source.group(1));
            if (c == null) {
                answer = error("invalid_request_error", "resource_missing", "No such customer: " + source.group(1));
                status = 404;
            } else if (source.group(2) == null && method.equals("POST")) {
                Map<String, Object> card = new LinkedHashMap<>();
                card.put("id", id("card"));
                card.put("object", "card");
                card.put("customer", c.get("id"));
                card.put("brand", "Visa");
                // Brand, last4 and expiry are the same for every card whatever token is given,
                // while Stripe takes them from the token's card.
                card.put("last4", "0002");
                card.put("exp_month", 12);
                card.put("exp_year", 2099);
                card.put("token", form.get("source"));
                cards.put((String) card.get("id"), card);
                if (c.get("default_source") == null) {
                    c.put("default_source", card.get("id"));
                }
                answer = card;
            } else if (source.group(2) != null && cards.containsKey(source.group(2))) {
                answer = method.equals("DELETE")
                        ? Map.of("id", source.group(2), "object", "card", "deleted", true) : cards.get(source.group(2));
                if (method.equals("DELETE")) {
                    // Deleting the default card leaves default_source naming it here, so later
                    // charges still pass the no-card check. Stripe moves the default to another
                    // source or clears it.
                    cards.remove(source.group(2));
                }
            } else {
                answer = error("invalid_request_error", "resource_missing", "No such source: " + source.group(2));
                status = 404;
            }
        } else if (customer.matches()) {
            Map<String, Object> c = customers.get(customer.group(1));
            if (c == null) {
                answer = error("invalid_request_error", "resource_missing", "No such customer: " + customer.group(1));
                status = 404;
            } else if (method.equals("DELETE")) {
                // A deleted customer then answers 404 here, while Stripe still returns it with
                // deleted true.
                customers.remove(customer.group(1));
                answer = Map.of("id", customer.group(1), "object", "customer", "deleted", true);
            } else {
                if (method.equals("POST") && form.containsKey("default_source")) {
                    c.put("default_source", form.get("default_source"));
                }
                answer = c;
            }
        } else if (path.equals("/v1/charges") && method.equals("POST")) {
            Map<String, Object> c = customers.get(form.get("customer"));
            if (c == null || c.get("default_source") == null) {
                answer = error("invalid_request_error", "missing", "Cannot charge a customer that has no active card");
                status = 400;
            } else if (!approve(form)) {
                answer = error("card_error", "card_declined", "Your card was declined.");
                status = 402;
            } else {
                Map<String, Object> charge = new LinkedHashMap<>();
                charge.put("id", id("ch"));
                charge.put("object", "charge");
                charge.put("amount", Long.parseLong(form.get("amount")));
                charge.put("currency", form.get("currency"));
                charge.put("customer", c.get("id"));
                charge.put("paid", true);
                charge.put("refunded", false);
                charge.put("status", "succeeded");
                charges.put((String) charge.get("id"), charge);
                answer = charge;
            }
        } else if (path.equals("/v1/refunds") && method.equals("POST")) {
            Map<String, Object> charge = charges.get(form.get("charge"));
            if (charge == null || Boolean.TRUE.equals(charge.get("refunded"))) {
                answer = error("invalid_request_error", "resource_missing", "No refundable charge: " + form.get("charge"));
                status = 400;
            } else {
                charge.put("refunded", true);
                Map<String, Object> refund = new LinkedHashMap<>();
                refund.put("id", id("re"));
                refund.put("object", "refund");
                // Always refunds the whole amount; a partial amount parameter, which Stripe
                // accepts, is ignored.
                refund.put("amount", charge.get("amount"));
                refund.put("charge", charge.get("id"));
                refund.put("status", "succeeded");
                answer = refund;
            }
        } else {
            answer = error("invalid_request_error", "unsupported", "Unrecognized request URL (" + method + ": " + path + ")");
            status = 404;
        }
        byte[] out = JSON.writeValueAsBytes(answer);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.getResponseHeaders().set("Request-Id", id("req"));
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private static Map<String, Object> error(String type, String code, String message) {
        return Map.of("error", Map.of("type", type, "code", code, "message", message));
    }

    /** Serves on the port given (default 12111) until killed. */
    public static void main(String[] args) throws IOException {
        StripeStubServer s = new StripeStubServer(args.length > 0 ? Integer.parseInt(args[0]) : 12111).start();
        System.out.println("Stripe stand-in listening on http://127.0.0.1:" + s.port());
    }
}
