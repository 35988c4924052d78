/*
 * Keeps one DynamoDB table in step with a sync engine: it reports changed and deleted items, and
 * applies inserts, updates and deletes coming from other nodes. Changes are read either by
 * scanning the whole table or by reading DynamoDB Streams shards in parallel. Each shard's last
 * sequence number goes into newShardIdToSequenceNumber, which updateSyncTimestamp saves into the
 * shared mirrorSyncRecord and the constructor later loads back into
 * previousShardIdToSequenceNumber. Binary columns live in S3 and the item holds a "bucket/key"
 * string; reads return BinaryPlaceholder values, and loadEventData swaps them for the S3 content.
 * Writes collect parent back links in updateForeignKeys, and updateForeignKeys() sends them to the
 * parent tables after each batch.
 */
package com.nortetix.sync.dynamodb;

import com.amazonaws.SdkClientException;
import com.amazonaws.services.dynamodbv2.AmazonDynamoDBStreams;
import com.amazonaws.services.dynamodbv2.document.ItemCollection;
import com.amazonaws.services.dynamodbv2.document.ScanOutcome;
import com.amazonaws.services.dynamodbv2.document.Table;
import com.amazonaws.services.dynamodbv2.document.spec.ScanSpec;
import com.amazonaws.services.dynamodbv2.model.AttributeDefinition;
import com.amazonaws.services.dynamodbv2.model.BillingMode;
import com.amazonaws.services.dynamodbv2.model.CreateTableRequest;
import com.amazonaws.services.dynamodbv2.model.DescribeStreamRequest;
import com.amazonaws.services.dynamodbv2.model.DescribeStreamResult;
import com.amazonaws.services.dynamodbv2.model.GetRecordsRequest;
import com.amazonaws.services.dynamodbv2.model.GetRecordsResult;
import com.amazonaws.services.dynamodbv2.model.GetShardIteratorRequest;
import com.amazonaws.services.dynamodbv2.model.GetShardIteratorResult;
import com.amazonaws.services.dynamodbv2.model.GlobalSecondaryIndex;
import com.amazonaws.services.dynamodbv2.model.KeySchemaElement;
import com.amazonaws.services.dynamodbv2.model.KeyType;
import com.amazonaws.services.dynamodbv2.model.ListStreamsRequest;
import com.amazonaws.services.dynamodbv2.model.ListStreamsResult;
import com.amazonaws.services.dynamodbv2.model.LocalSecondaryIndex;
import com.amazonaws.services.dynamodbv2.model.ScalarAttributeType;
import com.amazonaws.services.dynamodbv2.model.Shard;
import com.amazonaws.services.dynamodbv2.model.ShardIteratorType;
import com.amazonaws.services.dynamodbv2.model.Stream;
import com.amazonaws.services.dynamodbv2.model.StreamDescription;
import com.amazonaws.services.dynamodbv2.model.StreamSpecification;
import com.amazonaws.services.dynamodbv2.model.StreamViewType;
import com.amazonaws.services.dynamodbv2.model.TableDescription;
import com.amazonaws.services.dynamodbv2.model.TrimmedDataAccessException;
import com.amazonaws.services.s3.model.AmazonS3Exception;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.nortetix.aws.s3.GetObjectRequest;
import com.nortetix.aws.s3.PutObjectRequest;
import com.nortetix.aws.s3.S3ObjectResult;
import com.nortetix.awssdk.DynamoDBUtils;
import com.nortetix.core.ExceptionCoreUtils;
import com.nortetix.data.AggregatorLong;
import com.nortetix.data.BasicTypeConverter;
import com.nortetix.data.MultiMap;
import com.nortetix.database.BlobAndMetaData2;
import com.nortetix.database.InconvertibleValueException;
import com.nortetix.database.JDBCUtils;
import com.nortetix.database.StreamBlob;
import com.nortetix.exception.NestedException;
import com.nortetix.format.UTCTimestampFormat;
import com.nortetix.io.FileType;
import com.nortetix.mirror.config.server.HashGenerator;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.ForeignKeyValue;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.shared.Bool;
import com.nortetix.shared.CollectionUtils;
import com.nortetix.shared.DebugTimer;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.DeleteOperation;
import com.nortetix.sync.DeleteResult;
import com.nortetix.sync.DeleteTrackingNode;
import com.nortetix.sync.DidNotWriteRecordException;
import com.nortetix.sync.EmptySyncObjectStream;
import com.nortetix.sync.Engine;
import com.nortetix.sync.HsqlSyncJoin;
import com.nortetix.sync.InsertResult;
import com.nortetix.sync.Node;
import com.nortetix.sync.NodeGroup;
import com.nortetix.sync.Operation;
import com.nortetix.sync.OperationCallback;
import com.nortetix.sync.SyncChangeEvent;
import com.nortetix.sync.SyncObject;
import com.nortetix.sync.SyncObjectCollection;
import com.nortetix.sync.SyncObjectStream;
import com.nortetix.sync.UpdateResult;
import com.nortetix.sync.WriteOperation;
import com.nortetix.sync.WritebackMode;
import com.nortetix.thread.MyThreadFactory;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.MalformedURLException;
import java.sql.Blob;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.SortedSet;
import java.util.Spliterator;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import javax.sql.rowset.serial.SerialBlob;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import software.amazon.awssdk.services.dynamodb.model.AttributeValue;
import software.amazon.awssdk.services.dynamodb.model.BatchGetItemRequest;
import software.amazon.awssdk.services.dynamodb.model.BatchWriteItemRequest;
import software.amazon.awssdk.services.dynamodb.model.DynamoDbException;
import software.amazon.awssdk.services.dynamodb.model.KeysAndAttributes;
import software.amazon.awssdk.services.dynamodb.model.ResourceNotFoundException;
import software.amazon.awssdk.services.dynamodb.model.ReturnValue;
import software.amazon.awssdk.services.dynamodb.model.UpdateItemRequest;
import software.amazon.awssdk.services.dynamodb.model.WriteRequest;
import software.amazon.awssdk.services.lambda.model.EventSourceMappingConfiguration;

import static java.sql.Types.BIGINT;
import static java.sql.Types.BIT;
import static java.sql.Types.BOOLEAN;
import static java.sql.Types.DECIMAL;
import static java.sql.Types.DOUBLE;
import static java.sql.Types.FLOAT;
import static java.sql.Types.INTEGER;
import static java.sql.Types.NUMERIC;
import static java.sql.Types.SMALLINT;

/**
 * Acts as a sync Node for a single table and as a DeleteTrackingNode. The REMOVE events seen while
 * reading streams are kept in deletedNodeIds, and getDeletionsSince hands that set back to the
 * engine.
 */
public class DynamoDBNode implements Node, DeleteTrackingNode {
  private static final Logger log = Logger.getLogger(DynamoDBNode.class.getName());
  
  private final TableConfig tableConfig;
  /**
   * Position n in every data array this class reads or writes matches element n of this list. The
   * foreignKeys array and attributesToSyncObject use the same indexing.
   */
  private final List<ColumnInfo> dataColumnsInSyncOrder;
  /**
   * Hashes data arrays for hashForDataObject. Its overrides look up columns in sync order and pass
   * values through unchanged.
   */
  private final HashGenerator _hashGenerator;
  private final boolean isHub;
  private final DynamoDatabase mirrorSyncDatabase;
  /**
   * Table handle from the v1 document API, used only by deleteAll and isEmpty. The other
   * operations address the table by its prefixed name through the v2 ddbClient.
   */
  private final Table ddbTable;
  private final ColumnInfo primaryKey1;
  private final String pk1Name;
  private final String pk2Name;
  /**
   * When this list is not empty, the constructor makes sure an S3 bucket exists, and update
   * preloads these columns so it can find existing S3 keys.
   */
  final private List<ColumnInfo> binaryColumns;
  /**
   * Filled from REMOVE stream records by several shard threads, which is why additions are made
   * under a lock on this set. An id is removed again when the content fetch finds that the item
   * still exists.
   */
  final private Set<String> deletedNodeIds = new HashSet<>();
  private final MirrorConfig mirrorConfig;
  /**
   * Null when the table has no binary columns. It is read only on the binary path of
   * convertDataToDynamoFormat.
   */
  private final String uploadBucketName;
  /**
   * Keyed by from-column. Collectors.toMap throws IllegalStateException if two foreign keys share
   * a from-column, so such a configuration fails in the constructor.
   */
  private final Map<String, ForeignKeyInfo> foreignKeyNameToInfo;
  /**
   * Shard id to last synced sequence number. The constructor loads it, shard tasks read it to
   * choose their start position, and updateSyncTimestamp overwrites it with the new values.
   */
  private final ConcurrentMap<String, String> previousShardIdToSequenceNumber = new ConcurrentHashMap<>();
  /**
   * Concurrent because up to eight pool threads put into it at once. It is written by the scan
   * path and by each shard task, and updateSyncTimestamp reads it.
   */
  private final ConcurrentMap<String, String> newShardIdToSequenceNumber = new ConcurrentHashMap<>();
  /**
   * Aligned with dataColumnsInSyncOrder. A null entry means that column is not a foreign key, and
   * a non-null entry makes attributesToSyncObject wrap the cell in a ForeignKeyValue.
   */
  private final ForeignKeyInfo[] foreignKeys;
  /**
   * Foreign keys whose parent back links are never written, matched from the database properties
   * in the constructor.
   */
  private final Set<ForeignKeyInfo> foreignKeyExclusions;
  
  /**
   * Back-link collector for the batch currently being written. insert and preloadBeforeEdit
   * replace it, and updateForeignKeys() reads it. Null means no back links are kept for the batch.
   */
  private ForeignKeyModifications updateForeignKeys = null;
  
  /**
   * The constructor works in order: it validates the primary key, resolves foreign key exclusions,
   * builds the hash generator and table handle, prepares the S3 bucket, and finally loads the
   * saved shard positions.
   */
  public DynamoDBNode(DynamoDatabase mirrorSyncDatabase, MirrorConfig mirrorConfig, TableConfig tableConfig, boolean isHub) {
    this.tableConfig = tableConfig;
    this.isHub = isHub;
    this.mirrorSyncDatabase = mirrorSyncDatabase;
    primaryKey1 = tableConfig.getPrimaryKey1();
    // A first primary key is required, because every read, write and key lookup in this class uses
    // pk1Name.
    if (primaryKey1 == null) {
      throw new IllegalStateException("Configuration has no primary key configured: " + tableConfig);
    }
    pk1Name = primaryKey1.getName();
    // Null when there is no second key. insert then writes only pk1.
    pk2Name = tableConfig.getPrimaryKey2() == null ? null : tableConfig.getPrimaryKey2().getName();
    this.mirrorConfig = mirrorConfig;
    this.dataColumnsInSyncOrder = Collections.unmodifiableList(mirrorConfig.getDataColumnsInSyncOrder(tableConfig));
    this.foreignKeys = tableConfig.getOrderedForeignKeyArray(dataColumnsInSyncOrder);
    log.info("Foreign keys for " + this + ": " + Arrays.asList(this.foreignKeys));
    this.foreignKeyExclusions = new HashSet<>();
    final DynamoProperties properties = mirrorSyncDatabase.getProperties();
    for (ForeignKeyInfo fk : tableConfig.getForeignKeys()) {
      // The key matched against the configured exclusions. For example, a key from column
      // customer_id in table order to table customer gives "customer -> order::customer_id", using
      // the unprefixed name from getName.
      final String exclusionFormat = fk.getToTable() + " -> " + this.getName() + "::" + fk.getFromColumn();
      if (properties.getForeignKeyExclusions().contains(exclusionFormat)) {
        this.foreignKeyExclusions.add(fk);
      }
    }
    log.info("Foreign key exclusions for " + this + ": " + this.foreignKeyExclusions);

    // Supplies column lookup by sync position and keeps values as they are, so hashes are computed
    // on the same objects attributesToSyncObject produces.
    _hashGenerator = new HashGenerator(-1, -1) {
      @Override
      protected ColumnInfo getDataColumnAtIndex(int n) {
        return dataColumnsInSyncOrder.get(n);
      }

      @Override
      protected Object convertValueToNode(String sourceNodeId, ColumnInfo column, Object eachValue) {
        return eachValue;
      }
    };
    
    // The prefixed physical name, which is the same name used by every request in this class.
    this.ddbTable = mirrorSyncDatabase.ddbV1.getTable(getNameWithPrefix());
    
    binaryColumns = dataColumnsInSyncOrder.stream().filter(ColumnInfo::isBinary).collect(Collectors.toList());
    if (!binaryColumns.isEmpty()) {
      // The bucket name is built from the caller's AWS account id, so all binary tables of one
      // account share a single bucket.
      final String awsAccount = mirrorSyncDatabase.stsClient.getCallerIdentity().account();
      final String _bucketName =  "dynamodb-sync-" + awsAccount;
      try {
        // The check and the create are separate calls, so another node may create the bucket in
        // between. The catch below tolerates only that case.
        if (!mirrorSyncDatabase.s3V1.doesBucketExistV2(_bucketName)) {
          mirrorSyncDatabase.s3V1.createBucket(_bucketName);
        }
      } catch (AmazonS3Exception e) {
        // BucketAlreadyOwnedByYou means the bucket exists in this account, which is the desired
        // state. Any other S3 error stops construction.
        if (!"BucketAlreadyOwnedByYou".equals(e.getErrorCode())) {
          throw new RuntimeException("Could not create S3 bucket '" + _bucketName + "' because of this error: " + e.getMessage(), e);
        }
      }
      this.uploadBucketName = _bucketName;
    } else {
      this.uploadBucketName = null;
    }
    
    foreignKeyNameToInfo = tableConfig.getForeignKeys().stream().collect(Collectors.toMap(ForeignKeyInfo::getFromColumn, Function.identity()));
    
    // The same key string that updateSyncTimestamp builds and returns, so this constructor reads
    // what the previous sync saved.
    String lastSyncToken = "SequenceNumbers_" + getNameWithPrefix();
    // mirrorSyncRecord is shared by every node of the database, so reads and writes of it are made
    // under its lock.
    synchronized (mirrorSyncDatabase.mirrorSyncRecord) {
      Collection<String> shardSequenceNumbers = mirrorSyncDatabase.mirrorSyncRecord.get(lastSyncToken);
      if (shardSequenceNumbers == null) {
        // Logged as severe only when this side reads changes. With nothing loaded, every shard
        // task finds no previous value and reads its shard from TRIM_HORIZON.
        if (mirrorConfig.getSyncDirectionAdjusted(tableConfig, isHub).isReadable()) {
          log.log(Level.SEVERE, "Could not retrieve MirrorSync record from DynamoDB for lastSyncToken " + lastSyncToken + ", will scan all records for changes. Current map contents: " + mirrorSyncDatabase.mirrorSyncRecord);
        }
      }
      else {
        // Each entry is stored as "shardId~sequenceNumber"
        for (String value : shardSequenceNumbers) {
          // For example "shard-a~1200" splits into "shard-a" and "1200". A value without "~" gives
          // a one-element array, and split[1] then throws.
          final String[] split = value.split("~");
          previousShardIdToSequenceNumber.put(split[0], split[1]);
        }
      }
      
    }
    log.info("shardIdToSequenceNumbers for lastSyncToken " + lastSyncToken + ": " + previousShardIdToSequenceNumber);
  }
  
