/*
 * Makes the DynamoDB tables of one region, narrowed by an optional name prefix, work as a sync
 * database. The constructor builds SDK v2 clients for listing, describing, scanning and the sync
 * record, and SDK v1 clients for creating tables, reading streams and S3, all from the same
 * credentials. A sync connection loads the record item into mirrorSyncRecord and the three time
 * fields. DynamoDBNode instances made by _createConnectedNode use that shared map during the sync,
 * and syncDidFinish writes the whole item back, creating the record table on the first write.
 * resetSyncData empties memory and deletes the item, so the next sync starts with no stream
 * positions.
 */
package com.nortetix.sync.dynamodb;

import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.auth.DefaultAWSCredentialsProviderChain;
import com.amazonaws.client.builder.AwsClientBuilder.EndpointConfiguration;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDB;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBClientBuilder;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBStreams;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBStreamsClientBuilder;
import com.amazonaws.services.dynamodbv2.model.CreateTableRequest;
import com.amazonaws.services.dynamodbv2.model.ResourceInUseException;
import com.amazonaws.services.dynamodbv2.model.TableDescription;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;
import com.nortetix.aws.Region;
import com.nortetix.aws.Signer;
import com.nortetix.data.MultiMap;
import com.nortetix.database.JDBCUtils;
import com.nortetix.mirror.config.NoSuchTableException;
import com.nortetix.mirror.config.server.MirrorSyncDatabase;
import com.nortetix.mirror.config.server.ServerInfo;
import com.nortetix.mirror.config.server.SyncResult;
import com.nortetix.mirror.config.server.UserInfo;
import com.nortetix.mirror.model.AutoEnter;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.SyncStatus;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.mirror.model.TableInfo;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.Node;
import com.nortetix.sync.NodeConfiguration;
import com.nortetix.sync.OperationsSummary;
import com.nortetix.sync.SyncStoreException;

import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.auth.credentials.AwsCredentialsProvider;
import software.amazon.awssdk.auth.credentials.DefaultCredentialsProvider;
import software.amazon.awssdk.auth.credentials.StaticCredentialsProvider;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.AttributeValue;
import software.amazon.awssdk.services.dynamodb.model.KeySchemaElement;
import software.amazon.awssdk.services.dynamodb.model.KeyType;
import software.amazon.awssdk.services.dynamodb.model.ResourceNotFoundException;
import software.amazon.awssdk.services.lambda.LambdaClient;
import software.amazon.awssdk.services.sts.StsClient;

/**
 * The DynamoDB tables of one AWS account and region (with the configured table prefix) as a sync database.
 * Binary values go to S3. The stream positions of its tables (DynamoDBNode's sync tokens) and its sync times
 * are kept in DynamoDB itself, in one item per database in the table "MirrorSync" (prefixed).
 */
public class DynamoDatabase extends MirrorSyncDatabase {
  private static final Logger log = Logger.getLogger(DynamoDatabase.class.getName());

  /** Table that holds the sync state, one item per database, keyed by the database identifier */
  static final String SYNC_RECORD_TABLE = "MirrorSync";
  /**
   * The string hash key of the sync record table, the schema writeSyncRecord creates it with.
   * Token names share the item with this key and the three time attributes; readSyncRecord tells
   * them apart by type, since only string-set attributes are read back as tokens.
   */
  private static final String SYNC_RECORD_KEY = "id";
  /**
   * Stored as number attributes holding the long timestamps, and only when not null.
   */
  private static final String LAST_SYNC_SUCCESS = "lastSyncSuccess";
  private static final String LAST_SYNC_COMPLETION = "lastSyncCompletion";
  private static final String LAST_SYNC_WRITE = "lastSyncWrite";
  /** Attributes scanned to find a table's columns */
  private static final int SCHEMA_SAMPLE_SIZE = 100;

  /**
   * The v2 client covers listing, describing, scanning and the sync record item; table creation
   * and waiting go through the v1 clients below.
   */
  final DynamoDbClient ddbClient;
  final AmazonDynamoDB ddbClientV1;
  final com.amazonaws.services.dynamodbv2.document.DynamoDB ddbV1;
  final AmazonDynamoDBStreams streamClientV1;
  final AmazonS3 s3V1;
  final StsClient stsClient;
  final LambdaClient lambda;
  /** Signs the S3 object transfers (com.nortetix.aws.s3) */
  final Signer signer;
  /** Sync tokens by name: the "shardId~sequenceNumber" entries each node stores; read and written under its lock */
  final MultiMap<String, String> mirrorSyncRecord = new MultiMap<>();
  /**
   * Null until read from the record or set during a sync; putNumber leaves a null out of the
   * stored item, so it reads back as null.
   */
  private Long lastSyncSuccess;
  private Long lastSyncCompletion;
  private Long lastSyncWrite;

