/*
 * Builds one DynamoUpdateTableStatement from the table settings inherited from
 * AbstractDynamoTableChange. Billing mode, table class and deletion protection are always copied.
 * The stream, encryption and provisioned-throughput parts are copied only when present.
 */
package com.ralvizo.ext.dynamodb.change;

import com.ralvizo.ext.dynamodb.statement.sdk.DynamoUpdateTableStatement;

import liquibase.change.ChangeMetaData;
import liquibase.change.DatabaseChange;
import liquibase.database.Database;
import liquibase.statement.SqlStatement;

import software.amazon.awssdk.services.dynamodb.model.BillingMode;
import software.amazon.awssdk.services.dynamodb.model.TableClass;

@DatabaseChange(name = "updateDynamoTable", description = "Dynamo Update Table", priority = ChangeMetaData.PRIORITY_DEFAULT)
public class DynamoUpdateTableChange extends AbstractDynamoTableChange {

    @Override
    public String getConfirmationMessage() {
        return String.format("Table %s is updated", getTableName());
    }

    @Override
    public SqlStatement[] generateStatements(Database database) {
        DynamoUpdateTableStatement dynamoUpdateTableStatement = new DynamoUpdateTableStatement(getTableName());
        // fromValue maps the configured string onto the SDK enum. A string the SDK does not know
        // becomes UNKNOWN_TO_SDK_VERSION rather than failing here.
        dynamoUpdateTableStatement.setBillingMode(BillingMode.fromValue(getBillingMode()));
        dynamoUpdateTableStatement.setTableClass(TableClass.fromValue(getTableClass()));
        // Passed even when null, so the statement decides what an absent deletion-protection flag
        // means.
        dynamoUpdateTableStatement.setDeletionProtectionEnabled(getDeletionProtectionEnabled());
        // A null optional part is simply not set, which leaves that part untouched in the
        // statement.
        if (getStreamSpecification() != null) {
            dynamoUpdateTableStatement.setStreamSpecification(getStreamSpecification());
        }
        if (getSseSpecification() != null) {
            dynamoUpdateTableStatement.setSseSpecification(getSseSpecification());
        }
        if (getProvisionedThroughput() != null) {
            dynamoUpdateTableStatement.setProvisionedThroughput(getProvisionedThroughput());
        }

        return new SqlStatement[] {
            dynamoUpdateTableStatement
        };
    }


}
