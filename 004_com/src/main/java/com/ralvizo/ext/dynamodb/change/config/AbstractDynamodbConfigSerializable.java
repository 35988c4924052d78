/*
 * Base for the DynamoDB config beans; those here inherit Liquibase's standard changelog namespace
 * unchanged.
 */
package com.ralvizo.ext.dynamodb.change.config;

import liquibase.serializer.AbstractLiquibaseSerializable;

public abstract class AbstractDynamodbConfigSerializable extends AbstractLiquibaseSerializable {

    @Override
    public String getSerializedObjectNamespace() {
        return STANDARD_CHANGELOG_NAMESPACE;
    }

}
