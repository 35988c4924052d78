/*
 * Tests table-level changes and housekeeping against dynalite through DynamoStandIn. One test
 * takes a table through create, index throughput update, table throughput update, index create and
 * delete, and table delete, checking the steps with DescribeTable or DynamoHasTableStatement.
 * Another checks that dropDatabaseObjects removes user tables and the changelog table but keeps
 * the lock table. The last checks that once the registered executor is cleared, the lookup fails
 * with a licence message.
 */
package com.ralvizo.ext.dynamodb;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ralvizo.ext.dynamodb.change.DynamoCreateGlobalSecondaryIndexChange;
import com.ralvizo.ext.dynamodb.change.DynamoCreateTableChange;
import com.ralvizo.ext.dynamodb.change.DynamoDeleteGlobalSecondaryIndexChange;
import com.ralvizo.ext.dynamodb.change.DynamoDeleteTableChange;
import com.ralvizo.ext.dynamodb.change.DynamoUpdateGlobalSecondaryIndexChange;
import com.ralvizo.ext.dynamodb.change.DynamoUpdateTableProvisionedThroughputChange;
import com.ralvizo.ext.dynamodb.change.config.AttributeDefinitionConfig;
import com.ralvizo.ext.dynamodb.change.config.GlobalSecondaryIndexConfig;
import com.ralvizo.ext.dynamodb.change.config.KeySchemaConfig;
import com.ralvizo.ext.dynamodb.change.config.NonKeyAttributeConfig;
import com.ralvizo.ext.dynamodb.change.config.ProjectionConfig;
import com.ralvizo.ext.dynamodb.change.config.ProvisionedThroughputConfig;
import com.ralvizo.ext.dynamodb.changelog.DynamoChangeLogHistoryService;
import com.ralvizo.ext.dynamodb.database.DynamoConnection;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;
import com.ralvizo.ext.dynamodb.executor.DynamoExecutor;
import com.ralvizo.ext.dynamodb.lockservice.DynamoLockService;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoHasTableStatement;

import java.util.List;

import liquibase.CatalogAndSchema;
import liquibase.Scope;
import liquibase.change.Change;
import liquibase.executor.ExecutorService;
import liquibase.statement.SqlStatement;

import org.junit.jupiter.api.Test;

import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.TableDescription;

class DynamoTableJobsTest {

    /**
     * Fails with the validation messages if there are any; the message supplier recomputes them
     * only on failure. Otherwise each generated statement runs in order through the registered
     * executor.
     */
    private static void run(DynamoDatabase database, Change change) throws Exception {
        assertFalse(change.validate(database).hasErrors(), () -> change.validate(database).getErrorMessages().toString());
        for (SqlStatement statement : change.generateStatements(database)) {
            DynamoStandIn.executor(database).execute(statement);
        }
    }

    /**
     * Reads the table description straight from the SDK client, bypassing the executor, to check
     * what the service actually holds.
     */
    private static TableDescription describe(DynamoDatabase database, String table) {
        DynamoDbClient client = ((DynamoConnection) database.getConnection()).getDynamoDbClient();
        return client.describeTable(b -> b.tableName(table)).table();
    }

    /**
     * Builds an index keyed on hashKey alone, with an INCLUDE projection of the single attribute
     * total and 1 read and 1 write capacity unit.
     */
    private static GlobalSecondaryIndexConfig index(String name, String hashKey) {
        GlobalSecondaryIndexConfig index = new GlobalSecondaryIndexConfig();
        index.setIndexName(name);
        index.setKeySchema(new KeySchemaConfig(hashKey, null));
        ProjectionConfig projection = new ProjectionConfig();
        projection.setProjectionType("INCLUDE");
        NonKeyAttributeConfig total = new NonKeyAttributeConfig();
        total.setAttributeName("total");
        projection.getNonKeyAttributes().add(total);
        index.setProjection(projection);
        index.setProvisionedThroughput(new ProvisionedThroughputConfig(1L, 1L));
        return index;
    }

