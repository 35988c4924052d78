// Stand-in for the commercial extension base of resource accessors (the private package can't be
// had): an accessor can only be made with a valid commercial licence, else it fails with the
// subclass's own unlicensed message.
package com.dradedex.liquibase.ext.resource;

import liquibase.exception.UnexpectedLiquibaseException;
import liquibase.license.LicenseServiceUtils;
import liquibase.resource.AbstractResourceAccessor;

public abstract class ProAbstractResourceAccessor extends AbstractResourceAccessor {

    protected ProAbstractResourceAccessor() {
        if (!LicenseServiceUtils.isProLicenseValid()) {
            throw new UnexpectedLiquibaseException(getUnlicensedExceptionMessage());
        }
    }

    protected abstract String getUnlicensedExceptionMessage();
}
