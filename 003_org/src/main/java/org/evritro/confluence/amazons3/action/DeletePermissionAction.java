/*
 * Removes one bucket permission chosen by permissionId. validate only checks that the id names an
 * existing permission. execute looks it up again, deletes it if it is still there and returns
 * success either way.
 */
package org.evritro.confluence.amazons3.action;

import com.atlassian.plugin.spring.scanner.annotation.component.Scanned;
import com.atlassian.xwork.HttpMethod;
import com.atlassian.xwork.PermittedMethods;
import com.atlassian.xwork.RequireSecurityToken;

import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermission;

@Scanned
public class DeletePermissionAction extends EditBucketAction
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
        // Covers the permission disappearing between validation and execution.
        if(permission != null)
        {
            s3BucketPermissionService.delete(permission);
        }
        return SUCCESS;
    }
}
