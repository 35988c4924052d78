/*
 * Adds a DynamoDB-specific check to Liquibase changelog validation. For each changeset that is
 * being validated, has not run yet and targets a DynamoDatabase, it looks for a plain SQL or
 * SQL-file change that is not a PartiQL file change. If it finds one, it records a warning
 * recommending the 'partiql' change type.
 */
package com.ralvizo.ext.dynamodb.changelog;

import com.ralvizo.ext.dynamodb.change.DynamoPartiqlFileChange;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;

import java.util.List;

import liquibase.Scope;
import liquibase.change.Change;
import liquibase.change.core.RawSQLChange;
import liquibase.change.core.SQLFileChange;
import liquibase.changelog.ChangeSet;
import liquibase.changelog.RanChangeSet;
import liquibase.changelog.visitor.ValidatingVisitor;
import liquibase.database.Database;

public class DynamoValidatingVisitor extends ValidatingVisitor {

    static final String SQL_CHANGE_WARNING = "For DynamoDB, it is highly recommended to use the 'partiql' change type " +
            "instead of 'sql' for better compatibility and error handling.";
    /**
     * Set after the first console message, so later matching changesets add to the warning list
     * without printing again.
     */
    private boolean sqlChangeWarningDisplayed;

    public DynamoValidatingVisitor(List<RanChangeSet> ranChangeSets) {
        super(ranChangeSets);
    }

    @Override
    protected void additionalValidations(ChangeSet changeSet, Database database,
                                         boolean shouldValidate, boolean ran) {
        if (shouldValidate && !ran && (database instanceof DynamoDatabase)) {
            for (Change change : changeSet.getChanges()) {
                // DynamoPartiqlFileChange is excluded even if it also matches one of the SQL
                // change types.
                if ((change instanceof RawSQLChange || change instanceof SQLFileChange)
                        && !(change instanceof DynamoPartiqlFileChange)) {
                    if (!sqlChangeWarningDisplayed) {
                        Scope.getCurrentScope().getUI().sendMessage("WARNING: " +
                                SQL_CHANGE_WARNING);
                        sqlChangeWarningDisplayed = true;
                    }
                    getWarnings().addWarning(SQL_CHANGE_WARNING);
                    // One warning per changeset is enough, so the scan stops at the first match.
                    break;
                }
            }
        }
    }
}
