/*
 * Represents one FileMaker Server database for the sync engine, reached either over JDBC or over
 * an HTTP connection that runs a server-side script with carriage-return-delimited messages.
 * establishConnection must run first. In HTTP mode it opens the connection, prepares the script
 * call in callServer and sends a gatherTotalRecordCounts message, then fills in the version, sync
 * timestamps, database id, column maps and clock offset from the reply. In JDBC mode it delegates
 * to the superclass and reads the clock and version through readClockAndVersion. The setup and
 * metadata paths read a tagged metadata text from the 'setup' record of the MirrorSync table into
 * layout, field, repetition and relationship maps that later calls reuse. Lock objects shared per
 * host and database serialize JDBC queries across instances, and each instance owns a
 * single-thread write executor and a single-thread read executor, which close shuts down.
 */
package com.nortetix.mirror.config.server.http;

import com.google.common.collect.Maps;
import com.nortetix.aws.exception.SESException;
import com.nortetix.aws.ses.SimpleEmailProxySender;
import com.nortetix.aws.ses.SimpleEmailSender;
import com.nortetix.core.FeedbackException;
import com.nortetix.database.JDBCHelper;
import com.nortetix.database.JDBCUtils;
import com.nortetix.fm.FMDateUtils;
import com.nortetix.fmpjdbc.FmConnection;
import com.nortetix.fmpjdbc.MissingFieldException;
import com.nortetix.io.IOUtils;
import com.nortetix.mirror.config.NoSuchTableException;
import com.nortetix.mirror.config.server.DummyRecordCreator;
import com.nortetix.mirror.config.server.FileMakerServerInfo;
import com.nortetix.mirror.config.server.FileMakerXmlSchemaGenerator;
import com.nortetix.mirror.config.server.MirrorNode;
import com.nortetix.mirror.config.server.MirrorSyncDatabase;
import com.nortetix.mirror.config.server.NoMirrorSyncTableException;
import com.nortetix.mirror.config.server.ServerInfo;
import com.nortetix.mirror.config.server.SyncResult;
import com.nortetix.mirror.config.server.SyncServer;
import com.nortetix.mirror.config.server.UnterminatedJsonException;
import com.nortetix.mirror.config.server.UserInfo;
import com.nortetix.mirror.model.AutoEnter;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.DatabaseProperties;
import com.nortetix.mirror.model.FMServerProperties;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.MirrorSyncException;
import com.nortetix.mirror.model.SetupState;
import com.nortetix.mirror.model.SqlProperties;
import com.nortetix.mirror.model.SyncStatus;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.mirror.model.TableInfo;
import com.nortetix.mirror.model.ValidationParam;
import com.nortetix.shared.CollectionUtils;
import com.nortetix.shared.DebugTimer;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.Node;
import com.nortetix.sync.NodeConfiguration;
import com.nortetix.sync.OperationType;
import com.nortetix.sync.OperationsSummary;
import com.nortetix.sync.SyncStoreException;
import com.nortetix.thread.MyThreadFactory;
import com.nortetix.thread.TimeoutTask;

import java.io.IOException;
import java.io.Reader;
import java.io.Serializable;
import java.io.StringReader;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeoutException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The connection mode is fixed in the constructor, and most overrides branch on it: HttpOnly
 * routes sync bookkeeping through script messages, while JdbcOnly defers to the superclass.
 */
public class FileMakerServerDatabase extends FileMakerDatabase {

    private static final Logger log = Logger.getLogger(FileMakerServerDatabase.class.getName());
    /**
     * A random identifier per instance, so two objects for the same database still have distinct
     * session ids; exposed only through getSessionUid.
     */
    private final String sessionUid = UUID.randomUUID().toString();
    private final FileMakerServerInfo serverInfo;
    /**
     * Set only in HTTP mode by establishConnection, with the script name baked into the SQL and
     * the script parameter bound per call by sendCommandToServer. It stays null in JDBC mode and
     * before the connection is established. close closes it.
     */
    public PreparedStatement callServer;
    /**
     * Remote clock minus local clock in milliseconds, measured when a reply arrives. For example,
     * a remote time of 10:00:05 received at local 10:00:00 gives +5000. readClockAndVersion resets
     * it to 0 and leaves it there when no config is set.
     */
    private long timeOffset;
    /**
     * Filled by HttpSyncHelper.buildColumnMaps from the tables in the HTTP initial request. It is
     * a concurrent map because the node objects read it through getColumnMaps.
     */
    private final ConcurrentMap<String, int[]> columnMaps = new ConcurrentHashMap<>();
    /**
     * A boxed Integer so that null can mean "not yet known"; getFmVersion fills it lazily from the
     * JDBC metadata.
     */
    private Integer fmVersion;
    private Connection httpConnection;
    /**
     * Milliseconds spent by the HTTP branch of establishConnection, from opening the connection to
     * parsing the first reply.
     */
    private int gatherRecordDuration;
    /**
     * Milliseconds spent by the JDBC branch of establishConnection, including the superclass
     * connect and the clock read.
     */
    private int connectJdbcDuration;
    /**
     * -1 if unknown, epoch ms otherwise
     */
    private Long dbDownloadDate = null;
    /**
     * Sent with every MessageToClient. It is 0 for the first gatherTotalRecordCounts call and
     * afterwards holds the version parsed from the client's reply.
     */
    float clientVersion = 0;
    /**
     * One lock object per sync-store identifier, shared by every instance in the process. Access
     * to the map itself is guarded by synchronizing on the map.
     */
    private static final Map<String, Object> jdbcQueryLocks = new HashMap<>();
    /**
     * Instances in JDBC mode that point at the same host and database get the same object here, so
     * their queries on the MirrorSync table run one at a time. In HTTP mode each instance has its
     * own lock.
     */
    public final Object jdbcQueryLock;
    private MirrorConfig mirrorConfig;
    private String databaseVersion;
    /**
     * Keys have the form "TableName~FieldName" and values are FieldReps from FileMaker_Fields. It
     * is null until readMetadataFromMirrorSyncTable finds metadata.
     */
    Map<String, Integer> fieldNamesToRepetitions = null;
    private ResourceBundle resourceBundle = ResourceBundle.getBundle("com.nortetix.strings");
    /**
     * True once a scriptVersion tag was found in the metadata text. Otherwise getSetupState treats
     * the MirrorSync table as absent.
     */
    boolean didReadMetaFromJdbc = false;
    boolean hasMirrorSyncScript = false;
    /**
     * Layout name to table occurrence name, in the order the metadata lists them. When it is
     * non-null, getTableNames and getTableDetails work with layout names instead of table names.
     */
    Map<String, String> layoutsToTableOccurrences = null;
    /**
     * Layout name to the set of field names on that layout, paired by position with the
     * layoutNames section.
     */
    Map<String, Set<String>> layoutsToFieldnames = null;
    /**
     * Script ids looked up by name in the metadata. They stay null unless a configuration name was
     * given and the script is listed.
     */
    Integer mirrorSyncScriptId;
    Integer mirrorSyncCustomizationScriptId;
    private List<String> mirrorSyncFieldNames = null;
    /**
     * Relationship text with lines separated by LF. It comes from the metadata text or from
     * GetRelationships calls, and autoDetectForeignKeys parses it.
     */
    private String relationshipInfo;
    /**
     * Both executors are single-threaded, so writes run one at a time and reads run one at a time
     * for this database. Their daemon threads are named after the database.
     */
    private final ExecutorService writeExecutor;
    private final ExecutorService readExecutor;
    /**
     * Taken once from properties.isJdbc(); nothing reassigns it.
     */
    private final ConnectionMode connectionMode;

    public enum ConnectionMode {
        HttpOnly,
        JdbcOnly
    }

    public FileMakerServerDatabase( FMServerProperties properties ) {

        super(properties);

        // Each construction logs a WARNING with a fresh RuntimeException attached, only so that
        // the creating call stack appears in the log.
        log.log(Level.WARNING, "Creating legacy FileMakerServerDatabase object", new RuntimeException("Stack trace only"));

        if (properties.isJdbc()) {
            // computeIfAbsent under the map's monitor means the first instance for a host and
            // database creates the lock, and later ones reuse it.
            synchronized (jdbcQueryLocks) {
                String hostAndDatabase = getSyncStoreIdentifier();
                jdbcQueryLock = jdbcQueryLocks.computeIfAbsent(hostAndDatabase, k -> new Object());
            }
        } else {
            jdbcQueryLock = new Object();
        }
        // serverInfo is built from the same properties. The HTTP branch of establishConnection
        // builds its own local FileMakerServerInfo rather than using this field.
        serverInfo = new FileMakerServerInfo(properties);
        connectionMode = properties.isJdbc() ? ConnectionMode.JdbcOnly : ConnectionMode.HttpOnly;

        // Thread names include the database name so that stack dumps show which database a stuck
        // write or read belongs to.
        writeExecutor = Executors.newSingleThreadExecutor(new MyThreadFactory("Write Thread for " + properties.getName(), true));
        readExecutor = Executors.newSingleThreadExecutor(new MyThreadFactory("Read Thread for " + properties.getName(), true));
    }

    FileMakerServerInfo getServerInfo() {
        return serverInfo;
    }

    @Override
    public FMServerProperties getProperties() {
        return (FMServerProperties) super.getProperties();
    }

    @Override
    public long getDbDownloadDate() {

        // Computed once and cached, including the -1 "unknown" result and the -1 result after an
        // SQL error, so a failed read is not retried on later calls.
        if (dbDownloadDate == null) {

            // A null initial request means no HTTP handshake happened, so the date is read over
            // JDBC from the sync4 field that prepForDownload writes into the 'server' record.
            InitialRequest initialRequest = getInitialRequest();
            if (initialRequest == null) {

                String sql = "SELECT sync4 FROM MirrorSync WHERE type='server'";
                try {
                    Statement statement = getReadConnection().createStatement();
                    try {
                        synchronized (jdbcQueryLock) {
                            ResultSet rs = statement.executeQuery(sql);
                            try {
                                // A missing 'server' row and a null timestamp both mean the
                                // download date is unknown, which is stored as -1.
                                if (rs.next() && rs.getTimestamp(1) != null) {
                                    dbDownloadDate = rs.getTimestamp(1).getTime();
                                } else {
                                    dbDownloadDate = -1L;
                                }
                            } finally {
                                rs.close();
                            }
                        }
                    } finally {
                        statement.close();
                    }
                } catch (SQLException e) {
                    log.log(Level.SEVERE, "SQL error when running this query: " + sql + "\n" + e.getMessage(), e);
                    dbDownloadDate = -1L;
                }

            } else {
                // In HTTP mode the date comes from the client's initial request, through
                // HttpSyncHelper using the current mirrorConfig.
                dbDownloadDate = HttpSyncHelper.readDbDownloadDate(initialRequest, mirrorConfig).getDateToUse();
            }

        }
        return dbDownloadDate;
    }

