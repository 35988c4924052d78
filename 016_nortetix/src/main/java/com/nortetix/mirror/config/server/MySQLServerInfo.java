package com.nortetix.mirror.config.server;

import com.nortetix.core.AppSettings;
import com.nortetix.database.JDBCHelper;
import com.nortetix.db.MySQLSchemaGenerator;
import com.nortetix.mirror.model.MissingDriverException;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.DatabaseNotRunningException;

import java.net.UnknownHostException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.Nullable;

/**
 * Opens MySQL connections and creates databases and users through the MySQL JDBC driver, using the
 * host, port, database and credentials held in its SqlProperties.
 */
public class MySQLServerInfo extends SqlServerInfo {
    private static final Logger log = Logger.getLogger(MySQLServerInfo.class.getName());

    public MySQLServerInfo(SqlProperties mySQLProperties) {
        super(mySQLProperties);
    }

    /**
     * Open a ready-to-use Connection to the configured SQL Database.
     *
     * @return a new Connection to the configured SQL Database.
     */
	@Override
    public Connection openConnection(boolean setup) throws DatabaseException {
        String dbName = getProperties().getDatabase();
        Connection result = openConnection(dbName);
        return result;
    }

    /**
     * Open a ready-to-use Connection to the configured SQL Database.
     *
     * @param dbName is null if no database is specified (e.g. openConnectionNoDatabase).
     * @return a new Connection to the configured SQL Database.
     */
    protected Connection openConnection(@Nullable String dbName) throws DatabaseException {
        String username = getProperties().getUsername();
        // A null password becomes "" because Properties.setProperty rejects null values.
        String password = (getProperties().getPassword() != null) ? getProperties().getPassword() : "";
        return openConnection(dbName, username, password);
    }

