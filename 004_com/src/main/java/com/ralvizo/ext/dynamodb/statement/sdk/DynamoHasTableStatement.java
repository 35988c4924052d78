/*
 * Checks whether a table exists and is ready by describing it. An ACTIVE status gives 1. Any other
 * status, a missing description or a not-found error gives 0. Client-side connection failures
 * become a DatabaseException that names the connection URL, and every other failure becomes an
 * unchecked Liquibase exception.
 */
package com.ralvizo.ext.dynamodb.statement.sdk;

import com.ralvizo.ext.dynamodb.database.DynamoConnection;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;
import com.ralvizo.ext.dynamodb.statement.DynamoQueryForLongStatement;

import liquibase.Scope;
import liquibase.exception.DatabaseException;
import liquibase.exception.UnexpectedLiquibaseException;
import liquibase.logging.Logger;

import software.amazon.awssdk.core.exception.SdkClientException;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.DescribeTableRequest;
import software.amazon.awssdk.services.dynamodb.model.DescribeTableResponse;
import software.amazon.awssdk.services.dynamodb.model.ResourceNotFoundException;
import software.amazon.awssdk.services.dynamodb.model.TableDescription;
import software.amazon.awssdk.services.dynamodb.model.TableStatus;

/**
 * Returns 1 if the table exists in the database and is active, 0 otherwise.
 */
public class DynamoHasTableStatement extends AbstractDynamoSDKStatement implements DynamoQueryForLongStatement {

    public DynamoHasTableStatement(String tableName) {
        super();
        this.tableName = tableName;
    }

    @Override
    public long queryForLong(DynamoDatabase database) throws DatabaseException {
        Logger log = Scope.getCurrentScope().getLog(this.getClass());
        try {
            DescribeTableRequest tableRequest = DescribeTableRequest.builder()
                    .tableName(tableName)
                    .build();

            DynamoDbClient dynamoDbClient = ((DynamoConnection)database.getConnection()).getDynamoDbClient();

            DescribeTableResponse response = dynamoDbClient.describeTable(tableRequest);
            TableDescription tableDescription = response.table();

            if (tableDescription != null) {
                // A table that is still being created, updated or deleted counts as absent. For
                // example, a freshly created table reads 0 until it reaches ACTIVE.
                if (TableStatus.ACTIVE.equals(tableDescription.tableStatus())) {
                    return 1L;
                } else {
                    // if status is not active, the table was in limbo and this situation gets messy.
                    log.warning(tableName + " status is " + tableDescription.tableStatus());
                    return 0L;
                }
            } else {
                // this should never happen, but just in case...
                log.info("Can't find table with name " + tableName);
                return 0L;
            }
        } catch (ResourceNotFoundException ex) {
            // DynamoDB reports an unknown table name with this exception, so it yields a normal 0
            // rather than an error.
            return 0L; // table will either exist or it won't exist.
        } catch (SdkClientException clientException) {
            // SdkClientException covers failures on the client side, such as a bad endpoint or
            // missing credentials, hence the hint about configuration.
            throw new DatabaseException("Connection to " + database.getConnection().getURL() + " was unsuccessful. Please check your configuration properties.", clientException);
        } catch (Exception e) {
            // Other service errors, such as throttling or access denied, end up here. This broad
            // catch must stay after the two narrower ones.
            throw new UnexpectedLiquibaseException(e);
        }
    }
}
