// Stand-in for the commercial extension base of project copiers (the private package can't be had):
// a copier that takes a path runs only with a valid commercial licence, else ranking fails with the
// copier's own unlicensed message.
package com.dradedex.liquibase.ext.copy;

import liquibase.command.copy.ProjectCopier;
import liquibase.exception.UnexpectedLiquibaseException;
import liquibase.license.LicenseServiceUtils;

public abstract class ProAbstractProjectCopier implements ProjectCopier {

    @Override
    public int getPriority(String path) {
        int priority = internalGetPriority(path);
        if (priority > PRIORITY_NOT_APPLICABLE && !LicenseServiceUtils.isProLicenseValid()) {
            throw new UnexpectedLiquibaseException(getUnlicensedExceptionMessage());
        }
        return priority;
    }

    protected abstract int internalGetPriority(String path);

    protected abstract String getUnlicensedExceptionMessage();
}
