/*
 * Mirrors one configured table of an SQL database for a sync node. The constructor builds every
 * SELECT once; the class then streams changed rows as SyncObject values, looks up records by
 * primary key, and writes inserts, updates and deletes through DatabaseWriter. Read work runs on
 * the read executor's thread against the read connection, and write work on the write executor's
 * thread against the write connection; each operation runs inline when already on that thread and
 * otherwise submits itself and waits. Write outcomes are collected in write order as node ids or
 * DidNotWriteRecordException entries, then read back for ETags and writeback values before the
 * OperationCallback hears of them.
 */
package com.nortetix.mirror.config.server;

import com.mysql.cj.jdbc.exceptions.MysqlDataTruncation;
import com.nortetix.core.AppSettings;
import com.nortetix.core.ExceptionCoreUtils;
import com.nortetix.data.BasicTypeConverter;
import com.nortetix.database.BlobAndMetaData2;
import com.nortetix.database.DatabaseWriter;
import com.nortetix.database.FileBlob;
import com.nortetix.database.InconvertibleValueException;
import com.nortetix.database.JDBCUtils;
import com.nortetix.fmpjdbc.ErrorCodes;
import com.nortetix.fmpjdbc.FileMakerException;
import com.nortetix.fmpjdbc.MissingFieldException;
import com.nortetix.format.UTCTimestampFormat;
import com.nortetix.io.IOUtils;
import com.nortetix.mirror.config.server.http.FileMakerDatabase;
import com.nortetix.mirror.config.server.http.FileMakerDatabaseV6;
import com.nortetix.mirror.config.server.http.FileMakerServerDatabase;
import com.nortetix.mirror.config.server.http.FileMakerServerNode;
import com.nortetix.mirror.model.AutoEnter;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.ForeignKeyValue;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.shared.DebugTimer;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.DeleteOperation;
import com.nortetix.sync.DeleteResult;
import com.nortetix.sync.DidNotWriteFieldsException;
import com.nortetix.sync.DidNotWriteRecordException;
import com.nortetix.sync.Engine;
import com.nortetix.sync.InsertResult;
import com.nortetix.sync.Node;
import com.nortetix.sync.NodeReference;
import com.nortetix.sync.OperationCallback;
import com.nortetix.sync.SyncDirection;
import com.nortetix.sync.SyncObject;
import com.nortetix.sync.SyncObjectStream;
import com.nortetix.sync.UpdateResult;
import com.nortetix.sync.WriteOperation;
import com.nortetix.sync.WritebackMode;
import com.nortetix.thread.FutureUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;

import oracle.sql.CLOB;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Used for SQL connections supported by MirrorSync.
 **/
public abstract class SqlSyncHelper implements AutoCloseable {
    private static final Logger log= Logger.getLogger( SqlSyncHelper.class.getName() );
    /**
     * Fixed zone for the calendars that read DATE columns, so a day value lands on midnight GMT
     * instead of being moved by the JVM's default offset.
     */
    private static final TimeZone   GMT=TimeZone.getTimeZone( "GMT" );
    /**
     * Null for a read-only node. insert, update and delete test it first and throw
     * IllegalStateException rather than attempting a write.
     */
    private          final @Nullable Connection      _writeConnection;
    /**
     * Read queries are routed to the read thread before they touch this connection;
     * getReadConnection logs a stack trace when it is asked for from another thread.
     */
    private final @NotNull Connection              _readConnection;
              /**
               * First configured primary key. The constructor throws when the table has none, so
               * later code uses this field without a null check.
               */
              private final @NotNull ColumnInfo pk1;
    /**
     * Filled in by the task the constructor submits to the write executor. The write paths compare
     * Thread.currentThread() with it to choose between calling their task directly and submitting
     * it to writeExecutor.
     */
    private          Thread          writeThread;
    /**
     * Filled in by the task the constructor submits to the read executor, and compared the same
     * way to decide whether read work runs inline or through readExecutor.
     */
    private          Thread readThread;
              private final TableConfig tableConfig;
              /**
               * Defines the layout of every Object[] data array handled here: element n of a data
               * array belongs to element n of this list. addWriteObject and getDataDescription
               * depend on that alignment.
               */
              private final List<ColumnInfo> dataColumnsInSyncOrder;
              /**
               * Holds the dataColumnToSqlMapping entry of the mod time column, or -1 when that
               * column is not one of the data columns. It is handed to etagForDataObject as the
               * position to skip.
               */
              private final int          modstampDataColumn;
              /**
               * Index of the creation timestamp column within data arrays, or -1.
               * recordForStatement reads values[] at this index when data is included.
               */
              private final int          creationDateColumnInDataOrder;
              /**
               * Zero-based position of the creation timestamp in the full SELECT, or -1.
               * recordForStatement adds 1 to turn it into a JDBC column number.
               */
              private final int          creationDateColumnInSqlOrder;
              private final MirrorConfig mirrorConfig;
              private final MirrorSyncSqlDatabase db;
              private final String                     schema;
              private final ForeignKeyInfo[]           foreignKeys;
              private final Node                       node;
              private final MirrorSyncDatabase         database;
              /**
               * Identifier quote string reported by the database. It is passed to each
               * quoteIdentifier call that builds a table or column name.
               */
              protected final String                   quoteString;
              /**
               * When true, _insert allocates propagationValues so that addWriteObject can keep a
               * primary key value consistent across the data columns that share it.
               */
              private final boolean                    pkSharedWithData;
              /**
               * True when the table config supplies SQL for generating primary keys. _insert then
               * runs customPkStatements before each insert and writes the returned key into pk1.
               */
              private final boolean                    customPkGeneration;
              /**
               * Holds the prepared key-generation statement, or an empty list when generation is
               * off or the node has no write connection. close() closes each entry.
               */
              private final List<PreparedStatement>    customPkStatements;
              /**
               * Comma-separated quoted primary key names, for example two keys id and line give
               * the quoted id, a comma and a space, then the quoted line. It opens the column list
               * of the no-data SELECT.
               */
              private final String  primaryKeySql;

                /**
                 * Select of the primary keys, the modstamp and the data columns,
                 * with the custom filter appended.
                 **/
                private final String selectSql;
                /**
                 * The full SELECT cut off right after FROM, with no custom filter. Callers that
                 * must not filter append their own WHERE to it.
                 */
                private final String selectSqlNoQualifier;

                /**
                 * Filtered SELECT of keys, then the modstamp (or -1), then the creation stamp (or
                 * NULL), then any ETag or insert-order alias. recordForStatement reads the
                 * creation stamp one column after the modstamp in this layout.
                 */
                private final String selectSqlNoData;

                /**
                 * The no-data SELECT without the custom filter. getSyncObjects and
                 * getModificationsSince use it when applyFilter is false.
                 */
                private final String selectSqlNoDataNoQualifier;
    private final boolean  isArraySupported=false;
    /**
     * Computes content hashes of data arrays. It is built in the constructor around this helper's
     * column list and value conversion.
     */
    private final          HashGenerator    hashGenerator;
    /**
     * Cleared by setAutoCommit the first time the driver rejects setAutoCommit. After that,
     * setAutoCommit does nothing for the rest of this helper's life.
     */
    private                boolean          supportsAutoCommit=true;

                /**
                 * Maps each data column index to its zero-based column in the full SELECT.
                 * Example: keys [id], mod time column mod, data columns [name, id, mod, notes]
                 * give SELECT id, mod, name, notes and a mapping of [2, 0, 1, 3].
                 */
                private final          Integer[]        dataColumnToSqlMapping;
                /**
                 * Runs inserts, updates and deletes. Tasks sent here see writeThread as the
                 * current thread, so nested write calls run inline instead of waiting on
                 * themselves.
                 */
                private final ExecutorService writeExecutor;
                /**
                 * Runs the modification query and row reads for the streams returned by
                 * getModificationsSince, which keeps each ResultSet on the thread that opened it.
                 */
                private final ExecutorService readExecutor;

              /**
               * Carries the open ResultSet of one getModificationsSince call, together with the
               * total and modified counts gathered with it. It records the thread that created it
               * so that access from any other thread can be reported.
               */
              private static class FetchData {
                    final Thread       creationThread=Thread.currentThread();
                    private final ResultSet rs;
                    final         long         allRowCount;
                    final long resultRowCount;
                    public FetchData( ResultSet rs, long allRowCount, long resultRowCount )
                    {
                        this.rs=rs;
                        this.allRowCount=allRowCount;
                        this.resultRowCount=resultRowCount;
                    }

                    public ResultSet getResultSet()
                {
                    // A read from another thread is still served; the warning's stack trace shows
                    // which caller crossed threads.
                    if( Thread.currentThread()!= creationThread)
                    {
                        log.log(Level.WARNING,"FetchData was created on thread " + creationThread
                                + ", but it is being accessed by a different thread " + Thread.currentThread(),
                                new IllegalStateException("Statck trace only") );
                    }
                        return rs;
                }
              }    private int pkStrategy=0;
    /**
     * One row per insert in the current _insert call and one column per primary key. Custom key
     * generation stores the generated key in column 0, addWriteObject fills or reuses entries for
     * shared keys, and createInsertResults joins columns 0 and 1 with a tilde to form node ids.
     */
    private Object[][] propagationValues;

    /**
     * Builds every SQL string once and records the column mappings that later reads depend on. The
     * full SELECT lists the primary keys, then one modstamp slot, then each remaining data column
     * (one column per repetition where supported), then the optional ETag and insert-order
     * aliases. The no-data SELECT lists the keys, the modstamp and the creation stamp. Both come
     * in a filtered and an unfiltered form.
     */
    protected  SqlSyncHelper(@NotNull Connection readConnection, @Nullable Connection writeConnection,
                            TableConfig tableConfig, List<ColumnInfo> dataColumnsInSyncOrder,
                            MirrorConfig mirrorConfig, MirrorSyncSqlDatabase db,
                            ForeignKeyInfo[] foreignKeys, @NotNull Node node,
                            @NotNull ExecutorService readExecutor, @NotNull ExecutorService writeExecutor ) throws SQLException
  {
      this._readConnection=readConnection;
      this._writeConnection=writeConnection;
      this.tableConfig=tableConfig;
      this.dataColumnsInSyncOrder = Collections.unmodifiableList(dataColumnsInSyncOrder);
      this.mirrorConfig=mirrorConfig;
      this.db=db;
      this.schema=db.getProperties().getSchema();
      this.foreignKeys=foreignKeys;
      this.node=node;
      this.writeExecutor=writeExecutor;
      this.readExecutor=readExecutor;
      // Each submitted task records the executor thread that runs it. The run-inline-or-submit
      // checks in the read and write methods compare against these recorded threads.
      writeExecutor.submit( () -> writeThread=Thread.currentThread() );
      readExecutor.submit(  () -> readThread =Thread.currentThread() );
          // Checked before pk1 is assigned, so a table with no primary key fails here with
          // IllegalArgumentException instead of failing later in key lookups.
          if(tableConfig.getPrimaryKey1()==null)
      {
          throw new IllegalArgumentException("There is no primary key configured for "+tableConfig );
      }
      this.pk1=tableConfig.getPrimaryKey1();
      this.database=(MirrorSyncDatabase)node.getDatabase();
      this.quoteString=db.getIdentifierQuoteString();
      // indexOf returns -1 when the column is absent or not configured, and HashGenerator receives
      // that -1 as it stands.
      int modstampColumnInData=dataColumnsInSyncOrder.indexOf(tableConfig.getModTimeColumn());
      int creationstampColumnInData=dataColumnsInSyncOrder.indexOf( tableConfig.getCreationTimestampColumn() );
          // Anonymous subclass that supplies data columns by sync-order index and routes value
          // conversion through this helper's convertValueToNode, so hashes see values as they
          // would be written to this node.
          this.hashGenerator=new HashGenerator( modstampColumnInData, creationstampColumnInData )
      {

          @Override
          protected ColumnInfo getDataColumnAtIndex( int n ) {
              return dataColumnsInSyncOrder.get( n );
          }

          @Override
          protected Object convertValueToNode( String sourceNodeId, ColumnInfo column,
                                               Object eachValue ) throws DatabaseException
          {
              return SqlSyncHelper.this.convertValueToNode(sourceNodeId,column,eachValue);

          }
      };
          this.pkSharedWithData=tableConfig.isPrimaryKeysSharedWithData();
          this.customPkGeneration = !StringUtils.isEmpty(tableConfig.getPkGenerationSql());
      // Prepared only when a write connection exists. RETURN_GENERATED_KEYS lets _insert fall back
      // to getGeneratedKeys when the statement yields no result set.
      if(customPkGeneration && writeConnection!=null)
      {
          customPkStatements =new LinkedList<>();
          customPkStatements.add(writeConnection.prepareStatement( tableConfig.getPkGenerationSql(), Statement.RETURN_GENERATED_KEYS ));
      }
      else customPkStatements =Collections.emptyList();
      // Joins the quoted primary key names with ", ", starting with an empty delimiter so that no
      // separator comes before the first name.
      StringBuilder sb=new StringBuilder();
      String delim="";
      List<ColumnInfo> primaryKeys=tableConfig.getPrimaryKeys();
      for( ColumnInfo pk:primaryKeys )
      {
          sb.append(delim).append(quotedFieldName(pk));
          delim=", ";
      }
      this.primaryKeySql =sb.toString();
      StringBuilder  sql=new StringBuilder();
      int            columnIndex=-1;
      this.dataColumnToSqlMapping=new Integer[dataColumnsInSyncOrder.size()];         // maps each data column in order of its appearance in data
                                                              // to its corresponding column number in the sql result set
      sql.append("SELECT ");

      // DISTINCT keeps rows unique when the custom filter is a join that can repeat a record.
      // countSql uses the matching COUNT(DISTINCT ...) form.
      if( tableConfig.isCustomWhereClauseDistinct() )
      {
          sql.append( "DISTINCT " );
      }
      List<ColumnInfo> primaryKeysForSelect =tableConfig.getPrimaryKeys();
      for( ColumnInfo pk:primaryKeysForSelect )
      {
          // Primary keys take positions 0, 1 and so on. A key that is also a data column gets its
          // mapping here, and the later loop skips it so it is not selected twice.
          columnIndex++;
          int pkIndex=dataColumnsInSyncOrder.indexOf(pk);
          if (pkIndex!=-1)                // -1 when the primary key is not one of the data columns
          {
              dataColumnToSqlMapping[pkIndex]=columnIndex;
          }
          sql.append( quotedFieldName(pk) ).append( ", " );
      }
      @Nullable ColumnInfo modTimeColumn=tableConfig.getModTimeColumn();      // we need to know whether we've really got a modstamp or not

      columnIndex++;                                                          // but there is ALWAYS a modstamp column
      // The modstamp slot sits right after the keys, at position pkCount. With one key it is
      // position 1, which becomes JDBC column 2 in recordForStatement.
      int modIndex=dataColumnsInSyncOrder.indexOf(modTimeColumn);
      if (modIndex!=-1) {dataColumnToSqlMapping[modIndex]=columnIndex;}
      // Selecting NULL when there is no mod time column keeps every later column at the same
      // position, so the mapping and recordForStatement's modstampIndex still line up.
      if(modTimeColumn==null)
      {
          sql.append( "NULL" );

      }
      else
      {
          sql.append(quotedFieldName(modTimeColumn));
      }
      int            syncOrderIndex=-1;                  // offset from beginning of dataColumnsInSyncOrder
      // Appends each data column not yet mapped and gives it the next position. In the class-level
      // example, name becomes position 2 and notes position 3, because id and mod were already
      // mapped.
      for( ColumnInfo field:dataColumnsInSyncOrder )
      {
          syncOrderIndex++;
          // Keys and the modstamp that are also data columns were mapped above; selecting them
          // again would shift every later position.
          if (dataColumnToSqlMapping[syncOrderIndex]!=null) continue;                                  // we already have this
          String fieldName=field.getName();
          boolean isRepeating=field.getMaxRepetitions()>1;
          columnIndex++;
          dataColumnToSqlMapping[syncOrderIndex]=columnIndex;                                    // the first column
          if( !StringUtils.isEmpty(fieldName) )
          {
              // For the two FileMaker database types, a repeating field is selected once per
              // repetition, and its mapping points at the first repetition's column.
              if (isRepeating                                                            // we need to handle repetitions on field
                  && ( node.getDatabase() instanceof FileMakerDatabase
                  || (node.getDatabase() instanceof FileMakerDatabaseV6)))   // only supported for these; each repetition is selected as its own column
              {
                  for( int n=1; n<=field.getMaxRepetitions(); n++ )

                  {
                      sql.append( ", " );
                      sql.append(getColumnForSelect(field,n));
                  }
                  // Moves past the extra repetition columns. A field with 3 repetitions placed at
                  // position 4 uses positions 4, 5 and 6, so the next field gets position 7.
                  columnIndex+=field.getMaxRepetitions()-1;
              }
              else                     // non repeating
              {
                  sql.append(", ");
                  sql.append( getColumnForSelect(field, null) );
              }
          }
      }
      // Converts the mod time column's data index to its SELECT position, or -1 when it is not a
      // data column.
      int _modstampDataColumn = dataColumnsInSyncOrder.indexOf(tableConfig.getModTimeColumn());
      if( _modstampDataColumn ==-1) modstampDataColumn =-1;
      else modstampDataColumn = dataColumnToSqlMapping[_modstampDataColumn];

      // The creation stamp positions stay -1 when no creation timestamp column is configured or
      // when it is not a data column. recordForStatement then reports a creation stamp of -1.
      if (tableConfig.getCreationTimestampColumn()==null)
      {
          this.creationDateColumnInDataOrder=-1;
          creationDateColumnInSqlOrder=-1;
      }
      else
          {
              int            dataColumnOrder=dataColumnsInSyncOrder.indexOf(tableConfig.getCreationTimestampColumn());
              creationDateColumnInDataOrder=dataColumnOrder;
              if(creationDateColumnInDataOrder ==-1) creationDateColumnInSqlOrder =-1;
              else
              {
                  creationDateColumnInSqlOrder=dataColumnToSqlMapping[dataColumnOrder];
              }
          }
          // The ETag and insert-order columns are read back by the fixed aliases MirrorSync_ETag
          // and MirrorSync_InsertOrder in getETag and getInsertOrder, so the alias text must match
          // those methods.
          if (getETagColumn()!=null)
          {
              sql.append(", "+quotedTableName()+"."+getETagColumn()+" AS MirrorSync_ETag");
          }
          if (getInsertOrderColumn()!=null)
          {
              sql.append(", "+quotedTableName()+"."+getInsertOrderColumn()+" AS MirrorSync_InsertOrder");
          }
          sql.append(" FROM "+quotedTableName());
          // Captured before the filter is appended. Callers that skip filtering add their own
          // WHERE to this text.
          this.selectSqlNoQualifier=sql.toString();
          appendCustomFilter(sql,tableConfig,getFilterUsername(),getFilterUserToken() );       // append custom where clause/relatedfield join if any

          selectSql = sql.toString();
          StringBuilder sqlNoData=new StringBuilder();
          sqlNoData.append("SELECT ");
          if( tableConfig.isCustomWhereClauseDistinct() )
          {
              sqlNoData.append( "DISTINCT " );
          }
          sqlNoData.append(primaryKeySql).append(", ");
          // -1 fills the modstamp slot when there is none, so the creation stamp stays at
          // pkCount+2 (1-based) in the no-data SELECT.
          if (tableConfig.getModTimeColumn()==null) sqlNoData.append("-1");
          else sqlNoData.append(quotedFieldName(tableConfig.getModTimeColumn()));
          // The creation stamp has a fixed slot here; recordForStatement reads it at
          // modstampIndex+1 when it is not using the full SQL.
          sqlNoData.append(", ").append(tableConfig.getCreationTimestampColumn()==null?"NULL":quotedFieldName(tableConfig.getCreationTimestampColumn()));
          if (getETagColumn()!=null)
          {
              sqlNoData.append(", "+quotedTableName()+"."+getETagColumn()+" AS MirrorSync_ETag");
          }
          if (getInsertOrderColumn()!=null)
          {
              sqlNoData.append(", "+quotedTableName()+"."+getInsertOrderColumn()+" AS MirrorSync_InsertOrder");
          }
          sqlNoData.append(" FROM "+quotedTableName());
          this.selectSqlNoDataNoQualifier=sqlNoData.toString();
          // Same filter as the full SELECT, so both shapes return the same set of records.
          appendCustomFilter(sqlNoData,tableConfig,getFilterUsername(),getFilterUserToken() );       // append custom where clause/relatedfield join if any
          this.selectSqlNoData=sqlNoData.toString();
  }

