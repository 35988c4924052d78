/*
 * Connects one configured SQL table to the sync engine. The constructor builds a SqlSyncHelper
 * over the database's read connection, and over its write connection only when this side may
 * write. Most sync operations go straight to that helper, and the insert and update batch sizes
 * and the fetch overlap come from the shared settings. The helper's close does nothing, and its
 * filter user values are read from the database on each call, so the database keeps the
 * connections and the current user. Key listing runs its own query and buffers every key in
 * memory.
 */
package com.nortetix.mirror.config.server;

import com.fasterxml.jackson.core.io.JsonEOFException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.nortetix.core.AppSettings;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.DeleteOperation;
import com.nortetix.sync.DeleteScanningNode;
import com.nortetix.sync.HsqlSyncJoin;
import com.nortetix.sync.NodeGroup;
import com.nortetix.sync.NodeIdIterator;
import com.nortetix.sync.OperationCallback;
import com.nortetix.sync.SyncChangeEvent;
import com.nortetix.sync.SyncObject;
import com.nortetix.sync.SyncObjectStream;
import com.nortetix.sync.WriteOperation;
import com.nortetix.sync.WritebackMode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.IOException;
import java.io.Reader;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * One table of a SQL database (MySQL, SQL Server, Oracle, FileMaker over JDBC) in a sync: reads, writes and
 * scans through a {@link SqlSyncHelper} on the database's connections.
 */
public class MirrorNode<T extends MirrorSyncSqlDatabase> extends AbstractMirrorNode implements DeleteScanningNode {
	private static final Logger log = Logger.getLogger(MirrorNode.class.getName());

	private final T database;
	/**
	 * Built once per node and shared by every read, write and scan below.
	 */
	private final SqlSyncHelper sqlHelper;

	public MirrorNode(MirrorConfig mainConfig, TableConfig tableConfig, T database) throws SQLException {
		super(mainConfig, tableConfig, database, mainConfig.isHub(tableConfig));
		this.database = database;
		// Computed once so the foreign key order is built against the same column order the helper
		// gets.
		ArrayList<ColumnInfo> dataColumnsInSyncOrder = mainConfig.getDataColumnsInSyncOrder(tableConfig);
		ForeignKeyInfo[] foreignKeys = tableConfig.getOrderedForeignKeyArray(dataColumnsInSyncOrder);
		// The direction adjusted for the hub or spoke role decides; a spoke with a writeback
		// setting also gets the connection, and otherwise the helper is given null.
		Connection writeConnection = mainConfig.getSyncDirectionAdjusted(tableConfig, isHub()).isWriteable() || (tableConfig.getWriteback() != null && !isHub())
				? database.getWriteConnection() : null;
		sqlHelper = new SqlSyncHelper(database.getReadConnection(), writeConnection, tableConfig, dataColumnsInSyncOrder, mainConfig, database, foreignKeys,
				this, database.getReadExecutor(), database.getWriteExecutor()) {
			@Override
			public void close() {
				// the connections belong to the database, which closes them
			}

			// Read on every call rather than captured here, so a user set on the database after
			// this node is made is still used for filtering.
			@Override
			protected String getFilterUserToken() {
				return MirrorNode.this.database.getUserInfo().usertoken;
			}

			@Override
			protected String getFilterUsername() {
				return MirrorNode.this.database.getUserInfo().username;
			}
		};
	}

	/**
	 * Reads JSON a FileMaker script sent.
	 * @throws UnterminatedJsonException the text ended before the JSON did
	 */
	public static <V> V parseJson(Reader json, Class<V> type) throws IOException {
		try {
			return MirrorConfig.jsonConfigMapper.readValue(json, type);
		} catch (JsonEOFException e) {
			// Only a premature end of input becomes UnterminatedJsonException; other parse errors
			// pass on as the mapper threw them, and getOriginalMessage leaves out the location
			// text.
			throw new UnterminatedJsonException("The JSON ended before it was complete: " + e.getOriginalMessage(), e);
		}
	}

