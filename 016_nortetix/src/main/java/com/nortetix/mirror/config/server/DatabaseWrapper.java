/*
 * Hands out a cached, already connected MirrorSyncDatabase under a second object whose close does
 * nothing, so the cached connection outlives each caller. Each overridden method forwards to the
 * wrapped database, including the protected ones the base class may call, so work done through the
 * wrapper reads and changes the shared cached state. Methods not overridden here run on the
 * wrapper's own base-class state, which starts from the wrapped database's properties.
 */
package com.nortetix.mirror.config.server;

import com.nortetix.mirror.config.NoSuchTableException;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.MirrorSyncException;
import com.nortetix.mirror.model.SetupState;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.mirror.model.TableInfo;
import com.nortetix.mirror.model.ValidationParam;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.Node;
import com.nortetix.sync.OperationsSummary;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Date;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A cached, connected database handed out by the configuration server: every call goes to the cached database,
 * except {@link #close()}, which leaves it open for the next caller.
 */
public class DatabaseWrapper extends MirrorSyncDatabase {
	/**
	 * The shared cached database; every caller's wrapper points at it, so calls from different
	 * callers meet here.
	 */
	private final MirrorSyncDatabase wrapped;

	public DatabaseWrapper(MirrorSyncDatabase wrapped) {
		// Passes the wrapped database's properties to the base constructor so base-class code that
		// reads them sees the same properties as the cached database.
		super(wrapped.getProperties());
		this.wrapped = wrapped;
	}

	/**
	 * Gives access to the cached database itself, for example to close it when it leaves the
	 * cache, since closing the wrapper does not.
	 */
	public MirrorSyncDatabase getWrapped() {
		return wrapped;
	}

	/** The cached database stays open. */
	@Override
	public void close() {
	}

	/**
	 * Connecting through the wrapper connects the shared cached database, so the new connection
	 * applies to every caller holding it.
	 */
	@Override
	public void establishConnection(ServerInfo serverInfo) throws DatabaseException {
		wrapped.establishConnection(serverInfo);
	}

	/**
	 * The protected overload is forwarded too, so base-class code that calls it sets up the cached
	 * database rather than the wrapper.
	 */
	@Override
	protected void establishConnection(MirrorConfig mainConfig, boolean hub, @Nullable MirrorSyncDatabase hubDatabase, @NotNull UserInfo userInfo,
									   @Nullable OperationsSummary operationsSummary, boolean forSync) throws DatabaseException {
		wrapped.establishConnection(mainConfig, hub, hubDatabase, userInfo, operationsSummary, forSync);
	}

	@Override
	public Node createConnectedNode(MirrorConfig mainConfig, TableConfig tableConfig) throws SQLException, DatabaseException {
		return wrapped.createConnectedNode(mainConfig, tableConfig);
	}

	/**
	 * Nodes come from the cached database, whether made through the public method above or this
	 * protected one.
	 */
	@Override
	protected Node _createConnectedNode(@NotNull MirrorConfig mainConfig, @NotNull TableConfig tableConfig) throws IOException, SQLException {
		return wrapped._createConnectedNode(mainConfig, tableConfig);
	}

	/**
	 * Overridden so the cached database's current properties are returned rather than those given
	 * to the base constructor.
	 */
	@Override
	public DatabaseProperties getProperties() {
		return wrapped.getProperties();
	}

	@Override
	public MirrorConfig getMirrorConfig() {
		return wrapped.getMirrorConfig();
	}

	@Override
	public boolean isHub() {
		return wrapped.isHub();
	}

	@Override
	public UserInfo getUserInfo() {
		return wrapped.getUserInfo();
	}

	@Override
	public String getDescription() {
		return wrapped.getDescription();
	}

	@Override
	public Collection<String> getTableNames() throws DatabaseException {
		return wrapped.getTableNames();
	}

	@Override
	public Collection<TableInfo> getTableDetails(Collection<String> whichTables) throws DatabaseException, NoSuchTableException {
		return wrapped.getTableDetails(whichTables);
	}

	@Override
	public TableInfo getTableDetail(String tableName) throws DatabaseException, NoSuchTableException {
		return wrapped.getTableDetail(tableName);
	}

	@Override
	public TableInfo duplicateTableInfo(TableInfo sourceInfo) {
		return wrapped.duplicateTableInfo(sourceInfo);
	}

	@Override
	public TableConfig duplicateTableConfig(MirrorConfig mirrorConfig, TableConfig hubConfig) {
		return wrapped.duplicateTableConfig(mirrorConfig, hubConfig);
	}

	@Override
	public TableConfig postProcessTableConfiguration(MirrorConfig mirrorConfig, TableConfig tableConfig) {
		return wrapped.postProcessTableConfiguration(mirrorConfig, tableConfig);
	}

	@Override
	public Map<String, Set<ForeignKeyInfo>> autoDetectForeignKeys(Collection<TableInfo> tableInfosToDetect, Collection<TableConfig> allTableConfigsInSync,
																   String configurationName) throws DatabaseException {
		return wrapped.autoDetectForeignKeys(tableInfosToDetect, allTableConfigsInSync, configurationName);
	}

	/**
	 * Validation runs against the cached database's connection and metadata.
	 */
	@Override
	public void validateConfiguration(MirrorConfig config, EnumSet<ValidationParam> validationParams, boolean hub) throws MirrorSyncException {
		wrapped.validateConfiguration(config, validationParams, hub);
	}

	@Override
	public SetupState getSetupState(SetupState oldState, String configurationName) throws MirrorSyncException {
		return wrapped.getSetupState(oldState, configurationName);
	}

	@Override
	public Set<String> getTableConfigsWithChangedSchema(@NotNull List<TableConfig> tables) {
		return wrapped.getTableConfigsWithChangedSchema(tables);
	}

	/**
	 * Schema hashes are updated on the cached database, so a later
	 * getTableConfigsWithChangedSchema by any caller sees them.
	 */
	@Override
	public void updateConfigurationSchemaHash(@NotNull List<TableConfig> tables) {
		wrapped.updateConfigurationSchemaHash(tables);
	}

	@Override
	public @Nullable String invalidDataCheck(List<TableConfig> tableConfigs) {
		return wrapped.invalidDataCheck(tableConfigs);
	}

	@Override
	public Serializable getMetaData() throws MirrorSyncException {
		return wrapped.getMetaData();
	}

	@Override
	public String getDatabaseIdentifier() {
		return wrapped.getDatabaseIdentifier();
	}

	@Override
	public @Nullable String getDatabaseInitialSyncToken() {
		return wrapped.getDatabaseInitialSyncToken();
	}

	@Override
	public @Nullable Long getLastSyncCompletion() {
		return wrapped.getLastSyncCompletion();
	}

	@Override
	public @Nullable Long getLastSyncSuccess() {
		return wrapped.getLastSyncSuccess();
	}

	/**
	 * Writes the last success time to the cached database, so it is visible to later callers that
	 * get the same cached database.
	 */
	@Override
	public void setLastSyncSuccess(Long lastSyncSuccess) {
		wrapped.setLastSyncSuccess(lastSyncSuccess);
	}

	@Override
	public @Nullable Long getLastSyncWriteTime() {
		return wrapped.getLastSyncWriteTime();
	}

	@Override
	public boolean isMetadataStored() {
		return wrapped.isMetadataStored();
	}

	@Override
	public @Nullable String getDatabaseVersion() {
		return wrapped.getDatabaseVersion();
	}

	/**
	 * Download date, time offset and time zone handling all come from the cached database's
	 * connection.
	 */
	@Override
	public long getDbDownloadDate() {
		return wrapped.getDbDownloadDate();
	}

	@Override
	public @Nullable Date getSyncDataCreationDate() {
		return wrapped.getSyncDataCreationDate();
	}

	@Override
	public long getTimeOffset() {
		return wrapped.getTimeOffset();
	}

	@Override
	public boolean isTimeZoneAware() {
		return wrapped.isTimeZoneAware();
	}

	/**
	 * Acts on the cached database's connections, the ones that stay open between callers.
	 */
	@Override
	public void tickleConnections() throws AbortException {
		wrapped.tickleConnections();
	}

	/**
	 * Prepares the cached database, not a copy, for download.
	 */
	@Override
	public void prepForDownload(@Nullable String failureEmailAddress) {
		wrapped.prepForDownload(failureEmailAddress);
	}

	/**
	 * Shows the wrapped database so log lines tell the wrapper and the cached database apart.
	 */
	@Override
	public String toString() {
		return "DatabaseWrapper{" + wrapped + "}";
	}
}
