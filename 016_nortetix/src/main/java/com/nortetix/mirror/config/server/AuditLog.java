/*
 * Records an audit history of synchronized record values in a relational database, one string row
 * per column change, grouped into batches per client and join. createSchemaIfNeeded must run
 * first: it builds or upgrades the schema and prepares the insert, read and clear statements that
 * applyValues and applyDelete reuse. createTablesAndColumns then registers each configured hub
 * table and its columns and caches them in tableNameToColumns, which applyValues reads. Each write
 * marks the old row non-current and adds a current one, so readers can get present values, a
 * snapshot as of a join's last batch, a per-batch history or a batch's edits.
 */
package com.nortetix.mirror.config.server;

import com.google.common.collect.HashBasedTable;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;
import com.nortetix.data.BasicTypeConverter;
import com.nortetix.database.BlobAndMetaData2;
import com.nortetix.database.JDBCHelper;
import com.nortetix.database.JDBCUtils;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.ForeignKeyValue;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.shared.Bool;
import com.nortetix.shared.DebugTimer;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.Engine;
import com.nortetix.sync.NodeConfiguration;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Manage an audit log. <br>
 * <br>
 * One instance per audit log.<br>
 *
 */
@SuppressWarnings({"PackageVisibleField", "SameParameterValue", "UnusedReturnValue", "UnusedDeclaration", "WeakerAccess",  "ClassWithTooManyMethods"})
public class AuditLog implements AutoCloseable {
    // Shared by the class and its nested Column, whose stringFor logs failed foreign key lookups
    // here.
    final private static Logger log = Logger.getLogger( AuditLog.class.getName() );
    /**
     * The connection to the AuditLog database
     */
    @NotNull
    private final Connection conn;
    // Built once over conn with a prepared statement cache, so its repeated queries reuse
    // statements for the life of this log.
    private final JDBCHelper jdbcHelper;
    // Null until createSchemaIfNeeded runs; insertValue uses it without a check, so no value can
    // be written before that call.
    private PreparedStatement insertValueStatement = null;
    // Prepared in createSchemaIfNeeded; updateOrInsertValueIfNeeded binds colId and syncId and
    // reads the one current string.
    private PreparedStatement readCurrentValue;
    // Prepared in createSchemaIfNeeded; turns off the current flag of a column's value for one
    // record before a newer row is added.
    private PreparedStatement clearCurrentValue;
    /**
     * Client ID and joinId to batch ID.
     */
    private final Map<ClientAndJoin,Integer> batchIdByClientId = new HashMap<>();
    /**
     * Mapping of table names to columns, sorted in column position order.
     */
    final Map<String,List<Column>> tableNameToColumns = new HashMap<>();

    /**
     * Key of the batch cache: a client ID together with a joinId.
     */
    private record ClientAndJoin(@NotNull String clientId, int joinId) {

        /**
         * Equality uses both parts, so the same client under two joinIds gets two cache entries
         * and two batch rows.
         */
        @Override
        public boolean equals( Object o ) {
            if( this == o ) return true;
            if( o == null || getClass() != o.getClass() ) return false;
            ClientAndJoin that = (ClientAndJoin) o;
            return joinId == that.joinId && clientId.equals( that.clientId );
        }
    }

    /**
     * Create a new audit log.
     *
     * @param connection database connection.  It is closed by {@link #close()}.
     */
    protected AuditLog( @NotNull Connection connection ) {
        // Kept for the object's whole life and closed only by close(); getConnection hands out
        // this same connection.
        this.conn = connection;
        jdbcHelper = new JDBCHelper( conn ).withPreparedStatementCache( new HashMap<>() );
    }

    /**
     * Create database schema if needed.
     */
    void createSchemaIfNeeded() throws SQLException {
        // Stays null when the version table is missing, which makes createSchema build every table
        // from scratch.
        Integer schemaVersion;
        try
        {
            ResultSet resultSet = conn.prepareStatement( "select version from schemaVersion" ).executeQuery();
            if( !resultSet.next() )
                throw new IllegalStateException( "schemaVersion table exists, but is empty" );
            schemaVersion = resultSet.getInt( 1 );
        }
        catch( SQLException e )
        {
            if( e.getErrorCode() != -5501 )
                throw( e ); // thrown if table "schemaVersion" doesn't exist yet
            schemaVersion=null;
        }
        createSchema(schemaVersion);
        insertValueStatement = conn.prepareStatement("insert into value (batchId, colId, syncId, deleted, \"CURRENT\", value) values (?, ?, ?, ?, true, ?)" );
        readCurrentValue = conn.prepareStatement( "select value from value where \"CURRENT\"=true and colId=? and syncId=?" );
        clearCurrentValue = conn.prepareStatement( "update value set \"CURRENT\"=false where colId=? and syncId=? and \"CURRENT\"=true" );
    }

