package com.nortetix.mirror.config.server.http;

import com.nortetix.mirror.config.server.ServerInfo;
import com.nortetix.mirror.model.MirrorSyncException;
import com.nortetix.mirror.model.SqlProperties;

/**
 * A FileMaker Pro / Go client file of the protocol before version 6: the client calls the server, so there is no
 * connection to open; everything comes from its handshake.
 */
public abstract class FileMakerGoDatabase extends FileMakerDatabase {

	protected FileMakerGoDatabase(SqlProperties properties) {
		super(properties);
	}

	@Override
	public void establishConnection(ServerInfo serverInfo) {
	}

	@Override
	public void createTimestamp(String tableName, String columnName, boolean modification) throws MirrorSyncException {
		throw new MirrorSyncException("Timestamp fields can't be added to a FileMaker client file from the server; add '" + columnName + "' to '" + tableName + "' in FileMaker");
	}
}
