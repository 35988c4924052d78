package com.nortetix.mirror.config.server.http;

import com.nortetix.mirror.config.server.MirrorSyncSqlDatabase;
import com.nortetix.mirror.model.SqlProperties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The base of the FileMaker databases of the protocol before version 6: a FileMaker file read over its JDBC /
 * XML connection, plus what its worker script reported in the handshake (the initial request with per-table
 * record counts).
 */
public abstract class FileMakerDatabase extends MirrorSyncSqlDatabase {
	private volatile InitialRequest initialRequest;
	/** false once records were written or deleted, so the counts of the handshake are out of date */
	private volatile boolean countsValid = true;

	protected FileMakerDatabase(SqlProperties properties) {
		super(properties);
	}

	public @Nullable InitialRequest getInitialRequest() {
		return initialRequest;
	}

	public void setInitialRequest(InitialRequest initialRequest) {
		this.initialRequest = initialRequest;
		this.countsValid = true;
	}

	/** What the client reported about a table, or null. */
	public @Nullable TableProperties getTableProperties(String tableName) {
		InitialRequest request = initialRequest;
		return request == null || request.tables == null ? null : request.tables.get(tableName);
	}

	/** The record count the client reported for a table, while it is still valid; otherwise null. */
	public @Nullable Long getCachedRecordCount(String tableName) {
		if (!countsValid) {
			return null;
		}
		TableProperties properties = getTableProperties(tableName);
		return properties == null ? null : properties.getCount();
	}

	/** Records were deleted: the reported counts no longer hold. */
	public void didDeleteRecords() {
		countsValid = false;
	}

	@Override
	public void invalidateCaches() {
		super.invalidateCaches();
		countsValid = false;
	}

	/**
	 * Whether the table must be queried for changes since the given time. A table the client reported as empty
	 * (with counts still valid) has none.
	 */
	public boolean isQueryNeeded(long timeInMilliseconds, @NotNull TableProperties tableProperties) {
		if (!countsValid) {
			return true;
		}
		Long count = tableProperties.getCount();
		return count == null || count != 0;
	}
}