	/** Reads JSON a FileMaker script sent, into a generic type. */
	public static <V> V parseJson(Reader json, TypeReference<V> type) throws IOException {
		try {
			return MirrorConfig.jsonConfigMapper.readValue(json, type);
		} catch (JsonEOFException e) {
			throw new UnterminatedJsonException("The JSON ended before it was complete: " + e.getOriginalMessage(), e);
		}
	}

	@Override
	@NotNull
	public T getDatabase() {
		return database;
	}

	@NotNull
	@Override
	public String getName() {
		return getTableConfig().getTableName();
	}

	@Override
	public int getFetchOverlapTime() {
		// The setting is in seconds: the default 60 gives 60000 milliseconds, and a non-numeric
		// setting throws NumberFormatException.
		return Integer.parseInt(AppSettings.getSharedInstance().getProperty("sqlFetchOverlapTime", "60")) * 1000;
	}

	@Override
	public SyncObjectStream getModificationsSince(long timeInMilliseconds, @Nullable String lastSyncToken, boolean includeEtag, boolean includeData, boolean applyFilter)
			throws DatabaseException, AbortException {
		return sqlHelper.getModificationsSince(timeInMilliseconds, includeEtag, includeData, applyFilter);
	}

	@Override
	public void getSyncObjects(@NotNull LinkedHashMap<String, SyncObject> nodeIds, boolean includeData, boolean applyFilter) throws DatabaseException, AbortException {
		sqlHelper.getSyncObjects(nodeIds, applyFilter);
	}

	/** Reads the data of the events that were read without it, by their node IDs. */
	@Override
	public void loadEventData(Collection<SyncChangeEvent> events, NodeGroup nodeGroup, @NotNull HsqlSyncJoin syncJoin, boolean isSkippingFieldsAllowed)
			throws DatabaseException, AbortException {
		// Node IDs go in as keys with null values, which the helper call below fills; two events
		// for one record share a key and both get the loaded data.
		LinkedHashMap<String, SyncObject> toLoad = new LinkedHashMap<>();
		for (SyncChangeEvent event : events) {
			SyncObject object = event.getSyncObject();
			if (object.getData() == null) {
				toLoad.put(object.getNodeID(), null);
			}
		}
		// When every event already has data, no query runs.
		if (toLoad.isEmpty()) {
			return;
		}
		// The filter is not applied, so a record that still exists is found even if it no longer
		// matches the filter.
		sqlHelper.getSyncObjects(toLoad, false);
		for (SyncChangeEvent event : events) {
			SyncObject object = event.getSyncObject();
			if (object.getData() == null) {
				SyncObject loaded = toLoad.get(object.getNodeID());
				if (loaded == null) {
					// A record the reload did not return fails the whole load rather than leaving
					// an event without data.
					throw new DatabaseException("Record " + object.getNodeID() + " of " + getName() + " could not be read again");
				}
				object.setData(loaded.getData());
			}
		}
	}

