/*
 * Supplies Liquibase with a DynamoValidatingVisitor as the validating visitor and hands it the
 * list of changesets that have already run.
 */
package com.ralvizo.ext.dynamodb.changelog;

import java.util.List;

import liquibase.changelog.RanChangeSet;
import liquibase.changelog.visitor.ValidatingVisitor;
import liquibase.changelog.visitor.ValidatingVisitorGenerator;

public class DynamoValidatingVisitorGenerator implements ValidatingVisitorGenerator {

    @Override
    public int getPriority() {
        // Compared with other ValidatingVisitorGenerator implementations when Liquibase chooses
        // one.
        return 5;
    }

    @Override
    public ValidatingVisitor generateValidatingVisitor(List<RanChangeSet> ranChangeSetList) {
        return new DynamoValidatingVisitor(ranChangeSetList);
    }
}