  public DynamoDatabase(DynamoProperties properties) {
    super(properties);
    final String regionCode = properties.getAwsRegionCode();
    final software.amazon.awssdk.regions.Region regionV2 = software.amazon.awssdk.regions.Region.of(regionCode);
    // Both keys must be non-empty for static credentials. An access key with an empty secret
    // switches every client to the default provider chains and the signer to
    // Signer.fromEnvironment.
    final boolean hasKeys = StringUtils.nonEmpty(properties.getAwsAccessKey()) && StringUtils.nonEmpty(properties.getAwsSecretKey());
    final AwsCredentialsProvider credentials = hasKeys
        ? StaticCredentialsProvider.create(AwsBasicCredentials.create(properties.getAwsAccessKey(), properties.getAwsSecretKey()))
        : DefaultCredentialsProvider.builder().build();
    final AWSCredentialsProvider credentialsV1 = hasKeys
        ? new AWSStaticCredentialsProvider(new BasicAWSCredentials(properties.getAwsAccessKey(), properties.getAwsSecretKey()))
        : DefaultAWSCredentialsProviderChain.getInstance();
    // the SDK v2 clients find the endpoint settings (aws.endpointUrl, AWS_ENDPOINT_URL) themselves
    ddbClient = DynamoDbClient.builder().region(regionV2).credentialsProvider(credentials).build();
    stsClient = StsClient.builder().region(regionV2).credentialsProvider(credentials).build();
    lambda = LambdaClient.builder().region(regionV2).credentialsProvider(credentials).build();

    // Built before the v1 clients because their endpoint configurations come from signer.endpoint.
    signer = hasKeys ? new Signer(properties.getAwsAccessKey(), properties.getAwsSecretKey(), Region.valueOf(regionCode)) : Signer.fromEnvironment();
    // the SDK v1 clients are given the same endpoint settings through the signer
    ddbClientV1 = AmazonDynamoDBClientBuilder.standard().withCredentials(credentialsV1)
        .withEndpointConfiguration(new EndpointConfiguration(signer.endpoint("DynamoDB", "dynamodb", true), regionCode)).build();
    ddbV1 = new com.amazonaws.services.dynamodbv2.document.DynamoDB(ddbClientV1);
    streamClientV1 = AmazonDynamoDBStreamsClientBuilder.standard().withCredentials(credentialsV1)
        .withEndpointConfiguration(new EndpointConfiguration(signer.endpoint("DynamoDB_Streams", "streams.dynamodb", true), regionCode)).build();
    // Path-style access puts the bucket in the URL path rather than the host name.
    s3V1 = AmazonS3ClientBuilder.standard().withCredentials(credentialsV1).withPathStyleAccessEnabled(true)
        .withEndpointConfiguration(new EndpointConfiguration(signer.endpoint("S3", "s3", true), regionCode)).build();
  }

  @Override
  public DynamoProperties getProperties() {
    return (DynamoProperties) super.getProperties();
  }

  /** The DynamoDB name of a configured table: the table prefix and the name. */
  String addPrefix(String tableName) {
    // A null prefix leaves the name unchanged; with prefix "shop_", "Orders" becomes
    // "shop_Orders".
    final String prefix = getProperties().getTablePrefix();
    return prefix == null ? tableName : prefix + tableName;
  }

  /** Creates the table and waits until it is active; a table that exists already is waited for. */
  TableDescription createDynamoDbTableV1(CreateTableRequest createTableRequest) {
    log.info("Creating DynamoDB table " + createTableRequest.getTableName());
    // ResourceInUseException also comes while another caller's creation of the same table is still
    // in progress; either way the wait below covers it.
    try {
      ddbClientV1.createTable(createTableRequest);
    } catch (ResourceInUseException e) {
      log.info("DynamoDB table " + createTableRequest.getTableName() + " exists already: " + e.getErrorMessage());
    }
    try {
      // Blocks until the table status is ACTIVE and returns its description.
      return ddbV1.getTable(createTableRequest.getTableName()).waitForActive();
    } catch (InterruptedException e) {
      // The interrupt flag is restored before wrapping, so code further up still sees the
      // interrupt.
      Thread.currentThread().interrupt();
      throw new IllegalStateException("Interrupted while waiting for DynamoDB table " + createTableRequest.getTableName(), e);
    }
  }

