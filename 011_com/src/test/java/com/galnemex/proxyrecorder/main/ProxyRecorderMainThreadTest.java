package com.galnemex.proxyrecorder.main;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.galnemex.proxyrecorder.lib.GenerateX509ServerCertificate;
import com.galnemex.proxyrecorder.lib.ReadX509CertificateFromPemFile;
import com.galnemex.proxyrecorder.lib.CryptoLib;
import com.galnemex.proxyrecorder.recording.RecordedSession;
import com.galnemex.proxyrecorder.recording.RecordedUrlElement;
import com.galnemex.tools.logging.StdoutLogAdapter;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.Properties;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Records HTTP and HTTPS requests that go through the proxy to local servers; the HTTPS client
 * trusts only the proxy's CA (config/ca-cert.pem).
 */
class ProxyRecorderMainThreadTest {

    static ProxyRecorderContext context;
    static int proxyPort;
    static HttpServer httpServer;
    static HttpsServer httpsServer;

    @BeforeAll
    static void start(@TempDir Path tempDir) throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            proxyPort = s.getLocalPort();
        }
        Properties properties = new Properties();
        properties.setProperty("ProxyPort", String.valueOf(proxyPort));
        properties.setProperty("ProxyBackEndServerStartPortRange", "40000");
        properties.setProperty("ProxyBackEndServerEndPortRange", "50000");
        properties.setProperty("CaRootCertFilePath", "config/ca-cert.pem");
        properties.setProperty("CaRootPrivateKeyFilePath", "config/ca-key.pem");
        properties.setProperty("ServerCertFileCacheEnabled", "true");
        properties.setProperty("ServerCertFileCacheDirectory", tempDir.toString());
        properties.setProperty("EnableStdinConsole", "false");
        StdoutLogAdapter log = new StdoutLogAdapter();
        log.init(null);
        log.setLogLevel(8);
        ProxyRecorderMainThread mainThread = new ProxyRecorderMainThread(log, properties);
        context = mainThread.getProxyRecorderContext();
        mainThread.setDaemon(true);
        mainThread.start();

        httpServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        httpServer.createContext("/", exchange -> {
            byte[] body = ("hello " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        httpServer.start();

        // the HTTPS target gets its own certificate; the proxy does not check it
        X509Certificate ca = new ReadX509CertificateFromPemFile(new File("config/ca-cert.pem")).getX509Certificate();
        GenerateX509ServerCertificate serverCertificate = new GenerateX509ServerCertificate();
        serverCertificate.generateCertificate("localhost", "127.0.0.1", ca, CryptoLib.readPrivateKeyFromPKCS8PemFile(new File("config/ca-key.pem")));
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(serverCertificate.getTransientKeyStore("secret", ca), "secret".toCharArray());
        SSLContext serverSsl = SSLContext.getInstance("TLS");
        serverSsl.init(kmf.getKeyManagers(), null, null);
        httpsServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        httpsServer.setHttpsConfigurator(new HttpsConfigurator(serverSsl));
        httpsServer.createContext("/", exchange -> {
            byte[] body = ("secure " + exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        httpsServer.start();
    }

    @AfterAll
    static void stop() {
        httpServer.stop(0);
        httpsServer.stop(0);
    }

    static HttpClient client() throws Exception {
        KeyStore trust = KeyStore.getInstance(KeyStore.getDefaultType());
        trust.load(null, null);
        trust.setCertificateEntry("proxy-ca", new ReadX509CertificateFromPemFile(new File("config/ca-cert.pem")).getX509Certificate());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(trust);
        SSLContext clientSsl = SSLContext.getInstance("TLS");
        clientSsl.init(null, tmf.getTrustManagers(), null);
        return HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).sslContext(clientSsl)
                .proxy(ProxySelector.of(new InetSocketAddress("127.0.0.1", proxyPort))).build();
    }

    @Test
    void recordsHttpAndHttpsRequestsAndPageBreaks() throws Exception {
        HttpClient client = client();
        context.clearRecordedSession();
        context.setRecordingState(true);

        HttpResponse<String> plain = client.send(HttpRequest.newBuilder(
                URI.create("http://127.0.0.1:" + httpServer.getAddress().getPort() + "/a?b=1")).build(),
                HttpResponse.BodyHandlers.ofString());
        context.addRecordedPageBreak("next page", 2000);
        HttpResponse<String> secure = client.send(HttpRequest.newBuilder(
                URI.create("https://localhost:" + httpsServer.getAddress().getPort() + "/s")).build(),
                HttpResponse.BodyHandlers.ofString());

        assertEquals("hello /a?b=1", plain.body());
        assertEquals("secure /s", secure.body());
        RecordedSession recording = context.getRecordedSession();
        assertEquals(3, recording.getNumElements());
        RecordedUrlElement first = (RecordedUrlElement) recording.getElementList().get(0);
        RecordedUrlElement third = (RecordedUrlElement) recording.getElementList().get(2);
        assertEquals("http", first.getProtocol());
        assertEquals(200, first.getHttpResponseHeader().getHttpStatusCode());
        assertEquals("https", third.getProtocol());
        assertEquals("localhost", third.getTargetHost());

        // a stopped recording keeps what it has
        context.setRecordingState(false);
        client.send(HttpRequest.newBuilder(URI.create("http://127.0.0.1:" + httpServer.getAddress().getPort() + "/c")).build(),
                HttpResponse.BodyHandlers.ofString());
        assertEquals(3, context.getRecordedSession().getNumElements());
    }
}
