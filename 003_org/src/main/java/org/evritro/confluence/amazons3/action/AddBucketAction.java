/*
 * Creates a bucket. A GET shows the empty form; a POST runs validate, after which execute stores
 * the bucket through the service and keeps its new id. Each field is checked on its own before a
 * live connection test runs.
 */
package org.evritro.confluence.amazons3.action;

import com.atlassian.plugin.spring.scanner.annotation.component.Scanned;
import com.atlassian.xwork.HttpMethod;
import com.atlassian.xwork.PermittedMethods;
import com.atlassian.xwork.RequireSecurityToken;

import org.apache.commons.lang.StringUtils;
import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;

@Scanned
public class AddBucketAction extends AbstractBucketAction
{
    @Override
    @PermittedMethods({HttpMethod.GET})
    public String doDefault() throws Exception
    {
        // Returns the input result directly instead of delegating to super.doDefault.
        return "input";
    }

    @Override
    public void validate()
    {
        doLabelValidation(label);
        doEndpointValidation(endpoint);
        doNameValidation(name);
        doRegionValidation(region);
        doAccessKeyValidation(accessKey);
        doSecretKeyValidation(secretKey);
        // The connection test runs after the field checks but does not depend on their outcome; it
        // makes its own presence checks before contacting the bucket.
        doTestConnectionValidation(endpoint, name, region, accessKey, secretKey);
        super.validate();
    }

    @PermittedMethods({HttpMethod.POST})
    @RequireSecurityToken(true)
    public String execute()
    {
        // A blank endpoint is stored as null rather than as an empty string.
        S3Bucket s3Bucket = s3BucketService.create(label, StringUtils.isBlank(endpoint) ? null : endpoint, name, region, accessKey, secretKey);
        if (s3Bucket != null)
        {
            // Keeping the new id makes getId and getBucket refer to the created bucket.
            id = s3Bucket.getId();
            return SUCCESS;
        }

        // A null from the service sends the user back to the form without adding any error.
        return "input";
    }

    /**
     * A new bucket has no id yet, so any existing bucket with the same label counts as a conflict.
     */
    @Override
    protected void doLabelValidation(String label)
    {
        if (StringUtils.isBlank(label))
        {
            addFieldError("label", getText("org.evritro.confluence.amazon-s3-storage-connector.validation.bucket.label.empty"));
        }
        else
        {
            S3Bucket s3Bucket = s3BucketService.findByLabel(label);
            if (s3Bucket != null)
            {
                addFieldError("label", getText("org.evritro.confluence.amazon-s3-storage-connector.validation.bucket.label.exists"));
            }
        }
    }
}