  @Override
  public void establishConnection(ServerInfo serverInfo) {
    // the clients are made with the database; they connect with their first call
  }

  @Override
  protected void establishConnection(MirrorConfig mainConfig, boolean hub, @Nullable MirrorSyncDatabase hubDatabase, @NotNull UserInfo userInfo,
                                     @Nullable OperationsSummary operationsSummary, boolean forSync) throws DatabaseException {
    super.establishConnection(mainConfig, hub, hubDatabase, userInfo, operationsSummary, forSync);
    // Only sync connections read the record; other connections keep null times and an empty token
    // map.
    if (forSync) {
      readSyncRecord();
    }
  }

  @Override
  protected Node _createConnectedNode(@NotNull MirrorConfig mainConfig, @NotNull TableConfig tableConfig) {
    return new DynamoDBNode(this, mainConfig, tableConfig, isHub());
  }

  @Override
  public void close() {
    ddbClient.close();
    stsClient.close();
    lambda.close();
    ddbV1.shutdown();
    streamClientV1.shutdown();
    s3V1.shutdown();
  }

  @Override
  public Collection<String> getTableNames() throws DatabaseException {
    // With no prefix, startsWith matches every table; the prefixed sync record table is always
    // left out. "shop_Orders" is listed as "Orders".
    final String prefix = StringUtils.nonEmpty(getProperties().getTablePrefix()) ? getProperties().getTablePrefix() : "";
    final List<String> result = new ArrayList<>();
    try {
      // The paginator fetches further pages while iterating, so a failure on any page becomes a
      // DatabaseException.
      for (String name : ddbClient.listTablesPaginator(b -> {}).tableNames()) {
        if (name.startsWith(prefix) && !name.equals(addPrefix(SYNC_RECORD_TABLE))) {
          result.add(name.substring(prefix.length()));
        }
      }
    } catch (RuntimeException e) {
      throw new DatabaseException("Could not list the DynamoDB tables: " + e.getMessage(), e);
    }
    return result;
  }

  /**
   * The key attributes come from the table's key schema; the other columns are the attributes found in the
   * first items of the table, typed by their values (text, number, boolean, binary).
   */
  @Override
  public Collection<TableInfo> getTableDetails(Collection<String> whichTables) throws DatabaseException, NoSuchTableException {
    final List<TableInfo> result = new ArrayList<>(whichTables.size());
    for (String tableName : whichTables) {
      final String ddbName = addPrefix(tableName);
      try {
        final software.amazon.awssdk.services.dynamodb.model.TableDescription description = ddbClient.describeTable(b -> b.tableName(ddbName)).table();
        // Insertion order puts the defined attributes first (the key attributes of the table and
        // its indexes), then sampled attributes in the order found. putIfAbsent keeps the first
        // type seen: "price" as a number in the first item and as a string later stays NUMERIC.
        final Map<String, Integer> types = new LinkedHashMap<>();
        description.attributeDefinitions().forEach(def -> types.put(def.attributeName(), switch (def.attributeType()) {
          case N -> Types.NUMERIC;
          case B -> Types.VARBINARY;
          default -> Types.VARCHAR;
        }));
        // One scan page of at most SCHEMA_SAMPLE_SIZE items, without paging, so attributes only
        // present in later items are not found. Lists, maps, sets and nulls fall into the default
        // branch and add no column.
        for (Map<String, AttributeValue> item : ddbClient.scan(b -> b.tableName(ddbName).limit(SCHEMA_SAMPLE_SIZE)).items()) {
          item.forEach((name, value) -> {
            switch (value.type()) {
              case S -> types.putIfAbsent(name, Types.VARCHAR);
              case N -> types.putIfAbsent(name, Types.NUMERIC);
              case BOOL -> types.putIfAbsent(name, Types.BOOLEAN);
              case B -> types.putIfAbsent(name, Types.VARBINARY);
              default -> { }
            }
          });
        }
        // pk2 is the range key and stays null for a table with only a hash key.
        String pk1 = null;
        String pk2 = null;
        for (KeySchemaElement key : description.keySchema()) {
          if (key.keyType() == KeyType.HASH) {
            pk1 = key.attributeName();
          } else {
            pk2 = key.attributeName();
          }
        }
        final List<ColumnInfo> columns = new ArrayList<>(types.size());
        for (Map.Entry<String, Integer> entry : types.entrySet()) {
          final boolean key = entry.getKey().equals(pk1) || entry.getKey().equals(pk2);
          columns.add(new ColumnInfo(entry.getKey(), entry.getValue(), null, null, true, key, false, !key, true, AutoEnter.None,
              JDBCUtils.getDataTypeName(entry.getValue())));
        }
        // The table keeps its configured, unprefixed name.
        result.add(new TableInfo(tableName, null, pk1, pk2, null, null, columns, null, null, null, false));
      } catch (ResourceNotFoundException e) {
        // The missing-table case gets the configured name; every other SDK failure becomes a
        // DatabaseException naming the prefixed table.
        throw new NoSuchTableException("The DynamoDB table '" + ddbName + "' does not exist", tableName);
      } catch (RuntimeException e) {
        throw new DatabaseException("Could not read the DynamoDB table '" + ddbName + "': " + e.getMessage(), e);
      }
    }
    return result;
  }