    @Override
    public String getDatabaseVersion() {
        return databaseVersion;
    }

    @Override
    public boolean shouldRetry(Exception e) {

        // Any exception whose message contains "<No Access>" is never retried; every other
        // exception follows the superclass rule.
        if (e.getMessage() != null && e.getMessage().contains("<No Access>")) {
            return false;
        }

        return super.shouldRetry(e);
    }

    public ConnectionMode getConnectionMode() {
        return connectionMode;
    }

    @Override
    public Node _createConnectedNode( @NotNull MirrorConfig mainConfig, @NotNull TableConfig tableConfig) throws SQLException {
        // The node is connected before it is returned, so a connection failure surfaces here as an
        // SQLException rather than later.
        FileMakerServerNode result = new FileMakerServerNode(this, mainConfig, tableConfig);
        result.connect();
        return result;
    }

    @Override
    public void establishConnection( MirrorConfig mainConfig, boolean hub, MirrorSyncDatabase hubDatabase, @NotNull UserInfo userInfo, OperationsSummary operationsSummary, boolean forSync) throws DatabaseException {


        // Stored before either branch runs, because readClockAndVersion returns early without
        // reading anything while mirrorConfig is null.
        mirrorConfig = mainConfig;

        if (connectionMode == ConnectionMode.HttpOnly) {

            this.userInfo = userInfo;
            setHub(hub);
            setMetadataStored(true);

            // The handshake runs only while httpConnection is null, so repeated calls reuse the
            // first connection and its parsed state.
            if (httpConnection == null) {
                try {

                    long gatherRecordCountsStart = System.currentTimeMillis();
                    // This local serverInfo hides the field of the same name. The connection it
                    // opens becomes the long-lived httpConnection.
                    FileMakerServerInfo serverInfo = new FileMakerServerInfo(getProperties());
                    httpConnection = serverInfo.openHttpConnection(true);

                    fmVersion = serverInfo.getFmVersion();
                    setIdentifierQuoteString(httpConnection.getMetaData().getIdentifierQuoteString());

                    // The script is named after the configuration. For a configuration named
                    // "Sales", the call runs the script "MirrorSync (Sales)" and reads _gSync1 and
                    // lastErrorMessage back.
                    String mirrorSyncScriptName = "MirrorSync (" + mainConfig.getName() + ")";
                    callServer = httpConnection.prepareStatement("SELECT _gSync1, lastErrorMessage FROM MirrorSync WHERE -script='" +
                                                                         mirrorSyncScriptName + "' AND -script.param=?");

                    // The first message is gatherTotalRecordCounts, carrying the user token.
                    // clientVersion is still 0 here on a fresh instance.
                    MessageToClient messageToClient = new MessageToClient("gatherTotalRecordCounts", null,
                            null, null, clientVersion);
                    messageToClient.set("$$MIRRORSYNC_USERTOKEN", userInfo.usertoken, false, false);
                    Reader json = sendCommandToServer(Collections.singletonList(messageToClient), hub, callServer);
                    // The receipt time is taken after the round trip, so timeOffset below also
                    // absorbs the request latency.
                    long requestReceivedTime = System.currentTimeMillis();

                    InitialRequest initialRequest;
                    try {
                        // The initial request is stored before anything else reads it;
                        // getDbDownloadDate further down depends on it to take the HTTP path.
                        initialRequest = MirrorNode.parseJson(json, InitialRequest.class);
                        setInitialRequest(initialRequest);
                    } catch (UnterminatedJsonException e) {
                        throw UnterminatedJsonException.handleUnterminatedJsonException(e, "MirrorSync");
                    } catch (IOException e) {
                        throw new DatabaseException("I/O error reading from remote client", e);
                    } finally {
                        // The reply reader is closed on every path, including parse failures.
                        IOUtils.closeQuietly(json);
                    }

                    databaseVersion = HttpSyncHelper.readDatabaseVersion(initialRequest);
                    // An empty or missing timestamp string becomes null rather than 0, so "never
                    // synced" stays distinguishable.
                    lastSyncComplete = StringUtils.isEmpty(initialRequest.lastSuccessfulSync) ? null : Long.valueOf(initialRequest.lastSuccessfulSync);
                    lastSyncWrite = StringUtils.isEmpty(initialRequest.lastSyncWrite) ? null : Long.valueOf(initialRequest.lastSyncWrite);
                    clientVersion = Float.parseFloat(initialRequest.version);

                    // A database without an id is given a new one from the SyncServer, and the id
                    // is pushed back to the client with setDatabaseId. isClone is true when the
                    // download date is unknown (-1).
                    if (isUseForSync()) {
                        String databaseIdentifier = initialRequest.databaseId;
                        if (StringUtils.isEmpty(databaseIdentifier)) {

                            boolean isClone = getDbDownloadDate() == -1L;

                            Integer newDatabaseId = SyncServer.getInstance().createNewDatabaseId(mainConfig, getDescription(), null, isClone,
                                    isInitialSyncOnServer(), null, initialRequest.msRecordCreationDate).databaseId;
                            databaseIdentifier = String.valueOf(newDatabaseId);

                            sendCommandToServer(Collections.singletonList(new MessageToClient("setDatabaseId", null,
                                    null, null, clientVersion).set("$$databaseId", databaseIdentifier, false, false)), hub, callServer);
                        }
                        // httpConnection is already set at this point, so the override below also
                        // sends a setDatabaseId message to the server.
                        setDatabaseIdentifier(databaseIdentifier);
                    }

                    // Column maps are built from the table list in the client's reply, keyed by
                    // whatever HttpSyncHelper chooses, into the shared columnMaps field.
                    HttpSyncHelper.buildColumnMaps(mainConfig, initialRequest.tables, columnMaps, hub);

                    // clientTime is a FileMaker timestamp number. After conversion to
                    // milliseconds, the offset is that remote time minus the local receipt time;
                    // for example, a remote time 2000 ms ahead gives 2000.
                    long clientTimeMilliseconds = FMDateUtils.fmTimestampNumberToMilliseconds(Long.parseLong(initialRequest.clientTime));
                    timeOffset = clientTimeMilliseconds - requestReceivedTime;

                    // The version reported in the reply replaces the one taken from serverInfo a
                    // few lines above.
                    fmVersion = initialRequest.fmVersion;

                    gatherRecordDuration = (int) (System.currentTimeMillis() - gatherRecordCountsStart);


                } catch (SQLException e) {
                    throw new DatabaseException(e);
                }
            }


        } else {
            // Connecting under the shared lock means two instances for the same host and database
            // never set up their read connections at the same time. A second call returns early
            // once the read connection exists.
            synchronized (jdbcQueryLock) {
                if (getReadConnection() == null) {

                    long start = System.currentTimeMillis();
                    super.establishConnection(mainConfig, hub, hubDatabase, userInfo, operationsSummary, forSync);
                    try {
                        fmVersion = getReadConnection().getMetaData().getDatabaseMajorVersion();
                    } catch (SQLException e) {
                        throw new DatabaseException(e);
                    }
                    // A driver-reported major version of 1 is recorded as 15.
                    if (fmVersion == 1) {
                        fmVersion = 15;
                    }

                    try {
                        // No configuration name is passed, so this call relies on the read
                        // connection not being an FmConnection, whose branch requires one.
                        readClockAndVersion(getReadConnection(), null);
                    } catch (SQLException e) {
                        // Close the connection.
                        try {
                            // The read connection is closed before the error is translated, so a
                            // failed connect does not leave a half-initialized connection behind.
                            getReadConnection().close();
                        } catch (SQLException e1) {
                            log.log(Level.WARNING, "establishConnection failed, but couldn't close failing JDBC connection", e1);
                        }
                        // The driver error code chooses the message: 27071 is reported as JDBC
                        // being disabled, 27079 as the fmxdbc privilege set being off, and
                        // anything else as a generic JDBC failure.
                        if (e.getErrorCode() == 27071) {
                            throw new DatabaseException("JDBC is disabled on FileMaker Server; you must enable it to use MirrorSync.");
                        } else if (e.getErrorCode() == 27079) {
                            throw new DatabaseException("JDBC is enabled on FileMaker Server, but the fmxdbc extended privilege set is not enabled; you must enable it to use MirrorSync.");
                        } else {
                            throw new DatabaseException("JDBC connection failed. Error: " + e.toString());
                        }
                    }

                    connectJdbcDuration = (int) (System.currentTimeMillis() - start);
                }
            }
        }

        log.info("Established connection for " + this);
    }


    @Override
    public void tickleConnections() throws AbortException {

        // Only JDBC mode has anything to check. A cheap COUNT(*) on the write connection detects a
        // connection that dropped during a long sync, and the failure becomes an AbortException.
        // HTTP mode does nothing here.
        if (connectionMode == ConnectionMode.JdbcOnly) {

            if (getWriteConnection() != null) {

                try {
                    Statement statement = getWriteConnection().createStatement();
                    try {
                        statement.executeQuery("SELECT COUNT(*) FROM MirrorSync");
                    } finally {
                        statement.close();
                    }
                } catch (SQLException e) {
                    throw new AbortException("The FileMaker JDBC write connection closed unexpectedly while the sync was running. Database: " + this, false, e);
                }
            }
        }
    }

    /**
     * Set the database identifier. Over HTTP, the identifier is also sent to the server with a setDatabaseId message.
     */
    @Override
    public void setDatabaseIdentifier(String databaseIdentifier) throws DatabaseException {
        // Without an HTTP connection the superclass stores the identifier. With one, the value is
        // kept locally and sent to the client script as well, using callServer.
        if (httpConnection == null) {
            super.setDatabaseIdentifier(databaseIdentifier);
        } else {
            this.databaseIdentifier = databaseIdentifier;
            sendCommandToServer(Collections.singletonList(new MessageToClient("setDatabaseId", null, null, null, clientVersion).set("$$databaseId", databaseIdentifier, false, false)), hub, callServer);
        }
    }