    /** dynalite takes index creates and deletes on UpdateTable (it checks their form) but keeps them out of the table. */
    @Test
    void createsUpdatesAndDeletesTablesAndGlobalSecondaryIndexes() throws Exception {
        DynamoDatabase database = DynamoStandIn.database();
        DynamoExecutor executor = DynamoStandIn.executor(database);

        DynamoCreateTableChange create = new DynamoCreateTableChange();
        create.setTableName("orders");
        // orderId is the hash key and createdAt the range key. customerId needs a definition
        // because byCustomer keys on it.
        create.setKeySchema(new KeySchemaConfig("orderId", "createdAt"));
        create.getAttributeDefinitions().getAttributeDefinitions().add(new AttributeDefinitionConfig("orderId", "S"));
        create.getAttributeDefinitions().getAttributeDefinitions().add(new AttributeDefinitionConfig("createdAt", "N"));
        create.getAttributeDefinitions().getAttributeDefinitions().add(new AttributeDefinitionConfig("customerId", "S"));
        create.getGlobalSecondaryIndexes().getSecondaryIndexesConfig().add(index("byCustomer", "customerId"));
        create.setBillingMode("PROVISIONED");
        // The table uses PROVISIONED billing with 5 read and 5 write units, while the index
        // carries its own 1 and 1.
        create.setProvisionedThroughput(new ProvisionedThroughputConfig(5L, 5L));
        run(database, create);
        // DynamoHasTableStatement yields 1 while the table exists and 0 once it is gone.
        assertEquals(1L, executor.queryForLong(new DynamoHasTableStatement("orders")));
        assertEquals("byCustomer", describe(database, "orders").globalSecondaryIndexes().get(0).indexName());

        DynamoUpdateGlobalSecondaryIndexChange updateIndex = new DynamoUpdateGlobalSecondaryIndexChange();
        updateIndex.setTableName("orders");
        updateIndex.setIndexName("byCustomer");
        // Sets 3 read and 4 write units; the assertion reads back the write units, 4.
        updateIndex.setProvisionedThroughput(new ProvisionedThroughputConfig(3L, 4L));
        run(database, updateIndex);
        assertEquals(4L, describe(database, "orders").globalSecondaryIndexes().get(0).provisionedThroughput().writeCapacityUnits());

        DynamoUpdateTableProvisionedThroughputChange throughput = new DynamoUpdateTableProvisionedThroughputChange();
        throughput.setTableName("orders");
        // Raises table throughput from 5/5 to 7/8; only the read units are checked.
        throughput.setReadCapacityUnits(7L);
        throughput.setWriteCapacityUnits(8L);
        run(database, throughput);
        assertEquals(7L, describe(database, "orders").provisionedThroughput().readCapacityUnits());

        DynamoCreateGlobalSecondaryIndexChange createIndex = new DynamoCreateGlobalSecondaryIndexChange();
        createIndex.setTableName("orders");
        // The new index keys on status, which the table's own definitions lack, so the change
        // carries that definition.
        createIndex.getAttributeDefinitions().getAttributeDefinitions().add(new AttributeDefinitionConfig("status", "S"));
        createIndex.setGlobalSecondaryIndex(index("byStatus", "status"));
        // As the method's doc comment notes, dynalite accepts the create and delete without
        // listing the index, so afterwards only the table's existence is checked, not its index
        // list.
        run(database, createIndex);
        DynamoDeleteGlobalSecondaryIndexChange deleteIndex = new DynamoDeleteGlobalSecondaryIndexChange();
        deleteIndex.setTableName("orders");
        deleteIndex.setIndexName("byStatus");
        run(database, deleteIndex);
        assertEquals(1L, executor.queryForLong(new DynamoHasTableStatement("orders")));

        DynamoDeleteTableChange delete = new DynamoDeleteTableChange();
        delete.setTableName("orders");
        // After the delete, the presence check returns 0.
        run(database, delete);
        assertEquals(0L, executor.queryForLong(new DynamoHasTableStatement("orders")));
    }

    @Test
    void dropAllKeepsOnlyTheLockTable() throws Exception {
        DynamoDatabase database = DynamoStandIn.database();
        // init on the history and lock services creates the changelog and lock tables, so the drop
        // below has both to act on, plus the user table scratch.
        DynamoChangeLogHistoryService history = new DynamoChangeLogHistoryService();
        history.setDatabase(database);
        history.init();
        DynamoLockService lock = new DynamoLockService();
        lock.setDatabase(database);
        lock.init();
        DynamoCreateTableChange create = new DynamoCreateTableChange();
        create.setTableName("scratch");
        create.setKeySchema(new KeySchemaConfig("id", null));
        create.getAttributeDefinitions().getAttributeDefinitions().add(new AttributeDefinitionConfig("id", "S"));
        create.setBillingMode("PAY_PER_REQUEST");
        run(database, create);

        // A null catalog and schema targets the whole database. The assertions expect scratch and
        // the changelog table to be gone and the lock table to remain.
        database.dropDatabaseObjects(new CatalogAndSchema(null, null));

        List<String> tables = ((DynamoConnection) database.getConnection()).getDynamoDbClient().listTables().tableNames();
        assertTrue(tables.contains(database.getDatabaseChangeLogLockTableName()), tables::toString);
        assertFalse(tables.contains("scratch"), tables::toString);
        assertFalse(tables.contains(database.getDatabaseChangeLogTableName()), tables::toString);
    }

    @Test
    void executorRefusesWithoutLicence() throws Exception {
        DynamoDatabase database = DynamoStandIn.database();
        ExecutorService executors = Scope.getCurrentScope().getSingleton(ExecutorService.class);
        // Once the registered executor is cleared, getExecutor has to obtain one itself, and here
        // that throws with a message mentioning a Secure license.
        executors.clearExecutor("jdbc", database);
        Exception refused = assertThrows(Exception.class, () -> executors.getExecutor("jdbc", database));
        assertTrue(refused.getMessage().contains("Secure license"));
    }
}
