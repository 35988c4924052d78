/*
 * Changes the provisioned throughput of one global secondary index on a table by emitting a single
 * DynamoUpdateGlobalSecondaryIndexStatement. The table name, index name and throughput config pass
 * straight through to that statement. validate only checks that these three values are present.
 */
package com.ralvizo.ext.dynamodb.change;

import com.ralvizo.ext.dynamodb.change.config.ProvisionedThroughputConfig;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoUpdateGlobalSecondaryIndexStatement;

import liquibase.change.ChangeMetaData;
import liquibase.change.DatabaseChange;
import liquibase.change.DatabaseChangeProperty;
import liquibase.database.Database;
import liquibase.exception.ValidationErrors;
import liquibase.statement.SqlStatement;

import lombok.Setter;

@DatabaseChange(name = "updateGlobalSecondaryIndex", description = "updates provisioned throughput for global secondary index while the index is being created", priority = ChangeMetaData.PRIORITY_DEFAULT + 4)
public class DynamoUpdateGlobalSecondaryIndexChange extends AbstractDynamoChange {

    @Setter
    private String indexName;
    @Setter
    private ProvisionedThroughputConfig provisionedThroughput = new ProvisionedThroughputConfig();

    @Override
    public String getConfirmationMessage() {
        return String.format("Added GlobalSecondaryIndex for table %s", getTableName());
    }

    @Override
    public SqlStatement[] generateStatements(Database database) {
        // Exactly one statement is produced, and nothing is checked here beyond what validate
        // enforces.
        return new SqlStatement[] { new DynamoUpdateGlobalSecondaryIndexStatement(getTableName(), indexName, provisionedThroughput) };
    }

    @Override
    public ValidationErrors validate(Database database) {
        // Starts a fresh error set instead of calling the parent's validation.
        ValidationErrors validationErrors = new ValidationErrors();

        // Each missing value adds its own error, so all three can be reported together.
        validationErrors.checkRequiredField("tableName", getTableName());
        validationErrors.checkRequiredField("indexName", getIndexName());
        validationErrors.checkRequiredField("provisionedThroughput", getProvisionedThroughput());

        return validationErrors;
    }


    /**
     * Exposed as a change property so the index name can be set from changelog attributes.
     */
    @DatabaseChangeProperty
    public String getIndexName() {
        return indexName;
    }


    @DatabaseChangeProperty(description = "Provisioned throughput")
    public ProvisionedThroughputConfig getProvisionedThroughput() {
        return provisionedThroughput;
    }
}
