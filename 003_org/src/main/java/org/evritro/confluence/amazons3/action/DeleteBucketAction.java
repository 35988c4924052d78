/*
 * Deletes a bucket after explicit confirmation. A GET validates the id and loads the bucket's
 * label for the confirmation page. A POST needs a valid id and the confirmed flag before execute
 * deletes by id.
 */
package org.evritro.confluence.amazons3.action;

import com.atlassian.plugin.spring.scanner.annotation.component.Scanned;
import com.atlassian.xwork.HttpMethod;
import com.atlassian.xwork.PermittedMethods;
import com.atlassian.xwork.RequireSecurityToken;

import org.apache.struts2.interceptor.parameter.StrutsParameter;
import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;

@Scanned
public class DeleteBucketAction extends AbstractBucketAction
{
    private boolean confirmed;

    @Override
    @PermittedMethods({HttpMethod.GET})
    public String doDefault() throws Exception
    {
        // Errors are recorded here, but the page is still rendered, with the label filled in only
        // when the bucket exists.
        doIdValidation(id);
        S3Bucket s3Bucket = getBucket();
        if(s3Bucket != null)
        {
            label = s3Bucket.getLabel();
        }
        return super.doDefault();
    }

    @Override
    public void validate()
    {
        doIdValidation(id);
        // A missing or unchecked confirmed parameter leaves the flag at its default of false, so
        // deletion is refused.
        if (!confirmed)
        {
            addActionError(getText("org.evritro.confluence.amazon-s3-storage-connector.validation.bucket.confirmation"));
        }
        super.validate();
    }

    @PermittedMethods({HttpMethod.POST})
    @RequireSecurityToken(true)
    public String execute()
    {
        // validate has already confirmed that this id names a bucket.
        s3BucketService.delete(id);
        return SUCCESS;
    }

    public boolean isConfirmed()
    {
        return confirmed;
    }

    @StrutsParameter
    public void setConfirmed(boolean confirmed)
    {
        this.confirmed = confirmed;
    }
}
