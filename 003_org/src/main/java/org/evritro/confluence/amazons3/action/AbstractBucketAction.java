/*
 * Shared base for the bucket administration actions. Struts fills the form fields through the
 * @StrutsParameter setters, and the bucket and content services arrive through plain setters.
 * Subclasses call the doXxxValidation helpers from validate, which record field or action errors
 * before execute runs. getBucket lazily loads the bucket named by id and caches it, so id must be
 * set before its first call.
 */
package org.evritro.confluence.amazons3.action;

import java.net.URI;

import org.apache.commons.lang.StringUtils;
import org.apache.struts2.interceptor.parameter.StrutsParameter;
import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;
import org.evritro.atlassian.amazons3.common.bl.S3BucketService;
import org.evritro.atlassian.amazons3.common.bl.S3ContentService;

import software.amazon.awssdk.regions.Region;

public abstract class AbstractBucketAction extends AbstractS3ConfluenceAction
{
    protected Long id;
    protected String label;
    protected String endpoint;
    protected String name;
    protected String region;
    protected String accessKey;
    protected String secretKey;
    /**
     * Cache filled by getBucket; it stays null until getBucket runs with a non-null id that
     * matches a bucket.
     */
    protected S3Bucket bucket;
    /**
     * Flags bound from request parameters and exposed only through their getters.
     */
    protected boolean added;
    protected boolean edited;
    protected boolean deleted;
    protected S3BucketService s3BucketService;
    protected S3ContentService s3ContentService;

    public Long getId()
    {
        return id;
    }

    @StrutsParameter
    public void setId(Long id)
    {
        this.id = id;
    }

    public String getLabel()
    {
        return label;
    }

    @StrutsParameter
    public void setLabel(String label)
    {
        this.label = label;
    }

    public String getEndpoint()
    {
        return endpoint;
    }

    @StrutsParameter
    public void setEndpoint(String endpoint)
    {
        this.endpoint = endpoint;
    }

    public String getName()
    {
        return name;
    }

    @StrutsParameter
    public void setName(String name)
    {
        this.name = name;
    }

    public String getRegion()
    {
        return region;
    }

    @StrutsParameter
    public void setRegion(String region)
    {
        this.region = region;
    }

    public String getAccessKey()
    {
        return accessKey;
    }

    @StrutsParameter
    public void setAccessKey(String accessKey)
    {
        this.accessKey = accessKey;
    }

    public String getSecretKey()
    {
        return secretKey;
    }

    @StrutsParameter
    public void setSecretKey(String secretKey)
    {
        this.secretKey = secretKey;
    }

    public boolean isAdded()
    {
        return added;
    }

    @StrutsParameter
    public void setAdded(boolean added)
    {
        this.added = added;
    }

    public boolean isEdited()
    {
        return edited;
    }

    @StrutsParameter
    public void setEdited(boolean edited)
    {
        this.edited = edited;
    }

    public boolean isDeleted()
    {
        return deleted;
    }

    @StrutsParameter
    public void setDeleted(boolean deleted)
    {
        this.deleted = deleted;
    }

    /**
     * Returns the servlet context path of the current request, the same value the parent class
     * computes.
     */
    @Override
    public String getContextPath()
    {
        return getCurrentRequest().getContextPath();
    }

    public S3BucketService getS3BucketService()
    {
        return s3BucketService;
    }

    public void setS3BucketService(S3BucketService s3BucketService)
    {
        this.s3BucketService = s3BucketService;
    }

    public S3ContentService getS3ContentService()
    {
        return s3ContentService;
    }

    public void setS3ContentService(S3ContentService s3ContentService)
    {
        this.s3ContentService = s3ContentService;
    }

    /**
     * Once a bucket is found it is reused, and later changes to id no longer affect the result. A
     * null lookup is not cached, so a missing bucket is queried again on each call.
     */
    public S3Bucket getBucket()
    {
        if(bucket == null && id != null)
        {
            bucket = s3BucketService.findById(id);
        }
        return bucket;
    }

    /**
     * Missing or unknown ids are reported as action-level errors, not field errors; this check
     * does not fill the bucket cache.
     */
    protected void doIdValidation(Long id)
    {
        if(id == null)
        {
            addActionError(getText("org.evritro.confluence.amazon-s3-storage-connector.validation.bucket.id.empty"));
        }
        else
        {
            S3Bucket s3Bucket = s3BucketService.findById(id);
            if(s3Bucket == null)
            {
                addActionError(getText("org.evritro.confluence.amazon-s3-storage-connector.validation.bucket.id.invalid"));
            }
        }
    }

    protected void doLabelValidation(String label)
    {
        if (StringUtils.isBlank(label))
        {
            addFieldError("label", getText("org.evritro.confluence.amazon-s3-storage-connector.validation.bucket.label.empty"));
        }
        else
        {
            S3Bucket s3Bucket = s3BucketService.findByLabel(label);

            // A label is a duplicate only when another bucket owns it. A match on the bucket being
            // edited (same id) is allowed, and with id null nothing is reported, so
            // AddBucketAction overrides this to reject any match.
            if (s3Bucket != null && id != null && !id.equals(s3Bucket.getId()))
            {
                addFieldError("label", getText("org.evritro.confluence.amazon-s3-storage-connector.validation.bucket.label.exists"));
            }
        }
    }

    protected void doEndpointValidation(String endpoint)
    {
        // The endpoint is optional: a blank value passes, and a non-blank value only needs to
        // parse as a java.net.URI reference, so a value without a scheme also passes.
        if (StringUtils.isNotBlank(endpoint))
        {
            try
            {
                new URI(endpoint);
            }
            catch (Exception e)
            {
                addFieldError("endpoint", getText("org.evritro.confluence.amazon-s3-storage-connector.validation.bucket.endpoint.invalid"));
            }
        }
    }

    protected void doNameValidation(String name)
    {
        if (StringUtils.isBlank(name))
        {
            addFieldError("name", getText("org.evritro.confluence.amazon-s3-storage-connector.validation.bucket.name.empty"));
        }
    }

    protected void doRegionValidation(String region)
    {
        // Blank regions and regions that Region.of does not resolve share the same message key.
        if (StringUtils.isBlank(region) || Region.of(region) == null)
        {
            addFieldError("region", getText("org.evritro.confluence.amazon-s3-storage-connector.validation.bucket.region.empty"));
        }
    }

    protected void doAccessKeyValidation(String accessKey)
    {
        if (StringUtils.isBlank(accessKey))
        {
            addFieldError("accessKey", getText("org.evritro.confluence.amazon-s3-storage-connector.validation.bucket.accessKey.empty"));
        }
    }

    protected void doSecretKeyValidation(String secretKey)
    {
        if (StringUtils.isBlank(secretKey))
        {
            addFieldError("secretKey", getText("org.evritro.confluence.amazon-s3-storage-connector.validation.bucket.secretKey.empty"));
        }
    }

    protected void doTestConnectionValidation(String endpoint, String name, String region, String accessKey, String secretKey)
    {
        // The remote test runs only when every required value is present and the region resolves.
        // A form with missing fields therefore shows its field errors without a connection error
        // as well. The endpoint may be blank here and is passed on as given.
        if (StringUtils.isNotBlank(name) && StringUtils.isNotBlank(region) && Region.of(region) != null && StringUtils.isNotBlank(accessKey) && StringUtils.isNotBlank(secretKey))
        {
            if (!s3ContentService.testConnection(endpoint, name, region, accessKey, secretKey))
            {
                // This message is a literal string, not a resource key looked up through getText.
                addActionError("Unable to connect to the bucket");
            }
        }
    }
}
