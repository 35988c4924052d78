/*
 * Bucket data access that adds a lookup by label to the generic operations.
 */
package org.evritro.atlassian.amazons3.common.ao.dao;

import java.util.List;

import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;

public interface S3BucketDao extends GenericDao<S3Bucket> {

    List<S3Bucket> findByLabel(String label);

}
