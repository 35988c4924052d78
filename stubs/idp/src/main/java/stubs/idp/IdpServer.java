// Stand-in for the SAML identity providers that the Athena JDBC driver's credentials providers sign in at, over
// HTTPS on loopback: Okta (POST /api/v1/authn gives a one-time session token; GET /home/TYPE/APP?onetimetoken=
// gives the sign-on page with the SAMLResponse), AD FS (GET /adfs/ls/IdpInitiatedSignOn.aspx gives the sign-in
// form; its POST of username and password gives the SAMLResponse page) and PingFederate (GET
// /idp/startSSO.ping gives the sign-in form; its POST gives the SAMLResponse page). Users and passwords are
// given at start; each user's SAML response (unsigned) names the AWS role and SAML provider given at start.
// The browser sign-in pages take the user's name and password by HTTP basic authentication: a SAML sign-on
// (GET /saml/sso?acs=URL gives the page that posts the SAMLResponse to that URL), Azure AD (GET
// /TENANT/oauth2/authorize gives the form_post page with code and state for redirect_uri; POST
// /TENANT/oauth2/token trades such a code, or a user's password, for the SAML assertion as access_token) and
// an OpenID Connect provider (GET /.well-known/openid-configuration; GET /oidc/authorize redirects to
// redirect_uri with code and state; POST /oidc/token trades the code and its PKCE verifier for an unsigned
// id_token of the user for the client).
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
import java.net.URLEncoder;
import java.security.MessageDigest;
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
    /** Authorization codes not yet traded: code to user, client, redirect URI and PKCE challenge. */
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();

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
            send(exchange, 200, "text/html", samlPage(user, "https://signin.aws.amazon.com/saml"));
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
                // Any field whose name contains user or pass, in any case, is taken as the
                // credentials, unlike the real sign-in pages, which read only their own field
                // names.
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
            send(exchange, 200, "text/html", samlPage(user, "https://signin.aws.amazon.com/saml"));
        } else if (path.equals("/.well-known/openid-configuration")) {
            String base = "https://" + exchange.getRequestHeaders().getFirst("Host");
            // The discovery document lists only the issuer and the two endpoints, and the issuer
            // is taken from the request's Host header; real providers also publish the key set
            // used to verify id_tokens, which this stub lacks.
            send(exchange, 200, "application/json", "{\"issuer\":\"" + base + "\",\"authorization_endpoint\":\"" + base
                    + "/oidc/authorize\",\"token_endpoint\":\"" + base + "/oidc/token\"}");
        } else if (method.equals("GET") && (path.equals("/saml/sso") || path.matches("/[^/]+/oauth2/authorize")
                || path.equals("/oidc/authorize"))) {
            String user = signedInUser(exchange);
            if (user == null) {
                exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"idp\"");
                send(exchange, 401, "text/html", "<html><body>Sign in</body></html>");
            } else if (path.equals("/saml/sso")) {
                send(exchange, 200, "text/html", samlPage(user, query.getOrDefault("acs", "https://signin.aws.amazon.com/saml")));
            } else if (query.get("client_id") == null || query.get("redirect_uri") == null) {
                send(exchange, 400, "text/html", "<html><body>client_id and redirect_uri are required</body></html>");
            } else {
                String code = UUID.randomUUID().toString();
                // Codes here never expire, and any client_id and redirect_uri are stored as given,
                // without the check against registered clients that a real provider makes.
                codes.put(code, new String[] {user, query.get("client_id"), query.get("redirect_uri"), query.get("code_challenge")});
                String state = query.getOrDefault("state", "");
                if (path.equals("/oidc/authorize")) {
                    exchange.getResponseHeaders().set("Location", query.get("redirect_uri") + "?code=" + code
                            + "&state=" + URLEncoder.encode(state, StandardCharsets.UTF_8));
                    send(exchange, 302, "text/html", "");
                } else {
                    send(exchange, 200, "text/html", "<html><body><form method=\"post\" action=\"" + query.get("redirect_uri") + "\">"
                            + "<input type=\"hidden\" name=\"code\" value=\"" + code + "\"/>"
                            + "<input type=\"hidden\" name=\"state\" value=\"" + state + "\"/></form></body></html>");
                }
            }
        } else if (method.equals("POST") && (path.matches("/[^/]+/oauth2/token") || path.equals("/oidc/token"))) {
            String user;
            if ("password".equals(form.get("grant_type"))) {
                // This stub checks only that client_id and client_secret are present, not their
                // values, unlike real token endpoints, which authenticate the client.
                user = String.valueOf(users.get(form.get("username"))).equals(form.get("password")) && form.get("client_id") != null
                        && form.get("client_secret") != null ? form.get("username") : null;
            } else {
                String[] grant = codes.remove(String.valueOf(form.get("code")));
                // code_challenge_method is ignored, so the challenge is always compared as S256. A
                // code issued without a challenge is traded without any verifier check.
                boolean pkce = grant == null || grant[3] == null || grant[3].equals(challenge(form.get("code_verifier")));
                user = grant != null && grant[1].equals(form.get("client_id")) && grant[2].equals(form.get("redirect_uri")) && pkce
                        ? grant[0] : null;
            }
            if (user == null) {
                send(exchange, 400, "application/json", "{\"error\":\"invalid_grant\",\"error_description\":"
                        + "\"The user, password, client or authorization code is not valid\"}");
            } else if (path.equals("/oidc/token")) {
                Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
                String idToken = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                        + b64.encodeToString(("{\"sub\":\"" + user + "\",\"aud\":\"" + form.get("client_id") + "\",\"exp\":"
                        + Instant.now().plusSeconds(3600).getEpochSecond() + "}").getBytes(StandardCharsets.UTF_8)) + ".";
                send(exchange, 200, "application/json", "{\"token_type\":\"Bearer\",\"expires_in\":3600,\"id_token\":\""
                        + idToken + "\",\"access_token\":\"" + UUID.randomUUID() + "\"}");
            } else {
                send(exchange, 200, "application/json", "{\"token_type\":\"Bearer\",\"access_token\":\""
                        + Base64.getUrlEncoder().encodeToString(assertion(user).getBytes(StandardCharsets.UTF_8)) + "\"}");
            }
        } else {
            send(exchange, 404, "text/html", "<html><body>Not found</body></html>");
        }
    }

    /** The user of the request's basic authentication, if the password is right. */
    private String signedInUser(HttpExchange exchange) {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Basic ")) {
            return null;
        }
        String pair = new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        int colon = pair.indexOf(':');
        return colon > 0 && String.valueOf(users.get(pair.substring(0, colon))).equals(pair.substring(colon + 1))
                ? pair.substring(0, colon) : null;
    }

    /** The S256 PKCE challenge of a verifier. */
    private static String challenge(String verifier) {
        try {
            return Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256")
                    .digest(String.valueOf(verifier).getBytes(StandardCharsets.US_ASCII)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String samlPage(String user, String action) {
        String now = Instant.now().toString();
        String response = "<samlp:Response xmlns:samlp=\"urn:oasis:names:tc:SAML:2.0:protocol\" ID=\"_" + UUID.randomUUID()
                + "\" Version=\"2.0\" IssueInstant=\"" + now + "\"><samlp:Status><samlp:StatusCode"
                + " Value=\"urn:oasis:names:tc:SAML:2.0:status:Success\"/></samlp:Status>" + assertion(user) + "</samlp:Response>";
        String encoded = Base64.getEncoder().encodeToString(response.getBytes(StandardCharsets.UTF_8));
        return "<html><body><form method=\"post\" action=\"" + action + "\">"
                + "<input type=\"hidden\" name=\"SAMLResponse\" value=\"" + encoded + "\"/></form></body></html>";
    }

    private String assertion(String user) {
        String now = Instant.now().toString();
        return "<saml:Assertion xmlns:saml=\"urn:oasis:names:tc:SAML:2.0:assertion\" Version=\"2.0\" IssueInstant=\"" + now + "\">"
                + "<saml:Subject><saml:NameID>" + user + "</saml:NameID></saml:Subject><saml:AttributeStatement>"
                + "<saml:Attribute Name=\"https://aws.amazon.com/SAML/Attributes/RoleSessionName\"><saml:AttributeValue>" + user
                + "</saml:AttributeValue></saml:Attribute>"
                + "<saml:Attribute Name=\"https://aws.amazon.com/SAML/Attributes/Role\"><saml:AttributeValue>" + roleArn + ","
                + providerArn + "</saml:AttributeValue></saml:Attribute></saml:AttributeStatement></saml:Assertion>";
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
