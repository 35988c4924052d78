/*
 * Calls the content service directly, with a fixture and service shared by all tests and started
 * once. Each test makes its own bucket label and mostly works under its own folder prefix, so its
 * listings see only what it uploaded.
 */
package org.evritro.confluence.amazons3;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.atlassian.confluence.user.AuthenticatedUserThreadLocal;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;
import org.evritro.atlassian.amazons3.common.bl.ConfigurationService;
import org.evritro.atlassian.amazons3.common.bl.S3ContentService;
import org.evritro.atlassian.amazons3.common.bl.ThumbnailSize;
import org.evritro.atlassian.amazons3.common.bl.dto.AbstractS3ObjectDto;
import org.evritro.atlassian.amazons3.common.bl.dto.S3ContentDto;
import org.evritro.atlassian.amazons3.common.bl.dto.S3FileDto;
import org.evritro.atlassian.amazons3.common.bl.dto.S3FileVersionDto;
import org.evritro.atlassian.amazons3.common.bl.dto.S3FolderDto;
import org.evritro.atlassian.amazons3.common.bl.order.OrderFieldEnum;
import org.evritro.atlassian.amazons3.common.bl.order.OrderTypeEnum;
import org.evritro.atlassian.amazons3.common.exception.S3PermissionException;
import org.evritro.atlassian.amazons3.common.exception.S3ServiceException;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The content jobs of the REST resource, through the plug-in's own services against s3proxy.
 */
class ContentJobsTest {

    static PluginFixture fixture;
    static S3ContentService content;

    @BeforeAll
    static void start() throws Exception {
        fixture = new PluginFixture();
        content = fixture.component(S3ContentService.class);
    }

    @AfterAll
    static void stop() throws Exception {
        fixture.close();
    }

    /**
     * Every upload passes its byte count as the content length, along with a generic content type.
     */
    private static S3FileDto upload(S3Bucket bucket, String folder, String name, byte[] bytes) {
        return content.uploadFile(bucket, folder, name, new ByteArrayInputStream(bytes), (long) bytes.length, "application/octet-stream", null);
    }

    private static List<String> names(List<? extends AbstractS3ObjectDto> objects) {
        return objects.stream().map(AbstractS3ObjectDto::getName).collect(Collectors.toList());
    }

    @Test
    void listsFoldersAndFilesInOrder() {
        S3Bucket bucket = fixture.bucketWithAdminRights("list");
        // Folder ids end in a slash, so a folder's children are addressed by the parent id, such
        // as "list/".
        content.createFolder(bucket, "", "list", null);
        upload(bucket, "list/", "b.txt", new byte[3]);
        upload(bucket, "list/", "a.txt", new byte[5]);
        content.createFolder(bucket, "list/", "sub", null);

        // Folders and files come back in separate ordered lists, and the breadcrumbs for "list/"
        // hold just that one folder.
        S3ContentDto byName = content.list(bucket, "list/", OrderFieldEnum.NAME, OrderTypeEnum.ASC, null);
        assertEquals(List.of("sub"), names(byName.getFolders()));
        assertEquals(List.of("a.txt", "b.txt"), names(byName.getFiles()));
        assertEquals(List.of("list/"), byName.getBreadcrumbs().stream().map(AbstractS3ObjectDto::getId).collect(Collectors.toList()));
        // By size descending, a.txt (5 bytes) precedes b.txt (3 bytes); by name descending the
        // order flips to b.txt, a.txt.
        assertEquals(List.of("a.txt", "b.txt"), names(content.list(bucket, "list/", OrderFieldEnum.SIZE, OrderTypeEnum.DESC, null).getFiles()));
        assertEquals(List.of("b.txt", "a.txt"), names(content.list(bucket, "list/", OrderFieldEnum.NAME, OrderTypeEnum.DESC, null).getFiles()));
    }

