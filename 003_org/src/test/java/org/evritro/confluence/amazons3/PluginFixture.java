/*
 * Starts an in-process S3 server through s3proxy and creates its docs bucket. It then starts the
 * plug-in inside StandInHost with a fresh in-memory HSQLDB database and a temporary home
 * directory. The order matters: the server must be up before its port is read, and the admin user
 * must exist and be set as the current user before tests call plug-in services. close undoes this
 * in reverse: it clears the current user, stops the plug-in, closes the client, then stops the
 * server.
 */
package org.evritro.confluence.amazons3;

import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.ConfluenceUser;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;
import java.util.UUID;

import org.gaul.s3proxy.S3Proxy;
import org.gaul.s3proxy.nio2blob.TransientNio2BlobStore;

import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermission;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermissionEntity;
import org.evritro.atlassian.amazons3.common.bl.S3BucketPermissionService;
import org.evritro.atlassian.amazons3.common.bl.S3BucketService;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.http.crt.AwsCrtAsyncHttpClient;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.s3.S3AsyncClient;
import software.amazon.awssdk.services.s3.model.BucketVersioningStatus;

import stubs.confluence.StandInHost;

/**
 * The plug-in started in the stand-in host, against an in-process s3proxy on a free port.
 */
final class PluginFixture implements AutoCloseable {

    /**
     * The same pair serves as s3proxy's identity and credential and as the keys stored on bucket
     * rows, so requests the plug-in signs with them are accepted.
     */
    static final String ACCESS_KEY = "local-access-key";
    static final String SECRET_KEY = "local-secret-key";

    final S3Proxy s3Proxy;
    final S3AsyncClient s3;
    final String endpoint;
    final Path localHome;
    final StandInHost host;
    final ConfluenceUser admin;

    PluginFixture() throws Exception {
        Properties properties = new Properties();
        // Port 0 lets the system pick a free port; the port actually bound is read after start.
        properties.setProperty("s3proxy.endpoint", "http://127.0.0.1:0");
        // Accepts requests signed with either AWS signature version 2 or version 4.
        properties.setProperty("s3proxy.authorization", "aws-v2-or-v4");
        properties.setProperty("s3proxy.identity", ACCESS_KEY);
        properties.setProperty("s3proxy.credential", SECRET_KEY);
        s3Proxy = S3Proxy.Builder.fromProperties(properties).blobStore(new TransientNio2BlobStore()).build();
        s3Proxy.start();
        // Polls every 10 ms until the state is STARTED, so the port read next is the one actually
        // bound.
        while (!s3Proxy.getState().equals("STARTED")) {
            Thread.sleep(10);
        }
        endpoint = "http://127.0.0.1:" + s3Proxy.getPort();
        // A separate SDK client the fixture uses to create buckets and set versioning directly on
        // the server; its region us-east-1 matches the region given to bucket rows.
        s3 = S3AsyncClient.builder().endpointOverride(URI.create(endpoint)).region(Region.US_EAST_1)
                .credentialsProvider(StaticCredentialsProvider.create(AwsBasicCredentials.create(ACCESS_KEY, SECRET_KEY)))
                .httpClientBuilder(AwsCrtAsyncHttpClient.builder()).build();
        // docs is created once here, which is why bucketWithAdminRights skips creating that name.
        s3.createBucket(b -> b.bucket("docs")).join();
        localHome = Files.createTempDirectory("confluence-home");
        // A random UUID in the database name gives every fixture an empty database, even within
        // one JVM.
        host = new StandInHost(getClass().getClassLoader(), "jdbc:hsqldb:mem:" + UUID.randomUUID(), localHome.toFile()).start();
        admin = host.directory.addUser("key-admin", "admin");
        // The user is held per thread, so only calls made on this thread run as admin.
        AuthenticatedUserThreadLocal.set(admin);
    }

    <T> T component(Class<T> type) {
        return host.plugin.component(type);
    }

    /** A row for the S3 bucket of this name (created, with versioning if asked), every right granted to the admin. */
    S3Bucket bucketWithAdminRights(String label, String name, boolean versioned) {
        // Any name other than docs is created on the server on each call.
        if (!name.equals("docs")) {
            s3.createBucket(b -> b.bucket(name)).join();
        }
        if (versioned) {
            // Versioning is enabled on the S3 side before the bucket row is stored.
            s3.putBucketVersioning(b -> b.bucket(name).versioningConfiguration(v -> v.status(BucketVersioningStatus.ENABLED))).join();
        }
        S3Bucket bucket = component(S3BucketService.class).create(label, endpoint, name, "us-east-1", ACCESS_KEY, SECRET_KEY);
        S3BucketPermissionService permissions = component(S3BucketPermissionService.class);
        // The row holds the admin's key string, the same form the tests use for USER rows.
        S3BucketPermission permission = permissions.create(bucket, S3BucketPermissionEntity.USER, admin.getKey().getStringValue());
        permission.setView(true);
        permission.setCreate(true);
        permission.setRename(true);
        permission.setDelete(true);
        // The setters change only the object; update stores the four rights.
        permissions.update(permission);
        return bucket;
    }

    S3Bucket bucketWithAdminRights(String label) {
        // Shortcut for an unversioned row on the existing docs bucket.
        return bucketWithAdminRights(label, "docs", false);
    }

    @Override
    public void close() throws Exception {
        // Cleared first, so code that runs later on this thread no longer acts as admin.
        AuthenticatedUserThreadLocal.set(null);
        host.plugin.stop();
        s3.close();
        s3Proxy.stop();
    }
}