    // Applies upgrade steps in order, each only when the version is below its number. Example: a
    // stored version of 1 skips the first two blocks, runs the steps for 2 and 3, and the version
    // row is set to 3. With no tables, null becomes 0, the version row is inserted as 1, then
    // steps 2 and 3 run and the row is updated to 3. A stored version of 3 runs nothing and writes
    // nothing.
    private void createSchema( @Nullable Integer  existingSchemaVersion ) throws SQLException {
        Integer updatedVersion = existingSchemaVersion;

        Statement stmt = conn.createStatement();
        if( existingSchemaVersion == null ) {
            log.info( "AuditLog tables do not exist; creating." );
            stmt.execute( "CREATE CACHED TABLE tbl( id INTEGER GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY, name VARCHAR(255) NOT NULL)" );
            stmt.execute( "CREATE CACHED TABLE col( id INTEGER GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY, tableId INT NOT NULL, name VARCHAR(255) NOT NULL, position INT NOT NULL, type INT NOT NULL)" );
            stmt.execute( "CREATE CACHED TABLE batch( id BIGINT GENERATED BY DEFAULT AS IDENTITY PRIMARY KEY, timestamp TIMESTAMP NOT NULL, clientId VARCHAR(255) NOT NULL, info LONGVARCHAR)" );
            stmt.execute( "CREATE CACHED TABLE value( batchId BIGINT, colId INT NOT NULL, syncId BIGINT NOT NULL, deleted BOOLEAN NOT NULL, current BOOLEAN NOT NULL, value LONGVARCHAR NULL)" );
            stmt.execute( "SET TABLE batch NEW SPACE" );
            stmt.execute( "SET TABLE value NEW SPACE" );
            stmt.execute( "CREATE INDEX tblName on tbl(name)" );
            stmt.execute( "CREATE INDEX tableId on col(tableId)" );
            stmt.execute( "CREATE INDEX colName on col(name)" );
            stmt.execute( "CREATE INDEX timestamp on batch(timestamp)" );
            stmt.execute( "CREATE INDEX fetchCurrent on value(colId, syncId, current)" );
            stmt.execute( "CREATE INDEX fetchHistorical on value(colId, syncId, batchId)" );
            updatedVersion = 0;
        }

        if( updatedVersion < 1 ) {
            stmt.execute( "CREATE CACHED TABLE schemaVersion (version INT NOT NULL)" );
            jdbcHelper.executeUpdate( "INSERT INTO schemaVersion (version) values (?)", 1 );
            updatedVersion = 1;
        }

        if( updatedVersion < 2 ) {
            stmt.execute( "ALTER TABLE batch ADD joinId INT DEFAULT -1 NOT NULL" );
            stmt.execute( "CREATE CACHED TABLE affectedJoins (batchId BIGINT NOT NULL, joinId INTEGER NOT NULL, fromHub BOOLEAN NOT NULL, fromSpoke BOOLEAN NOT NULL)" );
            stmt.execute( "CREATE INDEX batchId on affectedJoins (batchId)" );
            stmt.execute("CREATE INDEX joinId on batch(joinId)");
            updatedVersion = 2;
        }

        if( updatedVersion < 3 ) {
            stmt.execute("CREATE INDEX fetchSyncId on value(syncId)");
            updatedVersion = 3;
        }

        // store the new schema version if it changed
        if( !updatedVersion.equals( existingSchemaVersion ) )
            jdbcHelper.executeUpdate( "update schemaVersion set version=?", updatedVersion );
        stmt.close();
    }

    /**
     * @param newValues      array of values, in column position order
     * @param columnInfos    columns to update
     * @param tableName      the table name in which we're auditing new values
     * @param batchInfo      explanation of why this batch applies; used for debugging
     * @param syncId         syncId of the record we're updating
     * @param nodeConfig Node configuration lets us find the syncId when we encounter a ForeignKeyValue
     * @throws SQLException on database errors
     */
    void applyValues( @NotNull String tableName, long syncId, @NotNull Object[] newValues, @Nullable List<ColumnInfo> columnInfos, String clientId, String batchInfo, boolean insertion, long syncStartTimestamp, int joinId, @Nullable NodeConfiguration nodeConfig ) throws SQLException {
        // Perform entire update with auto-commit disabled
        conn.setAutoCommit( false );
        // Restoring auto-commit in the finally block commits whatever was written under JDBC
        // rules, whether the loop finished or threw.
        try {

            // Reuses the cached batch for this client and join, so all values of one sync share
            // one batch row.
            Integer batchId = insertBatchIfNeeded( clientId, batchInfo, syncStartTimestamp, joinId );

            // Comes from the cache filled by createTablesAndColumns; a table that was never
            // registered there fails here even if it has rows in the database.
            List<Column> columns = tableNameToColumns.get( tableName );
            if( columns==null )
                throw new IllegalArgumentException( "No audit log columns exist for table " + tableName + ". Tables are " + tableNameToColumns.keySet() );
            // NOTE:
            // If we're adding columns to the audit log table, the ColumnInfos won't match yet.  They will once we complete the payload ColumnInfo
            boolean columnsMatch=true;
            // Without ColumnInfos the values are taken to be in audit log column position order.
            if( columnInfos==null )
                columnsMatch=true;
            else
                columnsMatch = Bool.streamsMatch( columns.stream().map( col -> col.name ), columnInfos.stream().map( ColumnInfo::getName ) );
            // When names line up, each column's position is its index into newValues.
            if( columnsMatch ) {
                for( Column eachColumn : columns ) {
                    // Position must be a valid index into newValues; a shorter array throws
                    // ArrayIndexOutOfBoundsException.
                    Object valueToAudit = newValues[eachColumn.position];
                    // Compared by identity with the engine's marker, so an unchanged field writes
                    // no audit row at all.
                    if( valueToAudit==Engine.SKIP_FIELD_WRITE ) {
                        log.finest( "Don't update audit log, the field value didn't change" );
                    }
                    else {
                        // Foreign keys are turned into syncIds through nodeConfig inside
                        // stringFor.
                        String newValue = eachColumn.stringFor( valueToAudit, nodeConfig );
                        updateOrInsertValueIfNeeded( eachColumn, syncId, newValue, batchId, insertion );
                    }
                }
            }
            else {
                // Column position don't match, we probably have added a column
                Map<String, Column> nameToAuditLogColumn = columns.stream().collect( Collectors.toMap( col -> col.name, Function.identity() ) );
                // Starts at -1 so the first matched ColumnInfo reads newValues[0].
                int n=-1;
                for( ColumnInfo columnInfo : columnInfos )
                {
                    // Matching is by name, since positions in the payload and the audit log can
                    // differ here.
                    Column auditLogColumn = nameToAuditLogColumn.get( columnInfo.getName() );
                    if( auditLogColumn==null ) {
                        log.warning( "There is no AuditLog column for ColumnInfo '" + columnInfo.getName() + "'; this shouldn't happen" );
                        continue;
                    }
                    // Advanced only for ColumnInfos that have an audit column; a skipped
                    // ColumnInfo uses no slot of newValues.
                    n++;
                    Object valueToAudit = newValues[n];
                    if( valueToAudit==Engine.SKIP_FIELD_WRITE ) {
                        log.finest( "Don't update audit log, the field value didn't change" );
                    }
                    else {
                        String newValue = auditLogColumn.stringFor( valueToAudit, nodeConfig );
                        updateOrInsertValueIfNeeded( auditLogColumn, syncId, newValue, batchId, insertion );
                    }
                }
            }
        } finally {
            // Runs on every exit path, so the connection is back in auto-commit mode for
            // applyDelete and the readers.
            conn.setAutoCommit( true );
        }
    }

