package com.ralvizo.ext.dynamodb.change;

import com.ralvizo.ext.dynamodb.change.config.AttributeDefinitionsConfig;
import com.ralvizo.ext.dynamodb.change.config.GlobalSecondaryIndexConfig;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoCreateGlobalSecondaryIndexStatement;

import liquibase.change.DatabaseChange;
import liquibase.change.DatabaseChangeProperty;
import liquibase.database.Database;
import liquibase.exception.ValidationErrors;
import liquibase.statement.SqlStatement;

import lombok.Generated;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter(onMethod_ = {@Generated})
@DatabaseChange(name = "createGlobalSecondaryIndex",
        description = "Creates new global secondary index for existing table",
        priority = 5)
public class DynamoCreateGlobalSecondaryIndexChange extends AbstractDynamoChange {

    private AttributeDefinitionsConfig attributeDefinitions = new AttributeDefinitionsConfig();

    private GlobalSecondaryIndexConfig globalSecondaryIndex;

    @Override
    public String getConfirmationMessage() {
        return String.format("Added GlobalSecondaryIndex for table %s", getTableName());
    }

    @Override
    public SqlStatement[] generateStatements(final Database database) {
        return new SqlStatement[]{
                new DynamoCreateGlobalSecondaryIndexStatement(
                        getTableName(),
                        attributeDefinitions,
                        globalSecondaryIndex
                )
        };
    }

    @Override
    public ValidationErrors validate(Database database) {
        ValidationErrors validationErrors = super.validate(database);

        validationErrors.checkRequiredField("globalSecondaryIndex", getGlobalSecondaryIndex());

        return validationErrors;
    }

    @DatabaseChangeProperty
    public GlobalSecondaryIndexConfig getGlobalSecondaryIndex() {
        return globalSecondaryIndex;
    }

    @DatabaseChangeProperty
    public AttributeDefinitionsConfig getAttributeDefinitions() {
        return attributeDefinitions;
    }
}
