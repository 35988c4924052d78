/*
 * Adapts one ConnectionConfiguration to the JDBC Connection interface: statements and metadata
 * objects are created from this connection and reach Athena through that configuration. The
 * connection keeps the configuration for its whole life. It writes catalog, schema, application
 * name and API timeout changes into it. It closes it on the first close, on abort, or when the
 * connection test fails. A volatile closed flag guards the methods that create objects or change
 * settings, while the getters keep answering after close. Transaction calls accept only the
 * auto-commit, no-isolation setting, and many JDBC variants throw SQLFeatureNotSupportedException.
 */
package com.amazon.athena.jdbc;

import com.amazon.athena.jdbc.configuration.ConnectionConfiguration;
import com.amazon.athena.logging.AthenaLogger;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.time.Duration;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import software.amazon.awssdk.services.athena.model.ListDataCatalogsRequest;

/**
 * A connection to Athena with the settings of its connection configuration. Athena runs each
 * statement on its own: there are no transactions, and the connection is always in auto-commit.
 */
public class AthenaConnection implements Connection {
    /**
     * Shared by all instances; in this class only testConnection logs through it.
     */
    private static final AthenaLogger logger = AthenaLogger.of(AthenaConnection.class);

    /**
     * Owned by this connection: the setters below change it in place and close() closes it, so
     * another connection that stays open must not be handed the same object.
     */
    private final ConnectionConfiguration configuration;
    /**
     * Holds client info names and values as last set. They are kept only here, except
     * ApplicationName, which also goes to the configuration. Properties cannot hold null values,
     * which is why setClientInfo removes a name instead of storing null.
     */
    private final Properties clientInfo = new Properties();
    /**
     * Volatile so that a close on one thread is seen by isClosed, isValid and ensureOpen on
     * another; it only ever goes from false to true.
     */
    private volatile boolean closed;

    /**
     * Makes no request; call testConnection afterwards to find out whether Athena can be reached
     * with these settings.
     */
    public AthenaConnection(ConnectionConfiguration configuration) {
        this.configuration = configuration;
    }

    public ConnectionConfiguration getConfiguration() {
        return configuration;
    }

    /**
     * With the ConnectionTest parameter on (the default), makes one cheap call to Athena, so that
     * bad credentials or endpoints show when connecting. Gives this connection.
     */
    public Connection testConnection() throws SQLException {
        // When the test is switched off, no request is made and the connection is returned
        // unchecked.
        if (configuration.getConnectionTest()) {
            try {
                // The wait is bounded by the API request timeout, so a setNetworkTimeout made
                // earlier on this connection changes it; for example 30000 ms waits at most 30 s
                // for the reply.
                long millis = configuration.getApiRequestTimeout().toMillis();
                // Asks for at most two catalogs in the configured work group; only success or
                // failure matters, and the response itself is discarded.
                configuration.getAthenaSdkClient()
                        .listDataCatalogs(ListDataCatalogsRequest.builder().workGroup(configuration.getWorkGroup()).maxResults(2).build())
                        .get(millis, TimeUnit.MILLISECONDS);
                logger.info("Connection test succeeded");
            } catch (InterruptedException e) {
                // Restores the interrupt flag that get cleared, so callers further up still see
                // the interruption, and closes before throwing.
                Thread.currentThread().interrupt();
                close();
                throw new SQLException("Interrupted during the connection test", e);
            } catch (Exception e) {
                // Catches the ExecutionException from the SDK call, the TimeoutException when the
                // wait runs out, and runtime errors; closing first releases the configuration, so
                // a failed connection leaves nothing open behind it.
                close();
                // ExecutionException wraps the real SDK error, so its cause carries the useful
                // message; a TimeoutException has no cause and is reported as itself.
                Throwable cause = e.getCause() != null ? e.getCause() : e;
                throw new SQLException(String.format("Connection test failed: %s", cause.getMessage()), cause);
            }
        }
        // Returns this connection so that construction and test fit into one expression.
        return this;
    }

    /**
     * Only the methods that create statements or metadata or change settings call this; getters
     * and client info calls keep working after close.
     */
    private void ensureOpen() throws SQLException {
        if (closed) {
            throw new SQLException("The connection is closed");
        }
    }

    @Override
    public Statement createStatement() throws SQLException {
        ensureOpen();
        return new AthenaStatement(this);
    }

    @Override
    public PreparedStatement prepareStatement(String sql) throws SQLException {
        ensureOpen();
        return new AthenaPreparedStatement(this, sql);
    }

    /**
     * Athena receives the SQL text unchanged; no JDBC escape syntax is rewritten here.
     */
    @Override
    public String nativeSQL(String sql) throws SQLException {
        return sql;
    }

