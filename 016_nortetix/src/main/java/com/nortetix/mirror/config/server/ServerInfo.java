package com.nortetix.mirror.config.server;

import com.nortetix.mirror.model.DatabaseInfo;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.sync.DatabaseException;

import java.util.List;

/**
 * A database server (or service) as the configuration sees it before any database is opened: lists what it
 * hosts and makes the {@link MirrorSyncDatabase} for the configured database. Subclasses take their properties
 * class in a one-argument constructor (made by name in {@link DatabaseFactory}).
 */
public abstract class ServerInfo {

	/** the properties this server was made for */
	public abstract DatabaseProperties getDatabaseProperties();

	public String getName() {
		DatabaseProperties properties = getDatabaseProperties();
		return properties == null ? null : properties.getName();
	}

	/** the databases on this server */
	public abstract List<DatabaseInfo> getDatabaseNames() throws DatabaseException;

	/** the schemas of the configured database */
	public abstract List<String> getSchemaNames() throws DatabaseException;

	/** a database object for the configured database, not yet connected */
	public abstract MirrorSyncDatabase createDatabase();

	/**
	 * Checks that the server answers; throws if it does not.
	 * @param setup true when called while setting up a configuration
	 */
	public void checkServer(boolean setup) throws DatabaseException {
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{" + getName() + "}";
	}
}
