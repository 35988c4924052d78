/*
 * Exercises S3PermissionManager's decisions over rows built with S3BucketPermissionService. It
 * also checks how the plug-in reacts to removal events and to bucket updates. start creates users
 * ann and bob, a group staff holding bob, and one page in each of spaces 1 and 2. Each test
 * creates its own bucket rows, so grants from one test do not reach another, though all tests
 * share the fixture's database and its docs S3 bucket.
 */
package org.evritro.confluence.amazons3;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.atlassian.confluence.event.events.group.GroupRemoveEvent;
import com.atlassian.confluence.event.events.space.SpaceRemoveEvent;
import com.atlassian.confluence.event.events.user.UserRemoveEvent;
import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.user.ConfluenceUser;

import java.util.List;
import java.util.stream.Collectors;

import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermission;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermissionEntity;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermissionType;
import org.evritro.atlassian.amazons3.common.bl.S3BucketPermissionService;
import org.evritro.atlassian.amazons3.common.bl.S3BucketService;
import org.evritro.atlassian.amazons3.common.bl.S3ContentService;
import org.evritro.atlassian.amazons3.common.bl.S3PermissionManager;
import org.evritro.atlassian.amazons3.common.bl.order.OrderFieldEnum;
import org.evritro.atlassian.amazons3.common.bl.order.OrderTypeEnum;
import org.evritro.atlassian.amazons3.common.exception.S3ServiceException;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The permission decision and the event listener's clean-up and cache flush.
 */
class PermissionAndListenerTest {

    static PluginFixture fixture;
    /**
     * Components are taken from the running plug-in once and reused by every test.
     */
    static S3BucketPermissionService permissions;
    static S3PermissionManager permissionManager;
    /**
     * Grants refer to these users by key, "key-ann" and "key-bob", not by the names "ann" and
     * "bob".
     */
    static ConfluenceUser ann;
    static ConfluenceUser bob;
    static Page docPage;
    static Page otherPage;

    @BeforeAll
    static void start() throws Exception {
        fixture = new PluginFixture();
        permissions = fixture.component(S3BucketPermissionService.class);
        permissionManager = fixture.component(S3PermissionManager.class);
        ann = fixture.host.directory.addUser("key-ann", "ann");
        bob = fixture.host.directory.addUser("key-bob", "bob");
        // Only key-bob is put in staff, so a GROUP row for staff reaches bob and not ann.
        fixture.host.directory.addGroup("staff", "key-bob");
        // Page 11 sits in space 1 and page 22 in space 2; both spaces are given key-ann and
        // key-bob.
        docPage = fixture.host.directory.addPage(11L, fixture.host.directory.addSpace(1L, "DOC", "Doc", "key-ann", "key-bob"));
        otherPage = fixture.host.directory.addPage(22L, fixture.host.directory.addSpace(2L, "OTHER", "Other", "key-ann", "key-bob"));
    }

    @AfterAll
    static void stop() throws Exception {
        fixture.close();
    }

    /**
     * Each call adds a new bucket row. Every row points at the same S3 bucket, docs, with the
     * fixture's keys; only the label differs.
     */
    private static S3Bucket bucket(String label) {
        return fixture.component(S3BucketService.class).create(label, fixture.endpoint, "docs", "us-east-1",
                PluginFixture.ACCESS_KEY, PluginFixture.SECRET_KEY);
    }

    /**
     * create makes the row, the flags are set on the returned object, and update stores them; the
     * updated row is returned.
     */
    private static S3BucketPermission grant(S3Bucket bucket, S3BucketPermissionEntity entity, String value, boolean view, boolean create) {
        S3BucketPermission permission = permissions.create(bucket, entity, value);
        permission.setView(view);
        permission.setCreate(create);
        return permissions.update(permission);
    }

    private static boolean allowed(S3Bucket bucket, ConfluenceUser user, Page page, S3BucketPermissionType type) {
        // A null page becomes a null page id, for a decision made outside any page.
        return permissionManager.hasPermission(user, page == null ? null : page.getId(), bucket, type);
    }

