// Stand-in for AWS service endpoints (all but S3, which s3proxy serves): one small HTTP server on
// loopback. A request is routed by the service named in its SigV4 credential scope
// ("Credential=KEY/DATE/REGION/SERVICE/aws4_request") to the class stubs.aws.<Service>Handler
// (first letter upper case), e.g. secretsmanager -> SecretsmanagerHandler.
package stubs.aws;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AwsStubServer {

    /** One AWS service's operations. Implementations keep their state in memory. */
    public interface ServiceHandler {
        /** Answers one request; body is the raw request body. */
        Response handle(HttpExchange exchange, byte[] body) throws Exception;
    }

    public record Response(int status, String contentType, byte[] bytes) {
        public Response(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public static Response json(int status, String body) {
            return new Response(status, "application/x-amz-json-1.1", body);
        }

        /** The JSON error shape the SDK's JSON protocols read (__type and message). */
        public static Response error(int status, String type, String message) {
            return json(status, "{\"__type\":\"" + type + "\",\"message\":\"" + message.replace("\"", "'") + "\"}");
        }
    }

    private static final Pattern SCOPE = Pattern.compile("Credential=[^/]+/[^/]+/[^/]+/([^/]+)/");
    private final Map<String, ServiceHandler> handlers = new ConcurrentHashMap<>();
    private final HttpServer server;

    public AwsStubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public AwsStubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] body = exchange.getRequestBody().readAllBytes();
        Response response;
        try {
            String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
            Matcher m = SCOPE.matcher(auth);
            String service = m.find() ? m.group(1) : unsignedService(exchange, body);
            if (service == null) {
                response = Response.error(400, "MissingAuthenticationToken", "no SigV4 credential scope");
            } else {
                ServiceHandler handler = handler(service);
                response = handler == null
                        ? Response.error(400, "UnknownService", "no stand-in for service " + service)
                        : handler.handle(exchange, body);
            }
        } catch (Exception e) {
            response = Response.error(500, "InternalFailure", String.valueOf(e));
        }
        byte[] out = response.bytes();
        exchange.getResponseHeaders().set("Content-Type", response.contentType());
        exchange.sendResponseHeaders(response.status(), out.length == 0 ? -1 : out.length);
        if (out.length > 0) {
            exchange.getResponseBody().write(out);
        }
        exchange.close();
    }

    /**
     * The calls that are unsigned by design: STS AssumeRoleWith*, Lake Formation AssumeDecoratedRoleWithSAML, SSO OIDC
     * client registration, token and sign-in page, and DataZone's token redemption.
     */
    private static String unsignedService(HttpExchange exchange, byte[] body) {
        String path = exchange.getRequestURI().getPath();
        if (path.endsWith("/AssumeDecoratedRoleWithSAML")) {
            return "lakeformation";
        }
        if (path.equals("/client/register") || path.equals("/token") || path.equals("/authorize")) {
            return "sso-oauth";
        }
        if (path.equals("/sso/redeem-token")) {
            return "datazone";
        }
        return new String(body, StandardCharsets.UTF_8).contains("Action=AssumeRoleWith") ? "sts" : null;
    }

    private ServiceHandler handler(String service) {
        return handlers.computeIfAbsent(service, s -> {
            String name = "stubs.aws." + Character.toUpperCase(s.charAt(0)) + s.substring(1).replace("-", "") + "Handler";
            try {
                return (ServiceHandler) Class.forName(name).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                return null;
            }
        });
    }

    /** Starts the server on the port given (default 4566) and serves until killed. */
    public static void main(String[] args) throws IOException {
        AwsStubServer s = new AwsStubServer(args.length > 0 ? Integer.parseInt(args[0]) : 4566).start();
        System.out.println("AWS stand-in listening on http://127.0.0.1:" + s.port());
    }
}
