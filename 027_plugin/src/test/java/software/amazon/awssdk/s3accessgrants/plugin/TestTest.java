/*
 * Starts an S3-compatible proxy over an in-memory jclouds blob store and points the SDK at it
 * through system properties. Test.main is then run twice. The first run has no bucket and must
 * fail with an ExecutionException caused by NoSuchBucketException. The second run follows the
 * creation of the bucket and one object, and it must print that object's key and size, which are
 * read from standard output captured into a buffer. The static store is shared, so the test writes
 * objects straight into the proxy's storage.
 */
package software.amazon.awssdk.s3accessgrants.plugin;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.ExecutionException;
import org.gaul.s3proxy.AuthenticationType;
import org.gaul.s3proxy.S3Proxy;
import org.jclouds.ContextBuilder;
import org.jclouds.blobstore.BlobStore;
import org.jclouds.blobstore.BlobStoreContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;

import software.amazon.awssdk.services.s3.model.NoSuchBucketException;

/** Runs the command against s3proxy (transient storage) through the SDK's endpoint and profile settings. */
class TestTest {

    private static final String BUCKET = "access-grants-emr-test-bucket";
    private static S3Proxy proxy;
    private static BlobStore store;

    @BeforeAll
    static void startS3() throws Exception {
        store = ContextBuilder.newBuilder("transient").credentials("id", "secret")
                .build(BlobStoreContext.class).getBlobStore();
        // Port 0 lets the system pick a free port; getPort() is read only after start to learn the
        // real one.
        proxy = S3Proxy.builder().blobStore(store).endpoint(URI.create("http://127.0.0.1:0"))
                .awsAuthentication(AuthenticationType.AWS_V2_OR_V4, "id", "secret").build();
        proxy.start();
        // start() can return before the proxy serves requests, so this polls until it reports
        // STARTED.
        while (!proxy.getState().equals("STARTED")) {
            Thread.sleep(10);
        }
        // The profile holds the same id and secret the proxy checks, so the SDK's default
        // credentials sign requests the proxy accepts.
        Path credentials = Files.createTempFile("credentials", "");
        Files.writeString(credentials, "[default]\naws_access_key_id = id\naws_secret_access_key = secret\n");
        System.setProperty("aws.sharedCredentialsFile", credentials.toString());
        System.setProperty("aws.region", "us-east-1");
        // The endpoint can be set only here, after start, since the port is unknown before then.
        System.setProperty("aws.endpointUrl", "http://127.0.0.1:" + proxy.getPort());
    }

    @AfterAll
    static void stopS3() throws Exception {
        proxy.stop();
    }

    /**
     * JUnit's Test annotation is written out in full because the class under test, Test, shadows
     * the simple name in this package.
     */
    @org.junit.jupiter.api.Test
    void listsTheBucketsObjectsThenFailsOnAMissingBucket() throws Exception {
        ExecutionException missing = assertThrows(ExecutionException.class, () -> Test.main(new String[0]));
        assertInstanceOf(NoSuchBucketException.class, missing.getCause());

        store.createContainerInLocation(null, BUCKET);
        store.putBlob(BUCKET, store.blobBuilder("logs/a.txt").payload("hello").build());
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer before it is read.
        System.setOut(new PrintStream(printed, true));
        try {
            Test.main(new String[0]);
        } finally {
            // Restoring in finally keeps stdout captured no longer than the run, even if main
            // throws.
            System.setOut(out);
        }
        assertTrue(printed.toString().contains("Key=logs/a.txt"), printed.toString());
        // "hello" is 5 bytes, so the listing should report Size=5.
        assertTrue(printed.toString().contains("Size=5"), printed.toString());
    }
}