    // Writes a new current row unless the stored current value already equals newValue. For
    // updates it reads the current row first: current "5" and new "5" returns without writing;
    // current "5" and new "6" clears the old flag and inserts "6". Null and empty strings count as
    // equal. For insertions the read is skipped, since no current row is expected.
    private void updateOrInsertValueIfNeeded( Column whichColumn, long syncId, String newValue, Integer batchId, boolean insertion ) throws SQLException {
        // An insertion skips both the read and the clear, so a second insertion call for the same
        // record would leave two current rows.
        if( !insertion) { // new values don't need the old values to be reset
            // First “reset” all current values of these columns
            try {
                // Read the current value
                readCurrentValue.setInt( 1, whichColumn.id );
                readCurrentValue.setLong( 2, syncId );
                String currentValue = null;
                ResultSet readCurrentValueResultSet = null;
                boolean valueExists =false;
                try {
                    // Only the first row is used; the clear statement later unflags every current
                    // row for this column and record.
                    readCurrentValueResultSet = readCurrentValue.executeQuery();
                    if( readCurrentValueResultSet.next() )
                    {
                        currentValue = readCurrentValueResultSet.getString( 1 );
                        valueExists = true;
                    }
                }
                finally {
                    JDBCUtils.closeQuietly( readCurrentValueResultSet );
                }

                // A column with no current row yet goes straight to the insert without clearing.
                if( valueExists ) {
                    // Both sides map null to the empty string, so a stored NULL and a new "" count
                    // as unchanged.
                    if( StringUtils.emptyStringForNull( currentValue ).equals( StringUtils.emptyStringForNull( newValue ) ) ) {
                        return;
                    }
                    // Must run before insertValue, which always writes CURRENT=true; otherwise two
                    // rows would be current.
                    clearCurrentValue.setInt( 1, whichColumn.id );
                    clearCurrentValue.setLong( 2, syncId );
                    clearCurrentValue.executeUpdate();
                }
            }
            catch( OutOfMemoryError e )
            {
                log.log( Level.SEVERE, "Ran out of memory while updating " + whichColumn + " syncId " + syncId + " with value " + newValue.length() + " chars long", e );
                throw e;
            }
        }
        // Always written as a non-deleted row; deletions go through applyDelete instead.
        insertValue( syncId, newValue, batchId, whichColumn, false );
    }

    // Marks every audit column of the record as deleted within the client's batch. Unlike
    // applyValues it does not change auto-commit, and it reads columns from the database rather
    // than the tableNameToColumns cache.
    void applyDelete( String tableName, long syncId, String clientId, String batchInfo, long syncStartTimestamp, int joinId) throws SQLException {
        Integer batchId = insertBatchIfNeeded( clientId, batchInfo, syncStartTimestamp, joinId );
        // set old values to no longer be CURRENT
        List<Column> columnNames = columnsFor( tableName );

        // Replace all values
        int affectedRows;
        // Each column gets a new current row flagged deleted, so currentValuesAsList then skips
        // the record because it filters out deleted rows.
        for( Column eachColumn : columnNames) {
            // The where clause quotes CURRENT while the set clause does not; both name the same
            // column, which was created unquoted and so stored in upper case.
            affectedRows = jdbcHelper.executeUpdate( "update value set current=? where colId=? and syncId=? and \"CURRENT\"=?", false, eachColumn.id, syncId, true );
            assert affectedRows==1 || affectedRows==0; // Sometimes the row wasn't inserted in the first place

            // The value passed is null; insertValue stores the "[deleted]" placeholder because the
            // deleted flag is set.
            insertValue( syncId, null, batchId, eachColumn, true );
        }
    }

    // Returns the cached batch ID for the client and join, or inserts a batch row and caches its
    // generated ID. The timestamp and info of the first call win; later calls with the same key
    // reuse the row until clearBatchCache.
    private Integer insertBatchIfNeeded( String clientId, String batchInfo, long syncStartTimestamp, int joinId ) throws SQLException {
        Integer result;
        ClientAndJoin key = new ClientAndJoin( clientId, joinId );
        result = batchIdByClientId.get( key );
        // A cache miss is the only path that writes to the batch table.
        if( result==null ) {
            result = jdbcHelper.executeUpdateWithGeneratedKeys( currentRow -> currentRow.getInt( "id" ),
                    "insert into batch (clientId, timestamp, info, joinId) values (?, ?, ?, ?)", clientId, new Timestamp( syncStartTimestamp ), batchInfo, joinId );
            // Cached after the insert succeeds, so a failed insert leaves no entry and the next
            // call tries again.
            batchIdByClientId.put( key, result );
        }
        return result;
    }

    /**
     * Insert a new value into the audit log database
     * @param syncId    sync id in which we'll insert
     * @param newValue  new value
     * @param batchId   batch ID to which this value is written
     * @throws SQLException report errors
     */
    private void insertValue( long syncId, @Nullable String newValue, Integer batchId, Column eachColumn, boolean deleted ) throws SQLException {
        // Parameters are bound in the order of the insert's column list; the CURRENT column is
        // fixed to true in the SQL.
        int n=0;
        insertValueStatement.setInt( ++n, batchId );
        insertValueStatement.setInt( ++n, eachColumn.id );
        insertValueStatement.setLong( ++n, syncId );
        insertValueStatement.setBoolean( ++n, deleted );
        // A deleted row always stores the "[deleted]" placeholder, whatever newValue is.
        insertValueStatement.setString( ++n, deleted ? "[deleted]" : newValue );
        insertValueStatement.executeUpdate();
    }

