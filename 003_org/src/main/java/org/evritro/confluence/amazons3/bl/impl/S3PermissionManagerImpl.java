/*
 * Decides whether a Confluence user holds a view, create, rename or delete right on a bucket,
 * optionally for a page. The public overloads load or accept the bucket's permission entries,
 * check the user object and resolve the page. The private overload then applies three rules in
 * order: space entries act as a gate, a user entry can grant the right, and group entries can
 * grant it. If none of them grants the right, the answer is false.
 */
package org.evritro.confluence.amazons3.bl.impl;

import com.atlassian.confluence.pages.Page;
import com.atlassian.confluence.pages.PageManager;
import com.atlassian.confluence.security.Permission;
import com.atlassian.confluence.security.PermissionManager;
import com.atlassian.confluence.user.ConfluenceUser;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;
import com.atlassian.user.EntityException;
import com.atlassian.user.GroupManager;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.commons.collections.CollectionUtils;
import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermission;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermissionEntity;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermissionType;
import org.evritro.atlassian.amazons3.common.bl.S3BucketPermissionService;
import org.evritro.atlassian.amazons3.common.bl.S3PermissionManager;
import org.evritro.atlassian.amazons3.common.exception.S3ServiceException;

@Named
@Singleton
public class S3PermissionManagerImpl implements S3PermissionManager {

    private final GroupManager groupManager;
    private final PageManager pageManager;
    private final PermissionManager permissionManager;
    private final S3BucketPermissionService s3BucketPermissionService;

    @Inject
    public S3PermissionManagerImpl(@ComponentImport final GroupManager groupManager,
                                   @ComponentImport final PageManager pageManager,
                                   @ComponentImport final PermissionManager permissionManager,
                                   final S3BucketPermissionService s3BucketPermissionService) {
        this.groupManager = groupManager;
        this.pageManager = pageManager;
        this.permissionManager = permissionManager;
        this.s3BucketPermissionService = s3BucketPermissionService;
    }

    @Override
    public boolean hasPermission(final Object user, final Long targetId, final S3Bucket bucket, final S3BucketPermissionType permissionType) {
        // All stored entries for the bucket are loaded, and the decision is made by the list-based
        // overload.
        return hasPermission(s3BucketPermissionService.findAll(bucket), user, targetId, permissionType);
    }

    @Override
    public boolean hasPermission(final List<S3BucketPermission> permissions, final Object user, final Long targetId, final S3BucketPermissionType permissionType) {
        // A missing user is denied rather than rejected.
        if (user == null)
            return false;
        if (!(user instanceof ConfluenceUser)) {
            // Any other user type is treated as a programming error and throws S3ServiceException.
            throw new S3ServiceException(String.format("The user must be of type %s", ConfluenceUser.class.getCanonicalName()));
        }

        Page page = null;
        // Without a target id, the page is null, which fails the space gate whenever space entries
        // exist.
        if (targetId != null) {
            page = pageManager.getPage(targetId);
        }

        return hasPermission(permissions, (ConfluenceUser) user, page, permissionType);
    }

    private boolean hasPermission(final List<S3BucketPermission> permissions,
                                  final ConfluenceUser user,
                                  final Page page,
                                  final S3BucketPermissionType permissionType) {
        // A bucket with no entries denies everyone.
        if (CollectionUtils.isEmpty(permissions))
            return false;

        // Check space.
        final List<S3BucketPermission> spacePermissions = permissions.stream()
                .filter(permission -> S3BucketPermissionEntity.SPACE == permission.getPermissionEntity())
                .collect(Collectors.toList());

        if (CollectionUtils.isNotEmpty(spacePermissions)) {
            if (page == null)
                return false;

            // Space ids are compared as text; a page in space 42 matches an entry whose value is
            // "42". The user must also have Confluence VIEW permission on the page. Passing this
            // gate does not grant anything by itself, because a user or group entry must still
            // grant the right.
            if ((spacePermissions.stream()
                    .filter(permission -> permission.getValue().equals(page.getSpace().getId() + ""))
                    .count() == 0) || !permissionManager.hasPermission(user, Permission.VIEW, page)) {
                return false;
            }
        }

        // Check user.
        final List<S3BucketPermission> userPermissions = permissions.stream()
                .filter(permission -> S3BucketPermissionEntity.USER == permission.getPermissionEntity())
                .collect(Collectors.toList());

        if (CollectionUtils.isNotEmpty(userPermissions)) {
            // Only the first entry matching the user's key is checked. If that entry lacks the
            // requested flag, the check falls through to groups instead of denying.
            final S3BucketPermission userPermission = userPermissions.stream()
                    .filter(permission -> permission.getValue().equals(user.getKey().getStringValue()))
                    .findFirst()
                    .orElse(null);

            if (userPermission != null && ((permissionType == S3BucketPermissionType.VIEW && userPermission.isView())
                    || (permissionType == S3BucketPermissionType.CREATE && userPermission.isCreate())
                    || (permissionType == S3BucketPermissionType.RENAME && userPermission.isRename())
                    || (permissionType == S3BucketPermissionType.DELETE && userPermission.isDelete()))) {
                return true;
            }
        }

        // Check group.
        final List<S3BucketPermission> groupPermissions = permissions.stream()
                .filter(permission -> S3BucketPermissionEntity.GROUP == permission.getPermissionEntity())
                .collect(Collectors.toList());

        if (CollectionUtils.isNotEmpty(groupPermissions)) {
            try {
                // Group entries are matched by group name against the names of all groups the user
                // belongs to.
                final List<String> groups = StreamSupport.stream(groupManager.getGroups(user).spliterator(), false)
                        .map(group -> group.getName())
                        .collect(Collectors.toList());

                // Any one matching group whose flag for the requested type is set is enough to
                // grant access.
                return groupPermissions.stream()
                        .filter(permission -> groups.contains(permission.getValue()))
                        .anyMatch(groupPermission -> (permissionType == S3BucketPermissionType.VIEW && groupPermission.isView())
                                || (permissionType == S3BucketPermissionType.CREATE && groupPermission.isCreate())
                                || (permissionType == S3BucketPermissionType.RENAME && groupPermission.isRename())
                                || (permissionType == S3BucketPermissionType.DELETE && groupPermission.isDelete()));
            } catch (EntityException e) {
                // Ignore.
            }
        }

        // This is reached when no rule granted the right, including when a group lookup threw
        // EntityException.
        return false;
    }
}
