package org.evritro.confluence.amazons3;

import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;
import com.atlassian.confluence.user.ConfluenceUser;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.UUID;

import org.gaul.s3proxy.AuthenticationType;
import org.gaul.s3proxy.S3Proxy;
import org.jclouds.ContextBuilder;
import org.jclouds.blobstore.BlobStore;
import org.jclouds.blobstore.BlobStoreContext;

import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermission;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermissionEntity;
import org.evritro.atlassian.amazons3.common.bl.S3BucketPermissionService;
import org.evritro.atlassian.amazons3.common.bl.S3BucketService;

import stubs.confluence.StandInHost;

/**
 * The plug-in started in the stand-in host, against an in-process s3proxy on a free port.
 */
final class PluginFixture implements AutoCloseable {

    static final String ACCESS_KEY = "local-access-key";
    static final String SECRET_KEY = "local-secret-key";

    final S3Proxy s3Proxy;
    final BlobStore blobStore;
    final String endpoint;
    final Path localHome;
    final StandInHost host;
    final ConfluenceUser admin;

    PluginFixture() throws Exception {
        blobStore = ContextBuilder.newBuilder("transient-nio2").credentials(ACCESS_KEY, SECRET_KEY)
                .build(BlobStoreContext.class).getBlobStore();
        s3Proxy = S3Proxy.builder().blobStore(blobStore).endpoint(URI.create("http://127.0.0.1:0"))
                .awsAuthentication(AuthenticationType.AWS_V2_OR_V4, ACCESS_KEY, SECRET_KEY).build();
        s3Proxy.start();
        while (!s3Proxy.getState().equals("STARTED")) {
            Thread.sleep(10);
        }
        endpoint = "http://127.0.0.1:" + s3Proxy.getPort();
        localHome = Files.createTempDirectory("confluence-home");
        host = new StandInHost(getClass().getClassLoader(), "jdbc:hsqldb:mem:" + UUID.randomUUID(), localHome.toFile()).start();
        admin = host.directory.addUser("key-admin", "admin");
        AuthenticatedUserThreadLocal.set(admin);
    }

    <T> T component(Class<T> type) {
        return host.plugin.component(type);
    }

    /** A bucket "docs" in s3proxy and its row, with every right granted to the admin. */
    S3Bucket bucketWithAdminRights(String label) {
        if (!blobStore.containerExists("docs")) {
            blobStore.createContainerInLocation(null, "docs");
        }
        S3Bucket bucket = component(S3BucketService.class).create(label, endpoint, "docs", "us-east-1", ACCESS_KEY, SECRET_KEY);
        S3BucketPermissionService permissions = component(S3BucketPermissionService.class);
        S3BucketPermission permission = permissions.create(bucket, S3BucketPermissionEntity.USER, admin.getKey().getStringValue());
        permission.setView(true);
        permission.setCreate(true);
        permission.setRename(true);
        permission.setDelete(true);
        permissions.update(permission);
        return bucket;
    }

    @Override
    public void close() throws Exception {
        AuthenticatedUserThreadLocal.set(null);
        host.plugin.stop();
        s3Proxy.stop();
    }
}