    /**
     * Insert several values in a single JDBC batch
     * @param syncId  sync id in which we'll insert
     * @param newValues  new values
     */
    private void insertValues( long syncId, @NotNull List<ValueChange> newValues, Integer batchId, boolean deleted ) throws SQLException {
        for( ValueChange value : newValues )
        {
            int n=0;
            insertValueStatement.setInt( ++n, batchId );
            insertValueStatement.setInt( ++n, value.whichColumn.id );
            insertValueStatement.setLong( ++n, syncId );
            insertValueStatement.setBoolean( ++n, deleted );
            insertValueStatement.setString( ++n, deleted ? "[deleted]" : value.newValue );
            insertValueStatement.addBatch();
        }
        insertValueStatement.executeBatch();
    }

    // Reads the columns from the database ordered by position; tableIdFor throws
    // IllegalArgumentException for an unregistered table.
    List<Column> columnsFor( String tableName ) throws SQLException {
        return jdbcHelper.executeQuery(
                currentRow -> new Column( currentRow.getInt( 1 ), currentRow.getString( 2 ), currentRow.getInt( 3 ), currentRow.getInt( 4 ) ),
                "select id, name, position, type from col where tableId=? order by position ASC", tableIdFor( tableName ) );
    }

    /**
     * Returns the current, non-deleted values of a record in column position order.  Columns without a current value are null.
     * The result is only empty if the table has no columns.
     *
     * @param tableName  table name to fetch
     * @param syncId         sync id to fetch
     * @see #snapshotAtLastSyncFor(String, List, Long, Integer) Returns a snapshot of all field values for a single record
     */
    public Optional<List<Object>> currentValuesAsList(@NotNull String tableName, long syncId) throws SQLException {
        // Positions are used as list indexes below, so each column's position must equal its index
        // in this ordered list.
        List<Column> columns = columnsFor( tableName );
        ArrayList<Object> result = new ArrayList<>(columns.size() + 1);
        // Pre-filled with nulls so columns without a current, non-deleted row stay null and set()
        // has a slot to fill.
        for( int n=0; n<columns.size(); n++ )
            result.add( null );
        jdbcHelper.executeQuery( currentRow -> {
                    int position = currentRow.getInt( 1 );
                    String sValue = currentRow.getString( 2 );
                        // A position at or past the number of columns throws
                        // IndexOutOfBoundsException.
                        Column column = columns.get( position );
                        Object rawValue;
                        try {
                            // Strings go back to Date or Time only for date and time columns;
                            // other types, BIGINT included, come back as strings.
                            rawValue = column.rawValueFor( sValue );
                        }
                        catch( RuntimeException e )
                        {
                            throw new RuntimeException( "Failed to retrieve audit log value for column: " + column, e );
                        }
                        // The handler returns null, so nothing is collected through executeQuery;
                        // results reach the caller only through this list.
                        result.set( position, rawValue );
                    return null;
                },
                "SELECT col.position, value.value, value.deleted from value inner join col on (value.colId=col.id) where col.tableId=? and value.syncId=? and value.current=true and value.deleted=false order by col.position", tableIdFor( tableName ), syncId );
        // The list is padded to the column count, so it is empty only when the table has no
        // columns; a deleted record gives a list of nulls.
        if( result.isEmpty() )
            return Optional.empty();
        else
            return Optional.of( result );
    }

