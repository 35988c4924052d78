/*
 * Clears all four access flags on one permission while keeping the permission record, then saves
 * it. Validation only checks that permissionId exists. If execute no longer finds the permission,
 * it skips the change and still returns success.
 */
package org.evritro.confluence.amazons3.action;

import com.atlassian.xwork.HttpMethod;
import com.atlassian.xwork.PermittedMethods;
import com.atlassian.xwork.RequireSecurityToken;

import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermission;

public class DeselectPermissionsAction extends EditBucketAction
{
    @Override
    public void validate()
    {
        doPermissionIdValidation(permissionId);
    }

    @Override
    @PermittedMethods({HttpMethod.GET})
    @RequireSecurityToken(true)
    public String execute()
    {
        S3BucketPermission permission = s3BucketPermissionService.findById(permissionId);

        if(permission != null)
        {
            permission.setView(false);
            permission.setCreate(false);
            permission.setRename(false);
            permission.setDelete(false);
            // The cleared flags reach storage only through this update call.
            s3BucketPermissionService.update(permission);
        }

        return SUCCESS;
    }
}