  @Override
  public String getDatabaseIdentifier() {
    // The properties' unique id, a random UUID chosen when the properties are created. It keys the
    // sync record item, so the stored positions follow these properties.
    return String.valueOf(getProperties().getUniqueId());
  }

  @Override
  public @Nullable String getDatabaseInitialSyncToken() {
    // No initial token here; start positions come from the tokens in mirrorSyncRecord.
    return null;
  }

  @Override
  public @Nullable Long getLastSyncCompletion() {
    return lastSyncCompletion;
  }

  @Override
  public @Nullable Long getLastSyncSuccess() {
    return lastSyncSuccess;
  }

  @Override
  public void setLastSyncSuccess(Long lastSyncSuccess) {
    this.lastSyncSuccess = lastSyncSuccess;
  }

  @Override
  public @Nullable Long getLastSyncWriteTime() {
    return lastSyncWrite;
  }

  @Override
  public void setLastSyncWrite(long timestamp) {
    super.setLastSyncWrite(timestamp);
    // Unlike setLastSyncSuccess, this also passes the time to the superclass.
    lastSyncWrite = timestamp;
  }

  @Override
  public void setLastSyncComplete(long timestamp) {
    // syncDidFinish overwrites this with the current time before storing.
    lastSyncCompletion = timestamp;
  }

  /** Stores the nodes' new stream positions and the sync times in the sync record. */
  @Override
  public void syncDidFinish(@Nullable SyncResult syncResult, @Nullable Throwable failure, NodeConfiguration nodeConfiguration, @Nullable String newDatabaseVersion,
                            SyncStatus syncStatus, Date syncDataResetTimestamp) throws SQLException, SyncStoreException {
    // The completion time is set and the record written whether or not failure is set, so tokens
    // stand as the nodes left them.
    super.syncDidFinish(syncResult, failure, nodeConfiguration, newDatabaseVersion, syncStatus, syncDataResetTimestamp);
    lastSyncCompletion = System.currentTimeMillis();
    writeSyncRecord();
  }

  /** Forgets the stream positions, so that the next sync scans every table. */
  @Override
  public void resetSyncData(MirrorConfig whichConfig, boolean hub) {
    super.resetSyncData(whichConfig, hub);
    // Cleared under the map's monitor, the same lock the nodes hold while reading and writing
    // tokens.
    synchronized (mirrorSyncRecord) {
      mirrorSyncRecord.clear();
    }
    lastSyncSuccess = null;
    lastSyncCompletion = null;
    lastSyncWrite = null;
    try {
      // A missing item needs no handling; only a missing table raises ResourceNotFoundException.
      // Other SDK failures propagate unwrapped.
      ddbClient.deleteItem(b -> b.tableName(addPrefix(SYNC_RECORD_TABLE)).key(Map.of(SYNC_RECORD_KEY, AttributeValue.fromS(getDatabaseIdentifier()))));
    } catch (ResourceNotFoundException e) {
      // no sync record yet
    }
  }