  @Override
  public int getFetchOverlapTime() {
    return 60_000;
  }
  
  /**
   * empty means the start equals the end, so the shard holds nothing. nonEmpty means a closed
   * shard with distinct ends. openEnded means no ending sequence number, which is a shard still
   * receiving records.
   */
  private enum SequenceRange { empty, nonEmpty, openEnded };
  
  /**
   * One stream record's sequence number and its approximate creation time in epoch milliseconds.
   * For a node changed several times, modifiedNodeIds keeps one of these.
   */
  record SequenceAndModstamp(String sequenceNumber, long modstamp) {
    @Override
    public String toString() {
      return "SequenceAndModstamp{" +
          "sequenceNumber='" + sequenceNumber + '\'' +
          ", modstamp='" + modstamp + '\'' +
          ", modstamp_formatted=" + new Date(modstamp) +
          '}';
    }
  }
  
  @Override
  public SyncObjectStream getModificationsSince(long timeInMilliseconds, String lastSyncToken, boolean includeEtag, boolean includeData, boolean applyFilter) throws AbortException, DatabaseException {
    final String msg1 = "Starting getModifications in DynamoDB for table " + getNameWithPrefix() + " with includeData: " + includeData;
    try (DebugTimer dt = new DebugTimer(msg1)) {
      long timeSinceLastSync = System.currentTimeMillis() - timeInMilliseconds;
      dt.markTime("Getting a streams list for " + getNameWithPrefix());
      final AmazonDynamoDBStreams streamClient = mirrorSyncDatabase.streamClientV1;
      // Both paths list the table's streams. The incremental path reads them, while the scan path
      // only records their shard start positions.
      final ListStreamsResult streamsListResult = streamClient.listStreams(new ListStreamsRequest().withTableName(getNameWithPrefix()));
      final List<Stream> streamsList = streamsListResult.getStreams();
      
      log.info("streamsList contains " + streamsList.stream() + " for " + this);
      
      // Scan the entire table in these cases:
      // 1. We've never synced this table before
      // 2. We haven't synced this table for over a day
      // 3. We do not have a token available to use later
      
      if (timeInMilliseconds == -1 || timeSinceLastSync > 1000 * 60 * 60 * 24 || lastSyncToken == null) {
        final String msg = "Scanning every single item in " + getNameWithPrefix() + " because we cannot use DynamoDB streams";
        dt.markTime(msg);
        log.info(msg);
  
        // scanPaginator fetches pages lazily. Items are pulled through the spliterator only as the
        // returned stream is consumed.
        final java.util.stream.Stream<Map<String, AttributeValue>> itemStream =
            mirrorSyncDatabase.ddbClient.scanPaginator(b -> b.tableName(getNameWithPrefix())).stream().flatMap(response -> response.items().stream());
        final Spliterator<Map<String, AttributeValue>> itemSpliterator = itemStream.spliterator();
        
        // Still need to store the sequence numbers so we can continue with streams the next time
        for (Stream eachStream : streamsList) {
          String lastShardId = null;
          // describeStream returns shards a page at a time. Passing the last evaluated shard id as
          // ExclusiveStartShardId continues the listing until no id comes back.
          do {
            dt.markTime("Getting a description for stream: " + eachStream.getStreamLabel());
            final DescribeStreamResult result = streamClient.describeStream(new DescribeStreamRequest().withStreamArn(eachStream.getStreamArn()).withExclusiveStartShardId(lastShardId));
            final StreamDescription description = result.getStreamDescription();
            // A stream that is not ENABLED ends the listing for that stream only.
            if (!"ENABLED".equals(description.getStreamStatus())) break;
  
            for (Shard shard : description.getShards()) {
              final String previousStartingSequence = shard.getSequenceNumberRange().getStartingSequenceNumber();
              newShardIdToSequenceNumber.put(shard.getShardId(), previousStartingSequence);
            }
            
            lastShardId = description.getLastEvaluatedShardId();
          } while (!StringUtils.isEmpty(lastShardId));
        }
        
        // Adapts the scan spliterator to SyncObjectStream. Each hasNext call advances the
        // spliterator by one item into nextItem, and next converts whatever nextItem holds.
        return new SyncObjectStream() {
          private Map<String, AttributeValue> nextItem;
  
          {
            hasNext();
          }
  
          @Override
          public boolean hasNext() {
            return itemSpliterator.tryAdvance(attributeValues -> nextItem = attributeValues);
          }

          @Override
          public SyncObject next() {
            // A full scan has no modification timestamps from the stream
            return attributesToSyncObject(nextItem, -1);
          }

          @Override
          public int getObjectCountEstimate() {
            return (int)itemSpliterator.estimateSize();
          }
  
          @Override
          public void close() {
            // Closing the flat-mapped item stream ends the scan; the paginator is not read
            // further.
            itemStream.close();
          }
  
          @Override
          public Long getAllObjectCount() {
            // Totals are unknown for a lazy scan, so -1 is reported.
            return -1L;
          }

          @Override
          public boolean isFiltered() { return false; }

          @Override
          public Long getAllObjectUnfilteredCount() {
            return null;
          }

          @Override
          public boolean isCached() {
            return false;
          }
  
        };
      }
  
      dt.markTime("Retrieving last sequence numbers from DynamoDB");
      log.info("Reading changes incrementally from " + this);


      // Node id to its chosen sequence and modstamp. Several shard tasks write it, so each batch
      // of records is handled under its lock. Insertion order is the order in which ids were first
      // seen.
      final LinkedHashMap<String, SequenceAndModstamp> modifiedNodeIds = new LinkedHashMap<>();
      // Collects modstamps only for the summary log after all shards finish.
      final AggregatorLong aggregator = new AggregatorLong();
      
      // Only the incremental path needs streams. A table without them can still be read by the
      // scan path, which ignores an empty list.
      if (streamsList.isEmpty()) {
        throw new DatabaseException("Streams list is empty for " + getNameWithPrefix() + " which makes it impossible for MirrorSync to scan for changes in this table. Enable Streams in the DynamoDB web console under the 'Exports and Streams' tab, then try the sync again.");
      }
      dt.markTime("Creating executor service");
      // Stream tasks and the shard tasks they submit share this one pool of eight threads.
      ExecutorService exec = Executors.newFixedThreadPool(8, new MyThreadFactory("DynamoDB read streams for " + getNameWithPrefix()));
      try {
        dt.markTime("Iterating streams");
        List<Future<?>> futures = new ArrayList<>(streamsList.size());
        for (Stream eachStream : streamsList) {
          log.info("Found stream " + eachStream.getStreamLabel() + " / " + eachStream.getStreamArn());
          // Each stream task lists one page of shards, runs all of that page's shards in parallel,
          // and waits for them before it asks for the next page.
          futures.add(exec.submit(() -> {
            String lastShardId = null;
            do {
              final String msg = "Getting a description for stream: " + eachStream.getStreamLabel() + " / " + eachStream.getStreamArn();
              log.info(msg);
              dt.markTime(msg);
              final DescribeStreamResult result = streamClient.describeStream(new DescribeStreamRequest().withStreamArn(eachStream.getStreamArn()).withExclusiveStartShardId(lastShardId));
              final StreamDescription description = result.getStreamDescription();
              if (!"ENABLED".equals(description.getStreamStatus())) break;
              log.info("Processing " + description.getShards().size() + " shards for stream " + eachStream.getStreamLabel());

              List<Future<?>> shardTasks = new LinkedList<>();
              for (Shard shard : description.getShards()) {
                shardTasks.add(exec.submit(() -> {
                  // Sequence numbers are decimal strings that can be too long for a long, so they
                  // are compared as BigInteger.
                  final BigInteger shardStartingSequenceNumber = new BigInteger(shard.getSequenceNumberRange().getStartingSequenceNumber());
                  BigInteger shardEndingSequenceNumber = null;
                  final SequenceRange sequenceRange;
                  if (StringUtils.isEmpty(shard.getSequenceNumberRange().getEndingSequenceNumber())) {
                    sequenceRange = SequenceRange.openEnded;
                  }
                  else {
                    shardEndingSequenceNumber = new BigInteger(shard.getSequenceNumberRange().getEndingSequenceNumber());
                    if (shardStartingSequenceNumber.equals(shardEndingSequenceNumber)) {
                      sequenceRange = SequenceRange.empty;
                    } else {
                      sequenceRange = SequenceRange.nonEmpty;
                    }
                  }
                  
                  // Check our previous ending sequence to see if we can start fetching records from there
                  final String previousStartingSequenceString = previousShardIdToSequenceNumber.get(shard.getShardId());
                  // Without a saved value this is -1, which is below any shard start. That sends
                  // the shard to TRIM_HORIZON below.
                  final BigInteger previousStartingSequenceNumber =
                                  StringUtils.isEmpty(previousStartingSequenceString) ? BigInteger.valueOf(-1) :
                                  new BigInteger(previousStartingSequenceString);
                  
                  log.info("Shard " + shard.getShardId() + "; sequence range: " + sequenceRange + " / " + shard.getSequenceNumberRange().getStartingSequenceNumber() + " - " + shard.getSequenceNumberRange().getEndingSequenceNumber() + "; previousStartingSequenceNumber is " + previousStartingSequenceNumber);
                  
                  // Skip this shard if there is nothing to get
                  if (sequenceRange == SequenceRange.empty) return;

                  dt.markTime("Fetching results from shard: " + shard.getShardId());

                  final GetShardIteratorRequest request = new GetShardIteratorRequest().withStreamArn(eachStream.getStreamArn()).withShardId(shard.getShardId());
                  
                  // For example, with a saved value of 100 and a shard start of 200, the saved
                  // position lies outside this shard, so the whole shard is read.
                  if (previousStartingSequenceNumber.compareTo(shardStartingSequenceNumber) < 0) {
                    // Our last sequence number is before this shard's range, so read the shard from its beginning
                    if (StringUtils.isEmpty(previousStartingSequenceString)) {
                      log.info("Getting all records from TRIM_HORIZON for shardId " + shard.getShardId() + " (" +
                          getNameWithPrefix() + ") because we don't have a last sequence number for this");
                    }
                    else {
                      log.info("Getting all records from TRIM_HORIZON for shardId " + shard.getShardId() + " (" +
                          getNameWithPrefix() + ") because our last sequence number (" + previousStartingSequenceNumber +
                          ") is less than the start of the sequence for this shard (" + shardStartingSequenceNumber + ")");
                    }
                    request.setShardIteratorType(ShardIteratorType.TRIM_HORIZON);
                  }
                  else {
                    // See if we can skip this shard altogether
                    if (sequenceRange == SequenceRange.nonEmpty && previousStartingSequenceNumber.compareTo(shardEndingSequenceNumber) >= 0) {
                      newShardIdToSequenceNumber.put(shard.getShardId(), previousStartingSequenceString);
                      log.info("Skipping shardId " + shard.getShardId() + " (" +
                          getNameWithPrefix() + ") because our last synced sequence number (" + previousStartingSequenceString +
                          ") is greater than or equal the last modified sequence number (" + shardEndingSequenceNumber + ")");
                      return;
                    }
                    else {
                      log.info("Reading the records in " + getNameWithPrefix() + " for shardId " + shard.getShardId() + " (" +
                          getNameWithPrefix() + ") with ending modified sequence number " + shardEndingSequenceNumber + "; starting with sequence number " + previousStartingSequenceString);
                      // AT_SEQUENCE_NUMBER returns the record with that number as well. The loop
                      // below recognizes it by equal sequence number and skips it.
                      request.setShardIteratorType(ShardIteratorType.AT_SEQUENCE_NUMBER);
                      request.setSequenceNumber(
                          previousStartingSequenceString
                      );
                    }
                  }
                  
  
                  GetShardIteratorResult iteratorResponse;
                  try {
                    iteratorResponse = streamClient.getShardIterator(request);
                  }
                  catch (TrimmedDataAccessException e) {
                    log.log(Level.WARNING,
                        "Data was trimmed from shard " + shard.getShardId() +
                        "; will retry fetching all data available for the stream. Shard starting range: " +
                        shardStartingSequenceNumber + "; our requested sequence number: " + previousStartingSequenceString +
                        "; shard ending range: " + shardEndingSequenceNumber);
                    request.setShardIteratorType(ShardIteratorType.TRIM_HORIZON);
                    request.setSequenceNumber(null);
                    iteratorResponse = streamClient.getShardIterator(request);
                  }
                  String iterator = iteratorResponse.getShardIterator();
                  
                  // Mark the last value processed so we can save that as the new starting sequence number.
                  // If no records are found, we still need a value we can use when saving the new max value
                  String lastSequenceStringProcessed = Optional.ofNullable(previousStartingSequenceString).orElse(shard.getSequenceNumberRange().getStartingSequenceNumber());
                  
                  dt.markTime("Getting records in loop from " + getNameWithPrefix() + " / stream: " + eachStream.getStreamLabel() + " / shardId: " + shard.getShardId());
                  int callCount = 0;
                  int actualRecordCount = 0;
                  int changedRecordCount = 0;
                  int deletedRecordCount = 0;
                  int ignoredCount = 0;
  
                  // getRecords() may return empty results before the end of a shard, so keep looping on empty results
                  final boolean keepLoopingOnEmptyStream = true;
                  final long loopDelayMilliseconds = 1L;
                  // Polling continues while an iterator exists. A closed shard is read until its
                  // iterator becomes null. An open-ended shard stops after 20 getRecords calls, so
                  // a shard with no traffic costs 20 calls with a 1 ms pause between empty
                  // results.
                  do {
                    final GetRecordsResult recordsResult = streamClient.getRecords(new GetRecordsRequest().withShardIterator(iterator));
                    callCount++;
                    iterator = recordsResult.getNextShardIterator();
    
                    final List<com.amazonaws.services.dynamodbv2.model.Record> records = recordsResult.getRecords();
                    actualRecordCount += records.size();
                    if (! records.isEmpty()) {
                      // Use a synchronized block just around modifying modifiedNodeIds in order to reduce thread contention
                      synchronized (modifiedNodeIds) {
                        for (com.amazonaws.services.dynamodbv2.model.Record record : records) {
                          // Uses the string value of the first attribute in the record's key map
                          // as the node id. With a hash key only, that attribute is pk1.
                          final String nodeID = record.getDynamodb().getKeys().values().iterator().next().getS();

                          final SequenceAndModstamp sequenceAndModstamp = new SequenceAndModstamp(record.getDynamodb().getSequenceNumber(), record.getDynamodb().getApproximateCreationDateTime().getTime());
                          // This is the record that AT_SEQUENCE_NUMBER returned again, the one
                          // already handled by the previous sync. It does not advance
                          // lastSequenceStringProcessed.
                          if (sequenceAndModstamp.sequenceNumber().equals(previousStartingSequenceString)) {
                            ignoredCount++;
                            log.fine("Skipping previously processed record " + nodeID + " from shardId: " + shard.getShardId() + " / " + record);
                            continue;
                          }
  
                          lastSequenceStringProcessed = sequenceAndModstamp.sequenceNumber();
                          aggregator.addNumber(sequenceAndModstamp.modstamp);

                          // A REMOVE goes only into deletedNodeIds. If the same id also has a
                          // later change, the content fetch finds the item and takes it back out
                          // of the deleted set.
                          if ("REMOVE".equals(record.getEventName())) {
                            log.info("Deletion in shardId " + shard.getShardId() + " / " + record);
                            final String nodeId = record.getDynamodb().getKeys().values().iterator().next().getS();
                            synchronized (deletedNodeIds) {
                              deletedNodeIds.add(nodeId);
                              deletedRecordCount++;
                            }
                          }
                          else {
                            if (log.isLoggable(Level.FINER)) {
                              log.finer("Modified / inserted record in shardId: " + shard.getShardId() + " / " + record);
                            }
                            
                            // Warn when a record is much older than the requested modification timestamp
                            final long threshold = 5_000;
                            long diff;
                            // diff is assigned inside the condition, so it is computed only for
                            // records older than the requested time. With the 5,000 ms threshold,
                            // a record 12 s older logs "12 seconds".
                            if (timeInMilliseconds > sequenceAndModstamp.modstamp() && (diff = (timeInMilliseconds - sequenceAndModstamp.modstamp()) ) > threshold) {
                              log.warning("Found an item with a modification timestamp " + (diff / 1000) + " seconds less than the requested modification timestamp " +
                                  new Date(timeInMilliseconds) + ": " + nodeID);
                            }
                            
                            // The first change seen for an id stays unless a later one has a
                            // greater modstamp. Replacing the value of an existing LinkedHashMap
                            // key keeps the id's original position.
                            final SequenceAndModstamp previousObject = modifiedNodeIds.get(nodeID);
                            if (previousObject == null) {
                              modifiedNodeIds.put(nodeID, sequenceAndModstamp);
                            }
                            else {
                              // The current contents are fetched from DynamoDB later, so the stream images are only logged
                              log.info("There are multiple changes in the stream for nodeId " + nodeID + " in " + getNameWithPrefix() +
                                  ". DDB will be queried for the current contents, so content is irrelevant but may help with troubleshooting." +
                                  "\nOlder object: " + previousObject +
                                  "\nNewer object: " + sequenceAndModstamp +
                                  "\nNewer object previous contents: " + record.getDynamodb().getOldImage() +
                                  "\nNewer object current  contents: " + record.getDynamodb().getNewImage());
                              
                              if (sequenceAndModstamp.modstamp() > previousObject.modstamp()) {
                                // Save the newer timestamp
                                modifiedNodeIds.put(nodeID, sequenceAndModstamp);
                              }
                            }
                            changedRecordCount++;
                          }
                        }
                      }
                      log.info("Found " + records.size() + " modified in DynamoDB since last sync for callCount " + callCount + "; shardId " + shard.getShardId() + "; last sequence processed: " + lastSequenceStringProcessed);
                    }
                    else if (! keepLoopingOnEmptyStream) {
                      break;
                    }
                    else {
                      try {
                        Thread.sleep(loopDelayMilliseconds);
                      }
                      catch (InterruptedException e) {
                        // Ignored; the loop simply continues
                      }
                    }
                  } while (iterator != null && (sequenceRange == SequenceRange.nonEmpty || callCount < 20));
                  
                  log.info("getRecord was called " + callCount + " times for table '" + getNameWithPrefix() + "'; " +
                      "fetched " + actualRecordCount + " records; " +
                      changedRecordCount + " were changes; " +
                      deletedRecordCount + " were deletions; and " +
                      ignoredCount + " were ignored. lastSequenceStringProcessed: " + lastSequenceStringProcessed + ". Shard: " + shard);
                  // Stores the last sequence number this shard handled, or the starting value from
                  // above when nothing new came in.
                  newShardIdToSequenceNumber.put(shard.getShardId(), lastSequenceStringProcessed);
                }));
              }
  
              // Allow complete parallelism with the shards, then wait for them all to complete before moving on
              for (Future<?> task : shardTasks) {
                try {
                  task.get();
                }
                catch (Exception e) {
                  throw new RuntimeException("Error while reading changes from DynamoDB", e);
                }
              }
              
              lastShardId = description.getLastEvaluatedShardId();
            } while (StringUtils.nonEmpty(lastShardId));
            final String msg = "Finished processing stream " + eachStream.getStreamLabel() + " for table " + getNameWithPrefix();
            dt.markTime(msg);
            log.info(msg);
          }));
        }
        
        // Wait for all streams to finish pulling their changes
        dt.markTime("Waiting for all threads to complete");
        // A failure in one stream task is logged, and the method goes on with the changes gathered
        // by the other tasks.
        for (Future<?> future : futures) {
          try {
            future.get();
          }
          catch (Exception e) {
            log.log(Level.SEVERE, "Fetching modifications failed", e);
          }
        }
      }
      finally {
        // Waits up to 60 seconds for pool threads to end after all futures have been read.
        exec.shutdown();
        try {
          exec.awaitTermination(60, TimeUnit.SECONDS);
        }
        catch (InterruptedException e) {
          log.log(Level.SEVERE, "Interrupted while waiting for executor service to complete", e);
        }
      }
      
      final Map<String, SyncObject> syncObjects = new LinkedHashMap<>(modifiedNodeIds.size());

      log.info("Found " + modifiedNodeIds.size() + " records modified in " + this + " since last sync; first modification timestamp is " +
          new Date(aggregator.getMin()) + "; median timestamp is " + new Date(aggregator.getMedian()) + "; max timestamp is " + new Date(aggregator.getMax()) +
          "; standard deviation is " + aggregator.getStdDev());
      // These will be in any order
      dt.markTime("Fetching contents of all modified records");
      // Batches of 100 keys match BatchGetItem's limit of 100 items per request.
      final java.util.stream.Stream<java.util.stream.Stream<Map.Entry<String, SequenceAndModstamp>>> chunkStream = CollectionUtils.batchStream(modifiedNodeIds.entrySet().spliterator(), 100);
      try {
        chunkStream
            .forEach(stream -> {
              // Keys hold only pk1, and reads are eventually consistent.
              final List<Map<String, AttributeValue>> keys =
                  stream.map(entry -> Map.of(primaryKey1.getName(), AttributeValue.fromS(entry.getKey())))
                      .toList();
              final java.util.stream.Stream<Map<String, AttributeValue>> itemsStream;
              try {
                itemsStream = DynamoDBUtils.batchGetItems(
                        mirrorSyncDatabase.ddbClient,
                        BatchGetItemRequest.builder().requestItems(Map.of(
                                getNameWithPrefix(), KeysAndAttributes.builder()
                                        .consistentRead(false)
                                        .keys(keys)
                                        .build()
                        ))
                );
              }
              catch (InterruptedException e) {
                // InterruptedException cannot leave the lambda directly. Once rethrown below, the
                // outer catch turns it into an AbortException that marks the sync as canceled.
                throw new NestedException(e);  // gets rethrow()n below
              }
              itemsStream
                  .forEach(attributeValues -> {
                    // An item returned here exists now, so any earlier REMOVE for it is dropped.
                    // Its modstamp is the one chosen from the stream, and items deleted since then
                    // are simply not returned.
                    String nodeID = attributeValues.get(primaryKey1.getName()).s();
                    SequenceAndModstamp sequenceAndModstamp = modifiedNodeIds.get(nodeID);
                    deletedNodeIds.remove(nodeID);
                    syncObjects.put(nodeID, attributesToSyncObject(attributeValues, sequenceAndModstamp.modstamp));
                  });
            });
      }
      catch (NestedException e) {
        e.rethrow(InterruptedException.class);
      }
      dt.markTime("Finished fetching contents of " + syncObjects.size() + " objects");

      // With no objects there is nothing to filter, so the deleted-id pass is skipped.
      if (syncObjects.isEmpty()) {
        return new EmptySyncObjectStream();
      }
      else {
        // Remove any deleted objects after all changes have been collected as a final filter
        for (String nodeId : deletedNodeIds) {
          syncObjects.remove(nodeId);
        }
        
        return new SyncObjectCollection(syncObjects.values(), -1, -1, false);
      }
    }
    catch (ResourceNotFoundException e) {
      // On a first sync, a missing table is created and the call repeats. With timeInMilliseconds
      // still -1, the retry takes the full-scan path over the new empty table.
      if (timeInMilliseconds == -1) {
        createDynamoDbTable();
        return getModificationsSince(timeInMilliseconds, lastSyncToken, includeEtag, includeData, applyFilter);
      }
      else {
        throw new AbortException("The requested table '" + getNameWithPrefix() + "' does not exist in DynamoDB; it " +
            "must have been deleted. You'll need to reset sync data before sync can occur.", false, e);
      }
    }
    catch (InterruptedException e) {
      throw new AbortException("Sync canceled", true, e);
    }
  }

