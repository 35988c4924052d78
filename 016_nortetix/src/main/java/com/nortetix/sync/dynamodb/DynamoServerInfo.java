package com.nortetix.sync.dynamodb;

import java.util.Collections;
import java.util.List;

import com.nortetix.mirror.config.server.MirrorSyncDatabase;
import com.nortetix.mirror.config.server.ServerInfo;
import com.nortetix.mirror.model.DatabaseInfo;
import com.nortetix.mirror.model.DatabaseProperties;

/**
 * The DynamoDB service of one AWS account and region. It hosts a single database, the account's tables in that
 * region, and has no schemas.
 */
public class DynamoServerInfo extends ServerInfo {
  private final DynamoProperties properties;

  public DynamoServerInfo(DynamoProperties properties) {
    this.properties = properties;
  }

  @Override
  public DatabaseProperties getDatabaseProperties() {
    return properties;
  }

  @Override
  public List<DatabaseInfo> getDatabaseNames() {
    return Collections.singletonList(new DatabaseInfo(properties.getAwsRegionCode()));
  }

  @Override
  public List<String> getSchemaNames() {
    return Collections.emptyList();
  }

  @Override
  public MirrorSyncDatabase createDatabase() {
    return new DynamoDatabase(properties);
  }
}