    @Test
    void treeExpandsOnlyTheFoldersOnThePath() {
        S3Bucket bucket = fixture.bucketWithAdminRights("tree");
        content.createFolder(bucket, "", "tree", null);
        content.createFolder(bucket, "tree/", "open", null);
        content.createFolder(bucket, "tree/", "shut", null);
        upload(bucket, "tree/open/", "inner.txt", new byte[1]);
        upload(bucket, "tree/shut/", "hidden.txt", new byte[1]);

        // Asking for "tree/open/" returns the root's folders, and inside "tree/" both children are
        // listed. Only "open", which lies on the path, has its files loaded, so "shut" shows none
        // although it holds hidden.txt.
        S3ContentDto tree = content.tree(bucket, "tree/open/", null);
        AbstractS3ObjectDto treeFolder = tree.getFolders().stream().filter(f -> f.getId().equals("tree/")).findFirst().orElseThrow();
        List<S3FolderDto> children = ((S3FolderDto) treeFolder).getFolders();
        // Index 0 is "open" because the names are asserted in that order.
        assertEquals(List.of("open", "shut"), names(children));
        assertEquals(List.of("inner.txt"), names(children.get(0).getFiles()));
        assertTrue(children.get(1).getFiles().isEmpty());
    }

    @Test
    void versionsAreListedAndAnOlderOneIsDownloaded() throws Exception {
        // This bucket is made with a third argument true and is expected to keep each upload as a
        // version.
        S3Bucket bucket = fixture.bucketWithAdminRights("versioned", "versioned", true);
        content.createFolder(bucket, "", "v", null);
        upload(bucket, "v/", "note.txt", "first".getBytes(StandardCharsets.UTF_8));
        upload(bucket, "v/", "note.txt", "second".getBytes(StandardCharsets.UTF_8));

        S3FileDto note = content.listVersions(bucket, "v/", OrderFieldEnum.NAME, OrderTypeEnum.ASC, null).getFiles().get(0);
        assertEquals(2, note.getVersions().size());
        // The file reports 6 bytes, the length of "second", so its size follows the latest version
        // rather than "first" with 5.
        assertEquals(6L, note.getSize());
        // The older version is picked by its latest flag and downloaded by version id, giving back
        // the first content.
        S3FileVersionDto older = note.getVersions().stream().filter(v -> !v.isLatest()).findFirst().orElseThrow();
        assertEquals("first", new String(content.download(bucket, "v/note.txt", older.getVersionId(), null).getInputStream().readAllBytes(), StandardCharsets.UTF_8));

        // treeVersions on "v/" yields the folder whose note.txt carries both versions.
        S3FolderDto folder = content.treeVersions(bucket, "v/", null).getFolders().get(0);
        assertEquals(List.of("note.txt"), names(folder.getFiles()));
        assertEquals(2, folder.getFiles().get(0).getVersions().size());

        // A bucket made without the flag gives an empty version listing, even at its root.
        S3ContentDto unversioned = content.listVersions(fixture.bucketWithAdminRights("plain"), "", OrderFieldEnum.NAME, OrderTypeEnum.ASC, null);
        assertTrue(unversioned.getFiles().isEmpty() && unversioned.getFolders().isEmpty());
    }

    @Test
    void downloadReturnsTheBytesAndWritesTheAuditLine() throws Exception {
        S3Bucket bucket = fixture.bucketWithAdminRights("download");
        upload(bucket, "", "audit.txt", "audited".getBytes(StandardCharsets.UTF_8));

        S3FileDto metadata = (S3FileDto) content.getObject(bucket, "", "audit.txt", null);
        // 7 is the length of "audited", and the icon name comes from the file extension.
        assertEquals(7L, metadata.getSize());
        assertEquals("txt", metadata.getIcoName());
        assertEquals("audited", new String(content.download(bucket, "audit.txt", null).getInputStream().readAllBytes(), StandardCharsets.UTF_8));

        // The audit line is written asynchronously, so the loop polls up to 50 times at 100 ms
        // each, about five seconds, before the final check. That check prints the log as its
        // failure message.
        Path auditLog = Path.of(fixture.component(ConfigurationService.class).getPluginDataDirectory(), "audit.log");
        // The line names the user, the object key, the bucket label and, in parentheses, the
        // bucket name.
        String expected = "admin downloaded 'audit.txt' from bucket 'download' (docs)";
        for (int i = 0; i < 50 && !(Files.exists(auditLog) && Files.readString(auditLog).contains(expected)); i++) {
            Thread.sleep(100);
        }
        assertTrue(Files.readString(auditLog).contains(expected), Files.readString(auditLog));
    }

