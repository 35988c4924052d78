/*
 * Flips one right on a single bucket permission entry. The permission id and type are validated
 * first. Then execute loads the entry, inverts the flag named by the type, and saves the entry.
 */
package org.evritro.confluence.amazons3.action;

import com.atlassian.plugin.spring.scanner.annotation.component.Scanned;
import com.atlassian.xwork.HttpMethod;
import com.atlassian.xwork.PermittedMethods;
import com.atlassian.xwork.RequireSecurityToken;

import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermission;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermissionType;

@Scanned
public class TogglePermissionAction extends EditBucketAction {

    @Override
    public void validate() {
        doPermissionIdValidation(permissionId);
        // This overrides the parent's field and connection checks, so only the permission id and
        // type are checked.
        doPermissionTypeValidation(permissionType);
    }

    @Override
    @PermittedMethods({HttpMethod.GET})
    @RequireSecurityToken(true)
    public String execute() {
        S3BucketPermission s3BucketPermission = s3BucketPermissionService.findById(permissionId);
        // The type is upper-cased before the enum lookup, so "rename" selects RENAME. Unknown
        // names throw IllegalArgumentException.
        S3BucketPermissionType s3BucketPermissionType = S3BucketPermissionType.valueOf(permissionType.toUpperCase());

        // Only the matching flag is inverted; for example, a view flag of true becomes false, and
        // the other three flags keep their values.
        if (s3BucketPermissionType == S3BucketPermissionType.VIEW) {
            s3BucketPermission.setView(!s3BucketPermission.isView());
        } else if (s3BucketPermissionType == S3BucketPermissionType.CREATE) {
            s3BucketPermission.setCreate(!s3BucketPermission.isCreate());
        } else if (s3BucketPermissionType == S3BucketPermissionType.RENAME) {
            s3BucketPermission.setRename(!s3BucketPermission.isRename());
        } else if (s3BucketPermissionType == S3BucketPermissionType.DELETE) {
            s3BucketPermission.setDelete(!s3BucketPermission.isDelete());
        }

        // The entry is saved even when no branch matched, which leaves it unchanged.
        s3BucketPermissionService.update(s3BucketPermission);

        return SUCCESS;
    }
}
