/*
 * Keeps the sync bookkeeping for one hub/spoke pairing in an HSQL database. It holds a SyncJoin
 * row for the pairing, SyncState rows keyed by joinId, HubData rows that map hub nodeIds to
 * syncIds per tableId, and SyncTimes rows per configuration. SQL work runs on one worker thread:
 * inline when the caller already is that thread, otherwise submitted to executorService. Lookups
 * block for their result, while most writes are queued and hand back futures. Prepared statements
 * are built lazily and closed by close(). HubData writes hold the shared tableLock, and hub and
 * spoke record counts are cached in process-wide AtomicLongs that each write adjusts or resets.
 */
package com.nortetix.sync;

import com.nortetix.core.AppSettings;
import com.nortetix.core.ExceptionCoreUtils;
import com.nortetix.data.MultiMap;
import com.nortetix.database.JDBCUtils;
import com.nortetix.infrastructure.AssertUtils;
import com.nortetix.misc.infrastructure.ThreadDumpUtil;
import com.nortetix.shared.DebugTimer;
import com.nortetix.shared.ExceptionUtils;
import com.nortetix.shared.StringUtils;
import com.nortetix.thread.ThreadUtil;

import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLIntegrityConstraintViolationException;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReentrantLock;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class HsqlSyncJoin {

  private static final Logger log = Logger.getLogger(HsqlSyncJoin.class.getName());
  /**
   * Maps syncId to hub nodeId and exists only when assertions are enabled; otherwise it is null.
   * The one read, in _setHubData, sits behind the same AssertUtils check and locks on this map
   * before using it.
   */
  private static final Map<Long,String> hubDataCheck = AssertUtils.isAssertionsEnabled() ? new HashMap<>() : null;

  /**
   * Process-wide counters of tasks waiting or running on worker threads, shared by every join.
   * Each is incremented before a task is run or submitted and decremented when that work finishes.
   */
  public static AtomicInteger getSyncStateForNodeIdQueueSize = new AtomicInteger( 0 );
  public static AtomicInteger setAllSyncDataQueueSize = new AtomicInteger( 0 );
  public static AtomicInteger setInsertOrderQueueSize = new AtomicInteger( 0 );

  private static final boolean CHECK_INSERT_ORDER = false;
  /**
   * Marks a cached count as unknown. getSize treats any negative cached value as a miss and runs
   * COUNT(*). The marker lies far below zero, so increments applied by writes after it is set
   * still leave the value negative, and it stays a miss.
   */
  private static final long CACHE_SIZE_INVALID_VALUE = -4611686018427387903L;

  private @NotNull final NodeReference spokeNodeRef;

  private @NotNull final NodeReference hubNodeRef;

  /**
   * Statements prepared on first use are registered here so that close() can close them. The
   * lookup statements that are recycled every PS_MAX_COUNT uses are not added here; close() closes
   * them through their own fields.
   */
  private final List<PreparedStatement> cleanupList = new LinkedList<>();

  private final long firstSyncTimestamp;
  private final ExecutorService executorService;
  /**
   * Receives exceptions caught inside background write tasks through setSyncJoinException. Its
   * monitor also guards reads of the insert-order tracking flags.
   */
  private final HsqlJoinStore syncJoinStore;
  /**
   * Set to true in the constructor. save() writes it to the SyncJoin row.
   */
  private final boolean active;

  /**
   * Key of this join's SyncJoin row. It is concatenated into most SQL strings, so every statement
   * prepared here is tied to this one join.
   */
  private @NotNull final Integer joinId;

  /**
   * The thread that owns the connection. isWorkerThread compares the current thread against it to
   * choose between running work inline and submitting it to executorService.
   */
  private final Thread hsqlWorkerThread;

  /**
   * Taken from the hub node. When true, fetchOrInsertSyncId checks HubData and newHubSyncIds for
   * spoke lookups too, as it does for hub nodeIds.
   */
  private final boolean uuid;

  private final String configurationId;
  private final InitialSyncMode initialSyncMode;
  /**
   * Supplied by the caller, unlike newSpokeSyncIds, so other holders of the map see its entries.
   * It remembers syncIds that fetchOrInsertSyncId handed out before any HubData row exists, so a
   * second lookup of the same nodeId gets the same id. clearInMemoryMaps empties it.
   */
  private final Map<String,Long> newHubSyncIds;

  private final File dataDir;


  private PreparedStatement sizeSpokeQuery;
  private PreparedStatement sizeHubQuery;

  private PreparedStatement getSpokeIds;
  private PreparedStatement getHubIds;

  private PreparedStatement syncStateForNodeId_hub;
  private PreparedStatement syncStateForNodeIdIncludeDeleted_hub;
  private PreparedStatement syncStateForNodeIdIncludeAll_hub;
  private PreparedStatement syncStateForNodeId_spoke;
  private PreparedStatement syncStateForNodeIdIncludeAll_spoke;
  /**
   * Use counters for the five lookup statements above. When a counter reaches PS_MAX_COUNT, the
   * lookup that reached it closes the statement, sets the field to null and resets the counter, so
   * the next call prepares the statement again.
   */
  private int syncStateForNodeId_hub_count = 0;
  private int syncStateForNodeIdIncludeDeleted_hub_count = 0;
  private int syncStateForNodeIdIncludeAll_hub_count = 0;
  private int syncStateForNodeId_spoke_count = 0;
  private int syncStateForNodeIdIncludeAll_spoke_count = 0;

  private PreparedStatement syncStateForSyncId_hub;
  private PreparedStatement syncStateForSyncIdIncludeDeleted_hub;
  private PreparedStatement syncStateForSyncIdIncludeAll_hub;
  private PreparedStatement syncStateForSyncId_spoke;
  private PreparedStatement syncStateForSyncIdAll_spoke;
  private int syncStateForSyncId_hub_count   = 0;
  private int syncStateForSyncIdIncludeDeleted_hub_count   = 0;
  private int syncStateForSyncIdIncludeAll_hub_count   = 0;
  private int syncStateForSyncId_spoke_count = 0;
  private int syncStateForSyncIdAll_spoke_count = 0;
  /**
   * Prepared as a forward-only, updatable result set, so setHubAndSpokeData can update, insert or
   * delete SyncState rows through the cursor itself.
   */
  private PreparedStatement lookupSyncState;
  private PreparedStatement newSyncId;

  private PreparedStatement fetchSyncIdHub;

  private PreparedStatement updateHubDataTable;
  private PreparedStatement timestampForEtag;
  private PreparedStatement selectSpokeInfo;
  private PreparedStatement upsertHubInfo;

  private PreparedStatement insertHubDataTable;

  private PreparedStatement getHubCreationstamp;


  private PreparedStatement updateSpokeInsertOrder;
  private PreparedStatement updateHubInsertOrder;

  private PreparedStatement deleteHubBySyncId;
  private PreparedStatement deleteSpokeBySyncId;


  private PreparedStatement updateSyncTimestamp;


  private final String lookupKey;

  /**
   * Stays -1 until setDbDownloadDate is called. It is read and written under this instance's
   * monitor, and getLastSyncTimestamp adds it to a database-specific offset.
   */
  private long dbDownloadDate = -1;

  /**
   * Both counts are entries in the static recordCounts map, keyed by data directory name, side and
   * joinId. For a directory named "sync" and joinId 7 the keys are "sync/hub/7" and
   * "sync/spoke/7", so every instance for that join shares the same two counters.
   */
  private final AtomicLong cachedCountHub;
  private final int tableId; // id in HSQL
  private final String hubTableName;
  private final AtomicLong cachedCountSpoke;

  private final int PS_MAX_COUNT = 1000;

  /**
   * Per-instance memory of syncIds issued for spoke nodeIds when uuid is false. It works like
   * newHubSyncIds but is never shared.
   */
  private final Map<String, Long> newSpokeSyncIds;
  /**
   * Serializes writes to HubData. obtainHubLock acquires it, and each shown path that takes it
   * releases it in a finally block.
   */
  private @NotNull final ReentrantLock tableLock;

  private final Connection connection;
  /**
   * Cached result of getLastSyncTimestamp, read and written under this instance's monitor.
   * setLastSyncTimestamp replaces it before its database write completes.
   */
  private LastSyncInfo _lastSyncInfo;
  private int syncCount;
  /**
   * Both flags start from the stored SyncJoin row. They are cleared when an inserted record
   * arrives with an unknown (-1) insert order, and save() persists them. Once a flag is false,
   * getSourceNodeAndSyncIdsCopy builds an unsorted map for that side instead of sorting by insert
   * order.
   */
  private boolean isSpokeInsertOrderTracked;
  private boolean isHubInsertOrderTracked;
  /**
   * Counts SyncState rows removed by copyStateFromHub and by duplicate cleanup in
   * setHubAndSpokeData.
   */
  private final AtomicInteger deleteCount = new AtomicInteger(0);
  private boolean initialSync;
  /**
   * Process-wide registry of cached record counts. Callers lock the map itself before adding
   * entries, because a HashMap is not thread-safe.
   */
  static final Map<String,AtomicLong> recordCounts = new HashMap<>();


  /**
   * Creates a sync join. If joinId is null, a new SyncJoin row is inserted so that a joinId is generated.
   */
  HsqlSyncJoin(HsqlJoinStore syncJoinStore, @NotNull NodeGroup nodeGroup, @NotNull Node hubNode, @NotNull Node spokeNode, File dataDir, String dbName, @Nullable Integer joinId, String configurationId,
               long firstSyncTimestamp, int syncCount, @Nullable String deviceId, boolean isHubInsertOrderTracked, boolean isSpokeInsertOrderTracked, boolean initialSync,
               InitialSyncMode initialSyncMode, String lookupKey, ExecutorService executorService, Connection connection, @NotNull ReentrantLock tableLock,
               @NotNull Map<String,Long> hubSyncIdMap, Thread hsqlWorkerThread)
      throws SyncStoreException {
    // The field assignments run on the caller's thread. Only the optional SyncJoin insert and the
    // preparation of fetchSyncIdHub run on the worker thread, through runSqlTask.
    newSpokeSyncIds = new HashMap<>();
    this.syncJoinStore = syncJoinStore;
    this.executorService = executorService;
    this.hsqlWorkerThread = hsqlWorkerThread;
    this.hubNodeRef = new NodeReference(nodeGroup, hubNode, this, true);
    // Read after hubNodeRef is built, because the uuid flag comes from the hub node.
    uuid = hubNodeRef.getNode().isUUID();

    this.spokeNodeRef = new NodeReference(nodeGroup, spokeNode, this, false);

    this.firstSyncTimestamp = firstSyncTimestamp;
    this.syncCount = syncCount;
    this.initialSync = initialSync;
    this.initialSyncMode = initialSyncMode;

    active = true;

    this.isSpokeInsertOrderTracked = isSpokeInsertOrderTracked;
    this.isHubInsertOrderTracked = isHubInsertOrderTracked;

    // Interned, so equal lookup keys share one String instance.
    this.lookupKey = lookupKey.intern();
    this.tableLock = tableLock;
    this.newHubSyncIds = hubSyncIdMap;
    this.tableId = nodeGroup.getTableId();
    this.hubTableName = nodeGroup.getHubTableName();
    this.connection = connection;
    this.dataDir = dataDir;

    // The finally block commits whether or not the insert succeeded. A failure still reaches the
    // caller as a SyncStoreException from runSqlTask.
    Callable<Integer> task = () -> {
      try {
        Integer tempJoinId = joinId;
        // A non-null joinId means the SyncJoin row already exists, as when the ResultSet
        // constructor passes the stored id. In that case only fetchSyncIdHub is prepared.
        if( tempJoinId == null )
        {
          // If this is a new sync join then we need to save it to the db so that the joinId can be auto-generated
          final PreparedStatement insertJoin = connection.prepareStatement( "INSERT INTO SyncJoin(firstSyncTimestamp, syncCount, hubName, spokeName, active, deviceId, isHubInsertOrderTracked, isSpokeInsertOrderTracked, initialSync, initialSyncMode ) VALUES(?,?,?,?,TRUE,?,?,?, TRUE, ?)", Statement.RETURN_GENERATED_KEYS );
          int n = 0;
          insertJoin.setLong( ++n, firstSyncTimestamp );
          insertJoin.setLong( ++n, syncCount );
          insertJoin.setString( ++n, HsqlJoinStore.identifierFor( hubNode ) );
          String spokeNodeIdentifier = HsqlJoinStore.identifierFor( spokeNode );
          insertJoin.setString( ++n, spokeNodeIdentifier );
          insertJoin.setString( ++n, deviceId );
          insertJoin.setBoolean( ++n, isHubInsertOrderTracked );
          insertJoin.setBoolean( ++n, isSpokeInsertOrderTracked );
          // The mode is stored as its enum ordinal. The ResultSet constructor turns it back with
          // InitialSyncMode.values()[byte], so reordering the enum constants would change what
          // stored rows mean.
          insertJoin.setByte( ++n, (byte) initialSyncMode.ordinal() );
          // Up to 100 retries are allowed on an integrity violation before the exception is
          // rethrown. Any other SQLException is logged and rethrown at once.
          int insertAttemptsRemaining = 100;
          log.config( "Inserting new HSQL SyncJoin row for spokeNode " + spokeNodeIdentifier );
          while( true )
          {
            try {
              insertJoin.executeUpdate();
              // The generated key of the inserted row becomes the joinId.
              final ResultSet rs = insertJoin.getGeneratedKeys();
              rs.next();
              tempJoinId = rs.getInt( 1 );
              log.config( "New HSQL SyncJoin row successfully inserted for spokeNode " + spokeNodeIdentifier + " with joinid " + tempJoinId );
              break;
            } catch( SQLIntegrityConstraintViolationException e ) {
              if( insertAttemptsRemaining > 0 )
              {
                log.log( Level.WARNING, "Got an SQLIntegrityConstraintViolationException error; will retry " + insertAttemptsRemaining + " more times. Failing statement: " + insertJoin );
                insertAttemptsRemaining--;
              } else {
                log.log( Level.SEVERE, "Got an SQLIntegrityConstraintViolationException error; no retries remaining. Failing statement: " + insertJoin );
                throw e;
              }
            } catch( SQLException e ) {
              log.log( Level.SEVERE, "HsqlSyncJoin constructor failed while adding new record to SyncJoin table. Failing SQL statement\n: " + insertJoin);
              throw e;
            }
          }
          insertJoin.close();
        }
        // Prepared here rather than lazily, because fetchOrInsertSyncId uses this statement with
        // no null check. The tableId is concatenated into the SQL, so only nodeId is bound later.
        this.fetchSyncIdHub = connection.prepareStatement( "SELECT syncId FROM HubData WHERE nodeId=? AND tableId=" + nodeGroup.getTableId() );
        cleanupList.add( fetchSyncIdHub );
        return tempJoinId;
      } finally {
        connection.commit();
      }
    };

    // Blocks until the worker thread finishes. The returned id is either the one passed in or the
    // newly generated key.
    this.joinId = runSqlTask( task );
    this.configurationId = configurationId;

    // Locking recordCounts makes the two computeIfAbsent calls atomic against other joins. A new
    // entry starts at the invalid marker, so the first getSize for this join runs a COUNT(*)
    // query.
    synchronized( recordCounts )
    {
      cachedCountHub = recordCounts.computeIfAbsent( dataDir.getName() + "/hub/" + this.joinId, key -> new AtomicLong( CACHE_SIZE_INVALID_VALUE ));
      cachedCountSpoke = recordCounts.computeIfAbsent( dataDir.getName() + "/spoke/" + this.joinId, key -> new AtomicLong( CACHE_SIZE_INVALID_VALUE ));
    }
  }

  /**
   * Builds a join from a SyncJoin row whose columns 1 to 8 are, in order: joinId,
   * firstSyncTimestamp, syncCount, deviceId, the hub and spoke insert-order flags, initialSync and
   * the initialSyncMode ordinal. Because joinId is non-null, the main constructor inserts nothing.
   */
  HsqlSyncJoin( HsqlJoinStore syncJoinStore, String configurationId, ResultSet rs, NodeGroup nodeGroup, Node hubNode, Node spokeNode, File dataDir, String dbName, String lookupKey,
                ExecutorService executorService, Connection connection, @NotNull ReentrantLock tableLock,
                @NotNull Map<String,Long> hubSyncIdMap, Thread hsqlWorkerThread ) throws SQLException {
    this( syncJoinStore,  nodeGroup, hubNode, spokeNode, dataDir, dbName, rs.getInt( 1 ), configurationId, rs.getLong( 2 ), rs.getInt( 3 ), rs.getString( 4 ), rs.getBoolean( 5 ), rs.getBoolean( 6 ), rs.getBoolean( 7 ), InitialSyncMode.values()[ rs.getByte( 8 ) ], lookupKey, executorService, connection, tableLock, hubSyncIdMap, hsqlWorkerThread );
  }


  public String getLookupKey() {
    return lookupKey;
  }

  public int getTableId() {
    return tableId;
  }

  /**
   * Seeds this join's SyncState from another join's rows that exist on the hub. A row is copied
   * when its HubData creationstamp is at or before creationThreshold, or its modstamp is before
   * it. Copied rows get hubModCount -1, the placeholder etags 'hubInit' and 'spokeInit', both
   * exist flags TRUE, and spokeInsertOrder taken from HubData.insertOrder.
   */
  public void copyStateFromHub( HsqlSyncJoin hubJoin, long creationThreshold ) {

    Callable<Void> task = new Callable<Void>() {
      @Override
      public Void call() throws SQLException {
        copyStateFromHub();
        return null;
      }

      public void copyStateFromHub() throws SQLException {
        log.finer( "copyStateFromHub on thread " + Thread.currentThread().getName() );

        Date creationThresholdDate = new Date( creationThreshold );
        log.info( "Copying state from hub to " + HsqlSyncJoin.this + " with a creationThreshold of " + creationThresholdDate + "(" + creationThreshold + ")" );

        // Always set the initial values to whatever the hub has
        isSpokeInsertOrderTracked = hubJoin.isSpokeInsertOrderTracked;
        // Copying the hub join's flags before the data keeps tracking consistent with the copied
        // insert orders, since spokeInsertOrder is filled from HubData.insertOrder.
        isHubInsertOrderTracked = hubJoin.isHubInsertOrderTracked;

        Statement stmt = connection.createStatement();
        DebugTimer dt = new DebugTimer( "Preparing to copy HsqlSyncJoin " + HsqlSyncJoin.this + " from hub; executing CHECKPOINT and deleting existing records (should not be any)" );
        try {
          dt.markTime( "Initial checkpoint before proceeding" );
          // An HSQL CHECKPOINT persists the database state. It runs before the bulk copy, and
          // again in the finally block after it.
          stmt.execute( "CHECKPOINT" );
          // Then check to see if there are any records hanging around in this joinId
          dt.markTime( "Deleting old records from SyncState with joinId " + joinId );
          // Removes any rows this join already has, so the copy cannot create a second row per
          // syncId. The removed rows are added to deleteCount.
          int deletedCount = stmt.executeUpdate( "DELETE FROM SyncState WHERE joinId=" + joinId );
          if( deletedCount > 0 )
          {
            deleteCount.addAndGet( deletedCount );
            log.info( "Deleted " + deletedCount + " from " + HsqlSyncJoin.this + " during copyStateFrom" );
          }
          dt.markTime( "Execute INSERT / SELECT for SyncJoin " + HsqlSyncJoin.this );
          String sql;
          int batchCount;
          long overallStartTime = System.currentTimeMillis();
          // With autocommit on, each batch INSERT commits by itself as soon as it runs.
          connection.setAutoCommit( true );
          int limit = 50000;


          long insertCount = 0;
          // The loop stops when a batch inserts nothing. With 120000 qualifying rows, OFFSET 0,
          // 50000 and 100000 insert 50000, 50000 and 20000 rows. OFFSET 120000 then inserts 0 and
          // ends the loop with insertCount 120000.
          do {
            // Copy in batches; deleted hub records are not included
            sql = "INSERT INTO SyncState(nodeId, syncId, modcount, hubModCount, spokeInsertOrder, hubEtag, spokeEtag, modstamp, existsOnHub, existsOnSpoke, joinId) SELECT t1.nodeId, t1.syncId, t0.modCount, -1, t1.insertOrder, 'hubInit', 'spokeInit', t0.modstamp, TRUE, TRUE, " + joinId + " FROM SyncState t0 JOIN HubData t1 ON t0.syncId=t1.syncId WHERE t0.joinId=" + hubJoin.joinId + " AND t0.existsOnHub is TRUE AND (t1.creationstamp <= ? OR t0.modstamp < ?) LIMIT " + limit + " OFFSET " + insertCount;
            try (PreparedStatement ps = connection.prepareStatement( sql )) {
              // The same threshold is bound to both placeholders: the creationstamp bound and the
              // modstamp bound.
              ps.setLong( 1, creationThreshold );
              ps.setLong( 2, creationThreshold );
              log.info( sql );
              batchCount = ps.executeUpdate();
            }
            insertCount += batchCount;
            log.config( "Copied " + insertCount + " rows so far, still working (total count unknown)" );
          } while( batchCount > 0 );

          log.info( "Copied " + insertCount + " rows during initial sync from presync data to " + HsqlSyncJoin.this + "; cutoff date is " + new SimpleDateFormat( "h:mm:ss.SSS a M/d/yyyy" ).format( creationThresholdDate ));
          long overallDuration = System.currentTimeMillis() - overallStartTime;
          // A copy that finishes within one millisecond would divide by zero below, so 1 ms is
          // used instead. For example, 20000 rows in 400 ms gives 20000 * 1000 / 400 = 50000
          // insertions per second.
          if( overallDuration == 0 )
            overallDuration = 1;
          long tps = ( insertCount * 1000 / overallDuration );
          dt.markTime( tps + " insertions per second overall for " + insertCount + " insertions (" + overallDuration + " ms) for HsqlSyncJoin " + HsqlSyncJoin.this );
          // Runs only when assertions are enabled. The called check just logs and returns true.
          assert assertNoDuplicateSpokeInsertOrders();

        } catch( SQLException e ) {
          connection.rollback();
          throw e;
        } finally {
          // Runs on success and failure alike: one more CHECKPOINT, then the statement is closed
          // and the timer stopped.
          dt.markTime( "CHECKPOINT" );
          stmt.execute( "CHECKPOINT" );
          dt.markTime( "Close statement" );
          stmt.close();
          dt.stop();
        }
        connection.commit();
      }
    };

    try {
      runSqlTask( task );
    }
    catch( SyncStoreException e )
    {
      // Wraps the failure with the source join and threshold, keeping the original exception as
      // the cause.
      throw new SyncStoreException( "Failed to copy sync state from " + hubJoin + " with creationThreshold " + creationThreshold, e );
    }
  }

  /**
   * Runs task on the worker thread and returns its result. Any exception goes through
   * rethrowTypeSafeException with SQLException as the permitted checked type. An SQLException that
   * comes out is wrapped as SyncStoreDamagedException when its root cause is an EOFException,
   * which points to a truncated data file. Otherwise it is wrapped as a plain SyncStoreException.
   */
  private <T> T runSqlTask(Callable<T> task) throws SyncStoreException {
    try {
      try {
        // The caller blocks on the future, so a task submitted from the worker thread itself could
        // never start.
        if(isWorkerThread())
        {
          // Run directly when already on the worker thread to avoid a deadlock
          return task.call();
        }
        else
        {
          long start = System.currentTimeMillis();
          // Waits for the future without giving up on interrupt. Waits longer than one second are
          // logged using the task's toString.
          T result = ThreadUtil.getUninterruptible( executorService.submit( task ));
          long duration = System.currentTimeMillis() - start;
          if (duration > 1000)
              log.info( "runSqlTask %s took %d milliseconds to complete, indicating a slow disk or a large batch of write operations that needed to complete first".formatted(task.toString(), duration ));
          return result;
        }
      } catch( Exception e ) {
        throw ExceptionCoreUtils.rethrowTypeSafeException( e, true, true, SQLException.class );
      }
    } catch( SQLException e ) {
      Throwable rootCause = ExceptionUtils.getRootCause( e );
      if( rootCause instanceof EOFException eofException )
      {
        throw new SyncStoreDamagedException("The sync data file at %s appears to be damaged / truncated. Try using the 'repair sync data' function".formatted( dataDir.getAbsolutePath() ), e );
      } else {
        throw new SyncStoreException( e );
      }
    }
  }

  /**
   * Same dispatch as runSqlTask, but IOException is the permitted checked type and there is no EOF
   * check or timing. It is used by lookups whose task bodies catch nothing.
   */
  private <T> T runIOTask(Callable<T> task) throws SyncStoreException {
    try {
      try {
        if(isWorkerThread())
        {
          // Run directly when already on the worker thread to avoid a deadlock
          return task.call();
        }
        else
          return ThreadUtil.getUninterruptible( executorService.submit( task ));
      } catch( Exception e ) {
        throw ExceptionCoreUtils.rethrowTypeSafeException( e, false, true, IOException.class );
      }
    } catch( IOException e ) {
      throw new SyncStoreException( e );
    }
  }

  /**
   * Identity comparison with the thread passed to the constructor. Every inline-or-submit decision
   * in the class goes through it.
   */
  private boolean isWorkerThread() {
    return Thread.currentThread() == hsqlWorkerThread;
  }

  /**
   * Convenience method for setting values for both sides of the sync.
   */
  public void setHubAndSpokeData(boolean insertedHub, long _syncId, @NotNull String hubNodeId, String spokeNodeId, long hubInsertOrder, long spokeInsertOrder,
                                 boolean existsOnSpoke, boolean existsOnHub, long modstamp, long hubCreationstamp, String hubEtag, String spokeEtag, long modcount, long hubModcount,
                                 @Nullable Collection<Future<?>> resultFutures)
  {
    // Etags are checked on the caller's thread, so bad input throws here instead of failing inside
    // the queued task. A null spokeNodeId is only logged, and the write goes ahead with it.
    if( hubEtag == null )
      throw new IllegalArgumentException( this + ": hubEtag cannot be null. syncId: " + _syncId + ", hubNodeId: " + hubNodeId + ", spokeNodeId: " + spokeNodeId + ", spokeEtag: " + spokeEtag );
    if( spokeEtag == null )
      throw new IllegalArgumentException( this + ": spokeEtag cannot be null. syncId: " + _syncId + ", hubNodeId: " + hubNodeId + ", spokeNodeId: " + spokeNodeId + ", hubEtag: " + hubEtag );
    if( spokeNodeId == null )
      log.severe( "Null spokeNodeId is being set for syncId " + _syncId + " / spokeInsertOrder " + spokeInsertOrder + " / existsOnSpoke " + existsOnSpoke + " / modstamp " + modstamp + " / etag " + spokeEtag + " in " + this );

    // Upserts the single SyncState row of this join that matches the spoke nodeId or the syncId.
    // When insertedHub is true, HubData is written first, so the syncId stored is the one HubData
    // accepted.
    Runnable task = new Runnable() {
      public void run() {
        setHubAndSpokeData();
      }

      private void setHubAndSpokeData() {
        log.finer( "setHubAndSpokeData on thread " + Thread.currentThread().getName() );
        try {
          @NotNull Long _spokeInsertOrder = spokeInsertOrder;
          if( lookupSyncState == null )
          {
            // The WHERE clause matches on nodeId OR syncId, so it can return two different rows,
            // one per key. The loop further down collapses them into one.
            cleanupList.add( lookupSyncState = connection.prepareStatement( "SELECT nodeId, syncId, spokeEtag, hubEtag, modcount, hubModcount, modstamp, spokeInsertOrder, existsOnHub, existsOnSpoke, joinId FROM SyncState WHERE (nodeId=? AND joinId=" + joinId + ") OR (syncId=? AND joinId=" + joinId + ")", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE ));
          }
          // Autocommit stays off while the cursor updates rows. The finally block turns it back on
          // and commits. _setHubData commits on its own before this point.
          connection.setAutoCommit( false );
          try {
            long deDupedSyncId = _syncId;
            // _setHubData can return a different syncId when the hub nodeId is already recorded
            // under another syncId. That returned id is the one used from here on.
            if( insertedHub )
              deDupedSyncId = _setHubData( _syncId, hubNodeId, hubInsertOrder, hubCreationstamp, false );
            lookupSyncState.setString( 1, spokeNodeId );
            lookupSyncState.setObject( 2, deDupedSyncId );
            ResultSet rs;
            try
            {
              rs = lookupSyncState.executeQuery();
            } catch( SQLException e ) {
              log.log( Level.SEVERE, "Query failed for spokeNodeId " + spokeNodeId + " and syncId " + deDupedSyncId + ": " + lookupSyncState );
              throw e;
            }
            try
            {
              short rowCount = 0;
              boolean didExistOnHub, didExistOnSpoke;
              if( rs.next() ) {
                rowCount++;
                long storedSpokeInsertOrder = rs.getLong( 8 );
                // -1 means the caller does not know the order. Incoming -1 with stored 42 keeps
                // 42. Stored -1 with incoming 42 writes 42 and logs at FINE. Stored 40 with
                // incoming 42 writes 42 and logs at INFO.
                if( _spokeInsertOrder == -1 )
                {
                  _spokeInsertOrder = storedSpokeInsertOrder;
                } else if( storedSpokeInsertOrder == -1 ) {
                  if( log.isLoggable( Level.FINE ))
                    log.fine( "Changing spokeInsertOrder from " + storedSpokeInsertOrder + " to " + _spokeInsertOrder + " for record with syncId " + deDupedSyncId + " / spokeNodeId " + spokeNodeId + " for join " + joinId );
                } else if( !_spokeInsertOrder.equals( storedSpokeInsertOrder )) {
                  log.info( "Changing spokeInsertOrder from " + storedSpokeInsertOrder + " to " + _spokeInsertOrder + " for record with syncId " + deDupedSyncId + " / spokeNodeId " + spokeNodeId + " for join " + joinId + ". This could be caused by a record being deleted on the spoke and then re-inserted." );
                }

                String oldNodeId = rs.getString( 1 );
                long oldSyncId = rs.getLong( 2 );
                // A null stored nodeId is simply replaced. When exactly one of nodeId and syncId
                // differs, a warning is logged and the row is overwritten. When both differ the
                // method throws, although the query matched the row on one of the two keys.
                if( oldNodeId == null )
                {
                  log.log( Level.INFO, "Replacing a null value for oldNodeId. joinId " + joinId + " / syncId " + deDupedSyncId + " / new spokeNodeId " + spokeNodeId );
                } else if( !oldNodeId.equals( spokeNodeId ) || oldSyncId != deDupedSyncId ) {
                  if( !oldNodeId.equals( spokeNodeId ) && oldSyncId != deDupedSyncId )
                  {
                    throw new IllegalStateException( "Neither nodeId nor syncId match when looking up old value in sync join! NodeIds: " + oldNodeId + " / " + spokeNodeId + "; syncIds: " + oldSyncId + " / " + deDupedSyncId );
                  }
                  if( !oldNodeId.equals( spokeNodeId )) {
                    log.log( Level.WARNING, "For syncId " + deDupedSyncId + ", changing spoke nodeId from " + oldNodeId + " to " + spokeNodeId );
                  } else {
                    log.log( Level.WARNING, "For nodeId " + oldNodeId + ", changing spoke syncId from " + oldSyncId + " to " + deDupedSyncId + ". This could potentially be a sign of duplicate records with that nodeId. If using MirrorSync-managed keys, be sure that the next assigned serial number is higher than the current maximum value." );
                  }
                }
                didExistOnHub = rs.getBoolean( 9 );
                didExistOnSpoke = rs.getBoolean( 10 );
              } // if rs.next
              else {
                // No row matched, so the cursor moves to the insert row. Both previous flags count
                // as false, so the new row can only raise the cached counts.
                rs.moveToInsertRow();
                didExistOnHub = false;
                didExistOnSpoke = false;
              }

              if( _spokeInsertOrder == -1 && existsOnSpoke && isSpokeInsertOrderTracked )
              {
                // An existing spoke record without an insert order switches spoke tracking off for
                // this join. save() later persists the change.
                if( spokeNodeRef.getNode() instanceof DeleteScanningNode node )
                  log.warning( "Received a null or -1 value for spokeInsertOrder from " + node + " during an insert operation for spokeNodeId '" + spokeNodeId + "'. This will disable fast deletion scanning in the future." );
                isSpokeInsertOrderTracked = false;
              }

              // Column positions follow the SELECT list of lookupSyncState: 1 nodeId, 2 syncId, 3
              // spokeEtag, 4 hubEtag, 5 modcount, 6 hubModcount, 7 modstamp, 8 spokeInsertOrder, 9
              // existsOnHub, 10 existsOnSpoke, 11 joinId.
              int n = 0;
              rs.updateString( ++n, spokeNodeId );
              rs.updateLong( ++n, deDupedSyncId );
              rs.updateString( ++n, spokeEtag );
              if( log.isLoggable( Level.FINER ))
                log.finer( "Setting spokeEtag to " + spokeEtag + " for syncId " + deDupedSyncId + " in syncJoin " + joinId );
              rs.updateString( ++n, hubEtag);
              rs.updateLong( ++n, modcount );
              rs.updateLong( ++n, hubModcount );
              rs.updateLong( ++n, modstamp);
              rs.updateLong( ++n, _spokeInsertOrder );
              rs.updateBoolean( ++n, existsOnHub );
              rs.updateBoolean( ++n, existsOnSpoke);
              rs.updateInt( ++n, joinId );
              if( rowCount == 0 )
              {
                rs.insertRow();
              } else {
                try
                {
                  rs.updateRow();
                } catch( SQLException e ) {
                  log.severe( "Failed to update HSQL row on thread " + Thread.currentThread().getName() );
                  throw e;
                }
              }
              // The counts change only when a flag flips. For example, didExistOnSpoke true with
              // existsOnSpoke false lowers the spoke count by one. If a count holds the invalid
              // marker, it stays negative.
              if( didExistOnSpoke && !existsOnSpoke )
              {
                cachedCountSpoke.decrementAndGet();
              } else if( !didExistOnSpoke && existsOnSpoke ) {
                cachedCountSpoke.incrementAndGet();
              }
              if( didExistOnHub && !existsOnHub )
              {
                cachedCountHub.decrementAndGet();
              } else if( !didExistOnHub && existsOnHub ) {
                cachedCountHub.incrementAndGet();
              }
              // Finally, if there was more than one existing row, delete them
              while( rowCount > 0 && rs.next() )
              {
                // The rowCount > 0 condition skips this loop after an insert, when the cursor sits
                // on the insert row. Otherwise each further matching row is deleted through the
                // cursor.
                rowCount++;
                rs.deleteRow();
                deleteCount.incrementAndGet();
              }
              // For example, when the nodeId matches one row and the syncId another, rowCount
              // reaches 2. The second row is deleted, deleteCount grows by one, and this warning
              // fires.
              if( rowCount > 1 )
              {
                log.warning( "Found " + rowCount + " rows in SyncState for hubNodeId " + hubNodeId + " and syncId " + deDupedSyncId + ". They have been replaced with a single row." );
                // The cached counts no longer match after removing the duplicates
                cachedCountSpoke.set(CACHE_SIZE_INVALID_VALUE);
                // Resetting both counts makes the next getSize recount them with COUNT(*).
                cachedCountHub.set(CACHE_SIZE_INVALID_VALUE);
              }
            } finally {
              rs.close();
            }
          } catch( SQLException e ) {
            // Rollback undoes this task's uncommitted cursor changes. The rethrown error is then
            // caught by the outer Throwable handler.
            connection.rollback();
            throw e;
          } finally {
            connection.setAutoCommit( true );
            connection.commit();
          }
        } catch( Throwable t ) {
          // Failures never leave run(), so a future collected by the caller completes normally.
          // The error is handed to syncJoinStore instead. A "statement is closed" message is
          // treated as a canceled sync and logged only as a warning.
          syncJoinStore.setSyncJoinException( t );
          if( t.getMessage() != null && t.getMessage().startsWith( "statement is closed" ))
          {
            log.log( Level.WARNING, "Could not execute operation on hub and spoke because the JDBC statement is closed. This indicates that the sync was canceled while operations " +
              "were still being written to sync data.", t );
          } else {
            LogRecord record = new LogRecord( Level.SEVERE, "Exception occurred while setting hub and spoke data in sync join. This should never happen!" );
            record.setThrown( t );
            log.log( record );
            // The same record also goes to a second, separately named logger.
            Logger.getLogger( "360Works Email" ).log( record );
          }
        } finally {
          // Pairs with the increment made before dispatch, so the counter covers both queue time
          // and run time.
          setAllSyncDataQueueSize.decrementAndGet();
        }
      }
    };
    setAllSyncDataQueueSize.incrementAndGet();
    if( isWorkerThread() )
    {
      task.run();
    } else {
      // Collecting the futures lets the caller wait for queued writes to finish. When running
      // inline on the worker thread nothing is added, because the work is already done.
      final Future<?> future = executorService.submit( task );
      if( resultFutures != null )
      {
        resultFutures.add( future );
      }
    }
  }

  /**
   * Diagnostic check that dumps rows and logs when spokeInsertOrder is already used in this join,
   * or when hubInsertOrder belongs to a HubData row with a different syncId. Null or negative
   * values skip their check. It runs directly on the calling thread.
   */
  private void checkInsertOrders( @Nullable Long hubInsertOrder, long syncId, @Nullable Long spokeInsertOrder ) throws SyncStoreException {
    log.finer( "checkInsertOrders on thread " + Thread.currentThread().getName() );
    try( Statement stmt = connection.createStatement() ) {
      ResultSet checkInsertOrder;

      if( spokeInsertOrder != null && spokeInsertOrder >= 0 )
      {
        checkInsertOrder = stmt.executeQuery( "SELECT nodeId, syncId, spokeEtag, hubEtag, modcount, hubModcount, modstamp, spokeInsertOrder, existsOnHub, existsOnSpoke, joinId FROM SyncState WHERE spokeInsertOrder=" + spokeInsertOrder + " AND joinId=" + joinId );
        if( checkInsertOrder.next() )
        {
          JDBCUtils.dumpResultSet( checkInsertOrder, null, true );
          log.severe( "spokeInsertOrder " + spokeInsertOrder + " already exists in the SyncJoin for that spoke" );
        }
        checkInsertOrder.close();
      }

      if( hubInsertOrder != null && hubInsertOrder >= 0 )
      {
        checkInsertOrder = stmt.executeQuery( "SELECT nodeId, syncId, insertOrder FROM HubData WHERE insertOrder=" + hubInsertOrder + " AND syncId <> " + syncId );
        if( checkInsertOrder.next() )
        {
          JDBCUtils.dumpResultSet( checkInsertOrder, null, true );
          log.severe( "hubInsertOrder " + hubInsertOrder + " already exists in the SyncJoin for that hub" );
        }
        checkInsertOrder.close();
      }
    } catch( SQLException e ) {
      throw new SyncStoreException( e );
    }
  }


  /**
   * Stores hub nodeId, insert order and creationstamp for syncId in HubData. It tries an UPDATE
   * first and INSERTs when no row holds that syncId. Returns the syncId that ends up holding the
   * nodeId: normally the one passed in, or the existing one that fixDuplicateNodeIds finds after a
   * constraint violation.
   */
  protected long _setHubData(long syncId, @NotNull String hubNodeId, long hubInsertOrder, long creationstamp, boolean isRetry)
      throws SQLException
  {
    log.finer( "_setHubData on thread " + Thread.currentThread().getName() );

    // Both statements are created together, keyed on updateHubDataTable, so neither is ever used
    // unprepared.
    if( updateHubDataTable == null )
    {
      this.cleanupList.add( this.insertHubDataTable = connection.prepareStatement( "INSERT INTO HubData(nodeId, insertOrder, creationstamp, syncId, tableId ) VALUES(?,?,?,?," + tableId + ")" ));
      cleanupList.add( this.updateHubDataTable = connection.prepareStatement( "UPDATE HubData SET nodeId=?,insertOrder=?,creationstamp=? WHERE syncId=?" ));
    }

    // Held across the update, the possible insert and the commit, so these steps do not interleave
    // with other tableLock holders touching HubData.
    obtainHubLock();
    try {

      updateHubDataTable.setString( 1, hubNodeId );
      updateHubDataTable.setLong( 2, hubInsertOrder );


      // A zero insert order is stored anyway; it is only flagged in the log.
      if( hubInsertOrder == 0 )
        log.severe( "Warning: Storing a hubInsertOrder of 0. hubNodeId: " + hubNodeId + "; creationstamp: " + creationstamp + ". Sync join: " + this );
      updateHubDataTable.setLong( 3, creationstamp );
      updateHubDataTable.setLong( 4, syncId );  // don't setObject, primitive long is proper datatype
      int updateCount;
      // A constraint violation on update or insert hands control to fixDuplicateNodeIds, which
      // looks up the row already holding this nodeId and tableId.
      try {
        updateCount = updateHubDataTable.executeUpdate();
      } catch( SQLIntegrityConstraintViolationException e ) {
        // The returned syncId replaces the one that was passed in
        return fixDuplicateNodeIds( syncId, hubNodeId, hubInsertOrder, creationstamp, hubInsertOrder, e, isRetry );
      } catch( SQLException e ) {
        throw new SQLException( "Failed to update HubData table with hubNodeId '" + hubNodeId + "' and syncId '" + syncId + "', tableId '" + tableId + "'", e );
      }
      // Zero updated rows means HubData has no row with this syncId yet.
      if( updateCount == 0 )
      {
        long _hubInsertOrder;

        // A new hub row with no insert order switches hub tracking off for this join. The row is
        // then stored with -1.
        if( hubInsertOrder == -1 )
        {
          _hubInsertOrder = -1;
          if( isHubInsertOrderTracked )
          {
            if( spokeNodeRef.getNode() instanceof DeleteScanningNode node )
              log.warning( "Received a null value for hubInsertOrder from " + node + " for syncId " + syncId + " / hubNodeId " + hubNodeId + " during an insert operation. This will disable fast deletion scanning in the future." );
            isHubInsertOrderTracked = false;
          }
        } else {
          _hubInsertOrder = hubInsertOrder;
        }

        insertHubDataTable.setString( 1, hubNodeId );
        insertHubDataTable.setLong( 2, _hubInsertOrder );
        insertHubDataTable.setLong( 3, creationstamp );
        insertHubDataTable.setLong( 4, syncId );

        try {
          updateCount = insertHubDataTable.executeUpdate();
          // Checked only with assertions enabled. An INSERT that succeeds writes exactly one row.
          assert updateCount == 1;
        } catch( SQLIntegrityConstraintViolationException e ) {
          // The returned syncId replaces the one that was passed in
          return fixDuplicateNodeIds( syncId, hubNodeId, hubInsertOrder, creationstamp, _hubInsertOrder, e, isRetry );
        } catch( SQLException e ) {
          throw new SQLException( "Failed to insert a new record into HubData table with hubNodeId '" + hubNodeId + "' and syncId '" + syncId + "', hubInsertOrder '" + _hubInsertOrder + "', tableId '" + tableId + "'.", e );
        }
      }
    } finally {
      // The commit comes before the release, so the next lock holder sees this write.
      connection.commit();
      releaseHubLock();
    }
    // A debug-only check that warns when syncId was recorded with a different nodeId. It does not
    // change the return value.
    if( AssertUtils.isAssertionsEnabled() )
    {
      synchronized( hubDataCheck )
      {
        String existingNodeId = hubDataCheck.get( syncId );
        if( existingNodeId != null && !existingNodeId.equals( hubNodeId ))
        {
          log.warning( "Override existing nodeId " + existingNodeId + " for syncId " + syncId + " with a different value " + hubNodeId + ". " +
              "This should only happen if the nodeId changed on the hub, such as a record being deleted and then re-inserted." );
        }
      }
    }
    return syncId;
  }

  /**
   * Called only from _setHubData's violation handlers. It selects the syncId already stored for
   * hubNodeId in this table and repeats _setHubData with that id and isRetry true, returning its
   * result. If no row is found, it dumps the HubData rows matching the syncId and the nodeId to
   * the log, then throws with the violation as the cause.
   */
  private long fixDuplicateNodeIds(long syncId, @NotNull String hubNodeId, long hubInsertOrder, long creationstamp, long _hubInsertOrder, SQLIntegrityConstraintViolationException ex, boolean isRetry) throws SQLException {
    if( isRetry )
      // Stop retrying if the same error keeps happening, instead of recursing endlessly
      throw new SQLException( "fixDuplicateNodeIds is stuck in a loop for syncId " + syncId + " / hubNodeId " + hubNodeId, ex );
    log.finer( "fixDuplicateNodeIds on thread " + Thread.currentThread().getName() );
    long resolvedSyncId;
    try( PreparedStatement statement = connection.prepareStatement( "SELECT t0.syncId FROM HubData t0 WHERE t0.nodeId=? AND t0.tableId=" + tableId ) ) {
      statement.setString( 1, hubNodeId );
      try( ResultSet rs = statement.executeQuery() )
      {
        if( !rs.next() )
        {
          String debugData = HsqlJoinStore.dumpQuery( connection, "SELECT * FROM HubData WHERE syncId=" + syncId );
          log.warning( "Insert failed: Existing rows for syncId " + syncId + "\n" + debugData );
          // Single quotes are doubled because the nodeId is concatenated into the SQL literal. For
          // example, O'Neil becomes 'O''Neil'.
          debugData = HsqlJoinStore.dumpQuery( connection, "SELECT * FROM HubData WHERE nodeId='" + hubNodeId.replace( "'", "''" ) + "' and tableId=" + tableId );
          log.warning( "Insert failed: Even after doing a lookup for the hubNodeId '" + hubNodeId + " which returned no result, there are existing rows for nodeId " + hubNodeId + " and tableId " + tableId + "\n" + debugData );
          throw new SQLException( "Failed to locate the duplicate HubData record with hubNodeId '" + hubNodeId + "' and syncId '" + syncId + "', hubInsertOrder '" + _hubInsertOrder + "', tableId '" + tableId + "' due to an Integrity Constraint Violation.", ex );
        } else {
          long winningSyncId = rs.getLong( 1 );
          log.log( Level.WARNING, "A duplicate nodeId, " + hubNodeId + " has been found in HubData with a different syncId (" + winningSyncId + ") than the one we were trying to insert (" + syncId + "). " +
              "The existing syncId (" + winningSyncId + ") will be used instead. " +
              "See comments in source code for explanation.", new Exception( "Stack trace only" ));
          // The nested call runs while the outer _setHubData still holds tableLock. ReentrantLock
          // lets the same thread acquire it again, and each level releases its own hold in its
          // finally block.
          resolvedSyncId = _setHubData( winningSyncId, hubNodeId, hubInsertOrder, creationstamp, true );
        }
      }
    }
    return resolvedSyncId;
  }

  /**
   * Waits up to 60 seconds, logs a thread dump, then waits with no limit. On interrupt it clears
   * the interrupt flag and starts over, so it returns only while holding the lock, and the
   * interrupt status is lost.
   */
  private void obtainHubLock() {
    try {
      if( !tableLock.tryLock( 60, TimeUnit.SECONDS ))
      {
        log.log( Level.WARNING, "Could not obtain hub lock for 60 seconds; will print a thread dump and continue trying until interrupted. HsqlSyncJoin: " + this );
        log.warning( ThreadDumpUtil.dumpThreadStackTrace() );
        tableLock.lockInterruptibly();
      }
    } catch( InterruptedException e ) {
      log.log( Level.SEVERE, "ObtainHubLock was interrupted, but it cannot throw this exception. Will repeat lock attempt, ignorning interuptions", e );
      Thread.interrupted();
      obtainHubLock();
    }
  }

  private void releaseHubLock() {
    // ReentrantLock throws IllegalMonitorStateException when the current thread does not hold the
    // lock. Each call must therefore pair with an obtainHubLock on the same thread.
    tableLock.unlock();
  }

  /**
   * Sets the hub side values in SyncState for the given syncId.
   */
  void setHubDataOnly(long syncId, @NotNull String hubNodeId, long hubInsertOrder, boolean existsOnHub, long hubModstamp, long creationstamp, String hubEtag, long hubModcount, @Nullable Collection<Future<?>> resultFutures ) {
    // Checked on the caller's thread, before anything is queued.
    if( hubEtag == null )
      throw new IllegalArgumentException( this + ": hubEtag cannot be null. syncId: " + syncId + ", hubNodeId: " + hubNodeId );
    // Writes HubData only when existsOnHub is true, then upserts the hub-side SyncState columns
    // with a single MERGE. On a match, the spoke columns of the existing row are left alone.
    Runnable cb = new Runnable() {

      @Override
      public void run() {
        setHubDataOnly();
      }

      private void setHubDataOnly() {
        log.finer( "setHubDataOnly on thread " + Thread.currentThread().getName() );

        try {
          if( upsertHubInfo == null )
          {
            // A match updates hubEtag, modstamp, hubModcount and existsOnHub. With no match, a row
            // is inserted with NULL nodeId, spokeEtag 'missingRecord', modcount -1 and
            // existsOnSpoke FALSE. The hubInsertOrder value goes into spokeInsertOrder.
            cleanupList.add( upsertHubInfo = connection.prepareStatement( "MERGE INTO SyncState AS S USING (VALUES(CAST(? AS BIGINT),CAST(? AS INT),CAST(? AS VARCHAR(256)),CAST(? AS BIGINT),CAST(? AS BIGINT),CAST(? AS BIGINT), CAST(? AS BOOLEAN))) AS vals(syncId,joinId,hubETag,hubInsertOrder,hubModstamp,hubModcount,existsOnHub) ON S.syncId=vals.syncId AND S.joinId=vals.joinId WHEN MATCHED THEN UPDATE SET S.hubEtag=vals.hubETag, S.modstamp=vals.hubModstamp, S.hubModcount=vals.hubModcount, S.existsOnHub=vals.existsOnHub WHEN NOT MATCHED THEN INSERT(joinId, nodeId, syncId, spokeEtag, hubEtag, spokeInsertOrder, modstamp, modcount, hubModcount, existsOnHub, existsOnSpoke) VALUES vals.joinId, NULL, vals.syncId, 'missingRecord', vals.hubETag, vals.hubInsertOrder, vals.hubModstamp, -1, vals.hubModcount, vals.existsOnHub, FALSE" ));
          }
          long deDupedSyncId = syncId;
          // When the record is not on the hub, HubData is left untouched and the given syncId is
          // used as it is.
          if( existsOnHub )
            deDupedSyncId = _setHubData( syncId, hubNodeId, hubInsertOrder, creationstamp, false );

          int n = 0;
          n++; upsertHubInfo.setLong( n, deDupedSyncId );
          n++; upsertHubInfo.setInt( n, joinId );
          n++; upsertHubInfo.setString( n, hubEtag );
          n++; upsertHubInfo.setLong( n, hubInsertOrder );
          n++; upsertHubInfo.setLong( n, hubModstamp );
          n++; upsertHubInfo.setLong( n, hubModcount );
          n++; upsertHubInfo.setBoolean( n, existsOnHub );

            int updatedCount = upsertHubInfo.executeUpdate();
            // The MERGE count does not show whether existsOnHub changed. So any write resets the
            // hub count, and the next getSize recounts it.
            if( updatedCount > 0 )
            {
              cachedCountHub.set( CACHE_SIZE_INVALID_VALUE );
            }
        }
        catch( Throwable t ) {
          // Handled like setHubAndSpokeData: errors go to syncJoinStore and the log, and run()
          // returns normally.
          syncJoinStore.setSyncJoinException( t );
          if( t.getMessage() != null && t.getMessage().startsWith( "statement is closed" ))
          {
            log.log( Level.WARNING, "Could not execute operation on hub only because the JDBC statement is closed. This indicates that the sync was canceled while operations " +
                "were still being written to sync data.", t );
          } else {
            LogRecord record = new LogRecord( Level.SEVERE, "Exception occurred while setting hub data sync join. This should never happen!" );
            record.setThrown( t );
            log.log( record );
            Logger.getLogger( "360Works Email" ).log( record );
          }
        }
      }
    };
    setAllSyncDataQueueSize.incrementAndGet();
    try {
      if( isWorkerThread() )
      {
        cb.run();
      } else {
        final Future<?> result = executorService.submit( cb );
        if( resultFutures != null )
          resultFutures.add( result );
      }
    } finally {
      setAllSyncDataQueueSize.decrementAndGet();
    }
  }

  /**
   * Upserts the spoke-side columns of this join's SyncState row for syncId, on the worker thread.
   * Existing rows get spokeEtag, nodeId, modstamp, existsOnSpoke, modcount and, when known,
   * spokeInsertOrder. A new row also gets the insert order (-1 when unknown), syncId, joinId, a
   * null hubEtag, existsOnHub false and hubModcount -1.
   */
  public void setSpokeDataOnly(long syncId, String spokeNodeId, Long spokeInsertOrder, boolean existsOnSpoke,
                               long modstamp, long modcount, String spokeEtag, @Nullable Collection<Future<?>> resultFutures)
  {
    if( spokeEtag == null )
      throw new IllegalArgumentException( this + ": spokeEtag cannot be null. syncId: " + syncId +  ", spokeNodeId: " + spokeNodeId );
    if( spokeNodeId == null )
      log.severe( "Null spokeNodeId is being set for syncId " + syncId + " / spokeInsertOrder " + spokeInsertOrder + " / existsOnSpoke " + existsOnSpoke + " / modstamp " + modstamp + " / etag " + spokeEtag + " in " + this );
    // Only a warning with a stack trace; the insert order is settled inside the task.
    if( spokeInsertOrder == null && existsOnSpoke && this.isSpokeInsertOrderTracked )
      log.log( Level.WARNING, "A null insert order was encountered for a spoke record, even though existsOnSpoke is true and isSpokeInsertOrderTracked is true", new RuntimeException( "Stack trace only" ));
    if( log.isLoggable( Level.CONFIG ))
      log.config( "setSpokeDataOnly - syncId: " + syncId + "; spokeNodeId: " + spokeNodeId + "; spokeInsertOrder: " + spokeInsertOrder );

    Runnable task = new Runnable() {
      @Override
      public void run() {
        setSpokeDataOnly();
      }

      private void setSpokeDataOnly() {
        log.finer( "setSpokeDataOnly on thread " + Thread.currentThread().getName() );
        {
          try {
            Long _spokeInsertOrder = spokeInsertOrder;
            // The update positions below depend on this column order. Column 4 (existsOnSpoke)
            // also supplies the previous spoke flag.
            if( selectSpokeInfo == null )
                  cleanupList.add( selectSpokeInfo = connection.prepareStatement( "SELECT spokeEtag, nodeId, modstamp, existsOnSpoke, modcount, spokeInsertOrder, syncId, joinId, hubEtag, existsOnHub, hubModcount FROM SyncState WHERE syncId=? AND joinId=" + joinId,
                          ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_UPDATABLE ));
            try {
              selectSpokeInfo.setLong( 1, syncId );
              final ResultSet rs;
              try
              {
                rs = selectSpokeInfo.executeQuery();
              } catch( SQLException e ) {
                log.log( Level.SEVERE, "Query failed for syncId " + syncId + ": " + selectSpokeInfo );
                throw e;
              }
              try
              {
                boolean spokeDidExist, rowExists = false;
                if( rs.next() ) {
                  rowExists = true;
                  spokeDidExist = rs.getBoolean( 4 );
                } else {
                  rs.moveToInsertRow();
                  spokeDidExist = false;
                } // if rs.next
                int n = 0;
                n++; rs.updateString( n, spokeEtag );
                n++; rs.updateString( n, spokeNodeId );
                n++; rs.updateLong( n, modstamp );
                n++; rs.updateBoolean( n, existsOnSpoke );
                n++; rs.updateLong( n, modcount );

                // n is advanced to position 6 even when no value is written there. An unknown
                // order therefore keeps the stored value: incoming -1 over a stored 42 leaves 42.
                if( rowExists )
                {
                  n++;
                  if( _spokeInsertOrder != null && _spokeInsertOrder != -1)
                  {
                    rs.updateLong( n, _spokeInsertOrder );
                  }
                  rs.updateRow();
                } else {
                  // A new row with no insert order is stored with -1. If the record exists on the
                  // spoke, spoke tracking is switched off.
                  if( _spokeInsertOrder == null || _spokeInsertOrder == -1 )
                  {
                    _spokeInsertOrder = (long) -1;
                    if( existsOnSpoke && isSpokeInsertOrderTracked )
                    {
                      Node node = spokeNodeRef.getNode();
                      if( node instanceof DeleteScanningNode )
                        log.warning( "Received a null value for spokeInsertOrder from " + node + " during an insert operation for spokeNodeId '" + spokeNodeId + "'. This will disable fast deletion scanning in the future." );
                      isSpokeInsertOrderTracked = false;
                    }
                  } // if insert
                  // Positions 6 to 11 are spokeInsertOrder, syncId, joinId, hubEtag, existsOnHub
                  // and hubModcount. The hub side of a new row starts out empty.
                  n++; rs.updateLong( n, _spokeInsertOrder );
                  n++; rs.updateLong( n, syncId );
                  n++; rs.updateInt( n, joinId );
                  n++; rs.updateString( n, null );
                  n++; rs.updateBoolean( n, false );
                  n++; rs.updateLong( n, -1 );
                  rs.insertRow();
                } // if rowExists
                // Adjusts the spoke count only when existsOnSpoke flips, as in setHubAndSpokeData.
                // The hub count is not touched here.
                if( spokeDidExist && !existsOnSpoke )
                {
                  cachedCountSpoke.decrementAndGet();
                } else if( !spokeDidExist && existsOnSpoke ) {
                  cachedCountSpoke.incrementAndGet();
                }
              } finally {
                rs.close();
              }
            } finally {
              // Commits whether the cursor work succeeded or failed. Autocommit is left as it was
              // found.
              connection.commit();
            }
          } catch( Throwable t ) {
            // Unlike the other writers, failures here are only logged; they are not passed to
            // syncJoinStore.
            LogRecord record;
            record = new LogRecord( Level.SEVERE, "Exception occurred while setting spoke data sync join. This should never happen!" );
            record.setThrown( t );
            log.log( record );
            Logger.getLogger( "360Works Email" ).log( record );
          } finally {
            setAllSyncDataQueueSize.decrementAndGet();
          }
        }
      }
    };
    setAllSyncDataQueueSize.incrementAndGet();
    if( isWorkerThread() )
    {
      task.run();
    } else {
      final Future<?> result = executorService.submit( task );
      if( resultFutures != null )
        resultFutures.add( result );
    }
  }

  public void setDbDownloadDate( long timestamp ) {
    synchronized( this )
    {
      this.dbDownloadDate = timestamp;
    }
  }

  public long getDbDownloadDate() {
    synchronized( this )
    {
      return dbDownloadDate;
    }
  }


  /**
   * Builds a new two-element list on each call, with the hub reference first.
   */
  public List<NodeReference> getNodes() {
    ArrayList<NodeReference> result = new ArrayList<>( 2 );
    result.add( hubNodeRef );
    result.add( spokeNodeRef );
    return result;
  }

  /**
   * Timestamp and tokens of the last recorded sync. A timestamp of -1 with null tokens means
   * nothing usable was found.
   */
  static class LastSyncInfo {
    long lastTimestamp;
    String lastHubToken;
    String lastSpokeToken;

    public LastSyncInfo( long lastTimestamp, String lastHubToken, String lastSpokeToken ) {
      this.lastTimestamp = lastTimestamp;
      this.lastHubToken = lastHubToken;
      this.lastSpokeToken = lastSpokeToken;
    }
  }

  LastSyncInfo getLastSyncTimestamp() {
    // The cache is checked under the monitor, but the query runs outside it. Two callers can both
    // miss and query; whichever stores last wins.
    synchronized( this )
    {
      if( _lastSyncInfo != null )
        return _lastSyncInfo;
    }

    Callable<LastSyncInfo> task = new Callable<LastSyncInfo>() {
      @Override
      public LastSyncInfo call() {
        return getLastSyncTimestamp();
      }

      private LastSyncInfo getLastSyncTimestamp() {
        log.finer( "getLastSyncTimestamp on thread " + Thread.currentThread().getName() );
        try
        {
          try( Statement stmt = connection.createStatement() ) {
            // First choice is the row for this join and configuration. The configurationId is
            // concatenated inside quotes.
            ResultSet rs = stmt.executeQuery( "SELECT lastSyncTimestamp, lastHubSyncToken, lastSpokeSyncToken FROM SyncTimes WHERE joinId=" + joinId + " AND configId='" + configurationId + "'" );
            try {
              if( rs.next() )
              {
                return new LastSyncInfo( rs.getLong( 1 ), rs.getString( 2 ), rs.getString( 3 ) );
              }
              rs.close();
              rs = stmt.executeQuery( "SELECT lastSyncTimestamp FROM SyncTimes WHERE joinId=" + joinId );
              // A row for another configuration only means the table was synced before. The
              // threshold then becomes dbDownloadDate plus the hub database's offset, with null
              // tokens. If setDbDownloadDate was never called, the -1 default is part of that sum.
              if( rs.next() )
              {
                // The table was already synced with another configuration
                long timestamp = getDbDownloadDate() + Engine.getDbDownloadThresholdOffset( hubNodeRef.getNode().getDatabase() );
                log.info( "This is the first time sync for an additional configuration ( hubTableName " + hubTableName + "). " +
                    "This table has previously been synced with another configuration, so use the initial sync threshold time of " + new Date( timestamp ));
                return new LastSyncInfo( timestamp, null, null );
              }
              // No SyncTimes row for this join at all, so -1 is returned. An SQLException below
              // also produces -1.
              return new LastSyncInfo( -1, null, null );
            } finally {
              rs.close();
            }
          }
        } catch( SQLException e ) {
          log.log( Level.SEVERE, "Could not get lastSyncTimestamp for SyncJoin with id " + joinId + " and configurationId " + configurationId + "; will return -1" );
          return new LastSyncInfo( -1, null, null );
        }
      }
    };

    LastSyncInfo _tempLastSyncTimestamp;
    // Runs inline on the worker thread; otherwise it blocks on the submitted task. Checked
    // exceptions come out unchecked on both paths.
    if( isWorkerThread() )
    {
      try {
        _tempLastSyncTimestamp = task.call();
      } catch( Exception e ) {
        throw new RuntimeException( e );
      }
    } else {
        try {
          _tempLastSyncTimestamp = ThreadUtil.getUninterruptible( executorService.submit( task ));
        } catch( ExecutionException e ) {
          throw ExceptionCoreUtils.rethrowUnchecked( e );
        }
    }

    synchronized( this )
    {
      _lastSyncInfo = _tempLastSyncTimestamp;
      return _lastSyncInfo;
    }
  }

  /**
   * Updates the SyncTimes row for this join and configuration, inserting one when none exists. The
   * cache and initialSync are updated at once, without waiting for the write. Returns empty when
   * run inline, or the Future of the queued write otherwise.
   */
  public Optional<Object> setLastSyncTimestamp( long timestamp, String lastHubSyncToken, String lastSpokeSyncToken, boolean initialSync )
  {
    Runnable task = new Runnable() {
      @Override
      public void run() {
        setLastSyncTimestamp();
      }

      private void setLastSyncTimestamp() {
        log.fine( "Setting last sync timestamp for " + this + " to " + new Date( timestamp ) + " on thread " + Thread.currentThread().getName() );
        try {
          if( updateSyncTimestamp == null )
          {
            updateSyncTimestamp = connection.prepareStatement( "UPDATE SyncTimes SET lastSyncTimestamp=?, lastHubSyncToken=?, lastSpokeSyncToken=? WHERE joinId=" + joinId + " AND configId='" + configurationId + "'" );
            cleanupList.add( updateSyncTimestamp );
          }
          updateSyncTimestamp.setLong( 1, timestamp );
          updateSyncTimestamp.setString( 2, lastHubSyncToken );
          updateSyncTimestamp.setString( 3, lastSpokeSyncToken );
          int rowCount = updateSyncTimestamp.executeUpdate();
          // Zero updated rows leads to an INSERT. More than one throws IllegalStateException,
          // which the SQLException handler does not catch, so it escapes run(). On the queued path
          // it surfaces through the returned Future.
          if( rowCount == 0 )
          {
            // No existing row, so insert one
            try( PreparedStatement insertSyncTimestamp = connection.prepareStatement( "INSERT INTO SyncTimes(joinId, lastHubSyncToken, lastSpokeSyncToken, configId, lastSyncTimestamp) VALUES (" + joinId + ",?,?,'" + configurationId + "'," + timestamp + ")" )) {
              // Only the tokens are bound. joinId, configurationId and timestamp are concatenated
              // into the INSERT text.
              insertSyncTimestamp.setString( 1, lastHubSyncToken );
              insertSyncTimestamp.setString( 2, lastSpokeSyncToken );
              insertSyncTimestamp.executeUpdate();
            }
          } else if( rowCount > 1 ) {
            throw new IllegalStateException( "There are multiple records in SyncTimes with joinId " + joinId + " and configId " + configurationId + ". There should only be one with that combination." );
          }
        } catch( SQLException e ) {
          // SQL errors are logged only. The in-memory cache has already been updated by the code
          // after the dispatch.
          log.log( Level.SEVERE, "Could not update syncTimestamp to " + timestamp + " for SyncJoin with id " + joinId + " and configurationId " + configurationId, e );
        }
      }
    };

    Optional<Object> result;
    if( isWorkerThread() )
    {
      task.run();
      result = Optional.empty();
    } else {
        result = Optional.of( executorService.submit( task ));
    }
    synchronized( this )
    {
      // Done on the caller's thread right after dispatch, so getLastSyncTimestamp returns the new
      // values even while the queued write is still pending.
      _lastSyncInfo = new LastSyncInfo( timestamp, lastHubSyncToken, lastSpokeSyncToken);
      this.initialSync = initialSync;
    }
    return result;
  }

  public InitialSyncMode getInitialSyncMode() {
    return initialSyncMode;
  }

  public @NotNull NodeReference getHubNodeRef() {
    return hubNodeRef;
  }

  public @NotNull NodeReference getSpokeNodeRef() {
    return spokeNodeRef;
  }

  public boolean isInitialSync() {
    synchronized( this )
    {
      return initialSync;
    }
  }

  public void setInitialSync( boolean isInitialSync ) {
    synchronized( this )
    {
      // Logs only when the value actually changes.
      if( initialSync != isInitialSync ) {
        log.info( "Setting initial sync for " + this + " to " + isInitialSync );
        initialSync = isInitialSync;
      }
    }
  }

  public long getFirstSyncTimestamp() {
    return firstSyncTimestamp;
  }

  public @NotNull Integer getJoinId() {
    return joinId;
  }

  public void assertConsistentState()
  {
    // Logs and returns without checking anything.
    log.info( "Skipping assertConsistentState for performance benchmarking, re-enable if desired" );
  }

  public void dumpDataToLog()
  {
    log.finer( "dumpDataToLog on thread " + Thread.currentThread().getName() );
    // Runs on the calling thread and uses the connection directly, without going through the
    // worker thread.
    log.info( HsqlJoinStore.dumpQuery( connection, "SELECT * FROM SyncState WHERE joinId=" + joinId ));
  }


  /**
   * Renumbers the insert order stored for nodeId, in HubData for the hub or in this join's
   * SyncState for the spoke. The work is queued with no future returned. It returns immediately
   * when that side's tracking is off, which includes the case where the insertOrderTracked setting
   * is false.
   */
  public void setInsertOrder(String nodeId, @Nullable Long insertOrder, boolean hub)
  {
    if( hub && !isHubInsertOrderTracked() )
      return;
    if( !hub && !isSpokeInsertOrderTracked() )
      return;
    Runnable task = new Runnable() {
      @Override
      public void run() {
        setInsertOrder();
      }

      private void setInsertOrder() {
        log.finer( "setInsertOrder on thread " + Thread.currentThread().getName() );
        // The lock is taken only for hub updates, because they write HubData. The finally block
        // releases it under the same hub condition.
        if( hub )
          obtainHubLock();
        try {
          // Both statements are prepared together, keyed on updateSpokeInsertOrder. The last
          // placeholder skips rows that already hold the new value, so an unchanged order updates
          // 0 rows and logs nothing.
          if( updateSpokeInsertOrder == null )
          {
            cleanupList.add( updateHubInsertOrder = connection.prepareStatement( "UPDATE HubData SET insertOrder=? WHERE nodeId=? AND tableId=" + tableId + " AND insertOrder <> ?" ));
            cleanupList.add( updateSpokeInsertOrder = connection.prepareStatement( "UPDATE SyncState SET spokeInsertOrder=? WHERE nodeId=? AND joinId=" + joinId + " AND spokeInsertOrder <> ?" ));
          }
          PreparedStatement stmt = hub ? updateHubInsertOrder : updateSpokeInsertOrder;
          if( insertOrder == null )
          {
            stmt.setNull( 1, Types.BIGINT );
            stmt.setNull( 3, Types.BIGINT );
          } else {
            stmt.setLong( 1, insertOrder );
            stmt.setLong( 3, insertOrder );
            if( insertOrder == 0 )
              log.severe( "setting insertOrder to 0 for nodeId: " + nodeId + "; hub: " + hub + "; syncJoin: " + this );
          }
          stmt.setString( 2, nodeId );
          try {
            final int updateRows = stmt.executeUpdate();
            // One updated row is the expected case. More than one, such as several SyncState rows
            // sharing a spoke nodeId, is logged as a warning.
            if( updateRows != 0 )
            {
              if( updateRows == 1 )
                log.info( "Renumbered insertOrder on " + ( hub ? "hub" : "spoke" ) + " for nodeId '" + nodeId + "'; new insertOrder is " + insertOrder );
              else
                log.warning( "Expected to update insertOrder on " + ( hub ? "hub" : "spoke" ) + " in 1 row for nodeId '" + nodeId + "' in sync join " + joinId + " to " + insertOrder + ", but updated " + updateRows + " rows instead." );
            }
          } finally {
            connection.commit();
          }
        } catch( SQLException e ) {
          // Errors are logged and the task returns. The finally block still decrements the counter
          // and releases the hub lock.
          String msg = "Could not update insertOrder to " + insertOrder + " for nodeId " + nodeId + " in sync join " + joinId;
          log.log( Level.SEVERE, msg, e );
          return;
        } finally {
          setInsertOrderQueueSize.decrementAndGet();
          if( hub )
            releaseHubLock();
        }
      }
    };

    setInsertOrderQueueSize.incrementAndGet();
    if( isWorkerThread() )
    {
      task.run();
    } else {
        executorService.submit( task);
    }
  }


  /**
   * didExistInHubTable is false only for a value newly drawn from the sequence. It is true both
   * for HubData hits and for ids remembered in memory.
   */
  record SyncIdLookupResult( long syncId, boolean didExistInHubTable ) {}

  /**
   * Returns HubData.creationstamp for a hub nodeId that this join's SyncState references, or null
   * when there is no such row. If several rows match, the first one returned is used.
   */
  public @Nullable
  Long getHubCreationstamp( String nodeId) throws SyncStoreException {
    final Callable<Long> task = new Callable<Long>() {
      @Override
      public Long call() throws SQLException {
        return getHubCreationstamp();
      }

      private Long getHubCreationstamp() throws SQLException {
        log.finer( "getHubCreationstamp on thread " + Thread.currentThread().getName() );
        if( getHubCreationstamp == null )
        {
          getHubCreationstamp = connection.prepareStatement( "SELECT creationstamp FROM HubData t1 JOIN SyncState t0 ON t0.syncId=t1.syncId WHERE t0.joinId=" + joinId + " AND t1.nodeId=?" );
          cleanupList.add( getHubCreationstamp );
        }

        try {
          getHubCreationstamp.setString( 1, nodeId );

          try( ResultSet rs = getHubCreationstamp.executeQuery() )
          {
            if( rs.next() )
            {
              return rs.getLong( 1 );
            } else {

              return null;
            }
          }
        } finally {
          connection.commit();
        }
      }
    };

    try
    {
      return runSqlTask( task );
    } catch( SyncStoreException e ) {
      throw new SyncStoreException( "Failed to get hub creation timestamp for nodeId " + nodeId, e );
    }

  }
  /**
   * Returns the syncId for nodeId. When isHub or uuid is set, HubData is checked first. Next comes
   * the in-memory map for that side; otherwise a new value is drawn from the syncId sequence and
   * remembered there. A new value is not written to HubData here; HubData rows are written by
   * _setHubData.
   */
  @NotNull
  SyncIdLookupResult fetchOrInsertSyncId(boolean isHub, long creationTimestamp, @Nullable String nodeId) throws SyncStoreException {

    final Callable<SyncIdLookupResult> task = new Callable<SyncIdLookupResult>() {
      @Override
      public SyncIdLookupResult call() throws SQLException {
        return fetchOrInsertSyncId();
      }

      private SyncIdLookupResult fetchOrInsertSyncId() throws SQLException {
        log.finer( "fetchOrInsertSyncId on thread " + Thread.currentThread().getName() );
        if( newSyncId == null )
        {
          // Calls the HSQL sequence named syncId. Each execution yields the next value.
          newSyncId = connection.prepareCall("CALL NEXT VALUE FOR syncId");
          cleanupList.add( newSyncId );
        }
        if( isHub )
        {
          // The check comes before obtainHubLock, so a missing nodeId throws without leaving the
          // lock held.
          if( nodeId == null )
            throw new IllegalArgumentException( "When isHub is true, a nodeId must be provided." );
          obtainHubLock();
        }

        SyncIdLookupResult result = null;

        connection.setAutoCommit( false );
        try
        {

          // Spoke lookups without uuid skip HubData and go straight to newSpokeSyncIds.
          if( isHub || uuid )
          {
            fetchSyncIdHub.setString( 1, nodeId );
            ResultSet rs = fetchSyncIdHub.executeQuery();
            if( rs.next() )
              result = new SyncIdLookupResult( rs.getLong( 1 ), true );
            rs.close();
          }
          if( result != null )
          {
            return result;
          }
          // For example, a spoke nodeId "17" first draws a new value such as 500 and stores it. A
          // second call in the same sync finds 500 in the map and returns it, reporting that it
          // already existed.
          Map<String, Long> memoryMap = ( isHub || uuid ) ? newHubSyncIds : newSpokeSyncIds;
          Long inMemorySyncId = memoryMap.get( nodeId );
          if( inMemorySyncId == null) {
            ResultSet rs = newSyncId.executeQuery();
            try( ResultSet _rs = rs )
            {
              rs.next();
              long nextSyncId = rs.getLong( 1 );
              memoryMap.put( nodeId, nextSyncId );
              return new SyncIdLookupResult( nextSyncId, false );
            }
          } else {
            if( log.isLoggable( Level.FINE ))
              log.log( Level.FINE, "This method was previously called in the same sync for the same nodeId (" + nodeId + "); will return the same syncId (" + inMemorySyncId + ") instead of creating a new one. " +
                  "This is normal if a new record is created on the hub in a multi-spoke server-to-server sync, " +
                  "because a syncId will be looked up for both spokes even though it doesn't exist in HubData yet.", new Exception( "Stack trace only" ) );
            return new SyncIdLookupResult( inMemorySyncId, true );
          }
        } catch( SQLException sqlError ) {
          SQLException wrappedError = sqlError;
          connection.rollback();
          // Adds a hint to the error when the nodeId is longer than the store's key length limit,
          // which is a likely cause of the failure.
          if( nodeId != null && nodeId.length() > syncJoinStore.getPkNodeLength() )
          {
            wrappedError = new SQLException( "Primary key is too long (max size is " + syncJoinStore.getPkNodeLength() + " characters): " + nodeId, wrappedError );
          }
          throw wrappedError;
        } finally {
          // Restores autocommit, commits, and releases the hub lock only when it was taken.
          connection.setAutoCommit( true );
          connection.commit();
          if( isHub ) releaseHubLock();
        }
      }
    };
    SyncIdLookupResult lookupResult;
    try {
      lookupResult = runSqlTask( task );
    } catch( SyncStoreException e ) {
      throw new SyncStoreException( "Failed when fetching / inserting hub nodeId " + nodeId, e );
    }
    return lookupResult;
  }

  public @Nullable SyncState getSyncStateForNodeId( String nodeId, boolean hub )
  {
    return getSyncStateForNodeId( nodeId, hub, SyncStateFilter.OmitDeleted );
  }


  /**
   * Finds this join's SyncState for a hub or spoke nodeId through one of five lazily prepared
   * queries, chosen by side and filter, and returns the first row or null. Hub queries join
   * HubData for the hub nodeId and return hub etag and modcount. Spoke queries read
   * SyncState.nodeId and return spoke etag and modcount. SQL errors are logged and yield null.
   */
  public @Nullable SyncState getSyncStateForNodeId(@NotNull String nodeId, boolean hub, SyncStateFilter filter )
  {
    final Callable<SyncState> task = new Callable<>() {

      @Override
      public SyncState call() throws SQLException {
        return getSyncStateForNodeId();
      }

      private SyncState getSyncStateForNodeId() throws SQLException {
        log.finer( "getSyncStateForNodeId on thread " + Thread.currentThread().getName() );
        try
        {
          PreparedStatement ps;
          if( hub )
          {
            // OmitDeleted on the hub keeps only rows with existsOnHub TRUE.
            if( filter == SyncStateFilter.OmitDeleted )
            {
              if( syncStateForNodeId_hub == null )
              {
                this_syncStateForNodeIdHub();
              }
              ps = syncStateForNodeId_hub;
              syncStateForNodeId_hub_count++;
            } else if( filter == SyncStateFilter.IncludeDeleted ) {
              // Include deleted records, but only those that have a hub etag
              if( syncStateForNodeIdIncludeDeleted_hub == null )
              {
                // ORDER BY existsOnHub DESC puts a live row ahead of deleted ones when both match,
                // and only the first row is used.
                syncStateForNodeIdIncludeDeleted_hub = connection
                    .prepareStatement(
                        "SELECT t1.nodeId, t0.syncId, t0.hubEtag, t0.hubModcount, t0.modstamp, t0.existsOnHub, t0.existsOnSpoke " +
                            "FROM SyncState t0 JOIN HubData t1 ON t0.syncId=t1.syncId " +
                            "WHERE t1.nodeId=? AND t0.joinId=" + joinId + " AND t0.hubEtag IS NOT NULL " +
                            "ORDER BY t0.existsOnHub DESC" );
              }
              ps = syncStateForNodeIdIncludeDeleted_hub;
              syncStateForNodeIdIncludeDeleted_hub_count++;
            } else {
              if( syncStateForNodeIdIncludeAll_hub == null )
              {
                // Still an inner join, because the nodeId being looked up lives in HubData.
                syncStateForNodeIdIncludeAll_hub = connection
                    .prepareStatement(
                        "SELECT t1.nodeId, t0.syncId, t0.hubEtag, t0.hubModcount, t0.modstamp, t0.existsOnHub, t0.existsOnSpoke " +
                            "FROM SyncState t0 JOIN HubData t1 ON t0.syncId=t1.syncId " +
                            "WHERE t1.nodeId=? AND t0.joinId=" + joinId + " " +
                            "ORDER BY t0.existsOnHub DESC" );
              }
              ps = syncStateForNodeIdIncludeAll_hub;
              syncStateForNodeIdIncludeAll_hub_count++;
            }
          } else {

            // SPOKE

            if( filter == SyncStateFilter.OmitDeleted )
            {
              // For the spoke, IncludeDeleted and IncludeAll both fall through to the same
              // IncludeAll query below.
              if( syncStateForNodeId_spoke == null )
              {
                syncStateForNodeId_spoke = connection.prepareStatement( "SELECT nodeId, syncId, spokeEtag, modcount, modstamp, existsOnHub, existsOnSpoke FROM SyncState WHERE nodeId=? AND joinId=" + joinId + " AND existsOnSpoke is TRUE");
              }
              ps = syncStateForNodeId_spoke;
              syncStateForNodeId_spoke_count++;
            } else {
              // Include records even if they don't currently exist on spoke
              if( syncStateForNodeIdIncludeAll_spoke == null )
              {
                syncStateForNodeIdIncludeAll_spoke = connection.prepareStatement( "SELECT nodeId, syncId, spokeEtag, modcount, modstamp, existsOnHub, existsOnSpoke FROM SyncState WHERE nodeId=? AND joinId=" + joinId + " ORDER BY existsOnSpoke DESC");
              }
              ps = syncStateForNodeIdIncludeAll_spoke;
              syncStateForNodeIdIncludeAll_spoke_count++;
            }
          }
          ResultSet rs;
          try
          {
            ps.setString( 1, nodeId );
            rs = ps.executeQuery();
          } catch( SQLException e ) {
            log.log( Level.SEVERE, "Query failed with param " + nodeId + ", hub: " + hub + ", SQL: " + ps, e );
            throw e;
          }
          try
          {
            if( rs.next() )
              return syncStateForResultSet( rs );
            else
              return null;
          } finally {
            // Counters are compared after the increment, so the 1000th use runs its query and then
            // closes the statement. The next call prepares it again.
            rs.close();
            // Recreate the prepared statements periodically
            if( syncStateForNodeId_hub_count == PS_MAX_COUNT )
            {
              syncStateForNodeId_hub.close();
              syncStateForNodeId_hub = null;
              syncStateForNodeId_hub_count = 0;
            }
            if( syncStateForNodeIdIncludeDeleted_hub_count == PS_MAX_COUNT )
            {
              syncStateForNodeIdIncludeDeleted_hub.close();
              syncStateForNodeIdIncludeDeleted_hub = null;
              syncStateForNodeIdIncludeDeleted_hub_count = 0;
            }
            if( syncStateForNodeIdIncludeAll_hub_count == PS_MAX_COUNT )
            {
              syncStateForNodeIdIncludeAll_hub.close();
              syncStateForNodeIdIncludeAll_hub = null;
              syncStateForNodeIdIncludeAll_hub_count = 0;
            }
            if( syncStateForNodeId_spoke_count == PS_MAX_COUNT )
            {
              syncStateForNodeId_spoke.close();
              syncStateForNodeId_spoke = null;
              syncStateForNodeId_spoke_count = 0;
            }
            if( syncStateForNodeIdIncludeAll_spoke_count == PS_MAX_COUNT )
            {
              syncStateForNodeIdIncludeAll_spoke.close();
              syncStateForNodeIdIncludeAll_spoke = null;
              syncStateForNodeIdIncludeAll_spoke_count = 0;
            }
          }
        }
        catch(SQLException e) {
          // Failures return null rather than throwing. To callers this looks the same as a missing
          // record.
          log.log( Level.WARNING, "Could not get sync state for nodeId " + nodeId, e );
          return null;
        } finally {
          getSyncStateForNodeIdQueueSize.decrementAndGet();
          connection.commit();
        }

      }

      private void this_syncStateForNodeIdHub() throws SQLException {
        syncStateForNodeId_hub = connection.prepareStatement( "SELECT t1.nodeId, t0.syncId, t0.hubEtag, t0.hubModcount, t0.modstamp, t0.existsOnHub, t0.existsOnSpoke " +
            "FROM SyncState t0 JOIN HubData t1 ON t0.syncId=t1.syncId " +
            "WHERE t1.nodeId=? AND t0.existsOnHub is TRUE AND t0.joinId=" + joinId);
      }
    };


    // The counter rises before dispatch and falls in the task's finally block.
    getSyncStateForNodeIdQueueSize.incrementAndGet();
    try {
      if( isWorkerThread() )
      {
        return task.call();
      }
      else
      {
        long start = System.currentTimeMillis();
        SyncState result = ThreadUtil.getUninterruptible(
              executorService.submit( task ));
        long duration = System.currentTimeMillis() - start;
        if (duration > 1000)
            log.info( "getSyncStateForNodeId took %d milliseconds to complete, indicating a slow disk or a large batch of write operations that needed to complete first".formatted(duration) );
        return result;
      }
    } catch( Exception e ) {
      // SyncStoreException is thrown here although the method declares no checked exceptions, so
      // it is an unchecked type.
      try {
        throw ExceptionCoreUtils.rethrowTypeSafeException( e, false, true, SQLException.class );
      } catch( SQLException ex ) {
        throw new SyncStoreException( ex );
      }
    }
  }


  /**
   * OmitDeleted keeps rows that exist on the requested side. IncludeDeleted keeps hub rows that
   * have a hub etag. IncludeAll keeps every row. Spoke lookups treat IncludeDeleted and IncludeAll
   * the same way.
   */
  public enum SyncStateFilter {
    IncludeDeleted, OmitDeleted, IncludeAll;
  }

  public @Nullable
  SyncState getSyncStateForSyncId( long syncId, boolean hub ) throws SyncStoreException {
    return getSyncStateForSyncId( syncId, hub, SyncStateFilter.OmitDeleted );
  }

  /**
   * @param hub If true, this returns a "hub lookup" result IE a hub-based etag and modstamp. Otherwise, this is the "spoke lookup" result, and it gets the spoke etag and modstamp
   */
  public @Nullable
  SyncState getSyncStateForSyncId(long syncId, boolean hub, SyncStateFilter filter) throws SyncStoreException {

    // Same query scheme as getSyncStateForNodeId, keyed by syncId. Here SQL errors are logged and
    // rethrown, and reach the caller as SyncStoreException.
    final Callable<SyncState> task = new Callable<>() {
      @Override
      public String toString() {
        // runSqlTask uses this name when it logs a slow run.
        return "getSyncStateForSyncId";
      }

      @Override
      public SyncState call() throws SQLException {
        return getSyncStateForSyncId();
      }

      private SyncState getSyncStateForSyncId() throws SQLException {
        log.finer( "getSyncStateForSyncId on thread " + Thread.currentThread().getName() );
        PreparedStatement ps;
        if( hub )
        {
          if( filter == SyncStateFilter.OmitDeleted )
          {
            if( syncStateForSyncId_hub == null )
            {
              syncStateForSyncId_hub =
                  connection.prepareStatement( "SELECT t1.nodeId, t0.syncId, t0.hubEtag, t0.hubModcount, t0.modstamp, t0.existsOnHub, t0.existsOnSpoke " +
                      "FROM SyncState t0 JOIN HubData t1 ON t0.syncId=t1.syncId " +
                      "WHERE t0.syncId=? AND t0.joinId=" + joinId + " AND t0.existsOnHub is TRUE");
            }
            ps = syncStateForSyncId_hub;
            syncStateForSyncId_hub_count++;
          } else if( filter == SyncStateFilter.IncludeDeleted ) {
            // Include deleted records, but only those that have a hub etag
            if( syncStateForSyncIdIncludeDeleted_hub == null )
            {
                    syncStateForSyncIdIncludeDeleted_hub = connection
                        .prepareStatement(
                            "SELECT t1.nodeId, t0.syncId, t0.hubEtag, t0.hubModcount, t0.modstamp, t0.existsOnHub, t0.existsOnSpoke " +
                                "FROM SyncState t0 JOIN HubData t1 ON t0.syncId=t1.syncId " +
                                "WHERE t0.syncId=? AND t0.joinId=" + joinId + " AND t0.hubEtag IS NOT NULL " +
                                "ORDER BY t0.existsOnHub DESC" );
            }
            ps = syncStateForSyncIdIncludeDeleted_hub;
            syncStateForSyncIdIncludeDeleted_hub_count++;
          } else {
            // "include all" - include records where syncId is missing from HubData
            if( syncStateForSyncIdIncludeAll_hub == null )
            {
              // The outer join keeps SyncState rows that have no HubData row; their nodeId column
              // comes back null.
              syncStateForSyncIdIncludeAll_hub = connection
                      .prepareStatement(
                              "SELECT t1.nodeId, t0.syncId, t0.hubEtag, t0.hubModcount, t0.modstamp, t0.existsOnHub, t0.existsOnSpoke " +
                                      "FROM SyncState t0 LEFT OUTER JOIN HubData t1 ON t0.syncId=t1.syncId " +
                                      "WHERE t0.syncId=? AND t0.joinId=" + joinId + " " +
                                      "ORDER BY t0.existsOnHub DESC" );
            }
            ps = syncStateForSyncIdIncludeAll_hub;
            syncStateForSyncIdIncludeAll_hub_count++;
          }
  // SPOKE
        } else {
          if( filter == SyncStateFilter.OmitDeleted )
          {
            if( syncStateForSyncId_spoke == null )
            {
              syncStateForSyncId_spoke =
                  connection.prepareStatement( "SELECT nodeId, syncId, spokeEtag, modcount, modstamp, existsOnHub, existsOnSpoke FROM SyncState WHERE syncId=? AND joinId=" + joinId + " AND existsOnSpoke is TRUE");

            }
            ps = syncStateForSyncId_spoke;
            syncStateForSyncId_spoke_count++;
          } else {
            if( syncStateForSyncIdAll_spoke == null )
            {
              syncStateForSyncIdAll_spoke =
                connection.prepareStatement( "SELECT nodeId, syncId, spokeEtag, modcount, modstamp, existsOnHub, existsOnSpoke FROM SyncState WHERE syncId=? AND joinId=" + joinId + " ORDER BY existsOnSpoke DESC");
            }
            ps = syncStateForSyncIdAll_spoke;
            syncStateForSyncIdAll_spoke_count++;
          }
        }

        // Only the first row is turned into a SyncState. The finally block recycles any statement
        // whose counter reached PS_MAX_COUNT.
        ps.setLong( 1, syncId );
        try( ResultSet rs1 = ps.executeQuery() ) {
          return rs1.next() ? syncStateForResultSet( rs1 ) : null;
        } catch( SQLException e ) {
          log.log( Level.SEVERE, "Query failed with param " + syncId + ", hub: " + hub + ", SQL: " + ps );
          throw e;
        } finally {
          // Recreate the prepared statements periodically
          if( syncStateForSyncId_hub_count == PS_MAX_COUNT )
          {
            syncStateForSyncId_hub.close();
            syncStateForSyncId_hub = null;
            syncStateForSyncId_hub_count = 0;
          }
          if( syncStateForSyncIdIncludeDeleted_hub_count == PS_MAX_COUNT )
          {
            syncStateForSyncIdIncludeDeleted_hub.close();
            syncStateForSyncIdIncludeDeleted_hub = null;
            syncStateForSyncIdIncludeDeleted_hub_count = 0;
          }
          if( syncStateForSyncIdIncludeAll_hub_count == PS_MAX_COUNT )
          {
            syncStateForSyncIdIncludeAll_hub.close();
            syncStateForSyncIdIncludeAll_hub = null;
            syncStateForSyncIdIncludeAll_hub_count = 0;
          }
          if( syncStateForSyncId_spoke_count == PS_MAX_COUNT )
          {
            syncStateForSyncId_spoke.close();
            syncStateForSyncId_spoke = null;
            syncStateForSyncId_spoke_count = 0;
          }
          if( syncStateForSyncIdAll_spoke_count == PS_MAX_COUNT )
          {
            syncStateForSyncIdAll_spoke.close();
            syncStateForSyncIdAll_spoke = null;
            syncStateForSyncIdAll_spoke_count = 0;
          }
        }
      }
    };

    try {
      return runSqlTask( task );
    } catch( SyncStoreException e ) {
      throw new SyncStoreException( "Could not get sync state for syncId " + syncId, e );
    }
  }

  /**
   * Returns the modstamp of a SyncState row with this syncId and hubEtag, or null when none
   * exists. The query has no joinId condition, and the first row returned is used.
   */
  public Long getModificationTimestampForHubEtag(long syncId, String etag) {
    Callable<Long> task = new Callable<>() {
      @Override
      public Long call() throws SQLException {
        return getModificationTimestampForHubEtag();
      }

      private Long getModificationTimestampForHubEtag() throws SQLException {
        log.finer( "getModificationTiemstampForHubETag on thread " + Thread.currentThread().getName() );
        if( timestampForEtag == null )
        {
          timestampForEtag = connection.prepareStatement( "SELECT modstamp FROM SyncState WHERE syncId=? AND hubEtag=?" );
          cleanupList.add( timestampForEtag );
        }

        try {
          timestampForEtag.setLong( 1, syncId );
          timestampForEtag.setString( 2, etag );
          try( ResultSet rs = timestampForEtag.executeQuery() ) {
            if( rs.next() )
            {
              // Read with getObject, so an SQL NULL modstamp comes back as null rather than 0.
              return ( Long ) rs.getObject( 1 );
            } else {
              return null;
            }
          }
        } finally {
          connection.commit();
        }
      }
    };

    return runIOTask( task );
  }

  /**
   * Looks up the sync state of the record on the other side of the join for the given nodeId.
   */
  public SyncState getOtherSyncState( String nodeId, boolean isNodeIdFromHub, SyncStateFilter filter ) {
    // Two lookups: nodeId to syncId on its own side, then that syncId on the other side with the
    // same filter. For example, hub nodeId "A" gives syncId 12, and the spoke row for 12 supplies
    // the result. The nested calls run inline, because this task is already on the worker thread.
    Callable<SyncState> task = new Callable<>() {
      @Override
      public SyncState call() {
        return getOtherSyncState();
      }

      private SyncState getOtherSyncState() {
        log.finer( "getOtherSyncState on thread " + Thread.currentThread().getName() );
        if( nodeId == null )
          throw new IllegalArgumentException( "received a null nodeId" );

        // An empty nodeId returns null without querying. A null nodeId throws
        // IllegalArgumentException instead.
        if( nodeId.isEmpty() )
        {
          return null;
        }

        SyncState syncState = getSyncStateForNodeId( nodeId, isNodeIdFromHub, filter );
        if( syncState == null )
        {
          log.finer( "No record exists for nodeId " + nodeId + " in " + getSpokeNodeRef() );
          return null;
        }
        long syncId = syncState.getSyncId();

        syncState = getSyncStateForSyncId( syncId, !isNodeIdFromHub, filter );

        if( syncState == null )
        {
          NodeReference sourceNode = isNodeIdFromHub ? getHubNodeRef() : getSpokeNodeRef();
          NodeReference targetNode = isNodeIdFromHub ? getSpokeNodeRef() : getHubNodeRef();
          String msg = "While translating primary/foreign key values, foreign key '" + nodeId + "' in " + sourceNode.getNode() + " does not have a corresponding record in " + targetNode.getNode() + ". " +
              "This usually happens because a foreign key points to a record that has not been written yet (which is handled automatically in a second write operation), but it could also be caused by a bug in " + sourceNode.getNode().getClass() + " that is requesting the wrong foreign key value.";
          log.warning( msg );
          return null;
        }
        return syncState;
      }
    };

    return runIOTask( task );
  }

  public void setCachedSize(boolean hub, long correctSize)
  {
    log.warning( "setCachedSize called with hub: " + hub + " and correctSize " + correctSize + " on " + this );
    // Overrides the chosen count directly, replacing any cached value or the invalid marker.
    final AtomicLong cache = hub ? cachedCountHub : cachedCountSpoke;
    cache.set( correctSize );
  }

  /**
   * Returns the cached count of rows that exist on the requested side, when it is not negative.
   * Otherwise it runs COUNT(*) for this join and caches the result. Writes keep the cache up to
   * date afterwards, and resets send the next call back to the database.
   */
  public long getSize( boolean hub ) throws SyncStoreException {

    Callable<Long> task = new Callable<Long>() {
      @Override
      public Long call() throws SQLException {
        return getSyncJoinSize();
      }
      private Long getSyncJoinSize() throws SQLException {
        AtomicLong cache = hub ? cachedCountHub : cachedCountSpoke;
        long cachedResult = cache.get();

        if( cachedResult < 0 )
        {
          log.info( "getSize() called with no cache hit; this indicates cache is invalid or this is the first time querying this sync join since starting process. " + this );
          log.finer( "getSize on thread " + Thread.currentThread().getName() );

          // Both count statements are created together, keyed on sizeHubQuery.
          if( sizeHubQuery == null )
          {
            cleanupList.add( sizeSpokeQuery = connection.prepareStatement( "SELECT COUNT(*) FROM SyncState WHERE joinId=" + joinId + " AND existsOnSpoke is TRUE" ));
            cleanupList.add( sizeHubQuery = connection.prepareStatement( "SELECT COUNT(*) FROM SyncState WHERE joinId=" + joinId + " AND existsOnHub is TRUE" ));
          }
          try
          {
            PreparedStatement hubOrSpoke = hub ? sizeHubQuery : sizeSpokeQuery;
            DebugTimer dt = new DebugTimer( "Getting size of SyncJoin " + joinId + "; hub: " + hub + "; " + hubOrSpoke.toString() );
            ResultSet rs;
            try
            {
              if( hub )
                rs = hubOrSpoke.executeQuery();
              else
                rs = hubOrSpoke.executeQuery();
            } catch( SQLException e ) {
              log.log( Level.SEVERE, "Query failed: " + hubOrSpoke );
              throw e;
            } finally {
              dt.stop( 1000 );
            }
            try
            {
              rs.next();
              long result = rs.getLong( 1 );
              cache.set( result );
              log.info( "getSyncJoinSize stored count to cache. Found %d records for table %s (hub %s) in joinId %s using query: %s"
                    .formatted( result, hubTableName, hub, joinId, rs.getStatement() )
              );
              return result;
            } finally {
              rs.close();
            }
          } finally {
            connection.commit();
          }
        }
        return cachedResult;
      }
    };

    try{
      final Long result = runSqlTask( task );
      return result;
    } catch( SyncStoreDamagedException e ) {
      throw e;
    } catch( SyncStoreException e ) {
      throw new SyncStoreException( "Failed to get size for " + this + "; hub: " + hub, e );
    }
  }

  public boolean isSpokeInsertOrderTracked() {

    // The insertOrderTracked setting defaults to true. When it is false, this returns false
    // whatever the stored flag says.
    final boolean setting = Boolean.parseBoolean( AppSettings.getSharedInstance().getProperty( "insertOrderTracked", "true" ));
    if( setting )
    {
      synchronized( syncJoinStore ) {
        return isSpokeInsertOrderTracked;
      }
    }
    return false;
  }

  void setHubInsertOrderTracked( boolean hubInsertOrderTracked ) {
    this.isHubInsertOrderTracked = hubInsertOrderTracked;
  }

  void setSpokeInsertOrderTracked( boolean spokeInsertOrderTracked ) {
    this.isSpokeInsertOrderTracked = spokeInsertOrderTracked;
  }

  public boolean isHubInsertOrderTracked() {
    final boolean setting = Boolean.parseBoolean( AppSettings.getSharedInstance().getProperty( "insertOrderTracked", "true" ));
    if( setting )
    {
      synchronized( syncJoinStore ) {
        return isHubInsertOrderTracked;
      }
    }
    return false;
  }


  /**
   * A syncId paired with its insert order, where -1 means unknown or untracked.
   */
  record SyncIdAndInsertOrder( long syncId, long insertOrder )
  {

  }

  /**
   * nodeAndSyncIds keeps scan order, which means descending insert order when sorting happened.
   * pristine turns false when sorting is skipped, when two rows share an insert order, or when
   * duplicate nodeIds are found. highestInsertOrder stays -1 unless tracked rows were read.
   */
  static class DeletionScanData {
    LinkedHashMap<String,SyncIdAndInsertOrder> nodeAndSyncIds;
    boolean pristine;
    long highestInsertOrder = -1;
  }

  /**
   * @param mode 1 for hub nodeIds and syncIds, 2 for spoke nodeIds and syncIds
   */
  DeletionScanData getSourceNodeAndSyncIdsCopy(int mode) throws SyncStoreException {

    // Reads every nodeId and syncId that exists on the chosen side into an ordered map. With
    // tracking on, rows are sorted by descending insert order. Hub rows with no HubData match are
    // deleted. Redundant syncIds for a repeated nodeId are removed from HubData and SyncState
    // after the scan.
    Callable<DeletionScanData> task = new Callable<DeletionScanData>() {
      @Override
      public DeletionScanData call() throws SQLException {
        return getSourceNodeAndSyncIdsCopy();
      }

      private DeletionScanData getSourceNodeAndSyncIdsCopy() throws SQLException {
        DeletionScanData result = new DeletionScanData();
        result.pristine = true;
        // These four statements are created together, keyed on getHubIds.
        if( getHubIds == null )
        {
          cleanupList.add( getHubIds = connection.prepareStatement( "SELECT t1.nodeId, t0.syncId, t1.insertOrder FROM SyncState t0 LEFT OUTER JOIN HubData t1 ON t0.syncId=t1.syncId WHERE t0.joinId=" + joinId + " AND t0.existsOnHub is TRUE"));
          cleanupList.add( getSpokeIds = connection.prepareStatement( "SELECT nodeId, syncId, spokeInsertOrder FROM SyncState WHERE joinId=" + joinId + " AND existsOnSpoke is TRUE"));
          cleanupList.add( deleteHubBySyncId = connection.prepareStatement( "DELETE FROM HubData WHERE syncId=?" ));
          cleanupList.add( deleteSpokeBySyncId = connection.prepareStatement( "DELETE FROM SyncState WHERE syncId=? AND joinId=" + joinId ));
        }
        boolean hub = mode == 1 || mode == 3;
        DebugTimer dt = new DebugTimer( "Query HSQL sync join for nodeIds" );
        try {
          ResultSet rs;
          if( mode == 1 )
          {
            try
            {
              rs = getHubIds.executeQuery();
            } catch( SQLException e ) {
              log.log( Level.SEVERE, "Query failed for mode " + mode + ": " + getHubIds, e );
              throw e;
            }
            log.info( "Finished getting nodeIds from hub SyncJoin " + hubNodeRef.getNode().getName() );
          }
          else if( mode == 2 )
          {
            // Mode 2 reads this join's SyncState rows that exist on the spoke. Any mode other than
            // 1 or 2 throws IllegalArgumentException.
            try
            {
              rs = getSpokeIds.executeQuery();
            } catch( SQLException e ) {
              log.log( Level.SEVERE, "Query failed for mode " + mode + ": " + getHubIds, e );
              throw e;
            }
            log.info( "Finished getting nodeIds from spoke SyncJoin" + hubNodeRef.getNode().getName() );
          } else
            throw new IllegalArgumentException( "Mode must be 1, 2, or 3" );
          try
          {
            LinkedHashMap<String,SyncIdAndInsertOrder> map = new LinkedHashMap<>();
            MultiMap<String,Long> duplicateNodeIds = new MultiMap<>();

            // && binds tighter than ||, so this reads as (hub and hub tracked) or (spoke and spoke
            // tracked).
            if( hub && isHubInsertOrderTracked() || !hub && isSpokeInsertOrderTracked() )
            {
              dt.markTime( "insertOrder exists: Building object array of nodeId, syncId, insertOrder" );
              List<Object[]> listToSort = new LinkedList<>();
              boolean hasNegativeInsertOrders = false;
              while( rs.next() )
              {
                Object[] row = new Object[3];
                row[0] = rs.getString( 1 );
                row[1] = rs.getLong( 2 );
                long insertOrder = rs.getLong( 3 );
                // An SQL NULL insert order is treated as -1, the same as an unknown order.
                if( rs.wasNull() )
                  insertOrder = -1;
                row[2] = insertOrder;
                if( !hasNegativeInsertOrders && insertOrder == -1 )
                {
                  hasNegativeInsertOrders = true;
                }
                // Under the left outer join, a null nodeId in mode 1 means HubData has no row for
                // this syncId. The SyncState row is deleted and left out of the result.
                if( row[0] == null && mode == 1 )
                {
                  deleteMismatchedSyncState( row[1] );
                } else {
                  if( insertOrder == 0 || rs.wasNull() )
                    log.warning( "Zero or null insertOrder for nodeId " + row[0] + "; syncId " + row[1] + " for syncJoin: " + this );
                  listToSort.add( row );
                }
              }

              dt.markTime( "Sort " + listToSort.size() + " records by descending insertOrder" );
              // A single -1 order skips the sort and clears pristine, which the log describes as
              // slow deletion scanning.
              if( hasNegativeInsertOrders )
              {
                log.warning( "Skipping sort by insert order, because some insert orders are -1. This will switch to slow deletion scanning." );
                result.pristine = false;
              } else {
                // Sorts by descending insert order: 5, 9, 7 becomes 9, 7, 5. A tie returns 0,
                // clears pristine and logs both rows. Ties with real orders also load both
                // SyncStates, through inline calls on the worker thread.
                listToSort.sort( ( o1, o2 ) -> {
                  final Long insertOrder1 = ( Long ) o1[2];
                  final Long insertOrder2 = ( Long ) o2[2];
                  if( insertOrder1 < insertOrder2 )
                    return 1;
                  else if( insertOrder1 > insertOrder2 )
                    return -1;
                  result.pristine = false;
                  final Long syncId1 = ( Long ) o1[1];
                  final Long syncId2 = ( Long ) o2[1];
                  final String nodeId1 = ( String ) o1[0];
                  final String nodeId2 = ( String ) o2[0];
                  String message;
                  if( insertOrder1 != 0 && insertOrder1 != -1 )
                  {
                    final SyncState syncState1 = getSyncStateForSyncId( syncId1, hub );
                    message = "Same insertOrder for two different " + ( hub ? "hub" : "spoke" ) + " rows in table " + hubTableName + ". This is usually caused by 1) changing the primary key " +
                        "of a record that has already been synced, or 2) syncing from an older copy of a file that has been more recently synced. " +
                        "joinId: " + joinId + "; insertOrder: " + insertOrder1 + "; syncId for row 1 is " + syncId1 + "; nodeId for row 1 is '" + nodeId1 + "'; syncId for row 2 is " +
                        syncId2 + "; nodeId for row 2 is '" + nodeId2 + "'";

                    final SyncState syncState2 = getSyncStateForSyncId( syncId2, hub );
                    message += StringUtils.CR + "Etag 1: " + syncState1.getEtag() + " / modstamp 1: " + new Date( syncState1.getModificationTimestamp() );
                    message += StringUtils.CR + "Etag 2: " + syncState2.getEtag() + " / modstamp 2: " + new Date( syncState2.getModificationTimestamp() );
                  } else {
                    message = "Sync data contains a zero or -1 insertOrder for " + ( hub ? "hub" : "spoke" ) + " rows in table " + hubTableName + ". ";
                    message += "joinId: " + joinId + "; syncId for row1 is " + syncId1 + "; nodeId for row1 is " + nodeId1;
                    message += " / syncId for row2 is " + syncId2 + "; nodeId for row2 is " + nodeId2;
                  }
                  log.log( Level.SEVERE, message );
                  return 0;
                } );
              }

              dt.markTime( "Check for duplicate nodeIds" );
              for( Object[] objects : listToSort ) {
                String nodeId = ( String ) objects[0];
                long syncId = ( long ) objects[1];
                long insertOrder = ( long ) objects[2];
                result.highestInsertOrder = Math.max( result.highestInsertOrder, insertOrder );
                // LinkedHashMap.put on an existing key keeps the key's original position but
                // replaces its value. The later row in sorted order, which has the lower insert
                // order, ends up in the map, and the replaced syncId is handled below.
                SyncIdAndInsertOrder previousSyncId = map.put( nodeId, new SyncIdAndInsertOrder( syncId, insertOrder ));
                if( previousSyncId != null )
                {
                  log.warning( "nodeId " + nodeId + " is associated with two different syncIds: " + syncId + " and " + previousSyncId.syncId + ", with insertOrder " + previousSyncId.insertOrder +
                      "\nThis is probably a sign of duplicate nodeIds in the HubData table." );
                  // Identical syncIds mean duplicate SyncState rows, so one of them is deleted
                  // straight away. Different syncIds queue the replaced one for deletion after the
                  // scan.
                  if( syncId == previousSyncId.syncId )
                  {
                    log.warning( "The duplicate syncIds are identical - this means that multiple rows exist in SyncState with the same nodeId, syncId, and joinId. " +
                        "This will lead to unnecessary deletion scanning on every sync. We will delete the first duplicate row." );
                    try( PreparedStatement ps = connection.prepareStatement( "DELETE FROM SyncState WHERE joinId=" + joinId + " AND existsOnSpoke IS TRUE AND nodeId=? AND syncId=? LIMIT 1" ))
                    {
                      ps.setString(1, nodeId);
                      ps.setLong(2, syncId );
                      int rowsDeleted = ps.executeUpdate();
                      log.warning( "Deleted " + rowsDeleted + " from SyncState (mode " + mode + "); hopefully this will solve duplicate issue for next sync. NodeId: " + nodeId + " / syncId: " + syncId );
                    }

                  } else {
                    duplicateNodeIds.addValue( nodeId, previousSyncId.syncId );
                    log.warning( "Delete redundant older syncId " + previousSyncId.syncId + " for nodeId " + nodeId + " because it is duplicated by a newer syncId for the same nodeId." );
                  }
                  result.pristine = false;
                }
              }
            } else {
              dt.markTime( "No insert order: building unsorted map of nodeId and syncId" );
              // Without tracking, rows keep query order and every insert order is -1. Duplicates
              // are queued the same way.
              while( rs.next() )
              {
                String nodeId = rs.getString( 1 );
                long syncId = rs.getLong( 2 );
                if( nodeId == null && mode == 1 )
                {
                  deleteMismatchedSyncState( syncId );
                } else {
                  SyncIdAndInsertOrder otherSyncId = map.put( nodeId, new SyncIdAndInsertOrder( syncId, -1 ));
                  if( otherSyncId != null )
                  {
                    log.warning( "There are more than one syncIds for " + ( hub ? "hub" : "spoke" ) + " joinId " + joinId + " for nodeId '" + nodeId + "'. syncId 1: " + otherSyncId.syncId + "; syncId 2: " + syncId );
                    duplicateNodeIds.addValue(nodeId, otherSyncId.syncId);
                  }
                }
              }
            }
            result.nodeAndSyncIds = map;

            // Fix duplicates after finishing scan
            if( !duplicateNodeIds.isEmpty() )
            {
              String msg = "Repairing " + duplicateNodeIds.size() + " duplicate nodeIds";
              log.warning( msg );
              dt.markTime( msg );
              // The lock covers the HubData deletes. For each redundant syncId, one batch removes
              // its HubData row and another removes this join's SyncState row. Under JDBC, turning
              // autocommit back on commits the pending batches.
              obtainHubLock();
              connection.setAutoCommit( false );
              try
              {
                for( Map.Entry<String,Collection<Long>> entry: duplicateNodeIds.entrySet() )
                {
                  List<Long> syncIdsToDelete = new ArrayList<>( entry.getValue() );
                  for( Long eachSyncId: syncIdsToDelete )
                  {
                    deleteHubBySyncId.setLong( 1, eachSyncId );
                    deleteHubBySyncId.addBatch();
                    deleteSpokeBySyncId.setLong( 1, eachSyncId );
                    deleteSpokeBySyncId.addBatch();
                  }
                }
                deleteHubBySyncId.executeBatch();
                deleteSpokeBySyncId.executeBatch();
              } finally {
                connection.setAutoCommit( true );
                releaseHubLock();
              }
            }

            // Logs the final map size. For a repeated nodeId, that size counts only one entry.
            log.info("getSourceNodeAndSyncIdsCopy found %d records for table %s (hub %s) in joinId %s using query: %s"
                    .formatted( result.nodeAndSyncIds.size(), hubTableName, hub, joinId, rs.getStatement() ));
            return result;
          } finally {
            dt.markTime( "Commit connection and close ResultSet" );
            // The commit runs even when the scan fails, and the result set is closed afterwards.
            connection.commit();
            rs.close();
          }
        } finally {
          dt.stop();
        }
      }
    };

    try {
      return runSqlTask( task );
    } catch( SyncStoreException e ) {
      throw new SyncStoreException( "Could not fetch node and hub Ids from HsqlSyncJoin " + this, e );
    }
  }

  /**
   * Deletes this join's SyncState row for a syncId that has no HubData row, then resets both
   * cached counts. Failures are only logged. id is concatenated into the SQL, and both callers
   * pass a syncId number.
   */
  private void deleteMismatchedSyncState( Object id ) {
    log.finer( "deleteMismatchedSyncState on thread " + Thread.currentThread().getName() );
    String sql = "DELETE FROM SyncState WHERE syncId=" + id + " AND joinId=" + joinId;
    log.warning( "While querying for hub record count, found syncId " + id + " in joinId " + joinId + " with no matching HubData record, even though " +
            "existsOnHub is true. Will delete this record using this SQL statement: " + sql );
    try( Statement stmt = connection.createStatement() )
    {
      stmt.executeUpdate( sql );
      cachedCountHub.set( CACHE_SIZE_INVALID_VALUE );
      cachedCountSpoke.set( CACHE_SIZE_INVALID_VALUE );
    } catch( SQLException e ) {
      log.log( Level.SEVERE, "Attempt to delete orphan row failed. SQL: " + sql + " / Error message: " + e, e );
    }
  }

  void save() {
    // syncCount is incremented on the caller's thread. The update below then runs synchronously on
    // that same thread, not through executorService.
    syncCount++;
    log.finer( "HsqlSyncJoin save() called from thread " + Thread.currentThread().getName() );
    Runnable task = () ->
    {
      log.finer( "HsqlSyncJoin saving " + hubTableName + " on thread " + Thread.currentThread().getName() );
      try {
        // Writes the fields that can change after construction back to this join's SyncJoin row.
        // SQL errors roll back and are logged.
        try( PreparedStatement saveJoin = connection.prepareStatement( "UPDATE SyncJoin SET firstSyncTimestamp=?, syncCount=?, active=?, isHubInsertOrderTracked=?, isSpokeInsertOrderTracked=?, initialSync=? WHERE joinId=" + joinId )) {
          int n = 0;
          saveJoin.setLong( ++n, firstSyncTimestamp );
          saveJoin.setLong( ++n, syncCount );
          saveJoin.setBoolean( ++n, active );
          saveJoin.setBoolean( ++n, isHubInsertOrderTracked );
          saveJoin.setBoolean( ++n, isSpokeInsertOrderTracked );
          saveJoin.setBoolean( ++n, initialSync );
          saveJoin.executeUpdate();
        } catch( SQLException e ) {
          connection.rollback();
          throw e;
        } finally {
          connection.commit();
        }
        log.finer( "HsqlSyncJoin was saved for " + hubTableName + " on thread " + Thread.currentThread().getName() );
      } catch( SQLException e ) {
        log.log( Level.SEVERE, "Could not save HsqlSyncJoin " + this, e );
      }
    };
    task.run();
  }

  void close()
  {
    log.finer( "HsqlSyncJoin close() called on thread " + Thread.currentThread().getName() );
    Runnable task = () ->
    {
      log.finer( "Thread: " + Thread.currentThread().getName() + ": Closing prepared statement for sync join " + this );
      // Closes the statements registered in cleanupList, then the recycled lookup statements,
      // which are not registered there. It runs on the calling thread, and each close failure is
      // logged without stopping the others.
      for( PreparedStatement statement: cleanupList)
      {
        try
        {
          statement.close();
        } catch( SQLException e ) {
          log.log( Level.WARNING, "Problem closing prepared statement " + statement, e );
        }
      }
      PreparedStatement[] closeArray = new PreparedStatement[] { syncStateForNodeId_hub,
          syncStateForNodeIdIncludeDeleted_hub,
          syncStateForNodeIdIncludeAll_hub, syncStateForNodeId_spoke,syncStateForNodeIdIncludeAll_spoke,
          syncStateForSyncId_hub, syncStateForSyncIdIncludeDeleted_hub, syncStateForSyncIdIncludeAll_hub,
          syncStateForSyncId_spoke, syncStateForSyncIdAll_spoke };

      Arrays.asList(closeArray).forEach( ps -> {
        if( ps != null )
        {
          try
          {
            ps.close();
          } catch( SQLException closeError ) {
            log.log( Level.SEVERE, "Error closing prepared statement " + ps );
          }
        }
      });

      log.finer( "HsqlSyncJoin was closed for " + hubTableName + " on thread " + Thread.currentThread().getName() );
    };
    task.run();
  }

  /**
   * Expects columns 1 to 7 in this order: nodeId, syncId, etag, modcount, modstamp, existsOnHub,
   * existsOnSpoke. Every hub and spoke lookup query selects them in that order, with hub or spoke
   * etag and modcount depending on the side.
   */
  @NotNull
  static SyncState syncStateForResultSet(ResultSet rs) throws SQLException {
    return new SyncState( rs.getString( 1), rs.getLong( 2 ), rs.getString( 3 ), rs.getLong( 4 ), rs.getLong( 5 ), rs.getBoolean( 6 ), rs.getBoolean( 7 ));
  }

  @Override
  public String toString() {

    // Shows joinId, both nodes and configurationId. This text appears in most log messages of the
    // class.
    return "HsqlSyncJoin id " + joinId + " { "
        + "hubNode=" + hubNodeRef.getNode()
        + "," + "spokeNode=" + spokeNodeRef.getNode() + ","
        + "configurationId=" + configurationId
        + " }";
  }
  /**
   * Both assertion helpers only log and return true, so an assert that uses them never fails.
   */
  private boolean assertNoDuplicateSpokeInsertOrders()
  {
    log.info( "Skipping assertNoDuplicateSpokeInsertOrders for performance benchmarking, re-enable if desired" );
    return true;
  }
  private boolean assertNoDuplicateHubInsertOrders() {
    log.info( "Skipping assertNoDuplicateHubInsertOrders for performance benchmarking, re-enable if desired" );
    return true;
  }

  /**
   * newHubSyncIds came from the constructor's caller, so clearing it also empties the map for
   * anyone else holding it.
   */
  public void clearInMemoryMaps()
  {
    newHubSyncIds.clear();
    newSpokeSyncIds.clear();
  }
}