  @Override
  public Collection<String> getDeletionsSince(long timeInMilliseconds) {
    // Returns this node's own set, not a copy. Its contents come from getModificationsSince, so it
    // is meaningful only after that call.
    return deletedNodeIds;
  }
  
  @Override
  public String updateSyncTimestamp() {
    // Saves the positions reached by the latest read. Entries are stored as "shardId~sequence";
    // for example {shard-a=1200} becomes {"shard-a~1200"}. The TreeSet keeps the saved order the
    // same from run to run.
    log.info("Updating sync timestamp with new sequence numbers for " + getNameWithPrefix() + ": " + newShardIdToSequenceNumber);
    
    final String result = "SequenceNumbers_" + getNameWithPrefix();
    final SortedSet<String> newSequenceNumbers = new TreeSet<>();
    for (Map.Entry<String, String> entry : newShardIdToSequenceNumber.entrySet()) {
      // Use a delimiter that will probably not show up in any other data
      newSequenceNumbers.add(entry.getKey() + "~" + entry.getValue());
      // Copying into the previous map lets a later read on this same instance start from the new
      // positions without reloading the record.
      previousShardIdToSequenceNumber.put(entry.getKey(), entry.getValue());
    }
    
    // The shared record is locked like in the constructor, because other nodes write their own
    // keys into it.
    synchronized (mirrorSyncDatabase.mirrorSyncRecord) {
      mirrorSyncDatabase.mirrorSyncRecord.put(result, newSequenceNumbers);
    }
    return result;
  }
  
