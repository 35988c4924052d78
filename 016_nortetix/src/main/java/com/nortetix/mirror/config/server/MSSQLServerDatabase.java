/*
 * Supplies the SQL Server dialect of the schema changes a configuration makes: timestamp columns,
 * with an update trigger for modification times, identity or GUID primary keys, a modstamp index
 * and a conditional table drop. Table, column, trigger and index names written here are quoted
 * with square brackets through one helper.
 */
package com.nortetix.mirror.config.server;

import com.nortetix.mirror.model.MirrorSyncException;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.mirror.model.TableConfig;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/** A Microsoft SQL Server database in a configuration. */
public class MSSQLServerDatabase extends MirrorSyncSqlDatabase {

	public MSSQLServerDatabase(SqlProperties properties) {
		super(properties);
	}

	/**
	 * Doubles each closing bracket inside the name, so a]b becomes [a]]b].
	 */
	private static String bracket(String name) {
		return "[" + name.replace("]", "]]") + "]";
	}

	/**
	 * Adds a timestamp column set on insert; a modification timestamp is also set on every update by a trigger.
	 */
	@Override
	public void createTimestamp(String tableName, String columnName, boolean modification) throws MirrorSyncException {
		try (Statement stmt = getWriteConnection().createStatement()) {
			// NOT NULL with a default makes SQL Server fill existing rows with the current UTC
			// time, at millisecond precision.
			stmt.execute("ALTER TABLE " + bracket(tableName) + " ADD " + bracket(columnName) + " DATETIME2(3) NOT NULL DEFAULT SYSUTCDATETIME()");
			if (modification) {
				// the trigger finds the updated rows by the table's primary key
				StringBuilder join = new StringBuilder();
				try (ResultSet keys = getWriteConnection().getMetaData().getPrimaryKeys(null, null, tableName)) {
					while (keys.next()) {
						String key = bracket(keys.getString("COLUMN_NAME"));
						// For keys Id and Region this builds t.[Id] = i.[Id] AND t.[Region] =
						// i.[Region]; a table without a key leaves it empty.
						join.append(join.length() == 0 ? "" : " AND ").append("t.").append(key).append(" = i.").append(key);
					}
				}
				// This is a MirrorSyncException, so the SQLException catch below does not wrap it.
				if (join.length() == 0) {
					throw new MirrorSyncException("Table '" + tableName + "' has no primary key, which the modification timestamp trigger needs");
				}
				// For table Orders and column Modified the trigger is named
				// [Orders_Modified_update].
				String trigger = bracket(tableName + "_" + columnName + "_update");
				// IF NOT UPDATE skips the stamp when the statement set the column itself, so an
				// explicitly written value is kept.
				stmt.execute("CREATE TRIGGER " + trigger + " ON " + bracket(tableName) + " AFTER UPDATE AS BEGIN SET NOCOUNT ON; "
						+ "IF NOT UPDATE(" + bracket(columnName) + ") UPDATE t SET " + bracket(columnName) + " = SYSUTCDATETIME() FROM "
						+ bracket(tableName) + " t INNER JOIN inserted i ON " + join + " END");
			}
		} catch (SQLException e) {
			throw new MirrorSyncException(e);
		}
	}

	@Override
	protected void createPrimaryKeySequential(String tableName, String columnName, Statement stmt) throws SQLException {
		// IDENTITY(1,1) numbers from 1 in steps of 1, existing rows included.
		stmt.execute("ALTER TABLE " + bracket(tableName) + " ADD " + bracket(columnName) + " INT IDENTITY(1,1) NOT NULL PRIMARY KEY");
	}

	@Override
	protected void createPrimaryKeyUUID(String tableName, String columnName, Statement stmt) throws SQLException {
		// The default also fills existing rows with new GUIDs.
		stmt.execute("ALTER TABLE " + bracket(tableName) + " ADD " + bracket(columnName) + " UNIQUEIDENTIFIER NOT NULL DEFAULT NEWID() PRIMARY KEY");
	}

	@Override
	protected String addModstampIndex(TableConfig table, String modstampName, String idQuoteString) {
		// For table Orders and modstamp column ms the index is named [Orders_ms].
		return "CREATE INDEX " + bracket(table.getTableName() + "_" + modstampName) + " ON " + tablenameQuotedForSqlGeneration(table, idQuoteString)
				+ " (" + idQuoteString + modstampName + idQuoteString + ")";
	}

	@Override
	protected String dropTableConditional(TableConfig table, String idQuoteString) {
		// Single quotes are doubled for the string literal, so O'Hara becomes 'O''Hara'; type 'U'
		// limits the check to user tables.
		return "IF OBJECT_ID('" + table.getTableName().replace("'", "''") + "', 'U') IS NOT NULL DROP TABLE " + tablenameQuotedForSqlGeneration(table, idQuoteString);
	}
}
