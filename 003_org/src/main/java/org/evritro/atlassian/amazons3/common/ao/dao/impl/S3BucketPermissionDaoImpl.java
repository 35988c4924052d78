/*
 * Spring-scanned singleton DAO for S3BucketPermission rows. Apart from fixing the entity type, it
 * adds nothing to the inherited operations.
 */
package org.evritro.atlassian.amazons3.common.ao.dao.impl;

import com.atlassian.activeobjects.external.ActiveObjects;
import com.atlassian.plugin.spring.scanner.annotation.imports.ComponentImport;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;
import javax.transaction.Transactional;

import org.evritro.atlassian.amazons3.common.ao.dao.S3BucketPermissionDao;
import org.evritro.atlassian.amazons3.common.ao.model.S3BucketPermission;

@Named
@Singleton
@Transactional
public class S3BucketPermissionDaoImpl extends AbstractGenericDao<S3BucketPermission> implements S3BucketPermissionDao {

    @Inject
    public S3BucketPermissionDaoImpl(@ComponentImport ActiveObjects ao) {
        super(ao);
    }

    @Override
    protected Class<S3BucketPermission> getType() {
        return S3BucketPermission.class;
    }

}