  @Override
  public void getSyncObjects(@NotNull LinkedHashMap<String, SyncObject> nodeIds, boolean includeData, boolean applyFilter) throws UnsupportedOperationException, DatabaseException, AbortException {
    try {
      KeysAndAttributes keysAndAttributes =
          KeysAndAttributes.builder()
              .keys(nodeIds.keySet().stream()
                  .map(nodeId ->
                      Map.of(pk1Name, AttributeValue.fromS(nodeId))
                  )
                  .toList())
              .consistentRead(true)
              .build();
      var stream = DynamoDBUtils.batchGetItems(
          mirrorSyncDatabase.ddbClient,
          BatchGetItemRequest.builder().requestItems(Map.of(getNameWithPrefix(),
              keysAndAttributes
          )));
      stream.forEach(attributes -> {
        SyncObject syncObject = attributesToSyncObject(attributes, -1);
        nodeIds.put(syncObject.getNodeID(), syncObject);
      });
    }
    catch (InterruptedException e) {
      throw new AbortException("Sync was canceled", true, e);
    }
    catch (Exception e) {
      // DynamoDB rejects keys that do not fit the table's key schema with this message, for
      // example when the table also has a sort key. It is reported as a DatabaseException that
      // names both key columns.
      if (e.getMessage() != null && e.getMessage().toLowerCase().contains("provided key element does not match the schema")) {
        String pkString = String.valueOf(nodeIds.keySet());
        throw new DatabaseException("Primary key schema for table '" + getName() + "' did not match DynamoDB schema. PK1: " + pk1Name + " / PK2: " + pk2Name + " / nodeId: " + pkString);
      }
      else {
        throw e;
      }
    }
  }
  
  /**
   * @param s3location An S3 location path, _without_ protocol prefix.
   * @return The S3 object as a BlobAndMetaData2, the location itself if it is not a usable S3 path, or null on error.
   */
  @Nullable private Object getBinaryData(String s3location) {
    int mark1 = s3location.indexOf('/');
    if (mark1 == -1) {
      log.warning("Invalid s3location path: " + s3location);
      return null;
    }
    String bucket = s3location.substring(0, mark1);
    String key = s3location.substring(mark1 + 1);
    String filename = s3location.substring(s3location.lastIndexOf('/') + 1);
    
    try {
      final S3ObjectResult getResult = new GetObjectRequest(mirrorSyncDatabase.signer, true, bucket, key).call();
      log.info("Fetched binary data for key: " + key);
      // Wraps the S3 response stream without reading it all into memory. Its free also logs the
      // key, so freed objects can be traced.
      StreamBlob blob = new StreamBlob(getResult.getInputStream(), getResult.getSize()) {
        @Override
        public void free() throws SQLException {
          super.free();
          DynamoDBNode.log.info("Called free() for key: " + key);
        }
      };
      Object cell = new BlobAndMetaData2(blob, filename, null);
      return cell;
    }
    catch (MalformedURLException e) {
      // A location that cannot form a URL is taken as the column's actual text and returned
      // unchanged.
      log.info("MalformedURL exception received while fetching from S3; will assume that the value represents actual text instead of a pointer to an S3 item. Exception: " + e);
      // Treat the value as content rather than a location
      return s3location;
    }
    catch (SdkClientException | IOException e) {
      // Network or read failures produce null, so the column becomes null in the event data.
      log.log(Level.SEVERE, "Could not retrieve S3 data from location: " + s3location, e);
      return null;
    }
  }
  
  /**
   * Converts one item to a SyncObject in three stages per column: DynamoDB attribute to raw Java
   * value, then to the column's SQL type, then into a ForeignKeyValue where the column is a
   * foreign key. A failure in one column leaves that column null, records a severe summary entry,
   * and moves on to the next.
   */
  private SyncObject attributesToSyncObject(@NotNull Map<String, AttributeValue> attributes, long modstamp) {
    boolean hasBinaryData = false;
    final Object[] data = new Object[dataColumnsInSyncOrder.size()];
    int n = 0;
    // This is outside the per-column try, so an item whose pk1 is missing makes the whole
    // conversion throw.
    String nodeId = attributes.get(pk1Name).s();
    for (ColumnInfo columnInfo : dataColumnsInSyncOrder) {
      String columnName = columnInfo.getName();
      int type = columnInfo.getDataType();
      try {
        final AttributeValue attributeValue = attributes.get(columnName);
        // S and N attributes both come back as strings. Sets, maps and lists are rejected, and the
        // outer catch turns that into a null column.
        Object dataValue = (attributeValue == null) ? null : switch (attributeValue.type()) {
          case S -> attributeValue.s();
          case N -> attributeValue.n();
          case BOOL -> attributeValue.bool();
          case B -> attributeValue.b().asByteArray();
          case NUL -> null;
          case UNKNOWN_TO_SDK_VERSION, SS, NS, BS, M, L ->
                  throw new IllegalStateException("Cannot convert AttributeValue " + attributes + " to expected data type (" + columnInfo.getDataType());
        };

        Object cell;
        try {
          // Try type-specific conversions first, then fall back on JDBCUtils if there are any failures
          if (dataValue == null) {
            cell = null;
          }
          else if (columnInfo.isText()) {
            // Text columns keep the raw value, which is a string for both S and N attributes.
            cell = dataValue;
          }
          else if (type == BOOLEAN || type == BIT) {
            // Kept as is, so this is a Boolean for BOOL attributes and a string for S or N
            // attributes.
            cell = dataValue;
          }
          else if (type == DOUBLE) {
            cell = Double.valueOf(dataValue.toString());
          }
          else if (type == FLOAT) {
            cell = Float.valueOf(dataValue.toString());
          }
          else if (type == INTEGER) {
            cell = Integer.valueOf(dataValue.toString());
          }
          else if (type == BIGINT) {
            // BIGINT becomes a BigInteger rather than a Long, so values beyond the long range
            // still convert.
            cell = new BigInteger(dataValue.toString());
          }
          else if (type == SMALLINT) {
            cell = Short.valueOf(dataValue.toString());
          }
          else if (type == DECIMAL || type == NUMERIC) {
            try {
              cell = new BigDecimal(dataValue.toString());
            } catch (NumberFormatException e) { // Handle invalid number values
              String msg = "While reading changes from " + this + ", received an invalid numeric value '" + dataValue + "' for record " + nodeId;
              log.log(Level.WARNING, msg, e);
              mirrorSyncDatabase.getOperationsSummary().addWarning(msg);
              // An unparsable decimal becomes the Integer 0, and a warning is added to the
              // operations summary instead of the record failing.
              cell = 0;
            }
          }
          else if (columnInfo.isTimestamp()) {
            try {
              // Epoch milliseconds, the form convertDataToDynamoFormat writes, are tried first,
              // then UTC timestamp text. If both fail, the first exception goes to the JDBCUtils
              // fallback below. Dates and times follow the same pattern.
              cell = new Timestamp(Long.parseLong(dataValue.toString()));
            } catch (Exception e) {
              try {
                cell = new Timestamp(new UTCTimestampFormat().parse(dataValue.toString()).getTime());
              } catch (Exception e1) {
                throw e;        // Throw initial exception
              }
            }
          }
          else if (columnInfo.isDate()) {
            try {
              cell = new java.sql.Date(Long.parseLong(dataValue.toString()));
            } catch (Exception e) {
              try {
                cell = new java.sql.Date(new UTCTimestampFormat().parse(dataValue.toString()).getTime());
              } catch (Exception e1) {
                throw e;        // Throw initial exception
              }
            }
          }
          else if (columnInfo.isTime()) {
            try {
              cell = new Time(Long.parseLong(dataValue.toString()));
            } catch (Exception e) {
              try {
                cell = new Time(new UTCTimestampFormat().parse(dataValue.toString()).getTime());
              } catch (Exception e1) {
                throw e;  // Throw initial exception
              }
            }
          }
          else if (columnInfo.isBinary()) {
            if (dataValue instanceof String) {
              // A string in a binary column is an S3 location. It stays a placeholder until
              // loadEventData fetches the content, and hasBinaryData flags the object for that
              // step.
              cell = new BinaryPlaceholder((String)dataValue);
            }
            else if (dataValue instanceof BlobAndMetaData2) {
              cell = (BlobAndMetaData2)dataValue;
            }
            else if (dataValue instanceof byte[]) {
              // B attributes arrive as byte arrays and are wrapped in a SerialBlob so they can be
              // handled like any other Blob.
              cell = new SerialBlob((byte[])dataValue);
            }
            else {
              cell = new BinaryPlaceholder(dataValue.toString());
            }
            hasBinaryData = true;
          }
          else {
            // Types without a branch are sent to the JDBCUtils fallback through this exception.
            throw new Exception("DynamoDB: Could not find type-specific getter for column " + columnInfo + " in table " + getNameWithPrefix() + " with SQL data type " + type);
          }
        }
        catch (Exception e) {
          log.info("An exception occurred during data conversion from '" + dataValue + "' for column " + columnName + "; will try using JDBCUtils. Exception: " + e);
          // The general converter gets a second try. If it throws as well, the outer catch leaves
          // the column null.
          cell = JDBCUtils.convertObjectToDataType(dataValue, columnInfo.getDataType(), true);
        }
        if (foreignKeys[n] == null) {
          data[n] = cell;
        }
        else {
          log.finer("Generating ForeignKeyValue for cell '" + cell + "' with foreign key info: " + foreignKeys[n]);
          // The cell's string form is wrapped, so the engine can translate the parent id into the
          // target node's id space. A null cell is wrapped as a null id.
          data[n] = new ForeignKeyValue(cell == null ? null : String.valueOf(cell), foreignKeys[n], this);
        }
      } catch (Exception e) {
        // Leave the value null and report the problem
        String msg = "Could not format '" + attributes.get(columnName) + "' as the target type (" + columnInfo.getTypeName() + " / " + type + ") for column '" + columnName + "' and primary key '" + nodeId + "' in table '" + getNameWithPrefix() + "'";
        // Severe entries go into the operations summary as well as the log, so failed columns show
        // up in sync results.
        mirrorSyncDatabase.getOperationsSummary().addSevere(msg);
        NumberFormatException exception = new NumberFormatException(msg);
        exception.initCause(e);
        log.log(Level.WARNING, msg, exception);
        data[n] = null;
      }
      n++;
    }

    long creationstamp = -1;
    // Creation timestamp is optional
    if (tableConfig.getCreationTimestampColumn() != null) {
      // A missing creation attribute gives "-1". So does a non-numeric attribute, because n()
      // returns null there and the Optional becomes empty.
      creationstamp = Long.parseLong(
              Optional.ofNullable(attributes.get(tableConfig.getCreationTimestampColumn().getName()))
                      .map(AttributeValue::n)
                      .orElse("-1")
      );
    }
    // Uses the whole attribute map's hashCode, so every attribute of the item counts, including
    // those outside the synced columns. insert and update compute ETags through this same method.
    String etag = String.valueOf(attributes.hashCode());

    return new DynamoSyncObject(data, modstamp, creationstamp, nodeId, etag, -1L, hasBinaryData);
  }