    public void readClockAndVersion( Connection connection, @Nullable String configurationName) throws SQLException {

        // Both values are reset first, so an early return for a missing config leaves timeOffset
        // at 0 and databaseVersion at null.
        timeOffset = 0L;
        databaseVersion = null;
        if (mirrorConfig == null) {
            return;
        }

        Statement statement = connection.createStatement();
        try {

            long clientTimeMilliseconds;

            // An FmConnection goes through the setup script's CheckTime action, which returns a
            // FileMaker timestamp number in _gSync2. That path requires the configuration name to
            // build the script name.
            if (connection instanceof FmConnection) {

                if (configurationName == null) {
                    throw new IllegalArgumentException("Using XML, but configurationName is null.");
                }
                String setupScriptName = "MirrorSync Setup (" + configurationName + ")";
                ResultSet rs = statement.executeQuery("SELECT _gSync2 FROM MirrorSync WHERE -script='" + setupScriptName + "' AND -script.param='CheckTime'");
                rs.next();
                long fmTimestampNow = rs.getLong(1);
                clientTimeMilliseconds = FMDateUtils.fmTimestampNumberToMilliseconds(fmTimestampNow);

                // The version is fetched over a separate short-lived HTTP connection to the first
                // spoke's database, using a gatherTotalRecordCounts message. try-with-resources
                // closes the connection and the statement.
                String spokeDbName = ((SqlProperties) mirrorConfig.getFirstSpokeProperties()).getDatabase();
                String mirrorSyncScriptName = "MirrorSync (" + configurationName + ")";

                try (
                        Connection mobileVersionConnection = new FileMakerServerInfo((SqlProperties) mirrorConfig.getFirstSpokeProperties()).openHttpConnection(true, spokeDbName);
                        PreparedStatement mobileCallServer = mobileVersionConnection.prepareStatement("SELECT _gSync1, lastErrorMessage FROM MirrorSync WHERE -script='" + mirrorSyncScriptName + "' AND -script.param=?")) {

                    MessageToClient messageToClient = new MessageToClient("gatherTotalRecordCounts", null,
                            null, null, clientVersion);
                    messageToClient.set("$$MIRRORSYNC_USERTOKEN", userInfo.usertoken, false, false);
                    Reader json = sendCommandToServer(Collections.singletonList(messageToClient), hub, mobileCallServer);

                    try {
                        InitialRequest mobileInitialRequest = MirrorNode.parseJson(json, InitialRequest.class);
                        databaseVersion = HttpSyncHelper.readDatabaseVersion(mobileInitialRequest);
                    } catch (UnterminatedJsonException e) {
                        throw UnterminatedJsonException.handleUnterminatedJsonException(e, "MirrorSync");
                    } finally {
                        IOUtils.closeQuietly(json);
                    }

                } catch (Exception e) {
                    log.log(Level.WARNING, "XML request to get database version failed", e);
                    databaseVersion = null;
                }

            } else {

                // JDBC: read the server timestamp and, if available, the database version.
                databaseVersion = null;
                String sql;
                ResultSet rs;
                boolean hasVersion;
                // The first query also asks for DatabaseVersion. If it throws for any reason, the
                // fallback query omits that column and hasVersion stays false, so column 2 is
                // never read as a version.
                try {
                    sql = "SELECT CURRENT_TIMESTAMP, DatabaseVersion FROM MirrorSync FETCH FIRST ROW ONLY";
                    rs = statement.executeQuery(sql);
                    hasVersion = true;
                } catch (SQLException e) {
                    sql = "SELECT CURRENT_TIMESTAMP, COUNT(*) FROM MirrorSync";
                    rs = statement.executeQuery(sql);
                    hasVersion = false;
                }

                try {
                    // With no row to select from, a 'temp' record is inserted and the same query
                    // is run again. A second empty result is an error that points at a missing
                    // MirrorSync table.
                    if (!rs.next()) {
                        rs.close();
                        statement.executeUpdate("INSERT INTO MirrorSync(Type) VALUES('temp')");

                        rs = statement.executeQuery(sql);
                        if (!rs.next()) {
                            throw new SQLException("Couldn't get server timestamp, make sure that your database contains a MirrorSync table. " +
                                                           "Query returned zero rows: " + sql);
                        }
                    }

                    clientTimeMilliseconds = rs.getTimestamp(1).getTime();

                    if (hasVersion) {
                        String dbVersionTemp = rs.getString(2);
                        // A null value, an empty value and a literal "?" all leave databaseVersion
                        // null.
                        if (dbVersionTemp != null && !"?".equals(dbVersionTemp) && dbVersionTemp.length() > 0) {
                            databaseVersion = dbVersionTemp;
                        }
                    }

                } finally {
                    rs.close();
                }
            }

            // The offset is taken after the query returns; for example, a server timestamp of
            // 12:00:01.500 read at local 12:00:00.000 gives 1500.
            long requestReceivedTime = System.currentTimeMillis();
            timeOffset = clientTimeMilliseconds - requestReceivedTime;
        } finally {
            statement.close();
        }
    }

    ConcurrentMap<String, int[]> getColumnMaps() {
        return columnMaps;
    }

    public int getGatherRecordDuration() {
        return gatherRecordDuration;
    }

    public int getConnectJdbcDuration() {
        return connectJdbcDuration;
    }

