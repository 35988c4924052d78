// Plain stand-in for the protection service's server (not here) that 014_dorsarix's CommunicationInterface
// talks to. It does not protect anything: packResult "encrypts" each entry of the uploaded zip with
// AES/GCM under the SHA-256 of the game key, so the tool gets a real, changed package back.
// Requests and answers are JSON, Base64 of AES/CBC under the tool's fixed protocol key.
// Settings (system properties): port (8090), https.port (8453), keystore, keystore.password,
// s3.endpoint (http://127.0.0.1:8081), bucket (packages), access.key / secret.key (the s3proxy keys).
package stubs.dorsarix;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.http.urlconnection.UrlConnectionHttpClient;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.s3.S3Client;

public final class PackServerStandIn {

    // the protocol key and IV the tool's NetworkUtil uses
    private static final byte[] PROTOCOL_KEY = "YOUR_AES_KEY_16B".getBytes(StandardCharsets.UTF_8);
    private static final byte[] PROTOCOL_IV = "D32DF91038919BF7".getBytes(StandardCharsets.UTF_8);

    private final Map<String, String> gameKeys = new ConcurrentHashMap<>();      // token -> game key
    private final Map<String, String> taskKeys = new ConcurrentHashMap<>();      // task id -> S3 key
    private final Map<String, String> taskTokens = new ConcurrentHashMap<>();    // task id -> token
    private final Map<String, byte[]> results = new ConcurrentHashMap<>();       // task id -> packed zip
    private final S3Client s3;
    private final String bucket = System.getProperty("bucket", "packages");
    private final int httpsPort;

    PackServerStandIn(int httpsPort) {
        this.httpsPort = httpsPort;
        s3 = S3Client.builder().region(Region.US_EAST_1).forcePathStyle(true)
                .endpointOverride(URI.create(System.getProperty("s3.endpoint", "http://127.0.0.1:8081")))
                .credentialsProvider(StaticCredentialsProvider.create(AwsBasicCredentials.create(accessKey(), secretKey())))
                .httpClient(UrlConnectionHttpClient.create()).build();
        if (s3.listBuckets().buckets().stream().noneMatch(b -> b.name().equals(bucket))) {
            s3.createBucket(b -> b.bucket(bucket));
        }
    }

    private static String accessKey() {
        return System.getProperty("access.key", "local-access-key");
    }

    private static String secretKey() {
        return System.getProperty("secret.key", "local-secret-key");
    }

    private static byte[] protocol(int mode, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(PROTOCOL_KEY, "AES"), new IvParameterSpec(PROTOCOL_IV));
        return cipher.doFinal(data);
    }

    private void api(HttpExchange exchange) throws java.io.IOException {
        JSONObject answer;
        try {
            byte[] body = Base64.getDecoder().decode(exchange.getRequestBody().readAllBytes());
            JSONObject request = new JSONObject(new String(protocol(Cipher.DECRYPT_MODE, body), StandardCharsets.UTF_8));
            answer = answer(exchange.getRequestHeaders().getFirst("OperateType"), exchange.getRequestHeaders().getFirst("tk"), request);
        } catch (Exception e) {
            answer = new JSONObject().put("code", 2).put("msg", String.valueOf(e));
        }
        byte[] out;
        try {
            out = Base64.getEncoder().encode(protocol(Cipher.ENCRYPT_MODE, answer.toString().getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            out = new byte[0];
        }
        exchange.sendResponseHeaders(200, out.length);
        exchange.getResponseBody().write(out);
        exchange.close();
    }

    private JSONObject answer(String operation, String token, JSONObject request) throws Exception {
        if ("packInit".equals(operation)) {
            String gameKey = request.optString("gamekey");
            if (gameKey.isEmpty()) {
                return new JSONObject().put("code", 1).put("msg", "missing game key");
            }
            String newToken = UUID.randomUUID().toString();
            gameKeys.put(newToken, gameKey);
            return new JSONObject().put("code", 0).put("token", newToken).put("config", new JSONObject());
        }
        if (token == null || !gameKeys.containsKey(token)) {
            return new JSONObject().put("code", 1).put("msg", "unknown token");
        }
        long expiration = System.currentTimeMillis() + 15 * 60_000L;
        if ("packFile".equals(operation)) {
            String taskId = UUID.randomUUID().toString();
            String key = "tasks/" + taskId + "/" + request.getString("filename");
            taskKeys.put(taskId, key);
            taskTokens.put(taskId, token);
            return new JSONObject().put("code", 0).put("task_id", taskId).put("upload", new JSONObject()
                    .put("region", "us-east-1").put("bucket", bucket).put("key", key).put("access_key_id", accessKey())
                    .put("secret_access_key", secretKey()).put("session_token", "stand-in-session").put("expiration", expiration));
        }
        if ("packResult".equals(operation)) {
            String taskId = request.getString("task_id");
            if (!token.equals(taskTokens.get(taskId))) {
                return new JSONObject().put("code", 1).put("msg", "unknown task");
            }
            byte[] uploaded = s3.getObjectAsBytes(b -> b.bucket(bucket).key(taskKeys.get(taskId))).asByteArray();
            results.put(taskId, pack(uploaded, gameKeys.get(token)));
            return new JSONObject().put("code", 0).put("status", "done").put("expiration", expiration)
                    .put("download_url", "https://127.0.0.1:" + httpsPort + "/download/" + taskId);
        }
        return new JSONObject().put("code", 1).put("msg", "unknown operation " + operation);
    }

    /** Each entry of the zip becomes IV + AES/GCM cipher text under SHA-256(game key). */
    private static byte[] pack(byte[] zip, String gameKey) throws Exception {
        byte[] key = MessageDigest.getInstance("SHA-256").digest(gameKey.getBytes(StandardCharsets.UTF_8));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip)); ZipOutputStream zos = new ZipOutputStream(out)) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] iv = new byte[12];
                new SecureRandom().nextBytes(iv);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, iv));
                zos.putNextEntry(new ZipEntry(entry.getName()));
                zos.write(iv);
                zos.write(cipher.doFinal(in.readAllBytes()));
                zos.closeEntry();
            }
        }
        return out.toByteArray();
    }

    private void download(HttpExchange exchange) throws java.io.IOException {
        String taskId = exchange.getRequestURI().getPath().substring("/download/".length());
        byte[] result = results.get(taskId);
        if (result == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(result)) + "\"");
            exchange.sendResponseHeaders(200, result.length);
            exchange.getResponseBody().write(result);
        }
        exchange.close();
    }

    public static void main(String[] args) throws Exception {
        int port = Integer.getInteger("port", 8090);
        int httpsPort = Integer.getInteger("https.port", 8453);
        PackServerStandIn standIn = new PackServerStandIn(httpsPort);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/pack", standIn::api);
        http.start();
        char[] password = System.getProperty("keystore.password", "changeit").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/download/", standIn::download);
        https.start();
        System.out.println("protection server stand-in on http://127.0.0.1:" + port + "/pack, downloads on https port " + httpsPort);
    }
}
