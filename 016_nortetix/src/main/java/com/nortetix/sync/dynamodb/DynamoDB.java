package com.nortetix.sync.dynamodb;

import java.util.UUID;

import com.nortetix.mirror.model.DatabaseClassification;
import com.nortetix.mirror.model.DatabaseType2;

/**
 * Amazon DynamoDB as a database type: each configured table is a DynamoDB table, connected by DynamoDatabase
 * and read and written by DynamoDBNode; tables and attributes are made by the sync as needed.
 */
public class DynamoDB extends DatabaseType2<DynamoProperties>
{
    private static final long serialVersionUID = 1L;

    public DynamoDB()
    {
        super("DynamoDB", DatabaseClassification.other, true, true, null, true, false, false, false, true, false, false);
    }

    @Override
    public String getDatabaseClassName()
    {
        return "com.nortetix.sync.dynamodb.DynamoDatabase";
    }

    @Override
    public String getServerInfoClassName()
    {
        return "com.nortetix.sync.dynamodb.DynamoServerInfo";
    }

    /** Configured through the admin API, without a panel of its own. */
    @Override
    public String getDatabaseConfigPanelClassName()
    {
        return null;
    }

    @Override
    public DynamoProperties createDatabaseProperties()
    {
        return new DynamoProperties(this, UUID.randomUUID());
    }
}