    /**
     * Returns a snapshot of all field values for a single record (syncId) for the given table, as of the last batch of the given join.
     *
     * @param syncId         sync id to fetch
     * @return values in the order of dataColumnNames (or the audit log column order if null), converted back from their stored strings
     * @see #currentValuesAsList(String, long) Returns the current values of a single record
     */
    @NotNull
    public List<Object> snapshotAtLastSyncFor( String tableName, @Nullable List<String> dataColumnNames, Long syncId, Integer joinId ) throws SQLException {
        // The DebugTimer times each step labeled by markTime and is closed by try-with-resources
        // on every exit.
        try( DebugTimer dt = new DebugTimer( "Getting column list to generate snapshot for table '" + tableName + "'", false ) ) {
            List<Column> auditLogColumns = columnsFor( tableName );
            // When the caller's names differ from the audit log's, columns are picked by name in
            // the caller's order.
            if( dataColumnNames!=null && !Bool.iteratorsMatch( dataColumnNames.iterator(), auditLogColumns.iterator() ) ) {
                Map<String, Column> nameToAuditLogColumn = auditLogColumns.stream().collect( Collectors.toMap( col -> col.name, Function.identity() ) );
                // Names missing from the audit log map to null, and the null elements are allowed
                // in the list made by toList.
                auditLogColumns = dataColumnNames.stream().map( nameToAuditLogColumn::get ).toList();
            }
            ArrayList<Object> result = new ArrayList<>(auditLogColumns.size());

            dt.markTime( "Fetch tableId" );
            int tableId = tableIdFor( tableName );
            // Fetch the last batch ID that uses this tableId and syncId
            dt.markTime( "Fetch batchId for joinId " + joinId + " / tableId " + tableId + " / syncId " + syncId );
            // Picks the newest batch of this join that wrote any column of this record; values
            // from any join up to that batch then make the snapshot.
            String fetchBatchIdSql = "SELECT\n" +
                    "  max(batch.id)\n" +
                    "FROM batch\n" +
                    "WHERE batch.joinId=? and batch.id IN (\n" +
                    "  SELECT\n" +
                    "    DISTINCT\n" +
                    "    (value.batchId)\n" +
                    "  FROM VALUE\n" +
                    "  INNER JOIN col ON (VALUE.colId=col.id)\n" +
                    "  WHERE col.tableId=? AND VALUE.syncId = ?)";
            if( log.isLoggable( Level.FINEST ) )
                log.finest( fetchBatchIdSql );
            // Null when this join never wrote the record, for example when the record came from
            // the initial sync.
            Integer lastBatchId = jdbcHelper.executeQuerySingleIntNullable(
                    fetchBatchIdSql, joinId, tableId, syncId );
            // The fallback keeps the result length equal to the column count so callers can index
            // it by position.
            if( lastBatchId==null ) {
                log.warning( "No batch found for joinId " + joinId + " / tableId " + tableId + " / syncId " + syncId + "; use empty array. This could be caused if the AuditLog was deleted, or if this record existed on the server during the initial sync and was never synced with this device." );
                // No such record in this device's audit log...
                result.addAll(Arrays.asList(new Object[auditLogColumns.size()])); // Return array of nulls
            }
            else {
                dt.markTime( "Fetch " + auditLogColumns.size() + " column values for batchId " + lastBatchId );

                // Each column runs its own query, so the cost grows with the number of columns.
                for( @Nullable Column eachColumn : auditLogColumns ) {
                    Object rawValue;
                    // Null columns come from the name remapping above, for names the audit log
                    // lacks.
                    if( eachColumn==null ) // column not in the audit log
                        rawValue=null;
                    else {
                        JDBCHelper.RowHandler<String> handler = currentRow -> {
                            boolean deleted = currentRow.getBoolean( 2 );
                            return deleted ? null : currentRow.getString( 1 );
                        };
                        // Takes the newest row for this column and record at or before
                        // lastBatchId; a deleted row yields null.
                        String s = jdbcHelper.executeQuerySingleRow( handler, "select value.value, value.deleted from value where value.colId=? and value.syncId=? and value.batchId<=? order by value.batchId DESC limit 1", eachColumn.id, syncId, lastBatchId );
                        rawValue = s;
                        try {
                            // If conversion fails, the raw string is kept and a warning is logged
                            // instead of failing the whole snapshot.
                            rawValue = eachColumn.rawValueFor( s );
                        } catch( Exception e ) {
                            log.log( Level.WARNING, "Unable to convert " + s + " to rawValue for column " + eachColumn + ", syncId " + syncId, e );
                        }
                    }
                    result.add( rawValue );
                }
            }
            return result;
        }
    }

    // Returns the history of one record as batch to the cumulative column values after that batch.
    // Rows come in timestamp order; each new batch copies the previous map, then adds its own
    // changes. Example: batch 1 sets a=1, batch 2 sets b=2, giving {a=1} and {a=1,b=2}. A batch
    // that held a deletion maps to null.
    @NotNull
    public SortedMap<Batch,Map<String,String>> auditLog( @NotNull String tableName, long syncId) throws SQLException {
        final TreeMap<Batch, Map<String, String>> result = new TreeMap<>();
        // The handler keeps state across rows, so it relies on the query's order by batch
        // timestamp to group rows of one batch.
        jdbcHelper.executeQuery(new JDBCHelper.RowHandler<Object>() {
                    Batch currentBatch = new Batch(-1, 0L,"", "");
                    Map<String,String> values = new HashMap<>();
                    @Override
                    public Object  handle( ResultSet currentRow) throws SQLException {
                        String colName = currentRow.getString(1);
                        String value = currentRow.getString(2);
                        int batchId = currentRow.getInt(3);
                        Timestamp batchTimestamp = currentRow.getTimestamp(4);
                        String batchInfo = currentRow.getString(5);
                        String clientId = currentRow.getString(6);
                        boolean deleted = currentRow.getBoolean(7);

                        // The first row never matches because the initial batch ID is -1.
                        if( batchId != currentBatch.id ) {
                            currentBatch = new Batch(batchId, batchTimestamp.getTime(), batchInfo, clientId);
                            // Copying keeps earlier batches' maps unchanged while this batch adds
                            // its own changes.
                            values = new HashMap<>( values );
                            result.put( currentBatch, values );
                        }
                        values.put( colName, value );
                        // The map for a deleted batch is replaced by null, but values still holds
                        // the columns and later batches copy from it.
                        if( deleted )
                            result.put( currentBatch, null );
                        return null;
                    }
                },
                "select col.name, value.value, batch.id, batch.timestamp, batch.info, batch.clientId, value.deleted from value inner join col on (value.colId=col.id) inner join batch on (value.batchId=batch.id) where col.tableId=? and value.syncId=? order by batch.timestamp ASC",
                tableIdFor(tableName),
                syncId);
        return result;
    }

    // Looks up the ID of a registered table. On a miss the error message lists every tbl row, and
    // createTablesAndColumns relies on this exception to decide when to create a table.
    int tableIdFor( String tableName ) throws SQLException, IllegalArgumentException {
        Integer result = jdbcHelper.executeQuerySingleIntNullable("select id from tbl where name=?", tableName );
        if( result==null ) {
            // Reads the whole tbl table, only to build the error message.
            JDBCHelper.QueryData queryData = jdbcHelper.executeQueryRows("SELECT * FROM tbl" );
            throw new IllegalArgumentException("Unknown table: " + tableName + "\nAll tables list:\n" + queryData.toMaps());
        }
        return result;
    }

    // Returns the generated ID and does not check for an existing table of the same name.
    int addTable( String tableName ) throws SQLException {
        return jdbcHelper.executeUpdateWithGeneratedKeys( currentRow -> currentRow.getInt( "id" ), "insert into tbl (name) values (?)", tableName );
    }

