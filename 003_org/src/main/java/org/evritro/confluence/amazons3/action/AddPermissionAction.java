/*
 * Adds a permission entry to a bucket, using the permission fields and helpers it inherits.
 * validate checks the bucket id and the entity before the value. A POST to execute then creates
 * the entry through the permission service and stores its id in permissionId.
 */
package org.evritro.confluence.amazons3.action;

import com.atlassian.confluence.spaces.Space;
import com.atlassian.plugin.spring.scanner.annotation.component.Scanned;
import com.atlassian.xwork.HttpMethod;
import com.atlassian.xwork.PermittedMethods;
import com.atlassian.xwork.RequireSecurityToken;

import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermission;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermissionEntity;

@Scanned
public class AddPermissionAction extends EditBucketAction
{
    @Override
    public void validate()
    {
        doIdValidation(id);
        doPermissionEntityValidation(permissionEntity);
        // the value can only be checked against a valid bucket and entity
        if(!hasActionErrors())
        {
            doPermissionValueValidation(getBucket(), S3BucketPermissionEntity.valueOf(permissionEntity.toUpperCase()), value);
        }
    }

    @Override
    @PermittedMethods({HttpMethod.POST})
    @RequireSecurityToken(true)
    public String execute()
    {
        S3BucketPermissionEntity s3BucketPermissionEntity = S3BucketPermissionEntity.valueOf(permissionEntity.toUpperCase());
        S3BucketPermission s3BucketPermission;

        // For spaces the key from the form is replaced by the numeric space id before storing.
        // Validation has already confirmed that the key names a space, so getSpace is expected to
        // find it here.
        if(s3BucketPermissionEntity == S3BucketPermissionEntity.SPACE)
        {
            Space space = spaceManager.getSpace(value);
            s3BucketPermission = s3BucketPermissionService.create(getBucket(), s3BucketPermissionEntity, "" + space.getId());
        }
        else
        {
            s3BucketPermission = s3BucketPermissionService.create(getBucket(), s3BucketPermissionEntity, value);
        }

        // A null from the service returns the input result without adding any error.
        if(s3BucketPermission != null)
        {
            permissionId = s3BucketPermission.getId();
            return SUCCESS;
        }

        return "input";
    }
}
