/*
 * Exercises the EMR Serverless deployer against a local AWS stub server and an in-memory S3
 * endpoint. start() serves a transient jclouds blob store with a "jobs" container through S3Proxy
 * and points the AWS SDK at both servers through system properties, which stop() clears. The two
 * submit tests build a deployer for a new application, submit a job and inspect the blob store or
 * the thrown error. The third test checks the static helpers that pick the main jar from a
 * comma-separated list.
 */
package org.talend.bigdata.launcher;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

import org.gaul.s3proxy.AuthenticationType;
import org.gaul.s3proxy.S3Proxy;
import org.jclouds.ContextBuilder;
import org.jclouds.blobstore.BlobStore;
import org.jclouds.blobstore.BlobStoreContext;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stubs.aws.AwsStubServer;

class EMRServerlessTest {

    static AwsStubServer aws;
    static S3Proxy s3;
    static BlobStore blobs;

    @TempDir
    Path dir;

    @BeforeAll
    static void start() throws Exception {
        aws = new AwsStubServer(0).start();
        // The transient provider keeps blobs in memory; the "jobs" container acts as the bucket
        // the jobs upload into.
        blobs = ContextBuilder.newBuilder("transient").build(BlobStoreContext.class).getBlobStore();
        blobs.createContainerInLocation(null, "jobs");
        // Port 0 lets S3Proxy bind any free port, read later through getPort(). The key pair
        // matches the credential in deployer().
        s3 = S3Proxy.builder().blobStore(blobs).endpoint(URI.create("http://127.0.0.1:0"))
                .awsAuthentication(AuthenticationType.AWS_V2_OR_V4, "key", "secret")
                .ignoreUnknownHeaders(true).build();
        s3.start();
        // Waiting for STARTED before reading getPort() below ensures the port reported is the
        // bound one.
        while (!s3.getState().equals("STARTED")) {
            Thread.sleep(10);
        }
        System.setProperty("aws.endpointUrl", "http://127.0.0.1:" + aws.port());
        // The SDK v2 takes aws.endpointUrlS3 for S3 only, so uploads go to S3Proxy while other
        // services use the stub server.
        System.setProperty("aws.endpointUrlS3", "http://127.0.0.1:" + s3.getPort());
        // the in-process s3proxy does not read aws-chunked bodies with a trailing checksum
        System.setProperty("aws.requestChecksumCalculation", "when_required");
    }

    @AfterAll
    static void stop() throws Exception {
        System.clearProperty("aws.endpointUrl");
        System.clearProperty("aws.endpointUrlS3");
        System.clearProperty("aws.requestChecksumCalculation");
        s3.stop();
        aws.stop();
    }

    /**
     * Every test gets a deployer that creates application wordcount with a fixed execution role
     * and key pair; only the jar upload timeout varies.
     */
    private static EMRServerless.Deployer deployer(Duration jarUploadTimeout) {
        return ImmutableEMRServerless.Deployer.builder()
                .application(ImmutableApplication.ToBeCreated.builder().name("wordcount").releaseLabel("emr-7.5.0").build())
                .configuration(ImmutableEMRServerless.Configuration.builder()
                        .executionRoleArn("arn:aws:iam::000000000000:role/spark")
                        .credential(ImmutableEMRServerless.Credential.builder().accessKey("key").secretKey("secret").sessionToken("token").build())
                        .jarUploadTimeout(jarUploadTimeout)
                        .build())
                .build();
    }

    @Test
    void submitUploadsJarsAndRunsTheJob() throws Exception {
        // Both jars land under key prefix rel/ with their own file names, e.g.
        // rel/wordcount_0_1.jar.
        File main = Files.writeString(dir.resolve("wordcount_0_1.jar"), "main").toFile();
        File lib = Files.writeString(dir.resolve("dep.jar"), "dep").toFile();
        deployer(Duration.ofSeconds(30)).submit(ImmutableEMRServerless.Job.builder().mainClass("demo.WordCount")
                .mainJar(main).jars(List.of(lib)).s3Bucket("jobs").s3Key("rel").build());
        assertTrue(blobs.blobExists("jobs", "rel/wordcount_0_1.jar"));
        assertTrue(blobs.blobExists("jobs", "rel/dep.jar"));
    }

    @Test
    void failedUploadStopsBeforeTheJobRuns() throws Exception {
        File main = Files.writeString(dir.resolve("wordcount_0_1.jar"), "main").toFile();
        // missing.jar does not exist, and with a 3-second upload timeout submit throws a
        // RuntimeException whose message starts with "Timeout".
        RuntimeException e = assertThrows(RuntimeException.class, () -> deployer(Duration.ofSeconds(3))
                .submit(ImmutableEMRServerless.Job.builder().mainClass("demo.WordCount").mainJar(main)
                        .jars(List.of(dir.resolve("missing.jar").toFile())).s3Bucket("jobs").s3Key("bad").build()));
        assertTrue(e.getMessage().startsWith("Timeout"));
    }

    @Test
    void mainJarIsFoundByLowerCasedJobName() {
        // For job MyJob, the entry lib/myjob_0_1.jar is picked from the list, while a list holding
        // only lib/MyJob.jar throws.
        assertEquals(new File("lib/myjob_0_1.jar"), EMRServerless.Deployer.getMainJar("MyJob", "lib/dep.jar,lib/myjob_0_1.jar"));
        assertThrows(RuntimeException.class, () -> EMRServerless.Deployer.getMainJar("MyJob", "lib/MyJob.jar"));
        // jarsFrom splits on commas and keeps the entries in order.
        assertEquals(List.of(new File("a.jar"), new File("b.jar")), EMRServerless.Deployer.jarsFrom("a.jar,b.jar"));
    }
}