    /**
     * Subclasses return a column expression that holds a ready-made ETag; null here means ETags
     * are computed from the row data by etagForDataObject.
     */
    protected
    @Nullable
    String getETagColumn()
                {
                    return null;
                }

    /**
     * Subclasses return a column whose value orders inserts; null makes recordForStatement report
     * insert order -1.
     */
    protected
    @Nullable
    String getInsertOrderColumn()
                {
                    return null;
                }

    /**
     * Still returns the connection when called off the read thread; the warning only logs where
     * the call came from.
     */
    public
    @Nullable
    Connection getReadConnection()
                {
                    if(Thread.currentThread()!=readThread) log.log(Level.WARNING,
  		  "Read connection was requested, but not from the read thread.",new IllegalArgumentException("Stack trace"));
                    return _readConnection;
                }

    /**
     * When a subclass returns true, createWriter asks for the primary key columns back on updates
     * as well as inserts.
     */
    protected boolean supportsAutoGeneratedKeysInUpdates()
                {
                    return false;
                }

    /**
     * Subclasses mark driver errors that will keep failing until the record changes; _insert then
     * records such an insert as not to be retried.
     */
    protected boolean isValidationError(SQLException e)
                {
                    return false;
                }

    /**
     * When true, _getAllRecordCountFiltered adds a WHERE clause that never matches a real key
     * whenever the count query would otherwise have no WHERE.
     */
    protected boolean isFakeQueryNeeded()
                {
                    return false;
                }

    /**
               * Gets modifications since the specified time.
               * <br>This retrieves both the modification timestamp and the etag.
               * @param timeInMilliseconds Milliseconds from the epoch, or -1 to return records regardless of last modification time.
               */
    public  SyncObjectStream getModificationsSince( long timeInMilliseconds, boolean includeEtag,
                                                   boolean includeData, boolean applyFilter ) throws DatabaseException, AbortException
  {
      // Chooses one of four prebuilt SELECTs, optionally adds a modstamp condition, runs the count
      // queries and the main query on the read thread, and wraps the open ResultSet in a stream
      // that reads one row per next() call.
      String                 _resultSql;

      boolean usingFullSql;

          // The no-data SELECT is enough when no data is needed and the ETag is either not wanted
          // or available from its own column; otherwise the ETag must be computed from data, which
          // needs the full SELECT.
          if (!includeData && (!includeEtag || getETagColumn()!=null) ) // then we know we don't have to have getObject
          {
                  _resultSql =
                          applyFilter?selectSqlNoData:selectSqlNoDataNoQualifier;
                  usingFullSql=false;
          }
          else
              {
                  _resultSql =
                  applyFilter?selectSql:selectSqlNoQualifier;
                  usingFullSql=true;
              }

      // Any value above -1 filters by time; -1 or less returns every record the filter allows.
      boolean                filterByTimestamp=timeInMilliseconds>-1;
      StringBuilder resultRowCountSql;
      // The time condition is added only when a mod time column exists, since the no-modstamp
      // SELECT has nothing to compare.
      if (filterByTimestamp && tableConfig.getModTimeColumn()!= null)
          {
              resultRowCountSql = countSql();
              appendCustomFilter(resultRowCountSql,tableConfig,getFilterUsername(),getFilterUserToken() );
              // The keyword is AND when the filter already contains WHERE. Example: filter WHERE
              // status='A' becomes WHERE status='A' AND "mod" >= ?, and with no filter the result
              // is WHERE "mod" >= ?. A newline goes first if the SQL holds a -- comment.
              String whereClause = commentDelimiter(resultRowCountSql)+" " + getSearchQualifierKeyword( tableConfig) + " " + quotedFieldName(tableConfig.getModTimeColumn()) + " >= ?";
              _resultSql += whereClause;
              resultRowCountSql.append( whereClause );

          }
          else
          {
              resultRowCountSql=null;
          }
      String   resultSql=_resultSql;
      // Runs on the read thread, because the ResultSet it opens is later advanced there by hasNext
      // and next.
      Callable<FetchData> readTask=()->
      {
          checkConnected( _readConnection );
          Timestamp[] params=new Timestamp[0];

          if (filterByTimestamp)
          {
              log.info( "Fetching all changes since " + new Date( timeInMilliseconds ) );
              params= new Timestamp[]{new Timestamp( timeInMilliseconds )};
          }
          // The total count is taken on every call; getAllObjectCount returns it and it doubles as
          // the modified count when there is no time filter.
          long      allRowCount=_getAllRecordCountFiltered();
          try {
              long            resultRowCount=-1;
              // Without a time condition the modified count equals the total count, so no second
              // count query runs.
              if (resultRowCountSql==null) resultRowCount=allRowCount;
              else
              {
                  try ( PreparedStatement ps=prepareStatement( _readConnection, resultRowCountSql.toString(), params ) )
                  {
                      resultRowCount=getInt( ps );
                  }
                  finally {
                      // Logged in finally so the count SQL and parameters appear even when the
                      // count query throws.
                      log.info( "Modified record count SQL for '" + node.getName() + "': " + resultRowCountSql + " / params: " + Arrays.asList( params ) + "; modifiedCount is " + resultRowCount );
                  }
              }
              ResultSet       rs;
              try {
                  rs = fetchModifiedRows(_readConnection, params, resultSql);
              } catch (SQLException throwables)
              {
                  log.log(Level.SEVERE,"Failed to fetch modified rows. SQL: " + resultSql + " / params: " + Arrays.asList(params), throwables);
                  // Rethrown after logging so the SQL text and parameters reach the log next to
                  // the driver's error.
                  throw throwables;
              }
              return new FetchData(rs, allRowCount, resultRowCount);
          }
          catch (MissingFieldException e)
          {
              // A layout that lacks configured fields becomes an SQLException carrying the same
              // state and code, so callers handle it like any other driver failure.
              String message = "Layout " + e.getWhichLayout() + " is missing the following fields: " + e.getMissingFields() + ". Either add them to the layout, or re-run the MirrorSync configuration utility to remove them from the list of sync fields.";
              log.log(Level.WARNING, message + "\nRequest URL: " + e.getRequestUrl());
              throw new SQLException(message, e.getSQLState(), e.getErrorCode(), e);
          }
      };
      // Waits for the read thread to open the cursor. An interrupt becomes AbortException and an
      // SQLException becomes DatabaseException.
      FetchData       fetchData =runSqlTaskThrowAbortException( readTask,false );
    // Stream over the open cursor. hasNext moves the cursor and next builds a SyncObject from the
    // current row, so each next must follow a hasNext that returned true. close releases the
    // statement.
    return new SyncObjectStream() {
        // One calendar in the override zone is reused for every row, for timestamp reads in
        // recordForStatement.
        private final GregorianCalendar cal=new GregorianCalendar(getTimeZoneOverride() );
        boolean                         hasMoreRows=true;
        int     totalRows=0;

        @Override public Long getAllObjectCount() {
            return fetchData.allRowCount;
        }

                        @Override public Long getAllObjectUnfilteredCount() {
            // A filtered stream reports null as its unfiltered count, because allRowCount was
            // taken with the filter applied.
            return isFiltered()?null:getAllObjectCount();
                        }

                        @Override public boolean isCached() {
                            return false;
                        }

                        @Override
                        public boolean hasNext() throws AbortException, DatabaseException
                {
                    // After the first false, the cursor is not touched again.
                    if(!hasMoreRows) return false;
                    try {
                        hasMoreRows=runSqlTask( new FutureUtil.Callable1< Boolean, SQLException>()
                        {
                            @Override
                            public Boolean call() throws SQLException {
                                try
                                {
                                    return fetchData.getResultSet().next();
                                }
                                catch (SQLException e)
                                {
                                    // This particular driver message is replaced with a localized
                                    // warning that names the node; any other SQLException is
                                    // rethrown unchanged.
                                    if(e.getMessage().startsWith("[FileMaker][FileMaker JDBC] Index: "))
                                    {
                                        String                   msg= MessageFormat.format( ResourceBundle.getBundle("com.nortetix.strings" ).getString("fmServerInfo.warning.TextTooLarge" ),node.getName() );
                                        throw new SQLException( msg,e );
                                    }
                                    throw e;
                                }
                            }
                        } ,false).booleanValue();
                    } catch (InterruptedException e) {
                        // An interrupt while waiting for the read thread ends the sync with
                        // AbortException.
                        throw new AbortException( "Sync was canceled while reading changes from "+node,true);
                    }
                    // The count of rows seen is checked against the estimate in close.
                    if (hasMoreRows) totalRows++;
                    return hasMoreRows;
                }

                        @Override
                        public SyncObject next() throws DatabaseException, AbortException {
                    // Row conversion also runs on the read thread, the same thread that called
                    // next() on the ResultSet.
                    return runSqlTaskThrowDatabaseException( ()->recordForStatement( fetchData.getResultSet(),includeData,includeEtag,usingFullSql,cal),false);
                }

   @Override public int   getObjectCountEstimate() {
                    // Narrows the long modified count to int.
                    return (int) fetchData.resultRowCount;
                            }

                        @Override
                        public void close() {

                            // Closes the ResultSet and then its statement, logging instead of
                            // throwing so that close never fails for the caller.
                            Runnable                    runnable =
                            () -> {
                                try {
                                    Statement statement= fetchData.getResultSet().getStatement();
                                    fetchData.getResultSet().close();
                                    statement.close();

                                    log.config("Closed PreparedStatement for fetching modifications");
                                } catch (Exception e) {
                                    log.log(Level.WARNING, "Exception occurred on Thread " + Thread.currentThread().getName() + " while closing ResultSet. Original SQL: " + resultSql, e);
                                }
                            };
                            // On the read thread the close runs directly. From any other thread it
                            // is submitted and waited on for up to 1 second, after which only a
                            // warning is logged.
                            if (Thread.currentThread()==readThread)
                            {
                                runnable.run();
                            } else
                            {
                                try
                                {
                                    readExecutor.submit( runnable ).get(1, TimeUnit.SECONDS);
                                }
                                catch (Exception e)
                                {
                                    log.log( Level.WARNING,"Unable to close fetchData statement for "+node);
                                }
                            }
                            // Skipped when no rows were read, so a stream closed before iteration
                            // does not raise the warning.
                            if(totalRows>0 && totalRows!= fetchData.resultRowCount)
                            {
                                log.warning("Expected to retrieve " + fetchData.resultRowCount + " modified rows, but the actual count based on iterating the ResultSet is " + totalRows);
                            }
                        }

                        @Override public boolean isFiltered() {
                            return SqlSyncHelper.isFiltered(tableConfig);
                        }
                    };
  }

    /**
     * Returns "\n" when the SQL contains "--" so appended text starts a new line and is not
     * swallowed by a trailing line comment; otherwise returns "".
     */
    public static String commentDelimiter( StringBuilder sql )
    {
        return sql.indexOf("--")==-1?"":"\n";
    }

    /**
     * Returns a live ResultSet whose statement stays open; the stream's close() closes both.
     * Integer.MIN_VALUE is the MySQL driver's streaming fetch size, and 1000 rows per fetch is
     * used for every other database.
     */
    protected ResultSet fetchModifiedRows(Connection readConnection, @NotNull Timestamp[] params, String resultSql) throws SQLException {
        log.config( "Creating PreparedStatement for fetching modifications" );
        PreparedStatement stmt=prepareStatement( readConnection,resultSql,params);
        if (db instanceof MySQLDatabase) stmt.setFetchSize( Integer.MIN_VALUE );                  // makes the MySQL driver stream rows instead of buffering them all
        else
        stmt.setFetchSize(1000);
        log.info("Select statement for "+node.getName()+": " + stmt +"\nSQL: "+resultSql+" / Params: "+ Arrays.asList( params ));
        return stmt.executeQuery();
    }

    /** Runs an SQL task on the read or write thread and unwraps ExecutionExceptions
     * @throws DatabaseException if an SQLException occurs
     * @throws AbortException if the thread is interrupted*/
    protected < T > T runSqlTaskThrowAbortException(Callable<T> task,
                                                    boolean isWrite) throws DatabaseException, AbortException {
        // Inline path: SQLException becomes DatabaseException, DatabaseException and
        // AbortException pass through, and anything else is wrapped in RuntimeException.
        if (Thread.currentThread()==(isWrite ?writeThread:readThread)) // we're already running on it
            {
                try
                {
                    return task.call();
                }
                catch (SQLException e)
                {
                    throw new DatabaseException( e );
                }
                catch (DatabaseException | AbortException e)
                {
                    throw e;
                }
                catch (Exception e)
                {
                    throw new RuntimeException( e );
                }
            }
            Future<T>        future;
            if (isWrite)
            {
                future=writeExecutor.submit( task );
            }
            else future=readExecutor.submit( task );
            try
            {
                return future.get();
            }
            catch (InterruptedException e)
            {
                // The task is cancelled before AbortException is thrown, so an interrupt does not
                // leave work queued on the executor.
                future.cancel(true);
                throw new AbortException( "Fetching from "+node+" was aborted",true,e);
            }
            catch (ExecutionException e)
            {
                // Unwraps the task's failure and rethrows it as DatabaseException or
                // AbortException where it is one of those types.
                throw ExceptionCoreUtils.rethrowTypeSafeException( e, false, true, DatabaseException.class, AbortException.class );
            }

        }

    protected < T > T runSqlTaskThrowDatabaseException( Callable<T> task,
                                                       boolean isWrite) throws DatabaseException, AbortException
    {
  		// Same routing as runSqlTaskThrowAbortException, but an SQLException from a submitted task
  		// surfaces as DatabaseException instead of being rethrown as is.
  		if (Thread.currentThread()==(isWrite ?writeThread:readThread)) // we're already running on it
        {
            try
            {
                return task.call();

            }
            catch (DatabaseException e)
            {
                throw e;
            }
            catch (SQLException e)
            {
                throw new DatabaseException( e );
            }
            catch (Exception e)
            {
                throw new RuntimeException( e );
            }
        }
        Future<T>        future;
        if (isWrite)
        {
            future=writeExecutor.submit( task );
        }
        else future=readExecutor.submit( task );
        try
        {
            return future.get();
        }
        catch (InterruptedException e)
        {
            future.cancel(true);
            throw new AbortException( "Fetching from "+node+" was aborted. This should not have been a time-consuming operation, indicating that the database connection is probably hung",true,e);
        }
        catch (ExecutionException e)
        {
            try
            {
                // rethrowTypeSafeException either throws DatabaseException or SQLException
                // directly; the catch below turns the SQLException into DatabaseException.
                throw ExceptionCoreUtils.rethrowTypeSafeException( e, false, true, DatabaseException.class, SQLException.class );
            }
            catch (SQLException e2)
            {
                throw new DatabaseException( e2 );
            }
        }

    }

