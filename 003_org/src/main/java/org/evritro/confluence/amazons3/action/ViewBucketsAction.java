/*
 * Loads every stored bucket on a GET request and exposes the list to the page through getBuckets.
 */
package org.evritro.confluence.amazons3.action;

import com.atlassian.plugin.spring.scanner.annotation.component.Scanned;
import com.atlassian.xwork.HttpMethod;
import com.atlassian.xwork.PermittedMethods;

import java.util.List;

import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;

@Scanned
public class ViewBucketsAction extends AbstractBucketAction {

    /**
     * This stays null until execute has run.
     */
    private List<S3Bucket> buckets;

    @PermittedMethods({HttpMethod.GET})
    public String execute() {
        buckets = s3BucketService.findAll();
        return SUCCESS;
    }

    public List<S3Bucket> getBuckets() {
        return buckets;
    }
}
