/*
 * Updates the read and write capacity units of a table by emitting one
 * DynamoUpdateTableProvisionedThroughputStatement. Both values are passed straight through from
 * their setters, and this class does not check them.
 */
package com.ralvizo.ext.dynamodb.change;

import com.ralvizo.ext.dynamodb.statement.sdk.DynamoUpdateTableProvisionedThroughputStatement;

import liquibase.change.ChangeMetaData;
import liquibase.change.DatabaseChange;
import liquibase.change.DatabaseChangeProperty;
import liquibase.database.Database;
import liquibase.statement.SqlStatement;

import lombok.Setter;

@DatabaseChange(name = "updateTableProvisionedThroughput", description = "Update the provisioned throughput of a table", priority = ChangeMetaData.PRIORITY_DEFAULT + 4)
public class DynamoUpdateTableProvisionedThroughputChange extends AbstractDynamoChange {

    @Setter
    private Long readCapacityUnits;
    @Setter
    private Long writeCapacityUnits;

    @Override
    public String getConfirmationMessage() {
        return String.format("Updated provisionedThroughput for table %s", getTableName());
    }

    @Override
    public SqlStatement[] generateStatements(Database database) {
        // Both capacities are handed to the statement exactly as set, including null. Any range or
        // presence check is left to the statement or to the inherited validation.
        return new SqlStatement[] { new DynamoUpdateTableProvisionedThroughputStatement(getTableName(), readCapacityUnits, writeCapacityUnits) };
    }

    /**
     * Marked as a change property so readCapacityUnits can be set from a changelog.
     */
    @DatabaseChangeProperty
    public Long getReadCapacityUnits() {
        return readCapacityUnits;
    }

    @DatabaseChangeProperty
    public Long getWriteCapacityUnits() {
        return writeCapacityUnits;
    }
}
