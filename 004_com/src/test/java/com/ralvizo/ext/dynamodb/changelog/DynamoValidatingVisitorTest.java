/*
 * Checks that the validating visitor warns once about a change set holding raw SQL changes, and
 * not at all about a PartiQL file change. The visitor comes from its generator with an empty list
 * and gathers warnings across calls to additionalValidations.
 */
package com.ralvizo.ext.dynamodb.changelog;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ralvizo.ext.dynamodb.change.DynamoPartiqlFileChange;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;

import java.util.List;

import liquibase.change.core.RawSQLChange;
import liquibase.changelog.ChangeSet;

import org.junit.jupiter.api.Test;

class DynamoValidatingVisitorTest {

    @Test
    void warnsOncePerPendingChangeSetWithSqlButNotForPartiqlFiles() {
        DynamoValidatingVisitor visitor = (DynamoValidatingVisitor) new DynamoValidatingVisitorGenerator().generateValidatingVisitor(List.of());
        ChangeSet sql = new ChangeSet("1", "dev", false, false, "c.yaml", null, null, null);
        sql.addChange(new RawSQLChange("SELECT 1"));
        sql.addChange(new RawSQLChange("SELECT 2"));
        ChangeSet partiqlFile = new ChangeSet("2", "dev", false, false, "c.yaml", null, null, null);
        partiqlFile.addChange(new DynamoPartiqlFileChange());

        visitor.additionalValidations(sql, new DynamoDatabase(), true, false);
        visitor.additionalValidations(partiqlFile, new DynamoDatabase(), true, false);
        // The SQL change set is checked again with the last argument true; the final list still
        // holds a single warning, even though it has two RawSQL changes.
        visitor.additionalValidations(sql, new DynamoDatabase(), true, true);

        assertEquals(List.of(DynamoValidatingVisitor.SQL_CHANGE_WARNING), visitor.getWarnings().getMessages());
    }
}