    /** Runs an SQL task on the read or write thread.
     * @throws DatabaseException if an {@link SQLException} occurs
     * @throws InterruptedException if the waiting thread is interrupted */
    protected < T > T runSqlTask(FutureUtil.Callable1<T, SQLException> task, boolean isWrite) throws DatabaseException, InterruptedException {
        // Unlike the other two runners, an interrupt while waiting reaches the caller as
        // InterruptedException and the future is not cancelled; hasNext maps it to AbortException.
        if (Thread.currentThread()==(isWrite ?writeThread:readThread)) // we're already running on it
            {
                try
                {
                    return task.call();
                }
                catch (SQLException e)
                {
                    throw new DatabaseException( e );
                }
                catch (Exception e)
                {
                    throw new RuntimeException( e );
                }
            }
            Future<T>        future;
            if (isWrite)
            {
                future=writeExecutor.submit( task );
            }
            else future=readExecutor.submit( task );
            try
            {
                return future.get();
            }
            catch (ExecutionException e)
            {
                try
                {
                    // Only SQLException is unwrapped here, and it comes out as DatabaseException.
                    throw ExceptionCoreUtils.rethrowTypeSafeException( e, false, true, SQLException.class );
                }
                catch (SQLException e2)
                {
                    throw new DatabaseException( e2 );
                }
            }

    }

    public
    long getAllRecordCountFiltered() throws DatabaseException, AbortException
    {

        // Public entry for the filtered total; checks the read connection and counts on the read
        // thread.
        return runSqlTaskThrowDatabaseException(()->
        {
            checkConnected( _readConnection );
            return _getAllRecordCountFiltered();
        },false);
    }

    /**
     * Must run on the read thread because it queries _readConnection directly;
     * getAllRecordCountFiltered and getModificationsSince's read task call it from there.
     */
    private long _getAllRecordCountFiltered() throws SQLException
    {
        try(DebugTimer ignore=new DebugTimer( "Getting count of records; checking connection", false
        ))
        {
            StringBuilder    allRecordCountSql=countSql();
            appendCustomFilter(allRecordCountSql,tableConfig,getFilterUsername(),getFilterUserToken() ); // append custom where clause

            // Triggered only when the filter has no WHERE of its own (or there is no filter), so
            // the added clause opens the WHERE instead of breaking an existing one.
            if (isFakeQueryNeeded() && "WHERE".equals( getSearchQualifierKeyword( tableConfig )))
        {
            // Some databases don't filter a record count unless it has a "where" clause;
            // add a benign one that compares the primary key against a value no record should have
            ColumnInfo firstPk=pk1;
            String fakeValue=firstPk.isNumber()?"-999999999999":"'zzzzzzz'";
            allRecordCountSql.append(commentDelimiter(allRecordCountSql)).append(" WHERE "+quotedFieldName(firstPk)+"!="+fakeValue);
        }
            long               filteredRowCount;
            try(PreparedStatement ps=prepareStatement( _readConnection,allRecordCountSql.toString(),null))
            {
                filteredRowCount =getInt( ps );
            }
            catch (SQLException e)
            {
                // Rewrapped with the node name and full SQL text while keeping the driver's state
                // and code.
                throw new SQLException(
                        "SQL command to get total record count from table '"+node.getName()+"' failed." +
                 " Error message: "+e.getMessage()+" / SQL command: "+allRecordCountSql,e.getSQLState(),e.getErrorCode(),e);
        }
            log.info("Get total record count result for "+node+": "+ filteredRowCount +" / SQL: ': "+allRecordCountSql);
            return filteredRowCount;
    }
    }

                /**
                 * Counts DISTINCT keys when the SELECT uses DISTINCT, so counts match the row
                 * count. Two keys id and line give SELECT COUNT(DISTINCT CONCAT(id, '*', line))
                 * FROM table; without DISTINCT it is SELECT COUNT(*).
                 */
                @NotNull
                private StringBuilder countSql() {
                    StringBuilder    allRecordCountSql;
                    if (tableConfig.isCustomWhereClauseDistinct())
                    {
                        if (tableConfig.getPrimaryKey2()==null)
                            {
                                allRecordCountSql=new StringBuilder( "SELECT COUNT(DISTINCT "+quotedFieldName( tableConfig.getPrimaryKey1() )+") FROM "+quotedTableName() );
                            }
                            else allRecordCountSql=new StringBuilder( "SELECT COUNT(DISTINCT CONCAT("+quotedFieldName( tableConfig.getPrimaryKey1() )+", '*', "+quotedFieldName( tableConfig.getPrimaryKey2() )+")) FROM "+quotedTableName() );
                    }
                    else {
                        allRecordCountSql=new StringBuilder( "SELECT COUNT(*) FROM "+quotedTableName() );
                    }
                    return allRecordCountSql;
                }

    /**
     * Quotes the table name, schema-qualified or not as the database decides, through the same
     * quoteIdentifier used for field names.
     */
    public
    String quotedTableName()
    {
        return db.quoteIdentifier( quoteString, tableConfig, null,null );
    }

              /**
               * Reads column 1 of the first row; the count queries here always return exactly one
               * row.
               */
              private int getInt( PreparedStatement ps ) throws SQLException
              {
                  try(ResultSet rs=ps.executeQuery())
                  {
                      rs.next();
                      return rs.getInt(1);
                  }
              }

    /**
     * The repetition number selects one repetition of a repeating field; null names the whole
     * field.
     */
    public String quotedFieldName( ColumnInfo column, Integer repetition)
              {
                  return db.quoteIdentifier( quoteString, tableConfig,column.getName(),repetition );
              }

    public
    String quotedFieldName(ColumnInfo column)
    {
        return quotedFieldName( column,null );
    }

                /**
                 * Subclasses may wrap the quoted name in an expression; the constructor calls it
                 * for every non-key, non-modstamp data column.
                 */
                protected String getColumnForSelect( ColumnInfo field,Integer repetition ) throws SQLException
                 {
                     return quotedFieldName(field,repetition);
                 }

    /**
     * Gives the writer the same custom filter as the SELECTs, so updates and deletes on a filtered
     * spoke touch only rows the user can see; hub nodes are written without the filter.
     */
    private void appendCustomFilterToDatabaseWriter( DatabaseWriter dbWriter )
    {
        if( isFiltered( tableConfig ) && !node.isHub() )
        {
            StringBuilder            sb=new StringBuilder();
            appendCustomFilter(sb,tableConfig,getFilterUsername(),getFilterUserToken());
            dbWriter.setFilter( sb.toString() );
        }
    }

    /********************************************************
     * <b>This filters both the SELECT and UPDATE statements!</b>
     * The where clause is needed because that's where the username/user token is inserted
     */
    public void appendCustomFilter( StringBuilder sql, TableConfig tableConfig, String filterUsername, String filterUserToken )
    {
        // Subclasses may change how the filter is applied; the default appends the configured
        // clause with placeholders filled in.
        appendCustomFilter_default( sql, tableConfig, filterUsername, filterUserToken );
    }

    /**
     * Example: clause WHERE owner='{MIRRORSYNC_USERNAME}' with user O'Brien becomes WHERE
     * owner='O''Brien'. If the placeholder is present but the username is empty, the placeholder
     * text stays in the SQL.
     */
    public static void appendCustomFilter_default( StringBuilder sql, TableConfig tableConfig, String filterUsername, String filterUserToken )
    {
        if( isFiltered( tableConfig ) )
        {
            String          cookedValue = tableConfig.getCustomWhereClause();
            final String usernamePlaceholder="{MIRRORSYNC_USERNAME}";
            if( cookedValue.contains( usernamePlaceholder ) && !StringUtils.isEmpty( filterUsername ) )
            {
                // quotes are doubled so the value cannot end an SQL string literal
                cookedValue = cookedValue.replace( usernamePlaceholder,filterUsername.replace( "'", "''" ) );
            }
            final String userTokenPlaceholder="{MIRRORSYNC_USERTOKEN}";
            if( cookedValue.contains( userTokenPlaceholder ) && !StringUtils.isEmpty( filterUserToken ) )
            {
                cookedValue = cookedValue.replace( userTokenPlaceholder,filterUserToken.replace( "'", "''" ) );
            }
                // The leading space separates the clause from the FROM table name before it.
                sql.append( ' ' ).append( cookedValue );
        }
    }

              /**
               * A table is filtered exactly when its custom WHERE clause is non-empty; DISTINCT
               * handling, TRUNCATE and writer filters all test this.
               */
              private static boolean isFiltered( TableConfig tableConfig )
              {
                  return !StringUtils.isEmpty(tableConfig.getCustomWhereClause());
              }    protected abstract String getFilterUserToken();

    /**
     * Subclasses supply the username substituted for the {MIRRORSYNC_USERNAME} placeholder in the
     * custom filter.
     */
    protected
    abstract String getFilterUsername();

    public String getSelectSqlNoQualifier()
                {
                    return selectSqlNoQualifier;
                }

    /**
     * Chooses the word that joins a condition onto the SELECT: AND when the filter already has a
     * WHERE, otherwise WHERE.
     */
    public static String getSearchQualifierKeyword( TableConfig tableConfig )
    {
        return isFiltered( tableConfig )&& TableConfig.containsWhere(tableConfig.getCustomWhereClause())?"AND":"WHERE";
    }

    /**
     * Builds a SyncObject from the current row. The modstamp is always read at JDBC column
     * pkCount+1; the creation stamp comes from the data array or from a fixed column depending on
     * which SELECT was run; the ETag comes from its column or is computed from the data.
     */
    @NotNull
              private SyncObject recordForStatement(ResultSet rs, boolean includeData, boolean includeEtag, boolean usingFullSql, Calendar calendar ) throws DatabaseException
  {
      long           adjustedModstamp,creationStamp;
      long timeOffset;
      String         primaryKey=null;
      long             insertOrder;                            // insert order value; -1 if not available
      Object[] values;
      String etag;
      try
      {
          // JDBC is 1-based and the keys fill columns 1 to pkCount, so with two keys the modstamp
          // is column 3.
          int modstampIndex = tableConfig.getPrimaryKeys().size() + 1;
          if(tableConfig.getModTimeColumn()!=null && rs.getTimestamp( modstampIndex)!=null)
          {
              // For local-time-only drivers the node's clock offset is subtracted. Example: raw
              // 10,000,000 ms with offset 3,600,000 gives an adjusted modstamp of 6,400,000.
              if (isOnlyLocalTimeSupported(rs))
              {
                  timeOffset=node.getDatabase().getTimeOffset();
                  adjustedModstamp=rs.getTimestamp(modstampIndex ).getTime()-timeOffset;
              }
              else
              {
                  timeOffset=0L;
                  adjustedModstamp = rs.getTimestamp( modstampIndex, calendar ).getTime();
              }
          } else {adjustedModstamp=-1;timeOffset=0L;}
          if (getInsertOrderColumn()==null) insertOrder=-1;                 // get insert order, if we have any
          else
          {
              // The insert order comes from the MirrorSync_InsertOrder alias.
              insertOrder=getInsertOrder( rs );
          }
            if( includeData)
            {
                values = dataValuesFromResultSet(rs,insertOrder,calendar);

                ColumnInfo creationTimestampColumn= tableConfig.getCreationTimestampColumn();
                // A Date is used as is, null gives -1, a String is parsed, and anything else or an
                // unparseable String logs a warning with the record's key and gives -1.
                if(creationDateColumnInDataOrder !=-1 && creationTimestampColumn !=null )
                {
                    Object creationTimestampObject=values[creationDateColumnInDataOrder];
                    if(creationTimestampObject instanceof Date) creationStamp =((Date)creationTimestampObject).getTime();
                    else if (creationTimestampObject==null) creationStamp =-1;
                    else
                    {
                        long _recordCreationTime=-1;
                        boolean didParse=false;
                        if (creationTimestampObject instanceof String)
                        {
                            try
                            {
                                _recordCreationTime=BasicTypeConverter.convertObjectToSqlDate( creationTimestampObject, false ).getTime();
                                didParse=true;
                            }
                            catch (Exception ignored)
                            {

                            }
                        }
                        if (didParse) creationStamp =_recordCreationTime;
                        else
                        {
                            primaryKey=getPkFromResultSet( rs, values, false );
                            String          msg="Invalid timestamp value for creation timestamp field '"+creationTimestampColumn.getName()+"' in "+node+" for primary key "+primaryKey+": "+creationTimestampObject+" / type "+creationTimestampObject.getClass();
                            log.warning(msg);
                            creationStamp =-1;
                        }
                }
                }
                else {
                    creationStamp =-1;
                }
            } else                    // even though we don't need the data, we do need the creation stamp; where is it?
                {                     // the answer depends on whether we're using the full sql or not
                    values=null;
                    int   creationStampIndex=-1;
                    if (usingFullSql )
                    {
                        // Adds 1 to turn the zero-based mapping into a JDBC column number.
                        if(creationDateColumnInSqlOrder !=-1) creationStampIndex =creationDateColumnInSqlOrder + 1;
                    }
                    else
                        {
                            creationStampIndex=modstampIndex + 1;
                        }
                    if (creationStampIndex ==-1)
                    {
                        creationStamp =-1;
                    }
                    else
                        {
                            try
                            {
                                Date d=rs.getTimestamp( creationStampIndex);
                                if(d==null) creationStamp =-1;
                                else creationStamp =d.getTime();
                            }
                            catch (SQLException e2)
                            {
                                // On failure the column names are logged so a shifted index can be
                                // matched against the real SELECT.
                                ResultSetMetaData         meta=rs.getMetaData();
                                List<String> colNames=new ArrayList<>(meta.getColumnCount());
                                for( int n=0; n<meta.getColumnCount(); n++)
                                {
                                    colNames.add( meta.getColumnName(n+1) );
                                }
                                log.warning("SQLException for table "+node.getName()+" when trying to read creationStamp with 1-indexed column number "+creationStampIndex +" from result set. Complete column list ("+meta.getColumnCount()+" columns): "+ colNames );
                                throw e2;
                            }
                        }
                }
            // Read after the data so that getPkFromResultSet's error messages can describe the
            // record's values.
            primaryKey = getPkFromResultSet(rs, values, false);
            etag = null;
            if (includeEtag) {
                if (getETagColumn()!=null)
                {
                    etag=getETag(rs,insertOrder);
                }
                // Used when there is no ETag column or it returned null; rows are re-read from the
                // current ResultSet row when data was not already loaded.
                if (etag==null)                                 // calculate the etag from the data values
                {
                    Object[] etagValues=values;
                    if (etagValues==null) etagValues = dataValuesFromResultSet(rs, insertOrder, calendar);
                    etag = etagForDataObject(etagValues, modstampDataColumn);
                    // The temporary array exists only for the ETag, so it is handed back to the
                    // node once the ETag is computed.
                    if (!includeData) node.free(etagValues);
                }
            } else
            {
                // "-1" marks that no ETag was requested.
                etag="-1";
            }
        } catch (SQLException e2)
        {
            throw new DatabaseException("Failed to retrieve field data from record " + primaryKey + " in table " + tableConfig.getTableName() + ": " + e2, e2);
        }
      // getModificationTimestamp(false) adds the offset back to give the database's own value; in
      // the earlier example it returns 6,400,000 + 3,600,000 = 10,000,000.
      return new SyncObject( values , adjustedModstamp, creationStamp , primaryKey,etag ,-1,insertOrder)
            {
                @Override public long getModificationTimestamp( boolean adjustedForClock ) {
                    if( adjustedForClock )
                    {
                        return super.getModificationTimestamp( true );
                    }
                    else return super.getModificationTimestamp( true )+timeOffset;
                }
            };
}    protected String getETag( ResultSet rs,Long insertOrder ) throws SQLException
   {
       // Subclasses may override how the ETag is read; the insert-order argument is not used by
       // this default, which reads the MirrorSync_ETag alias.
       return rs.getString("MirrorSync_ETag");
   }

    protected Long getInsertOrder( ResultSet rs) throws SQLException
          {
              // getLong returns 0 for an SQL NULL, so an empty insert-order column reads as 0
              // rather than -1.
              return rs.getLong("MirrorSync_InsertOrder");
          }

    /**
     * Sums the hash codes of all values except the modstamp position and Blob values, with byte
     * arrays hashed by content and CLOBs by their text. Example: ["a", ts, 5] skipping index 1
     * gives 97 + 5 = "102". The sum wraps on int overflow and does not depend on value order.
     */
    public static String etagForDataObject( Object[] data, int modstampDataColumn )
    {
        int                result=0;
        int                n=-1;
        for( Object eachValue:data)
        {
            n++;
            if( n==modstampDataColumn ) continue;         // skip the modstamp
            if( eachValue instanceof Blob ) continue;
            if( eachValue instanceof CLOB )
            {
                try
                {
                    // The text is read from offset 1 because CLOB positions are 1-based; if the
                    // read fails, the object's own hashCode is used.
                    eachValue=((CLOB)eachValue).getSubString( 1,(int)((CLOB)eachValue).length()	);
                }
                catch (Exception e)
                {
                    log.log( Level.WARNING, "Could not get string from CLOB value to calculate ETag. This will lead to redundant update operations.",e);
                }
            }
            if( eachValue!= null )
            if( eachValue instanceof byte[])
            {
                result+= Arrays.hashCode( (byte[]) eachValue);
            }
            else result+=eachValue.hashCode();
        }
        return String.valueOf(result);
    }