    @Override
    public void close() {
        try {
            // callServer exists only in HTTP mode. Closing it before the superclass close releases
            // the script statement on the HTTP connection.
            if (callServer != null) {
                callServer.close();
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // shutdownNow interrupts any running write or read task instead of waiting for it to
        // finish.
        writeExecutor.shutdownNow();
        readExecutor.shutdownNow();
        super.close();
    }

    @Override
    public ExecutorService getWriteExecutor() {
        return writeExecutor;
    }

    @Override
    public ExecutorService getReadExecutor() {
        return readExecutor;
    }

    public String getSessionUid() {
        return sessionUid;
    }

    @Override
    public long getTimeOffset() {
        return timeOffset;
    }

    /**
     * Send one or more messages to the MirrorSync script on the server, separated by carriage returns.
     *
     * @param messages   one or more messages; the first one's command and table name are used for logging and errors
     * @param hub        true if this request is for the hub
     * @param callServer the prepared statement that calls the MirrorSync script
     * @return the script's response
     */
    Reader sendCommandToServer(List<MessageToClient> messages, boolean hub, PreparedStatement callServer) throws DatabaseException {

        // Messages are joined with CR and prefixed with the action and the hub flag. For hub
        // messages A and B, the single script parameter is "doServerAction\r1\rA\rB".
        try {
            // Write messages "A", then "B", then "C" with a CR in between
            StringWriter writer = new StringWriter();
            String delim = "";
            String messageHeader = null;
            try {
                for (MessageToClient message : messages) {
                    writer.append(delim);
                    message.appendTo(writer);
                    // messageHeader captures only the first message's text, and INFO-level logging
                    // uses it as a short summary of the request.
                    if (messageHeader == null) {
                        messageHeader = writer.toString();
                    }
                    delim = "\r";
                }
            } catch (IOException e) {
                throw new RuntimeException(e);
            }

            String paramString = "doServerAction" + "\r" + (hub ? "1" : "0") +
                    "\r" + writer.toString();
            callServer.setString(1, paramString);

            long startTime = System.currentTimeMillis();
            // Requests longer than 80,000 characters are cut in the FINE log; CR is shown as
            // newline so each part lands on its own line.
            int maxLogLength = 80_000;
            if (paramString.length() > 80_000) {
                log.fine("Complete request to server: " + paramString.replace('\r', '\n').substring(0, maxLogLength) + "...<truncated>");
            } else {
                log.fine("Complete request to server: " + paramString.replace('\r', '\n'));
            }
            ResultSet rs;
            try {
                // A MissingFieldException names the missing layout fields. SQL error code 105 is
                // reported as a missing MirrorSync layout, and other SQL errors are wrapped as
                // they are.
                rs = callServer.executeQuery();
            } catch (MissingFieldException e) {
                throw new DatabaseException("Fields are missing from the MirrorSync layout: " +
                                                    e.getMissingFields().toString() + ". Make sure that there is only one MirrorSync layout in the solution, and that it is linked to the MirrorSync table occurrence."
                , e);
            } catch (SQLException e) {
                if (e.getErrorCode() == 105) {
                    throw new DatabaseException("The MirrorSync layout is missing. If you have changed the name, be sure to change it back to 'MirrorSync'. Otherwise, re-run the configuration process.", e);
                } else {
                    throw new DatabaseException(e);
                }
            }
            try {
                long duration = System.currentTimeMillis() - startTime;
                // The script call must yield exactly one record. Zero records and a second record
                // both raise IllegalStateException, after the error field has been checked.
                if (rs.next()) {

                    String result = rs.getString(1); // _gSync1
                    String error = rs.getString(2); // lastErrorMessage

                    if (log.isLoggable(Level.FINE)) {
                        log.fine("Server message completed in " + duration + " milliseconds");
                        // A null result is normal for syncComplete and setDatabaseId. For any
                        // other command it is logged as a warning, but only when FINE logging is
                        // enabled.
                        if (result == null) {
                            String command = messages.get(0).command;
                            if (!"syncComplete".equals(command) && !"setDatabaseId".equals(command)) {
                                log.warning("Response from server was null for paramString: " + paramString);
                            }
                            result = "";
                        } else if (result.length() > 80_000) {
                            log.fine("Response from server (" + result.length() + " bytes): " + result.substring(0, 80_000) + "...<truncated>");
                        } else {
                            log.fine("Response from server (" + result.length() + " bytes): " + result);
                        }
                    } else if (log.isLoggable(Level.INFO)) {
                        log.info("Server message completed in " + duration + " milliseconds. Header: " + messageHeader);
                    }

                    // A non-empty lastErrorMessage fails the whole call. It is prefixed with the
                    // first message's table when known; for example, table "Invoices" and error
                    // "x" give "Error in table Invoices: x".
                    if (error != null && error.length() > 0) {
                        log.warning("Error message from server: " + error);
                        String table = messages.get(0).getTableName();
                        if (table != null) {
                            error = "Error in table " + table + ": " + error;
                        }
                        throw new DatabaseException(error);
                    }

                    if (rs.next()) {
                        throw new IllegalStateException("Calling MirrorSync script on server returned multiple records!");
                    }

                    // A null result becomes an empty reader whatever the log level, so callers
                    // always get a non-null Reader.
                    return new StringReader(result == null ? "" : result);
                } else {
                    throw new IllegalStateException("Calling MirrorSync script on server returned zero records!");
                }
            } finally {
                rs.close();
            }
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    @Override
    public void syncDidFinish( SyncResult syncResult, Throwable failure, NodeConfiguration nodeConfiguration, String newDatabaseVersion, SyncStatus syncStatus, Date syncDataResetTimestamp) throws SQLException, SyncStoreException {
        super.syncDidFinish(syncResult, failure, nodeConfiguration, newDatabaseVersion, syncStatus, syncDataResetTimestamp);
    }


    @Override
    public void setLastSyncWrite(long timestamp) {
        // In HTTP mode the timestamp is only recorded locally and flagged in didSetLastSyncWrite;
        // nothing is sent to the client. JDBC mode uses the superclass storage.
        if (connectionMode == ConnectionMode.HttpOnly) {
            lastSyncWrite = timestamp;
            didSetLastSyncWrite = true;
        } else {
            super.setLastSyncWrite(timestamp);
        }
    }

    @Override
    public void setLastSyncComplete(long timestamp) {
        if (connectionMode == ConnectionMode.HttpOnly) {

            // In HTTP mode a syncComplete message carries the database id, the hub flag, the
            // timestamp and the user token to the client script. A DatabaseException from sending
            // it is logged, so the caller never sees it.
            lastSyncComplete = timestamp;
            MessageToClient syncFinishedMessage = new MessageToClient("syncComplete", null,
                    null, null, clientVersion)
                    .set("$$databaseId", getDatabaseIdentifier(), false, false)
                    .set("$$hub", isHub() ? "1" : "0", false, false)
                    .set("$$lastSuccessfulSync", timestamp, false, false);
            syncFinishedMessage.set("$$MIRRORSYNC_USERTOKEN", userInfo.usertoken, false, false);

            try {
                sendCommandToServer(Collections.singletonList(syncFinishedMessage), isHub(), callServer);
            } catch (DatabaseException e) {
                log.log(Level.SEVERE, "Error while attempting to send syncComplete message: " + e.getMessage(), e);
            }

        } else {
            super.setLastSyncComplete(timestamp);
        }
    }

    @Override
    protected void cancelStatement(Statement statement) {

    }


    @Override
    public void resetSyncData( MirrorConfig whichConfig, boolean hub) {
        // JDBC mode uses the superclass reset. In HTTP mode only a hub deletes its 'Hub' record
        // through the write connection, and a non-hub does nothing.
        if (connectionMode == ConnectionMode.JdbcOnly) {
            super.resetSyncData(whichConfig, hub);

        } else {
            if (hub) {
                try {
                    Statement statement = getWriteConnection().createStatement();
                    try {
                        log.config("resetSyncData: deleting MirrorSync record where type='Hub'");
                        // Delete the hub's MirrorSync record
                        int rows = statement.executeUpdate("DELETE FROM MirrorSync WHERE type='Hub'");
                        log.info("Deleted " + rows + " from MirrorSync table when the sync data was reset for " + whichConfig.getName());
                    } finally {
                        statement.close();
                    }
                } catch (Exception e) {
                    log.log(Level.WARNING, "An error occurred while attempting to delete metadata during a sync reset", e);
                }
            }
        }
    }

    @Override
    public boolean isBatchInsertSupported() {
        // Batch inserts are turned off for JDBC, whatever the superclass would report.
        if (getConnectionMode() == ConnectionMode.JdbcOnly) {
            return false; // No batch inserts via JDBC.
        }
        return super.isBatchInsertSupported();
    }

    public static FileMakerServerDatabase createInstance( FMServerProperties dbProperties, SyncServer syncServer, MirrorConfig config, boolean hub) {
        // The instance is built from dbProperties alone; the anonymous subclass only delegates
        // syncDidFinish to this class.
        return new FileMakerServerDatabase(dbProperties) {
            @Override
            public void syncDidFinish( SyncResult syncResult, Throwable failure, NodeConfiguration nodeConfiguration, String newDatabaseVersion, SyncStatus syncStatus, Date syncDataResetTimestamp) throws SQLException, SyncStoreException {
                super.syncDidFinish(syncResult, failure, nodeConfiguration, newDatabaseVersion, syncStatus, syncDataResetTimestamp);
            }
        };
    }

    /**
     * The write timeout is one hour.
     */
    @Override
    public long getWriteTimeout(OperationType operationType) {
        // Every operation type gets 3,600,000 ms (60 × 60 × 1000).
        return 60 * 60 * 1000;
    }


    @Override
    public String toString() {
        return "FileMakerServerDatabase{" +
                "fmVersion=" + fmVersion + ", " +
                "jdbc read Connection=" + getReadConnection() + "} " + super.toString();
    }


    @Override
    public boolean isTimeZoneAware() {
        // Timestamps are treated as having no time zone.
        return false;
    }

    @Override
    public TableConfig duplicateTableConfig( MirrorConfig mirrorConfig, TableConfig hubConfig) {
        TableConfig result = super.duplicateTableConfig(mirrorConfig, hubConfig);

        // A table config copied without a creation timestamp gets a CreationTimestamp column that
        // is a TIMESTAMP auto-entered at creation. A config that already has one is left
        // unchanged.
        if (result.getCreationTimestampColumn() == null) {
            result.setCreationTimestampColumn(new ColumnInfo("CreationTimestamp", Types.TIMESTAMP, null, null, true, true, false, false, false, AutoEnter.CreationTimestamp, "TIMESTAMP"));
        }

        return result;
    }

    @Override
    public TableConfig postProcessTableConfiguration( MirrorConfig mirrorConfig, TableConfig tableConfig) {
        // The data columns are rebuilt in their original order, with each BOOLEAN changed to
        // TINYINT in place on the same ColumnInfo objects.
        TableConfig result = super.postProcessTableConfiguration(mirrorConfig, tableConfig);

        // Report BOOLEAN columns as TINYINT.

        // Copy the columns before clearing them.
        List<ColumnInfo> oldColumns = new ArrayList<>(result.getDataColumns());
        result.clearDataColumns();
        for ( ColumnInfo column : oldColumns) {
            if (column.getDataType() == Types.BOOLEAN) {
                column.setDataType(Types.TINYINT);
            }
            result.addDataColumn(column);
        }

        return result;
    }

    /**
     * Tries to get repetitions from the fieldNamesToRepetitions Map, but
     * if that's not set then calls super.getMaxRepetitions(). This Map is created by the
     * readMetadataFromMirrorSyncTable method.
     *
     * @param tableNameForJdbc The table name
     * @param columnName       The name of the column, without the repetition number in []
     * @return The number of repetitions
     */
    @Override
    protected int getMaxRepetitions( String tableNameForJdbc, String columnName) {
        if (fieldNamesToRepetitions != null) {
            // For table "Contacts" and column "Phone" the key is "Contacts~Phone". A key that is
            // missing, or a map that was never loaded, falls back to the superclass.
            String lookupKey = tableNameForJdbc + "~" + columnName;
            Integer result = fieldNamesToRepetitions.get(lookupKey);
            if (result != null) {
                return result;
            }
        }
        return super.getMaxRepetitions(tableNameForJdbc, columnName);
    }


    /**
     * @return the table names, or the layout names if they were read from the MirrorSync table
     * @throws DatabaseException
     */
    @NotNull
    @Override
    public Collection<String> getTableNames() throws DatabaseException {

        // JDBC-only setups reload the metadata on every call, so a layout list changed on the
        // server shows up without reconnecting.
        if (getProperties().isJdbcOnly()) {
            try {
                readMetadataFromMirrorSyncTable(getReadConnection(), null, null);
            } catch (SQLException e) {
                throw new DatabaseException(e);
            }
        }

        Collection<String> result;
        // When metadata was loaded, layout names are returned instead of table names, in metadata
        // order because the map is a LinkedHashMap.
        if (layoutsToTableOccurrences == null) {
            result = super.getTableNames();
        } else {
            result = new ArrayList<>(layoutsToTableOccurrences.keySet());
        }

        // Remove all tables that wouldn't be useable, like "-"
        result.removeIf(name -> name.length() == 0 || "-".equals(name));

        return result;
    }


    /**
     * Synchronized on the instance because it resets and rebuilds many shared fields. All derived
     * fields are cleared first, so a null or empty metadata text leaves every map null and every
     * flag false.
     */
    private synchronized void readMetadataFromMirrorSyncTable( Connection connection, @Nullable String configurationName, @Nullable SetupState result) throws SQLException {

        @Nullable String allMeta = getMirrorSyncField(connection, "sync5");

        didReadMetaFromJdbc = false;
        hasMirrorSyncScript = false;
        layoutsToTableOccurrences = null;
        layoutsToFieldnames = null;
        fieldNamesToRepetitions = null;
        mirrorSyncScriptId = null;
        mirrorSyncCustomizationScriptId = null;
        mirrorSyncFieldNames = null;
        relationshipInfo = null;

        if (!StringUtils.isEmpty(allMeta)) {


            // Each tag is searched from the end of the previous one, so the sections are expected
            // in this fixed order: scriptVersion, scriptNames, scriptIds, layoutNames,
            // tableOccurrences, mirrorSyncFields, relationInfo, layoutFields, configurationId,
            // mirrorSyncVersion.
            int[] scriptVersionMarkers = parseForTag(allMeta, "scriptVersion", 0);
            int[] scriptNameMarkers = parseForTag(allMeta, "scriptNames", scriptVersionMarkers[1]);
            int[] scriptIdMarkers = parseForTag(allMeta, "scriptIds", scriptNameMarkers[1]);
            int[] layoutNameMarkers = parseForTag(allMeta, "layoutNames", scriptIdMarkers[1]);
            // Sections hold CR-separated lists, so layout "A\rB" splits into ["A", "B"].
            String[] layoutsArray = allMeta.substring(layoutNameMarkers[0], layoutNameMarkers[1]).split("\r");
            int[] tableOccurrenceMarkers = parseForTag(allMeta, "tableOccurrences", layoutNameMarkers[1]);
            int[] mirrorSyncFieldMarkers = parseForTag(allMeta, "mirrorSyncFields", tableOccurrenceMarkers[1]);
            int[] relationInfoMarkers = parseForTag(allMeta, "relationInfo", mirrorSyncFieldMarkers[1]);
            int[] layoutsFieldsMarkers = parseForTag(allMeta, "layoutFields", relationInfoMarkers[1]);
            int[] configurationIdMarkers = parseForTag(allMeta, "configurationId", layoutsFieldsMarkers[1]);
            int[] mirrorSyncVersionMarkers = parseForTag(allMeta, "mirrorSyncVersion", configurationIdMarkers[1]);

            // Inside layoutFields, each LayoutFieldsList section belongs to the layout at the same
            // position: the first list to layoutsArray[0], the second to layoutsArray[1], and so
            // on.
            int index = layoutsFieldsMarkers[0];

            if (scriptVersionMarkers[0] != -1) {
                didReadMetaFromJdbc = true;
            }

            // Layouts to fieldnames map and FieldNamesToRepetitions
            int n = 0;
            layoutsToFieldnames = new LinkedHashMap<>(layoutsArray.length);
            // The loop stops at the first search that finds no further LayoutFieldsList opening
            // tag after index.
            while (true) {
                int[] layoutFieldsListMarkers = parseForTag(allMeta, "LayoutFieldsList", index);
                if (layoutFieldsListMarkers[0] == -1) {
                    break;
                } else {
                    HashSet<String> fieldSet = new HashSet<>(Arrays.asList(allMeta.substring(layoutFieldsListMarkers[0], layoutFieldsListMarkers[1]).split("\r")));
                    layoutsToFieldnames.put(layoutsArray[n++], fieldSet); // increment n after use
                }

                // Next item.
                index = layoutFieldsListMarkers[1];
            }

            {
                // Repetition counts come from FileMaker_Fields rather than from the metadata text.
                // The query runs under the shared lock like the other MirrorSync reads.
                fieldNamesToRepetitions = new LinkedHashMap<>();
                Statement statement = connection.createStatement();
                try {
                    synchronized (jdbcQueryLock) {
                        ResultSet rs = statement.executeQuery("SELECT TableName, FieldName, FieldType, FieldClass, FieldReps FROM FileMaker_Fields");
                        while (rs.next()) {
                            String lookupKey = rs.getString(1) + "~" + rs.getString(2);
                            fieldNamesToRepetitions.put(lookupKey, rs.getInt(5));
                        }
                    }
                } finally {
                    statement.close();
                }
            }

            String mirrorSyncScriptVersion = allMeta.substring(scriptVersionMarkers[0], scriptVersionMarkers[1]);
            mirrorSyncFieldNames = Arrays.asList(allMeta.substring(mirrorSyncFieldMarkers[0], mirrorSyncFieldMarkers[1]).split("\r"));
            String[] tableOccurrencesArray = allMeta.substring(tableOccurrenceMarkers[0], tableOccurrenceMarkers[1]).split("\r");

            // Layouts and table occurrences are paired by position, so their counts must match. A
            // mismatch throws with both lists in the message instead of building a shifted
            // mapping.
            if (layoutsArray.length != tableOccurrencesArray.length) {
                throw new IllegalStateException("layoutsArray has " + layoutsArray.length + " elements, but tableOccurrencesArray has " + tableOccurrencesArray.length + ". These should always be equal.\n" +
                                                        "Layouts: " + Arrays.asList(layoutsArray) + "\n" +
                                                        "Table Occurrences: " + Arrays.asList(tableOccurrencesArray)
                );
            } else {
                layoutsToTableOccurrences = new LinkedHashMap<>(layoutsArray.length);
                for (n = 0; n < layoutsArray.length; n++) {
                    layoutsToTableOccurrences.put(layoutsArray[n], tableOccurrencesArray[n]);
                }
            }

            // Script ids are found only when a configuration name is given. The script's index in
            // scriptNames selects the id at the same index in scriptIds; for example, names
            // "X\rMirrorSync (Sales)" with ids "3\r7" give id 7.
            if (configurationName != null) {

                String mirrorSyncScriptName = "MirrorSync (" + configurationName + ")";
                String mirrorSyncCustomizationScriptName = "MirrorSync Customization (" + configurationName + ")";

                if (!hasMirrorSyncScript) {
                    List<String> scriptNames = Arrays.asList(allMeta.substring(scriptNameMarkers[0], scriptNameMarkers[1]).split("\r"));
                    List<String> scriptIds = Arrays.asList(allMeta.substring(scriptIdMarkers[0], scriptIdMarkers[1]).split("\r"));
                    int i = scriptNames.indexOf(mirrorSyncScriptName);
                    if (i == -1) {
                        hasMirrorSyncScript = false;
                        if (result != null) {
                            result.setSyncScriptExists(false);
                        }
                    } else {
                        hasMirrorSyncScript = true;
                        mirrorSyncScriptId = Integer.valueOf(scriptIds.get(i));
                    }

                    if (result != null) {
                        result.setSyncScriptExists(hasMirrorSyncScript);
                    }

                    i = scriptNames.indexOf(mirrorSyncCustomizationScriptName);
                    if (i != -1) {
                        mirrorSyncCustomizationScriptId = Integer.valueOf(scriptIds.get(i));
                    }
                }

            }

            // The version flag is first set to false. It becomes true only if both configurationId
            // and mirrorSyncVersion sections exist and checkMirrorSyncScriptVersion accepts them.
            if (result != null) {
                result.setSyncScriptVersionOK(false);

                if (configurationIdMarkers[0] != -1 && mirrorSyncVersionMarkers[0] != -1) {

                    String configurationId = allMeta.substring(configurationIdMarkers[0], configurationIdMarkers[1]);

                    checkMirrorSyncScriptVersion(result, mirrorSyncScriptVersion, configurationId);

                }
            }


            // CR separators become LF because autoDetectForeignKeys splits this text on "\n".
            relationshipInfo = allMeta.substring(relationInfoMarkers[0], relationInfoMarkers[1]).replace('\r', '\n');


        }
    }


    /**
     * Returns {start of content after the opening tag, index of the closing tag}. For "<a>xy</a>"
     * and tag "a" the result is {3, 5}. A missing opening tag gives {-1, -1}, and a missing
     * closing tag gives an end of -1.
     */
    private int[] parseForTag( String allMeta, String tag, int startAt) {
        int begin = allMeta.indexOf("<" + tag + ">", startAt);
        int end;
        if (begin == -1) {
            end = -1;
        } else {
            begin += ("<" + tag + ">").length();
            end = allMeta.indexOf("</" + tag + ">", begin);
        }
        return new int[]{begin, end};
    }

    @Override
    public SetupState getSetupState( SetupState oldState, String configurationName) throws MirrorSyncException {

        // An old state is reused and changed in place, keeping flags such as isSyncScriptExists
        // and isTablesPresent from earlier runs, so those checks are skipped once they have
        // passed.
        SetupState result = oldState == null ? new SetupState() : oldState;
        result.setErrorCode(0);
        result.setErrorMessage(null);

        Connection connection = getReadConnection();
        boolean isNativeJdbcDriver = false;
        boolean isContainerBinary = true; // Default to true so that the container error message isn't misleading.
        try {
            try {
                DatabaseMetaData meta = connection.getMetaData();
                try {
                    String mirrorSyncScriptName = "MirrorSync (" + configurationName + ")";
                    mirrorSyncFieldNames = new LinkedList<>();

                    result.setSyncLayoutIsSetup(false);
                    if (isNativeJdbcDriver) {

                        readMetadataFromMirrorSyncTable(connection, configurationName, result);

                    } else {

                        mirrorSyncFieldNames = new LinkedList<>();
                        // The MirrorSync column list serves as the layout's field list. At the
                        // same time, the container column is checked for a binary JDBC type,
                        // either BLOB or LONGVARBINARY.
                        ResultSet columns = meta.getColumns(getProperties().getDatabase(), null, "MirrorSync", null);
                        try {
                            while (columns.next()) {
                                String columnName = columns.getString("COLUMN_NAME");
                                mirrorSyncFieldNames.add(columnName);
                                if (columnName.equals("container")) {
                                    // Verify that the container column holds binary data.
                                    isContainerBinary = columns.getInt("DATA_TYPE") == Types.BLOB || columns.getInt("DATA_TYPE") == Types.LONGVARBINARY;
                                }
                            }
                        } finally {
                            columns.close();
                        }

                        // Check that the stored procedure is defined.
                        if (!result.isSyncScriptExists()) {
                            char scriptFolderMarker = 0xE001; // prefix of a script folder's name in the procedure list
                            // A procedure whose name is the script name with the folder prefix
                            // means a folder shadows the script. That is raised as an SQLException
                            // after marking the script as absent.
                            ResultSet rs = meta.getProcedures(null, null, scriptFolderMarker + mirrorSyncScriptName);
                            try {
                                if (rs.next()) {
                                    result.setSyncScriptExists(false);
                                    throw new SQLException("There is a script folder named " + mirrorSyncScriptName + ". You cannot have a script folder with" +
                                                                   " this name, because it prevents us from being able to call the MirrorSync script.");
                                }
                            } finally {
                                rs.close();
                            }

                            // The script counts as present when any procedure carries its exact
                            // name.
                            rs = meta.getProcedures(null, null, mirrorSyncScriptName);
                            hasMirrorSyncScript = rs.next();
                            result.setSyncScriptExists(hasMirrorSyncScript);
                            rs.close();
                        }

                        // Verify that all of the required tables exist.
                        if (!result.isTablesPresent() && !result.getSyncTableNames().isEmpty()) {
                            ResultSet tables = meta.getTables(null, null, null, null);
                            try {
                                HashSet<String> missingTables = new HashSet<>(result.getSyncTableNames());
                                while (tables.next()) {
                                    String tableName = tables.getString(3);
                                    missingTables.remove(tableName);
                                }
                                if (missingTables.size() == 0) {
                                    result.setTablesPresent(true);
                                } else if (missingTables.size() == result.getSyncTableNames().size()) {
                                    result.setWarningMessage(null); // all tables missing; just skip it.
                                } else {
                                    result.setWarningMessage("The following tables need to be created in the database: " + missingTables.toString());
                                }
                            } finally {
                                tables.close();
                            }
                        }

                    }
                    // Check that the MirrorSync layout has all required fields and none of the forbidden ones.
                    if (!isNativeJdbcDriver || didReadMetaFromJdbc) {

                        // A layout counts as set up only if it has at least one field, none of the
                        // forbidden fields, every required field and a binary container field.
                        Set<String> requiredFields = new HashSet<>(Arrays.asList("clientName", "licensedTo", "licenseKey", "type",
                                                                                 "_gSync1", "_gSync2", "_gSync3", "container", "webServerResponse"));
                        // These fields must not be on the MirrorSync layout.
                        Set<String> verbotenFields = new HashSet<>(Arrays.asList("id", "modstamp", "syncId", "dialog1", "dialog2", "dialog3"));
                        result.setSyncTableExists(true);
                        if (mirrorSyncFieldNames.size() > 0) {
                            result.setSyncLayoutIsSetup(true);
                        }
                        for (String fieldName : mirrorSyncFieldNames) {
                            if (verbotenFields.contains(fieldName)) {
                                result.setSyncLayoutIsSetup(false);
                            }
                            requiredFields.remove(fieldName);
                        }

                        if (!isContainerBinary) {
                            result.setLayoutWarning("Your MirrorSync::container field is of the wrong type. Make sure it is a CONTAINER, then try again.");
                            result.setSyncLayoutIsSetup(false);
                        } else if (requiredFields.isEmpty()) {
                            result.setLayoutWarning(null);

                        } else {
                            result.setSyncLayoutIsSetup(false);
                            if (mirrorSyncFieldNames.size() > 0) {
                                // When "container" is the only required field missing, a specific
                                // message about adding it is shown instead of the generic list.
                                if (requiredFields.contains("container") && requiredFields.size() == 1) {
                                    result.setLayoutWarning("<html><p>Add a container field called \"container\" to your MirrorSync table, then re-copy the layout and " +
                                                                    "paste it into your database.</html>");
                                } else {
                                    result.setLayoutWarning("<html><p>MirrorSync layout is missing one or more required fields:</p><ul><li>" + StringUtils.join(requiredFields, "</li><li>") + "</li></ul>" +
                                                                    "<p>Re-copy the layout and paste it into your database to fix this.</html>");
                                }
                            } else {
                                // No fields at all means the MirrorSync name resolved to something
                                // without fields, so the table is reported absent with the folder
                                // hint.
                                result.setTableWarning("<html><p>If you have a layout folder named 'MirrorSync', please rename it to something else.</p></html>");
                                result.setSyncTableExists(false);
                            }
                        }
                    } else {

                        result.setSyncTableExists(false);
                        result.setSyncScriptExists(false);
                        result.setSyncLayoutIsSetup(false);
                        result.setLayoutWarning(null);
                        return result;
                    }

                    // Check that the sync script is the correct version
                    if (!isNativeJdbcDriver && result.isSyncScriptExists() && result.isSyncLayoutIsSetup() && !result.isSyncScriptVersionOK()) {

                        // The script is called with the clientInfo action and a random UUID.
                        // Getting that UUID back in _gSync3 shows that the script understood the
                        // action, so _gSync1 and _gSync2 can be trusted as version and
                        // configuration id.
                        String echoCheck = UUID.randomUUID().toString();
                        PreparedStatement stmt;
                        ResultSet resultSet;
                        try {
                            stmt = connection.prepareStatement("SELECT _gSync1, _gSync2, _gSync3 FROM MirrorSync WHERE -script=? AND -script.param=?");
                            stmt.setString(1, mirrorSyncScriptName);
                            stmt.setString(2, "clientInfo" + "\r" + echoCheck);
                            resultSet = stmt.executeQuery();
                        } catch (Exception e) {
                            log.log(Level.WARNING, "Error when calling MirrorSync script to get setup state", e);
                            result.setWarningMessage("Could not call MirrorSync script: " + e.toString());
                            return result;
                        }
                        try {
                            // No record from the script clears the warning and leaves the version
                            // flag unset.
                            if (!resultSet.next()) {
                                result.setWarningMessage(null);
                            } else {

                                String scriptEcho = resultSet.getString("_gSync3");
                                boolean echoMatches = echoCheck.equals(scriptEcho);

                                String configId = resultSet.getString("_gSync2");
                                String mirrorSyncVersion = resultSet.getString("_gSync1");

                                if (echoMatches) {

                                    checkMirrorSyncScriptVersion(result, mirrorSyncVersion, configId);

                                } else {

                                    // The script did not echo the check value; ask the setup script for its version and clock.
                                    String setupScript = "MirrorSync Setup (" + configurationName + ")";

                                    // Without the echo, the setup script's CheckTime action
                                    // supplies a version and a clock. A clock more than 86,400,000
                                    // ms (one day) away from local time raises a
                                    // FeedbackException, which the catch below turns into an
                                    // unknown-error warning.
                                    try (
                                            Statement statement = connection.createStatement();
                                            ResultSet versionCheck = statement.executeQuery("SELECT _gSync1, _gSync2 FROM MirrorSync WHERE -script=\"" + setupScript + "\" AND -script.param=CheckTime")) {
                                        versionCheck.next();
                                        String setupScriptVersion = versionCheck.getString("_gSync1");
                                        String fmTimestampString = versionCheck.getString("_gSync2");
                                        float setupVersionFloat = Float.parseFloat(setupScriptVersion.replaceAll("[^0-9]]", ""));
                                        long serverTimestamp = FMDateUtils.fmTimestampNumberToMilliseconds(Long.valueOf(fmTimestampString));
                                        if (Math.abs(System.currentTimeMillis() - serverTimestamp) > 86400000L) {
                                            throw new FeedbackException("There is a problem with the setup script for configuration '" + configurationName + "'. Delete or re-name the folder for that MirrorSync configuration and try again.");
                                        }

                                        // A setup script below 3.9 sends the values read from the
                                        // MirrorSync script through the normal version check;
                                        // otherwise the warning is cleared and the version flag is
                                        // left as it was.
                                        if (setupVersionFloat < 3.9f) {
                                            checkMirrorSyncScriptVersion(result, mirrorSyncVersion, configId);
                                        } else {
                                            result.setWarningMessage(null);
                                        }
                                    }

                                }

                            }
                        } catch (Throwable e) {

                            // A NullPointerException is traced back to whichever of _gSync1 or
                            // _gSync2 came back null, and a specific warning is set for each null
                            // one.
                            if (e instanceof NullPointerException) {
                                if (resultSet.getString("_gSync1") == null) {
                                    log.log(Level.SEVERE, "Script failed to set \"_gSync1\" (version number) field in MirrorSync layout. Check script.");
                                    result.setWarningMessage("<html>Couldn't determine the version number of the MirrorSync script. </html>");
                                }
                                if (resultSet.getString("_gSync2") == null) {
                                    log.log(Level.SEVERE, "Script failed to set \"_gSync2\" (configuration ID) field in MirrorSync layout. Check script.");
                                    result.setWarningMessage("<html>Couldn't determine the configuration ID of the MirrorSync script. </html>");
                                }
                            } else {
                                result.setWarningMessage("<html>An unknown error occurred while getting client info: " + e.toString() + "</html>");
                                log.log(Level.SEVERE, "An unknown error occurred while getting client info: ", e);
                            }
                        } finally {
                            resultSet.close();
                            stmt.close();
                        }
                    }

                    return result;
                } catch (NoMirrorSyncTableException e) {
                    result.setSyncTableExists(false);
                    result.setSyncLayoutIsSetup(false);
                    return result;
                } catch (SQLException e) {
                    if (e.getErrorCode() == 105) {
                        result.setSyncTableExists(false);
                        result.setSyncLayoutIsSetup(false);
                        return result;
                    } else if (e.getErrorCode() == 20603) {
                        log.info("Lost connection to FileMaker Server (error 20603). This error happens often with FileMaker Server 16, and can safely be ignored.");
                        return result;
                    } else {
                        throw e;
                    }
                }
            } finally {
                connection.close();
            }
        } catch (SQLException e) {
            throw new MirrorSyncException(e);
        }

    }

    private void checkMirrorSyncScriptVersion( SetupState result, String version, String configId) {
        // The script's reply "Unrecognized action: clientInfo" in place of a configuration id is
        // handled like an empty version, giving the "damaged script" warning.
        if ("Unrecognized action: clientInfo".equals(configId)) { // The script does not know the clientInfo action.
            version = null;
        }
        if (version == null || version.length() == 0 || StringUtils.isEmpty(configId)) {
            result.setConfigId(null);
            result.setSyncScriptVersionOK(false);
            result.setWarningMessage("<html>Sync script is empty or damaged. Delete any existing script steps and re-paste them.</html>");
        } else {
            // Accept a comma as the decimal separator.
            result.setConfigId(configId);
            // A comma becomes a decimal point before parsing. For example, "3,2" becomes 3.2,
            // which is below 3.9 and gives error code 1; "4.0" is accepted and marks the version
            // as OK.
            version = version.replace(',', '.');
            float versionFloat = Float.parseFloat(version.replaceAll("[^0-9]]", ""));
            if (versionFloat < 3.9f) {
                result.setErrorCode(1);
                result.setErrorMessage("A configuration from a previous version of MirrorSync already exists with that name. "
                                               + "Either delete the old configuration scripts from the database, or cancel this configuration and create a new one with a different name.");
            } else if (versionFloat < 3.1107f) {
                result.setWarningMessage("<html>Sync script was generated with version " + version + " of MirrorSync. " +
                                                 "<p>This is compatible, but there is a newer version 3.1107. " +
                                                 "<p>Optionally re-copy the script into your database.</html>");
            } else {
                result.setSyncScriptVersionOK(true);
            }
        }
    }


    /**
     * Reads one field from the 'setup' record, inserting that record first if it is absent, all
     * under the shared lock. The field name is wrapped in double quotes. Any SQLException gives
     * null, which readMetadataFromMirrorSyncTable treats as having no metadata.
     */
    private String getMirrorSyncField( Connection connection, String fieldName) throws SQLException {
        Statement statement = connection.createStatement();
        try {
            synchronized (jdbcQueryLock) {
                String fieldListSql = "SELECT \"" + fieldName + "\" FROM MirrorSync WHERE type='setup'";
                ResultSet rs = statement.executeQuery(fieldListSql);
                if (!rs.next()) {
                    if (statement.executeUpdate("INSERT INTO MirrorSync(type) VALUES('setup')") != 1) {
                        throw new SQLException("Could not create a setup record in the MirrorSync table; check permissions");
                    }
                    rs = statement.executeQuery(fieldListSql);
                    if (!rs.next()) {
                        throw new SQLException("A record was inserted into the MirrorSync table, but it could not be queried");
                    }
                }
                return rs.getString(1);
            }
        } catch (SQLException e) {
            return null;
        } finally {
            statement.close();
        }
    }


    /**
     * Gather the details of the given tables, then insert, update and delete a dummy record in each table to detect
     * auto-entry options.
     *
     * @param whichTables the tables (or layouts) to describe
     * @throws DatabaseException
     */
    @Override
    public List<TableInfo> getTableDetails( Collection<String> whichTables) throws DatabaseException, NoSuchTableException {

        List<TableInfo> result = new ArrayList<>(whichTables.size());
        try {

            // JDBC-only setups reload the metadata first, so the layout maps used below match the
            // server's current state.
            if (getProperties().isJdbcOnly()) {
                readMetadataFromMirrorSyncTable(getReadConnection(), null, null);
            }

            try {
                if (layoutsToTableOccurrences == null) {
                    for (String eachTable : whichTables) {
                        result.add(_getTableDetail(eachTable, getReadConnection(), null, null));
                    }

                } else {
                    result = new ArrayList<>(whichTables.size());
                    // With layout metadata, each name is a layout resolved to its table occurrence
                    // and field set. A name missing from the maps passes null for both.
                    for (String eachTable : whichTables) {
                        result.add(_getTableDetail(eachTable, getReadConnection(), layoutsToTableOccurrences.get(eachTable), layoutsToFieldnames.get(eachTable)));
                    }
                }

                DebugTimer dt = new DebugTimer("Detect auto-entry options using DummyRecordCreator");
                try {

                    // All dummy rows are inserted first, and only then is each one updated and
                    // deleted. Per-table failures are logged at INFO so that one table cannot stop
                    // detection for the rest.
                    List<DummyRecordCreator> dummies = new ArrayList<>(result.size());
                    for (TableInfo eachInfo : result) {
                        DummyRecordCreator dum = new DummyRecordCreator(eachInfo, getReadConnection());
                        dummies.add(dum);
                        try {
                            dt.markTime("Insert dummy record " + dum);
                            dum.insertRow(dt);
                        } catch (Exception e) {
                            log.log(Level.INFO, "Could not insert sample record for " + eachInfo + ": " + e);
                        }
                    }
                    for (DummyRecordCreator dummy : dummies) {
                        try {
                            dt.markTime("Update and delete dummy record for " + dummy);
                            dummy.updateAndDeleteRow(dt);
                        } catch (Exception e) {
                            log.log(Level.INFO, "Could not insert sample record for " + dummy + ": " + e);
                        }
                    }
                } finally {
                    dt.stop();
                }
            } catch (SQLException e) {
                log.log(Level.INFO, "Could not get detailed column info for one or more tables", e);
                throw e;
            }

            return result;
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }

    }

    @NotNull
    protected String getIdQuoteString() {
        // FileMaker identifiers are always quoted with a double quote here, whatever the
        // connection's metadata reports.
        return "\"";
    }

    private String idQuote( String value) {
        // The quote string is placed on both sides without escaping, so the name Name becomes
        // "Name".
        return getIdQuoteString() + value + getIdQuoteString();
    }

    public synchronized String createScriptXML( MirrorConfig config, int webPort, String contextName, int majorDatabaseVersion,
                                                Locale locale, boolean hub, ServerInfo remoteServerInfo, String
                                                        triggerUUID, SyncServer syncServer) throws MirrorSyncException {


        throw new AbstractMethodError("This feature has not been implemented yet.");
    }

    /**
     * Stores the current time in the sync4 field of the 'server' record of the MirrorSync table, inserting that
     * record if it doesn't exist.
     */
    @Override
    public void prepForDownload( final String failureEmailAddress) {


        // The write runs under a 20,000 ms TimeoutTask. A timeout or an interrupt is logged
        // instead of thrown, and an interrupt also restores the thread's interrupt flag.
        final int timeoutMilliseconds = 20 * 1000;
        try {
            new TimeoutTask()
                    .doWithTimeout(new Runnable() {
                                       public void run() {
                                           String failureMessage = null;
                                           try {
                                               log.config("prepForDownload for " + this + " / " + getProperties().getDatabase());

                                               // The current local time, formatted as yyyy-MM-dd
                                               // HH:mm:ss, goes into sync4 of the 'server' record;
                                               // this is the value getDbDownloadDate later reads.
                                               // An update that touches no row falls back to
                                               // inserting the record.
                                               try (PreparedStatement updateStatement = getWriteConnection().prepareStatement("UPDATE MirrorSync SET sync4=? WHERE Type='server'")) {
                                                   String currentTimestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
                                                   updateStatement.setString(1, currentTimestamp);
                                                   if (updateStatement.executeUpdate() == 0) {

                                                       // Update failed, so insert it.
                                                       try (PreparedStatement insertStatement = getWriteConnection().prepareStatement("INSERT INTO MirrorSync( sync4, Type ) VALUES (?, 'server')")) {
                                                           insertStatement.setString(1, currentTimestamp);
                                                           if (insertStatement.executeUpdate() == 0) {
                                                               log.log(Level.WARNING, "Could not update or insert the 'server' record into the MirrorSync table: " + insertStatement);
                                                           }
                                                       }
                                                   }

                                               } catch (SQLException e) {
                                                   failureMessage = "Unable to update db download date field (sync4) for " + getProperties().getHostname() + "/" + getProperties().getDatabase() + ". " + e.getMessage();
                                                   log.log(Level.WARNING, failureMessage, e);
                                               }

                                           } finally {

                                               // Failure e-mails are disabled.
                                               boolean sendEmails = false;
                                               //noinspection ConstantConditions
                                               if (sendEmails && failureMessage != null && !StringUtils.isEmpty(failureEmailAddress)) {
                                                   try {
                                                       SimpleEmailSender sender = new SimpleEmailProxySender();
                                                       sender.setFrom("sync_server@mailer.example");
                                                       sender.addRecipientTo(failureEmailAddress);
                                                       sender.setSubject("Could not prep database for download");
                                                       failureMessage = failureMessage + "\n\nIf this problem is not corrected, the initial sync process will gradually take longer and longer as changes are made to the hub database.";
                                                       sender.setBodyText(failureMessage);
                                                       sender.call();
                                                   } catch (IOException | SESException e) {
                                                       log.log(Level.WARNING, "Could not send prepForDownload failure message via SES", e);
                                                   }

                                               }

                                           }
                                       }
                                   },
                            timeoutMilliseconds, "prepForDownload");
        } catch (InterruptedException e) {
            log.log(Level.WARNING, "Prepare for download task was canceled due to interruption", e);
            Thread.currentThread().interrupt();
        } catch (TimeoutException e) {
            log.log(Level.WARNING, "Prepared for download task was canceled; it exceeded the timeout period of " + timeoutMilliseconds + " milliseconds", e);
        }

    }

    /**
     * Use the relationship info provided by the MirrorSync setup script, combined with the TableConfigs
     * we know of, to determine the foreign keys for the given tables, since the JDBC driver doesn't
     * detect any foreign keys by itself.
     *
     * @param tableInfosToDetect    the tables whose columns may hold foreign keys
     * @param allTableConfigsInSync all tables in the sync
     * @param configurationName     the name of the MirrorSync configuration
     * @return foreign keys by source table name
     * @throws DatabaseException
     */
    @Override
    public Map<String, Set<ForeignKeyInfo>> autoDetectForeignKeys( Collection<TableInfo> tableInfosToDetect, Collection<TableConfig> allTableConfigsInSync, String configurationName) throws DatabaseException {


        // Source tables are indexed by name. Guava's uniqueIndex throws IllegalArgumentException
        // if two TableInfos share a name.
        Map<String, TableInfo> tableInfoByName = Maps.uniqueIndex(tableInfosToDetect, TableInfo::getTableName);
        HashMap<String, Set<ForeignKeyInfo>> result = new HashMap<>();
        try {

            if (getProperties().isJdbcOnly()) {
                readMetadataFromMirrorSyncTable(getReadConnection(), configurationName, null);
            }

            boolean isNativeJdbcDriver = false;

            Map<String, String> baseTableByOccurrenceName = new HashMap<>();
            if (isNativeJdbcDriver) {

                // Build map of occurrence name to base table name in order to translate the relationship data.
                Statement statement = getReadConnection().createStatement();
                try {
                    ResultSet rs = statement.executeQuery("SELECT TableName,TableId,BaseTableName,BaseFileName,ModCount FROM FileMaker_Tables");
                    while (rs.next()) {
                        baseTableByOccurrenceName.put(rs.getString(1), rs.getString(3));
                    }
                } finally {
                    statement.close();
                }

                for (Map.Entry<String, String> entry : baseTableByOccurrenceName.entrySet()) {
                    String tableOccurrence = entry.getKey();
                    String baseTable = entry.getValue();
                    baseTableByOccurrenceName.put(tableOccurrence, baseTable);
                }

            } else {

                // Ask the setup script for the base tables and for the relationships of each table occurrence
                JDBCHelper jdbcHelper = new JDBCHelper(getReadConnection());
                String setupScriptName = "MirrorSync Setup (" + configurationName + ")";

                // The setup script supplies the data: GetBaseTables returns rows split by
                // "~~row!~~" and columns split by "~~col!~~". Column 0 is the occurrence and
                // column 2 its base table. Each occurrence's GetRelationships text is appended,
                // followed by a blank line.
                relationshipInfo = "";

                String tableData = jdbcHelper.executeQuerySingleString("SELECT _gSync2 FROM MirrorSync WHERE -script='" + setupScriptName + "' AND -script.param=?", "GetBaseTables");
                if (tableData == null) {
                    // A null reply to GetBaseTables stops detection with an SQLException, which
                    // becomes a DatabaseException at the bottom.
                    throw new SQLException("Could not get list of base tables (requires FileMaker Server 12 or later)");
                } else {
                    for (String row : tableData.split("~~row!~~")) {
                        String[] cols = row.split("~~col!~~");
                        String occurrenceName = cols[0], tableId = cols[1], baseTable = cols[2], fileName = cols[3], mystery = cols[4];

                        baseTableByOccurrenceName.put(occurrenceName, baseTable);

                        String scriptParam = "GetRelationships" + '\r' + occurrenceName;
                        String singleTableRelationInfo = jdbcHelper
                                .executeQuerySingleString("SELECT _gSync2 FROM MirrorSync WHERE -script='" + setupScriptName + "' AND -script.param=?", scriptParam);
                        if (singleTableRelationInfo == null) {
                            log.log(Level.WARNING, "No relationship info for table occurrence " + occurrenceName);
                        } else {
                            relationshipInfo += singleTableRelationInfo + "\n\n";
                        }
                    }
                }
            }

            // Matches lines like: Occurrence1::field1 = Occurrence2::field2
            Pattern keyMatcher = Pattern.compile("^(.*)::(.*) +([=<>≤≥]+) +(.*)::(.*) *$");

            if (!baseTableByOccurrenceName.isEmpty()) {

                // Build map of base tables to TableConfig (for destination of foreign key)
                Map<String, TableConfig> tableInfoByBaseTable = new HashMap<>();
                for (TableConfig eachTableConfig : allTableConfigsInSync) {
                    String baseTable = baseTableByOccurrenceName.get(eachTableConfig.getTableOccurrenceName());
                    if (baseTable != null) {
                        tableInfoByBaseTable.put(baseTable, eachTableConfig);
                    } else {
                        log.log(Level.WARNING, "Unable to find base table for " + eachTableConfig.getTableOccurrenceName());
                    }
                }

                // Parsing assumes each block has a first line, then a line ending in
                // ":<occurrence>", then two more lines, then relationship lines up to a blank
                // line. The outer loop's own n++ steps past that blank line.
                String[] lines = StringUtils.isEmpty(relationshipInfo) ? new String[0] : relationshipInfo.split("\n");
                for (int n = 0; n < lines.length; n++) {
                    n++;
                    String tableOccurrence = lines[n].substring(lines[n].lastIndexOf(":") + 1);
                    n += 2;
                    for (; n < lines.length && lines[n] != null && lines[n].length() > 0; n++) {

                        String keyFieldRaw = lines[n];
                        Matcher matcher = keyMatcher.matcher(keyFieldRaw);
                        if (matcher.find()) {

                            String tableOccurrence1 = matcher.group(1); // Table Occurrence name of the source table
                            String c1 = matcher.group(2); // source table key column name
                            String operand = matcher.group(3); // relationship type (=, <, >, ≤, ≥)
                            String tableOccurrence2 = matcher.group(4); // Table Occurrence name of the destination table
                            String c2 = matcher.group(5); // destination table key column name

                            // Both sides are resolved from occurrence to base table to
                            // TableConfig, so relationships through any occurrence of a synced
                            // base table count. A destination outside the sync skips the line.
                            String destBaseTable = baseTableByOccurrenceName.get(tableOccurrence2);
                            TableConfig destTable = tableInfoByBaseTable.get(destBaseTable);

                            if (destTable == null) {
                                // This relationship isn't in sync; skip it.
                            } else {
                                String sourceBaseTable = baseTableByOccurrenceName.get(tableOccurrence1);
                                // A relationship from a base table to itself on the same field is
                                // skipped, and so is any operator other than a bare "=".
                                if (sourceBaseTable.equals(destBaseTable) && c1.equals(c2)) {
                                    log.log(Level.FINE, "Source and destination are the same, ignoring relationship " + keyFieldRaw);
                                } else if (!operand.equals("=")) {
                                    // Only support exact equality relationships.
                                    log.log(Level.FINE, "Operand is not '=', ignoring relationship " + keyFieldRaw);
                                } else {
                                    TableConfig sourceTable = tableInfoByBaseTable.get(sourceBaseTable);
                                    if (sourceTable == null) {
                                        // This relationship isn't in sync; skip it.
                                    } else {
                                        // Check that the second key column is a primary key in the destination table.
                                        for (ColumnInfo eachKey : destTable.getPrimaryKeys()) {
                                            if (eachKey.getName().equals(c2)) {

                                                @Nullable TableInfo tableInfo = tableInfoByName.get(sourceTable.getTableName());
                                                // The source column must be known, not global,
                                                // container or summary, and writeable. A primary key
                                                // is also rejected unless the source's primary key
                                                // counts as data.
                                                @Nullable ColumnInfo fkColumn = tableInfo == null ? null : tableInfo.getColumnWithName(c1, false).orElse(null);
                                                if (fkColumn == null) { // c1 is a field we haven't seen
                                                    log.log(Level.FINE, "Not mapping relationship " + keyFieldRaw + ", it uses an unknown field (this would happen if the destination key is a global or calculation field)");
                                                } else if (fkColumn.isGlobal() || fkColumn.isBinary() || fkColumn.isSummary()) {
                                                    // Fields of these types are not usable as foreign keys.
                                                    log.log(Level.FINE, "Not mapping relationship " + keyFieldRaw + ", it uses " +
                                                            "a global/container/summary field as its foreign key");
                                                } else if (!fkColumn.isWriteable()) {
                                                    log.log(Level.FINE, "Not mapping relationship " + keyFieldRaw + ", it uses a non-writeable field");
                                                } else if (sourceTable.getPrimaryKeys().contains(fkColumn) && !sourceTable.isPrimaryKeyAlsoData()) {
                                                    log.log(Level.FINE, "The primary key '" + c1 + "' in table '" + sourceTable + "' is also " +
                                                            "used as a foreign key to table '" + destTable + "'. This will be ignored for " +
                                                            "MirrorSync purposes, because the primary key is not a data column.");
                                                } else {
                                                    ForeignKeyInfo fk = new ForeignKeyInfo(c1, destTable.getTableName());
                                                    CollectionUtils.putInMultiMapSet(result, sourceTable.getTableName(), fk);
                                                }
                                                // The loop stops at the first matching primary key,
                                                // so each relationship line adds at most one
                                                // ForeignKeyInfo.
                                                break;

                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            return result;
        } catch (SQLException e) {
            throw new DatabaseException(e);
        }
    }

    /**
     * @return true unless JDBC is used
     */
    @Override
    protected boolean supportsRelatedFields() {
        // Related fields are supported only over HTTP; any JDBC configuration reports false.
        return !getProperties().isJdbc();
    }

    public int getFmVersion() {
        // The version is read lazily from the read connection's metadata. A failure is logged and
        // 14 is stored, so later calls return 14 without trying again.
        if (fmVersion == null) {
            try {
                fmVersion = getReadConnection().getMetaData().getDatabaseMajorVersion();
            } catch (SQLException e) {
                log.log(Level.SEVERE, "Could not detect FileMaker Version; assuming 14", e);
                fmVersion = 14;
            }
        }
        return fmVersion;
    }


    @Override
    public void validateConfiguration( MirrorConfig config, EnumSet<ValidationParam> validationParams, boolean hub) throws MirrorSyncException {
        super.validateConfiguration(config, validationParams, hub);
    }

    /**
     * Quotes the table occurrence and field name, appending the repetition in brackets if one is given.
     *
     * @param quoteString the character to use for quoting
     * @param tableConfig the table configuration, or null to omit the table name
     * @param fieldName   the name of the field to quote
     * @param repetition  the repetition number, or null if the field is not a repeating field
     * @return the quoted column name, ie: "Table Occurrence"."myfield" or "Table Occurrence"."myfield"[4]
     */
    @Override
    public String quoteIdentifier( @NotNull String quoteString, @Nullable TableConfig tableConfig, @Nullable String fieldName, Integer repetition) {

        // Only the table occurrence name is used as the table part. A repetition of null or 0 adds
        // no suffix, while 4 adds "[4]".
        String tableName = tableConfig == null ? null : tableConfig.getTableOccurrenceName();
        String result = JDBCUtils.quoteIdentifier(quoteString, null, tableName, fieldName);

        if (repetition != null && repetition > 0) {
            result += "[" + repetition + "]";
        }

        return result;
    }

    @Override
    public boolean isBatchInsertSupportedWithGetGeneratedKeys() {
        // FileMaker gets no generated keys with batch inserts and needs getGeneratedKeys for
        // UUIDs. Batch operations are off, and SQL for binary data differs from other SQL.
        return false;
    }

    @Override
    public boolean isGetGeneratedKeysRequiredForUUIDs() {
        return true;
    }

    @Override
    public boolean isBatchOperationSupported() {
        return false;
    }

    @Override
    public boolean isSqlSameForBinaryData() {
        return false;
    }

    // Columns cannot be created automatically in FileMaker
    @Override
    public void createTimestamp( String name, String name1, boolean modification) {
        // Timestamp and primary-key columns cannot be added from here; both methods always throw
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("You cannot create columns automatically in FileMaker Pro");
    }

    @Override
    public void createPrimaryKey( String name1, String name, boolean uuid) {
        throw new UnsupportedOperationException("You cannot create columns automatically in FileMaker Pro");
    }

    @Override
    public String createTableSQL( List<TableConfig> configurations, DatabaseProperties sourceProperties, DatabaseMetaData databaseMetaData) {
        try {
            // The schema text comes from FileMakerXmlSchemaGenerator using only the configurations
            // and source properties; any exception is rethrown as a RuntimeException.
            return new FileMakerXmlSchemaGenerator().generateSchema(configurations, sourceProperties);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns an integer, which is the major database version
     */
    @Override
    public Serializable getMetaData() throws MirrorSyncException {
        try {
            // The result is the driver's major version as a boxed Integer, read fresh on each call
            // rather than taken from fmVersion.
            return getReadConnection().getMetaData().getDatabaseMajorVersion();
        } catch (SQLException e) {
            throw new MirrorSyncException(e);
        }
    }

}
