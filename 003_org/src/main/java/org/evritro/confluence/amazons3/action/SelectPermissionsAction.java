/*
 * Grants every right (view, create, rename, delete) on a single bucket permission entry in one
 * request. Only the permission id is validated before execute loads and updates that entry.
 */
package org.evritro.confluence.amazons3.action;

import com.atlassian.xwork.HttpMethod;
import com.atlassian.xwork.PermittedMethods;
import com.atlassian.xwork.RequireSecurityToken;

import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermission;

public class SelectPermissionsAction extends EditBucketAction {

    @Override
    public void validate() {
        // This replaces the parent's validation entirely, so bucket fields are not checked and no
        // connection test runs here.
        doPermissionIdValidation(permissionId);
    }

    @Override
    @PermittedMethods({HttpMethod.GET})
    @RequireSecurityToken(true)
    public String execute() {
        S3BucketPermission s3BucketPermission = s3BucketPermissionService.findById(permissionId);

        // An id that matches no entry is silently ignored, and the action still returns SUCCESS.
        if (s3BucketPermission != null) {
            s3BucketPermission.setView(true);
            s3BucketPermission.setCreate(true);
            s3BucketPermission.setRename(true);
            s3BucketPermission.setDelete(true);

            s3BucketPermissionService.update(s3BucketPermission);
        }

        return SUCCESS;
    }
}