    /**
     * Returns one value per data column in sync order. Repeating fields become a List with one
     * value per repetition, and Blobs are copied to temp files because the ResultSet row will not
     * stay readable.
     */
    @NotNull
    public Object[] dataValuesFromResultSet(ResultSet rs, Long insertOrder, Calendar calendar ) throws DatabaseException
    {
        Object[]   values=new Object[dataColumnsInSyncOrder.size()];
        for( int   fieldIndex=0; fieldIndex<dataColumnsInSyncOrder.size(); fieldIndex++ )
        {
            ColumnInfo         whichColumn= dataColumnsInSyncOrder.get(fieldIndex);
            String                  fieldName=whichColumn.getName();
            // The mapping is zero-based, so 1 is added. A repeating field's n-th repetition is
            // read at jdbcIndex+n.
            int                     jdbcIndex= dataColumnToSqlMapping[fieldIndex]+1;
            try {
                // A column with an empty name was given a mapping slot but no SELECT column, so
                // nothing is read and its value stays null.
                if( fieldName!= null && !fieldName.isEmpty() )
                {
                    if (whichColumn.getMaxRepetitions()>=2                     // we need to handle repetitions on field
                            && ( node.getDatabase() instanceof FileMakerDatabase
                            || (node.getDatabase() instanceof FileMakerDatabaseV6))) // only supported for these; each repetition is its own column
                    {
                        List<Object> repeatingValues=new ArrayList<>(whichColumn.getMaxRepetitions());
                        for( int n=0; n<whichColumn.getMaxRepetitions(); n++)
                        {
                                repeatingValues.add( getValueForColumnType( rs, whichColumn, fieldIndex,jdbcIndex+n ,calendar) );
                        }
                        values[fieldIndex] = repeatingValues;
                    }
                    else                     // non repeating
                    {
                        values[fieldIndex] = getValueForColumnType( rs, whichColumn, fieldIndex, jdbcIndex ,calendar);
                    }

                }
                Object  o = values[fieldIndex];
                if( o instanceof Blob )
                {
                    Blob                blob=(Blob)o;
                    try
                    {
                        // The copy goes to the app's temp directory; the FileBlob is created with
                        // true, and the JDBC Blob is freed in finally even when the copy fails.
                        File            blobFile=File.createTempFile( "SqlSyncHelper",".blob",AppSettings.getSharedInstance().getTempDir() );
                        try (FileOutputStream         out=new FileOutputStream( blobFile ); InputStream in=blob.getBinaryStream()
                        ){
                            IOUtils.writeInputToOutput( in,out,8192 );
                        }
                        finally {
                            blob.free();
                        }
                        values[fieldIndex] = new BlobAndMetaData2(new FileBlob(blobFile,true),null,null);
                    }
                    catch (IOException e)
                    {
                        // An IO failure is turned into SQLException so the catch below reports it
                        // with the column name and JDBC index.
                        throw new SQLException( "Could not write BLOB data to temp file",e);
                    }
                }

            } catch( SQLException e )
            {
                throw new DatabaseException( "Error occurred while fetching column '"+fieldName+"' / jdbcIndex "+jdbcIndex+" from result set for node '"+node.getName()+"'; insertOrder: "+insertOrder,e);
            }
        }
        return values;
    }

                /**
                 * Checks in a fixed order: foreign key, date, timestamp, time, binary, then
                 * everything else. A column is read the first way that matches, and several
                 * branches fall back to getString on failure.
                 */
                protected Object getValueForColumnType( ResultSet rs, ColumnInfo whichColumn, int fieldIndex,int jdbcIndex, Calendar calendar ) throws SQLException 
                {
                    Object          result;
                    // foreignKeys is indexed like the data columns; a non-null entry makes the
                    // value a ForeignKeyValue that addWriteObject later translates to the target's
                    // key.
                    if( foreignKeys[fieldIndex ]!= null ) 
                        {
                            Object      rawFkValue=rs.getString(jdbcIndex);
                            String                fkValue = rawFkValue==null? null:String.valueOf( rawFkValue );
                            result = new ForeignKeyValue( fkValue, foreignKeys[fieldIndex ],node);
                        }
                    else
                        if( whichColumn.isDate() )
                        {
                            GregorianCalendar cal=new GregorianCalendar( GMT );	// GMT so the date does not shift across midnight

                            try
                            {
                                // The day is read in the local zone and rebuilt as midnight in
                                // GMT, so a driver that returns only local time still produces the
                                // same calendar day.
                                if (isOnlyLocalTimeSupported(rs))
                                {
                                    GregorianCalendar localCal=new GregorianCalendar();
                                    java.sql.Date     sqlDate=rs.getDate(jdbcIndex,localCal);
                                    if(rs.wasNull()) result=null;
                                    else {
                                        localCal.setTime(sqlDate);
                                        cal.set(localCal.get(Calendar.YEAR), localCal.get(Calendar.MONTH),localCal.get(Calendar.DATE),0,0,0);
                                        cal.set(Calendar.MILLISECOND,0);
                                        result=new java.sql.Date(cal.getTimeInMillis());
                                    }
                                }
                                else result=rs.getDate(jdbcIndex,cal);
                            }
                            catch (Exception e)
                            {
                                log.log( Level.WARNING,"Error occurred while trying fetch date for column '"+whichColumn.getName()+"' in table '"+node.getName()+"' from ResultSet, will ty to use getString() instead",e);
                                // The string form is returned in place of a Date, so callers may
                                // receive a String for a date column.
                                result=rs.getString(jdbcIndex);
                                log.info("getObject() fetch worked; value retrieved is '"+result+"'");
                            }
                        }
                        else
                            if( whichColumn.isTimestamp( ) )
                            {
                                // Columns whose type name is DATETIME are passed on as strings,
                                // untouched by any zone conversion.
                                if ("DATETIME".equalsIgnoreCase(whichColumn.getTypeName()))
                                {
                                    result=rs.getString(jdbcIndex);
                                } else{
                                    TimeZone translateToTimeZone=getTimeZoneOverride();
                                    TimeZone defaultTimeZone=TimeZone.getDefault();
                                    try{
                                        // When the override zone equals the JVM default, the
                                        // driver's plain getTimestamp already gives the wanted
                                        // instant.
                                        if (translateToTimeZone.equals(defaultTimeZone))
                                        {
                                            result=rs.getTimestamp(jdbcIndex);
                                        }
                                        else if (isOnlyLocalTimeSupported(rs))
                                        {
                                            Timestamp timeInLocalZone=rs.getTimestamp(jdbcIndex);
                                            if(timeInLocalZone==null) result=null;
                                            else {
                                                // Moves the instant by the difference between the
                                                // two zones. Example: default offset 3,600,000,
                                                // override UTC (0), stored 1,000,000 gives 1,000,000
                                                // + 3,600,000 = 4,600,000.
                                                int localOffset=defaultTimeZone.getOffset(timeInLocalZone.getTime());
                                                int desiredOffset=translateToTimeZone.getOffset(timeInLocalZone.getTime());
                                                int adjustBy=localOffset-desiredOffset;
                                                result=new Timestamp(timeInLocalZone.getTime()+adjustBy);
                                            }
                                        }
                                        else
                                        {
                                            result=rs.getTimestamp(jdbcIndex,calendar);
                                        }
                                    } catch (SQLException e)
                                    {
                                        log.log(Level.WARNING,"Error occurred while trying fetch timestamp for column '"+whichColumn.getName()+"' in table '"+node.getName()+"' from ResultSet, will ty to use getString() instead",e);
                                        result=rs.getString(jdbcIndex);
                                    }

                                }
                            }
                            else if (whichColumn.isTime())
                            {
                                result=rs.getTime(jdbcIndex);
                            }
                            else
                                    if( whichColumn.isBinary() )
                                    {
                                        // A binary column that the driver reports as VARCHAR is
                                        // read as a string instead of a Blob.
                                        if(rs.getMetaData().getColumnType( jdbcIndex )==Types.VARCHAR)result=rs.getString(jdbcIndex);
                                        else {
                                            // Calling length() on a null Blob throws
                                            // NullPointerException, which is how a null binary
                                            // value becomes null here.
                                            result=rs.getBlob( jdbcIndex );	// get the Blob
                                            try
                                            {
                                                ((Blob)result).length();
                                            }
                                            catch (NullPointerException e)             // null Blob
                                            {
                                                result=null;
                                            }

                                        }

                                    }
                                    else {
                                        try
                                        {
                                            // getObject then wasNull keeps SQL NULL as null, and a
                                            // Clob is turned into a String from offset 1 while the
                                            // row is still current.
                                            result = rs.getObject(jdbcIndex);
                                            if (rs.wasNull()) result = null;
                                            else if (result instanceof Clob) {
                                                try {
                                                    result = ((Clob) result).getSubString(1, (int) ((Clob) result).length());
                                                } catch (SQLException throwable) {
                                                    log.log(Level.WARNING, "Could not read CLOB for column '" + whichColumn.getName() + "' in table '" + node.getName() + "'. Error message: " + throwable);
                                                    throw throwable;
                                                }
                                            }
                                        }
                                        catch( SQLException e )
                                        {
                                            log.log( Level.WARNING,"Could not retrieve object for column '"+whichColumn.getName()+"' in table '" +node.getName()+ "', will try to fetch as string instead. Error message: "+e );
                                            // Any SQLException in the generic path, including the
                                            // CLOB read, falls back to the column's string form.
                                            result=rs.getString( jdbcIndex );
                                        }
                                    }
                    return result;
                }

    /**
     * UTC is returned only for the connection class named here; every other connection uses the
     * JVM default zone.
     */
    public
    TimeZone getTimeZoneOverride() {
        if( _readConnection != null && "com.amazon.redshift.jdbc41.S41NotifiedConnection".equals( _readConnection.getClass().getName( ) ) )
                    {
                        return UTCTimestampFormat.UTC;	// Redshift connections are read in UTC
                    }               return TimeZone.getDefault();
    }

    /** If true, this will use <code>rs.getTimestamp( idx )</code> rather than
     * <code>rs.getTimestamp( idx,calendar)</code>, and then
     * do some time zone math to convert it into the time zone specified by
     * <code>getTimeZoneOverride()</code>.
     */
                protected boolean isOnlyLocalTimeSupported( ResultSet rs )
                {
                    return false;
                }

    /**
     * Builds the node id from a row: a single key gives its value, two keys give pk1~pk2. For
     * generated-key result sets with one column, column 1 is used directly.
     */
    @NotNull
                private String getPkFromResultSet(ResultSet rs, @Nullable Object[] values, boolean isInsert) throws DatabaseException {
                    StringBuilder          sb=new StringBuilder();
            try {
                // A single-column generated-keys result holds just the new key, whatever its
                // column label.
                if (isInsert && rs.getMetaData().getColumnCount()==1)
                    {
                        sb.append(rs.getString(1));
                    }
                    else                // we are fetching or a multikey situation
                        {
                            // Loops until sb has text. Each case either fills sb, moves pkStrategy
                            // on and tries again, or throws.
                            STATEMENTS:                         // each strategy either fills sb, moves to the next strategy or throws
                            while (sb.isEmpty())
                                {
                                        // pkStrategy is an instance field, so once a by-name read
                                        // fails, later calls on this helper start at the
                                        // GENERATED_KEY case.
                                        switch (pkStrategy) {
                                            case 0:            // read the primary key columns by name
                                            {
                                                String pkValue1 = null;
                                                String pkValue2 = null;
                                                try {
                                                    pkValue1 = getPkValue(rs, pk1);
                                                    if (tableConfig.getPrimaryKey2() == null)
                                                    {
                                                        sb.append(pkValue1);
                                                    }
                                                    else
                                                        {
                                                            pkValue2 = getPkValue(rs, tableConfig.getPrimaryKey2());
                                                            // Compound keys are joined with '~'. Values 12 and A
                                                            // give 12~A, which setWhichRecord and getSyncObjects
                                                            // split back apart.
                                                            sb.append(pkValue1).append('~').append(pkValue2);
                                                        }
                                                } catch (SQLException e)
                                                {
                                                    pkStrategy++;
                                                }
                                                // An empty key cannot identify a record, so the sync
                                                // stops with a message that includes the record's
                                                // data.
                                                if (StringUtils.isEmpty(pkValue1))
                                                {
                                                    throw new DatabaseException("A record with an empty primary key '" + pk1.getName() + "' exists in " + node.getName() + " for database " + node.getDatabase().getDescription() + ". This must be corrected before synchronization will work: " + getDataDescription(values));
                                                }
                                                if (tableConfig.getPrimaryKey2() != null && StringUtils.isEmpty(pkValue2))
                                                {
                                                    throw new DatabaseException("Field '" + tableConfig.getPrimaryKey2().getName() + "' for table '" + node.getName() + "' is configured as a secondary primary key, but it is empty . This must be corrected before synchronization will work: " + getDataDescription(values));
                                                }
                                                continue STATEMENTS;                     // keep looping
                                            }
                                            case 1:
                                            {
                                                try {
                                                    // Reads the generated-key column label that some
                                                    // drivers use.
                                                    sb.append(rs.getString("GENERATED_KEY"));
                                                } catch (SQLException e)
                                                {
                                                    pkStrategy++;
                                                }
                                                continue STATEMENTS;
                                            }
                                            default:
                                                throw new DatabaseException("Database did not supply a primary key for the newly inserted row: " + getDataDescription(values));
                                        }
                                }
                        }
                } catch (SQLException e) {
                    throw new DatabaseException(e);
                }
                    // Trimmed so that padded key values match the ids used elsewhere.
                    String s = sb.toString().trim();
                    return s;
    }

    /**
     * Date, time and timestamp keys become epoch milliseconds, so the same instant always gives
     * the same node id.
     */
    private String getPkValue(ResultSet rs, ColumnInfo pk) throws SQLException {
    if (pk.isDate() || pk.isTimestamp() || pk.isTime())
        {
            return String.valueOf(rs.getTimestamp(pk.getName()).getTime());
        }
        else
        {
            return rs.getString(pk.getName());
        }
    }

                /**
                 * Formats a data array against the column list, for example [name=Ann, id=5]. On
                 * any failure it logs and falls back to toString().
                 */
                public String getDataDescription( Object data )
                {
                    if (data==null) return null;
                    List<ColumnInfo> dataColumns=dataColumnsInSyncOrder;
                    try
                    {
                        StringBuilder                  sb=new StringBuilder();
                        int                  n=0;
                        String delim="[";
                        for( ColumnInfo column:dataColumns)
                        {
                            sb.append( delim+column.getName()+"=" +((Object[])data)[n++]);
                            delim=", ";
                        }
                        sb.append( "]" );
                        return sb.toString();
                    }
                    catch (Exception e)
                        {
                            if (data instanceof Object[])log.log(Level.SEVERE,"Couldn't generate data description for object array " + Arrays.asList((Object[])data) + "; expected columns "+ dataColumns,e	);
                            else log.log(Level.SEVERE,"Couldn't generate data description for object " + data + "; expected columns "+ dataColumns,e	);
                        }
                    return data.toString();

                }

    /**
     * Forward-only and read-only cursors; params go to 1-based placeholders in order, and null
     * params binds nothing.
     */
    protected PreparedStatement prepareStatement(Connection connection, String sql, @Nullable Object[] params) throws SQLException {

        try {
            PreparedStatement ps=connection.prepareStatement( sql ,ResultSet.TYPE_FORWARD_ONLY,ResultSet.CONCUR_READ_ONLY );
            if (params !=null)
            {
                for( int i=0; i<params.length; i++ )
                    ps.setObject( i+1,params[i] );
            }
            return ps;
        }
        catch (SQLException e)
        {
            throw new SQLException(
                    "Error preparing statement for SQL: "+sql+"\n"+e.getMessage(),e.getSQLState(),e.getErrorCode(),e);
        }
    }