  private void readSyncRecord() throws DatabaseException {
    final Map<String, AttributeValue> item;
    try {
      // Consistent read, so the item written at the end of the previous sync is seen.
      item = ddbClient.getItem(b -> b.tableName(addPrefix(SYNC_RECORD_TABLE)).consistentRead(true)
          .key(Map.of(SYNC_RECORD_KEY, AttributeValue.fromS(getDatabaseIdentifier())))).item();
    } catch (ResourceNotFoundException e) {
      // Returns before the clear below, so the in-memory tokens and times keep their current
      // values.
      log.info("There is no sync record table " + addPrefix(SYNC_RECORD_TABLE) + " yet; " + this + " has not synced before");
      return;
    } catch (RuntimeException e) {
      throw new DatabaseException("Could not read the MirrorSync record from DynamoDB: " + e.getMessage(), e);
    }
    synchronized (mirrorSyncRecord) {
      mirrorSyncRecord.clear();
      // A null item leaves the tokens cleared but the times unchanged; an item lacking a time
      // attribute gets null from number().
      if (item == null) {
        return;
      }
      item.forEach((name, value) -> {
        if (value.hasSs()) {
          // Copied into a TreeSet, which sorts the entries and drops duplicates.
          mirrorSyncRecord.put(name, new TreeSet<>(value.ss()));
        }
      });
    }
    lastSyncSuccess = number(item.get(LAST_SYNC_SUCCESS));
    lastSyncCompletion = number(item.get(LAST_SYNC_COMPLETION));
    lastSyncWrite = number(item.get(LAST_SYNC_WRITE));
  }

  private void writeSyncRecord() throws SyncStoreException {
    // A fresh map each time, and putItem replaces the whole item, so any token name removed from
    // mirrorSyncRecord or left empty disappears from the store.
    final Map<String, AttributeValue> item = new HashMap<>();
    item.put(SYNC_RECORD_KEY, AttributeValue.fromS(getDatabaseIdentifier()));
    synchronized (mirrorSyncRecord) {
      mirrorSyncRecord.forEach((name, values) -> {
        // DynamoDB has no empty sets
        if (!values.isEmpty()) {
          item.put(name, AttributeValue.fromSs(new ArrayList<>(values)));
        }
      });
    }
    putNumber(item, LAST_SYNC_SUCCESS, lastSyncSuccess);
    putNumber(item, LAST_SYNC_COMPLETION, lastSyncCompletion);
    putNumber(item, LAST_SYNC_WRITE, lastSyncWrite);
    try {
      try {
        // The first write fails with ResourceNotFoundException when the table does not exist yet.
        // It is then created with a string hash key and on-demand billing, and the put is tried
        // once more.
        ddbClient.putItem(b -> b.tableName(addPrefix(SYNC_RECORD_TABLE)).item(item));
      } catch (ResourceNotFoundException e) {
        createDynamoDbTableV1(new CreateTableRequest()
            .withTableName(addPrefix(SYNC_RECORD_TABLE))
            .withAttributeDefinitions(new com.amazonaws.services.dynamodbv2.model.AttributeDefinition(SYNC_RECORD_KEY, "S"))
            .withKeySchema(new com.amazonaws.services.dynamodbv2.model.KeySchemaElement(SYNC_RECORD_KEY, "HASH"))
            .withBillingMode("PAY_PER_REQUEST"));
        ddbClient.putItem(b -> b.tableName(addPrefix(SYNC_RECORD_TABLE)).item(item));
      }
    } catch (RuntimeException e) {
      // Also wraps a failure of the second put and the IllegalStateException from an interrupted
      // table wait.
      throw new SyncStoreException("Could not store the MirrorSync record in DynamoDB: " + e.getMessage(), e);
    }
  }

  private static @Nullable Long number(@Nullable AttributeValue value) {
    // value.n() is null when the attribute is not a number. Values written by putNumber are whole
    // numbers, so Long.valueOf parses them.
    return value == null || value.n() == null ? null : Long.valueOf(value.n());
  }

  private static void putNumber(Map<String, AttributeValue> item, String name, @Nullable Long value) {
    if (value != null) {
      item.put(name, AttributeValue.fromN(String.valueOf(value)));
    }
  }

  @Override
  public String toString() {
    // For example "DynamoDB us-east-1 (shop_*)"; with no prefix just "DynamoDB us-east-1".
    return "DynamoDB " + getProperties().getAwsRegionCode() + (StringUtils.isEmpty(getProperties().getTablePrefix()) ? "" : " (" + getProperties().getTablePrefix() + "*)");
  }
}