  /**
   * Holds a stored S3 location text from a read until loadEventData replaces it with content.
   */
  private static class BinaryPlaceholder {
    private final String textValue;

    public BinaryPlaceholder(String textValue) {
      this.textValue = textValue;
    }

    @Override
    public int hashCode() { return textValue.hashCode(); }

    @Override
    public boolean equals(Object o) { return textValue.equals(o); }
  }

  /**
   * Marks SyncObjects that contain BinaryPlaceholder cells, so loadEventData fetches S3 data only
   * for those.
   */
  private static class DynamoSyncObject extends SyncObject {
    private final boolean needsBinaryData;

    public DynamoSyncObject(Object data, long modificationTimestamp, long creationTimestamp, String nodeID, String etag, long insertOrder, boolean needsBinaryData) {
      super(data, modificationTimestamp, creationTimestamp, nodeID, etag, -1, insertOrder);
      this.needsBinaryData = needsBinaryData;
    }
  }
  
  /**
   * Converts a value into its DynamoDB form and puts it into the target map. Binary values are uploaded to S3 and
   * the S3 location is stored instead; when an uploader is given, that upload runs on the uploader and the caller
   * must wait for the returned Future before writing the item.
   * @param target The map to insert the converted value into
   * @param info The column that this value belongs in
   * @param datum The data to be converted to a native DynamoDB type
   * @param nodeId The ID of the node being processed
   * @param uploader The ExecutorService to submit binary uploads to. If null, the binary upload will be executed in the current thread.
   * @param previousBinaryItems Previously stored items by node ID, used to find the existing S3 key of a binary value
   * @return The Future of a queued binary upload, or null if the value was converted directly
   */
  private Future<?> convertDataToDynamoFormat(Map<String, AttributeValue> target, ColumnInfo info, Object datum, String nodeId, @Nullable ExecutorService uploader, @Nullable final Map<String, Map<String, AttributeValue>> previousBinaryItems) throws DatabaseException {
    try {
      // The column is left out of the target map entirely, so an update does not change that
      // attribute.
      if (datum == Engine.SKIP_FIELD_WRITE) {
        log.finest("Skipping value for DDB write");
        return null;
      }
      // Only non-null binary values go to S3. A null binary takes the normal path and becomes NUL.
      if (datum != null && info.isBinary()) {
        Runnable binaryUpload = () -> {
          AttributeValue result;
          try {
            InputStream stream;
            String filename;
            Long binaryLength;
            String newMd5;
            
            // Only this branch gets a real file name and a precomputed MD5 from the value itself.
            if (datum instanceof BlobAndMetaData2) {
              final BlobAndMetaData2 blobAndMetaData2 = (BlobAndMetaData2) datum;
              stream = blobAndMetaData2.getBinaryStream();
              filename = blobAndMetaData2.getFilename();
              binaryLength = blobAndMetaData2.length();
              newMd5 = blobAndMetaData2.getMd5Hash();
            } else {
              filename = "untitled.dat"; // Will be used in the absence of a name being provided
              if (datum instanceof Blob) {
                final Blob blob = (Blob) datum;
                newMd5 = generateMd5(blob.getBinaryStream());
                stream = blob.getBinaryStream();
                binaryLength = blob.length();
              } else if (datum instanceof byte[]) {
                final byte[] bytes = (byte[]) datum;
                newMd5 = generateMd5(new ByteArrayInputStream(bytes));
                stream = new ByteArrayInputStream(bytes);
                binaryLength = (long) bytes.length;
              } else if (datum instanceof InputStream) {
                // No MD5 or length is known for a raw stream
                newMd5 = null;
                stream = (InputStream) datum;
                binaryLength = null;
              } else {
                throw new IllegalStateException("Column " + info + " is binary, but can't understand the data associated with it: " + datum.getClass() + " / " + datum);
              }
            }
            String newKey;
            try {
              boolean doUpload = true;
              String previousKey = null;
              Map<String, AttributeValue> previousItem;
              String previousFullPath;
              // A previous S3 key exists only on the update path, when the preloaded item holds a
              // string for this column. Removing the bucket name and the slash turns
              // "B/t/1/photo/v3/a.pdf" into "t/1/photo/v3/a.pdf".
              if (previousBinaryItems != null && (previousItem = previousBinaryItems.get(nodeId)) != null
                  && (previousFullPath = Optional.ofNullable(previousItem.get(info.getName()))
                      .map(AttributeValue::s).orElse(null)) != null) {
                // Stored values have the form "bucket/key"
                previousKey = previousFullPath.substring(uploadBucketName.length() + 1);
                // Check MD5 hash codes; if these match, there is no point in re-uploading the file
                if (newMd5 != null) {
                  // The S3 ETag of the stored object is compared with the new MD5. A 404 means the
                  // old object is gone, so the upload goes ahead, while other S3 errors propagate.
                  try {
                    ObjectMetadata metadata = mirrorSyncDatabase.s3V1.getObjectMetadata(uploadBucketName, previousKey);
                    final String previousMd5 = metadata.getETag();
                    if (previousMd5 != null && previousMd5.equals(newMd5)) {
                      log.fine("Skipping container upload because MD5 values match");
                      doUpload = false;
                    }
                  }
                  catch (AmazonS3Exception e) {
                    if (e.getStatusCode() == 404) {
                      // Upload will be needed
                    }
                    else {
                      throw e;
                    }
                  }
                }
                if (doUpload) {
                  // Keys end in ".../v<version>/<filename>"; store the new upload under the next version
                  int mark2 = previousKey.lastIndexOf("/");
                  int mark1 = previousKey.lastIndexOf("/", mark2 - 1);
                  try {
                    // For "t/1/photo/v3/a.pdf", mark2 points at "/a.pdf" and mark1 at "/v3". The
                    // text between "/v" and mark2 is "3", so the new key becomes "t/1/photo/v4/"
                    // plus the new file name.
                    final String versionString = previousKey.substring(mark1 + 2, mark2);
                    int previousVersion = Integer.parseInt(versionString);
                    int newVersion = previousVersion + 1;
                    newKey = previousKey.substring(0, mark1) + "/v" + newVersion + "/" + filename;
                  } catch (Exception e) {
                    log.log(Level.WARNING, "Could not parse version from previousKey '" + previousKey + "'; previousFullPath '" + previousFullPath + "' for nodeId '" + nodeId + "' in table " + getNameWithPrefix(), e);
                    // A key without a parsable version starts over with the v1 layout used for
                    // first uploads.
                    newKey = getNameWithPrefix() + "/" + nodeId + "/" + info.getName() + "/v1/" + filename;
                  }
                }
                else {
                  // Matching content keeps the old key, and nothing is uploaded or deleted.
                  newKey = previousKey;
                }
              }
              else {
                // First uploads use "<prefixed table>/<nodeId>/<column>/v1/<filename>", for
                // example "t/1/photo/v1/untitled.dat".
                newKey = getNameWithPrefix() + "/" + nodeId + "/" + info.getName() + "/v1/" + filename;
              }
              if (doUpload) {
                // Only a raw InputStream arrives without a length. In that case the upload is
                // skipped with a warning.
                if (binaryLength == null) {
                  log.warning("Cannot upload this binary object to S3 because no length is provided: " + datum);
                }
                else {
                  final PutObjectRequest putObject = new PutObjectRequest(mirrorSyncDatabase.signer, true, uploadBucketName, newKey, stream, binaryLength, null);
                  // The content type is chosen from the file extension in the key. Unknown types
                  // are left without one.
                  final FileType fileType = FileType.fileTypeForFileName(newKey);
                  if (fileType != FileType.binary) {
                    putObject.setContentType(fileType.getMimeType());
                  }
                  log.info("Uploading binary data to S3: " + filename);
                  putObject.call();
                  // The old version is deleted only after the new upload has returned. A failed
                  // delete leaves the old object in S3 and only logs a warning.
                  if (!StringUtils.isEmpty(previousKey)) {
                    try {
                      mirrorSyncDatabase.s3V1.deleteObject(uploadBucketName, previousKey);
                    } catch (SdkClientException e) {
                      log.log(Level.WARNING,
                          "Could not delete object '" + previousKey + "' in bucket '" + uploadBucketName + "'; this is not a problem other than gradually using up too much storage space", e);
                    }
                  }
                }
              }
            } finally {
              // The source stream is closed whether the upload ran, was skipped or failed.
              stream.close();
            }
            // The stored value is the "bucket/key" form that getBinaryData later splits.
            result = AttributeValue.fromS(uploadBucketName + "/" + newKey);
          } catch (SQLException | IOException e) {
            // SQL or IO failures do not stop the write. The value's toString is stored instead.
            log.log(Level.SEVERE, "Cannot convert datum " + datum + " to DynamoDB format, will just use .toString()", e);
            result = AttributeValue.fromS(String.valueOf(datum));
          }
          // Prevent threads from stomping on each other
          synchronized (target) {
            target.put(info.getName(), result);
          }
        };
        if (uploader == null) {
          binaryUpload.run();
          return null;
        }
        else {
          return uploader.submit(binaryUpload);
        }
      } else {
        // Normal path flow
        AttributeValue result;
        try {
          // Nulls and collections become NUL. insert strips NUL attributes before writing.
          if (datum == null || datum instanceof Collection) {
            result = AttributeValue.fromNul(true);
          }
          // Dates and times are stored as milliseconds since the epoch
          else if (info.isDate()) {
            // A value of the wrong class throws ClassCastException. That is not caught below, so
            // it becomes the DatabaseException at the end.
            result = AttributeValue.fromN(String.valueOf(((java.sql.Date) datum).getTime()));
          }
          else if (info.isTime()) {
            result = AttributeValue.fromN(String.valueOf(((Time) datum).getTime()));
          }
          else if (info.isTimestamp()) {
            result = AttributeValue.fromN(String.valueOf(((Timestamp) datum).getTime()));
          }
          else if (info.isNumber()) {
            // A value that does not convert to a number becomes NUL instead of failing the write.
            Number numericValue = BasicTypeConverter.convertObjectToNumber(datum, true);
            if (numericValue == null) {
              result = AttributeValue.fromNul(true);
            }
            else {
              result = AttributeValue.fromN(String.valueOf(numericValue));
            }
          } else {
            result = AttributeValue.fromS(String.valueOf(datum));
          }
        } catch (IllegalArgumentException e) {
          log.warning("Error converting data type for column '" + info.getName() + "' in record " + nodeId + ": " + e);
          result = AttributeValue.fromNul(true);
        }
        target.put(info.getName(), result);
        return null;
      }
    }
    catch (RuntimeException e) {
      // Any other runtime failure is reported as a DatabaseException that names the value and the
      // column.
      throw new DatabaseException("Couldn't convert '" + datum + " for column " + info, e);
    }
  }
  
  private String generateMd5(InputStream stream) {
    return null;
  }
  
  @Override
  public int getMaxBatchInsertSize() {
    // 25 matches the BatchWriteItem limit of 25 items per request, which insert and delete send in
    // a single call.
    return 25;
  }
  
  @Override
  public int getMaxBatchUpdateSize() {
    return 25;
  }
  
  @Override
  public int getMaxBatchDeleteSize() {
    return 25;
  }
  
  @Override
  public int getMaxGetSyncObjectsSize() {
    // 100 matches the BatchGetItem limit of 100 keys per request, which getSyncObjects sends in a
    // single call.
    return 100;
  }
  