    @Test
    void renameMovesTheObject() throws Exception {
        S3Bucket bucket = fixture.bucketWithAdminRights("rename");
        content.createFolder(bucket, "", "rename", null);
        upload(bucket, "rename/", "old.txt", "x".getBytes(StandardCharsets.UTF_8));

        // The arguments are the parent folder, the object's full key and the new bare name.
        content.rename(bucket, "rename/", "rename/old.txt", "new.txt", null);

        assertEquals(List.of("new.txt"), names(content.list(bucket, "rename/", OrderFieldEnum.NAME, OrderTypeEnum.ASC, null).getFiles()));
    }

    @Test
    void deleteRefusesANonEmptyFolder() {
        S3Bucket bucket = fixture.bucketWithAdminRights("delete");
        content.createFolder(bucket, "", "delete", null);
        upload(bucket, "delete/", "keep.txt", new byte[1]);

        // A folder that still holds a file cannot be deleted; once the file is gone, the same
        // delete succeeds.
        assertThrows(S3ServiceException.class, () -> content.delete(bucket, "delete/", null));
        content.delete(bucket, "delete/keep.txt", null);
        content.delete(bucket, "delete/", null);

        assertFalse(names(content.list(bucket, "", OrderFieldEnum.NAME, OrderTypeEnum.ASC, null).getFolders()).contains("delete"));
    }

    @Test
    void thumbnailIsResizedAndCachedUntilTheBucketGoes() throws Exception {
        S3Bucket bucket = fixture.bucketWithAdminRights("thumbnail");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 400 by 200 image made in memory, so the thumbnail must shrink both dimensions.
        ImageIO.write(new BufferedImage(400, 200, BufferedImage.TYPE_INT_RGB), "png", png);
        upload(bucket, "", "wide.png", png.toByteArray());

        BufferedImage thumbnail = ImageIO.read(content.thumbnail(bucket, "wide.png", ThumbnailSize.W100H100, null).getInputStream());
        // The result fills the whole 100 by 100 box although the source is twice as wide as it is
        // tall.
        assertEquals(100, thumbnail.getWidth());
        assertEquals(100, thumbnail.getHeight());
        // Same layout as the thumbnail cache service: one directory per bucket id, here holding
        // exactly one file after one request.
        Path cache = Path.of(fixture.component(ConfigurationService.class).getPluginDataDirectory(), "thumbnails", "" + bucket.getId());
        assertEquals(1, cache.toFile().list().length);

        // A second request returns exactly the bytes of the directory's single cached file.
        assertArrayEquals(Files.readAllBytes(cache.toFile().listFiles()[0].toPath()),
                content.thumbnail(bucket, "wide.png", ThumbnailSize.W100H100, null).getInputStream().readAllBytes());
        // No object with this path was uploaded to this bucket, and the request fails with
        // S3ServiceException.
        assertThrows(S3ServiceException.class, () -> content.thumbnail(bucket, "notes.txt", ThumbnailSize.W50H50, null));

        // Deleting the bucket through the bucket service also removes its thumbnail directory.
        fixture.component(org.evritro.atlassian.amazons3.common.bl.S3BucketService.class).delete(bucket.getId());
        assertFalse(cache.toFile().exists());
    }

    @Test
    void connectionTestTellsRightFromWrongKeys() {
        // A wrong secret makes the check return false instead of throwing.
        assertTrue(content.testConnection(fixture.endpoint, "docs", "us-east-1", PluginFixture.ACCESS_KEY, PluginFixture.SECRET_KEY));
        assertFalse(content.testConnection(fixture.endpoint, "docs", "us-east-1", PluginFixture.ACCESS_KEY, "wrong"));
    }

    @Test
    void userWithoutRightsIsRefused() {
        S3Bucket bucket = fixture.bucketWithAdminRights("refused");
        // The thread's current user becomes a new user with no permission row on the bucket, and
        // both reading and creating are refused. The finally block restores the admin, so later
        // calls on this thread act as the admin again.
        AuthenticatedUserThreadLocal.set(fixture.host.directory.addUser("key-eve", "eve"));
        try {
            assertThrows(S3PermissionException.class, () -> content.list(bucket, "", OrderFieldEnum.NAME, OrderTypeEnum.ASC, null));
            assertThrows(S3PermissionException.class, () -> content.createFolder(bucket, "", "x", null));
        } finally {
            AuthenticatedUserThreadLocal.set(fixture.admin);
        }
    }
}
