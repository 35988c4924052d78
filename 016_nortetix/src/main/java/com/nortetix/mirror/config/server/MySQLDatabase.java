package com.nortetix.mirror.config.server;

import com.nortetix.mirror.model.MirrorSyncException;
import com.nortetix.mirror.model.SqlProperties;

import java.sql.SQLException;
import java.sql.Statement;

/** A MySQL / MariaDB database in a configuration. */
public class MySQLDatabase extends MirrorSyncSqlDatabase {

	public MySQLDatabase(SqlProperties properties) {
		super(properties);
	}

	/**
	 * Adds a timestamp column the server keeps itself: set on insert, and for a modification timestamp also on
	 * every update.
	 */
	@Override
	public void createTimestamp(String tableName, String columnName, boolean modification) throws MirrorSyncException {
		String sql = "ALTER TABLE `" + tableName.replace("`", "``") + "` ADD `" + columnName.replace("`", "``")
				+ "` TIMESTAMP(3) NOT NULL DEFAULT CURRENT_TIMESTAMP(3)" + (modification ? " ON UPDATE CURRENT_TIMESTAMP(3)" : "");
		try (Statement stmt = getWriteConnection().createStatement()) {
			stmt.execute(sql);
		} catch (SQLException e) {
			throw new MirrorSyncException(e);
		}
	}

	@Override
	protected void createPrimaryKeyUUID(String tableName, String columnName, Statement stmt) throws SQLException {
		stmt.execute("ALTER TABLE `" + tableName.replace("`", "``") + "` ADD `" + columnName.replace("`", "``") + "` CHAR(36) NOT NULL DEFAULT (UUID())");
		stmt.execute("ALTER TABLE `" + tableName.replace("`", "``") + "` ADD PRIMARY KEY (`" + columnName.replace("`", "``") + "`)");
	}
}