  @Override
  public void insert(@NotNull List<WriteOperation> inserts, @NotNull OperationCallback callback, boolean skipWritebackValue) throws UnsupportedOperationException, AbortException {
    try (DebugTimer dt = new DebugTimer("Inserting " + inserts.size() + " records into " + getNameWithPrefix())) {
      // Reset for each call. Unlike preloadBeforeEdit this ignores exclusions, which are checked
      // for each value further down instead.
      updateForeignKeys = ! tableConfig.getForeignKeys().isEmpty() ? new ForeignKeyModifications(pk1Name) : null;
      Collection<Map<String, AttributeValue>> insertItems = new ArrayList<>();
      int insertIndex = 0;
      String[] insertedIdStrings = new String[inserts.size()];
      dt.markTime("Convert values into DynamoDB equivalents");
  
      // Binary values are uploaded to S3 in parallel
      ExecutorService uploader = Executors.newFixedThreadPool(25, new MyThreadFactory("DynamoDB S3 uploader", false));
      try {
        for (WriteOperation insert : inserts) {
          // UUID tables keep the source node id; other tables get a new random UUID as their id on
          // this node.
          String insertNodeIdString = tableConfig.isUUID() ? insert.getSourceNodeId() : UUID.randomUUID().toString();
          insertedIdStrings[insertIndex++] = insertNodeIdString;
          // Composite ids are joined with "~". For example "42~1700000000000" gives pk1 "42" and
          // pk2 "1700000000000". Numeric parts are normalized through BIGINT conversion but are
          // still written as string attributes.
          String[] split = insertNodeIdString.split("~");
          final Object[] pkComponents = new Object[split.length];
          System.arraycopy(split, 0, pkComponents, 0, split.length);
          try {
            if (primaryKey1.isNumber()) {
              pkComponents[0] = JDBCUtils.convertObjectToDataType(pkComponents[0], BIGINT, false);
            }
            if (tableConfig.getPrimaryKey2() != null &&
                (tableConfig.getPrimaryKey2().isNumber()
                    || tableConfig.getPrimaryKey2().isDate()
                    || tableConfig.getPrimaryKey2().isTimestamp()
                    || tableConfig.getPrimaryKey2().isTime()
                )) {
              pkComponents[1] = JDBCUtils.convertObjectToDataType(pkComponents[1], BIGINT, false);
            }
          } catch (InconvertibleValueException e) {
            throw new AbortException("Could not convert value (" + e.getValueToConvert() + ") to DynamoDB value: " + e.getLocalizedMessage(), false, e);
          }
          Map<String, AttributeValue> newItem = new HashMap<>();
          newItem.put(pk1Name, AttributeValue.fromS(String.valueOf(pkComponents[0])));
          if (pk2Name != null) {
            newItem.put(pk2Name, AttributeValue.fromS(String.valueOf(pkComponents[1]))); // secondary key
          }
  
          final Object[] data = (Object[]) insert.getData();
          // The data must be an Object[] aligned with dataColumnsInSyncOrder, the same layout
          // attributesToSyncObject produces.
          if (data == null) throw new IllegalStateException("Data object is null; need to implement loadEventData() method to fix this");
          int n = 0;
          for (ColumnInfo info : dataColumnsInSyncOrder) {
            Object datum = data[n++];
            if (datum instanceof ForeignKeyValue) {
              final ForeignKeyValue fk = (ForeignKeyValue) datum;
              final ForeignKeyValue.ForeignKeyLookupResult keyLookupResult = fk.translateTo(mirrorConfig, insert);
              datum = keyLookupResult.lookupValue;
              // Record the back link in the parent table unless this foreign key is excluded
              if (keyLookupResult.didFindResult) {
                final ForeignKeyInfo fkInfo = keyLookupResult.destinationForeignKeyInfo;
                if (! foreignKeyExclusions.contains(fkInfo)) {
                  final String parentTable = fkInfo.getToTable();
                  // Last bit is the column that the child table holds its foreign key value
                  final String parentColumnName = "list_" + getNameWithPrefix() + "_byColumn_" + fkInfo.getFromColumn();
                  // The translated lookup value is cast to a String, so it is used directly as the
                  // parent item's pk1 value.
                  updateForeignKeys.add(parentTable, parentColumnName, (String) datum, insertNodeIdString);
                }
              }
            }
            try {
              // The returned upload futures are not kept. The shutdown and awaitTermination below
              // wait for every queued upload instead.
              convertDataToDynamoFormat(newItem, info, datum, insertNodeIdString, uploader, null);
            }
            catch (DatabaseException e) {
              throw new AbortException("Insert failed to node " + this, false, e);
            }
          }
  
          // Null attributes are left out of the written item
          if (newItem.values().removeIf(attributeValue -> attributeValue.type() == AttributeValue.Type.NUL)) {
            log.finer("One or more null attributes was removed from the write object for " + insertNodeIdString +  " in " + getName());
          }

          insertItems.add(newItem);
        }
        // Waiting up to 60 minutes makes sure the upload threads have put their S3 paths into the
        // items before the batch write reads them.
        uploader.shutdown();
        try {
          uploader.awaitTermination(60, TimeUnit.MINUTES);
        }
        catch (InterruptedException e) {
          throw new AbortException("Interrupted while waiting for DynamoDB insertion to upload S3 contents", true, e);
        }
      }
      finally {
        // Reached without a shutdown only when an exception left the loop early. Queued uploads
        // are then cancelled.
        if (! uploader.isShutdown()) uploader.shutdownNow();
      }
      
      try {
        dt.markTime("Executing batchWriteItem()");
        // A missing table is created and the same batch is sent again; any other outcome leaves
        // the loop.
        while (true) {
          try {
            List<WriteRequest> writeRequests = insertItems.stream()
                .map(item -> WriteRequest.builder().putRequest(putRequest -> putRequest.item(item)).build())
                .toList();
            DynamoDBUtils.batchWriteItems(mirrorSyncDatabase.ddbClient, BatchWriteItemRequest.builder().requestItems(Map.of(
              getNameWithPrefix(), writeRequests
            ))
            );
          } catch (ResourceNotFoundException e) {
            // Thrown when the table is not present in the target database
            log.log(Level.INFO, "Inserting into a non-existent table " + getNameWithPrefix() + "; creating it", e);
            createDynamoDbTable();
            continue;
          }
          break;
        }
  
        dt.markTime("Update foreign keys");
        try {
          // Back-link failures do not undo the insert, so the items already written are not sent
          // again on a later sync.
          updateForeignKeys();
        }
        catch (Exception e) {
          log.log(Level.WARNING, "Unable to update foreign keys. Will treat this insert as successful to prevent a duplicate insert later", e);
        }
  
        // Read the inserted items back to generate their ETags
        dt.markTime("Reading back inserted records to record ETags");
        final List<Map<String, AttributeValue>> batchGetItems;
        try {
          // Strongly consistent reads make sure the items just written are seen. Converting them
          // with attributesToSyncObject gives the same ETags that later reads will compute.
          final KeysAndAttributes keysAndAttributes = KeysAndAttributes.builder()
              .keys(
                  Arrays.stream(insertedIdStrings)
                      .map(nodeID ->
                          Map.of(pk1Name, AttributeValue.fromS(nodeID))
                      )
                      .toList())
              .consistentRead(true).build();
          batchGetItems = DynamoDBUtils.batchGetItems(
              mirrorSyncDatabase.ddbClient,
              BatchGetItemRequest.builder().requestItems(Map.of(getNameWithPrefix(), keysAndAttributes)))
            .toList();
        }
        catch (Exception e) {
          if (e.getMessage() != null && e.getMessage().toLowerCase().contains("provided key element does not match the schema")) {
            throw new DatabaseException("Primary key schema for table '" + getName() + "' did not match DynamoDB schema. PK1: " + pk1Name + " / PK2: " + pk2Name);
          }
          throw e;
        }
        Map<String, String> nodeIdToETag = new HashMap<>(batchGetItems.size());
        for (Map<String, AttributeValue> attributes : batchGetItems) {
          SyncObject syncObject = attributesToSyncObject(attributes, -1);
          nodeIdToETag.put(syncObject.getNodeID(), syncObject.getEtag());
          // Releases any Blobs created while converting the read-back items.
          free(syncObject.getData());
        }
        if (nodeIdToETag.size() != inserts.size()) {
          log.warning("Sent a batch of " + inserts.size() + " insertions, but only received back " + nodeIdToETag.size() + " items when generating ETags. This will lead to unnecessary updates on future syncs.");
        }
    
        long creationStamp = System.currentTimeMillis();
    
        insertIndex = 0;
        dt.markTime("Execute callback");
        for (WriteOperation insert : inserts) {
          String nodeId = insertedIdStrings[insertIndex++];
          String etag = nodeIdToETag.get(nodeId);
          // Ids missing from the read-back get a marker ETag, which will not match a later read.
          if (etag == null) {
            etag = "<ETagMissing>";
          }
          callback.operationDidExecute(
            new InsertResult(insert, nodeId, etag, -1, null, -1, creationStamp, true, null)
          );
        }
      }
      catch (Exception e) {
        // A DynamoDB error on a batch is retried one record at a time. Each single call either
        // succeeds or reports its own failure, so one bad record does not fail the others.
        if (e instanceof DynamoDbException && inserts.size() > 1) {
          // Retry each write individually so the failing record can be identified
          for (WriteOperation insert : inserts) {
            insert(Collections.singletonList(insert), callback, skipWritebackValue);
          }
        }
        else {
          // Report the failure for all records in the batch
          for (WriteOperation insert : inserts) {
            callback.operationDidExecute(new InsertResult(insert, new DidNotWriteRecordException(true, null, e)));
          }
        }
      }
    }
  }
  
  /**
   * Collects back-link changes for one batch. For each parent table and parent id there is a pair
   * of MultiMaps from parent column to child ids: index 0 holds additions and index 1 holds
   * removals.
   */
  private static class ForeignKeyModifications {
    private final String childIdColumnName;
    
    public ForeignKeyModifications(String childIdColumnName) {
      this.childIdColumnName = childIdColumnName;
    }

    // table / parentId / [additions, removals] of childIds by column
    Map<String, Map<String, MultiMap<String, String>[]>> parentTableToValues = new HashMap<>();
    
    void add(String parentTable, String parentColumn, String parentId, String childId) {
      // Missing ids are ignored, for example a removal for a child that had no parent before.
      if (parentId == null || childId == null) return;
      MultiMap<String, String>[] parentIds = getIds(parentTable, parentId);
      parentIds[0].addValue(parentColumn, childId);
    }
    
    void remove(String parentTable, String parentColumn, String parentId, String childId) {
      if (parentId == null || childId == null) return;
      MultiMap<String, String>[] parentIds = getIds(parentTable, parentId);
      parentIds[1].addValue(parentColumn, childId);
    }
    
    /**
     * Creates the addition and removal pair the first time a parent id is used, under this
     * object's lock, because update may run on several threads.
     */
    private synchronized MultiMap<String, String>[] getIds(String parentTable, String parentId) {
      final Map<String, MultiMap<String, String>[]> tables = parentTableToValues.computeIfAbsent(parentTable, k -> new HashMap<>());
      return tables.computeIfAbsent(parentId, (k) -> {
        MultiMap<String, String>[] maps = new MultiMap[2];
        maps[0] = new MultiMap<>();
        maps[1] = new MultiMap<>();
        return maps;
      });
    }
  }
  
  /**
   * Sends one UpdateItem per parent record, adding child ids to string sets with ADD and removing
   * them with DELETE. For instance, two additions in two columns give "ADD #key0 :vals0, #key1
   * :vals1".
   */
  private void updateForeignKeys() {
    if (updateForeignKeys == null) return;
    // Writes the collected back link additions and removals to each parent record with one UpdateItem call per parent

    final ExecutorService executor = Executors.newFixedThreadPool(10, new MyThreadFactory("ForeignKeyUpdater"));
    try {
      for (Map.Entry<String, Map<String, MultiMap<String, String>[]>> entryA : updateForeignKeys.parentTableToValues.entrySet()) {
        String parentTableName = entryA.getKey();
        // The parent table's configuration is taken from the same side, hub or spoke, as this
        // node.
        TableConfig parentTableConfig = isHub() ? mirrorConfig.getHubTableWithName(parentTableName) : mirrorConfig.getSpokeTableWithName(parentTableName);
        if (parentTableConfig.getPrimaryKey1() == null) {
          throw new IllegalStateException("foreign key in table " + getName() + " points to parent table " + parentTableName + " which does not have a primary key configured");
        }
        Map<String, MultiMap<String, String>[]> parentIds = entryA.getValue();
        log.info("Updating foreign keys for " + parentIds.size() + " parent records in " + parentTableName);
        for (Map.Entry<String, MultiMap<String, String>[]> entryB : parentIds.entrySet()) {
          executor.submit(() -> {
            // The parent's physical name uses the same table prefix as this database. A null
            // prefix counts as "".
            String prefix = getDatabase().getProperties().getTablePrefix();
            if (prefix == null) prefix = "";
            String parentTablePhysicalName = prefix + parentTableName;
            String parentId = entryB.getKey();
            try {
              final UpdateItemRequest.Builder update = UpdateItemRequest.builder()
                  .tableName(parentTablePhysicalName)
                  .key(Map.of( parentTableConfig.getPrimaryKey1().getName(), AttributeValue.fromS(parentId) ));
              MultiMap<String, String>[] columnToChildIds = entryB.getValue();
              int columnIndex = 0;
              StringBuilder sb = new StringBuilder();
              Map<String, String> expressionAttributeNames = new HashMap<>();
              Map<String, AttributeValue> expressionAttributeValues = new HashMap<>();
              // Pass 0 writes the ADD clause and pass 1 the DELETE clause. columnIndex runs across
              // both passes, so every name and value placeholder in the expression is unique.
              for (int n = 0; n <= 1; n++) {
                if (! columnToChildIds[n].isEmpty()) {
                  sb.append(n == 0 ? "ADD" : "DELETE");
                  String delim = " ";
                  for (Map.Entry<String, Collection<String>> entryC : columnToChildIds[n].entrySet()) {
                    String parentColumn = entryC.getKey();
                    String k = "#key" + columnIndex;
                    expressionAttributeNames.put(k, parentColumn);
                    String v = ":vals" + columnIndex;
                    columnIndex++;
                    List<String> values = new LinkedList<>(entryC.getValue());
                    // Values are sent as a string set, so repeated child ids collapse into one
                    // entry.
                    expressionAttributeValues.put(v, AttributeValue.fromSs(values));
                    sb.append(delim).append(k + " " + v);
                    delim = ", ";
                  }
                }
              }
              update.updateExpression(sb.toString());
              update.expressionAttributeNames(expressionAttributeNames);
              update.expressionAttributeValues(expressionAttributeValues);
              log.fine("Updating foreign key: " + update);
              mirrorSyncDatabase.ddbClient.updateItem(update.build());
            } catch (Exception e) {
              log.log(Level.WARNING, "Failed to update foreign key for parentID " + parentId + " in table " + parentTablePhysicalName, e);
            }
          });
        }
      }
    }
    finally {
      executor.shutdown();
    }

    try {
      // Waits up to an hour for every queued parent update. An interrupt sets the thread's flag
      // again and returns, leaving some updates unfinished.
      executor.awaitTermination(60 * 60, TimeUnit.SECONDS);
    }
    catch (InterruptedException e) {
      log.log(Level.SEVERE, "Interrupted while waiting for foreign keys to update, some foreign key maps will be incomplete!", e);
      Thread.currentThread().interrupt();
    }
  }

