/*
 * Starts an in-process s3proxy server on jclouds transient storage and points the AWS SDK at it
 * through system properties. It then exercises the S3 path handler, output stream, project copier
 * and resource against that server. The server starts once for the class, a changelogs bucket is
 * created before any test runs, and the server stops after all tests. The last test expects s3
 * paths to be refused with a Secure license message, while plain paths get priority -1.
 */
package liquibase.resource.s3;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dradedex.liquibase.ext.copy.S3ProjectCopier;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import liquibase.exception.UnexpectedLiquibaseException;
import liquibase.resource.Resource;
import liquibase.resource.s3.client.S3ClientFactory;

import org.gaul.s3proxy.AuthenticationType;
import org.gaul.s3proxy.S3Proxy;
import org.jclouds.ContextBuilder;
import org.jclouds.blobstore.BlobStoreContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import software.amazon.awssdk.services.s3.model.S3Object;

/** Against s3proxy (transient storage) in-process; tests begin behind the handler's licence check. */
class S3PathHandlerTest {

    /**
     * Shared by all tests; set in startS3 and stopped in stopS3.
     */
    private static S3Proxy s3Proxy;

    @BeforeAll
    static void startS3() throws Exception {
        Properties properties = new Properties();
        BlobStoreContext context = ContextBuilder.newBuilder("transient").credentials("local-access-key", "local-secret-key")
                .overrides(properties).build(BlobStoreContext.class);
        // Port 0 lets the server bind any free port; the real port is read back with getPort once
        // the server has started.
        s3Proxy = S3Proxy.builder().blobStore(context.getBlobStore()).endpoint(URI.create("http://127.0.0.1:0"))
                .awsAuthentication(AuthenticationType.AWS_V2_OR_V4, "local-access-key", "local-secret-key").build();
        s3Proxy.start();
        // Polls every 10 ms until the state reads STARTED, so no request is sent before the server
        // listens.
        while (!s3Proxy.getState().equals("STARTED")) {
            Thread.sleep(10);
        }
        // Clients built later pick up endpoint, credentials and region from these properties; the
        // credentials match those given to the proxy.
        System.setProperty("aws.endpointUrl", "http://127.0.0.1:" + s3Proxy.getPort());
        System.setProperty("aws.accessKeyId", "local-access-key");
        System.setProperty("aws.secretAccessKey", "local-secret-key");
        System.setProperty("aws.region", "us-east-1");
        // s3proxy 2.7.0 does not take the SDK's default trailing checksums
        System.setProperty("aws.requestChecksumCalculation", "when_required");
        // Creates the bucket that every test writes under; the keys below are paths inside it.
        new S3ClientFactory().getS3Client().createBucket(b -> b.bucket("changelogs"));
    }

    @AfterAll
    static void stopS3() throws Exception {
        s3Proxy.stop();
    }

    @Test
    void writesAnObjectAndReadsItBack() throws Exception {
        S3PathHandler handler = new S3PathHandler();
        try (OutputStream out = handler.createResource("s3://changelogs/db/changelog.yaml")) {
            out.write("databaseChangeLog: []\n".getBytes(StandardCharsets.UTF_8));
        }
        // The read comes after the try block, once the output stream has been closed.
        Resource resource = handler.getResource("s3://changelogs/db/changelog.yaml");
        try (InputStream in = resource.openInputStream()) {
            assertEquals("databaseChangeLog: []\n", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    @Test
    void largeWriteGoesUpInParts() throws Exception {
        // Sized at one full buffer plus 1234 bytes, so the write cannot fit in a single
        // S3OutputStream buffer.
        byte[] data = new byte[S3OutputStream.BUFFER_SIZE + 1234];
        Arrays.fill(data, (byte) 'x');
        // A different last byte lets the array comparison catch a lost or shifted tail.
        data[data.length - 1] = 'y';
        // The resource is looked up before the object exists; only the read after the write has to
        // find it.
        Resource resource = new S3PathHandler().getResource("s3://changelogs/big/data.sql");
        try (OutputStream out = new S3OutputStream(new S3ClientFactory().getS3Client(), "changelogs", "big/data.sql")) {
            out.write(data);
        }
        try (InputStream in = resource.openInputStream()) {
            assertArrayEquals(data, in.readAllBytes());
        }
    }

    @Test
    void projectCopierUploadsADirectoryUnderThePrefix() throws Exception {
        Path project = Files.createTempDirectory("project");
        Files.writeString(project.resolve("changelog.yaml"), "databaseChangeLog: []\n");
        Files.writeString(project.resolve("liquibase.properties"), "changelog-file=changelog.yaml\n");

        // Copies the temp directory under the proj prefix; the sorted listing must hold exactly
        // the two files, each under proj/.
        new S3ProjectCopier().copy(project.toString(), "s3://changelogs/proj", true);

        List<String> keys = new S3ClientFactory().getS3Client().listObjectsV2(b -> b.bucket("changelogs").prefix("proj/"))
                .contents().stream().map(S3Object::key).sorted().toList();
        assertEquals(List.of("proj/changelog.yaml", "proj/liquibase.properties"), keys);
    }

    @Test
    void s3PathsNeedALicence() {
        S3PathHandler handler = new S3PathHandler();
        // A path without the s3 scheme gets -1, leaving it to other handlers, while an s3 path
        // throws instead of returning a priority.
        assertEquals(-1, handler.getPriority("db/changelog.yaml"));
        UnexpectedLiquibaseException refused = assertThrows(UnexpectedLiquibaseException.class,
                () -> handler.getPriority("s3://changelogs/db"));
        assertTrue(refused.getMessage().contains("Secure license"));
        assertThrows(UnexpectedLiquibaseException.class, () -> new S3ProjectCopier().getPriority("s3://changelogs/proj"));
        assertThrows(UnexpectedLiquibaseException.class, () -> handler.getResourceAccessor("s3://changelogs/db"));
        // A direct exists check on an S3Resource also fails, and the test only checks that it
        // throws some RuntimeException.
        assertThrows(RuntimeException.class, () -> new S3Resource(new S3ClientFactory().getS3Client(), "changelogs", "db/a.yaml").exists());
    }
}
