package com.nortetix.mirror.config.server;

import com.nortetix.mirror.config.NoSuchTableException;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.MirrorSyncException;
import com.nortetix.mirror.model.SetupState;
import com.nortetix.mirror.model.SyncStatus;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.mirror.model.TableInfo;
import com.nortetix.mirror.model.ValidationParam;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.Database;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.Node;
import com.nortetix.sync.NodeConfiguration;
import com.nortetix.sync.OperationType;
import com.nortetix.sync.OperationsSummary;
import com.nortetix.sync.SyncStoreException;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * The base of every database a configuration syncs (hub or spoke): FileMaker clients and servers, SQL servers,
 * Salesforce, calendars. It holds the configuration, the hub/spoke role and the user of the current sync, makes
 * one {@link Node} per configured table, and keeps the sync timestamps the database stores about itself.
 */
public abstract class MirrorSyncDatabase extends Database implements AutoCloseable {
	private static final Logger log = Logger.getLogger(MirrorSyncDatabase.class.getName());

	private final DatabaseProperties properties;
	private MirrorConfig mirrorConfig;
	protected boolean hub;
	/** false once connected only to set up a configuration; a client's database is used for its sync from its handshake on */
	protected boolean useForSync = true;
	protected UserInfo userInfo = new UserInfo();
	private MirrorSyncDatabase hubDatabase;
	private OperationsSummary operationsSummary;
	private boolean didSetLastSyncWrite;

	protected MirrorSyncDatabase(DatabaseProperties properties) {
		this.properties = properties;
	}

	// ----- connection -----

	/** Connects to the database on the given server. */
	public abstract void establishConnection(ServerInfo serverInfo) throws DatabaseException;

	/**
	 * Prepares the database for use in a configuration (a sync, or setup when forSync is false). Subclasses connect
	 * after calling this.
	 */
	protected void establishConnection(MirrorConfig mainConfig, boolean hub, @Nullable MirrorSyncDatabase hubDatabase, @NotNull UserInfo userInfo,
									   @Nullable OperationsSummary operationsSummary, boolean forSync) throws DatabaseException {
		this.mirrorConfig = mainConfig;
		this.hub = hub;
		this.hubDatabase = hubDatabase;
		this.userInfo = userInfo;
		this.operationsSummary = operationsSummary;
		this.useForSync = forSync;
	}

	/** A node for one configured table of this database. */
	public Node createConnectedNode(MirrorConfig mainConfig, TableConfig tableConfig) throws SQLException, DatabaseException {
		try {
			return _createConnectedNode(mainConfig, tableConfig);
		} catch (IOException e) {
			throw new DatabaseException("Could not connect table " + tableConfig.getTableName() + " of " + getDescription() + ": " + e, e);
		}
	}

	protected abstract Node _createConnectedNode(@NotNull MirrorConfig mainConfig, @NotNull TableConfig tableConfig) throws IOException, SQLException;

	@Override
	public void close() {
	}

	/** Keeps idle connections alive during a long sync. */
	public void tickleConnections() throws AbortException {
	}

	public void invalidateCaches() {
	}

	/** Whether an exception while talking to the database is worth another try. */
	public boolean shouldRetry(Exception e) {
		return e instanceof java.net.SocketException || e instanceof java.net.SocketTimeoutException || e instanceof java.sql.SQLTransientException;
	}

	// ----- role and configuration -----

	public DatabaseProperties getProperties() {
		return properties;
	}

	public MirrorConfig getMirrorConfig() {
		return mirrorConfig;
	}

	public void setMirrorConfig(MirrorConfig mirrorConfig) {
		this.mirrorConfig = mirrorConfig;
	}

	public boolean isHub() {
		return hub;
	}

	public void setHub(boolean hub) {
		this.hub = hub;
	}

	/** false when the database is opened for setup only, not for a sync */
	public boolean isUseForSync() {
		return useForSync;
	}

	/** true for a temporary copy made on the server for the initial sync of a downloaded file */
	public boolean isInitialSyncOnServer() {
		return false;
	}

	public UserInfo getUserInfo() {
		return userInfo;
	}

	public @Nullable MirrorSyncDatabase getHubDatabase() {
		return hubDatabase;
	}

	public @Nullable OperationsSummary getOperationsSummary() {
		return operationsSummary;
	}

	public String getDescription() {
		return properties == null ? getClass().getSimpleName() : properties.getDescription();
	}

	/** Names the sync data store of this database (host and database); null when the properties give none. */
	public @Nullable String getSyncStoreIdentifier() {
		return properties == null ? null : properties.getSyncStoreIdentifier();
	}

	// ----- schema -----

	public abstract Collection<String> getTableNames() throws DatabaseException;

	public abstract Collection<TableInfo> getTableDetails(Collection<String> whichTables) throws DatabaseException, NoSuchTableException;

	public TableInfo getTableDetail(String tableName) throws DatabaseException, NoSuchTableException {
		Collection<TableInfo> details = getTableDetails(Collections.singletonList(tableName));
		if (details.isEmpty()) {
			throw new NoSuchTableException(tableName);
		}
		return details.iterator().next();
	}

	/** A copy of a table description for use in another database. */
	public TableInfo duplicateTableInfo(TableInfo sourceInfo) {
		return sourceInfo;
	}

	/** A spoke table made from a hub table, when this database is created as a copy of the hub. */
	public TableConfig duplicateTableConfig(MirrorConfig mirrorConfig, TableConfig hubConfig) {
		return hubConfig.clone();
	}

	/** Adjusts a table configuration to what this database can store. */
	public TableConfig postProcessTableConfiguration(MirrorConfig mirrorConfig, TableConfig tableConfig) {
		return tableConfig;
	}

