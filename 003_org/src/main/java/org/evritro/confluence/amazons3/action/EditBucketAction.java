/*
 * Backs the page for editing one stored bucket. A GET request to doDefault copies the stored
 * bucket's label, name, endpoint, region and keys into the form fields. A POST request first runs
 * validate, which checks each field and tests a connection with the submitted values; execute then
 * writes those values back through s3BucketService. The getPermissions, getSpaceName and
 * getUserName helpers let the page list the bucket's permission entries and show readable space
 * and user names for them.
 */
package org.evritro.confluence.amazons3.action;

import com.atlassian.confluence.spaces.Space;
import com.atlassian.plugin.spring.scanner.annotation.component.Scanned;
import com.atlassian.sal.api.user.UserKey;
import com.atlassian.user.User;
import com.atlassian.xwork.HttpMethod;
import com.atlassian.xwork.PermittedMethods;
import com.atlassian.xwork.RequireSecurityToken;

import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermission;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermissionEntity;

@Scanned
public class EditBucketAction extends AbstractPermissionAction {

    @Override
    @PermittedMethods({HttpMethod.GET})
    public String doDefault() throws Exception {
        doIdValidation(id);

        S3Bucket s3Bucket = getBucket();

        // When no bucket is found, the form fields stay as they were and the page still renders
        // through the parent's default handling.
        if (s3Bucket != null) {
            label = s3Bucket.getLabel();
            name = s3Bucket.getName();
            endpoint = s3Bucket.getEndpoint();
            region = s3Bucket.getRegion();
            accessKey = s3Bucket.getAccessKey();
            secretKey = s3Bucket.getSecretKey();
        }
        return super.doDefault();
    }

    @Override
    public void validate() {
        doIdValidation(id);

        doLabelValidation(label);
        doEndpointValidation(endpoint);
        doNameValidation(name);
        doRegionValidation(region);
        doAccessKeyValidation(accessKey);
        doSecretKeyValidation(secretKey);

        // The connection test runs after the single-field checks and receives the same submitted
        // values that execute will later persist.
        doTestConnectionValidation(endpoint, name, region, accessKey, secretKey);

        super.validate();
    }

    @PermittedMethods({HttpMethod.POST})
    @RequireSecurityToken(true)
    public String execute() {
        S3Bucket s3Bucket = getBucket();

        s3Bucket.setLabel(label);
        // A blank endpoint, such as "" or "  ", is stored as null rather than as whitespace.
        s3Bucket.setEndpoint(StringUtils.isBlank(endpoint) ? null : endpoint);
        s3Bucket.setName(name);
        s3Bucket.setRegion(region);
        s3Bucket.setAccessKey(accessKey);
        s3Bucket.setSecretKey(secretKey);
        s3BucketService.update(s3Bucket);
        return SUCCESS;
    }

    public List<S3BucketPermission> getPermissions(String permissionEntity) {
        // The entity name is upper-cased before the enum lookup, so "space" resolves to SPACE. A
        // name that matches no constant makes Enum.valueOf throw IllegalArgumentException.
        return s3BucketPermissionService.findByEntity(getBucket(), S3BucketPermissionEntity.valueOf(permissionEntity.toUpperCase()));
    }

    public String getSpaceName(String spaceId) {
        // Long.valueOf throws NumberFormatException when the id is not numeric, so only numeric
        // ids reach the lookup.
        Space space = spaceManager.getSpace(Long.valueOf(spaceId).longValue());
        if (space == null) {
            // An unknown space falls back to showing its raw id as text.
            return "" + spaceId;
        }
        return space.getName();
    }

    public String getUserName(String userKey) {
        User user = this.getUserAccessor().getUserByKey(new UserKey(userKey));
        if (user == null) {
            // An unknown user key is shown as the key itself.
            return userKey;
        }
        return user.getName();
    }
}
