package com.nortetix.mirror.config.server;

import com.nortetix.database.JDBCUtils;
import com.nortetix.fmpjdbc.FmMetaData;
import com.nortetix.mirror.config.NoSuchTableException;
import com.nortetix.mirror.model.AutoEnter;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.IDatabaseType;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.MirrorSyncException;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.mirror.model.SyncStatus;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.mirror.model.TableInfo;
import com.nortetix.mirror.model.ValidationParam;
import com.nortetix.shared.DebugTimer;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.Node;
import com.nortetix.sync.NodeConfiguration;
import com.nortetix.sync.OperationsSummary;
import com.nortetix.sync.SyncStoreException;
import com.nortetix.thread.MyThreadFactory;
import com.nortetix.thread.TimeoutTask;

import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Shared functionality for SQL databases when syncing. All database access goes through
 * 'getReadConnection()' and 'getWriteConnection()', which use separate connections for reads and writes.
 */
public abstract class MirrorSyncSqlDatabase extends MirrorSyncDatabase implements AutoCloseable {
	
	private static final Logger log = Logger.getLogger(MirrorSyncSqlDatabase.class.getName());
	private boolean metadataStored = false;
	protected String databaseIdentifier;//The unique identifier of this database; whenever possible lookup, then save for later reads
	protected boolean didSetLastSyncWrite = false;
	protected Long lastSyncWrite = null;
	protected Long lastSyncComplete = null;
	private String metadataRecordType;//Will be 'Hub' or 'Client'; this is the index of the metadata record
	private String identifierQuoteString;//The string that is used to mark identifiers as database identifiers
	private final ExecutorService writeExecutor;
	private final ExecutorService readExecutor;
	private transient Connection readConnection, writeConnection;
	private Long lastSyncSuccess = null;
	
	protected MirrorSyncSqlDatabase(SqlProperties properties) {
		super(properties);
		// Each executor has exactly one thread, so tasks submitted to it run one at a time in
		// submission order.
		this.writeExecutor = Executors.newSingleThreadExecutor(new MyThreadFactory("Write Thread for " + properties.getName(), true));
		this.readExecutor = Executors.newSingleThreadExecutor(new MyThreadFactory("Read Thread for " + properties.getName(), true));
	}

	@Override
	protected Node _createConnectedNode(@NotNull MirrorConfig mainConfig, @NotNull TableConfig tableConfig) throws IOException, SQLException {
		return new MirrorNode<>(mainConfig, tableConfig, this);
	}

	@Override
	public void establishConnection(ServerInfo serverInfo) throws DatabaseException {
		if(serverInfo instanceof SqlServerInfo) {
			// A second call keeps the existing connections and only logs a warning with a stack
			// trace.
			if(readConnection == null) {
				try(DebugTimer dt = new DebugTimer("Establish read connection to database")) {
					this.readConnection = ((SqlServerInfo) serverInfo).openConnection(false);
					try {
						// The quote string is read once, from the read connection.
						// setIdentifierQuoteString can replace it later.
						this.identifierQuoteString = getReadConnection().getMetaData().getIdentifierQuoteString();
					} catch(SQLException e) {
						throw new DatabaseException(e);
					}
					// Some drivers reject setReadOnly, so any failure is ignored and the read
					// connection stays usable.
					try {
						this.readConnection.setReadOnly(true);
					} catch(Throwable t) {
						//Some database drivers do not support this
					}
					dt.markTime("Establish write connection");
					// Writes use their own connection, opened after the read connection, so the
					// two never share a transaction.
					this.writeConnection = ((SqlServerInfo) serverInfo).openConnection(false);
				}
			} else {
				log.log(Level.WARNING, "establishConnection() called more than once for this database: " + this, new RuntimeException("Stack trace only"));
			}
		} else {
			throw new IllegalArgumentException("You must provide an SqlServerInfo subclass to this method");
		}
	}

	@Override
	public TableInfo duplicateTableInfo(TableInfo sourceInfo) {
		IDatabaseType dbType = getProperties().getType();
		// Columns with no equivalent in this database type are dropped from the copy. Key,
		// timestamp and writeback columns are carried over by name only.
		List<ColumnInfo> sourceColumnsCopy = sourceInfo.getColumns(false).stream()
				.map(col -> dbType.convertToDatabaseColumn(col.clone(), null).orElse(null))
				.filter(Objects::nonNull)
				.peek(col -> col.setWriteable(true))//Make sure every column is writeable in the copy.
				.toList();
		return new TableInfo(sourceInfo.getTableName(), sourceInfo.getTableOccurrenceName(), sourceInfo.getPkColumn1().map(col -> dbType.convertToDatabaseColumnName(col.getName())).orElse(null), sourceInfo.getPkColumn2().map(col -> dbType.convertToDatabaseColumnName(col.getName())).orElse(null), sourceInfo.getModStampColumn().map(col -> dbType.convertToDatabaseColumnName(col.getName())).orElse(null), sourceInfo.getCreationStampColumn().map(col -> dbType.convertToDatabaseColumnName(col.getName())).orElse(null), sourceColumnsCopy, sourceInfo.getForeignKeys(), sourceInfo.getTableSchemaHash(), sourceInfo.getWriteback().map(ColumnInfo::getName).orElse(null), true);
	}

	@Override
	protected void establishConnection(MirrorConfig mainConfig, boolean hub, MirrorSyncDatabase hubDatabase, @NotNull UserInfo userInfo, OperationsSummary operationsSummary, boolean forSync) throws DatabaseException {
		super.establishConnection(mainConfig, hub, hubDatabase, userInfo, operationsSummary, forSync);
		SqlServerInfo serverInfo = (SqlServerInfo) DatabaseFactory.createServerInfo(getProperties(), false);
		establishConnection(serverInfo);
		try {
			metadataRecordType = (hub ? "Hub" : "Client");
			// Used only if the MirrorSync row cannot be read.
			String defaultIdentifier = getProperties().getType().toString() + "_" + getProperties().getHostname() + "_" + getProperties().getDatabase();
			Statement statement = getWriteConnection().createStatement();
			try {
				try {
					ResultSet rs = statement.executeQuery("SELECT lastClientToken, sync2, sync3 FROM MirrorSync WHERE type='" + metadataRecordType + "'");
					try {
						boolean doesDatabaseRowExist = false;
						if(rs.next()) {
							doesDatabaseRowExist = true;
							this.databaseIdentifier = rs.getString(1);
							// getString and getLong return null and 0 for SQL NULL, so wasNull
							// keeps "never set" (null) apart from a stored 0.
							if(rs.wasNull()) {
								this.databaseIdentifier = null;
							}
							this.lastSyncWrite = rs.getLong(2);
							if(rs.wasNull()) {
								this.lastSyncWrite = null;
							}
							this.lastSyncComplete = rs.getLong(3);
							if(rs.wasNull()) {
								this.lastSyncComplete = null;
							}
						}
						// A new id is requested only when no identifier is stored and the database
						// is used for sync. isClone is true only when getDbDownloadDate() returns
						// -1, and the hub passes 1 where a client passes null.
						if(this.databaseIdentifier == null && isUseForSync()) {
							log.info("This database has never synced before, assign a unique value");
							boolean isClone = getDbDownloadDate() == -1;
							String newDatabaseId = String.valueOf(SyncServer.getInstance().createNewDatabaseId(mainConfig, getDescription(), null, isClone, isInitialSyncOnServer(), hub ? 1 : null, null).databaseId);
							// With no existing row, a new row is inserted holding only the
							// identifier and type. sync2 and sync3 stay unset and are read back as
							// null.
							if(doesDatabaseRowExist) {
								updateDatabaseIdentifier(statement, newDatabaseId);
							} else {
								statement.executeUpdate("INSERT INTO MirrorSync(lastClientToken, type) VALUES ('" + newDatabaseId + "', '" + metadataRecordType + "')");
							}
							this.databaseIdentifier = String.valueOf(newDatabaseId);
						}
						// Reached only when the SELECT and any insert or update succeeded. Until
						// then, setLastSyncWrite and setLastSyncComplete change values in memory
						// only.
						this.metadataStored = true;
					} finally {
						rs.close();
					}
				} catch(SQLException e) {
					// Any SQL failure, such as a missing MirrorSync table, leaves metadataStored
					// unchanged. The identifier then becomes "<type>_<hostname>_<database>", as
					// built above.
					log.log(Level.INFO, "Couldn't retrieve client token, will use the hostname and database name instead (" + defaultIdentifier + "). Exception: " + e);
					this.databaseIdentifier = defaultIdentifier;
				}
				if(metadataStored) {
				
				}
			} finally {
				statement.close();
			}
		} catch(SQLException e) {
			throw new DatabaseException(e);
		}
	}
	