    @Test
    void usersAndGroupsAreGrantedTheirOwnRights() {
        S3Bucket bucket = bucket("grants");
        // ann gets VIEW only through her user row; bob gets VIEW and CREATE only through the staff
        // group row.
        grant(bucket, S3BucketPermissionEntity.USER, "key-ann", true, false);
        grant(bucket, S3BucketPermissionEntity.GROUP, "staff", true, true);

        assertTrue(allowed(bucket, ann, null, S3BucketPermissionType.VIEW));
        assertFalse(allowed(bucket, ann, null, S3BucketPermissionType.CREATE));
        assertTrue(allowed(bucket, bob, null, S3BucketPermissionType.CREATE));
        // A null user is refused even though the bucket has rows.
        assertFalse(allowed(bucket, null, null, S3BucketPermissionType.VIEW));
        // A bucket with no permission rows refuses everyone.
        assertFalse(allowed(bucket("no rows"), ann, null, S3BucketPermissionType.VIEW));
        // The overload that takes a String is expected to throw S3ServiceException for "ann"
        // rather than return false.
        assertThrows(S3ServiceException.class, () -> permissionManager.hasPermission("ann", null, bucket, S3BucketPermissionType.VIEW));
    }

    @Test
    void spaceRowsGateAccessToPagesOfListedSpaces() {
        S3Bucket bucket = bucket("gate");
        grant(bucket, S3BucketPermissionEntity.USER, "key-ann", true, false);
        // A SPACE row with no flags set, whose value "1" is the id of docPage's space.
        grant(bucket, S3BucketPermissionEntity.SPACE, "1", false, false);

        // ann's own VIEW row is honoured on a page in the listed space 1.
        assertTrue(allowed(bucket, ann, docPage, S3BucketPermissionType.VIEW));
        // The page in space 2 is refused because space 2 has no SPACE row.
        assertFalse(allowed(bucket, ann, otherPage, S3BucketPermissionType.VIEW));
        // Once a SPACE row exists, a decision with no page is refused, even though ann holds a
        // VIEW user row.
        assertFalse(allowed(bucket, ann, null, S3BucketPermissionType.VIEW));
        ConfluenceUser outsider = fixture.host.directory.addUser("key-out", "out");
        grant(bucket, S3BucketPermissionEntity.USER, "key-out", true, false);
        // outsider has a VIEW user row but was not passed to addSpace, unlike ann, and the test
        // expects a refusal on a page of space 1.
        assertFalse(allowed(bucket, outsider, docPage, S3BucketPermissionType.VIEW));
    }

    @Test
    void removedSpaceGroupAndUserLoseTheirRows() {
        S3Bucket bucket = bucket("cleanup");
        grant(bucket, S3BucketPermissionEntity.SPACE, "1", false, false);
        grant(bucket, S3BucketPermissionEntity.GROUP, "staff", true, false);
        grant(bucket, S3BucketPermissionEntity.USER, "key-ann", true, false);
        grant(bucket, S3BucketPermissionEntity.USER, "key-bob", true, false);

        // The rows are read right after publishing, so the assertion assumes each event is handled
        // before publish returns.
        fixture.host.eventPublisher.publish(new SpaceRemoveEvent(new Space(1L, "DOC", "Doc")));
        // A lambda returning "staff" stands in as the removed group.
        fixture.host.eventPublisher.publish(new GroupRemoveEvent(() -> "staff"));
        fixture.host.eventPublisher.publish(new UserRemoveEvent(ann));

        // Each row is rendered as entity and value joined by a space, so one assertEquals checks
        // both the kind and the value; only bob's user row is expected to survive.
        List<String> left = permissions.findAll(bucket).stream().map(p -> p.getPermissionEntity() + " " + p.getValue()).collect(Collectors.toList());
        assertEquals(List.of("USER key-bob"), left);
    }

    @Test
    void bucketUpdateFlushesTheCachedClient() {
        // The docs bucket is used with admin rights because content calls run as the admin set by
        // the fixture.
        S3Bucket bucket = fixture.bucketWithAdminRights("flush");
        S3ContentService content = fixture.component(S3ContentService.class);
        // The first listing succeeds with the right secret, so a client for this row has been
        // built before the update.
        content.list(bucket, "", OrderFieldEnum.NAME, OrderTypeEnum.ASC, null);

        bucket.setSecretKey("changed-secret");
        fixture.component(S3BucketService.class).update(bucket);

        // s3proxy rejects requests signed with "changed-secret". The listing can fail only if
        // update dropped the earlier client and a new one was built from the new secret.
        assertThrows(RuntimeException.class, () -> content.list(bucket, "", OrderFieldEnum.NAME, OrderTypeEnum.ASC, null));
    }
}