    @Override
    public void setAutoCommit(boolean autoCommit) throws SQLException {
        // true is accepted as a no-op because the connection is always in auto-commit; only false
        // is refused.
        if (!autoCommit) {
            throw new SQLFeatureNotSupportedException("Athena does not support transactions");
        }
    }

    @Override
    public boolean getAutoCommit() throws SQLException {
        return true;
    }

    @Override
    public void commit() throws SQLException {
        // Always throws, even when there is nothing to commit, and with a plain SQLException
        // rather than SQLFeatureNotSupportedException, as rollback() does too.
        throw new SQLException("The connection is in auto-commit mode");
    }

    @Override
    public void rollback() throws SQLException {
        throw new SQLException("The connection is in auto-commit mode");
    }

    @Override
    public void close() throws SQLException {
        // A second call skips configuration.close(), so calling close twice in a row closes the
        // configuration once.
        if (!closed) {
            closed = true;
            configuration.close();
        }
    }

    @Override
    public boolean isClosed() throws SQLException {
        return closed;
    }

    @Override
    public DatabaseMetaData getMetaData() throws SQLException {
        ensureOpen();
        return new AthenaDatabaseMetaData(this);
    }

    @Override
    public void setReadOnly(boolean readOnly) throws SQLException {
        // Checks that the connection is open, then ignores the flag; isReadOnly keeps returning
        // false.
        ensureOpen();
    }

    @Override
    public boolean isReadOnly() throws SQLException {
        return false;
    }

    @Override
    public void setCatalog(String catalog) throws SQLException {
        ensureOpen();
        // Written into the configuration rather than kept here, so anything that later reads this
        // connection's configuration, such as the metadata listings, sees the new value.
        configuration.setCatalog(catalog);
    }

    @Override
    public String getCatalog() throws SQLException {
        // Makes no ensureOpen check, so it still answers after close, as getSchema does.
        return configuration.getCatalog();
    }

    @Override
    public void setSchema(String schema) throws SQLException {
        ensureOpen();
        configuration.setSchema(schema);
    }

    @Override
    public String getSchema() throws SQLException {
        return configuration.getSchema();
    }

    @Override
    public void setTransactionIsolation(int level) throws SQLException {
        // Only TRANSACTION_NONE is accepted, and silently; any other level, for example
        // TRANSACTION_READ_COMMITTED, throws.
        if (level != TRANSACTION_NONE) {
            throw new SQLFeatureNotSupportedException("Athena does not support transactions");
        }
    }

    @Override
    public int getTransactionIsolation() throws SQLException {
        return TRANSACTION_NONE;
    }

    @Override
    public SQLWarning getWarnings() throws SQLException {
        // No warnings are ever collected, so this is always null and clearWarnings has nothing to
        // clear.
        return null;
    }

    @Override
    public void clearWarnings() throws SQLException {
    }

    @Override
    public int getHoldability() throws SQLException {
        // Reports a fixed holdability; setHoldability throws, so the value cannot be changed.
        return java.sql.ResultSet.CLOSE_CURSORS_AT_COMMIT;
    }

    @Override
    public boolean isValid(int timeout) throws SQLException {
        // Checks only the sign of the timeout and the closed flag; no request goes to Athena, so
        // true does not prove the service is reachable.
        if (timeout < 0) {
            throw new SQLException("The timeout cannot be negative");
        }
        return !closed;
    }

    /** ApplicationName is passed to Athena in the user agent; other names are only kept. */
    @Override
    public void setClientInfo(String name, String value) throws SQLClientInfoException {
        // The name match is exact and case-sensitive. A null value is passed on to the
        // configuration too, before the name is removed below.
        if ("ApplicationName".equals(name)) {
            configuration.setApplicationName(value);
        }
        if (value == null) {
            clientInfo.remove(name);
        } else {
            clientInfo.setProperty(name, value);
        }
    }

    @Override
    public void setClientInfo(Properties properties) throws SQLClientInfoException {
        // Each name goes through the single-name setter, so the ApplicationName rule applies.
        // Names missing from the argument keep their old values. stringPropertyNames includes the
        // argument's defaults and skips entries whose key or value is not a String.
        for (String name : properties.stringPropertyNames()) {
            setClientInfo(name, properties.getProperty(name));
        }
    }

    @Override
    public String getClientInfo(String name) throws SQLException {
        return clientInfo.getProperty(name);
    }

    @Override
    public Properties getClientInfo() throws SQLException {
        // Returns a copy, so changes the caller makes to it do not reach this connection's client
        // info.
        Properties copy = new Properties();
        copy.putAll(clientInfo);
        return copy;
    }