	private void updateDatabaseIdentifier(Statement statement, String newDatabaseId) throws SQLException {
		log.info("Setting database identifier to '" + newDatabaseId + "' for " + this);
		statement.executeUpdate("UPDATE MirrorSync SET lastClientToken='" + newDatabaseId + "' WHERE type='" + metadataRecordType + "'");
	}
	
	@Override
	public void close() {
		super.close();
		log.info("Closing connections for " + this + ".");
		// Each connection is closed independently. A failure is logged and the field stays set,
		// and the other connection is still closed.
		if(readConnection != null) {
			try {
				String message = "Closing the read database connection: " + this.readConnection;
				if(this instanceof MySQLDatabase) {
					message += " This can take a long time for MySQL if the sync was canceled...";
				}
				log.info(message);
				readConnection.close();
				log.info("Read connection was closed.");
				readConnection = null;
			} catch(Throwable t) {
				log.log(Level.WARNING, "Error while closing read database connection", t);
			}
		}
		if(writeConnection != null) {
			try {
				String message = "Closing the write database connection: " + this.writeConnection;
				log.info(message);
				writeConnection.close();
				log.info("Write connection was closed.");
				writeConnection = null;
			} catch(Throwable t) {
				log.log(Level.WARNING, "Error while closing write database connection", t);
			}
		}
		// shutdownNow runs after the connections are closed, and tasks still queued are dropped.
		writeExecutor.shutdownNow();
		readExecutor.shutdownNow();
	}

	/**
	 * @return a single thread used to write to the database
	 */
	public ExecutorService getWriteExecutor() {
		return this.writeExecutor;
	}

	/**
	 * @return a single thread used to read from the database
	 */
	public ExecutorService getReadExecutor() {
		return this.readExecutor;
	}

	public String getIdentifierQuoteString() {
		return identifierQuoteString;
	}
	
	public void setIdentifierQuoteString(String identifierQuoteString) {
		this.identifierQuoteString = identifierQuoteString;
	}
	
	public String quoteIdentifier(@NotNull String quoteString, @Nullable TableConfig tableConfig, @Nullable String fieldName, Integer repetition) {
		String schema = getProperties().getSchema();
		return JDBCUtils.quoteIdentifier(quoteString, schema, tableConfig == null? null : tableConfig.getTableName(), fieldName);
	}
	
	public Connection getReadConnection() {
		return this.readConnection;
	}
	
	public Connection getWriteConnection() {
		return this.writeConnection;
	}
	
	@Override
	public String getDatabaseIdentifier() {
		return this.databaseIdentifier;
	}
	
	@Override
	public void setDatabaseIdentifier(String databaseIdentifier) throws DatabaseException {
		try {
			Statement statement = getWriteConnection().createStatement();
			try {
				// The field is set before the UPDATE, so it changes even when the UPDATE fails. A
				// missing row means the UPDATE simply affects nothing.
				this.databaseIdentifier = databaseIdentifier;
				updateDatabaseIdentifier(statement, databaseIdentifier);
			} finally {
				statement.close();
			}
		} catch(SQLException e) {
			throw new DatabaseException(e);
		}
	}

	@Override
	public @Nullable Long getLastSyncCompletion() {
		return this.lastSyncComplete;
	}
	
	@Override
	public @Nullable String getDatabaseInitialSyncToken() {
		return null;
	}

	@Override
	public @Nullable Long getLastSyncWriteTime() {
		return this.lastSyncWrite;
	}

	@Override
	public @Nullable Long getLastSyncSuccess() {
		return this.lastSyncSuccess;
	}

	@Override
	public void setLastSyncSuccess(Long lastSyncSuccess) {
		this.lastSyncSuccess = lastSyncSuccess;
	}

	@Override
	public SqlProperties getProperties() {
		return (SqlProperties) super.getProperties();
	}

	@Override
	public void syncDidFinish(SyncResult syncResult, Throwable failure, NodeConfiguration nodeConfiguration, String newDatabaseVersion, SyncStatus syncStatus, Date syncDataResetTimestamp) throws SQLException, SyncStoreException {
		super.syncDidFinish(syncResult, failure, nodeConfiguration, newDatabaseVersion, syncStatus, syncDataResetTimestamp);
		// Stamped only after super.syncDidFinish returns. If it throws, no completion time is
		// recorded.
		setLastSyncComplete(System.currentTimeMillis());
	}

	@Override
	public boolean didSetLastSyncWrite() {
		return didSetLastSyncWrite;
	}

