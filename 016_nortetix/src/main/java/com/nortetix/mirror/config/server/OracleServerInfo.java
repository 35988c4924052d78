package com.nortetix.mirror.config.server;

import com.nortetix.mirror.model.MissingDriverException;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.DatabaseNotRunningException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.Nullable;

/**
 * Opens Oracle connections through the thin JDBC driver; creating databases is not offered.
 */
public class OracleServerInfo extends SqlServerInfo {
    private static final Logger log = Logger.getLogger(OracleServerInfo.class.getName());

    public OracleServerInfo (SqlProperties properties) {
        super(properties);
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

    private Connection openConnection(@Nullable String dbName) throws DatabaseException {
        long startTime = System.currentTimeMillis();
        try {
            Class.forName("oracle.jdbc.OracleDriver");
        } catch (ClassNotFoundException e) {
            // The missing-driver failure is logged before it is thrown.
            log.log(Level.WARNING, "Could not create database: " + e.toString(), e);
            throw new MissingDriverException("JDBC driver not loaded for properties: " + getProperties().getClass(), e);
        }
        try {
            String url = "jdbc:oracle:thin:@" + getProperties().getHostname();
            // 1521 is used unless a port override is set. Example: host db1 and database ORCL give
            // "jdbc:oracle:thin:@db1:1521/ORCL".
            String portNumber = "1521";
            if (getProperties().getPortNumberOverride() != null) {
                portNumber = String.valueOf(getProperties().getPortNumberOverride());
            }
            url += ":" + portNumber;
            // With a null database the URL ends at the port.
            if (dbName != null) {
                url += "/" + dbName;
            }
            Properties connectionProps = new Properties();
            // Both username and password must be non-null here, since Properties.setProperty
            // rejects null values.
            connectionProps.setProperty("user", getProperties().getUsername());
            connectionProps.setProperty("password", getProperties().getPassword());

            connectionProps.setProperty("oracle.jdbc.J2EE13Compliant", "true");
            // Connection timeout, in milliseconds
            connectionProps.setProperty("oracle.net.CONNECT_TIMEOUT", "10000");
            connectionProps.setProperty("useFetchSizeWithLongColumn", "true");
            Connection result = DriverManager.getConnection(
                    url,
                    connectionProps);
            long duration = System.currentTimeMillis() - startTime;
            log.info("Opened Oracle connection to " + url + " in " + duration + " milliseconds; JDBC driver version " + result.getMetaData().getDriverVersion());
            return result;
        } catch (SQLException e) {
            // A cause message equal to "Connection refused", ignoring case, becomes
            // DatabaseNotRunningException; anything else is wrapped.
            if (e.getCause() != null && e.getCause().getMessage() != null && e.getCause().getMessage().equalsIgnoreCase("Connection refused")) {
                throw new DatabaseNotRunningException("Oracle database is not running at " + getProperties().getHostname());
            } else {
                throw new DatabaseException(e);
            }
        }
    }

    /**
     * Create a new database on this SQL server.
     *
     * @throws UnsupportedOperationException (Optional) indicates that this SQL database cannot create
     * databases programmatically and must be created manually.
     */
	@Override
    public void newDatabase(String adminUsername, String adminPassword) throws UnsupportedOperationException {
        throw new AbstractMethodError("This feature has not been implemented yet.");
    }

    /** Create a new OracleDatabase instance of the appropriate subclass to mirror this server.*/
   	@Override
    public MirrorSyncDatabase createDatabase() {
        return new OracleDatabase(getProperties());
    }

}