	/** Foreign keys found in the database, by table name; none unless the database can tell. */
	public Map<String, Set<ForeignKeyInfo>> autoDetectForeignKeys(Collection<TableInfo> tableInfosToDetect, Collection<TableConfig> allTableConfigsInSync,
																   String configurationName) throws DatabaseException {
		return Collections.emptyMap();
	}

	/** Checks that the tables of this side of the configuration exist in the database. */
	public void validateConfiguration(MirrorConfig config, EnumSet<ValidationParam> validationParams, boolean hub) throws MirrorSyncException {
		if (validationParams != null && !validationParams.contains(ValidationParam.CHECK_DATABASE)) {
			return;
		}
		Collection<String> tableNames;
		try {
			tableNames = getTableNames();
		} catch (DatabaseException e) {
			throw new MirrorSyncException("Could not read the tables of " + getDescription() + ": " + e.getLocalizedMessage(), e);
		}
		for (TableConfig table : hub ? config.getHubTables() : config.getSpokeTables()) {
			if (!tableNames.contains(table.getTableName())) {
				throw new MirrorSyncException("The table '" + table.getTableName() + "' does not exist in " + getDescription());
			}
		}
	}

	/** How far the database is set up for syncing; databases without setup steps keep the old state. */
	public SetupState getSetupState(SetupState oldState, String configurationName) throws MirrorSyncException {
		return oldState;
	}

	/** Names of the tables whose schema differs from when the configuration was saved. */
	public Set<String> getTableConfigsWithChangedSchema(@NotNull List<TableConfig> tables) {
		return new HashSet<>();
	}

	public void updateConfigurationSchemaHash(@NotNull List<TableConfig> tables) {
	}

	/** A description of data that can't be synced, or null. */
	public @Nullable String invalidDataCheck(List<TableConfig> tableConfigs) {
		return null;
	}

	/** Metadata shown to the configuration client; none by default. */
	public Serializable getMetaData() throws MirrorSyncException {
		return null;
	}

	// ----- sync state -----

	public abstract String getDatabaseIdentifier();

	public void setDatabaseIdentifier(String databaseIdentifier) throws DatabaseException {
		throw new UnsupportedOperationException("The identifier of " + getDescription() + " can't be changed");
	}

	public abstract @Nullable String getDatabaseInitialSyncToken();

	public abstract @Nullable Long getLastSyncCompletion();

	public abstract @Nullable Long getLastSyncSuccess();

	public abstract void setLastSyncSuccess(Long lastSyncSuccess);

	public abstract @Nullable Long getLastSyncWriteTime();

	/** Records that the sync wrote to this database at the given time. */
	public void setLastSyncWrite(long timestamp) {
		didSetLastSyncWrite = true;
	}

	public boolean didSetLastSyncWrite() {
		return didSetLastSyncWrite;
	}

	public void setLastSyncComplete(long timestamp) {
	}

	/** Whether the database keeps its sync timestamps itself. */
	public boolean isMetadataStored() {
		return false;
	}

	/** The version the database reports (FileMaker clients send one); null if none. */
	public @Nullable String getDatabaseVersion() {
		return null;
	}

	/** When the file was downloaded from the server; -1 for a copy of another file, 0 when unknown. */
	public long getDbDownloadDate() {
		return 0;
	}

	public @Nullable Date getSyncDataCreationDate() {
		return null;
	}

	/** Difference of the database clock to the server clock in milliseconds. */
	public long getTimeOffset() {
		return 0;
	}

	public boolean isTimeZoneAware() {
		return false;
	}

	public boolean isSkippingFieldsAllowed() {
		return false;
	}

	public long getWriteTimeout(OperationType operationType) {
		return 60 * 60 * 1000L;
	}

	/** Called with the nodes of this database before a sync starts. */
	public void willSync(NodeConfiguration nodeConfiguration, List<Node> nodes, boolean hub, SyncStatus syncStatus) {
	}

	/** The time each node's changes were read from; for databases that fetch ahead. */
	public void setNodeFetchTimes(Map<Node, Long> nodeFetchTimes) throws AbortException {
	}

	/** Called after a sync; a successful one is recorded as the last sync success. */
	public void syncDidFinish(@Nullable SyncResult syncResult, @Nullable Throwable failure, NodeConfiguration nodeConfiguration, @Nullable String newDatabaseVersion,
							  SyncStatus syncStatus, Date syncDataResetTimestamp) throws SQLException, SyncStoreException {
		if (failure == null) {
			setLastSyncSuccess(System.currentTimeMillis());
		}
	}

	public void setSyncResult(String result) {
	}

	/** Forgets what the database knows about earlier syncs of the configuration. */
	public void resetSyncData(MirrorConfig whichConfig, boolean hub) {
		log.config("Resetting sync data of " + getDescription() + " for " + (whichConfig == null ? null : whichConfig.getName()));
		didSetLastSyncWrite = false;
	}

	/** Checks the MirrorSync table of a database that is to be copied; databases without one have nothing to check. */
	protected void validateMirrorSyncTable(DatabaseProperties dbToDupeProperties) throws DatabaseException {
	}

	/** Prepares the database to be downloaded by clients. */
	public void prepForDownload(@Nullable String failureEmailAddress) {
	}

	/** Whether this spoke must be brought up to date with the hub file before syncing. */
	public boolean needsUpdate(MirrorSyncDatabase hubDatabase) {
		return false;
	}

	/** Values describing this database for the sync report. */
	public LinkedHashMap<String, Object> getDatabaseMetrics(OperationsSummary summary) {
		LinkedHashMap<String, Object> result = new LinkedHashMap<>();
		result.put("databaseId", getDatabaseIdentifier());
		result.put("description", getDescription());
		result.put("hub", hub);
		return result;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{" + getDescription() + (hub ? ", hub" : ", spoke") + "}";
	}
}