    /**
     * Runs the whole insert on the write thread inside one transaction. A batched attempt that
     * throws DatabaseException is rolled back and repeated unbatched, and results go to the
     * callback afterward.
     */
    public void insert(List<WriteOperation> inserts, OperationCallback callback, boolean skipWritebackValue) throws AbortException {
        if (_writeConnection == null) throw new IllegalStateException("Spoke node '" + node.toString() + "' is read-only, so we should never have tried to insert records: " + inserts);
        String  msg="SQL Inserting "+ inserts.size()+" records into "+node;
        log.info(msg);
        Callable<Void> callable = new Callable<Void>() {
            @Override public Void call() {
                DebugTimer dt=new DebugTimer( msg );
                try {

                    checkConnected(_writeConnection);
                    // Holds one entry per insert, in order: a node id String on success or a
                    // DidNotWriteRecordException on failure.
                    ArrayList<Object> tempWriteResults = new ArrayList<Object>(inserts.size());  // either nodeid for success or DidNotWriteRecordException for failure

                    try {
                        // Autocommit is off so the batch can be committed or rolled back as a
                        // whole.
                        setAutoCommit(_writeConnection, false);
                        _insert( inserts,skipWritebackValue,callback,false,tempWriteResults, dt);
                    }
                    catch (DatabaseException e)
                    {
                        log.log( Level.WARNING,"Insert with batching failed. Will try the insert again with batching disabled.",e);
                        try
                        {
                            // The rollback discards partial writes before the unbatched retry, and
                            // a fresh results list keeps entries aligned with inserts.
                            _writeConnection.rollback();        // throws the results out so the next attempt works
                            setAutoCommit(_writeConnection, true);
                            tempWriteResults = new ArrayList<Object>(inserts.size());
                            _insert( inserts,skipWritebackValue,callback,true,tempWriteResults,dt);
                        }
                        catch (SQLException e1)
                        {
                            throw new AbortException( "Could not insert because of an SQLException, even after disabling batch mode",false,e1 );
                        }
                    }
                    finally {
                        try {
                            // Commits whatever succeeded and then restores autocommit in an inner
                            // finally, so later work on this connection does not stay inside a
                            // transaction.
                            try {
                                dt.markTime("Committing insert batch");
                                _writeConnection.commit();
                            } finally{
                                setAutoCommit(_writeConnection, true);
                            }
                        } catch (SQLException e) {
                            log.log(Level.WARNING, "Error while setting write connection autocommit to true", e);
                        }
                    }
                    List<DidNotWriteFieldsException> fieldExceptions = null;
                    dt.markTime("Retrieving inserted record metadata");
                    // Reads the new rows back for ETags and writebacks and reports each insert to
                    // the callback.
                    createInsertResults(inserts, callback, fieldExceptions, tempWriteResults, dt);
                } catch (Throwable t) {
                    // Failures are logged instead of thrown, so the caller keeps going.
                    log.log(Level.SEVERE, "Exception was thrown in update method; this should never happen (should catch and pass to the callback object). Node: " + this + " / inserts: " + inserts, t
                    );
                } finally {
                    dt.stop();
                }
                return null;
            }
        };
        // On the write thread the task runs directly; otherwise it is submitted and waited on, and
        // an interrupt becomes AbortException.
        if (Thread.currentThread()==writeThread)
        {
            try {
                callable.call();
            } catch (AbortException e)
            {
                throw e;
            } catch (Exception e)
            {
                throw new RuntimeException( e );
            }
        }
        else
            {
                try {
                    writeExecutor.submit( callable ).get();
                } catch (InterruptedException e) {
                    throw new AbortException( "User canceled sync while waiting for insert batch to complete for "+node,	  true, e );
                } catch (ExecutionException e) {
                    throw ExceptionCoreUtils.rethrowUnchecked( e );
                }
            }
          }

          /**
           * Writes the inserts in order and appends one result per insert to tempWriteResults; the
           * size check at the end enforces this. A failure while batching rolls back and calls
           * itself with batching disabled.
           */
          private void _insert( List<WriteOperation> inserts, boolean skipWritebackValue, OperationCallback callback, boolean disableBatching, ArrayList<Object> tempWriteResults, @NotNull DebugTimer dt ) throws DatabaseException, AbortException {
              // The first write of this database's sync records a timestamp.
              if(!database.didSetLastSyncWrite())
          {
              database.setLastSyncWrite(System.currentTimeMillis());
          }
          if(pkSharedWithData || customPkGeneration)
          {
              // One row per insert, so addWriteObject and createInsertResults can address each
              // insert's key values by position.
              this.propagationValues=new Object[inserts.size()][tableConfig.getPrimaryKeys().size()];
          }
          DatabaseWriter dbWriter = createWriter(DatabaseWriter.OperationType.Insert, tableConfig.isUUID());
          boolean useBatching;
          if (disableBatching )
          {
              useBatching=false;
              log.info("Batching disabled");
          }
          else if(inserts.size()==1)
          {
              useBatching=false;
              log.info("Batching disabled because write size is 1");
          }
          else if (!db.isBatchInsertSupportedWithGetGeneratedKeys() && (!tableConfig.isUUID() || db.isGetGeneratedKeysRequiredForUUIDs()))
          {
              useBatching=false;
              log.info("Batch operations are not supported for this type of database: "+db.getProperties().getName() );
          }
          else if (!tableConfig.isUUID() && !db.isBatchInsertSupportedWithGetGeneratedKeys())
              {
                  useBatching=false;                           // using MirrorSync-managed IDs and batching isn't supported
                  log.info("Batching disabled because MirrorSync-managed keys are being used, and the database "+db.getProperties().getName()+" does not support batch inserts with generated keys.");
              }
          else
              {
                  useBatching=true;
              }
          dt.markTime("Sending a batch of "+inserts.size()+" records with batching mode: "+useBatching );

          try {
          boolean didWriteFirstObject = false;
              List<WriteOperation> writeBatch=new ArrayList<>(inserts.size());                                                          // used to carry the information for exceptions
              int row = 0;
              dt.markTime("Creating PreparedStatement batch for all insert operations" );
                Iterator<WriteOperation> insertIterator = inserts.iterator();
                List<String> customPkValues=null;
                try {
                        while (insertIterator.hasNext())
                        {
                            WriteOperation insert= insertIterator.next();
                            try {
                                // The writer holds one row's values at a time; addBatch before
                                // filling the next row queues the previous one, and the last row
                                // is still in the writer when execute runs.
                                if (didWriteFirstObject) {
                                    if (useBatching) dbWriter.addBatch(_writeConnection);       // add the previous row to the batch
                                } else didWriteFirstObject = true;
                                dbWriter.setOperationDescription("Insert " + (useBatching?inserts.size():1) + " records to " + node.getName() + " (useBatching "+useBatching+")");
                                if(customPkGeneration)
                                {
                                    if (customPkValues==null) customPkValues=new ArrayList<String>(inserts.size());
                                    PreparedStatement eachQuery=null;
                                    // Executes each key-generation statement in order; the last
                                    // one supplies the key.
                                    for( PreparedStatement statement:customPkStatements )
                                    {
                                        eachQuery=statement;
                                        statement.execute();

                                    }
                                    if (eachQuery != null) {
                                        ResultSet rs=eachQuery.getResultSet();
                                        // The key is taken from a result set if the statement
                                        // produced one, otherwise from its generated keys.
                                        if (rs==null) rs=eachQuery.getGeneratedKeys();
                                        if (rs==null) throw new SQLException("The custom primary key generation SQL statement did not return any results: "+tableConfig.getPkGenerationSql());
                                        try {
                                            if( rs.next() )
                                            {
                                                String newPrimaryKey=rs.getString(1);
                                                if (StringUtils.isEmpty(newPrimaryKey)) throw new SQLException("This SQL statement returned an empty result for the custom primary key value.\nCustom SQL statement: "+tableConfig.getPkGenerationSql());
                                                customPkValues.add(newPrimaryKey);
                                                // The generated key goes into slot 0 of this row and
                                                // into pk1 before the data columns are set.
                                                propagationValues[row][0]=newPrimaryKey;
                                                dbWriter.setObject(pk1.getName(), newPrimaryKey, false, pk1.getDataType());
                                            }
                                        } finally {
                                            rs.close();
                                        }
                                    }
                                }
                                // row++ keeps this row's index for propagationValues. A true
                                // skipWritebackValue writes everything except the writeback
                                // column; otherwise the writeback column is handled in
                                // ignoreWriteback mode.
                                addWriteObject( dbWriter, insert,row++,skipWritebackValue?WritebackMode.setAllButWriteback:WritebackMode.ignoreWriteback );

                                if (tableConfig.isUUID())
                                {
                                    @NotNull String nodeID;
                                    // The record's own node id is preferred and the target's id is
                                    // the fallback; if both are null the insert fails here.
                                    String           nodeId=insert.getRecord().getNodeID();
                                    if (nodeId==null) nodeId=insert.getTargetNodeId();
                                    nodeID = Optional
                                            .ofNullable( nodeId )
                                            .orElseThrow( () -> new IllegalStateException("insert.getRecord().getNodeID and insert.getTargetNodeId() both returned null"));
                                    if (tableConfig.getPrimaryKey2()==null) {
                                        dbWriter.setObject(pk1.getName(),nodeID,false,pk1.getDataType());
                                    }
                                    else
                                        {
                                            // Compound ids are split on '~'. 12~A sets pk1 to 12
                                            // and pk2 to A, and an id without a tilde is rejected.
                                            String[] pkComponents=nodeID.split("~");
                                            if (pkComponents.length==0) throw new SQLException("Missing both portions of the compound primary key for a record that was being inserted into "+this);
                                            if (pkComponents.length==1) throw new SQLException("While trying to insert a record into "+this+", we are supposed to receive two values for the compound primary key, but only received one value: "+pkComponents[0]);
                                            dbWriter.setObject(pk1.getName(),pkComponents[0],false,pk1.getDataType());
                                            dbWriter.setObject(tableConfig.getPrimaryKey2().getName(),pkComponents[1],false,tableConfig.getPrimaryKey2().getDataType());
                                        }
                                }

                                writeBatch.add(insert);
                                // Without batching every row runs at once; with batching the
                                // statement runs only after the last row.
                                if( !useBatching || !insertIterator.hasNext())                                                                // execute when not batching, or at the end of the batch
                                {
                                    try
                                    {
                                        if (writeBatch.size()> 1) dt.markTime("Execute batch of "+writeBatch.size()+" records (no commit)");
                                        _executeWithDatabaseWriter( dbWriter, insert,false ,dt);
                                        PreparedStatement ps=dbWriter.getStatement();
                                        // Appends one result per row in writeBatch, either from
                                        // generated keys, source ids or custom key values.
                                        appendTempResults(ps, writeBatch, tempWriteResults, customPkValues, true);
                                        // Tells the caller the write is still making progress, so
                                        // a long batch is not treated as timed out.
                                        callback.stillAlive();			// keepalive signal to tell the caller we haven't timed out yet
                                        customPkValues=null;
                                    }
                                    catch( RuntimeException e )
                                    {
                                        // A RuntimeException with this message, or an
                                        // IndexOutOfBoundsException on a FileMakerServerNode,
                                        // becomes SQLException so the catch below handles it like
                                        // other database failures.
                                        if (e.getMessage() != null && e.getMessage().contains( "Operation not allowed after ResultSet closed") )
                                    {
                                                throw new SQLException( e );
                                            }
                                        if( e instanceof IndexOutOfBoundsException && node instanceof FileMakerServerNode)
                                        {
                                            throw new SQLException( "A bug in the FileMaker JDBC driver prevented record '"+insert.getSourceNodeId()+"' from "+insert.getSyncEvent().getSourceNodes().get(0)+" from being written to "+node+
                                                    ". You can delete this record and retry the sync, or you can switch to XML for the sync. Please report this problem to 360Works so that we can forward it to FileMaker. Record: "
                                                    +getDataDescription( insert.getData()),e);
                                        }
                                        throw e;
                                    }
                                    finally {
                                        // Cleared even on failure, so rows already reported are
                                        // not counted again by the next execute.
                                        writeBatch.clear();
                                    }
                                }
                            }
                            catch (DatabaseException | RuntimeException e)
                            {
                                // A DatabaseException or unchecked exception for one row ends the
                                // whole call as AbortException.
                                throw new AbortException(e.getLocalizedMessage(), false, e);
                            }
                            catch( SQLException e )
                            {
                                // With batching on, one bad row fails the batch. Rolling back and
                                // repeating row by row isolates the failing record and gives every
                                // row its own result.
                                if (useBatching && inserts.size() > 1) {
                                    log.log(Level.WARNING, "Insert with batching failed; will retry without batching", e);
                                    if( _writeConnection != null && !_writeConnection.getAutoCommit() )
                                        _writeConnection.rollback();
                                    tempWriteResults.clear();
                                    _insert(inserts, skipWritebackValue, callback, true, tempWriteResults,dt);    // retry without batching
                                    return;			// nothing more to do in this one
                                }
                                else // not batch mode, but we got an exception
                                {
                                    String message = e.getLocalizedMessage() + ". ";
                                    // Truncation, driver error code 1366 and anything
                                    // isValidationError accepts are marked not to retry; any other
                                    // error logs the writer's last SQL and is marked retryable.
                                    boolean retry;if (e instanceof MysqlDataTruncation)
                                        retry = false;
                                    else if( e.getErrorCode() == 1366 )
                                        retry = false;          // it's a bad type error
                                    else if( isValidationError( e ) ) {
                                        message="Could not insert the record into "+this+" because of a validation error "+e.getErrorCode()+". This will NOT be retried until the record is modified.";
                                        retry=false;
                                    }
                                    else {
                                        String lastSqlString=dbWriter.getLastSqlString();
                                        log.warning("Last SQL command failed:\n"+lastSqlString);
                                        retry = true;
                                    }

                                    DidNotWriteRecordException didNotWriteRecordException =
                                            new DidNotWriteRecordException( message,retry,e.getErrorCode(),e );
                                    tempWriteResults.add( didNotWriteRecordException);
                                }
                            }
                            // When not batching and binary data needs different SQL, recreate the writer for each insert
                            if( !useBatching && !db.isSqlSameForBinaryData() &&node instanceof AbstractMirrorNode && ((AbstractMirrorNode)node).hasBinaryColumns() ) {
                                dbWriter.close();
                                dbWriter=createWriter( DatabaseWriter.OperationType.Insert, tableConfig.isUUID() );
                            }
                        }
                }
                catch (SQLException e)
                {
                    throw new DatabaseException( e );
                }
            }
            finally {
                try {
                    dbWriter.close();
                    log.fine("Closed dbWriter");
                } catch (SQLException e) {
                    log.log( Level.WARNING,"Error while trying to close dbWriter",e);
                }
            }
            // Each insert must produce exactly one result; createInsertResults pairs them with
            // inserts by position.
            if (tempWriteResults.size()!= inserts.size())
            {
                throw new IllegalStateException("Temp write results size: "+ tempWriteResults.size()+" / inserts size: "+ inserts.size()+". These should always be the same." );
            }
    }

