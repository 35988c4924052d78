package com.ralvizo.ext.dynamodb.change;

import com.ralvizo.ext.dynamodb.change.config.AttributeDefinitionsConfig;
import com.ralvizo.ext.dynamodb.change.config.GlobalSecondaryIndexesConfig;
import com.ralvizo.ext.dynamodb.change.config.KeySchemaConfig;
import com.ralvizo.ext.dynamodb.change.config.LocalSecondaryIndexesConfig;
import com.ralvizo.ext.dynamodb.change.config.TagsConfig;
import com.ralvizo.ext.dynamodb.statement.sdk.DynamoCreateTableStatement;

import java.util.Arrays;
import java.util.Optional;

import liquibase.change.DatabaseChange;
import liquibase.change.DatabaseChangeProperty;
import liquibase.database.Database;
import liquibase.exception.ValidationErrors;
import liquibase.statement.SqlStatement;

import lombok.Generated;
import lombok.Getter;
import lombok.Setter;

import software.amazon.awssdk.services.dynamodb.model.BillingMode;
import software.amazon.awssdk.services.dynamodb.model.TableClass;

@Getter
@Setter(onMethod_ = {@Generated})
@DatabaseChange(name = "createDynamoTable",
        description = "Dynamo Create Table",
        priority = 1)
public class DynamoCreateTableChange extends AbstractDynamoTableChange {

    private KeySchemaConfig keySchema =  new KeySchemaConfig();
    private AttributeDefinitionsConfig attributeDefinitions = new AttributeDefinitionsConfig();
    private LocalSecondaryIndexesConfig localSecondaryIndexes = new LocalSecondaryIndexesConfig();
    private GlobalSecondaryIndexesConfig globalSecondaryIndexes = new GlobalSecondaryIndexesConfig();
    private TagsConfig tags = new TagsConfig();

    @Override
    public String getConfirmationMessage() {
        return String.format("Table %s is created", getTableName());
    }

    @Override
    public SqlStatement[] generateStatements(final Database database) {

        final DynamoCreateTableStatement dynamoCreateTableStatement =
                new DynamoCreateTableStatement(getTableName(), getKeySchema(), getAttributeDefinitions());

        BillingMode billingMode = Optional.ofNullable(BillingMode.fromValue(getBillingMode())).orElse(BillingMode.PROVISIONED);
        dynamoCreateTableStatement.setBillingMode(billingMode);
        if (billingMode == BillingMode.PROVISIONED) {
            dynamoCreateTableStatement.setProvisionedThroughput(getProvisionedThroughput());
        }
        dynamoCreateTableStatement.setTableClass(TableClass.fromValue(getTableClass()));
        dynamoCreateTableStatement.setDeletionProtectionEnabled(getDeletionProtectionEnabled());
        if (!localSecondaryIndexes.getLocalSecondaryIndex().isEmpty()) {
            dynamoCreateTableStatement.setLocalSecondaryIndexes(getLocalSecondaryIndexes());
        }
        if (!globalSecondaryIndexes.getSecondaryIndexesConfig().isEmpty()) {
            dynamoCreateTableStatement.setGlobalSecondaryIndexes(getGlobalSecondaryIndexes());
        }
        if (getStreamSpecification() != null) {
            dynamoCreateTableStatement.setStreamSpecification(getStreamSpecification());
        }
        if (getSseSpecification() != null) {
            dynamoCreateTableStatement.setSseSpecification(getSseSpecification());
        }
        if (!tags.getTags().isEmpty()) {
            dynamoCreateTableStatement.setTags(getTags());
        }

        return new SqlStatement[]{dynamoCreateTableStatement};
    }

    @Override
    public ValidationErrors validate(final Database database) {
        final ValidationErrors validationErrors = super.validate(database);

        if (BillingMode.fromValue(getBillingMode()) == BillingMode.UNKNOWN_TO_SDK_VERSION) {
            return new ValidationErrors().addError("BillingMode must be one of " + Arrays.toString(BillingMode.values()));
        }
        if (TableClass.fromValue(getTableClass()) == TableClass.UNKNOWN_TO_SDK_VERSION) {
            return new ValidationErrors().addError("TableClass must be one of " + Arrays.toString(TableClass.values()));
        }

        return validationErrors;
    }

    @DatabaseChangeProperty(description = "Key schema")
    public KeySchemaConfig getKeySchema() {
        return keySchema;
    }

    @DatabaseChangeProperty(description = "Attribute definitions")
    public AttributeDefinitionsConfig getAttributeDefinitions() {
        return attributeDefinitions;
    }

    @DatabaseChangeProperty
    public LocalSecondaryIndexesConfig getLocalSecondaryIndexes() {
        return localSecondaryIndexes;
    }

    @DatabaseChangeProperty
    public GlobalSecondaryIndexesConfig getGlobalSecondaryIndexes() {
        return globalSecondaryIndexes;
    }

    @DatabaseChangeProperty
    public TagsConfig getTags() {
        return tags;
    }

    public static class Fields {
        public static final String ATTRIBUTE_DEFINITIONS = "attributeDefinitions";
        public static final String ATTRIBUTE_DEFINITION = "attributeDefinition";
        public static final String KEY_SCHEMA = "keySchema";
        public static final String PROVISIONED_THROUGHPUT = "provisionedThroughput";
        public static final String LOCAL_SECONDARY_INDEXES = "localSecondaryIndexes";
        public static final String GLOBAL_SECONDARY_INDEXES = "globalSecondaryIndexes";
        public static final String STREAM_SPECIFICATION = "streamSpecification";
        public static final String SSE_SPECIFICATION = "sseSpecification";
        public static final String TAGS = "tags";

        private Fields() {
            throw new IllegalStateException("Utility class");
        }
    }

}