    // Returns the generated column ID; the position is the column's index in sync order.
    int addColumn( int tableId, String colName, int position, int type ) throws SQLException {
        return jdbcHelper.executeUpdateWithGeneratedKeys( currentRow -> currentRow.getInt( "id" ), "insert into col(tableId, name, position, type) values (?, ?, ?, ?)", tableId, colName, position, type );
    }

    /**
     * Create any needed tables and columns
     */
    void createTablesAndColumns( MirrorConfig config ) throws SQLException {
        // Only hub tables are audited; other tables are neither created nor cached here.
        List<TableConfig> hubTables = config.getHubTables();
        // Cleared first so the cache lists only tables configured now.
        tableNameToColumns.clear();
        for( TableConfig eachTable : hubTables ) {
            String tableName = eachTable.getTableName();
            ForeignKeyInfo[] foreignKeyArray = eachTable.getOrderedForeignKeyArray( config.getDataColumnsInSyncOrder(eachTable) );
            int tableId;
            try {
                tableId = tableIdFor( tableName );
            } catch( IllegalArgumentException e ) {
                log.log( Level.INFO, "No AuditLog table for '" + tableName + "', creating one" );
                tableId = addTable( tableName );
            }
            // Guava's uniqueIndex rejects duplicate names with IllegalArgumentException; the
            // HashMap copy allows the removals below.
            Map<String, Column> sqlColumnsByName = new HashMap<>(Maps.uniqueIndex( columnsFor( tableName ).iterator(), column -> column.name ));
            List<ColumnInfo> dataColumns = config.getDataColumnsInSyncOrder( eachTable );
            int dataColumnsSize = dataColumns.size();
            for( int position=0; position<dataColumnsSize; position++ ) {
                ColumnInfo eachDataColumn = dataColumns.get( position );
                // Removing the matched entry leaves only columns that are no longer configured in
                // the map.
                Column existingSqlColumn = sqlColumnsByName.remove( eachDataColumn.getName() );
                int dataType = eachDataColumn.getDataType();
                // The foreign key array lines up with the data columns in sync order by position.
                if( foreignKeyArray[position]!=null )
                    dataType = -5;  // foreign keys are audited as BIGINT syncIds
                // Example: existing column a at 0 and data columns [a, b] leave a alone and insert
                // b at position 1.
                if( existingSqlColumn==null ) {
                    log.log( Level.INFO, "Creating new AuditLog.col for " + eachDataColumn );
                    addColumn(  tableId, eachDataColumn.getName(), position, dataType );
                } else if( existingSqlColumn.position!= position || existingSqlColumn.type != dataType ) {
                    log.log( Level.INFO, "Updating " + existingSqlColumn + " with new position/type: " + eachDataColumn );
                    jdbcHelper.executeUpdate( "update col set position=?, type=? where tableId=? and name=?", position, dataType, tableId, eachDataColumn.getName() );
                }
            }
            // Columns left in sqlColumnsByName are no longer configured.  They are kept in the database.
            for( Column column : sqlColumnsByName.values() ) {
            }
            // Read back from the database so the cache holds generated IDs, updated positions and
            // unconfigured columns still stored.
            tableNameToColumns.put( tableName, columnsFor(tableName) );

        }
    }

    // One audit log table with its columns, filled in position order by fetchTables.
    public static final class Table {
        final int id;
        final String name;
        final List<Column> columns = new ArrayList<>();

        private Table( int id, String name ) {
            this.id = id;
            this.name = name;
        }
    }

    /**
     * Return all audit log tables with their columns
     */
    public List<Table> fetchTables() throws SQLException {
        // The handler returns each Table only on the first row of that table and adds columns to
        // the same object on later rows, relying on the query's order by table ID. Inner joins
        // leave out tables with no columns.
        return jdbcHelper.executeQuery(
                new JDBCHelper.RowHandler<Table>() {
                    Table currentTable = new Table( -1, "" );
                    @Override
                    public Table handle( ResultSet currentRow ) throws SQLException {
                        int tableId = currentRow.getInt( 1 );
                        String tableName = currentRow.getString( 2 );
                        int columnId = currentRow.getInt( 3 );
                        String columnName = currentRow.getString( 4 );
                        int columnPosition = currentRow.getInt( 5 );
                        int columnType = currentRow.getInt( 6 );

                        boolean isNewTable = false;
                        // The -1 ID of the initial table means the first row always starts a new
                        // table.
                        if( currentTable.id!=tableId ) {
                            currentTable = new Table( tableId, tableName );
                            isNewTable = true;
                        }
                        currentTable.columns.add( new Column( columnId, columnName, columnPosition, columnType ) );
                        // Columns added on later rows still reach the caller because the same
                        // Table object was already handed over.
                        return isNewTable ? currentTable : null;
                    }
                }, "select tbl.id tableId, tbl.name tableName, col.id columnId, col.name columnName, col.position, col.type from tbl inner join col on (tbl.id=col.tableId) order by tbl.id ASC, col.position ASC"
        );
    }

    /**
     * Metadata for batches
     */
    public static final class Batch implements Comparable<Batch> {
        /**
         * IDs are read as int, though the batch column is BIGINT.
         */
        final int id;
        final long timestamp;
        final String info;
        private final String clientId;
        /**
         * Filled only by fetchBatches, with one map per table holding its name and the count of
         * distinct records the batch touched.
         */
        @Nullable List<Map<String,Object>> tableCounts;

        public Batch( int id, long timestamp, String info, String clientId ) {
            this.id = id;
            this.timestamp = timestamp;
            this.info = info;
            this.clientId = clientId;
        }

        /**
         * Ordered by timestamp only, so two batches with the same timestamp count as the same key
         * in a TreeMap.
         */
        @Override
        public int compareTo( @NotNull Batch o ) {
            return Long.compare( timestamp, o.timestamp );
        }

        @Override
        public String toString() {
            return "Batch{" +
                    "clientId='" + clientId + '\'' +
                    ", id=" + id +
                    ", timestamp=" + timestamp +
                    ", info='" + info + '\'' +
                    '}';
        }
    }