    /**
     * Tries one batched update when the database supports it, checks that the affected-row count
     * matches, and otherwise updates each record separately. Each write is reported to the
     * callback, and nothing is thrown for individual record failures.
     */
    public void update(List<WriteOperation> updates, WritebackMode writebackMode, OperationCallback callback) {
        if( updates.isEmpty() ) return;
        if (_writeConnection==null) throw new IllegalStateException("Spoke node '"+node.toString()+"' is read-only, so we should never have tried to update records: "+updates);
        final String  msg="SQL Updating "+updates.size()+" records to "+node+" with writeback mode: "+writebackMode;
        log.info(msg);
        if(!database.didSetLastSyncWrite())
            {
                database.setLastSyncWrite(System.currentTimeMillis());
            }

        // UUID tables keep their node ids, so the writer is not asked to return generated keys.
        final boolean preserveNodeId=tableConfig.isUUID();
        // A one-slot array lets the waiting thread reach the statement that the write thread is
        // running, so that it can cancel it.
        final Statement[] stmtInProgress = new Statement[]{null};                           // needed to store statement and then cancel on another thread

        Callable<Void> callable = new Callable<Void>() {
            @Override public Void call() {
                long start=System.currentTimeMillis();
                DebugTimer dt=new DebugTimer( msg );
                try
                {

                    checkConnected(_writeConnection);
                    final boolean[]        batchSettings;
                    // With batch support both passes are planned; the batch pass returns on
                    // success, and on failure the loop continues to the individual pass.
                    if(batchUpdatesSupported()) batchSettings=new boolean[]{true, false};
                    else batchSettings=new boolean[]{false};
                    for (boolean useBatch:batchSettings)
                    {
                        if(useBatch)
                        try {
                        dt.markTime("Create dbWriter for batch");
                        try (DatabaseWriter dbWriter = createWriter(DatabaseWriter.OperationType.Update, preserveNodeId)
                        ) {
                            appendCustomFilterToDatabaseWriter(dbWriter);
                            dbWriter.setOperationDescription("Writing " + updates.size() + " modifications to " + node.getName());
                            dt.markTime("Set autocommit false" );
                            setAutoCommit(_writeConnection, false);
                            try {
                                List<String> updatedNodeIds=new ArrayList<String>(updates.size());
                                dt.markTime("Prepare update batch");
                                for (WriteOperation write: updates)
                                {
                                    // After an interrupt, the remaining writes are reported as
                                    // skipped and retryable instead of being executed.
                                    if( Thread.currentThread().isInterrupted() ) {
                                        callback.operationDidExecute( new UpdateResult( write, new DidNotWriteRecordException( "Sync was canceled so update was skipped; will retry next time.",true,null)
                                                                                                          ) );
                                        continue;
                                    }
                                    updatedNodeIds.add( write.getTargetNodeId() );
                                    addWriteObject( dbWriter, write,0, writebackMode );
                                    // Adds the WHERE for the target key before addBatch queues the
                                    // row.
                                    setWhichRecord( dbWriter, write.getTargetNodeId() );
                                    dbWriter.addBatch( _writeConnection );
                                }
                                dt.markTime("Executing update on "+node+" with "+updates.size()+" records" );
                                // SQL is logged only for writeback-only updates.
                                boolean   logSql=writebackMode== WritebackMode.setWritebackOnly;
                                _executeWithDatabaseWriter( dbWriter, null, logSql ,dt);
                                stmtInProgress[0]=dbWriter.getStatement();
                                // The batch counts only if it changed exactly as many rows as were
                                // requested; a missing or filtered-out record makes the individual
                                // pass handle each write.
                                if (dbWriter.getUpdateCount()== updates.size())
                                    {
                                        dt.markTime("Committing batch" );
                                        _writeConnection.commit();
                                        dt.markTime("Retrieving ETags and writebacks");
                                        // Returns one entry per updated id in the same order, so
                                        // the iterator stays in step with updates.
                                        List<PostWriteValues> etags=etagsAndWritebacksForSQL(updatedNodeIds);
                                        Iterator<PostWriteValues> etagsIterator=etags.iterator();
                                        dt.markTime("Executing update callbacks");
                                        for (WriteOperation update:updates)
                                        {
                                            PostWriteValues postWriteValues=etagsIterator.next();
                                            callback.operationDidExecute( new UpdateResult( update, postWriteValues.etag, -1,postWriteValues.writeback, true,update.getTargetNodeId(),update.getTargetNodeId(), postWriteValues.insertOrder,null ) );
                                        }
                                        _writeConnection.commit();
                                        return null;			// worked
                                    }
                                else
                                    {
                                        log.warning("Expected to update "+updates.size()+" records, but only "+ dbWriter.getUpdateCount()+" rows were affected. Will rollback and retry with individual update operations. SQL command: "+stmtInProgress[0].toString());
                                        _writeConnection.rollback();
                                    }
                            }
                            finally {
                                // Runs on success too; after commit the rollback has nothing to
                                // undo, and autocommit is restored for the individual pass.
                                if(!_writeConnection.getAutoCommit())
                          {
                              try
                              {
                                  _writeConnection.rollback();
                              }
                              catch (Exception e)
                              {
                                  log.log(Level.SEVERE, "Rollback failed", e);
                              }
                              setAutoCommit(_writeConnection, true);
                            }
                              }
                        }
                    }
                    catch( Exception e)
                    {
                        // The exception is only logged; the for loop moves on to the individual
                        // pass.
                        log.log(Level.WARNING,"Exception while trying to update batch of records; will retry with one update at a time",e);
                    }
                else		// not updating in batch mode
                        {
                            log.info("Executing " + updates.size()+" updates individually (not in batch mode)");
                            // Once set, it stays set. Each later write is first reported as failed
                            // with this exception's message before it is attempted.
                            AbortException abortException=null;
                            for (WriteOperation write: updates)
                            {
                                if( Thread.currentThread().isInterrupted() ) {
                                    callback.operationDidExecute( new UpdateResult( write, new DidNotWriteRecordException( "Sync was canceled so update was skipped; will retry next time.",true,null)
                                                                                                      ) );
                                    continue;
                                }
                                if (abortException!=null)
                                {
                                    callback.operationDidExecute( new UpdateResult( write
                                                                                    , new DidNotWriteRecordException( abortException.getMessage(),true,null,abortException)
                                                                                      ) );
                                }
                                // A fresh writer for each record, closed by try-with-resources.
                                try (DatabaseWriter dbWriter = createWriter(DatabaseWriter.OperationType.Update, preserveNodeId)) {
                                    try {
                                        appendCustomFilterToDatabaseWriter( dbWriter );
                                        dbWriter.setOperationDescription( "Writing " + updates.size() + " modifications to " + node.getName() );
                                        addWriteObject(dbWriter, write,0, writebackMode);
                                        String targetNodeId = write.getTargetNodeId();
                                        setWhichRecord(dbWriter, targetNodeId);
                                        _executeWithDatabaseWriter(dbWriter, write, false,dt);
                                        stmtInProgress[0] = dbWriter.getStatement();        // so it can be canceled from another thread
                                        try {
                                                int updateCount= dbWriter.getUpdateCount();
                                                // More than one row means the key is not unique. The
                                                // IllegalStateException reaches the generic catch
                                                // below, which reports the write through
                                                // database.shouldRetry.
                                                if (updateCount>1) throw new IllegalStateException( "Update affected "+updateCount+" rows instead of 1 for "+this+", are there duplicate primary keys in this table? nodeId: "+targetNodeId);
                                                // No matching row, for example a record deleted on
                                                // this side and edited elsewhere, is written as an
                                                // insert instead.
                                                if (updateCount==0)
                                                {
                                                    log.info("Expected to update record " + targetNodeId + " in " + node + ", but that record was not found. This could be due to an undelete operation, such as delete / edit record conflict. Will insert instead.");
                                                    ArrayList<Object> tempWriteResults = new ArrayList<>(1);
                                                    // On a hub the writeback column is left out of the
                                                    // insert; the single result is then reported as an
                                                    // InsertResult.
                                                    _insert(Collections.singletonList(write), node.isHub(), callback, true, tempWriteResults,dt);
                                                    createInsertResults(Collections.singletonList(write), callback, null, tempWriteResults, dt);
                                                }
                                                else
                                                    {
                                                        // Reads the record back to give the callback its
                                                        // current ETag, writeback value and insert order.
                                                        PostWriteValues etag = etagsAndWritebacksForSQL(Collections.singletonList(write.getTargetNodeId())).get(0);
                                                        List<DidNotWriteFieldsException> fieldsExceptionList = null;
                                                        callback.operationDidExecute(new UpdateResult(write, etag.etag, -1, etag.writeback, true, targetNodeId, targetNodeId, etag.insertOrder, fieldsExceptionList));
                                                    }
                                        }
                                        finally {
                                            stmtInProgress[0].close();
                                        }
                                        }
                                    catch( DatabaseException e ) {
                                        callback.operationDidExecute(new UpdateResult(write, new DidNotWriteRecordException(e.getMessage(),true,null,e)));
                                    }
                                    catch (SQLException e) {
                                        boolean isFileMakerException=e instanceof FileMakerException;
                                        // Temporary FileMaker errors, such as a record in use, are
                                        // reported as retryable on the next sync.
                                        if (isFileMakerException&&FileMakerDatabaseV6.isErrorTemporary(e.getErrorCode()))
                                        {
                                            String message="Could not modify a record in "+this+" because it is in use. This will be retried on the next sync. Record information: "+getDataDescription( write.getData() );
                                            log.log( Level.INFO,message,e);
                                            callback.operationDidExecute(new UpdateResult(write,new DidNotWriteRecordException(message,true,e.getErrorCode(),e)));
                                        }
                                        else if (isFileMakerException&&FileMakerDatabaseV6.isErrorTemporary(e.getErrorCode()))
                                            {
                                                String           message="Could not modify a record in "+this+" because of a validation error "+e.getErrorCode()+" ("+ ErrorCodes.getMessage(e.getErrorCode())+"). This will NOT be retried until the record is modified. Record information: "+getDataDescription( write.getData() );
                                                log.log(Level.INFO,message,e);
                                                callback.operationDidExecute(new UpdateResult( write,new DidNotWriteRecordException(message,false,e.getErrorCode(),e)));
                                            }
                                        else
                                            {
                                                // Any other SQLException logs the writer's last SQL
                                                // and is rethrown to the catch below, which reports
                                                // it and decides on retry.
                                                String              lastSqlString=dbWriter.getLastSqlString();
                                                log.warning("Last SQL command failed:\n"+lastSqlString);
                                                throw e;
                                            }
                                    }
                                }
                                catch( AbortException e )
                                {
                                    abortException =e;
                                    callback.operationDidExecute(new UpdateResult(write,new DidNotWriteRecordException(abortException.getMessage(),true,null,abortException)));
                                        }
                                catch( Exception e ) {
                                    Integer            errorCode=null;
                                    if (e instanceof SQLException) errorCode = ((SQLException) e).getErrorCode();
                                    // NumberFormatException is not retried; everything else
                                    // follows database.shouldRetry.
                                    boolean retry=!(e instanceof NumberFormatException)&&database.shouldRetry(e);
                                    callback.operationDidExecute(new UpdateResult(write,new DidNotWriteRecordException(retry,errorCode,e)));
                                }
                            }
                        }
                    }
                }
                catch (Throwable t) {
                    log.log( Level.SEVERE, "Exception was thrown in update method; this should never happen (should catch and pass to the callback object). Node: "+this+" / updates: "+updates,t
                              );
                }
                finally {
                    // updates is never empty here, because of the early return. Example: 2 updates
                    // taking 12,000 ms give 6,000 ms per record, which exceeds 5,000 and logs the
                    // warning.
                    long duration=System.currentTimeMillis()-start;
                    int millisecondsPerRecord=(int)(duration/ updates.size());
                    dt.markTime("Completed "+updates.size()+" updates in "+duration+" milliseconds; that's "+millisecondsPerRecord+" milliseconds per record");
                    if (millisecondsPerRecord>5000)
                    {
                        log.warning("Batch of "+updates.size()+" records took more than 5 seconds per record to update to table "+node+"; that's unusual");
                    }
                    dt.stop();
                }
                return null;					// all done
            }
          };
        // On the write thread the task runs directly; otherwise it is submitted and waited on.
        if (Thread.currentThread()==writeThread)
          {
            try {
                callable.call();
            } catch (Throwable t) {
                throw ExceptionCoreUtils.rethrowUnchecked( t );
            }
          }
        else
            {
                Future<Void> future= writeExecutor.submit( callable );
                try {
                    future.get();
                } catch (InterruptedException e) {
                    // The interrupted waiter cancels the future, then cancels the JDBC statement
                    // in progress so a blocked driver call can return.
                    future.cancel( true );
                    // cancel the running JDBC statement, then wait up to 30 seconds for the task to finish
                    try
                    {
                        log.warning("Updating thread was interrupted; canceling the current JDBC statement" );
                        if( stmtInProgress[0] != null ) stmtInProgress[0].cancel();
                    }
                    catch (SQLException e1)
                    {
                        log.log(Level.SEVERE,"Attempt to cancel update statement failed",e1);
                    }
                    // Waits up to 30 seconds for the write task to stop, logging and continuing on
                    // further interrupts or timeouts.
                    long                     tryUntil=System.currentTimeMillis()+(30*1000);
                    while (tryUntil>System.currentTimeMillis())
                    {
                        try
                        {
                            future.get( tryUntil-System.currentTimeMillis(), TimeUnit.MILLISECONDS);
                        }
                        catch (InterruptedException e1)
                        {
                            log.warning("An interrupt was received, but update thread has already been interrupted; will wait for task to finish until "+new Date(tryUntil));
                        }
                        catch (ExecutionException e1)
                        {
                            throw new RuntimeException( e1 );
                        }
                        catch (TimeoutException e1)
                        {
                            log.log( Level.WARNING,"Update thread did not stop in 30 seconds after being interrupted; will no longer wait for it",e1);
                        }
                    }
                } catch (ExecutionException e) {
                    throw ExceptionCoreUtils.rethrowUnchecked( e );
                }
            }}

                    /**
                     * Defaults to the database's batch capability; subclasses may turn batching
                     * off.
                     */
                    protected boolean batchUpdatesSupported()
                    {
                        return db.isBatchOperationSupported();
                    }

                /**
                 * Runs the writer on the write connection and turns RuntimeExceptions into
                 * SQLException, adding a readable message for the IndexOutOfBoundsException case
                 * on FileMakerServerNode.
                 */
                private void _executeWithDatabaseWriter(DatabaseWriter dbWriter, @Nullable WriteOperation writeOperation, boolean logSql, DebugTimer dt ) throws SQLException {
        try
        {
            dbWriter.execute(_writeConnection, logSql?Level.INFO:null, dt);
        }
        catch( RuntimeException e )
        {
            if( e.getMessage()!=null && e.getMessage().contains("Operation not allowed after ResultSet closed") )
            {
                throw new SQLException( e );
            }
            if( e instanceof IndexOutOfBoundsException && node instanceof FileMakerServerNode )
            {
                String                   msg;
                if (writeOperation==null) msg="A bug in the FileMaker JDBC driver prevented one or more records from being written to "+node;
                else {
                     msg="A bug in the FileMaker JDBC driver prevented record '"+writeOperation.getSourceNodeId()+"' from "+((NodeReference)writeOperation.getSyncEvent().getSourceNodes().get(0)).getNode()+" from being written to "+node;
                }
                msg=msg+". You can delete this record and retry the sync, or you can switch to XML for the sync. Please report this problem to 360Works so that we can forward it to FileMaker.";
                throw new SQLException(msg,e);
            }
            else
            {
                throw new SQLException(e);
                  }
        }
    }

                /**
                 * Adds the key condition for one node id. With three keys, a~b~c sets each key
                 * after converting it to that key's data type, and a different number of parts
                 * throws SQLException.
                 */
                private void setWhichRecord( DatabaseWriter dbWriter, String targetNodeId ) throws SQLException, InconvertibleValueException
                  {
                    try {
                    if (tableConfig.getPrimaryKeys().size() > 1)
                      {
                      String pks[] = targetNodeId.split("~");
                      if (pks.length != tableConfig.getPrimaryKeys().size())
                        throw new SQLException("Invalid primary key data " + targetNodeId + " in table " + tableConfig.getTableName() + ". Expected to find " + (tableConfig.getPrimaryKeys().size() - 1) + " tilde delimiters.");
                          int n = 0;
                          for (ColumnInfo pk : tableConfig.getPrimaryKeys()) {
                              Object convertedValue = JDBCUtils.convertObjectToDataType(pks[n++], pk.getDataType(), false);
                              dbWriter.where(pk.getName(), convertedValue, pk.getDataType());
                          }
                      } else
                          {
                              ColumnInfo pkColumn = tableConfig.getPrimaryKeys().iterator().next();
                              Object convertedValue = JDBCUtils.convertObjectToDataType(targetNodeId, pkColumn.getDataType(), false);
                              dbWriter.where(pkColumn.getName(), convertedValue, pkColumn.getDataType());
                          }
                          } catch (InconvertibleValueException e)
                          {
                              throw new InconvertibleValueException( "Primary key "+targetNodeId+" in "+this+" is not a valid value for its field type",e.getValueToConvert(),e);
                          }
                  }

    /**
     * Copies one write's data array into the writer, column by column. It skips marker values and
     * non-writeable columns, applies the writeback mode, translates foreign keys, reuses shared
     * key values and converts each value to the column's type.
     */
    protected
    void addWriteObject( DatabaseWriter dbWriter, WriteOperation write, int row, WritebackMode writebackMode ) throws DatabaseException
    {
        // In writeback-only mode a configured writeback column must be a data column, or there
        // would be nothing to write.
        if (writebackMode== WritebackMode.setWritebackOnly)
          {
            if (tableConfig.getWriteback()!=null)
                {
                if (!dataColumnsInSyncOrder.stream().map(ColumnInfo::getName).toList().contains(tableConfig.getWriteback().getName()))
                    {
                        log.severe("writeback column name for "+this+": "+tableConfig.getWriteback().getName());
                        log.severe("dataColumnsInSyncOrder: "+ dataColumnsInSyncOrder);
                        throw new IllegalStateException( "writebackMode == setWritebackOnly and writeBackColumn is configured ("+tableConfig.getWriteback().getName()
                                +") but it does not exist in dataColumnsInSyncOrder. Check MirrorSync log for more details." );
                    }
                }
          }
         Object[] dataArray=(Object[])write.getData();
         int i=0;
         // The modstamp is written only when the column is writeable, has no database default and
         // is not filled by the database as a modification timestamp.
         boolean                   writeModstamp=tableConfig.getModTimeColumn()!= null
                 && tableConfig.getModTimeColumn().isWriteable()
                  && StringUtils.isEmpty(tableConfig.getModTimeColumn().getDefaultValue())
                  && tableConfig.getModTimeColumn().getAutoEnter()!= AutoEnter.ModificationTimestamp;
         if (writeModstamp)
         {
             long modificationTimestamp= write.getRecord().getModificationTimestamp();
           // A negative modification time writes NULL.
           if (modificationTimestamp<0) dbWriter.setObject(tableConfig.getModTimeColumn().getName(), null, false, Types.TIMESTAMP);

              else    dbWriter.setObject(tableConfig.getModTimeColumn().getName(),new Timestamp( modificationTimestamp ), false, Types.TIMESTAMP);
         }

          // The data array must have one value per data column, because values are paired with
          // columns by position.
          if (dataColumnsInSyncOrder.size()!= dataArray.length)
                    {
                        throw new IllegalStateException("While trying to write object with source nodeId "
                                +write.getSourceNodeId()+" to '"
                                +node.getName()
                                +"', the data columns size is "+ dataColumnsInSyncOrder.size()
                                +", but the actual number of columns is "+dataArray.length+". These should match.\nData columns: "
                                + dataColumnsInSyncOrder
                                +"\nValues to write: "+ Arrays.asList(dataArray)
                                 );
                    }
         for( ColumnInfo columnInfo : dataColumnsInSyncOrder )
         {
             Object          value=dataArray[i++];
             // Engine.SKIP_FIELD_WRITE leaves the column out of the statement entirely, so the
             // target keeps its current value.
             if (value==Engine.SKIP_FIELD_WRITE)
                   {
                       log.finest("Skipping field write to "+columnInfo.getName() );
                   continue;
                   }
             if (!columnInfo.isWriteable()) continue;

             // setAllButWriteback leaves out the writeback column; setWritebackOnly writes only
             // that column, using the write's writeback value; other modes write it as data.
             if (tableConfig.getWriteback() !=null && columnInfo.getName().equals(tableConfig.getWriteback().getName()))
             {
                 if (writebackMode== WritebackMode.setAllButWriteback) continue;               // do not write the writeback column
                 else if (writebackMode==WritebackMode.setWritebackOnly) value = write.getWritebackValue();
             }
             else if (writebackMode==WritebackMode.setWritebackOnly) continue;         // writebackMode says to ONLY write the writeback column

             if (value instanceof ForeignKeyValue)
             {
                 // Replaces the source's key with the matching key in this node.
                 value=((ForeignKeyValue)value).translateTo(mirrorConfig,write).lookupValue;
             }
             if (pkSharedWithData && propagationValues !=null)
                 {
                     int             pkIndex=tableConfig.getPrimaryKeys().indexOf(columnInfo);

                     if (pkIndex>=0)
                         {
                                 // A single-key update does not rewrite its own key column; for
                                 // inserts, the first value seen for a key position is stored and
                                 // later columns for that key reuse it.
                                 if (write.getOperationType()== com.nortetix.sync.OperationType.update && tableConfig.getPrimaryKeys().size()==1)
                                 {
                                     continue;
                                 }
                                 else if (propagationValues[row][pkIndex]==null) propagationValues[row][pkIndex]=value;
                                 else value=propagationValues[row][pkIndex];
                         }
                 }
                 try {
                     Object writeValue = convertValueToNode(write.getSourceNodeId(), columnInfo, value);
                     // Outside the two FileMaker database types, a repeating value is cut down to
                     // its first repetition, for example [x, y] is written as x.
                     if (writeValue instanceof List && !(node.getDatabase() instanceof FileMakerDatabase) && !(node.getDatabase() instanceof FileMakerDatabaseV6))
                     {
                         writeValue=((List)writeValue).get(0);
                     }
                     int                writeAsDataType=columnInfo.getDataType();
                     dbWriter.setObject(columnInfo.getName(), writeValue, false, writeAsDataType);
                 }
                 catch (IllegalArgumentException e)
                 {
                     // Conversion errors are rethrown with the source record, target and node
                     // named.
                     throw new DatabaseException("There was a problem writing from record "+write.getSourceNodeId()+" to record "+write.getTargetNode().getNode()+" in node "+node+": "+e.getMessage(),e);
                 }
         }

    }