	/** Every primary key of the table (with the configured filter), newest last. */
	@Override
	public NodeIdIterator getNodeIds() throws DatabaseException {
		TableConfig tableConfig = getTableConfig();
		// Selects only the one or two key columns, quoted by the helper; the configured custom
		// filter is appended with the database's current username and token.
		StringBuilder sql = new StringBuilder("SELECT ").append(sqlHelper.quotedFieldName(tableConfig.getPrimaryKey1(), null));
		if (tableConfig.getPrimaryKey2() != null) {
			sql.append(", ").append(sqlHelper.quotedFieldName(tableConfig.getPrimaryKey2(), null));
		}
		sql.append(" FROM ").append(sqlHelper.quotedTableName());
		SqlSyncHelper.appendCustomFilter_default(sql, tableConfig, database.getUserInfo().username, database.getUserInfo().usertoken);
		final List<NodeIdIterator.RecordInfo> ids = new ArrayList<>();
		// Statement and result set close before the iterator is returned, so iteration touches no
		// connection and close has nothing to do.
		try (Statement stmt = database.getReadConnection().createStatement(); ResultSet rs = stmt.executeQuery(sql.toString())) {
			while (rs.next()) {
				// A two-column key is joined with a tilde: keys 12 and A give node ID 12~A.
				String nodeId = tableConfig.getPrimaryKey2() == null ? rs.getString(1) : rs.getString(1) + "~" + rs.getString(2);
				ids.add(new NodeIdIterator.RecordInfo(nodeId, null));
			}
		} catch (SQLException e) {
			throw new DatabaseException("Could not read the keys of " + getName() + " with " + sql + ": " + e.getMessage(), e);
		}
		final Iterator<NodeIdIterator.RecordInfo> iterator = ids.iterator();
		return new NodeIdIterator() {
			@Override
			public boolean hasNext() {
				return iterator.hasNext();
			}

			@Override
			public RecordInfo next() {
				return iterator.next();
			}

			@Override
			public boolean isNextItemBuffered() {
				// True because every key is already in the list; getCount likewise gives the exact
				// number read.
				return true;
			}

			@Override
			public boolean isReverseCreationOrder() {
				return false;
			}

			@Override
			public Long getCount() {
				return (long) ids.size();
			}

			@Override
			public void close() {
			}
		};
	}

	@Override
	public boolean isEmpty() {
		try {
			// Any failure to count is logged and answered as not empty, so an error never makes
			// the table look empty.
			return sqlHelper.getAllRecordCountFiltered() == 0;
		} catch (Exception e) {
			log.log(Level.WARNING, "Could not count the records of " + getName(), e);
			return false;
		}
	}

	@Override
	public int getMaxBatchInsertSize() {
		// Tables with binary columns write 25 rows per batch; others use the setting, 1000 by
		// default.
		return hasBinaryColumns() ? 25 : Integer.parseInt(AppSettings.getSharedInstance().getProperty("sqlBatchInsertSize", "1000"));
	}

	@Override
	public int getMaxBatchUpdateSize() {
		return hasBinaryColumns() ? 25 : Integer.parseInt(AppSettings.getSharedInstance().getProperty("sqlBatchUpdateSize", "1000"));
	}

	@Override
	public int getMaxBatchDeleteSize() {
		return 10000;
	}

	@Override
	public int getMaxGetSyncObjectsSize() {
		return 1000;
	}

	@Override
	public void insert(@NotNull List<WriteOperation> inserts, @NotNull OperationCallback callback, boolean skipWritebackValue) throws AbortException {
		sqlHelper.insert(inserts, callback, skipWritebackValue);
	}

	@Override
	public void update(@NotNull List<WriteOperation> updates, WritebackMode writebackMode, @NotNull OperationCallback callback) throws AbortException {
		sqlHelper.update(updates, writebackMode, callback);
	}

	@Override
	public void delete(@NotNull List<DeleteOperation> deletions, @NotNull OperationCallback callback) throws AbortException {
		sqlHelper.delete(deletions, callback);
	}

	@Override
	public void deleteAll() throws AbortException {
		// Asks the database for its write connection here, whether or not the helper was given
		// one.
		sqlHelper.deleteAll(database.getWriteConnection());
	}

	@Override
	public String getDataDescription(@NotNull Object data) {
		return sqlHelper.getDataDescription(data);
	}

	@Override
	public String hashForDataObject(@NotNull Object data, boolean fromThisNode, String sourceNodeId, boolean logStringValues) {
		return sqlHelper.hashForDataObject(data, fromThisNode, sourceNodeId, logStringValues);
	}

	@Override
	public void close() throws IOException {
		// Calls the overridden close above, which leaves the connections open for the database.
		sqlHelper.close();
	}

	@Override
	public String toString() {
		// For a database described as Sales DB and table Orders this gives Sales DB/Orders.
		return database.getDescription() + "/" + getName();
	}
}