    // One audited column: its database ID, name, position in sync order and java.sql.Types code,
    // which picks how values are turned to and from strings.
    public static final class Column {
        final int id;
        final String name;
        final int position;
        final int type;
        /**
         * Set from the first non-null BIGINT value this object sees, then reused for every later
         * value of the column.
         */
        transient Boolean foreignKey;

        @Override
        public String toString() {
            return "Column{" +
                    "position=" + position +
                    ", name='" + name + '\'' +
                    ", type=" + type +
                    '}';
        }

        private Column( int id, String name, int position, int type ) {
            this.id = id;
            this.name = name;
            this.position = position;
            this.type = type;
        }

        /**
         * Compute an appropriate string for the given object
         *
         * @param rawValue object to show in an audit log
         * @return string crunched into something suitable to display in an audit log.
         */
        String stringFor( Object rawValue, @Nullable NodeConfiguration nodeConfig ) {
            // Collections are flattened first, recursively, into elements joined by ", ", each
            // converted by the column type.
            if( rawValue instanceof Collection<?> ) {
                Collection<?> coll = (Collection<?>)rawValue;
                StringBuilder sb = new StringBuilder();
                String delim="";
                for( Object eachElement : coll ) {
                    sb.append( delim );
                    sb.append( stringFor(eachElement, nodeConfig) );
                    delim = ", ";
                }
                return sb.toString();
            }

            // Null becomes "", which rawValueFor turns back into null.
            if( rawValue==null )
                return "";
            // The switch goes by the column's stored type, not the value's class, except for
            // BIGINT and the default case.
            switch( type ) {
                case Types.LONGNVARCHAR:
                case Types.NVARCHAR:
                case Types.LONGVARCHAR:
                case Types.CHAR:
                case Types.VARCHAR:
                    return rawValue.toString();
                case Types.BIGINT:
                    // Only the first value decides; a later value of another class is still
                    // handled as the first one was.
                    if( foreignKey==null )
                        foreignKey = rawValue.getClass() == ForeignKeyValue.class;
                    // Foreign keys are stored as the target's syncId, resolved through nodeConfig.
                    if( foreignKey ) {
                        try {
                            return String.valueOf(((ForeignKeyValue)rawValue).getSyncId(nodeConfig));
                        } catch( Exception e ) {
                            log.log( Level.WARNING, "Could not get syncId for " + rawValue + ": " + e );
                            // "-1" is stored when the syncId cannot be resolved, so the write goes
                            // on.
                            return "-1";
                        }
                    }
                    return String.valueOf( rawValue );
                case Types.DATE:
                    // Dates and times are stored as epoch milliseconds; a Timestamp at 1000 ms
                    // after the epoch is stored as "1000".
                    return String.valueOf( BasicTypeConverter.convertObjectToSqlDate(rawValue, false ).getTime() );
                case Types.TIME:
                    return String.valueOf( BasicTypeConverter.convertObjectToTime(rawValue, false ).getTime() );
                case Types.TIMESTAMP:
                    return String.valueOf( BasicTypeConverter.convertObjectToTimestamp(rawValue, false ).getTime() );
                default:
                    // Foreign keys in columns that are not BIGINT are stored as value@database
                    // identifier of their source node.
                    if( rawValue instanceof ForeignKeyValue ) {
                        ForeignKeyValue fk = (ForeignKeyValue)rawValue;
                        return fk.getValue() + "@" + fk.getSourceNode().getDatabase().getDatabaseIdentifier();
                    }
                    else if( rawValue instanceof BlobAndMetaData2 ) {
                        return ((BlobAndMetaData2)rawValue).toAuditableString();
                    }
                        return rawValue.toString();
            }
        }

        /**
         * Partly reverses stringFor: date, timestamp and time strings are parsed as epoch
         * milliseconds, and every other type stays a string.
         */
        @Nullable Object rawValueFor( String string ) {
            // Empty and null strings both become null, so the two cannot be told apart when read
            // back.
            if( string==null || string.isEmpty() )
                return null;
            else if( type == Types.TIMESTAMP || type == Types.DATE ) {
                // DATE and TIMESTAMP both come back as java.util.Date, not their java.sql types.
                return new Date( Long.parseLong( string ) );
            }
            else if( type == Types.TIME ) {
                return new Time( Long.parseLong( string ) );
            }
            else
                return string;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getPosition() {
            return position;
        }

        public int getType() {
            return type;
        }

        public Boolean getForeignKey() {
            return foreignKey;
        }
    }

    // Lists batches whose timestamp is within the inclusive range, newest ID first, each with its
    // per-table record counts.
    public List<Batch> fetchBatches(@NotNull Date dateFrom, @NotNull Date dateTo ) throws SQLException {
        assert !dateFrom.after(dateTo);
        List<Batch> batches = jdbcHelper.executeQuery( new BatchRowHandler(), "select id, timestamp, info, clientId from batch where timestamp between ? and ? order by id DESC", dateFrom, dateTo );
        for( Batch eachBatch : batches ) {
            // One extra query per batch; counts are distinct syncIds per table name in that batch.
            eachBatch.tableCounts = jdbcHelper.executeQuery( currentRow -> ImmutableMap.of( "name", currentRow.getString( 1 ), "recordCount", currentRow.getInt( 2 ) ), "select tbl.name as name, count(distinct value.syncId) as recordCount from value inner join col on (value.colId=col.id) inner join tbl on (col.tableId=tbl.id) where batchId=? group by tbl.name order by tbl.name", eachBatch.id );
        }
        return batches;
    }

    // List.get(0) throws IndexOutOfBoundsException when no batch has this ID.
    private Batch fetchBatch( long batchId ) throws SQLException {
        return jdbcHelper.executeQuery(new BatchRowHandler(), "select id, timestamp, info, clientId from batch where id=? order by id DESC", batchId).get( 0 );
    }

