package com.ralvizo.ext.dynamodb.change;

import com.ralvizo.ext.dynamodb.database.DynamoDatabase;

import liquibase.change.AbstractChange;
import liquibase.change.DatabaseChangeProperty;
import liquibase.database.Database;
import liquibase.exception.ValidationErrors;

import lombok.Generated;
import lombok.Getter;
import lombok.Setter;

@Getter
@Setter(onMethod_ = {@Generated})
public abstract class AbstractDynamoChange extends AbstractChange {

    private String tableName;

    @Override
    public ValidationErrors validate(final Database database) {
        final ValidationErrors validationErrors = new ValidationErrors();
        validationErrors.checkRequiredField("tableName", getTableName());
        return validationErrors;
    }

    @Override
    public boolean generateStatementsVolatile(final Database database) {
        return true;
    }

    @Override
    public boolean generateRollbackStatementsVolatile(final Database database) {
        return true;
    }

    @Override
    public boolean supports(final Database database) {
        return database instanceof DynamoDatabase;
    }

    @DatabaseChangeProperty(description = "Name of the table")
    public String getTableName() {
        return tableName;
    }
}
