/*
 * End-to-end tests of LuaEncrypt against a pack server started in-process and an in-memory
 * S3Proxy. start creates a self-signed key pair with keytool and makes the JVM trust it. It starts
 * S3Proxy, picks two free ports and passes the ports, key store and S3 endpoint to
 * PackServerStandIn through system properties. It then writes config.json into the temporary home
 * and points dorsarix.home there, so the tool reads that file. The tests share the home and work
 * folders and cover a folder packed into a zip, a single Lua file turned into .bytes, and inputs
 * that must be rejected without leaving files behind.
 */
package com.dorsarix;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipFile;

import org.gaul.s3proxy.AuthenticationType;
import org.gaul.s3proxy.S3Proxy;
import org.jclouds.ContextBuilder;
import org.jclouds.blobstore.BlobStoreContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.dorsarix.PackServerStandIn;

class LuaEncryptTest {

    /**
     * Static, so one folder serves the whole class and is removed after the last test.
     */
    @TempDir
    static Path home;
    static S3Proxy s3;
    static Path work;

    @BeforeAll
    static void start() throws Exception {
        Path keystore = home.resolve("server.p12");
        Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "server",
                "-keyalg", "RSA", "-dname", "CN=127.0.0.1", "-ext", "san=ip:127.0.0.1", "-keystore", keystore.toString(),
                "-storetype", "PKCS12", "-storepass", "changeit").inheritIO().start();
        // Setup stops here unless keytool exits with 0.
        assertEquals(0, keytool.waitFor());
        // The generated key store also serves as trust store, so the server's self-signed
        // certificate is accepted. No type is set, which relies on PKCS12 being the default key
        // store type.
        System.setProperty("javax.net.ssl.trustStore", keystore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");

        // The transient blob store keeps objects in memory. Port 0 picks a free port, which
        // getPort reports, and requests must be signed with V2 or V4 using the fixed key pair.
        s3 = S3Proxy.builder().blobStore(ContextBuilder.newBuilder("transient").build(BlobStoreContext.class).getBlobStore())
                .endpoint(URI.create("http://127.0.0.1:0")).ignoreUnknownHeaders(true)
                .awsAuthentication(AuthenticationType.AWS_V2_OR_V4, "local-access-key", "local-secret-key").build();
        s3.start();
        // Waits until S3Proxy reports STARTED, so its port is known before it is written into the
        // properties.
        while (!s3.getState().equals("STARTED")) {
            Thread.sleep(10);
        }
        int port;
        try (ServerSocket http = new ServerSocket(0); ServerSocket https = new ServerSocket(0)) {
            // both held open while chosen, so the two ports differ
            port = http.getLocalPort();
            System.setProperty("https.port", String.valueOf(https.getLocalPort()));
        }
        System.setProperty("port", String.valueOf(port));
        System.setProperty("keystore", keystore.toString());
        System.setProperty("s3.endpoint", "http://127.0.0.1:" + s3.getPort());
        System.setProperty("aws.endpointUrlS3", "http://127.0.0.1:" + s3.getPort());
        // the in-process s3proxy does not read aws-chunked bodies with a trailing checksum
        System.setProperty("aws.requestChecksumCalculation", "when_required");
        PackServerStandIn.main(new String[0]);

        // server_url uses the plain HTTP port chosen above, with the /pack path.
        Files.writeString(home.resolve("config.json"), "{\"gamekey\": \"k1\", \"server_url\": \"http://127.0.0.1:" + port
                + "/pack\", \"lua_type\": \"lua5.1\", \"lua_bits\": \"all\"}");
        // Util.GetJarPath returns this folder when the property is set, so config.json is read
        // from here.
        System.setProperty("dorsarix.home", home.toString());
        // Shared by all tests, so each test uses its own file and folder names inside it.
        work = Files.createDirectories(home.resolve("work"));
    }

    @AfterAll
    static void stop() throws Exception {
        // Clears every property set in start except the two trust-store ones.
        for (String p : List.of("port", "https.port", "keystore", "s3.endpoint", "aws.endpointUrlS3", "aws.requestChecksumCalculation", "dorsarix.home")) {
            System.clearProperty(p);
        }
        s3.stop();
    }

    @Test
    void folderIsPackedThroughTheServer() throws Exception {
        // The input is base/scripts, so the result is expected beside it in base.
        Path base = Files.createDirectories(work.resolve("folder"));
        Path dir = Files.createDirectories(base.resolve("scripts/ui"));
        Files.writeString(dir.resolve("panel.lua"), "return 1");
        Files.writeString(dir.getParent().resolve("main.lua"), "print(1)");
        Files.writeString(dir.getParent().resolve("notes.txt"), "x");
        // notes.txt is included so the test can check that only .lua files reach the zip.
        assertTrue(new LuaEncrypt(new String[] {"-i", dir.getParent().toString()}).luaEncryptMain());
        List<String> names = new ArrayList<>();
        try (ZipFile zip = new ZipFile(base.resolve("scripts_jikguard_protected.zip").toFile())) {
            zip.stream().forEach(e -> names.add(e.getName()));
            // The packed main.lua must differ from its source text.
            assertNotEquals("print(1)", new String(zip.getInputStream(zip.getEntry("scripts/main.lua")).readAllBytes()));
        }
        // Sorting by natural order makes the comparison independent of entry order in the zip.
        names.sort(null);
        // Entry names start with the input folder's name, scripts/, and the text file is missing.
        assertEquals(List.of("scripts/main.lua", "scripts/ui/panel.lua"), names);
        // only the protected zip is left beside the folder: the temporary source zip is gone
        try (var files = Files.list(base)) {
            assertEquals(List.of("scripts", "scripts_jikguard_protected.zip"), files.map(p -> p.getFileName().toString()).sorted().toList());
        }
    }

    @Test
    void singleLuaFileBecomesBytes() throws Exception {
        Path lua = Files.writeString(work.resolve("one.lua"), "local a = 1");
        assertTrue(new LuaEncrypt(new String[] {"-i", lua.toString()}).luaEncryptMain());
        // A single .lua input yields a non-empty .bytes file next to it, named after the source.
        assertTrue(Files.size(work.resolve("one.bytes")) > 0);
        assertFalse(Files.exists(work.resolve("one_jikguard_protected.zip")));
    }

    @Test
    void rejectedInputsLeaveFilesAlone() throws Exception {
        Path text = Files.writeString(work.resolve("readme.txt"), "x");
        // A .txt input is refused, and the next line checks it is still unchanged.
        assertFalse(new LuaEncrypt(new String[] {"-i", text.toString()}).luaEncryptMain());
        assertArrayEquals("x".getBytes(), Files.readAllBytes(text));
        // A path that does not exist is refused.
        assertFalse(new LuaEncrypt(new String[] {"-i", work.resolve("missing.lua").toString()}).luaEncryptMain());
        Path empty = Files.createDirectories(work.resolve("empty"));
        // An empty folder is refused, and no zip named after it is created.
        assertFalse(new LuaEncrypt(new String[] {"-i", empty.toString()}).luaEncryptMain());
        assertFalse(new File(work.toFile(), "empty_jikguard_protected.zip").exists());
    }
}