    @Override
    public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
        ensureOpen();
        // The executor is ignored. In JDBC, zero means no limit, so it maps to
        // PRACTICALLY_INFINITE_DURATION; any other value, for example 5000, becomes a 5 s API
        // request timeout.
        configuration.setApiRequestTimeout(milliseconds == 0 ? ConnectionConfiguration.PRACTICALLY_INFINITE_DURATION
                : Duration.ofMillis(milliseconds));
    }

    @Override
    public int getNetworkTimeout() throws SQLException {
        Duration timeout = configuration.getApiRequestTimeout();
        // Reverses the mapping above, so a timeout set to 0 reads back as 0; values set through
        // setNetworkTimeout came from an int, so the cast returns them exactly.
        return timeout.equals(ConnectionConfiguration.PRACTICALLY_INFINITE_DURATION) ? 0 : (int) timeout.toMillis();
    }

    @Override
    public void abort(Executor executor) throws SQLException {
        // Closes at once on the calling thread; the executor is not used.
        close();
    }

    @Override
    public Map<String, Class<?>> getTypeMap() throws SQLException {
        // Returns an empty, unmodifiable map; setTypeMap throws, so no custom type mapping can
        // exist.
        return Collections.emptyMap();
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Only this object is offered: unwrap(AthenaConnection.class) or unwrap(Connection.class)
        // returns it, and any interface it does not implement throws.
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw new SQLException(String.format("Not a wrapper of %s", iface.getName()));
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }

    @Override
    public Array createArrayOf(String arg0, Object[] arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("createArrayOf is not supported");
    }

    @Override
    public Blob createBlob() throws SQLException {
        throw new SQLFeatureNotSupportedException("createBlob is not supported");
    }

    @Override
    public Clob createClob() throws SQLException {
        throw new SQLFeatureNotSupportedException("createClob is not supported");
    }

    @Override
    public NClob createNClob() throws SQLException {
        throw new SQLFeatureNotSupportedException("createNClob is not supported");
    }

    @Override
    public SQLXML createSQLXML() throws SQLException {
        throw new SQLFeatureNotSupportedException("createSQLXML is not supported");
    }

    @Override
    public Statement createStatement(int arg0, int arg1, int arg2) throws SQLException {
        // Throws for every resultSetType, concurrency and holdability, even forward-only values;
        // only the no-argument createStatement creates a statement.
        throw new SQLFeatureNotSupportedException("createStatement is not supported");
    }

    @Override
    public Statement createStatement(int arg0, int arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("createStatement is not supported");
    }

    @Override
    public Struct createStruct(String arg0, Object[] arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("createStruct is not supported");
    }

    @Override
    public CallableStatement prepareCall(String arg0, int arg1, int arg2, int arg3) throws SQLException {
        // No form of prepareCall is supported, so stored procedure calls cannot be prepared on
        // this connection.
        throw new SQLFeatureNotSupportedException("prepareCall is not supported");
    }

    @Override
    public CallableStatement prepareCall(String arg0, int arg1, int arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("prepareCall is not supported");
    }

    @Override
    public CallableStatement prepareCall(String arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("prepareCall is not supported");
    }

    @Override
    public PreparedStatement prepareStatement(String arg0, int[] arg1) throws SQLException {
        // Only prepareStatement(String) works; the variants that ask for generated keys, key
        // columns by index or name, or result set options all throw.
        throw new SQLFeatureNotSupportedException("prepareStatement is not supported");
    }

    @Override
    public PreparedStatement prepareStatement(String arg0, String[] arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("prepareStatement is not supported");
    }

    @Override
    public PreparedStatement prepareStatement(String arg0, int arg1, int arg2, int arg3) throws SQLException {
        throw new SQLFeatureNotSupportedException("prepareStatement is not supported");
    }

    @Override
    public PreparedStatement prepareStatement(String arg0, int arg1, int arg2) throws SQLException {
        throw new SQLFeatureNotSupportedException("prepareStatement is not supported");
    }

    @Override
    public PreparedStatement prepareStatement(String arg0, int arg1) throws SQLException {
        throw new SQLFeatureNotSupportedException("prepareStatement is not supported");
    }

    @Override
    public void releaseSavepoint(Savepoint arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("releaseSavepoint is not supported");
    }

    @Override
    public void rollback(Savepoint arg0) throws SQLException {
        // No savepoint can ever be set, so there is nothing to roll back to.
        throw new SQLFeatureNotSupportedException("rollback is not supported");
    }

    @Override
    public void setHoldability(int arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("setHoldability is not supported");
    }

    @Override
    public Savepoint setSavepoint() throws SQLException {
        throw new SQLFeatureNotSupportedException("setSavepoint is not supported");
    }

    @Override
    public Savepoint setSavepoint(String arg0) throws SQLException {
        throw new SQLFeatureNotSupportedException("setSavepoint is not supported");
    }

    @Override
    public void setTypeMap(java.util.Map<String, Class<?>> arg0) throws SQLException {
        // Refused for any map, including an empty one, so getTypeMap always stays empty.
        throw new SQLFeatureNotSupportedException("setTypeMap is not supported");
    }}