	@Override
	public void setLastSyncWrite(long timestamp) {
		log.config("Setting last sync write for databaseId " + getDatabaseIdentifier() + " to " + new Date(timestamp));
		lastSyncWrite = timestamp;
		if(metadataStored) {
			// Runs on the single write thread, so this update is ordered with other writes on the
			// write connection. The caller waits at most 20 seconds, and the statement has a 10
			// second query timeout.
			Future<?> future = getWriteExecutor().submit(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					Statement statement = getWriteConnection().createStatement();
					statement.setQueryTimeout(10);
					try {
						String metadataRecordType = MirrorSyncSqlDatabase.this.hub ? "Hub" : "Client";
						String sql = "UPDATE MirrorSync SET sync2='" + timestamp + "' WHERE type='" + metadataRecordType + "'";
						statement.executeUpdate(sql);
					} finally {
						statement.close();
					}
					return null;
				}
			});
			try {
				//Wait up to 20 seconds for the write to the database
				future.get(20, TimeUnit.SECONDS);
				// The flag is set only once the update has finished. On a failure or timeout it
				// stays false, and only the in-memory lastSyncWrite changes.
				didSetLastSyncWrite = true;
			} catch(Exception e) {
				log.log(Level.SEVERE, "Unable to set the last sync write field in the MirrorSync table. This means that we will not be able to detect whether the sync completed successfully or failed partway through.", e);
			}
		} else {
			// Without a MirrorSync row nothing is written, but the write still counts as done.
			didSetLastSyncWrite = true;
		}
	}

	/**
	 * Set lastSyncComplete for this record on this database
	 * @param timestamp Completion timestamp as milliseconds since epoch
	 */
	@Override
	public void setLastSyncComplete(long timestamp) {
		log.info("Setting last sync complete for databaseId " + getDatabaseIdentifier() + " to " + new Date(timestamp));
		// The in-memory value is updated before the write, so getLastSyncCompletion reflects it
		// even if the database update fails.
		lastSyncComplete = timestamp;
		if(metadataStored) {
			// The inner TimeoutTask cancels the statement after 20 seconds through
			// cancelStatement, falling back to interrupting the worker. The caller also stops
			// waiting after 20 seconds, so it can return before the cancellation runs.
			Future<?> future = getWriteExecutor().submit(new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					final Statement statement = getWriteConnection().createStatement();
					statement.setQueryTimeout(10);
					try {
						String metadataRecordType = hub ? "Hub" : "Client";
						final String sql = "UPDATE MirrorSync SET sync3='" + timestamp + "' WHERE type='" + metadataRecordType + "'";
	
						//Cancel the statement if it does not finish in time
						int rowCount = new TimeoutTask() {
							@Override
							protected void onTimeout(Thread worker) {
								try {
									log.warning("Canceling statement: " + statement);
									cancelStatement(statement);
									log.info("Statement was canceled: " + statement);
								} catch(Throwable e) {
									log.log(Level.SEVERE, "JDBC driver for " + this + " does not support statement.cancel() method, will try interrupt() instead", e);
									worker.interrupt();
								}
							}
						}.doWithTimeoutSingleThreaded(new Callable<Integer>() {
							@Override
							public Integer call() throws SQLException {
								return statement.executeUpdate(sql);
							}
						}, 20_000, SQLException.class); //Timeout of 20 seconds to write to the database
	
						// Zero rows means there is no metadata row for this type, for example
						// after resetSyncData deleted the Hub row.
						if(rowCount == 0) {
							log.warning("Attempted to set last sync success timestamp, but updated zero rows. " +
								"SQL: " + sql);
						}
					} finally {
						statement.close();
					}
					return null;
				}
			});
			try {
				future.get(20, TimeUnit.SECONDS);
			} catch(Exception e) {
				log.log(Level.SEVERE, "Unable to set the last successful sync timestamp field in the MirrorSync table. This means that the next sync will run in recover mode, even if the sync completed successfully.", e);
			}
		}
	}

	/**
	 * Sub-classes can implement a cancel statement method specifically for their implementation. By default, it just calls cancel()
	 * @param statement The statement to cancel
	 * @throws SQLException If canceling the statement throws an exception
	 */
	protected void cancelStatement(Statement statement) throws SQLException {
		statement.cancel();
	}

	@Override
	public void resetSyncData(MirrorConfig whichConfig, boolean hub) {
		super.resetSyncData(whichConfig, hub);
		// Only the Hub row is deleted. The next establishConnection then finds no row and requests
		// a new identifier.
		if(hub) {
			//Stuff that should only be reset on the hub.
			try {
				Statement statement = getWriteConnection().createStatement();
				try {
					log.config("resetSyncData: deleting MirrorSync record where type='Hub'");
					int rows = statement.executeUpdate("DELETE FROM MirrorSync WHERE type='Hub'");
					log.info("Deleted " + rows + " from MirrorSync table when the sync data was reset for " + whichConfig.getName());
				} finally {
					statement.close();
				}
			} catch(Exception e) {
				log.log(Level.WARNING, "An error occurred while attempting to delete metadata during a sync reset: " + e);
			}
		}
	}

	protected void setMetadataStored(boolean metadataStored) {
		this.metadataStored = metadataStored;
	}

	@Override
	public boolean isMetadataStored() {
		return this.metadataStored;
	}

	public boolean isBatchInsertSupported() {
		return true;
	}
	
	public boolean isBatchInsertSupportedWithGetGeneratedKeys() {
		return true;
	}

	/**
	 * Some JDBC drivers require that if you're setting a UUID as the primary key on a table, then you MUST pass "Statement#RETURN_GENERATED_KEYS" into the 'execute...' or 'executes...' command. It is legal to pass that flag in whether or not it is required.
	 * @return True if passing RETURN_GENERATED_KEYS flag for a table that uses UUID primary keys must be on the INSERT call, otherwise returns false
	 */
	public boolean isGetGeneratedKeysRequiredForUUIDs() {
		return false;
	}
	
	public boolean isBatchOperationSupported() {
		return true;
	}
	
	public boolean isSqlSameForBinaryData() {
		return true;
	}
	
	@Override
	public TableConfig duplicateTableConfig(MirrorConfig mirrorConfig, TableConfig hubConfig) {
		TableConfig result = super.duplicateTableConfig(mirrorConfig, hubConfig);
		if(result.getModTimeColumn() == null) {
			result.setModTimeColumn(new ColumnInfo("ModificationTimestamp", Types.TIMESTAMP, null, null, false, true, false, false, false, AutoEnter.ModificationTimestamp, "TIMESTAMP"));
		}
		// A filter from the source configuration must not carry over to the duplicated table.
		result.setCustomWhereClause(null);
		return result;
	}

	@Override
	public TableConfig postProcessTableConfiguration(MirrorConfig mirrorConfig, TableConfig tableConfig) {
		TableConfig result = super.postProcessTableConfiguration(mirrorConfig, tableConfig);
		ColumnInfo pk = result.getPrimaryKey1();
		// A single non-UUID key is replaced with an INTEGER sequential column. The name, case
		// sensitivity and repetitions are kept, and composite and UUID keys are left unchanged.
		if (pk != null && result.getPrimaryKey2() == null && !result.isUUID()) {
			//These must be changed to database identity columns on the destination database
			pk = new ColumnInfo(pk.getName(), Types.INTEGER, 0, 0, false, true, true, false, pk.isCaseSensitive(), AutoEnter.Sequential, pk.getMaxRepetitions(), false, false, null, false, null, null, true, "INTEGER");
		}
		result.setPrimaryKey1(pk);
		return result;
	}
	
	@Override
	public List<TableInfo> getTableDetails(Collection<String> whichTables) throws DatabaseException, NoSuchTableException {
		List<TableInfo> result = new ArrayList<>(whichTables.size());
		try {
			for(String eachTable : whichTables) {
				// The first missing table throws NoSuchTableException, and no details are returned
				// for any table.
				result.add(_getTableDetail(eachTable, getReadConnection(), null, null));				
			}
			return result;
		} catch(SQLException e) {
			throw new DatabaseException(e);
		}
	}

	@Override
	public void validateConfiguration(MirrorConfig config, EnumSet<ValidationParam> validationParams, boolean hub) throws MirrorSyncException {
		if(validationParams == null) {
			validationParams = ValidationParam.defaultParams();
		}
		super.validateConfiguration(config, validationParams, hub);
		
		List<TableConfig> tablesToValidate = hub? config.getHubTables() : config.getSpokeTables();
		if(validationParams.contains(ValidationParam.CHECK_SYNC_FIELDS)) {
		}
	}

	/** Retrieves the {@link TableInfo} for the given table name */
	protected TableInfo _getTableDetail(String tableName, Connection connection, @Nullable String tableOccurrenceName, @Nullable Set<String> columnsToInclude) throws SQLException, NoSuchTableException {
		DebugTimer dt = new DebugTimer("Opening connection to " + this, true);
		try {
			if(getProperties().getDatabase() == null) {
				throw new IllegalArgumentException("You cannot get table details for these properties, because the database is null: " + getProperties());
			}

			dt.markTime("Getting metadata");
			DatabaseMetaData metaData = connection.getMetaData();
			String databaseName = getProperties().getDatabase();
			String schema = getProperties().getSchema();

			dt.markTime("getting list of tables");
			//Figure out which TO or layout this table is on and use that to get actual table name (correctly cased, for example).
			String tableNameForJdbc;
			// Without an occurrence name, the given name is used for lookup. The FileMaker driver
			// maps it from a layout name to an occurrence name; other drivers use it as is.
			if(tableOccurrenceName == null) {
				tableNameForJdbc = tableName;
				if(metaData instanceof FmMetaData) {
					//Use the FileMaker extension to turn a layout name into a table occurrence name
					dt.markTime("Getting table occurrence name");
					tableOccurrenceName = ((FmMetaData) metaData).getTableOccurrenceForLayout(databaseName, tableName);
				} else {
					//By default the TO/layout and table name are the same
					tableOccurrenceName = tableName;
				}
			} else {
				tableNameForJdbc = tableOccurrenceName;
			}
			ResultSet rs = metaData.getTables(databaseName, schema, tableNameForJdbc, null);//(catalog, schemaPattern, tableNamePattern, types)
			if(rs.next()) {
				// getTables takes a pattern, so "_" and "%" in the name act as wildcards. Only the
				// first match is used, and its name as the driver spells it drives every later
				// metadata call.
				tableNameForJdbc = rs.getString(3);
			} else {
				throw new NoSuchTableException("No such table: " + tableNameForJdbc + "; refresh the list of tables", tableName);
			}

			/** The primary key columns for this table */
			String pkColumn1 = null;
			String pkColumn2 = null;
			try {
				dt.markTime("Getting list of primary keys");
				ResultSet pkResultSet = metaData.getPrimaryKeys(databaseName, schema, tableNameForJdbc);
				// One key column fills pk1. Two distinct columns fill both, and a repeated second
				// row is dropped. Three or more leave both null, and none falls back to guessing.
				if(pkResultSet.next()) {
					pkColumn1 = pkResultSet.getString(4);
					if(pkResultSet.next()) {
						pkColumn2 = pkResultSet.getString(4);
						if(pkColumn1.equals(pkColumn2)) {
							//The same column may be returned a second time.
							pkColumn2 = null;
						}
						if(pkResultSet.next()) {
							//More than two key columns; leave the choice to the user.
							log.info("There are more than two primary key columns for table " + tableNameForJdbc + "; user will have to select the correct value");
							pkColumn1 = null;
							pkColumn2 = null;
						}
					}
				} else {
					dt.markTime("No primary keys reported by JDBC driver; use guessing heuristic.");
					pkColumn1 = JDBCUtils.guessPrimaryKey(metaData, databaseName, schema, tableNameForJdbc);
				}
				pkResultSet.close();
			} catch (Throwable t) {
				// A failure here only leaves the keys undetermined; the table details are still
				// returned.
				log.log(Level.WARNING, "Couldn't determine primary key for table " + tableNameForJdbc + " in database " + databaseName + ": " + t, t);
			}
			
			dt.markTime("Getting list of indices");
			/** Columns which have an index. */
			Set<String> indexedColumns = new HashSet<>();
			try {
				rs = metaData.getIndexInfo(databaseName, schema, tableNameForJdbc, false, true);
				while(rs.next()) {
					String columnName = rs.getString(9);
					indexedColumns.add(columnName);
				}
			} catch (Throwable t) {
				log.log(Level.INFO, "Couldn't determine which columns are indexed for table " + tableNameForJdbc + " in database " + databaseName + ": " + t);
			} finally {
				// If getIndexInfo throws, rs still holds the getTables result, and that is what is
				// closed here.
				rs.close();
			}
			
			dt.markTime("Getting modification timestamp column(s)");
			String modStampColumn = getModstampColumn(metaData, databaseName, schema, tableNameForJdbc);
			
			dt.markTime("Determining column privileges");
			/** Columns by privilege; a column is writeable if it has both update and insert privileges */
			Set<String> updateColumns = new HashSet<>();
			Set<String> insertColumns =  new HashSet<>();
			Set<String> selectColumns = new HashSet<>();
			Set<String> unwriteableColumns = new HashSet<>();
			boolean didDetectPrivileges = false;
			try {
				rs = metaData.getColumnPrivileges(databaseName, schema, tableNameForJdbc, null);
				try {
					// Any row at all switches to privilege checks. With no rows, or when the query
					// fails, every column is treated as writeable.
					while(rs.next()) {
						didDetectPrivileges = true;
						String column = rs.getString(4);
						String privilege = rs.getString(7);
						if("UPDATE".equals(privilege)) {
							updateColumns.add(column);
						} else if("INSERT".equals(privilege)) {
							insertColumns.add(column);
						} else if("SELECT".equals(privilege)) {
							selectColumns.add(column);
						} else if("REFERENCES".equals(privilege)) {
							//This is ok to ignore
						} else if("DELETE".equals(privilege)) {
							//Probably ok to ignore
						} else {
							log.info("Unexpected privilege '" + privilege + "' for column " + column);
						}
					}
				} finally {
					rs.close();
				}
			} catch (SQLException e) {
				log.log(Level.WARNING, "Could not detect column privileges; will assume that all columns are writeable. If using MySQL, this is a MySQL bug and should be ignored.", e);
			}
			
			dt.markTime("Getting info for columns");
			//Get a list of all of the columns for this table
			rs = metaData.getColumns(databaseName, schema, tableNameForJdbc, null);
			dt.markTime("Processing info for columns");
			int metaColumnCount = rs.getMetaData().getColumnCount();
			List<ColumnInfo> columns = new LinkedList<>();
			boolean checkPermissions = true;
			String creationStampColumn = null;
			int columnCount = 0;
			while(true) { 
				/*
				Columns of DatabaseMetaData.getColumns() used here:
				4. COLUMN_NAME, 5. DATA_TYPE, 6. TYPE_NAME, 7. COLUMN_SIZE, 9. DECIMAL_DIGITS, 10. NUM_PREC_RADIX,
				11. NULLABLE, 12. REMARKS, 13. COLUMN_DEF
				IS_AUTOINCREMENT is read when the result has at least 23 columns.
				*/
				AutoEnter autoEnter = AutoEnter.Unknown;
				dt.markTime("Getting next column in result");
				if(!rs.next()) {
					break;
				}
				// Counted before the include filter, so the logged count includes skipped columns.
				columnCount++;
				dt.markTime("Processing next column in result");
				
				boolean isAutoIncrement = false;
				String columnName = rs.getString(4);
				if(columnsToInclude != null && !columnsToInclude.contains(columnName)) {
					//Skip any column which we were not explicitly told to include
					continue;
				}
				int datatype = rs.getInt(5);
				String typeName = rs.getString(6);
				int size = rs.getInt(7);
				int decimalDigits = rs.getInt(9);
				rs.getInt(10);
				int nullSetting = rs.getInt(11);
				
				String fieldComment = rs.getString(12);
				String defaultValue = rs.getString(13);
				
				// IS_AUTOINCREMENT exists only in results with 23 or more columns. With fewer,
				// autoEnter stays Unknown and isAutoIncrement stays false.
				if(metaColumnCount >= 23) {
					isAutoIncrement = "YES".equals(rs.getString("IS_AUTOINCREMENT"));
					if(isAutoIncrement) {
						autoEnter = AutoEnter.Sequential;
					} else {
						//See if the auto enter type is specifically configured in the field comment
						if(fieldComment != null && fieldComment.contains("autoEnter")) {
							autoEnter = AutoEnter.Other;
						} else {
							autoEnter = AutoEnter.None;
						}
					}
				}
				boolean isWriteable = true;
				// Field comment keywords are plain substring matches: "readonly", "global",
				// "summary", "autoEnter" and "maxRepetitions(n)".
				if(fieldComment != null && fieldComment.contains("readonly")) {
					isWriteable = false;
				}
				boolean isGlobal = fieldComment != null && fieldComment.contains("global");
				//Look for the string like: "maxRepetitions(xx)". The default value is 1, which means the field does not repeat.
				int maxRepetitions;
				String maxRepLabel = "maxRepetitions(";
				if(fieldComment != null && fieldComment.contains(maxRepLabel)) {
					String maxRepsString = fieldComment.substring(fieldComment.indexOf(maxRepLabel) + maxRepLabel.length());
					// "maxRepetitions(5)" gives 5. A missing ")" throws
					// StringIndexOutOfBoundsException, and a non-numeric value throws
					// NumberFormatException, which ends the table lookup.
					maxRepsString = maxRepsString.substring(0, maxRepsString.indexOf(')'));
					maxRepetitions = Integer.parseInt(maxRepsString);
				} else {
					maxRepetitions = getMaxRepetitions(tableNameForJdbc, columnName);
				}
				//Look for the 'summary' type in the field comment
				boolean isSummary = fieldComment != null && fieldComment.contains("summary");
				
				// A column already marked readonly in its comment stays unwriteable whatever its
				// privileges.
				if(checkPermissions && isWriteable) {
					//Determine if we have update privileges from this table for the field
					String permissionTimerState = "Checking permissions for " + columnName;
					dt.markTime(permissionTimerState);
					// Writeable only with both UPDATE and INSERT privileges; SELECT alone is not
					// enough.
					if(didDetectPrivileges) {
						isWriteable = updateColumns.contains(columnName) && insertColumns.contains(columnName) && !unwriteableColumns.contains(columnName);
					} else {
						isWriteable = true;
					}
				}

				// Names containing "::" are related columns. They are never writeable, and they
				// are dropped below unless supportsRelatedFields() is true.
				if(columnName.contains("::")) {
					//Definitely can't write to related columns
					isWriteable = false;
				}

				// Only the first TIMESTAMP column a subclass accepts becomes the creation stamp.
				// Here isCreationTimestamp always returns false, so none is chosen.
				if(creationStampColumn == null && datatype == Types.TIMESTAMP) {
					if(isCreationTimestamp(rs, metaData, databaseName, schema, tableNameForJdbc)) {
						creationStampColumn = columnName;
					}
				}
				
				//FileMaker returns a size of zero for varchar and nvarchar columns, which means "there is no limit".
				//Override it with something we can work with.
				if(getProperties().getType().isFileMakerJdbc() && (datatype == Types.VARCHAR || datatype == Types.NVARCHAR) && size == 0) {
					// Example: a FileMaker VARCHAR reported with size 0 is treated as 1000000.
					size = 1000000;
				}

				// columnNullableUnknown counts as nullable.
				boolean isNullable = nullSetting != DatabaseMetaData.columnNoNulls;
				boolean isIndexed = indexedColumns.contains(columnName);
				boolean caseSensitive = false;
				if("ROWID".equals(typeName)) {
					caseSensitive = true;
				}
				ColumnInfo columnInfo = createColumn(autoEnter, isAutoIncrement, columnName, datatype, size, decimalDigits, defaultValue, isWriteable, isGlobal, maxRepetitions, isSummary, isNullable, isIndexed, caseSensitive, typeName);
				if(columnInfo.isRelated() && !supportsRelatedFields()) {
					log.info("Related column '" + columnInfo.getName() + "' for table '" + tableName + "' will be ignored, because the JDBC driver does not support " +
						":: relational syntax");
					continue;
				}
				columns.add(columnInfo);
			}
			rs.close();
			log.info("Found " + columnCount + " columns in table '" + tableNameForJdbc + "'");
			
			//Retrieve the foreign keys
			dt.markTime("Getting list of foreign keys");
			List<ForeignKeyInfo> foreignKeys = new LinkedList<>();
			try {
				rs = metaData.getImportedKeys(databaseName, schema, tableNameForJdbc);
				while(rs.next()) {
					String primaryTableName = rs.getString(3);
					String foreignKeyName = rs.getString(8);
					foreignKeys.add(new ForeignKeyInfo(foreignKeyName, primaryTableName));
				}
				rs.close();
			} catch (Throwable t) {
				log.log(Level.WARNING, "Couldn't determine foreign keys for table " + tableNameForJdbc + " in database " + databaseName + ": " + t);
			}
			
			// The table keeps the name it was requested by, not the name as spelled by the driver.
			return new TableInfo(tableName, tableOccurrenceName, pkColumn1, pkColumn2, modStampColumn, creationStampColumn, columns, foreignKeys, null, null, false);
		} finally {
			dt.stop(500);
		}
	}

	protected boolean isCreationTimestamp(ResultSet columnInfo, DatabaseMetaData metaData, String databaseName, String schemaName, String tableName) throws SQLException {
		return false;
	}

	protected ColumnInfo createColumn(AutoEnter autoEnter, boolean isAutoIncrement, String columnName, int datatype, int size, int decimalDigits, @Nullable String defaultValue, boolean isWriteable, boolean isGlobal, int maxRepetitions, boolean isSummary, boolean isNullable, boolean isIndexed, boolean caseSensitive, @Nullable String typeName) {
		return new ColumnInfo(columnName, datatype, size, decimalDigits, isWriteable, isIndexed, isAutoIncrement, isNullable, caseSensitive, autoEnter, maxRepetitions, isSummary, isGlobal, defaultValue, false, null, null, true, typeName);
	}

	protected boolean supportsRelatedFields() {
		return false;
	}

	/**
	 * Database-specific implementations can override this to return the actual max repetitions for a specific column
	 * @param tableName The table name to look up (this will be in the *correct* case as returned by the JDBC metadata query)
	 * @param columnName The column name to look up (this will be in the *correct* case as returned by the JDBC metadata query)
	 * @return The number of reptions (to support FileMaker repeating fields), or 1 if the field does not repeat or the underlying database does not support repeating
	 */
	protected int getMaxRepetitions(String tableName, String columnName) {
		return 1;
	}

	/**
	 * Gets a list of the JDBC 'version' columns; right now we look for timestamp columns and return that as
	 * the modification stamp if only a single column was able to be determined.
	 * @param metaData The JDBC metadata object
	 * @param databaseName The database (aka catalogue) to search; may be null
	 * @param schemaName The schema name to search; may be null
	 * @param tableName The table name to search
	 * @return The modification stamp column for this table, if a single column was able to be determined
	 */
	protected String getModstampColumn(DatabaseMetaData metaData, String databaseName, String schemaName, String tableName) {
		try {
			List<String> candidates = new ArrayList<>(1);
			ResultSet rs = metaData.getVersionColumns(databaseName, schemaName, tableName);
			try {
				while(rs.next()) {
					String columnName = rs.getString(2);
					int dataType = rs.getInt(3);
					if(dataType == Types.TIMESTAMP) {
						candidates.add(columnName);
					}
				}
				//Only set the ModStamp column if only 1 was found
				if(candidates.size() == 1) {
					// Zero or several TIMESTAMP version columns give null. For example, two
					// candidates means no modification stamp.
					return candidates.get(0);
				}
			} finally {
				rs.close();
			}
		} catch (Throwable t) {
			log.log(Level.WARNING, "Couldn't determine version columns for table " + tableName + " in database " + databaseName + ": " + t);
		}
		return null;
	}

	@Override
	public @NotNull Collection<String> getTableNames() throws DatabaseException {
		log.info("Called getTableNames()");
		List<String> result;
		try {
			DatabaseMetaData metaData = getReadConnection().getMetaData();
			//(catalog, schemaPattern, tableNamePattern, types)
			String schema = getProperties().getSchema();
			// A blank schema becomes null, so JDBC does not narrow the table list by schema.
			if(StringUtils.isEmpty(schema) || schema.trim().isEmpty()) {
				schema = null;
			}
			ResultSet rs = metaData.getTables(getProperties().getDatabase(), schema, null, null);
			if(rs == null) {
				throw new RuntimeException("JDBC driver returned a null value when fetching a list of tables; this is a bug in the JDBC driver '" + metaData.getDriverName()
						+ "'. Input values: database: '" + getProperties().getDatabase() + "', schema: '" + schema + "', tableName null, types null");
			}
			//rs returns list of columns where column #3 is the table name: 1-table_cat, 2-table_schem, 3-table_name, 4-table_type, 5-remarks
			result = new LinkedList<>();
			while(rs.next()) {
				String tableName = rs.getString(3);
				result.add(tableName);
			}
			log.info("getTableNames for " + this + " returned " + result);
		} catch(SQLException e) {
			log.log(Level.SEVERE, "Could not get tables for " + this, e);
			throw new DatabaseException(e.getMessage());
		}
		return result;
	}

	@Override
	protected void validateMirrorSyncTable(DatabaseProperties dbToDupeProperties) throws DatabaseException {
		//See if this database already contains a client record in MirrorSync
		try(PreparedStatement ps = getReadConnection().prepareStatement("SELECT id FROM MirrorSync WHERE type='client'")) {
			try(ResultSet rs = ps.executeQuery()) {
				// Any matching row blocks the download.
				if(rs.next()) {
					throw new DatabaseException("The database to download (" + ((SqlProperties)dbToDupeProperties).getDatabase() + ") already contains a record in the MirrorSync table where the type is 'client'. " +
							"This makes it look as if the file has already been synced, and will cause incorrect behavior on sync, possibly even deleting records from the hub. Delete this record before proceeding, or contact support@vendor.example for help.");
				}
			}
		} catch(SQLException e) {
			throw new DatabaseException("Could not connect to database '" + ((SqlProperties)dbToDupeProperties).getDatabase() + "' to validate for download: " + e.getLocalizedMessage(), e);
		}
	}

	public String createTableSQL(List<TableConfig> configurations, @Nullable DatabaseProperties sourceProperties, DatabaseMetaData metaData) throws MirrorSyncException {
		try {
			String idQuoteString = getIdQuoteString(metaData);

			//Get the maximum precision for each data type, so that the size of output columns can be clamped
			//to the range supported by the database.
			Map<Integer, Integer> typeToPrecision = new HashMap<>();
			// If several type rows share a DATA_TYPE, the last one read sets the maximum
			// precision.
			try(ResultSet rs = metaData.getTypeInfo()) {
				while(rs.next()) {
					int dataType = rs.getInt(2);
					int precision = rs.getInt(3);
					typeToPrecision.put(dataType, precision);
				}
			}

			StringBuilder sql = new StringBuilder();//Clause in CREATE TABLE( //here//
			StringBuilder sqlTrailing = new StringBuilder();//Any trailing statements
			String tableDelim = "";//Delimiter between tables
			int tableIndex = 0;
			for(TableConfig table : configurations) {
				tableIndex++;
				sql.append(tableDelim);
				// Each table is dropped before it is created, so a rerun rebuilds it. Failures of
				// the drop are tolerated by executeSql.
				sql.append(dropTableConditional(table, idQuoteString) + ";\n\n");
				//Drop the table's sequence, if the database uses one
				String dropSequence = dropSequence(table, tableIndex);
				if(!StringUtils.isEmpty(dropSequence)) {
					sql.append(dropSequence + ";\n\n");
				}
				sql.append("CREATE TABLE " + tablenameQuotedForSqlGeneration(table, idQuoteString) + " (");
				String lineDelim = "\n\t";
				Set<ColumnInfo> finishedFields = new HashSet<>(table.getDataColumnsCount() + 5);
				table.getTableOccurrenceName();
				String columnDelim = "";
				// With more than one key, every key column is emitted without its own key clause.
				// A single PRIMARY KEY( a, b ) clause is then appended after all columns.
				boolean compositeKeys = table.getPrimaryKeys().size() > 1;
				StringBuilder compositeClause = new StringBuilder("PRIMARY KEY( ");
				for(ColumnInfo column : table.getPrimaryKeys()) {
					if(column == null) {
						continue;
					}
					// columnDelim is empty for the first column, so only later columns get a
					// leading ", ". The same delimiter builds the composite key list.
					sql.append(columnDelim).append(lineDelim);//First column must add this or you get "CREATE TABLE tableName()"
					//Key columns of type DECIMAL become INTEGER, and OTHER becomes CHAR
					int dataType = column.getDataType();
					if(dataType == Types.DECIMAL) {
						dataType = Types.INTEGER;
					} else if(dataType == Types.OTHER) {
						dataType = Types.CHAR;
					}
					boolean isUuid = table.isUUID();
					// DECIMAL keys have already been turned into INTEGER, so they also become
					// auto-increment unless the table uses UUIDs.
					boolean autoIncrement = dataType == Types.INTEGER && !isUuid;
					appendFieldCreationClause(sql, sqlTrailing, table, column.getName(), dataType, column.getSize(), column.getPrecision(), true, true, compositeKeys, isUuid, false, false, column.isCaseSensitive(), autoIncrement, idQuoteString, typeToPrecision);
					compositeClause.append(columnDelim).append(idQuoteString + column.getName() + idQuoteString);
					finishedFields.add(column);
					columnDelim = ", ";
				}
				compositeClause.append(" )");
				
				//See if modstamp column specified in table configuration
				@Nullable ColumnInfo modstamp = table.getModTimeColumn();
				// Skipped if the modification timestamp is also a key column, so no column is
				// emitted twice.
				if(modstamp != null && !finishedFields.contains(modstamp)) {
					sql.append(columnDelim).append(lineDelim);//First column must add this or you get "CREATE TABLE tableName()"
					// modstamp=true makes sqlTypeName return TIMESTAMP. The size of 0 produces no
					// size clause, and the column allows nulls.
					appendFieldCreationClause(sql, sqlTrailing, table, modstamp.getName(), Types.TIMESTAMP, 0, 0, false, false, false, false, true, false, modstamp.isCaseSensitive(), false, idQuoteString, typeToPrecision);
					finishedFields.add(modstamp);
				}
				
				//Creation timestamp
				ColumnInfo creationTimestampColumn = table.getCreationTimestampColumn();
				if(creationTimestampColumn != null && !finishedFields.contains(creationTimestampColumn)) {
					sql.append(columnDelim).append(lineDelim);//First column must add this or you get "CREATE TABLE tableName()"
					// Creation timestamps pass modstamp=false, so sqlTypeName maps them to
					// DATETIME rather than TIMESTAMP.
					appendFieldCreationClause(sql, sqlTrailing, table, creationTimestampColumn.getName(), Types.TIMESTAMP, 0, 0, false, false, false, false, false, true, creationTimestampColumn.isCaseSensitive(), false, idQuoteString, typeToPrecision);
					finishedFields.add(creationTimestampColumn);
				}

				Set<String> foreignKeyNames = new HashSet<>(table.getForeignKeys().size());
				for(ForeignKeyInfo keyInfo : table.getForeignKeys()) {
					foreignKeyNames.add(keyInfo.getFromColumn());
				}
				for(ColumnInfo column : table.getDataColumns()) {
					if(finishedFields.contains(column)) {
						//Duplicate, was already done above
						continue;
					}
					sql.append(columnDelim).append(lineDelim);//First column must add this or you get "CREATE TABLE tableName()"
					int dataType = column.getDataType();
					// Foreign key columns get the same DECIMAL→INTEGER and OTHER→CHAR conversion
					// as key columns, so their types match the keys they refer to.
					if(foreignKeyNames.contains(column.getName())) {
						//This is a foreign key column; convert its type the same way as the primary key columns
						if(dataType == Types.DECIMAL) {
							dataType = Types.INTEGER;
						} else if(dataType == Types.OTHER) {
							dataType = Types.CHAR;
						}
					}
					appendFieldCreationClause(sql, sqlTrailing, table, column.getName(), dataType, column.getSize(), column.getPrecision(), !column.isNullable(), false, false, false, false, false, column.isCaseSensitive(), false, idQuoteString, typeToPrecision);

				}

				if(compositeKeys) {
					sql.append(columnDelim).append(lineDelim);
					sql.append(compositeClause);
				}
				sql.append("\n" + ");");

				if(table.getModTimeColumn() != null) {
					String modstampIndex = addModstampIndex(table, table.getModTimeColumn().getName(), idQuoteString);
					if(!StringUtils.isEmpty(modstampIndex)) {
						sql.append("\n\n" + modstampIndex + ";");
					}
				}
				
				//Database-specific SQL for maintaining the modification timestamp
				if(modstamp != null && table.getPrimaryKey1() != null) {
					// Emitted only when both a modification timestamp and a first key exist, and
					// skipped when empty.
					String modificationSql = modificationSql(modstamp.getName(), table, table.getPrimaryKey1().getName(), idQuoteString, tableIndex);
					if(!StringUtils.isEmpty(modificationSql)) {
						sql.append("\n\n" + modificationSql);
					}
				}

				for(ForeignKeyInfo info : table.getForeignKeys()) {
				}
				tableDelim = "\n\n";
			}
			// Trailing statements go after every table, separated by a blank line, so executeSql
			// runs them last and as separate statements.
			return sql + (sqlTrailing.isEmpty()? "" : ("\n\n" + sqlTrailing));
		} catch(SQLException e) {
			throw new MirrorSyncException(e);
		}
	}

	@NotNull
	protected String tablenameQuotedForSqlGeneration(TableConfig table, String idQuoteString) {
		// Only the table name is quoted; no schema prefix is added.
		String s = idQuoteString + table.getTableName() + idQuoteString;
		return s;
	}

	protected String dropSequence(TableConfig table, int tableIndex) {
		// Null or an empty string means no sequence statement is emitted.
		return null;
	}

	protected String addModstampIndex(TableConfig table, String modstampName, String idQuoteString) {
		// Subclasses with other index syntax override this; an empty result is skipped.
		return "ALTER TABLE " + tablenameQuotedForSqlGeneration(table, idQuoteString) + " ADD INDEX (" + idQuoteString + modstampName + idQuoteString + ")";
	}

	protected String dropTableConditional(TableConfig table, String idQuoteString) {
		return "DROP TABLE IF EXISTS " + tablenameQuotedForSqlGeneration(table, idQuoteString);
	}

	protected String sqlTypeName(int type, @Nullable Integer precision, @Nullable Integer scale, boolean primaryKey, boolean modstamp) {
		// A null or zero precision produces no size clause. For example, VARCHAR with 255 gives
		// "VARCHAR(255)", and with 0 gives plain "VARCHAR".
		String precisionClause = (precision == null || precision == 0)? "" : ("(" + precision + ")");
		if(modstamp && type == Types.TIMESTAMP) {
			return "TIMESTAMP";
		}
	    String s;
	    switch(type) {
	        case Types.INTEGER: s = "INTEGER";
	        	break;
	        case Types.VARCHAR: s = "VARCHAR" + precisionClause;
	        	break;
	        case Types.TIMESTAMP: s = "DATETIME";
	        	break;
	        case Types.BIGINT: s = "BIGINT";
	        	break;
	        case Types.LONGVARCHAR: s = "LONGVARCHAR";
	        	break;
	        case Types.VARBINARY: s = "VARBINARY";
	        	break;
	        case Types.LONGVARBINARY: s = "LONGVARBINARY";
	        	break;
	        case Types.SMALLINT: s = "SMALLINT";
				break;
	        case Types.FLOAT: s = "FLOAT";
	        	break;
	        case Types.REAL: s = "REAL";
	        	break;
		    case Types.DOUBLE: s = "DOUBLE";
		    	break;
		    case Types.BOOLEAN: s = "BOOLEAN";
		    	break;
	        case Types.BIT: s = "BIT";
	        	break;
	        case Types.CHAR: s = "CHAR" + precisionClause;
	        	break;
	        case Types.TINYINT: s = "TINYINT";
	        	break;
	        case Types.DATE: s = "DATE";
	        	break;
	        case Types.TIME: s = "TIME";
	        	break;
		    case Types.NVARCHAR: s = "NVARCHAR" + precisionClause;
		    	break;
		    case Types.NCHAR: s = "NCHAR";
		    	break;
		    case Types.LONGNVARCHAR: s = "LONGNVARCHAR";
		    	break;
		    case Types.NCLOB: s = "NCLOB";
		    	break;
		    case Types.BLOB: s = "BLOB";
		    	break;
		    case Types.DECIMAL: s = "DECIMAL" + precisionClause;
		    	break;
	        // An unmapped type code throws IllegalArgumentException, and that aborts the whole
	        // CREATE TABLE script.
	        default: throw new IllegalArgumentException("Unknown type code for SQL type name lookup: " + type);
	    }
	    return s;
	}
	
	protected void appendFieldCreationClause(StringBuilder sql, StringBuilder sqlTrailing, TableConfig tableConfig, String columnName, int sqlType, @Nullable Integer precision, @Nullable Integer scale, boolean nullsProhibited, boolean isPrimaryKey, boolean isCompositeKeys, boolean isUuid, boolean modstamp, boolean creationstamp, boolean isCaseSensitive, boolean autoIncrement, String idQuoteString, Map<Integer, Integer> dataTypeToPrecision) {
		if(isPrimaryKey) {
			// Auto-increment keys always become INTEGER. Other keys are given at least 36
			// characters: a null size or 20 becomes CHAR(36), 36 stays CHAR(36), and 50 becomes
			// VARCHAR(50). The clamp below runs afterwards and can still lower these sizes.
			if(autoIncrement) {
				//Auto-increment primary keys should resolve to an int
				sqlType = Types.INTEGER;
			} else {
				//Non-incrementing keys are at least 36 characters; exactly 36 uses CHAR, longer uses VARCHAR
				if(precision == null || precision < 36) {
					precision = 36;
				}
				if(precision == 36) {
					sqlType = Types.CHAR;
				} else {
					sqlType = Types.VARCHAR;
				}
			}
			// Keys always get scale 0, and the block below forces NOT NULL on them regardless of
			// the column's nullability.
			scale = 0;
		}
		if(isPrimaryKey) {
			//Primary keys are always NOT NULL
			nullsProhibited = true;
		}
		
		//Clamp the precision to the maximum supported for the data type
		if(precision != null) {
			// Precision is clamped to the largest value the driver reports for the type. A type
			// missing from the map clamps to itself, so it is left unchanged. For example, VARCHAR
			// 1000000 against a reported maximum of 65535 becomes VARCHAR(65535).
			int maxPrecision = Optional.ofNullable(dataTypeToPrecision.get(sqlType)).orElse(precision);
			precision = Math.min(precision, maxPrecision);
		}
		String targetTypename = sqlTypeName(sqlType, precision, scale, isPrimaryKey, modstamp);
		sql.append(idQuoteString + columnName + idQuoteString + " " + targetTypename);
		if(nullsProhibited) {
			sql.append(" NOT NULL");
		}
	}

	@NotNull
	protected String getIdQuoteString(DatabaseMetaData metaData) throws SQLException {
		String identifierQuoteString = metaData.getIdentifierQuoteString();
		return identifierQuoteString;
	}

	/**
	 * Runs some SQL to modify the schema of a database. Failures of statements that start with 'drop'
	 * are ignored; any other failure stops execution and is thrown.
	 * Generally this is done to create one or more tables for the first time.
	 * Do not use this to manipulate user data.
	 * @param sql The SQL to be run, with statements separated by blank lines
	 * @throws MirrorSyncException If the execution fails
	 */
	public void executeSql(String sql) throws MirrorSyncException {
		// Statements are separated by blank lines, so every generator must join statements with
		// "\n\n". No single statement may contain a blank line, or it would be split and executed
		// in pieces.
		String[] sqlLines = sql.split("\n\n");
		try {
			try(Statement stmt = getWriteConnection().createStatement()) {
				for(String eachLine : sqlLines) {
					eachLine = eachLine.trim();
					if(!eachLine.isEmpty()) {
						try {
							eachLine = processSqlString(eachLine);
							stmt.execute(eachLine);
						} catch(SQLException e) {
							// Only statements that begin with "drop" (case-insensitive, after
							// trimming and processSqlString) may fail silently. This lets the DROP
							// statements emitted before each CREATE TABLE run against a database
							// where the table or sequence does not exist yet. Any other failure
							// stops the whole script.
							if(eachLine.toLowerCase().startsWith("drop")) {
								//Some failures are expected, for example you are trying to drop a table/sequence that does not exist
							} else {
								log.warning("SQL command failed:\n" + eachLine);
								throw e;
							}
						}
					}
				}
			}
		} catch(SQLException e) {
			throw new MirrorSyncException(e);
		}
	}

	protected String processSqlString(String eachLine) {
		//Subclasses may rewrite each statement before it is executed
		return eachLine;
	}

	protected String modificationSql(String columnName, TableConfig table, String pkName, String idQuoteString, int tableIndex) {
		return "";
	}

	public abstract void createTimestamp(String tableName, String columnName, boolean isUuid) throws MirrorSyncException;

	/**
	 * Adds a primary key column to a table, within a single transaction.
	 * @param tableName The name of the table on which to add a column
	 * @param columnName The name of the column
	 * @param uuid True to create a uuid column, false for an auto-incrementing column
	 * @throws MirrorSyncException A runtime error has occurred
	 */
	public void createPrimaryKey(String tableName, String columnName, boolean uuid) throws MirrorSyncException {
		try {
			// Both key changes run as one transaction on the shared write connection. Auto-commit
			// is restored to true afterwards even if the connection had been false before.
			getWriteConnection().setAutoCommit(false);
			try(Statement stmt = getWriteConnection().createStatement()) {
				try {
					if(uuid) {
						createPrimaryKeyUUID(tableName, columnName, stmt);
					} else {
						createPrimaryKeySequential(tableName, columnName, stmt);
					}
					getWriteConnection().commit();
				} catch(SQLException e) {
					getWriteConnection().rollback();
					throw e;
				}
			} finally {
				getWriteConnection().setAutoCommit(true);
			}
		} catch(SQLException e) {
			throw new MirrorSyncException(e);
		}
	}

	protected void createPrimaryKeySequential(String tableName, String columnName, Statement stmt) throws SQLException {
		// Uses backtick quoting and AUTO_INCREMENT, which is MySQL syntax.
		stmt.execute("ALTER TABLE `" + tableName + "` ADD `" + columnName + "` int UNSIGNED NOT NULL AUTO_INCREMENT PRIMARY KEY;");
	}

	protected void createPrimaryKeyUUID(String tableName, String columnName, Statement stmt) throws SQLException {
		throw new AbstractMethodError("This feature has not been implemented yet.");
	}

}
