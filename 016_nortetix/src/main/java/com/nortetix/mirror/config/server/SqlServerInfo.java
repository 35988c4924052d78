package com.nortetix.mirror.config.server;

import com.nortetix.mirror.model.DatabaseInfo;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.sync.DatabaseException;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/** A database server reached over JDBC. */
public abstract class SqlServerInfo extends ServerInfo {
	private final SqlProperties properties;

	protected SqlServerInfo(SqlProperties properties) {
		this.properties = properties;
	}

	public SqlProperties getProperties() {
		return properties;
	}

	@Override
	public SqlProperties getDatabaseProperties() {
		return getProperties();
	}

	/**
	 * A connection to the configured database.
	 * @param setup true while a configuration is being set up (no sync running)
	 */
	public abstract Connection openConnection(boolean setup) throws DatabaseException;

	/** A connection to the server without selecting a database (to list or create databases). */
	public abstract Connection openConnectionNoDatabase() throws DatabaseException;

	/**
	 * Creates the configured database on the server, with the configured user, using the given admin login.
	 * @throws UnsupportedOperationException the server cannot create databases this way
	 */
	public void newDatabase(String adminUsername, String adminPassword) throws DatabaseException, UnsupportedOperationException {
		throw new UnsupportedOperationException("Databases can't be created on " + this + "; create it on the server.");
	}

	@Override
	public List<DatabaseInfo> getDatabaseNames() throws DatabaseException {
		try (Connection connection = openConnectionNoDatabase(); ResultSet rs = connection.getMetaData().getCatalogs()) {
			List<DatabaseInfo> result = new ArrayList<>();
			while (rs.next()) {
				result.add(new DatabaseInfo(rs.getString(1)));
			}
			return result;
		} catch (SQLException e) {
			throw new DatabaseException(e);
		}
	}

	@Override
	public List<String> getSchemaNames() throws DatabaseException {
		try (Connection connection = openConnection(true); ResultSet rs = connection.getMetaData().getSchemas()) {
			List<String> result = new ArrayList<>();
			while (rs.next()) {
				result.add(rs.getString(1));
			}
			return result;
		} catch (SQLException e) {
			throw new DatabaseException(e);
		}
	}

	/** Opens and closes a connection to the configured database. */
	@Override
	public void checkServer(boolean setup) throws DatabaseException {
		try (Connection connection = openConnection(setup)) {
			connection.getMetaData();
		} catch (SQLException e) {
			throw new DatabaseException(e);
		}
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "{" + (properties == null ? null : properties.getHostname() + "/" + properties.getDatabase()) + "}";
	}
}
