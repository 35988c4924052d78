package com.nortetix.mirror.config.server;

import com.nortetix.db.MSSQLSchemaGenerator;
import com.nortetix.mirror.model.MissingDriverException;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.DatabaseException;

import java.net.Inet6Address;
import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.logging.Logger;

import org.jetbrains.annotations.Nullable;

/**
 * Opens SQL Server connections and creates databases through the Microsoft JDBC driver, using the
 * host, port, database and credentials held in its SqlProperties.
 */
public class MSSQLServerInfo extends SqlServerInfo {

    private static final Logger log = Logger.getLogger(MSSQLServerInfo.class.getName());

    /**
     * Filled from the first connection that succeeds and never refreshed after that; stays null
     * until a connection has been opened.
     */
    private String identifierQuote;

    public MSSQLServerInfo(SqlProperties mssqlProperties) {
        super(mssqlProperties);
    }

    /**
     * Open a ready-to-use Connection to the configured SQL Database.
     *
     * @return a new Connection to the configured SQL Database.
     */
	@Override
    public Connection openConnection(boolean setup) throws DatabaseException {
        String dbName = getProperties().getDatabase();
        return openConnection(dbName);
    }

    private Connection openConnection(@Nullable String dbName) throws DatabaseException {
        long startTime = System.currentTimeMillis();
        try {
            // Loading the class by name registers the driver with DriverManager; a missing jar
            // becomes MissingDriverException rather than a SQLException.
            Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
        } catch (ClassNotFoundException e) {
            throw new MissingDriverException("JDBC driver not loaded for properties: " + getProperties().getClass());
        }
        // Null means no database is named; the empty string keeps databaseName off the URL.
        if (dbName == null) {
            dbName = "";
        }
        boolean isIpv6 = false;
        try {
            // Determine whether the hostname is an IPv6 address, which needs the serverName form of the URL.
            if (getProperties().getHostname().contains(":") && Inet6Address.getByName(getProperties().getHostname()) != null) {
                isIpv6 = true;
            }
        } catch (UnknownHostException ignored) {

        }
        // A hostname that does not resolve counts as not IPv6 and goes into the host part of the
        // URL.
        String url = null;
        if (isIpv6) {
            // The address goes in the serverName property because its colons cannot sit in the
            // host part next to the ":port" separator.
            url = "jdbc:sqlserver://;serverName=" + getProperties().getHostname();
        } else {
            url = "jdbc:sqlserver://" + getProperties().getHostname();
        }
        if (getProperties().getPortNumberOverride() != null) {
            url += ":" + getProperties().getPortNumberOverride();
        }
        url += ("".equals(dbName) ? "" : ";databaseName=" + dbName);
        if (StringUtils.isEmpty(getProperties().getUsername())) {
            // No username configured: use Windows authentication.
            url += ";IntegratedSecurity=true";
        }
        try {
            java.sql.Connection result = DriverManager.getConnection(
                    url,
                    getProperties().getUsername(),
                    getProperties().getPassword());
            if (identifierQuote == null) {
                identifierQuote = result.getMetaData().getIdentifierQuoteString();
            }
            long duration = System.currentTimeMillis() - startTime;
            log.info("Opened MSSQL connection to " + url + " in " + duration + " milliseconds; JDBC driver version " + result.getMetaData().getDriverVersion());
            return result;
        } catch (SQLException e) {
            // Only a cause whose message equals "Connection refused", ignoring case, gets the
            // not-running message; anything else is wrapped unchanged.
            if (e.getCause() != null && e.getCause().getMessage() != null && e.getCause().getMessage().equalsIgnoreCase("Connection refused")) {
                throw new DatabaseException("MSSQL database is not running at " + getProperties().getHostname(), e);
            } else {
                throw new DatabaseException(e);
            }
        }
    }

    /**
     * Open a ready-to-use Connection to the configured SQL Database without specifying which Database.
     * This connection can be used to create new Databases.
     *
     * @return a new Connection to the configured SQL Database without specifying which Database.
     */
	@Override
    public Connection openConnectionNoDatabase() throws DatabaseException {
        return openConnection(null);
    }

    /**
     * Create a new database on this SQL server.
     *
     * @throws com.nortetix.sync.DatabaseException
     * @throws UnsupportedOperationException (Optional) indicates that this SQL database cannot create databases
     *                                       programmatically and must be created manually.
     */
	@Override
    public void newDatabase(String adminUsername, String adminPassword)
            throws DatabaseException, UnsupportedOperationException {
        try {
            Class.forName("com.microsoft.sqlserver.jdbc.SQLServerDriver");
        } catch (ClassNotFoundException e) {
            throw new MissingDriverException("JDBC driver not loaded for properties: " + getProperties().getClass(), e);
        }

        try {
            // Connects as the supplied admin account with no database name, because the target
            // database does not exist yet.
            java.sql.Connection adminConnection = DriverManager.getConnection(
                    "jdbc:sqlserver://" + getProperties().getHostname() + (
                        (getProperties().getPortNumberOverride() == null)
                        ? ""
                        : ":" + getProperties().getPortNumberOverride()),
                    adminUsername,
                    adminPassword);

            MSSQLSchemaGenerator mssqlSchema = new MSSQLSchemaGenerator();
            Statement stmt = adminConnection.createStatement();

            // Turn off autocommit so the database changes can be rolled back on failure.
            adminConnection.setAutoCommit(false);
            try {
                String sql = mssqlSchema.createDatabaseSql(getProperties().getDatabase());
                log.info("Database creation SQL: " + sql);
                stmt.executeUpdate(sql);
                // When the admin and configured usernames are equal (case-sensitive), no user is
                // created or added to db_owner.
                if (!adminUsername.equals(getProperties().getUsername())) {
                    // Grant the configured user permissions to read/write in the new database.
                    // This assumes that the admin user specified when this was called actually has
                    // permission to grant these permissions.
                    String privsSql = "USE [" + getProperties().getDatabase() + "]; CREATE USER [" + getProperties().getUsername() + "]; ALTER ROLE [db_owner] ADD MEMBER [" + getProperties().getUsername() + "]";
                    stmt.executeUpdate(privsSql);
                }
                adminConnection.commit();
            } catch (SQLException e) {
                adminConnection.rollback();
                // In case the rollback didn't...
                try {
                    // Switches to master first because a database cannot be dropped while the
                    // session is using it; a failure here is swallowed so the original exception
                    // is the one rethrown.
                    stmt.executeUpdate("USE master; DROP DATABASE [" + getProperties().getDatabase() + "]");
                } catch (SQLException ignored) {
                    // Best effort.
                }
                throw e;
            } finally {
                // Runs on success and failure alike; the statement is closed before its
                // connection.
                adminConnection.setAutoCommit(true);
                stmt.close();
                adminConnection.close();
            }
        } catch (java.sql.SQLException e) {
            throw new DatabaseException(e);
        }
    }

    /** Create a new MirrorSyncDatabase instance of the appropriate subclass to mirror this server.*/
	@Override
    public MirrorSyncDatabase createDatabase() {
        return new MSSQLServerDatabase(getProperties());
    }

}
