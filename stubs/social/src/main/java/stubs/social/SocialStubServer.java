// Stand-in for the social sign-in providers as the back end reaches them, one HTTP server:
// - Google: GET /oauth2/v1/certs lists the stand-in's signing certificate (PEM, by key id), against
//   which the Google client library checks RS256 ID tokens; POST /google/sign-in (form sub, email,
//   given_name, family_name, aud) is the user's sign-in on the client side and hands out such a token
//   (issuer https://accounts.google.com, one hour).
// - Facebook Graph: POST /facebook/sign-in (form id, email, first_name, last_name) hands out an access
//   token; GET /facebook/me?fields=... answers the fields asked for of the token's user (token as
//   "OAuth"/"Bearer" Authorization or access_token parameter), an unknown token gets OAuthException 190.
// - LINE Login: POST /line/sign-in (form sub, name, email, aud) hands out an ID token;
//   POST /line/oauth2/v2.1/verify (form id_token, client_id) checks its signature, expiry and channel
//   and answers its claims, else 400 "Invalid IdToken.".
// Users live in memory; nobody signs in at a real provider.
package stubs.social;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Makes a new RSA key and key id with keytool at every construction and keeps them only in memory,
 * so tokens signed in one run fail to verify after a restart. Every token, Google or LINE, is
 * signed RS256 with that one key, and all users and Facebook tokens are lost when the process
 * ends.
 */
public final class SocialStubServer {
    private static final ObjectMapper JSON = new ObjectMapper();
    private static final Base64.Encoder B64URL = Base64.getUrlEncoder().withoutPadding();

    private final HttpServer server;
    private final KeyPair keys;
    private final String keyId = UUID.randomUUID().toString().replace("-", "");
    private final String certificatePem;
    private final Map<String, ObjectNode> facebookUsers = new HashMap<>();

