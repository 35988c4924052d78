/*
 * Tests PartiQL changes against a people table created once in @BeforeAll. Statements run through
 * the DynamoExecutor that DynamoStandIn registered, and results are counted with
 * DynamoFindStatements on the group attribute. Each test writes its own group value, so tests
 * sharing the table do not disturb each other's counts. Covered here are inline and file changes
 * in auto-commit, buffering with commit and rollback, and the per-transaction item limit.
 */
package com.ralvizo.ext.dynamodb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvizo.ext.dynamodb.change.DynamoCreateTableChange;
import com.ralvizo.ext.dynamodb.change.DynamoPartiqlChange;
import com.ralvizo.ext.dynamodb.change.DynamoPartiqlFileChange;
import com.ralvizo.ext.dynamodb.change.config.AttributeDefinitionConfig;
import com.ralvizo.ext.dynamodb.change.config.KeySchemaConfig;
import com.ralvizo.ext.dynamodb.database.DynamoConnection;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;
import com.ralvizo.ext.dynamodb.executor.DynamoExecutor;
import com.ralvizo.ext.dynamodb.statement.partiql.DynamoFindStatements;

import java.util.Map;

import liquibase.statement.SqlStatement;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class DynamoPartiqlTest {

    private static DynamoDatabase database;

    @BeforeAll
    static void createTable() throws Exception {
        database = DynamoStandIn.database();
        DynamoCreateTableChange create = new DynamoCreateTableChange();
        create.setTableName("people");
        // The key is id as hash key alone, with a null range key.
        create.setKeySchema(new KeySchemaConfig("id", null));
        create.getAttributeDefinitions().getAttributeDefinitions().add(new AttributeDefinitionConfig("id", "S"));
        create.setBillingMode("PAY_PER_REQUEST");
        for (SqlStatement statement : create.generateStatements(database)) {
            DynamoStandIn.executor(database).execute(statement);
        }
    }

    private static void run(String partiql) throws Exception {
        DynamoPartiqlChange change = new DynamoPartiqlChange();
        change.setPartiql(partiql);
        for (SqlStatement statement : change.generateStatements(database)) {
            DynamoStandIn.executor(database).execute(statement);
        }
    }

    private static int count(String group) throws Exception {
        DynamoExecutor executor = DynamoStandIn.executor(database);
        // Map.class is the required type; only the number of items returned is used.
        return executor.queryForList(new DynamoFindStatements("people", Map.of("group", group)), Map.class).size();
    }

    @Test
    void partiqlRunsAtOnceInAutoCommit() throws Exception {
        // In auto-commit both inserts are sent during run, so the count is already 2 right after
        // it.
        run("INSERT INTO \"people\" VALUE {'id': 'a1', 'group': 'now'};\nINSERT INTO \"people\" VALUE {'id': 'a2', 'group': 'now'}");
        assertEquals(2, count("now"));
    }

    @Test
    void partiqlFileRunsEachStatement() throws Exception {
        DynamoPartiqlFileChange change = new DynamoPartiqlFileChange();
        // The assertion below expects this file to insert two items with group set to file.
        change.setPath("partiql/people.sql");
        for (SqlStatement statement : change.generateStatements(database)) {
            DynamoStandIn.executor(database).execute(statement);
        }
        assertEquals(2, count("file"));
    }

    @Test
    void bufferedPartiqlGoesOutOnCommitAndIsDroppedOnRollback() throws Exception {
        DynamoConnection connection = (DynamoConnection) database.getConnection();
        // With auto-commit off, PartiQL is held on the connection until commit. The finally block
        // restores auto-commit so that the shared database stays in the mode the other tests
        // expect.
        connection.setAutoCommit(false);
        try {
            run("INSERT INTO \"people\" VALUE {'id': 'b1', 'group': 'tx'};\nINSERT INTO \"people\" VALUE {'id': 'b2', 'group': 'tx'}");
            // Nothing has been sent yet, so the buffered inserts are not visible.
            assertEquals(0, count("tx"));
            connection.commit();
            assertEquals(2, count("tx"));

            run("UPDATE \"people\" SET \"group\" = 'gone' WHERE id = 'b1'");
            // Rollback drops the buffered update, so the following commit sends nothing and b1
            // stays in group tx, giving 2.
            connection.rollback();
            connection.commit();
            assertEquals(2, count("tx"));
        } finally {
            connection.setAutoCommit(true);
        }
    }

    @Test
    void transactionalChangeOverTheItemLimitFailsValidation() {
        DynamoPartiqlChange change = new DynamoPartiqlChange();
        // One statement over the limit fails with a message containing "at most", while exactly
        // the limit passes, so the bound is inclusive.
        change.setPartiql("INSERT INTO \"people\" VALUE {'id': 'x'};\n".repeat(DynamoConnection.getMaxUserTransactionItems() + 1));
        assertTrue(change.validate(database).getErrorMessages().get(0).contains("at most"));
        change.setPartiql("INSERT INTO \"people\" VALUE {'id': 'x'};\n".repeat(DynamoConnection.getMaxUserTransactionItems()));
        assertFalse(change.validate(database).hasErrors());
    }
}
