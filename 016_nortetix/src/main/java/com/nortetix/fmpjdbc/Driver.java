/*
 * Registers itself with DriverManager when the class loads and turns a jdbc:fmp360 URL plus
 * properties into an FmConnection. connect splits the URL into host and port, which with the ssl
 * property form the base URL, and a URL-decoded database name, then checks the login unless
 * testCredentials says otherwise.
 */
package com.nortetix.fmpjdbc;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * JDBC driver over FileMaker Server's XML web publishing. URL: jdbc:fmp360://host[:port]/database (an empty
 * database name lists the databases). Properties: user, password, ssl (https), testCredentials (default true:
 * the connection logs in at once).
 */
public class Driver implements java.sql.Driver {
    static final String PREFIX = "jdbc:fmp360://";
    static final int MAJOR_VERSION = 1;
    static final int MINOR_VERSION = 0;

    static {
        try {
            // Loading the class, as Class.forName does, is enough to make DriverManager offer this
            // driver; a registration failure becomes ExceptionInInitializerError and leaves the
            // class unusable.
            DriverManager.registerDriver(new Driver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        // The JDBC contract asks for null on a URL of another scheme, so DriverManager moves on to
        // its next driver.
        if (!acceptsURL(url)) {
            return null;
        }
        String rest = url.substring(PREFIX.length());
        int slash = rest.indexOf('/');
        String hostAndPort = slash < 0 ? rest : rest.substring(0, slash);
        // Example: srv:8080/Sales%20Data gives host and port srv:8080 and database Sales Data; a
        // plus sign also decodes to a space, and without a slash the database is empty.
        String database = slash < 0 ? "" : java.net.URLDecoder.decode(rest.substring(slash + 1), java.nio.charset.StandardCharsets.UTF_8);
        // Only true, in any letter case, selects https; a missing or other value gives http.
        boolean ssl = Boolean.parseBoolean(info.getProperty("ssl", "false"));
        String baseUrl = (ssl ? "https://" : "http://") + hostAndPort;
        FmConnection connection = new FmConnection(url, baseUrl, database, info.getProperty("user"), info.getProperty("password"));
        if (Boolean.parseBoolean(info.getProperty("testCredentials", "true"))) {
            connection.testCredentials();
        }
        return connection;
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return MAJOR_VERSION;
    }

    @Override
    public int getMinorVersion() {
        return MINOR_VERSION;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
