// Stand-in for the commercial extension base of path handlers (the private package can't be had):
// Liquibase ranks path handlers by getPriority; a handler that takes a path runs only with a valid
// commercial licence, else ranking fails with the handler's own unlicensed message.
package com.dradedex.liquibase.ext.resource;

import liquibase.exception.UnexpectedLiquibaseException;
import liquibase.license.LicenseServiceUtils;
import liquibase.resource.AbstractPathHandler;

public abstract class ProAbstractPathHandler extends AbstractPathHandler {

    @Override
    public int getPriority(String root) {
        int priority = internalGetPriority(root);
        if (priority > PRIORITY_NOT_APPLICABLE && !LicenseServiceUtils.isProLicenseValid()) {
            throw new UnexpectedLiquibaseException(getUnlicensedExceptionMessage());
        }
        return priority;
    }

    protected abstract int internalGetPriority(String root);

    protected abstract String getUnlicensedExceptionMessage();
}