  @Override
  public void update(@NotNull List<WriteOperation> updates, WritebackMode writebackMode, @NotNull OperationCallback callback) throws UnsupportedOperationException, AbortException {
    try (DebugTimer dt = new DebugTimer("Updating " + updates.size() + " records into " + getNameWithPrefix())) {
      final List<String> binaryColumnNames;
  
      // No preloading is needed when there isn't at least one binary or foreign key value.
      if (! binaryColumns.isEmpty()) {
        binaryColumnNames = binaryColumns.stream().map(ColumnInfo::getName).toList();
      } else {
        binaryColumnNames = null;
      }
  
      final List<String> nodeIds = updates.stream().map(Operation::getTargetNodeId).toList();
      final Map<String, Map<String, AttributeValue>> oldValues = new HashMap<>();
      List<Map<String, AttributeValue>> prefetchedItems = null;
      try {
        dt.markTime("Prefetching old primary keys and binary columns: " + binaryColumnNames);
        // This also resets updateForeignKeys. If the table is missing, it is created and
        // prefetchedItems stays null, so there are no old foreign key values and no previous
        // binary paths.
        prefetchedItems = preloadBeforeEdit(nodeIds, oldValues, binaryColumnNames);
      }
      catch (ResourceNotFoundException e) {
        // Thrown when the table is not present in the target database
        log.info("Updating into a non-existent table " + getNameWithPrefix() + "; creating it");
        createDynamoDbTable();
      }
      catch (InterruptedException e) {
        throw new AbortException("Sync canceled", true, e);
      }
      
      Map<String, Map<String, AttributeValue>> binaryItems;
      
      // Without prefetched binaries, convertDataToDynamoFormat finds no previous key, so every
      // binary value is uploaded under a v1 key.
      if (binaryColumnNames == null || prefetchedItems == null) {
        binaryItems = null;
      }
      else {
        binaryItems = new HashMap<>(prefetchedItems.size());
        prefetchedItems.forEach(item -> binaryItems.put(item.get(pk1Name).s(), item));
      }
  
      dt.markTime("Generate updateSpecs");
      // The same pool first runs binary uploads and later the item writes.
      final ExecutorService updater = Executors.newFixedThreadPool(25, new MyThreadFactory("DynamoDB " + getNameWithPrefix() + " update writer", false));
      try {
        final List<Future<?>> containerUploads = new LinkedList<>();
        boolean didLogForeignKey = true;
        final List<Map<String, AttributeValue>> newValues = new ArrayList<>();
        for (WriteOperation update : updates) {
  
          final Object[] data = (Object[]) update.getData();
          if (data == null) throw new IllegalStateException("Data object is null; need to implement loadEventData() method to fix this");
  
          int n = 0;
          final Map<String, AttributeValue> updateItem = new HashMap<>(dataColumnsInSyncOrder.size());
          for (ColumnInfo column : dataColumnsInSyncOrder) {
            Object datum = data[n++];

            if (datum instanceof ForeignKeyValue) {
              final ForeignKeyValue fk = (ForeignKeyValue) datum;
              final ForeignKeyValue.ForeignKeyLookupResult lookupResult = fk.translateTo(mirrorConfig, update);
              datum = lookupResult.lookupValue;
              // No back link is kept when the key is excluded or when preloadBeforeEdit found
              // nothing to track.
              if (foreignKeyExclusions.contains(lookupResult.destinationForeignKeyInfo) || updateForeignKeys == null) {
                log.fine("Skipping foreign key backlink in " + this + " because it is excluded: " + lookupResult.destinationForeignKeyInfo);
              }
              else {
                if (! didLogForeignKey) {
                  log.info("Will update foreign key backlinks for '" + lookupResult.destinationForeignKeyInfo + "' because they are not in the list of foreignKeyExclusions: " + foreignKeyExclusions);
                  didLogForeignKey = true;
                }
                // Check written value against the previous value
                String parentTable = lookupResult.destinationForeignKeyInfo.getToTable();
                // Last bit is the column that the child table holds its foreign key value
                final String parentColumnName = "list_" + getNameWithPrefix() + "_byColumn_" + lookupResult.destinationForeignKeyInfo.getFromColumn();
                // Absent when the item was not found by the preload, for example a node that does
                // not exist yet in this table.
                final Map<String, AttributeValue> oldFkValues = oldValues.get(update.getTargetNodeId());
                final String oldParentId;
                if (oldFkValues != null) {
                  oldParentId = Optional.ofNullable(oldFkValues.get(lookupResult.destinationForeignKeyInfo.getFromColumn()))
                      .map(AttributeValue::s).orElse(null);
                }
                else {
                  oldParentId = null;
                }
                if (lookupResult.didFindResult) {
                  boolean setNewForeignKey = true;
                  if (oldFkValues != null) {
                    // An unchanged parent needs no change. A changed parent removes the link from
                    // the old parent, which is ignored when the old id is null, and adds the link
                    // to the new one.
                    if (Bool.equals(datum, oldParentId)) {
                      setNewForeignKey = false;
                    } else {
                      // Change in value; remove
                      updateForeignKeys.remove(parentTable, parentColumnName, oldParentId, update.getTargetNodeId());
                    }
                  }
                  if (setNewForeignKey) {
                    // Mark new owner
                    updateForeignKeys.add(parentTable, parentColumnName, (String) datum, update.getTargetNodeId());
                  }
                } else {
                  // No parent was found; remove the old back link
                  updateForeignKeys.remove(parentTable, parentColumnName, oldParentId, update.getTargetNodeId());
                }
              }
            }
            
            try {
              // Assigns the value and may queue a binary upload on the updater
              final Future<?> future = convertDataToDynamoFormat(updateItem, column, datum, update.getTargetNodeId(), updater, binaryItems);
              if (future != null) {
                // Non-null when a binary upload was queued
                containerUploads.add(future);
              }
            }
            catch (DatabaseException e) {
              throw new AbortException("Update operation failed for node " + this, false, e);
            }
          }
          newValues.add(updateItem);
        }
    
        try {
          dt.markTime("Updating foreign keys");
          // Back links are flushed before the binary uploads finish and before any item is
          // written. Failures here are only logged.
          updateForeignKeys();
        }
        catch (Exception e) {
          log.log(Level.WARNING, "Unable to update foreign keys. Will treat this update as successful to prevent continued attempts later", e);
        }
  
        dt.markTime("Wait for all container uploads to finish before proceeding");
        // A failed upload is rethrown unchecked and leaves the method before any item is written
        // or any callback is made.
        for (Future<?> upload : containerUploads) {
          try {
            upload.get();
          }
          catch (Exception e) {
            throw ExceptionCoreUtils.rethrowUnchecked(e);
          }
        }
  
        dt.markTime("Queue operations to store ETags");
        // newValues was built in the same order as updates, so this iterator pairs each item with
        // its operation.
        Iterator<WriteOperation> it = updates.iterator();
        log.info("About to write " + newValues.size() + " items to DynamoDB " + getNameWithPrefix());
        for (Map<String, AttributeValue> item : newValues) {
          final WriteOperation writeOperation = it.next();
          updater.submit(() -> {
            try {
              while (true) {
                final Map<String, AttributeValue> updatedData;
                try {
                  // ALL_NEW returns the whole item after the update. Converting it gives the same
                  // ETag a later read would compute.
                  updatedData = mirrorSyncDatabase.ddbClient.updateItem(
                      DynamoDBUtils.updateBuilder(
                          getNameWithPrefix(),
                          pk1Name, AttributeValue.fromS(writeOperation.getTargetNodeId()),
                          null,
                          null, item, null,
                          true)
                          .returnValues(ReturnValue.ALL_NEW)
                          .build()
                  ).attributes();
                } catch (ResourceNotFoundException e) {
                  // Thrown when the table is not present in the target database
                  log.info("Updating into a non-existent table " + getNameWithPrefix() + "; creating it");
                  createDynamoDbTable();
                  continue;
                }
                SyncObject updatedSyncObject;
                // When no attributes come back, the result gets the marker ETag "NoData".
                if (updatedData == null) {
                  updatedSyncObject = new DynamoSyncObject(new Object[0], -1, -1, writeOperation.getTargetNodeId(), "NoData", -1, false);
                } else {
                  updatedSyncObject = attributesToSyncObject(updatedData, -1);
                }
                callback.operationDidExecute(new UpdateResult(writeOperation, updatedSyncObject.getEtag(), -1, null, true, null));
                free(updatedSyncObject.getData());
                break;
              }
            } catch (Exception e) {
              // Each write reports its own failure, so one failed item does not affect the others.
              callback.operationDidExecute(new UpdateResult(writeOperation, new DidNotWriteRecordException(true, null, e)));
            }
          });
        }
  
        updater.shutdown();
        try {
          dt.markTime("Waiting for all update operations to complete");
          // Waits up to 60 minutes for every item write queued on the pool.
          updater.awaitTermination(60, TimeUnit.MINUTES);
          dt.markTime("All update operations have completed to " + getNameWithPrefix());
          log.info("Completed writing " + newValues.size() + " items to DynamoDB " + getNameWithPrefix());
        } catch (InterruptedException e) {
          throw new AbortException("Interrupted while waiting for DynamoDB update", true, e);
        }
      } finally {
        if (!updater.isShutdown()) updater.shutdownNow();
      }
    }
    
  }
  
  @Override
  public void delete(@NotNull List<DeleteOperation> deletions, @NotNull OperationCallback callback) throws UnsupportedOperationException, AbortException {
    final List<String> nodeIds = deletions.stream().map(Operation::getTargetNodeId).collect(Collectors.toList());
    final Map<String, Map<String, AttributeValue>> currentValues = new HashMap<>();
    try {
      // Load the current foreign key values so their back links can be removed
      preloadBeforeEdit(nodeIds, currentValues, null);
      
    }
    catch (ResourceNotFoundException e) {
      // Thrown when the table is not present in the target database; ignored here
      log.log(Level.INFO, "Trying to preload fk's from a non-existent table: " + getNameWithPrefix() + "; ignoring");
    }
    catch (InterruptedException e) {
      throw new AbortException("Sync canceled", true, e);
    }
    // All ids go into one BatchWriteItem request, which getMaxBatchDeleteSize limits to 25.
    final List<WriteRequest> deleteBatch = new ArrayList<>(deletions.size());
    for (DeleteOperation delete : deletions) {
      deleteBatch.add(
              WriteRequest.builder().deleteRequest(b -> b.key(
                      Map.of(pk1Name, AttributeValue.fromS(delete.getTargetNodeId()))
              )).build()
      );
  
      // Null when the preload found no foreign keys to track, so deletions then leave parent back
      // links alone.
      if (updateForeignKeys != null) {
        for (ForeignKeyInfo fkInfo : tableConfig.getForeignKeys()) {
          if (foreignKeyExclusions.contains(fkInfo)) {
            continue;
          }
          final String parentTable = fkInfo.getToTable();
          final String parentColumnName = "list_" + getNameWithPrefix() + "_byColumn_" +
              fkInfo.getFromColumn();
          // Ids the preload did not find have no entry and record no removal.
          final Map<String, AttributeValue> currentFkValues = currentValues.get(delete.getTargetNodeId());
          if (currentFkValues != null) {
            final AttributeValue parentValue = currentFkValues.get(fkInfo.getFromColumn());
            String parentId = parentValue == null ? null : parentValue.s();
            updateForeignKeys.remove(parentTable, parentColumnName, parentId, delete.getTargetNodeId());
          }
        }
      }
    }
    try {
      try {
        DynamoDBUtils.batchWriteItems(
            mirrorSyncDatabase.ddbClient,
            BatchWriteItemRequest.builder().requestItems(
                                    Map.of(
                                            getNameWithPrefix(),
                                            deleteBatch
                                    )
                    )
        );
  
        try {
          updateForeignKeys();
        }
        catch (Exception e) {
          log.log(Level.WARNING, "Unable to update foreign keys. Will treat this deletion as successful to prevent further attempts later", e);
        }
      } catch (ResourceNotFoundException e) {
        // Thrown when the table is not present in the target database
        log.log(Level.INFO, "Deleting from a non-existent table: " + getNameWithPrefix() + "; ignoring");
      }
      for (DeleteOperation deletion : deletions) {
        callback.operationDidExecute(new DeleteResult(deletion));
      }
    } catch (Exception e) {
      // A failed batch is retried one deletion at a time, so each record gets its own result.
      if (deletions.size() > 1) {
        log.log(Level.WARNING, "Batch deletion of " + deletions.size() + " failed; retrying each deletion individually", e);
        for (DeleteOperation deletion : deletions) {
          delete(Collections.singletonList(deletion), callback);
        }
      } else {
        if (e instanceof ResourceNotFoundException) {
          // A missing table counts as a successful deletion
          callback.operationDidExecute( new DeleteResult(deletions.get(0)) );
        } else {
          callback.operationDidExecute(new DeleteResult(deletions.get(0), new DidNotWriteRecordException(true, null, e)));
        }
      }
    }
  }
  