    // Maps the four columns id, timestamp, info and clientId, in that order, into a Batch.
    private static class BatchRowHandler implements JDBCHelper.RowHandler<Batch> {
        @Override
        public Batch handle( ResultSet currentRow ) throws SQLException {
            return new Batch( currentRow.getInt( 1 ), currentRow.getTimestamp( 2 ).getTime(), currentRow.getString( 3 ), currentRow.getString( 4 ) );
        }
    }

    // Rows of one table touched by a batch, with the table's columns in position order.
    public record TableEdits(String tableName, List<Column> columns, List<EditedRow> rows) {
    }

    // values holds current values by position; modified is null for an untouched column, true for
    // a written value and false for a deletion.
    public record EditedRow( List<Object> values, List<Boolean> modified, boolean deleted, long syncId) {
    }

    // One batch with every table it wrote to.
    public record BatchDetails(Batch batch, List<TableEdits> affectedTables) {
    }

    // Errors are logged and not thrown, so a failed close gives no error to the caller.
    @Override
    public void close() {
        log.log( Level.FINE, "Closing " + this );
        try {
            if( insertValueStatement != null )
                insertValueStatement.close();

            // CHECKPOINT runs before the connection is closed so the database can write its state
            // out.
            try( Statement statement = conn.createStatement() ) {
                statement.execute( "CHECKPOINT" );
            }
            finally {
                // In a finally block, so the connection is closed even if the checkpoint fails.
                conn.close();
            }
        } catch( SQLException e ) {
            // Covers failures of the statement close, the checkpoint and the connection close
            // alike.
            log.log( Level.SEVERE, "Failed to close AuditLog: " + this, e );
        }
    }


    // Collects what one batch wrote, table by table and record by record, then joins each record's
    // current values with flags for the columns the batch touched.
    public BatchDetails fetchBatchDetails( long batchId ) throws SQLException {
        Batch batch = fetchBatch( batchId );
        Map<String,HashBasedTable<Long,Integer,Boolean>> tablesByName = new HashMap<>();
        jdbcHelper.executeQuery( new JDBCHelper.RowHandler<Void>() {

            // Rebuilt for each table; the query sorts by table name, so each table's rows arrive
            // together.
            HashBasedTable<Long,Integer,Boolean> modifications;
            String lastTableName = null;
            @Override
            public Void handle( ResultSet currentRow ) throws SQLException {
                String tableName = currentRow.getString( 2 );
                int columnPosition = currentRow.getInt( 3 );
                long syncId = currentRow.getLong( 4 );
                boolean deleted = currentRow.getBoolean( 5 );
                // A new table name starts a new map, which works only because rows are ordered by
                // table name.
                if( modifications==null || !tableName.equals(lastTableName) ) {
                    modifications = HashBasedTable.create();
                    tablesByName.put( tableName, modifications );
                    lastTableName = tableName;
                }
                // Keyed by syncId and position; a second write to the same cell in one batch
                // overwrites the first flag.
                modifications.put( syncId, columnPosition, !deleted );
                // TODO: need to register error if a column is modified more than once
                return null;
            }
        }, "select tbl.id, tbl.name, col.position, value.syncId, value.deleted from value inner join col on (value.colId=col.id) inner join tbl on (col.tableid=tbl.id) where value.batchId=? order by tbl.name ASC, value.syncId ASC", batchId );
        // Tables come from a HashMap, so their order in the result is not sorted.
        List<TableEdits> tableEdits = new ArrayList<>(tablesByName.size());
        for( Map.Entry<String, HashBasedTable<Long,Integer,Boolean>> eachEntry : tablesByName.entrySet() ) {
            String tableName = eachEntry.getKey();
            List<Column> columns = columnsFor( tableName );
            List<EditedRow> rows = new ArrayList<>(eachEntry.getValue().size() );
            for( Long eachsyncId : eachEntry.getValue().rowKeySet() ) {
                boolean[] deleted = {false};
                // currentValuesAsList is empty only for a table without columns, so the
                // "[deleted]" fallback runs only then; deleted records otherwise give lists of
                // nulls.
                List<Object> completeRecord = currentValuesAsList( tableName, eachsyncId ).orElseGet( () -> {
                    List<Object> result = new ArrayList<>();
                    for( Column ignored1 : columns )
                    {
                        result.add( "[deleted]" );
                    }
                    deleted[0] = true;
                    return result;
                } );
                // Pre-filled with nulls so untouched columns stay null and set() has a slot to
                // fill.
                List<Boolean> modified = new ArrayList<>(columns.size());
                for( Column ignored : columns ) {
                    modified.add( null );
                }
                // The row for one syncId maps column position to whether that write was a value
                // (true) or a deletion (false).
                Map<Integer, Boolean> modificationsToRow = ((HashBasedTable<Long, Integer, Boolean>) eachEntry.getValue()).row( eachsyncId );
                for( Map.Entry<Integer, Boolean> eachModEntry : modificationsToRow.entrySet() ) {
                    // Positions are list indexes, so a position at or past the column count throws
                    // IndexOutOfBoundsException.
                    modified.set( eachModEntry.getKey(), eachModEntry.getValue() );
                }
                rows.add( new EditedRow( completeRecord, modified, deleted[0], eachsyncId ) );
            }
            tableEdits.add( new TableEdits( tableName, columns, rows ) );
        }
        return new BatchDetails( batch, tableEdits );
    }

    // After clearing, the next write for any client and join inserts a new batch row.
    void clearBatchCache() {
        batchIdByClientId.clear();
    }

    // Returns the connection this log owns, which close() will close.
    public Connection getConnection() {
        return conn;
    }

    private static class ValueChange {
        Column whichColumn;
        String newValue;
        private ValueChange(Column whichColumn, String newValue) {
            this.whichColumn = whichColumn;
            this.newValue = newValue;
        }
    }
}