    public SocialStubServer(int port) throws IOException, GeneralSecurityException {
        // a key pair with a self-signed certificate, made by the JDK's keytool
        Path store = Files.createTempDirectory("social-stub").resolve("keys.p12");
        try {
            Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "google", "-keyalg", "RSA", "-keysize", "2048", "-validity", "365",
                    "-dname", "CN=social stand-in", "-storetype", "PKCS12", "-keystore", store.toString(),
                    "-storepass", "stand-in").redirectErrorStream(true).start();
            keytool.getInputStream().transferTo(OutputStream.nullOutputStream());
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(store)) {
                keyStore.load(in, "stand-in".toCharArray());
            }
            Certificate certificate = keyStore.getCertificate("google");
            keys = new KeyPair(certificate.getPublicKey(), (PrivateKey) keyStore.getKey("google", "stand-in".toCharArray()));
            certificatePem = "-----BEGIN CERTIFICATE-----\n" + Base64.getMimeEncoder(64, "\n".getBytes())
                    .encodeToString(certificate.getEncoded()) + "\n-----END CERTIFICATE-----\n";
        } catch (InterruptedException e) {
            throw new IOException(e);
        } finally {
            Files.deleteIfExists(store);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::serve);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public SocialStubServer start() {
        server.start();
        return this;
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> form = params(exchange.getRequestURI().getRawQuery());
        form.putAll(params(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        long now = System.currentTimeMillis() / 1000;
        try {
            switch (path) {
                // Lists only the one current certificate under its key id, while Google's endpoint
                // can list several signing keys for the client library to pick from by kid.
                case "/oauth2/v1/certs" -> send(exchange, 200, JSON.createObjectNode().put(keyId, certificatePem));
                case "/google/sign-in" -> {
                    ObjectNode claims = JSON.createObjectNode().put("iss", "https://accounts.google.com")
                            .put("aud", form.get("aud")).put("sub", form.get("sub")).put("email", form.get("email"))
                            .put("email_verified", true).put("given_name", form.get("given_name"))
                            .put("family_name", form.get("family_name")).put("iat", now).put("exp", now + 3600);
                    send(exchange, 200, JSON.createObjectNode().put("id_token", sign(claims)));
                }
                case "/facebook/sign-in" -> {
                    String token = "EAA" + UUID.randomUUID().toString().replace("-", "");
                    ObjectNode user = JSON.createObjectNode();
                    for (String field : new String[]{"id", "email", "first_name", "last_name"}) {
                        if (form.get(field) != null) {
                            user.put(field, form.get(field));
                        }
                    }
                    facebookUsers.put(token, user);
                    send(exchange, 200, JSON.createObjectNode().put("access_token", token).put("token_type", "bearer"));
                }
                case "/facebook/me" -> {
                    String auth = String.valueOf(exchange.getRequestHeaders().getFirst("Authorization"));
                    String token = auth.contains(" ") ? auth.substring(auth.indexOf(' ') + 1) : form.get("access_token");
                    ObjectNode user = facebookUsers.get(token);
                    if (user == null) {
                        send(exchange, 400, JSON.readTree("{\"error\":{\"message\":\"Invalid OAuth access token.\","
                                + "\"type\":\"OAuthException\",\"code\":190}}"));
                        return;
                    }
                    // Without a fields parameter, only id comes back here, while the Graph API
                    // answers id and name by default.
                    ObjectNode answer = JSON.createObjectNode().put("id", user.path("id").asText());
                    for (String field : form.getOrDefault("fields", "").split(",")) {
                        if (user.has(field)) {
                            answer.set(field, user.get(field));
                        }
                    }
                    send(exchange, 200, answer);
                }
                case "/line/sign-in" -> {
                    ObjectNode claims = JSON.createObjectNode().put("iss", "https://access.line.me")
                            .put("sub", form.get("sub")).put("aud", form.get("aud")).put("exp", now + 3600).put("iat", now)
                            .put("name", form.get("name")).put("email", form.getOrDefault("email", ""));
                    send(exchange, 200, JSON.createObjectNode().put("id_token", sign(claims)));
                }
                case "/line/oauth2/v2.1/verify" -> {
                    // The optional nonce and user_id parameters, which LINE checks when given, are
                    // ignored by this stub.
                    JsonNode claims = verify(form.get("id_token"));
                    if (claims == null || claims.path("exp").asLong() < now
                            || !claims.path("aud").asText().equals(form.get("client_id"))) {
                        send(exchange, 400, JSON.createObjectNode().put("error", "invalid_request")
                                .put("error_description", "Invalid IdToken."));
                        return;
                    }
                    send(exchange, 200, claims);
                }
                default -> send(exchange, 404, JSON.createObjectNode().put("error", "not_found").put("path", path));
            }
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private String sign(ObjectNode claims) throws IOException, GeneralSecurityException {
        String header = JSON.createObjectNode().put("alg", "RS256").put("kid", keyId).put("typ", "JWT").toString();
        String content = B64URL.encodeToString(header.getBytes(StandardCharsets.UTF_8)) + "."
                + B64URL.encodeToString(JSON.writeValueAsBytes(claims));
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initSign(keys.getPrivate());
        signature.update(content.getBytes(StandardCharsets.US_ASCII));
        return content + "." + B64URL.encodeToString(signature.sign());
    }

    /** The claims of a token that this server signed, else null. */
    private JsonNode verify(String token) throws GeneralSecurityException {
        String[] parts = token == null ? new String[0] : token.split("\\.");
        if (parts.length != 3) {
            return null;
        }
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(keys.getPublic());
        signature.update((parts[0] + "." + parts[1]).getBytes(StandardCharsets.US_ASCII));
        try {
            return signature.verify(Base64.getUrlDecoder().decode(parts[2]))
                    ? JSON.readTree(Base64.getUrlDecoder().decode(parts[1])) : null;
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
    }

    private static Map<String, String> params(String encoded) {
        Map<String, String> params = new HashMap<>();
        for (String pair : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, JsonNode body) throws IOException {
        byte[] out = JSON.writeValueAsBytes(body);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    /** Serves on the port given (default 8094) until killed. */
    public static void main(String[] args) throws Exception {
        SocialStubServer s = new SocialStubServer(args.length > 0 ? Integer.parseInt(args[0]) : 8094).start();
        System.out.println("Social sign-in stand-in listening on http://127.0.0.1:" + s.port());
    }
}
