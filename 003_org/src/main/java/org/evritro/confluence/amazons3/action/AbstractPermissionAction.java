/*
 * Adds permission handling on top of the bucket actions. The permission id, entity, type and value
 * arrive as request parameters. The helpers check them against the permission service and against
 * Confluence users, groups and spaces. Entity and type strings are upper-cased before valueOf, so
 * matching against their enums ignores case. All failures are added to the action, which lets a
 * subclass validate method test hasActionErrors before running checks that depend on earlier
 * values being valid.
 */
package org.evritro.confluence.amazons3.action;

import com.atlassian.confluence.spaces.Space;
import com.atlassian.confluence.spaces.SpaceManager;
import com.atlassian.sal.api.user.UserKey;
import com.atlassian.user.EntityException;
import com.atlassian.user.Group;
import com.atlassian.user.GroupManager;
import com.atlassian.user.User;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.interceptor.parameter.StrutsParameter;
import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermission;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermissionEntity;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermissionType;
import org.evritro.atlassian.amazons3.common.bl.S3BucketPermissionService;

public abstract class AbstractPermissionAction extends AbstractBucketAction
{
    /**
     * Injected through the setters below and used by doPermissionValueValidation and by
     * subclasses.
     */
    protected GroupManager groupManager;
    protected S3BucketPermissionService s3BucketPermissionService;
    protected SpaceManager spaceManager;
    protected Long permissionId;
    protected String permissionEntity;
    protected String permissionType;
    protected String value;
    protected S3Bucket bucket;

    public void setGroupManager(GroupManager groupManager)
    {
        this.groupManager = groupManager;
    }

    public void setS3BucketPermissionService(S3BucketPermissionService s3BucketPermissionService)
    {
        this.s3BucketPermissionService = s3BucketPermissionService;
    }

    public void setSpaceManager(SpaceManager spaceManager)
    {
        this.spaceManager = spaceManager;
    }

    public Long getPermissionId()
    {
        return permissionId;
    }

    @StrutsParameter
    public void setPermissionId(Long permissionId)
    {
        this.permissionId = permissionId;
    }

    public String getPermissionEntity()
    {
        return permissionEntity;
    }

    @StrutsParameter
    public void setPermissionEntity(String permissionEntity)
    {
        this.permissionEntity = permissionEntity;
    }

    public String getPermissionType()
    {
        return permissionType;
    }

    @StrutsParameter
    public void setPermissionType(String permissionType)
    {
        this.permissionType = permissionType;
    }

    public String getValue()
    {
        return value;
    }

    @StrutsParameter
    public void setValue(String value)
    {
        this.value = value;
    }

    /**
     * Mirrors doIdValidation but looks the id up in the permission service; both failures become
     * action errors.
     */
    protected void doPermissionIdValidation(Long permissionId)
    {
        if(permissionId == null)
        {
            addActionError(getText("org.evritro.confluence.amazon-s3-storage-connector.validation.permission.id.empty"));
        }
        else
        {
            S3BucketPermission s3BucketPermission = s3BucketPermissionService.findById(permissionId);
            if(s3BucketPermission == null)
            {
                addActionError(getText("org.evritro.confluence.amazon-s3-storage-connector.validation.permission.id.invalid"));
            }
        }
    }

    /**
     * valueOf is called only for its exception: an unknown name throws IllegalArgumentException,
     * which becomes the invalid error. Example: "space" is upper-cased to "SPACE" before the
     * lookup.
     */
    protected void doPermissionEntityValidation(String permissionEntity)
    {
        if(StringUtils.isBlank(permissionEntity))
        {
            addActionError(getText("org.evritro.confluence.amazon-s3-storage-connector.validation.permission.entity.empty"));
        }
        else
        {
            try
            {
                S3BucketPermissionEntity.valueOf(permissionEntity.toUpperCase());
            }
            catch(IllegalArgumentException e)
            {
                addActionError(getText("org.evritro.confluence.amazon-s3-storage-connector.validation.permission.entity.invalid"));
            }
        }
    }

    /**
     * Same pattern as the entity check, applied to S3BucketPermissionType.
     */
    protected void doPermissionTypeValidation(String permissionType)
    {
        if(StringUtils.isBlank(permissionType))
        {
            addActionError(getText("org.evritro.confluence.amazon-s3-storage-connector.validation.permission.type.empty"));
        }
        else
        {
            try
            {
                S3BucketPermissionType.valueOf(permissionType.toUpperCase());
            }
            catch(IllegalArgumentException e)
            {
                addActionError(getText("org.evritro.confluence.amazon-s3-storage-connector.validation.permission.type.invalid"));
            }
        }
    }

    /**
     * Checks run in this order: blank value, an existing permission for the same bucket, entity
     * and value, then whether the value names a real user, group or space. Each input adds at most
     * one error. A null entity matches none of the entity branches, so only the blank and
     * duplicate checks apply to it.
     */
    protected void doPermissionValueValidation(S3Bucket s3Bucket, S3BucketPermissionEntity permissionEntity, String permissionValue)
    {
        if(StringUtils.isBlank(permissionValue))
        {
            addActionError(getText("org.evritro.confluence.amazon-s3-storage-connector.validation.permission.value.empty"));
        }
        else
        {
            S3BucketPermission s3BucketPermission = s3BucketPermissionService.findByValue(s3Bucket, permissionEntity, permissionValue);
            if(s3BucketPermission != null)
            {
                addFieldError("value", getText("org.evritro.confluence.amazon-s3-storage-connector.validation.permission.value.exists"));
            }
            else if(permissionEntity == S3BucketPermissionEntity.USER)
            {
                // For USER the value is read as a user key, not a username.
                User user = getUserAccessor().getUserByKey(new UserKey(permissionValue));
                if (user == null)
                {
                    addFieldError("value", getText("org.evritro.confluence.amazon-s3-storage-connector.validation.permission.value.invalid"));
                }
            }
            else if(permissionEntity == S3BucketPermissionEntity.GROUP)
            {
                Group group = null;
                try
                {
                    group = groupManager.getGroup(permissionValue);
                }
                catch (EntityException e) {}

                if (group == null)
                {
                    addFieldError("value", getText("org.evritro.confluence.amazon-s3-storage-connector.validation.permission.value.invalid"));
                }
            }
            else if(permissionEntity == S3BucketPermissionEntity.SPACE)
            {
                // For SPACE the value is passed to getSpace exactly as entered.
                Space space = spaceManager.getSpace(permissionValue);
                if (space == null)
                {
                    addFieldError("value", getText("org.evritro.confluence.amazon-s3-storage-connector.validation.permission.value.invalid"));
                }
            }
        }
    }
}
