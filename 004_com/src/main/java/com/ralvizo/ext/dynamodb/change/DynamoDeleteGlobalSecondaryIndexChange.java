package com.ralvizo.ext.dynamodb.change;

import com.ralvizo.ext.dynamodb.statement.sdk.DynamoDeleteGlobalSecondaryIndexStatement;

import liquibase.change.DatabaseChange;
import liquibase.change.DatabaseChangeProperty;
import liquibase.database.Database;
import liquibase.statement.SqlStatement;

import lombok.Generated;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter(onMethod_ = {@Generated})
@DatabaseChange(name = "deleteGlobalSecondaryIndex",
        description = "Delete global secondary index for existing table",
        priority = 5)
public class DynamoDeleteGlobalSecondaryIndexChange extends AbstractDynamoChange {

    private String indexName;

    @Override
    public String getConfirmationMessage() {
        return String.format("The global secondary index %s for table %s is deleted", indexName, getTableName());
    }

    @Override
    public SqlStatement[] generateStatements(final Database database) {
        return new SqlStatement[]{
                new DynamoDeleteGlobalSecondaryIndexStatement(
                        getTableName(),
                        indexName
                )
        };
    }

    @DatabaseChangeProperty
    public String getIndexName() {
        return indexName;
    }
}
