/*
 * Finds the items of one table whose string attributes equal given values. queryForList builds a
 * single PartiQL SELECT, binds each value as a string parameter, and calls ExecuteStatement on the
 * connection's DynamoDbClient. It collects every page's items until no NextToken comes back.
 */
package com.ralvizo.ext.dynamodb.statement.partiql;

import com.ralvizo.ext.dynamodb.database.DynamoConnection;
import com.ralvizo.ext.dynamodb.database.DynamoDatabase;
import com.ralvizo.ext.dynamodb.statement.DynamoQueryForListStatement;
import com.ralvizo.ext.dynamodb.statement.sdk.AbstractDynamoSDKStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.AttributeValue;
import software.amazon.awssdk.services.dynamodb.model.ExecuteStatementRequest;
import software.amazon.awssdk.services.dynamodb.model.ExecuteStatementResponse;

/**
 * Finds the items of a table whose string attributes equal the given values, with a PartiQL
 * SELECT that takes the values as parameters; follows NextToken over all pages.
 */
public class DynamoFindStatements extends AbstractDynamoSDKStatement implements DynamoQueryForListStatement<Map<String, AttributeValue>> {

    /**
     * Maps attribute name to required value. Entries are joined with AND in the map's iteration
     * order, and an empty map gives a SELECT with no WHERE.
     */
    private final Map<String, String> where;

    public DynamoFindStatements(String tableName, Map<String, String> where) {
        super(tableName);
        this.where = where;
    }

    @Override
    public List<Map<String, AttributeValue>> queryForList(DynamoDatabase database) {
        // Doubling any double quote keeps the table name a single quoted identifier, so people
        // becomes "people" and a"b becomes "a""b".
        StringBuilder partiql = new StringBuilder("SELECT * FROM \"" + tableName.replace("\"", "\"\"") + "\"");
        List<AttributeValue> parameters = new ArrayList<>();
        for (Map.Entry<String, String> condition : where.entrySet()) {
            // The first condition opens WHERE and later ones add AND, keeping placeholders and
            // parameters in the same order; for example {group=now} gives WHERE "group" = ? with
            // one parameter.
            partiql.append(parameters.isEmpty() ? " WHERE " : " AND ").append('"').append(condition.getKey()).append("\" = ?");
            parameters.add(AttributeValue.fromS(condition.getValue()));
        }
        DynamoDbClient client = ((DynamoConnection) database.getConnection()).getDynamoDbClient();
        List<Map<String, AttributeValue>> items = new ArrayList<>();
        String nextToken = null;
        do {
            ExecuteStatementRequest.Builder request = ExecuteStatementRequest.builder().statement(partiql.toString()).nextToken(nextToken);
            if (!parameters.isEmpty()) {
                request.parameters(parameters);
            }
            ExecuteStatementResponse response = client.executeStatement(request.build());
            items.addAll(response.items());
            nextToken = response.nextToken();
        } while (nextToken != null);
        return items;
    }
}
