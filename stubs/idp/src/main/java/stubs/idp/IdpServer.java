// Stand-in for the SAML identity providers that the Athena JDBC driver's credentials providers sign in at, over
// HTTPS on loopback: Okta (POST /api/v1/authn gives a one-time session token; GET /home/TYPE/APP?onetimetoken=
// gives the sign-on page with the SAMLResponse), AD FS (GET /adfs/ls/IdpInitiatedSignOn.aspx gives the sign-in
// form; its POST of username and password gives the SAMLResponse page) and PingFederate (GET
// /idp/startSSO.ping gives the sign-in form; its POST gives the SAMLResponse page). Users and passwords are
// given at start; each user's SAML response (unsigned) names the AWS role and SAML provider given at start.
// The TLS key pair is made with the JDK's keytool (CN=localhost, SAN localhost and 127.0.0.1) into the keystore
// file given, which clients take as their trust store.
package stubs.idp;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.time.Instant;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class IdpServer {
    private final HttpsServer server;
    private final Map<String, String> users;
    private final String roleArn;
    private final String providerArn;
    private final Map<String, String> sessionTokens = new ConcurrentHashMap<>();

    public IdpServer(int port, Path keyStore, String keyStorePassword, Map<String, String> users, String roleArn,
                     String providerArn) throws Exception {
        this.users = users;
        this.roleArn = roleArn;
        this.providerArn = providerArn;
        if (!Files.exists(keyStore)) {
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "idp", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                    "-dname", "CN=localhost", "-ext", "san=dns:localhost,ip:127.0.0.1",
                    "-storetype", "PKCS12", "-keystore", keyStore.toString(), "-storepass", keyStorePassword)
                    .redirectErrorStream(true).start();
            String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) {
                throw new IllegalStateException("keytool failed: " + output);
            }
        }
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keyStore)) {
            store.load(in, keyStorePassword.toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, keyStorePassword.toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keys.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/", this::serve);
    }

    public IdpServer start() {
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        String method = exchange.getRequestMethod();
        Map<String, String> query = form(exchange.getRequestURI().getRawQuery());
        Map<String, String> form = method.equals("POST") ? form(new String(exchange.getRequestBody().readAllBytes(),
                StandardCharsets.UTF_8)) : Map.of();
        if (path.equals("/api/v1/authn") && method.equals("POST")) {
            // Okta's body is JSON: {"username":"..","password":".."}
            String body = form.isEmpty() ? "" : form.keySet().iterator().next();
            String user = jsonField(body, "username");
            if (user == null || !String.valueOf(users.get(user)).equals(jsonField(body, "password"))) {
                send(exchange, 401, "application/json", "{\"errorCode\":\"E0000004\",\"errorSummary\":\"Authentication failed\"}");
                return;
            }
            String token = UUID.randomUUID().toString();
            sessionTokens.put(token, user);
            send(exchange, 200, "application/json", "{\"status\":\"SUCCESS\",\"sessionToken\":\"" + token + "\"}");
        } else if (path.startsWith("/home/") && method.equals("GET")) {
            String user = sessionTokens.remove(String.valueOf(query.get("onetimetoken")));
            if (user == null) {
                send(exchange, 403, "text/html", "<html><body>Session expired</body></html>");
                return;
            }
            send(exchange, 200, "text/html", samlPage(user));
        } else if ((path.equals("/adfs/ls/IdpInitiatedSignOn.aspx") || path.equals("/idp/startSSO.ping")) && method.equals("GET")) {
            boolean adfs = path.startsWith("/adfs");
            String action = adfs ? "/adfs/ls/IdpInitiatedSignOn.aspx?loginToRp=" + query.getOrDefault("loginToRp", "")
                    : "/idp/startSSO.ping?PartnerSpId=" + query.getOrDefault("PartnerSpId", "");
            send(exchange, 200, "text/html", "<html><body><form method=\"post\" action=\"" + action.replace("&", "&amp;") + "\">"
                    + "<input type=\"text\" name=\"" + (adfs ? "UserName" : "pf.username") + "\" value=\"\"/>"
                    + "<input type=\"password\" name=\"" + (adfs ? "Password" : "pf.pass") + "\" value=\"\"/>"
                    + "<input type=\"hidden\" name=\"AuthMethod\" value=\"FormsAuthentication\"/>"
                    + "</form></body></html>");
        } else if ((path.equals("/adfs/ls/IdpInitiatedSignOn.aspx") || path.equals("/idp/startSSO.ping")) && method.equals("POST")) {
            String user = null;
            String password = null;
            for (Map.Entry<String, String> field : form.entrySet()) {
                String name = field.getKey().toLowerCase();
                if (name.contains("user")) {
                    user = field.getValue();
                } else if (name.contains("pass")) {
                    password = field.getValue();
                }
            }
            if (user == null || !String.valueOf(users.get(user)).equals(password)) {
                send(exchange, 200, "text/html", "<html><body>Incorrect user ID or password.</body></html>");
                return;
            }
            send(exchange, 200, "text/html", samlPage(user));
        } else {
            send(exchange, 404, "text/html", "<html><body>Not found</body></html>");
        }
    }

    private String samlPage(String user) {
        String now = Instant.now().toString();
        String response = "<samlp:Response xmlns:samlp=\"urn:oasis:names:tc:SAML:2.0:protocol\" ID=\"_" + UUID.randomUUID()
                + "\" Version=\"2.0\" IssueInstant=\"" + now + "\"><samlp:Status><samlp:StatusCode"
                + " Value=\"urn:oasis:names:tc:SAML:2.0:status:Success\"/></samlp:Status>"
                + "<saml:Assertion xmlns:saml=\"urn:oasis:names:tc:SAML:2.0:assertion\" Version=\"2.0\" IssueInstant=\"" + now + "\">"
                + "<saml:Subject><saml:NameID>" + user + "</saml:NameID></saml:Subject><saml:AttributeStatement>"
                + "<saml:Attribute Name=\"https://aws.amazon.com/SAML/Attributes/RoleSessionName\"><saml:AttributeValue>" + user
                + "</saml:AttributeValue></saml:Attribute>"
                + "<saml:Attribute Name=\"https://aws.amazon.com/SAML/Attributes/Role\"><saml:AttributeValue>" + roleArn + ","
                + providerArn + "</saml:AttributeValue></saml:Attribute></saml:AttributeStatement></saml:Assertion></samlp:Response>";
        String encoded = Base64.getEncoder().encodeToString(response.getBytes(StandardCharsets.UTF_8));
        return "<html><body><form method=\"post\" action=\"https://signin.aws.amazon.com/saml\">"
                + "<input type=\"hidden\" name=\"SAMLResponse\" value=\"" + encoded + "\"/></form></body></html>";
    }

    private static String jsonField(String json, String name) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"" + name + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"").matcher(json);
        return m.find() ? m.group(1).replace("\\\"", "\"").replace("\\\\", "\\") : null;
    }

    private static Map<String, String> form(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return out;
        }
        if (raw.trim().startsWith("{")) {
            out.put(raw, "");
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            out.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return out;
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /**
     * Args: port (default 8443), keystore file (default target/idp.p12, password "changeit"), users as
     * user:password pairs separated by commas (default ann:secret), role ARN, SAML provider ARN.
     */
    public static void main(String[] args) throws Exception {
        Map<String, String> users = new HashMap<>();
        for (String pair : (args.length > 2 ? args[2] : "ann:secret").split(",")) {
            users.put(pair.substring(0, pair.indexOf(':')), pair.substring(pair.indexOf(':') + 1));
        }
        IdpServer idp = new IdpServer(args.length > 0 ? Integer.parseInt(args[0]) : 8443,
                Paths.get(args.length > 1 ? args[1] : "target/idp.p12"), "changeit", users,
                args.length > 3 ? args[3] : "arn:aws:iam::123456789012:role/analyst",
                args.length > 4 ? args[4] : "arn:aws:iam::123456789012:saml-provider/idp").start();
        System.out.println("Identity provider stand-in listening on https://127.0.0.1:" + idp.port());
    }
}
