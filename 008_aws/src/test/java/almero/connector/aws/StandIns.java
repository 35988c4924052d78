/*
 * Starts the local servers the connector tests talk to, lazily and at most once per JVM, and
 * caches their base URLs in static fields. aws() points system properties at the catalog and
 * QuickSight test resources and at a freshly started dynalite process, then starts AwsStubServer.
 * s3() fills an in-memory jclouds blob store with the daily_totals.py script and serves it through
 * s3proxy. configuration builds the connection settings the tests hand to the connector factories.
 * Both starters are synchronized, so concurrent callers share one server each.
 */
package almero.connector.aws;

import java.io.File;
import java.math.BigDecimal;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;

import org.gaul.s3proxy.AuthenticationType;
import org.gaul.s3proxy.S3Proxy;
import org.jclouds.ContextBuilder;
import org.jclouds.blobstore.BlobStore;
import org.jclouds.blobstore.BlobStoreContext;

import almero.connector.commons.configuration.AwsConfiguration;
import almero.connector.jdk.PropertyValueMap;
import almero.connector.source.NumberSourceConnectionConfigurationProperty;
import almero.connector.source.SourceProperty;
import almero.connector.source.StringSourceConnectionConfigurationProperty;
import stubs.aws.AwsStubServer;

/**
 * The stand-ins the connectors talk to, started once per test run: the stubs/aws server in-process (Athena,
 * Glue and QuickSight read the test resources catalog.json / quicksight.json; DynamoDB goes on to dynalite,
 * started from stubs/dynalite), and s3proxy in-process holding the Glue job's script.
 */
public final class StandIns {
    private static String aws;
    private static String s3;

    private StandIns() {
    }

    public static synchronized String aws() throws Exception {
        if (aws == null) {
            // These properties are set before the server is created, so they are in place when it
            // starts; this first call also launches dynalite.
            System.setProperty("stubs.aws.catalog", resource("catalog.json"));
            System.setProperty("stubs.aws.quicksight", resource("quicksight.json"));
            System.setProperty("dynalite.url", "http://127.0.0.1:" + dynalite());
            // Port 0 lets the system choose a free port; port() reports the one actually bound.
            aws = "http://127.0.0.1:" + new AwsStubServer(0).start().port();
        }
        return aws;
    }

    /** The S3 stand-in, holding s3://scripts/daily_totals.py. */
    public static synchronized String s3() throws Exception {
        if (s3 == null) {
            // The "transient" provider keeps blobs in memory; the credentials are the same ones
            // s3proxy is told to accept below.
            BlobStoreContext context = ContextBuilder.newBuilder("transient").credentials("local-access-key", "local-secret-key")
                    .build(BlobStoreContext.class);
            BlobStore store = context.getBlobStore();
            store.createContainerInLocation(null, "scripts");
            store.putBlob("scripts", store.blobBuilder("daily_totals.py")
                    .payload(Files.readAllBytes(Path.of(resource("daily_totals.py")))).build());
            S3Proxy proxy = S3Proxy.builder().blobStore(store).endpoint(URI.create("http://127.0.0.1:0"))
                    .awsAuthentication(AuthenticationType.AWS_V2_OR_V4, "local-access-key", "local-secret-key").build();
            proxy.start();
            // Polls every 10 ms until the proxy reports STARTED, so that getPort below gives the
            // bound port.
            while (!proxy.getState().equals("STARTED")) {
                Thread.sleep(10);
            }
            s3 = "http://127.0.0.1:" + proxy.getPort();
        }
        return s3;
    }

    /** Connection settings for the stand-ins: their keys, region us-east-1, and the given ones. */
    public static PropertyValueMap configuration(Map<SourceProperty<?>, Object> settings) {
        PropertyValueMap values = PropertyValueMap.create()
                .put(AwsConfiguration.AWS_REGION, "us-east-1")
                .put(AwsConfiguration.AWS_ACCESS_KEY, "local-access-key")
                .put(AwsConfiguration.AWS_SECRET_KEY, "local-secret-key");
        settings.forEach((property, value) -> {
            // Number properties get a BigDecimal parsed from the value's text, so an Integer 1
            // becomes BigDecimal 1; every other property is cast to a string property, which
            // throws ClassCastException for any other kind.
            if (property instanceof NumberSourceConnectionConfigurationProperty n) {
                values.put(n, new BigDecimal(value.toString()));
            } else {
                values.put((StringSourceConnectionConfigurationProperty) property, value.toString());
            }
        });
        return values;
    }

    private static String resource(String name) throws Exception {
        // getResource returns null for a missing resource, so a missing file ends in a
        // NullPointerException here.
        return new File(StandIns.class.getClassLoader().getResource(name).toURI()).getPath();
    }

    private static int dynalite() throws Exception {
        int port;
        // Binding port 0 and closing the socket again yields a free port number for dynalite to
        // listen on.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        File cli = new File("../stubs/dynalite/node_modules/dynalite/cli.js");
        // The cli.js path is relative to the working directory; with --createTableMs 0 new tables
        // do not linger in the creating state.
        Process dynalite = new ProcessBuilder("node", cli.getPath(), "--port", String.valueOf(port), "--createTableMs", "0")
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        // The hook ends the node process when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(dynalite::destroy));
        // Retries a connection every 100 ms; after 102 failed tries, about ten seconds, or as soon
        // as the process has exited, it gives up with a hint to install dynalite.
        for (int i = 0; ; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return port;
            } catch (Exception e) {
                if (i > 100 || !dynalite.isAlive()) {
                    throw new IllegalStateException("dynalite did not start (npm ci --prefix stubs/dynalite)", e);
                }
                Thread.sleep(100);
            }
        }
    }
}
