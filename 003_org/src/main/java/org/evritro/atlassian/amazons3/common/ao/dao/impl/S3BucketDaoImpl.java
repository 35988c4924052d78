/*
 * Spring-scanned singleton DAO for S3Bucket rows, using the inherited Active Objects operations
 * with S3Bucket as the entity type.
 */
package org.evritro.atlassian.amazons3.common.ao.dao.impl;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import net.java.ao.Query;

import org.evritro.atlassian.amazons3.common.ao.dao.S3BucketDao;
import org.evritro.atlassian.amazons3.common.ao.model.S3Bucket;

@Named
@Singleton
public class S3BucketDaoImpl extends AbstractGenericDao<S3Bucket> implements S3BucketDao {

    @Inject
    public S3BucketDaoImpl(@ComponentImport ActiveObjects ao) {
        super(ao);
    }

    @Override
    protected Class<S3Bucket> getType() {
        return S3Bucket.class;
    }

    @Override
    public List<S3Bucket> findByLabel(String label) {
        // Exact match on the LABEL column, with the label bound as a parameter. The schema does
        // not make labels unique, so a list is returned.
        return find(Query.select().where("LABEL = ?", label));
    }
}