  /**
   * Sets updateForeignKeys from the keys that are not excluded and, when there is anything to
   * fetch, batch-reads only the needed columns. currentValues gets just the foreign key columns
   * for each node id, while the raw items, including any extra columns, are returned to the
   * caller. Returns null when there is neither a key nor an extra column to fetch.
   */
  private List<Map<String, AttributeValue>> preloadBeforeEdit(List<String> nodeIds, Map<String, Map<String, AttributeValue>> currentValues, @Nullable List<String> additionalColumns) throws InterruptedException {
    // Need to pre-fetch the foreign keys
    final List<ForeignKeyInfo> foreignKeysToPreload = new ArrayList<>(tableConfig.getForeignKeys());
    // Removal depends on ForeignKeyInfo equality, matching how the constructor collected the
    // exclusions.
    foreignKeysToPreload.removeAll(foreignKeyExclusions);
    if (foreignKeysToPreload.isEmpty()) {
      // No need to store foreign keys; they will be ignored in the update call
      updateForeignKeys = null;
    }
    else {
      updateForeignKeys = new ForeignKeyModifications(pk1Name);
    }
  
    if (foreignKeysToPreload.isEmpty() && (additionalColumns == null || additionalColumns.isEmpty())) {
      return null;
    }
    
    final List<String> fetchColumns =
        foreignKeysToPreload
            .stream()
            .map(ForeignKeyInfo::getFromColumn)
            .collect(Collectors.toCollection(LinkedList::new));
    // pk1 is always fetched, so each returned item can be matched to its node id.
    fetchColumns.add(pk1Name);
    if (additionalColumns != null) {
      fetchColumns.addAll(additionalColumns);
    }

    // Batch-fetch only the needed columns
    final KeysAndAttributes keysAndAttributes = KeysAndAttributes.builder()
        .keys(
            nodeIds.stream()
                .map(nodeId ->
                    Map.of(pk1Name, AttributeValue.fromS(nodeId))
                )
                .toList()
        )
        .consistentRead(false)
        .expressionAttributeNames(fetchColumns.stream()
            .collect(Collectors.toMap(
                DynamoDBUtils::columnNameToPlaceholder,
                columnName -> columnName
            ))
        )
        .projectionExpression(fetchColumns.stream().map(DynamoDBUtils::columnNameToPlaceholder).collect(Collectors.joining(",")))
        .build();
    final List<Map<String, AttributeValue>> fkCurrentValues = DynamoDBUtils.batchGetItems(
            mirrorSyncDatabase.ddbClient,
            BatchGetItemRequest.builder().requestItems(Map.of(getNameWithPrefix(), keysAndAttributes))
    ).toList();
    for (Map<String, AttributeValue> item : fkCurrentValues) {
      // For keys [customer_id] and extra columns [photo], only customer_id is copied here. photo
      // reaches update only through the returned list.
      final Map<String, AttributeValue> values = currentValues.computeIfAbsent(item.get(pk1Name).s(), k -> new HashMap<>());
      for (ForeignKeyInfo fkInfo : foreignKeysToPreload) {
        values.put(fkInfo.getFromColumn(), item.get(fkInfo.getFromColumn()));
      }
    }
    return fkCurrentValues;
  }

  @Override
  public boolean isHub() {
    return isHub;
  }
  
  @Override
  @NotNull public String getName() {
    return tableConfig.getTableName();
  }
  
  private String getNameWithPrefix() {
    return mirrorSyncDatabase.addPrefix(getName());
  }
  
  @Override
  public String toString() {
    return "DynamoDB table " + getName();
  }
  
  @Override
  public String getDataDescription(@NotNull Object data) {
    // The data must be the Object[] layout used throughout this class.
    return Arrays.asList((Object[])data).toString();
  }
  
  @Override
  public void deleteAll() throws UnsupportedOperationException {
    try {
      final TableDescription tableDescription = ddbTable.describe();

      final CreateTableRequest createTableRequest =
          new CreateTableRequest(
                  tableDescription.getTableName(),
                  tableDescription.getKeySchema()
              )
              .withAttributeDefinitions(tableDescription.getAttributeDefinitions())
              .withBillingMode(BillingMode.PAY_PER_REQUEST)
              .withStreamSpecification(new StreamSpecification().withStreamEnabled(true).withStreamViewType(StreamViewType.NEW_IMAGE));

      if (tableDescription.getGlobalSecondaryIndexes() != null) {
        // Only the name, key schema and projection of each index are carried over to the new
        // table.
        createTableRequest.setGlobalSecondaryIndexes(tableDescription.getGlobalSecondaryIndexes().stream().map(gsi -> {
          return new GlobalSecondaryIndex()
              .withIndexName(gsi.getIndexName())
              .withKeySchema(gsi.getKeySchema())
              .withProjection(gsi.getProjection());
        }).collect(Collectors.toList()));
      }
      if (tableDescription.getLocalSecondaryIndexes() != null) {
        createTableRequest.setLocalSecondaryIndexes(tableDescription.getLocalSecondaryIndexes().stream().map(lsi -> {
          return new LocalSecondaryIndex()
              .withIndexName(lsi.getIndexName())
              .withKeySchema(lsi.getKeySchema())
              .withProjection(lsi.getProjection());
        }).collect(Collectors.toList()));
      }
  
      // The old stream ARN is known only from the description, so mappings must be listed before
      // the table is deleted.
      final List<EventSourceMappingConfiguration> eventSourceMappings =
          getDatabase().lambda.listEventSourceMappings(b -> b.eventSourceArn(tableDescription.getLatestStreamArn())).eventSourceMappings();

      try {
        log.info("Deleting old table: " + ddbTable.getTableName());
        ddbTable.delete();
        log.info("Waiting for old table to disappear...");
        try {
          // After an interrupt the flag is set again and creation goes ahead without waiting
          // further.
          ddbTable.waitForDelete();
        }
        catch (ResourceNotFoundException | com.amazonaws.services.dynamodbv2.model.ResourceNotFoundException e) {
          // The table is already gone
        }
        catch (InterruptedException e) {
          log.log(Level.WARNING, "Interrupted while waiting for table to disappear", e);
          Thread.currentThread().interrupt();
        }
        log.info("Creating new table: " + ddbTable.getTableName());
      }
      catch (ResourceNotFoundException | com.amazonaws.services.dynamodbv2.model.ResourceNotFoundException e) {
        log.log(Level.WARNING, "Could not delete table because it does not exist. Will create it now.");
      }
      // The returned description provides the new stream ARN that the mappings are attached to.
      final TableDescription updatedTable = mirrorSyncDatabase.createDynamoDbTableV1(createTableRequest);
  
      // Recreate the Lambda event source mappings on the new table's stream
      for (EventSourceMappingConfiguration esm : eventSourceMappings) {
        // Each mapping's batching, retry, scaling and filter settings are copied onto the new
        // stream.
        getDatabase().lambda.createEventSourceMapping(b -> {
          // Element 6 of the function ARN is the function name
          b
              .functionName(esm.functionArn().split(":")[6])
              .eventSourceArn(updatedTable.getLatestStreamArn())
              .functionResponseTypes(esm.functionResponseTypes())
              .maximumBatchingWindowInSeconds(esm.maximumBatchingWindowInSeconds())
              .maximumRecordAgeInSeconds(esm.maximumRecordAgeInSeconds())
              .maximumRetryAttempts(esm.maximumRetryAttempts())
              .parallelizationFactor(esm.parallelizationFactor())
              .queues(esm.queues())
              .scalingConfig(esm.scalingConfig())
              .startingPosition(esm.startingPosition())
              .filterCriteria(esm.filterCriteria())
              .batchSize(esm.batchSize());
        });
      }
    } catch (ResourceNotFoundException | com.amazonaws.services.dynamodbv2.model.ResourceNotFoundException e) {
      // If even the describe step finds no table, a fresh one is built from the configuration
      // instead.
      createDynamoDbTable();
    }
  }

  /**
   * Creates a table with pk1 as its only key, a hash key of type N for numeric columns and S
   * otherwise. A second key is not part of the schema. Streams are enabled so incremental reads
   * are possible.
   */
  private TableDescription createDynamoDbTable() {
    final ScalarAttributeType pkDataType = primaryKey1.isNumber() ? ScalarAttributeType.N : ScalarAttributeType.S;
    CreateTableRequest createTableRequest = new CreateTableRequest()
            .withAttributeDefinitions(new AttributeDefinition(pk1Name, pkDataType))
            .withKeySchema(new KeySchemaElement(pk1Name, KeyType.HASH))
            .withTableName(getNameWithPrefix())
            .withBillingMode(BillingMode.PAY_PER_REQUEST)
            .withStreamSpecification(new StreamSpecification().withStreamEnabled(true).withStreamViewType(StreamViewType.NEW_IMAGE));

    return mirrorSyncDatabase.createDynamoDbTableV1(createTableRequest);
  }
  
  @Override
  @NotNull public DynamoDatabase getDatabase() {
    return mirrorSyncDatabase;
  }

  @Override
  /* Replaces binary placeholders with the data stored in S3 */
  public void loadEventData(final Collection<SyncChangeEvent> events, final NodeGroup participatingNodes, @NotNull HsqlSyncJoin syncJoin, final boolean isSkippingFieldsAllowed) {
    for (SyncChangeEvent changeEvent : events) {
      SyncObject syncObject = changeEvent.getSyncObject();

      if (syncObject instanceof DynamoSyncObject && ((DynamoSyncObject)syncObject).needsBinaryData) {
        Object[] data = (Object[])syncObject.getData();

        for (int n = 0; n < data.length; n++) {
          Object datum = data[n];
          if (datum instanceof BinaryPlaceholder) {
            data[n] = getBinaryData(((BinaryPlaceholder) datum).textValue);
          }
        }
      }
    }
  }
  
  @Override
  public boolean isUUID() {
    return tableConfig.isUUID();
  }

  @Override
  public boolean isEmpty() {
    try {
      // Asks for at most one item, so checking for emptiness costs a single small scan. A missing
      // table counts as empty.
      final ItemCollection<ScanOutcome> scanResult = ddbTable.scan(new ScanSpec().withMaxResultSize(1));
      return ! scanResult.iterator().hasNext();
    }
    catch (com.amazonaws.services.dynamodbv2.model.ResourceNotFoundException ignored) {
      return true;
    }
  }
  
  @Override
  public void close() {
    // Nothing to close for this node
  }

  @Override
  public void free(Object data) {
    // The data must be an Object[]. Each Blob element is freed, including StreamBlob and
    // SerialBlob cells, and a failed free is only logged.
    Object[] array = (Object[])data;
    for (Object o : array) {
      if (o instanceof java.sql.Blob) {
        try {
          ((java.sql.Blob) o).free();
        }
        catch (SQLException e) {
          log.log(Level.WARNING, "Error when trying to call free() on blob", e);
        }
      }
    }
  }
  
  @Override
  public String hashForDataObject(@NotNull Object data, final boolean fromThisNode, final String sourceNodeId, final boolean logStringValues) {
    // Delegates to the generator built in the constructor, which reads columns in sync order.
    return _hashGenerator.hashForDataObject(data, fromThisNode, sourceNodeId, logStringValues);
  }
}