    /**
     * Open a ready-to-use Connection to the configured SQL Database using a specific username/password
     * combination, ignoring the username/password in the configuration.  This is most useful when creating
     * a database before the configured user exists.
     *
     * @param dbName is null if no database is specified (e.g. openConnectionNoDatabase).
     * @return a new Connection to the configured SQL Database.
     */
    protected Connection openConnection(@Nullable String dbName, String username, String password)
            throws DatabaseException {
        long startTime = System.currentTimeMillis();
        try {
            Class.forName("com.mysql.jdbc.Driver");
        } catch (ClassNotFoundException e) {
            throw new MissingDriverException("JDBC driver not loaded for properties: " + getProperties().getClass(), e);
        }
        if (dbName == null) {
            dbName = "";
        }
        try {
            String url = "jdbc:mysql://" + getProperties().getHostname();
            // The port is skipped when null or empty.
            if (getProperties().getPortNumberOverride() != null) {
                url += ":" + getProperties().getPortNumberOverride();
            }
            url += "/" + dbName;
            // Zero dates are returned as null instead of causing an exception.
            Properties connectionProps = new Properties();
            connectionProps.setProperty("user", username);
            connectionProps.setProperty("password", password);
            connectionProps.setProperty("zeroDateTimeBehavior", "CONVERT_TO_NULL");
            connectionProps.setProperty("useLegacyDatetimeCode", "false");

            connectionProps.setProperty("rewriteBatchedStatements", "true"); // For batch insert performance
            connectionProps.setProperty("allowMultiQueries", "true");       // Allows several statements in one query
            // The "mysqlTimezone" setting takes precedence; when it is absent the JVM default zone
            // ID is sent, and an empty setting leaves serverTimezone unset.
            @Nullable String mysqlTimezoneOverride = AppSettings.getSharedInstance().getProperty("mysqlTimezone");
            if (mysqlTimezoneOverride == null) {
                mysqlTimezoneOverride = TimeZone.getDefault().getID();
            }
            if (!StringUtils.isEmpty(mysqlTimezoneOverride)) {
                log.log(Level.INFO, "Setting serverTimezone to " + mysqlTimezoneOverride + " in " + this);
                connectionProps.setProperty("serverTimezone", mysqlTimezoneOverride);
            }
            Connection connection;
            try {
                connection = DriverManager.getConnection(url, connectionProps);
            } catch (SQLException e) {
                String message = e.getMessage();
                // Only the ambiguous-timezone failure is retried, and only once; every other
                // SQLException goes to the outer handler.
                if (!message.contains("represents more than one timezone")) {
                    throw e;
                }
                // The timezone name is ambiguous; retry with a specific zone.
                String serverTimezone;
                // These three abbreviations map to fixed zones; any other ambiguous name falls
                // through to parsing the message.
                if (message.contains("timezone value 'CET'")) {
                    log.info("Overriding CET timezone to Europe/Berlin");
                    serverTimezone = "Europe/Berlin";
                } else if (message.contains("timezone value 'EST'")) {
                    log.info("Overriding CET timezone to America/New_York");
                    serverTimezone = "America/New_York";
                } else if (message.contains("timezone value 'BST'")) {
                    serverTimezone = "Europe/London";
                } else {
                    log.warning("Multiple timezone error; just using the first listed value: " + e.getMessage());
                    String markerString = "maps to are: ";
                    // Takes the text between the marker and the next comma. Example: "...maps to
                    // are: Europe/Paris, Europe/Berlin" yields "Europe/Paris".
                    int mark1 = message.indexOf(markerString) + markerString.length();
                    int mark2 = message.indexOf(',', mark1);
                    serverTimezone = message.substring(mark1, mark2);
                }
                log.info("Overriding timezone to " + serverTimezone);
                connectionProps.setProperty("serverTimezone", serverTimezone);
                // A failure on this second attempt propagates with no further retry.
                connection = DriverManager.getConnection(url, connectionProps);
            }
            long duration = System.currentTimeMillis() - startTime;
            log.info("Opened MySQL connection to " + url + " in " + duration + " milliseconds with username " + username + "; JDBC driver version " + connection.getMetaData().getDriverVersion());
            return connection;
        } catch (SQLException e) {

            // Checked in order: a blank hostname or an unresolvable host, then a refused
            // connection, then a plain wrapped error.
            if (getProperties().getHostname() == null || getProperties().getHostname().length() == 0 ||
                    (e.getCause() != null && (e.getCause() instanceof UnknownHostException))) {
                throw new DatabaseException("'" + getProperties().getHostname() + "' is not a valid network address.");
            } else if (e.getCause() != null && e.getCause().getMessage() != null && e.getCause().getMessage().equalsIgnoreCase("Connection refused")) {
                throw new DatabaseNotRunningException("MySQL database is not running at " + getProperties().getHostname());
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
     *                                programmatically and must be created manually.
     */
	@Override
    public void newDatabase(String adminUsername, String adminPassword)
            throws DatabaseException, UnsupportedOperationException {

        // Uses the admin credentials instead of the configured ones; try-with-resources closes the
        // connection on every path.
        try (Connection adminConnection = openConnection(null, adminUsername, adminPassword)) {
            MySQLSchemaGenerator mysqlSchema = new MySQLSchemaGenerator();
            log.log(Level.INFO, "Creating database " + getProperties().getDatabase() + " in " + this);
            JDBCHelper jdbcHelper = new JDBCHelper(adminConnection);
            jdbcHelper.executeUpdate(mysqlSchema.createDatabaseSql(getProperties().getDatabase()));

            String connectHost;
            if (!("127.0.0.1".equals(getProperties().getHostname()) || "localhost".equals(getProperties().getHostname()))) {
                connectHost = "%";
            } else {
                connectHost = "localhost";
            }
            // Single quotes are doubled for the SQL literal: o'brien becomes 'o''brien'.
            // String.valueOf turns a null username into the text "null".
            String userString = "'" + String.valueOf(getProperties().getUsername()).replace("'", "''") + "'";
            String userAndHost = userString + "@'" + connectHost + "'";
            String password = " IDENTIFIED BY '" + String.valueOf(getProperties().getPassword()).replace("'", "''") + "'";
            // The grant covers every table in the new database.
            String grantStatementNetwork = "GRANT ALL ON " + getProperties().getDatabase() + ".* TO " + userAndHost;

            // With driver version 8+, the user is created separately and the GRANT carries no password.
            if (adminConnection.getMetaData().getDriverMajorVersion() >= 8) {

                // Create the user if it doesn't already exist. This requires high-level permissions for the admin user.
                if (!(getProperties().getUsername().equalsIgnoreCase(adminUsername))) {
                    // Counting first avoids issuing CREATE USER for a name that already exists;
                    // the admin-name comparison above ignores case.
                    int existingUserCount = jdbcHelper.executeQuerySingleInt(
                            "SELECT COUNT(*) FROM MYSQL.USER WHERE USER=?", getProperties().getUsername());
                    if (existingUserCount == 0) {
                        jdbcHelper.executeUpdate("CREATE USER " + userString + password);
                    }
                }
                jdbcHelper.executeUpdate(grantStatementNetwork);

            } else {
                // Older drivers: grant and set the password in one statement.
                jdbcHelper.executeUpdate(grantStatementNetwork + password);
            }
        } catch (java.sql.SQLException e) {
            throw new DatabaseException(e);
        }
    }

    /** Create a new MySQLDatabase instance to mirror this Server.*/
	@Override
    public MirrorSyncDatabase createDatabase() {
        return new MySQLDatabase(getProperties());
    }

}