    /**
     * Converts a source value to this column's declared type. Lists are converted element by
     * element in place; null on a NOT NULL column becomes the column default or, for text columns,
     * an empty string.
     */
    public
    Object convertValueToNode( String sourceNodeId, ColumnInfo columnInfo, Object value ) throws DatabaseException
    {


        Object convertedValue = value;
        if( convertedValue instanceof List )
        {
            // Each element is replaced through ListIterator.set, so the caller's list is changed
            // rather than copied.
            ListIterator<Object> iterator=((List)convertedValue).listIterator();
            while(iterator.hasNext() )
            {
                Object value1=iterator.next();
                Object i=convertValueToNode( sourceNodeId, columnInfo,value1 );
                iterator.set( i );
            }
        }
        else
        {
        // An empty string for a number column is treated as null, so it gets the null handling
        // below.
        if (columnInfo.isNumber() && convertedValue instanceof String && ((String)convertedValue).isEmpty())
            {
                convertedValue=null;
            }
            if( convertedValue == null )
            {
                if( !columnInfo.isNullable() )
                {
                    if( columnInfo.getDefaultValue() != null )
                    {
                        String          defaultValueString=columnInfo.getDefaultValue();
                        // A default wrapped in single quotes loses them before conversion, so
                        // 'N/A' becomes N/A.
                        if( defaultValueString.startsWith( "'" ) && defaultValueString.endsWith( "'" ) )
                            defaultValueString = defaultValueString.substring( 1,defaultValueString.length()-1 );
                        convertedValue =
                        columnInfo.convertExternalValueToStatedDataType( defaultValueString, node.getName() );
                    }
                    else
                    {
                        if( columnInfo.isText() )
                        {
                         convertedValue = "";
                        }

                    }
                }
            }
            else
            {
                Object          convertedWriteValue=columnInfo.convertExternalValueToStatedDataType( convertedValue, node.getName() );
                // Compared by identity, so the fine log runs only when conversion produced a
                // different object.
                if( convertedWriteValue != convertedValue )
                {
                    if( log.isLoggable( Level.FINE ) )
                    {
                        if( convertedWriteValue ==null )
                        {
                            log.fine( "Converted external value '"+convertedValue+"' ("+convertedValue.getClass()+") to null for column '"+columnInfo.getName()+"' from source record '"+sourceNodeId+"' of table '"+tableConfig.getTableName()+"'" );
                        }
                        else
                        {
                            log.fine( "Converted external value '"+convertedValue+"' ("+convertedValue.getClass()+") to stated data type value '"+convertedWriteValue+"' ("+convertedWriteValue.getClass()+") for column '"+columnInfo.getName()+"' from source record '"+sourceNodeId+"' of table '"+tableConfig.getTableName()+"'" );
                        }
                    }

                    convertedValue = convertedWriteValue;
                }
            }
        }
        return convertedValue;
    }

    /**
     * Creates a DatabaseWriter for this table with the node's quoting. It asks for the key columns
     * back on inserts that do not keep node ids, and on non-delete operations when the subclass
     * supports generated keys in updates.
     */
    public
    DatabaseWriter createWriter( DatabaseWriter.OperationType operationType, boolean preserveNodeIds )
    {
        String[] columnsToReturn = null;
        // && binds tighter than ||, so the check reads (not Delete and update keys supported) or
        // (Insert and ids not preserved).
        if(operationType!= DatabaseWriter.OperationType.Delete && supportsAutoGeneratedKeysInUpdates()
                || operationType== DatabaseWriter.OperationType.Insert&& !preserveNodeIds)
        {
           columnsToReturn =new String[tableConfig.getPrimaryKeys().size()];
           int             n=0;
            for( ColumnInfo info:tableConfig.getPrimaryKeys() )
            {
                columnsToReturn[n++]=info.getName();
            }
        }
        // The FileMaker JDBC driver is recognized by its class name prefix;
        // FileMakerServerDatabase without that driver is handled as the XML path.
        boolean            isFileMakerJdbc=_writeConnection != null && _writeConnection.getClass().getName().startsWith("com.filemaker" );
        boolean          isFileMakerXml=node.getDatabase() instanceof FileMakerServerDatabase && !isFileMakerJdbc;
        return new DatabaseWriter( quoteString, operationType, schema,tableConfig.getTableName(),
                                               isFileMakerXml, columnsToReturn)
                {
                    {
                        if(isFileMakerJdbc)
                            {
                            }

                    }
        @Override protected String quoteIdentifier( @NotNull String quoteString, @Nullable String schema, @Nullable String tableName, @Nullable String fieldName )
        {
            // A null table name is passed on as null; any table name is replaced by this helper's
            // tableConfig.
            return db.quoteIdentifier( quoteString,tableName==null?null:tableConfig,fieldName,null );
        }

                    @Override
                    protected String getNoFieldsInsertSql()         // FileMaker JDBC needs at least one field in an insert
                    {
                        // For FileMaker JDBC, an insert with no fields names the mod time column
                        // with a fixed timestamp literal; other drivers get an empty string.
                        if(isFileMakerJdbc)
                        {
                            return "(" +"\""+tableConfig.getModTimeColumn()+"\")"
                                    +" VALUES("
                                    +"{TS '0001-01-01 00:00:00'}"
                                    + ")";
                        }
                        return "";
                    }


                }
;
    }

    /**
     * Appends one node id per written row, choosing the source by setting. Custom-generated keys
     * take priority, UUID tables use each operation's own id, and other tables read generated keys
     * in row order.
     */
    protected void appendTempResults( Statement ps, List<WriteOperation> writeBatch, ArrayList<Object> tempWriteResults, List<String> customPkValues, boolean insert ) throws DatabaseException
    {
        if (customPkValues!=null)
        {
            tempWriteResults.addAll(customPkValues);
        }
        else {
            if (tableConfig.isUUID()) {
                for (WriteOperation operation : writeBatch) {
                    if (operation.getSourceNodeId() == null) {
                        // The source node id is used, or the target's id when the source has none.
                        tempWriteResults.add(operation.getTargetNodeId());
                    } else {
                        tempWriteResults.add(operation.getSourceNodeId());
                    }
                }
            } else {
                int n = 0;
                try {
                    ResultSet keys = ps.getGeneratedKeys();

                    for (WriteOperation operation : writeBatch) {
                        // Fewer generated keys than rows is an error rather than a silent
                        // misalignment of ids.
                        if (!keys.next())
                            throw new DatabaseException("We inserted " + (writeBatch.size()) + " rows, but getGeneratedKeys only returned keys for " + n + " rows."
                            );

                        n++;
                        tempWriteResults.add(getPkFromResultSet(keys, (Object[]) operation.getData(), insert)
                        );
                    }
                } catch (SQLException e) {
                    throw new DatabaseException(e);
                }
            }
        }
        // A null entry would break createInsertResults, which tells results apart by type.
        if(tempWriteResults.stream().anyMatch(Objects::isNull)) // this is supposed to be impossible
        {
            throw new IllegalArgumentException("One or more items in the tempWriteResults is null: "+tempWriteResults);
        }
    }

                /**
                 * Reports each insert to the callback, pairing writeBatch with tempWriteResults by
                 * position. For hub nodes, non-relaxed directions or non-UUID nodes it reads rows
                 * back for ETags and writebacks; otherwise it reports the fixed ETag
                 * OneWayToSpoke.
                 */
                protected void createInsertResults( List<WriteOperation> writeBatch, OperationCallback callback, List<DidNotWriteFieldsException> fieldsExceptions, List<?> tempWriteResults, DebugTimer dt ) throws AbortException
            {
                try
                {
                    // A single numeric key doubles as the insert order; a value that will not
                    // parse logs a warning and leaves it at -1.
                    boolean usePkAsInsertOrder=pk1.isNumber()
                                               && tableConfig.getPrimaryKey2()==null;
                    int             n=-1;
                    Iterator<WriteOperation> iterator=writeBatch.iterator();
                if(node.isHub() || mirrorConfig.getSyncDirectionAdjusted(tableConfig,node.isHub()) != SyncDirection.writeOnlyRelaxed || !node.isUUID())
                    {
                        if (dt !=null) dt.markTime("Reading back inserted records for ETags and nodeId (if applicable)");
                        List<PostWriteValues> etags=etagsAndWritebacksForSQL(tempWriteResults);
                        if (dt !=null) dt.markTime("Storing writeResults" );
                        Iterator<PostWriteValues> postWriteIterator=etags.iterator();
                        for (Object tempWriteResult : tempWriteResults)
                        {
                            PostWriteValues etag=postWriteIterator.next();
                            WriteOperation                      writeOperation=iterator.next();

                            if( tempWriteResult instanceof String )                    // on failure we have a DidNotWriteRecordException
                            {
                                String          nodeId=(String)tempWriteResult;
                                if(pkSharedWithData && propagationValues!=null)
                                {
                                    // n advances only for successful rows, so it indexes
                                    // propagationValues by success count. Keys 7 and B give the
                                    // node id 7~B.
                                    nodeId=propagationValues[++n][0]+ "~" +propagationValues[n][1];
                                }
                                long insertOrder=-1;
                                if (usePkAsInsertOrder)
                                    {
                                        try{
                                            insertOrder=Long.parseLong(nodeId);
                                        } catch( NumberFormatException e )
                                        {
                                            log.log( Level.WARNING,"Could not parse "+nodeId+" as a long value. Fast deletion scanning will be disabled.");
                                        }
                                    }

                                callback.operationDidExecute(new InsertResult(writeOperation, nodeId, etag.etag, -1, etag.writeback, insertOrder, etag.creationStamp, true, fieldsExceptions));
                            }
                            else if (tempWriteResult instanceof DidNotWriteRecordException)
                            {
                                callback.operationDidExecute(new InsertResult(writeOperation, (DidNotWriteRecordException) tempWriteResult));
                            }
                        }
                    }
                else
                        {
                            String                nodeId;
                            for (Object tempWriteResult:tempWriteResults)
                            {
                                WriteOperation                      writeOperation=iterator.next();
                                if( tempWriteResult instanceof String )                    // on failure we have a DidNotWriteRecordException
                                    {
                                        nodeId= (String) tempWriteResult;
                                        if(pkSharedWithData && propagationValues!=null)
                                        {
                                            nodeId=propagationValues[++n][0]+ "~" +propagationValues[n][1];
                                        }
                                        callback.operationDidExecute(new InsertResult(writeOperation,nodeId,"OneWayToSpoke",-1, null, -1, -1, true,fieldsExceptions));
                                    }
                                else if( tempWriteResult instanceof DidNotWriteRecordException )
                                    {
                                        callback.operationDidExecute(new InsertResult( writeOperation, (DidNotWriteRecordException) tempWriteResult));
                                    }
                            }
                        }
                }
                catch (RuntimeException|DatabaseException e)
                {
                    // Any failure here marks the whole batch as failed and retryable, carrying the
                    // SQL error code when the cause is an SQLException, otherwise 0.
                    Integer          errorCode=0;
                    if (e.getCause() instanceof SQLException) errorCode=((SQLException)e.getCause()).getErrorCode();
                    for( WriteOperation operation:writeBatch)
                    {
                        callback.operationDidExecute(new InsertResult(operation, new DidNotWriteRecordException(true, errorCode, e)));
                    }
                }
            }


    /**
     * Values read back from a written record: its ETag, writeback value, creation stamp and insert
     * order.
     */
    private static
    class PostWriteValues
    {
        String etag;
        Object writeback;
        long creationStamp;
        public long insertOrder;
    }

    /**
     * Returns one entry per tempWriteResults entry, in the same order. Failures give null and
     * successes give the re-read record's values, or a placeholder ETag when the record was not
     * found.
     */
    private List<PostWriteValues> etagsAndWritebacksForSQL( List<?> tempWriteResult ) throws DatabaseException, AbortException
    {
        List<PostWriteValues> result =new ArrayList<>( tempWriteResult.size() );
        // Insertion order keeps ids in write order, and getSyncObjects fills in the values.
        LinkedHashMap<String, SyncObject> nodeIds =new LinkedHashMap<>(tempWriteResult.size() );
        for( Object writeResult:tempWriteResult)
        {
            if( writeResult instanceof String ) nodeIds.put((String)writeResult,null);
        }
        // -1 means no writeback, -2 means the writeback is the primary key (the node id), and any
        // other value is the writeback's data column index.
        int                       writebackColumn=-1;
        if (tableConfig.getWriteback() != null)
            {
                if(tableConfig.getWriteback().getName().equals(pk1.getName()))
                {
                    writebackColumn=-2;             // then the writeback is the nodeid/primary key
                }
                else {
                    writebackColumn = dataColumnsInSyncOrder.stream().map(ColumnInfo::getName).toList().indexOf(tableConfig.getWriteback().getName());
                }
            }
        // Reads as: no ETag column, or (hub and writeback is a data column). Data is fetched only
        // when the ETag must be computed or the writeback value read.
        boolean           includeData=StringUtils.isEmpty(getETagColumn())||node.isHub() &&writebackColumn>=0;
        log.info("getSyncObjects called with " + nodeIds.size() + " nodeIds on " + this + "; includeData: " + includeData + "; applyFilter: false; reason: etagsAndWritebacksForSQL");
        // For write operations: the write connection, no filter, ETags included.
        getSyncObjects(nodeIds,true,false,includeData );
        for( Object writeResult:tempWriteResult)
        {
            if (writeResult instanceof String)
            {
                String            nodeId= (String) writeResult;
                PostWriteValues resultPair=new PostWriteValues();
                SyncObject       syncObject = nodeIds.get(nodeId);
                if( syncObject !=null)
                    {
                        resultPair.insertOrder= syncObject.getInsertOrder();
                        resultPair.creationStamp= syncObject.getCreationTimestamp();
                        Object[] dataArray=(Object[]) syncObject.getData();
                        resultPair.etag=syncObject.getEtag();
                        if( resultPair.etag==null)                                // then we have to calculate it from the whole record
                            {
                                if (dataArray==null) throw new IllegalStateException("getSyncObjects returned an object with a null Etag and a null data value: "+ syncObject);
                                resultPair.etag = etagForDataObject( dataArray, modstampDataColumn );
                            }
                        if (node.isHub() && writebackColumn !=-1)
                        {
                            if( writebackColumn == -2 )        // the writeback is the primary key
                            {
                                resultPair.writeback=nodeId;
                            }
                            else {
                                if (dataArray == null)
                                    throw new IllegalStateException("Can't read writeback value, because getSyncObjects returned an object with a null data value: " + syncObject);
                                resultPair.writeback = dataArray[writebackColumn];
                            }
                        }
                        // The data array is returned to the node once its ETag and writeback are
                        // taken.
                        node.free( dataArray );
                    }
                else
                    {
                    // The fixed placeholder followed by the node id marks a record that could not
                    // be read back.
                    resultPair.etag="CouldNotCalculateEtagForNodeId"+nodeId;
                    }
                result.add( resultPair);
                }
            else if (writeResult instanceof DidNotWriteRecordException)
            {
                result.add(null);
            }
            else throw new IllegalStateException("tempWriteResults contained a value that is neither a String nor a DidNotWriteRecordException: " +writeResult);
        }
        if (result.size()!= tempWriteResult.size()) throw new IllegalStateException("Received " + (tempWriteResult.size()) + " tempWriteResults, but etagsAndWritebackForSQL is returning " + result.size() + " results. These sizes should always match.");
        return result ;
    }

    /**
     * Loads records for the given ids into the map's values, with data; ids that are not found
     * keep null.
     */
    public void getSyncObjects(LinkedHashMap<String, SyncObject> nodeIds, boolean applyFilter ) throws DatabaseException, AbortException
		{
            getSyncObjects( nodeIds,false, applyFilter,true );
		}

    /**
     * Builds one parameterized query for all requested ids and fills the caller's map with the
     * matching SyncObjects; ids with no matching row stay mapped to null.
     */
    private void getSyncObjects(LinkedHashMap<String, SyncObject> nodeIds,
                                boolean  isForWriteOperation, boolean applyFilter, boolean includeData) throws DatabaseException, AbortException {
        if( !nodeIds.isEmpty() )
		        {
				StringBuilder						            sql;
		            // Picks one of the four prebuilt SELECTs based on data and filter needs.
		            if (includeData) sql = applyFilter? new StringBuilder(selectSql) : new StringBuilder(selectSqlNoQualifier);
		            else sql = applyFilter?new StringBuilder(selectSqlNoData):new StringBuilder(selectSqlNoDataNoQualifier);
				sql.append(" ");
				// A filtered query joins with AND or WHERE as the filter needs; an unfiltered
				// query starts its own WHERE.
				sql.append(applyFilter?commentDelimiter(sql)+getSearchQualifierKeyword(tableConfig):"WHERE");
				sql.append(" (");
				String delim1="";
				// Example: ids 1~A and 2~B with keys a, b give WHERE ((a=? AND b=?) OR (a=? AND
				// b=?)).
				for( String ignored: nodeIds.keySet())		// one parenthesized key condition per requested nodeId
				{
                    sql.append(delim1);
                    String delim2="";
					sql.append('(');
                    for (ColumnInfo pk:tableConfig.getPrimaryKeys())
                    {
                        sql.append(delim2).append(quotedFieldName( pk )).append("=?");
                        delim2=" AND ";
                    }
                    sql.append(')');
					delim1=" OR ";
				}
				sql.append(')');
                boolean isMultikey=tableConfig.getPrimaryKeys().size()>1;
                List<SyncObject> records=new LinkedList<>();
                List<Object> params=new LinkedList<>();
                // Parameters follow the same order. The example binds [1, A, 2, B], each converted
                // to its key column's type.
                if (isMultikey)
                    {
                        for( String eachId:nodeIds.keySet())
                        {
                            String[]         pkStrings=eachId.split("~");
                            if (pkStrings.length!= tableConfig.getPrimaryKeys().size())throw new DatabaseException("Invalid primary key data "+eachId+" in table "+tableConfig.getTableName()+". Expected to find "+(tableConfig.getPrimaryKeys().size()-1)+" tilde delimiters.");
                            Object[] pks=new Object[pkStrings.length];
                            int           n=0;
                            for( ColumnInfo eachPkCol: tableConfig.getPrimaryKeys())
                            {
                                String pkStringValue=pkStrings[n];
                                pks[n++]=eachPkCol.convertExternalValueToStatedDataType( pkStringValue ,tableConfig.getTableName());
							}
                            Collections.addAll( params, pks );
						}
					}
                    else if (tableConfig.getPrimaryKey1()!=null)
                    {
                        for( String pkStringValue:nodeIds.keySet())
                        {
                            params.add( tableConfig.getPrimaryKey1().convertExternalValueToStatedDataType( pkStringValue,tableConfig.getTableName() ) );
						}
					}
               Callable<Void> callable=()->
                {
                    // Write operations use the write connection when one exists, so they see rows
                    // that connection just wrote.
                    try(PreparedStatement ps=prepareStatement( _writeConnection!=null&&isForWriteOperation?_writeConnection:
                    _readConnection,sql.toString(), params.toArray(new Object[0]) ) ) {
                    log.config( "Getting syncObjects in '" +node.getName()  +"': "+ps);
                    Calendar calendar=new GregorianCalendar( getTimeZoneOverride() );
                    try(ResultSet rs=ps.executeQuery())
                    {

                        while( rs.next())
                        {
                            // usingFullSql follows includeData, matching the SELECT chosen above.
                            SyncObject      eachRow=recordForStatement( rs,includeData,true,includeData,calendar );
                            records.add( eachRow );
                        }
                        return null;
                    }
					}
                };
               // Runs on the write thread for write operations, otherwise on the read thread.
               runSqlTaskThrowAbortException( callable,isForWriteOperation );
                assert records.size()== nodeIds.size();
                for( SyncObject record : records )
				 {
                     if (nodeIds.containsKey( record.getNodeID() ))
                     {
                         nodeIds.put( record.getNodeID(), record );
                     }
                     else log.log( Level.WARNING,"Found a nodeID during getSyncObjects that we didn't ask for.");
                 }
			}

		}

    /**
     * Empties the table on the given connection. It tries TRUNCATE when there is no filter and
     * otherwise deletes only the filtered rows.
     */
    public void deleteAll(Connection whichConnection) throws AbortException
    {
        Callable<Void> callable=new Callable<Void>(){
            @Override public Void call() throws AbortException {
                log.info("Deleting all records from "+node );
                checkConnected( whichConnection );
                StringBuilder          sb=new StringBuilder();
            try (Statement statement=whichConnection.createStatement()){
                    {
                        // A filtered table is never truncated, because that would remove rows
                        // outside the filter.
                        if( isFiltered( tableConfig ) )
                        {                   // no truncate, skip down below
                        }
                        else
                        {
                            try
                            {
                                statement.executeUpdate( "TRUNCATE TABLE "+quotedTableName() );
                                return null;// works
                            }
                            catch (SQLException e)
                            {
                                // If TRUNCATE is not permitted, a plain DELETE follows.
                                log.log( Level.INFO,"Truncate table did not work, will use a regular SQL delete statement" );
                            }
                        }
                    }
                    sb.append( "DELETE FROM "+quotedTableName() );
                    appendCustomFilter( sb,tableConfig,getFilterUsername(),getFilterUserToken());
                    statement.executeUpdate(sb.toString());
                }
                catch (SQLException e)
                {
                    log.warning( "deleteAll SQL query failed: "+sb);
                    // Any SQL failure ends the sync as AbortException, with the failed DELETE
                    // logged.
                    throw new AbortException(e.getLocalizedMessage(), false, e);
                }
                return null;
            }
        };
        // On the write thread it runs directly; otherwise it is submitted, and an interrupt
        // cancels it and throws AbortException.
        if (Thread.currentThread()==writeThread)
          {
            try {
                callable.call();
            } catch (AbortException e)
            {
                throw e;
            } catch (Exception e)
            {
                throw new RuntimeException( e );
            }
          }
        else
            {
                Future<Void> future=writeExecutor.submit( callable );
                try
                {
                    future.get();
                }
                catch (InterruptedException e)
                {
                    future.cancel(true);
                    throw new AbortException("Sync was aborted while attempting to deleting all records in "+node,true,e);
                }
                catch (ExecutionException e)
                {
                    throw ExceptionCoreUtils.rethrowTypeSafeException(e, false, true, AbortException.class );
                }

            }
      }
                /**
                 * <b>Never throws AbortException</b> -- failures are reported through the callback
                 */
    public void delete( final List<DeleteOperation> deletions, final OperationCallback callback )
    {
        // Deletes the target records in one transaction, in statements of up to 1000 ids. If
        // anything fails, each record is deleted on its own with autocommit.
        if( _writeConnection==null ) throw new IllegalStateException( "Spoke node '"+node.toString()+"' is read-only, so we should never have tried to delete records: "+ deletions );
        if( !database.didSetLastSyncWrite() )
        {
            database.setLastSyncWrite( System.currentTimeMillis() );
        }
        // The target node ids, in the same order as deletions.
        final List<String>     nodeIds=new ArrayList<>(deletions.size());
        for( DeleteOperation deletion: deletions )
            nodeIds.add( deletion.getTargetNodeId() );
        Callable<Void>        callable=()->
            {
                Objects.requireNonNull( _writeConnection );
                checkConnected( _writeConnection);
                try	{
                    try {
                        setAutoCommit( _writeConnection, false);
                        // The description names the first deletion's source node, so deletions
                        // must not be empty.
                        deleteBatch( nodeIds,deletions.size()+" deletions detected in "+((NodeReference)deletions.get(0).getSyncEvent().getSourceNodes().get(0)).getNode()+"; writing deletions to "+node.getName(),1000 );
                        for( DeleteOperation deletion1: deletions )
                        {
                            callback.operationDidExecute(new DeleteResult(deletion1));
                        }
                        // Callbacks run before the commit, so a failed commit leads to a second
                        // attempt through _deleteIndividually.
                        _writeConnection.commit();
                    }
                    finally {
                        // Runs on success too; rolling back after commit is harmless, and
                        // autocommit is restored.
                        if( !_writeConnection.getAutoCommit() )
                        {                       
                            _writeConnection.rollback();
                            setAutoCommit( _writeConnection,true );
                        }
                    }
                }
                catch (Exception e1)
                {
                    // Any failure, including in the callbacks, repeats every deletion one by one.
                    log.log( Level.WARNING,"Deleting batch of "+deletions.size()+" records failed; will repeat with each deletion sent individually",e1 );
                    _deleteIndividually( _writeConnection, deletions, callback );
                }
                return null;
            };
        if (Thread.currentThread()==writeThread)
          {
            try {
                callable.call();
            } catch (Exception e)
            {
                throw new RuntimeException( e );
            }
          }
        else
            {
                Future<Void> future=writeExecutor.submit( callable );
                try
                {
                    future.get();
                }
                catch (InterruptedException e)
                {
                    future.cancel(true);
                    // The interrupt flag is restored instead of throwing, so the caller sees the
                    // cancellation.
                    Thread.currentThread().interrupt();
                }
                catch (ExecutionException e)
                {
                    throw ExceptionCoreUtils.rethrowUnchecked(  e);
                }

            }
    }    public void deleteBatch( final List<String> ids, final String description, final int maxRecordsPerStatement ) throws SQLException {
        // Deletes ids in statements of at most maxRecordsPerStatement keys each, on the write
        // thread, and logs when the number of deleted rows differs from the number requested.
        final String            msg="SQL Deleting "+ids.size()+" records to "+node;
        log.info( msg );
        Callable<Void> callable=new Callable<Void>()
        {
            @Override public Void call() throws SQLException
            {
                runDeleteBatch();

                return null;
            }

            void runDeleteBatch() throws SQLException {
                DebugTimer dt=new DebugTimer( msg );
                DatabaseWriter      writer=createWriter(DatabaseWriter.OperationType.Delete, false);
                try
                {
                    writer.setOperationDescription(description);
                    appendCustomFilterToDatabaseWriter( writer );

                    int n=0;
                    int             rowsDeleted=0;
                    for( String id: ids )
                    {
                        try {
                            // Adds this id's key condition to the current writer. An id that
                            // cannot be converted fails the batch.
                            setWhichRecord(writer, id);
                        } catch (InconvertibleValueException e)
                        {
                            throw new SQLException( "Invalid value for a primary key: '"+id+"'",e);
                        }
                        n++;
                        // Example: 2,500 ids with a limit of 1,000 run at 1,000 and 2,000, with
                        // the last 500 sent below. When the count is an exact multiple, n is 0 at
                        // the end and no count check runs.
                        if(n==maxRecordsPerStatement)
                        {
                            writer.execute(_writeConnection);
                            Statement stmt=writer.getStatement();
                            rowsDeleted+=stmt.getUpdateCount();
                            writer.close();
                            writer=createWriter(DatabaseWriter.OperationType.Delete, false);
                            appendCustomFilterToDatabaseWriter( writer );

                            n=0;
                        }
                    }
                    // rowsDeleted includes the earlier statements, so the check covers every id.
                    if(n>0)
                    {
                        writer.execute(_writeConnection);
                        Statement stmt=writer.getStatement();
                        rowsDeleted+=stmt.getUpdateCount();
                        if( rowsDeleted!=ids.size() )
                        {
                            // Without a filter, fewer rows is a warning and more is severe; with a
                            // filter, a mismatch is expected and only logged at info level.
                            if (StringUtils.isEmpty(tableConfig.getCustomWhereClause())) {
                                if (rowsDeleted < ids.size()) log.warning("We requested " + ids.size() + " records to be deleted, but only " + rowsDeleted + " were actually deleted. Will ignore this and proceed normally.");
                                else log.severe("We requested " + ids.size() + " records to be deleted, but " + rowsDeleted + " were actually deleted. Will proceed normally, although this could be a serious problem, possibly indicating duplicate primary keys");

                            }
                            else
                                {
                                log.info("We requested " + ids.size() + " records to be deleted, but " +rowsDeleted+ " were actually deleted. Will ignore this and proceed normally. This could be because of a custom SQL filter: "+ tableConfig.getCustomWhereClause());
                            }
                        }

                        stmt.close();
                    }
                }
                finally {
                    writer.close();
                    dt.stop();
                }
            }
        };
        if (Thread.currentThread()==writeThread)
          {
            try {
                callable.call();
            } catch (SQLException e)
            {
                throw e;
            } catch (Exception e)
            {
                throw new RuntimeException( e );
            }
          }
        else
            {
                Future<Void>        future=writeExecutor.submit( callable );
                try
                {
                    future.get();
                }
                catch (InterruptedException e)
                {
                    future.cancel(true);
                    Thread.currentThread().interrupt();
                }
                catch (ExecutionException e)
                {
                    throw ExceptionCoreUtils.rethrowTypeSafeException( e, false, true, SQLException.class );
                }

            }
    }

                /**
                 * Fallback used by delete when a batch fails. With autocommit on, each record is
                 * deleted and reported alone, so one failure does not undo the others.
                 */
                private void _deleteIndividually(@NotNull Connection writeConnection, List<DeleteOperation> deletions, OperationCallback callback )
                {
                    setAutoCommit( writeConnection, true);
                    try(DatabaseWriter writer=createWriter(DatabaseWriter.OperationType.Delete, false))
                    {
                        appendCustomFilterToDatabaseWriter( writer );
                        for( DeleteOperation deletion: deletions )
                        {
                            try {
                                setWhichRecord(writer, deletion.getTargetNodeId() );
                                writer.execute( writeConnection );
                                Statement stmt=writer.getStatement();
                                stmt.close();
                                callback.operationDidExecute(new DeleteResult( deletion));
                            }
                            catch (NumberFormatException e)
                            {
                                callback.operationDidExecute(new DeleteResult( deletion,new DidNotWriteRecordException(false,null,e)));
                            }
                            catch (SQLException e)
                            {
                                boolean retry=true;
                                // FileMaker error 101 is reported as not retryable; other SQL
                                // errors are retryable.
                                if( e instanceof FileMakerException&&e.getErrorCode()==101) retry=false;
                                callback.operationDidExecute( new DeleteResult( deletion,new DidNotWriteRecordException( "Could not delete record with id "+deletion.getTargetNodeId()+" in table "+quotedTableName() ,retry,e.getErrorCode(),e )));
                            }
                            catch (InconvertibleValueException e)
                            {
                                callback.operationDidExecute( new DeleteResult( deletion,new DidNotWriteRecordException( "Unexpected error when attempting to delete record with id "+deletion.getTargetNodeId()+" in table "+quotedTableName() ,true,null,e )));

                            }
                        }
                    } catch (SQLException e)
                    {
                        log.log( Level.SEVERE,"Failed to close DatabaseWriter",e);
                    }

                }

    /**
     * Sets autocommit until the first failure; after that it becomes a no-op, and commits and
     * rollbacks then depend on the connection's own mode.
     */
    private void setAutoCommit( @NotNull Connection connection, boolean setting )
                {
                    if( supportsAutoCommit )
                    {
                        try {
                            connection.setAutoCommit(setting);
                        } catch( SQLException e ) {
                            supportsAutoCommit=false;
                            log.log(Level.WARNING, "Could not enable auto-commit. Will not attempt it any more for this sync on this node.", e);
                        }
                    }
                }

    /**
     * A null or closed connection is reported as IllegalStateException, so calls fail before any
     * SQL is built.
     */
    private void checkConnected( Connection whichConnection )
                {
                    try
                    {
                      if( whichConnection==null ) throw new IllegalStateException("Not connected; was either closed or never opened.");
                        if (whichConnection.isClosed()) throw new IllegalStateException("Connection is closed");

                    }
                    catch (SQLException e)
                    {
                        throw new IllegalStateException(e.getLocalizedMessage(),e);
                    }
                }

                /**
                 * Delegates to the HashGenerator built in the constructor, so hashes use this
                 * helper's column list and value conversion.
                 */
                public String hashForDataObject(@NotNull Object data, boolean fromThisNode, String sourceNodeId, boolean logStringValues)
            {
                    return hashGenerator.hashForDataObject( data, fromThisNode, sourceNodeId, logStringValues );
                }

                public
                int getModstampDataColumn() {return modstampDataColumn;
                }

    /**
     * Closes the custom key statements; the first failure stops the loop and is rethrown as
     * IOException.
     */
    @Override
    public void close() throws IOException
    {
        try
        {
            for( PreparedStatement statement:customPkStatements )
            {
                statement.close();
            }
        }
        catch (SQLException e)
        {
            throw new IOException( e );
        }

    }

    /**
     * Used in log and error messages to name the node.
     */
    @Override
    public String toString()
    {
        return node.toString();
    }
}
