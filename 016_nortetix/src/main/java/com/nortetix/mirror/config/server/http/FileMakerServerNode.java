/*
 * Mirrors one FileMaker table as a sync node, sending reads and writes either through an HTTP
 * helper that exchanges command messages with the server or through a JDBC helper built on the
 * database's shared read and write connections. The constructor builds the HTTP helper only in
 * HttpOnly mode and the SQL helper only when a read connection exists. Most public operations use
 * the HTTP helper when it exists and the SQL helper otherwise, while hashing, loadEventData,
 * getNodeIds and isEmpty prefer JDBC. The SQL helper subclass adapts generic SQL syncing to the
 * driver: container columns are selected as text and then fetched with GetAs queries by ROWID,
 * inserts are confirmed with a follow-up ROWID query, and many calls hold the database's
 * jdbcQueryLock so that only one runs at a time.
 */
package com.nortetix.mirror.config.server.http;

import com.nortetix.core.AppSettings;
import com.nortetix.database.BlobAndMetaData2;
import com.nortetix.database.DatabaseWriter;
import com.nortetix.database.UrlBlob;
import com.nortetix.fmpjdbc.FmXmlRequest;
import com.nortetix.fmpjdbc.util.StringUtils;
import com.nortetix.io.IOUtils;
import com.nortetix.mirror.config.server.AbstractMirrorNode;
import com.nortetix.mirror.config.server.JsonRecords;
import com.nortetix.mirror.config.server.SqlSyncHelper;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.FMServerProperties;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.shared.DebugTimer;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.DeleteOperation;
import com.nortetix.sync.DeleteScanningNode;
import com.nortetix.sync.DidNotWriteFieldsException;
import com.nortetix.sync.DidNotWriteRecordException;
import com.nortetix.sync.HsqlSyncJoin;
import com.nortetix.sync.InsertResult;
import com.nortetix.sync.Node;
import com.nortetix.sync.NodeGroup;
import com.nortetix.sync.NodeIdIterator;
import com.nortetix.sync.OperationCallback;
import com.nortetix.sync.SyncChangeEvent;
import com.nortetix.sync.SyncObject;
import com.nortetix.sync.SyncObjectStream;
import com.nortetix.sync.WriteOperation;
import com.nortetix.sync.WritebackMode;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.sql.Blob;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.HttpsURLConnection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Sync node for a single table. Column order and foreign keys are computed once in the constructor
 * and shared by both helpers. Each public operation is delegated to one of the helpers, chosen by
 * which of them is non-null.
 */
@Deprecated
public class FileMakerServerNode extends AbstractMirrorNode implements DeleteScanningNode {
    private static final Logger log = Logger.getLogger(FileMakerServerNode.class.getName());

    private final TableConfig tableConfig;
    /**
     * Data values produced by dataValuesFromResultSet are indexed in this order, and the container
     * fetch loop relies on it: the n-th column here is data[n].
     */
    private final ArrayList<ColumnInfo> dataColumnsInSyncOrder;
    /**
     * Non-null only when the database connection mode is HttpOnly.
     */
    private final HttpSyncHelper httpHelper;
    /**
     * Non-null only when the database had a read connection at construction time.
     */
    private final SqlSyncHelper sqlHelper;
    private final String hubDatabasePropertiesName;
    /**
     * Ordered against dataColumnsInSyncOrder and passed unchanged to both helpers.
     */
    private final ForeignKeyInfo[] foreignKeys;
    private final boolean filteredByScript;

    /**
     * Overlap in seconds, read once per node from the fmServerOverlapSeconds setting, with 600 as
     * the default. getFetchOverlapTime multiplies it by 1000, so the default gives 600000 ms. A
     * non-numeric setting makes Integer.parseInt throw while the node is being constructed.
     */
    private int clockDriftSeconds = Integer.parseInt(AppSettings.getSharedInstance().getProperty("fmServerOverlapSeconds", "600"));
    /**
     * Batch-size properties are read from here on every call, so changes to them take effect
     * without rebuilding the node.
     */
    private AppSettings settings = AppSettings.getSharedInstance();
    /**
     * Set only in HttpOnly mode, from the initial request's table properties. The SQL helper's
     * isFakeQueryNeeded returns this value.
     */
    private boolean filteredByAccessPrivileges;


    /**
     * Lower-case file suffixes mapped to the type codes that are tried first in GetAs container
     * queries. A suffix missing from the map gets only the generic type. Several suffixes share
     * one code; for example mov, m4a and m4v all map to moov, which the fetch loop treats as a
     * movie.
     */
    private static final Map<String, String> suffixToFileType = new HashMap();

    static {
        suffixToFileType.put("jpg", "JPEG");
        suffixToFileType.put("jpeg", "JPEG");
        suffixToFileType.put("gif", "GIFf");
        suffixToFileType.put("mov", "moov");
        suffixToFileType.put("m4a", "moov");
        suffixToFileType.put("m4v", "moov");
        // Each code is inserted verbatim into a SQL string literal, so the trailing space in this
        // value is kept in the query.
        suffixToFileType.put("pdf", "PDF ");
        suffixToFileType.put("pct", "PICT");
        suffixToFileType.put("pict", "PICT");
        suffixToFileType.put("png", "PNGf");
        suffixToFileType.put("tif", "TIFF");
        suffixToFileType.put("tiff", "TIFF");
        suffixToFileType.put("psd", "8BPS");
    }

    /**
     * Builds the helpers in a fixed order: first the HTTP helper when the database is HttpOnly,
     * then the SQL helper when the database has a read connection. Column order and foreign keys
     * must be computed before either helper, because both receive them. Throws SQLException when
     * the write connection cannot prepare the post-insert lookup statement.
     */
    public FileMakerServerNode(@NotNull FileMakerServerDatabase db, MirrorConfig mirrorConfig, @NotNull TableConfig tableConfig) throws SQLException {
        super(mirrorConfig,
                tableConfig, db, mirrorConfig.isHub(tableConfig));
        this.tableConfig = tableConfig;
        dataColumnsInSyncOrder = mirrorConfig.getDataColumnsInSyncOrder(tableConfig);
        foreignKeys = tableConfig.getOrderedForeignKeyArray(dataColumnsInSyncOrder);
        final String mirrorSyncTableName = mirrorConfig.getHubDatabaseProperties().getName();
        // Used only by getClientId, which joins it with the host name, table name and role.
        hubDatabasePropertiesName = mirrorSyncTableName; // the name of the hub database properties

        // The column map is looked up by table name and is passed only to the HTTP helper.
        int[] columnMap = db.getColumnMaps().get(tableConfig.getTableName());
        if (db.getConnectionMode() == FileMakerServerDatabase.ConnectionMode.HttpOnly) {
            // The anonymous HTTP helper overrides how commands reach the server and how container
            // values are converted in each direction.
            httpHelper = new HttpSyncHelper(tableConfig, dataColumnsInSyncOrder, columnMap, mirrorConfig, db.getSessionUid(), db, foreignKeys, FileMakerServerNode.this, Integer.MAX_VALUE) {
                @Override
                protected ClientResponse sendCommand(final List<MessageToClient> messages) throws DatabaseException {
                    ClientResponse result = new ClientResponse();

                    // The hub flag is passed with every command, so a hub node and a spoke node on
                    // the same database send differently flagged requests.
                    final boolean isFileMakerHubOnly = FileMakerServerNode.this.isHub();
                    result.reader = db.sendCommandToServer(messages, isFileMakerHubOnly, db.callServer);
                    return result;
                }

                @Override
                protected Object substituteContainerValueOnWrite(Object value, ColumnInfo column) throws DatabaseException {
                    // Blobs are published through BinaryTransfer using the session uid and this
                    // node's host address, and the value BinaryTransfer returns is what gets
                    // written. Strings starting with ERROR~ become
                    // MissingContainerRecordException. Any other string is passed through
                    // unchanged, and non-null values of other types are rejected.
                    if (value instanceof BlobAndMetaData2) {
                        BlobAndMetaData2 b = (BlobAndMetaData2) value;
                        try {
                            // An empty container without a filename is written as ""
                            if (b.getFilename() == null && b.length() == 0) {
                                return "";
                            }
                        } catch (SQLException e) {
                        }

                        // This point is also reached when length() threw, because that
                        // SQLException is swallowed; such a blob is published like any other.
                        BinaryTransfer.ContainerFetchData fetchData = new BinaryTransfer.ContainerFetchData();
                        fetchData.filename = b.getFilename();
                        fetchData.blob = b;
                        String hostAddress = FileMakerServerNode.this.getDatabase().getServerInfo().getHostAddressForProperties(FileMakerServerNode.this.getProperties());
                        return BinaryTransfer.publishContainerData(fetchData, mirrorConfig, db.getSessionUid(), hostAddress);
                    } else if (value instanceof String) {
                        if (((String) value).startsWith("ERROR~")) {
                            // The text after the ERROR~ prefix must be an integer. For example,
                            // ERROR~100 gives code 100 and the external data source message, while
                            // ERROR~7 gives the generic message containing 7. A non-numeric suffix
                            // makes Integer.valueOf throw NumberFormatException.
                            int errorCode = Integer.valueOf(((String) value).substring("ERROR~".length()));

                            if (errorCode == 100) {
                                throw new MissingContainerRecordException("The MirrorSync external data source is " +
                                        "incorrect in the offline file. Check the File->Manage->External Data Sources in the " +
                                        "offline file and review the MirrorSync data sources.");
                            } else {
                                throw new MissingContainerRecordException("An error " + errorCode + " occurred while uploading container data to " +
                                        "the MirrorSync table. Check the File->Manage->External Data Sources in the " +
                                        "offline file and review the MirrorSync data sources.");
                            }
                        }
                        return value;
                    } else {
                        throw new IllegalArgumentException("Received container value which is neither a BLOB nor a String, but a " + value.getClass() + ": " + value);
                    }
                }

                // "0" means an empty field and becomes null. A string starting with http is a
                // container reference: it is turned into a blob that downloads from the server's
                // XML container URL. Every other value is handled by the superclass.
                @Override
                protected Object substituteContainerValueOnRead(Object value, ColumnInfo column, String recordId) {
                    if ("0".equals(value)) {
                        // This field is empty.
                        return null;
                    } else if (value instanceof String && ((String) value).startsWith("http")) {
                        final FMServerProperties sourceProperties = FileMakerServerNode.this.getProperties();
                        // The ¶ character is turned into a carriage return first, so the reference
                        // text splits into lines whichever separator it uses.
                        final StringTokenizer st = new StringTokenizer(((String) value).replace('¶', '\r'), "\r", false);
                        // Discards the first line, which is the one starting with http; the second
                        // line, read next, is used as the file name.
                        st.nextToken();

                        try {
                            final String filename = st.nextToken();
                            // A name starting with size: only produces a warning; the download URL
                            // is still built from it.
                            if (filename.startsWith("size:")) {
                                FileMakerServerNode.log.warning("Can't sync referenced container field: RecordId " + recordId + " for column '" + column.getName() + "' in table '" + FileMakerServerNode.this.getName() + "'");
                            }

                            // Download the binary data through the FileMaker XML container URL
                            String path = IOUtils.urlEncoded("/fmi/xml/cnt/%s?-db=%s&-lay=%s&-recid=%s&-field=%s(1)",
                                    filename, sourceProperties.getDatabase(), tableConfig.getTableName(), recordId, column.getName());
                            // A host address with exactly one colon is split into host and port,
                            // so a value such as name:8443 uses port 8443. Any other form,
                            // including a host with several colons, is passed whole with port -1,
                            // the protocol's default.
                            URL url;
                            final String hostAddress = FileMakerServerNode.this.getDatabase().getServerInfo().getHostAddressForProperties(sourceProperties);
                            final String[] hostAndPort = hostAddress.split(":");
                            if (hostAndPort.length == 2) {
                                url = new URL(sourceProperties.isSsl() ? "https" : "http", hostAndPort[0], Integer.valueOf(hostAndPort[1]), path);
                            } else {
                                url = new URL(sourceProperties.isSsl() ? "https" : "http", hostAddress, -1, path);
                            }

                            // The blob wraps the URL together with the source credentials. Its
                            // overrides reword a missing-resource error and configure HTTPS
                            // connections.
                            Blob blob = new UrlBlob(url, sourceProperties.getUsername(), sourceProperties.getPassword()) {
                                @Override
                                public InputStream getBinaryStream() throws SQLException {
                                    try {
                                        return super.getBinaryStream();
                                    } catch (SQLException e) {
                                        // Only failures whose message contains "The requested
                                        // resource" are reworded. The new exception keeps the SQL
                                        // state, error code and original cause; every other
                                        // failure is rethrown unchanged.
                                        if (e.getMessage().contains("The requested resource")) {
                                            SQLException sqle = new SQLException("The container data '" + filename + "' could not be retrieved from FileMaker for " +
                                                    "field '" + column.getName() + "' on layout '" + tableConfig.getTableName() + "' for record id '" +
                                                    recordId + "' in database '" + sourceProperties.getDatabase() + "'. Check to make sure that the field exists " +
                                                    "on the layout, and that it is NOT in table view.", e.getSQLState(), e.getErrorCode());
                                            sqle.initCause(e);
                                            throw sqle;
                                        }
                                        throw e;
                                    }
                                }

                                @Override
                                protected URLConnection openConnection() throws IOException {
                                    final URLConnection result = super.openConnection();

                                    // HTTPS connections get the socket factory and hostname
                                    // verifier shared with FmXmlRequest. Plain HTTP connections
                                    // are returned as opened.
                                    if (result instanceof HttpsURLConnection) {
                                        ((HttpsURLConnection) result).setSSLSocketFactory(FmXmlRequest.fmiSocketFactory);
                                        ((HttpsURLConnection) result).setHostnameVerifier(FmXmlRequest.fmiHostnameVerifier);
                                    }

                                    return result;
                                }
                            };

                            value = new BlobAndMetaData2(blob, filename, null);
                        } catch (MalformedURLException e) {
                            // A malformed URL can only come from the host or port parts, and it is
                            // rethrown unchecked because this override declares no checked
                            // exceptions.
                            throw new RuntimeException(e);
                        }

                    } else {
                        value = super.substituteContainerValueOnRead(value, column, recordId);
                    }
                    return value;
                }

                // Reads the field when called, not when the helper is created, so it sees the SQL
                // helper that is assigned later in this constructor.
                @Override
                protected boolean isSeparateFetchRequiredForContainers() {
                    return FileMakerServerNode.this.sqlHelper != null;
                }
            };

            // The table properties come from the database's initial request and are looked up by
            // table name.
            final TableProperties tableProperties = db.getInitialRequest().tables.get(getTableConfig().getTableName());

            filteredByScript = tableProperties.isFilteredByScript();
            filteredByAccessPrivileges = tableProperties.isFilteredByAccessPrivileges();
        } else {
            httpHelper = null;
            filteredByScript = false;
            filteredByAccessPrivileges = false;
        }

        // SQL access is only used when a read connection is available
        if (db.getReadConnection() == null) {
            // Without a read connection the node has no SQL helper, and every operation goes
            // through the HTTP helper.
            sqlHelper = null;
        } else {
            // A write connection is taken only when the adjusted sync direction lets this node be
            // written to, or when a spoke has a writeback column to fill. Otherwise it stays null,
            // and createInsertResults refuses to run.
            final Connection writeConnection;
            // A write connection is only opened when this node may be written to
            if (mirrorConfig.getSyncDirectionAdjusted(getTableConfig(), isHub()).isWriteable() || (getTableConfig().getWriteback() != null && !isHub())) {
                writeConnection = getDatabase().getWriteConnection();
            } else {
                writeConnection = null;
                log.config((isHub() ? "Hub" : "Spoke") + " node " + getName() + " is not writeable; no writeConnection will be opened.");
            }

            // The helper works on the database's shared connections and executors rather than
            // owning them, which is why its close() does nothing.
            SqlSyncHelper _sqlHelper = new SqlSyncHelper(db.getReadConnection(), writeConnection, tableConfig, dataColumnsInSyncOrder, mirrorConfig, db, foreignKeys, FileMakerServerNode.this, db.getReadExecutor(), db.getWriteExecutor()) {

                // The query prefix run after inserts, ending in WHERE; it is null when there is no
                // write connection. In positions 1 to 6 it selects primary key 1, primary key 2,
                // ROWMODID, the creation timestamp, the writeback column and ROWID, and
                // createInsertResults reads the columns by these positions.
                private final String fetchAfterWriteSql;

                @Override
                public void close() {
                    // Do NOT close the connections for this sqlHelper
                }

                {
                    if (writeConnection == null) {
                        fetchAfterWriteSql = null;
                    } else {

                        final String pk1ColumnName = quotedFieldName(tableConfig.getPrimaryKey1());
                        // Missing optional columns are replaced by the literal '' so that the six
                        // positions stay fixed. For example, a table without a second key selects
                        // pk1, then '', then ROWMODID.
                        final String pk2ColumnName = tableConfig.getPrimaryKey2() == null ? "''" : quotedFieldName(tableConfig.getPrimaryKey2());
                        final String creationStampName = tableConfig.getCreationTimestampColumn() == null ? "''" : quotedFieldName(tableConfig.getCreationTimestampColumn());
                        final String writebackColumnName = tableConfig.getWriteback() == null ? "''" : quotedFieldName(tableConfig.getWriteback());

                        fetchAfterWriteSql = "SELECT " + pk1ColumnName + ", "
                                + pk2ColumnName + ", ROWMODID, "
                                + creationStampName + ", "
                                + writebackColumnName + ", ROWID FROM " + quotedTableName() + " WHERE ";

                        // Verify that the statement can be prepared on this connection.
                        String sql = fetchAfterWriteSql + "ROWID=?";
                        // Preparing the statement once with ROWID=? means a privilege or naming
                        // problem fails the node's construction instead of the first insert.
                        try {
                            writeConnection.prepareStatement(sql).close();
                        } catch (SQLException e) {
                            // The rethrown exception adds the failing SQL to the message and keeps
                            // the state, error code and cause.
                            SQLException rethrow = new SQLException(e.getMessage() + " / SQL: " + sql, e.getSQLState(), e.getErrorCode(), e);

                            // The more specific message keeps the generic exception, including its
                            // SQL, as its cause.
                            if (e.getErrorCode() == 27026) {
                                // Extended privilege fmxdbc is missing
                                rethrow = new SQLException("MirrorSync could not use xDBC to access table '" + FileMakerServerNode.this.getName() + "'. In the file where the base table is stored, make sure that the fmxdbc extended privilege is enabled for username '" + FileMakerServerNode.this.getProperties().getUsername() + "'", e.getSQLState(), e.getErrorCode(), rethrow);
                            }
                            throw rethrow;
                        }
                    }
                }

                @Override
                protected String getETagColumn() {
                    // Row modification ids are used as etags only for server version 14 and later;
                    // earlier versions get null.
                    return db.getServerInfo().getFmVersion() >= 14 ? "ROWMODID" : null;
                }

                @Override
                @Nullable
                protected String getInsertOrderColumn() {
                    // ROWID is the insert order. getInsertOrder and loadEventData read it back
                    // under the insert-order label.
                    return "ROWID";
                }

                @Override
                protected boolean isValidationError(SQLException e) {
                    // Error codes that FileMakerDatabaseV6 classifies as temporary are the ones
                    // treated as validation errors.
                    return FileMakerDatabaseV6.isErrorTemporary(e.getErrorCode());
                }

                @Override
                protected boolean isFakeQueryNeeded() {
                    return FileMakerServerNode.this.filteredByAccessPrivileges;
                }

                @Override
                public SyncObjectStream getModificationsSince(long timeInMilliseconds, boolean includeEtag, boolean includeData, boolean applyFilter) throws DatabaseException, AbortException {
                    try {
                        try {
                            // Only one JDBC query at a time on this database
                            synchronized (FileMakerServerNode.this.getDatabase().jdbcQueryLock) {
                                return super.getModificationsSince(timeInMilliseconds, includeEtag, includeData, applyFilter);
                            }
                        } catch (DatabaseException e) {
                            if (e.getMessage().startsWith("[FileMaker][FileMaker JDBC] Index: ")) {
                                String msg = MessageFormat.format(ResourceBundle.getBundle("com.nortetix.strings").getString("fmServerInfo.warning.TextTooLarge"), FileMakerServerNode.this.getName());
                                throw new DatabaseException(msg, e);
                            } else if ("FileMaker error".equals(e.getMessage()) && e.getCause() instanceof SQLException && ((SQLException) e.getCause()).getErrorCode() == 101) {

                                FileMakerServerNode.log.warning("There are one or more corrupt records in table '" + FileMakerServerNode.this.toString() + "'. We will attempt to do more detailed queries to find the corrupt record IDs");

                                // Query the primary keys and the ROWIDs separately to find which records are corrupt.
                                final Connection connection = FileMakerServerNode.this.getDatabase().getReadConnection();
                                try {
                                    StringBuilder sql = new StringBuilder("SELECT " + quotedFieldName(tableConfig.getPrimaryKey1()) + " FROM " + quotedTableName());
                                    appendCustomFilter(sql, tableConfig, getFilterUsername(), getFilterUserToken());


                                    // A negative time means no timestamp filter, so -1 scans every
                                    // record that passes the custom filter.
                                    final boolean filterByTimestamp = timeInMilliseconds > -1;
                                    if (filterByTimestamp) {
                                        // The modification-time condition is added after the
                                        // custom filter, using the keyword returned by
                                        // getSearchQualifierKeyword.
                                        sql.append(" " + getSearchQualifierKeyword(tableConfig) + " " + quotedFieldName(tableConfig.getModTimeColumn()) + " >= ?");
                                    }

                                    try (PreparedStatement pkStatement = connection.prepareStatement(sql.toString())) {

                                        if (filterByTimestamp) {
                                            Long stopDate = timeInMilliseconds;
                                            pkStatement.setTimestamp(1, new Timestamp(stopDate));
                                        }
                                        // The ROWID query repeats the same filter and timestamp
                                        // condition, so both queries should cover the same records
                                        // in the same order.
                                        sql = new StringBuilder("SELECT ROWID FROM " + quotedTableName());
                                        appendCustomFilter(sql, tableConfig, getFilterUsername(), getFilterUserToken());

                                        if (filterByTimestamp) {
                                            sql.append(" " + getSearchQualifierKeyword(tableConfig) + " " + quotedFieldName(tableConfig.getModTimeColumn()) + " >= ?");
                                        }

                                        try (PreparedStatement rowIdStatement = connection.prepareStatement(sql.toString())) {
                                            if (filterByTimestamp) {
                                                Long stopDate = timeInMilliseconds;
                                                rowIdStatement.setTimestamp(1, new Timestamp(stopDate));
                                            }


                                            FileMakerServerNode.log.info("nodeId select SQL: " + pkStatement.toString() + "\nROWID select SQL: " + rowIdStatement.toString());

                                            // Each pass reruns both queries. If they end together,
                                            // the method throws, listing the ROWIDs that were
                                            // paired with an empty key. For example, 5 keys and 5
                                            // ROWIDs with the third key null gives corrupt IDs
                                            // [that ROWID] and counts 5/5. If they end apart, a
                                            // warning is logged and the scan runs again.
                                            while (true) {

                                                List<String> corruptRecIds = new LinkedList<>();

                                                java.sql.ResultSet pkRs = pkStatement.executeQuery();
                                                java.sql.ResultSet rowIdRs = rowIdStatement.executeQuery();
                                                int pkCount = 0;
                                                int rowIdCount = 0;
                                                boolean nextPk, nextRowId;
                                                while (true) {
                                                    // Go down both cursors together
                                                    nextPk = pkRs.next();
                                                    nextRowId = rowIdRs.next();
                                                    if (!nextPk || !nextRowId) {
                                                        break;
                                                    }
                                                    rowIdCount = rowIdCount + 1;
                                                    pkCount = pkCount + 1;
                                                    Object pk = pkRs.getObject(1);
                                                    if (pk == null || pkRs.wasNull()) {
                                                        // An empty primary key marks a corrupt record
                                                        String rowId = rowIdRs.getString(1);
                                                        corruptRecIds.add(rowId);
                                                    }
                                                }

                                                if (!nextPk && !nextRowId) {
                                                    // Both cursors are exhausted with matching counts
                                                    throw new DatabaseException("Table '" + FileMakerServerNode.this.toString() + "' is damaged and cannot be read using SQL statements. Either " +
                                                            "restore from a backup, recover the database, or delete the corrupted records. " +
                                                            "Corrupt record IDs: " + corruptRecIds + ". PK count: " + pkCount + " / recId count: " + rowIdCount);
                                                }

                                                // When one cursor ran out first, the row the other
                                                // cursor had already advanced to was not counted
                                                // inside the loop, so it is added here. For example,
                                                // 6 keys against 5 ROWIDs is logged as 6 and 5.
                                                if (nextPk) {
                                                    pkCount = pkCount + 1;
                                                }
                                                if (nextRowId) {
                                                    rowIdCount = rowIdCount + 1;
                                                }

                                                FileMakerServerNode.log.warning("Getting non-matching counts for recIds (" + rowIdCount + ") and primary keys (" + pkCount + "). Will try again.");
                                            }
                                        }
                                    }
                                } finally {
                                    connection.close();
                                }
                            } else {
                                throw e;
                            }
                        }
                    } catch (SQLException e) {
                        // SQL errors from the scan itself, such as prepare or query failures,
                        // become DatabaseException.
                        throw new DatabaseException(e);
                    }
                }

                @Override
                protected ResultSet fetchModifiedRows(Connection readConnection, final Timestamp[] params, String sql) throws SQLException {
                    // The timestamp parameter is written into the SQL as a literal instead of being bound
                    int mark1 = sql.indexOf(" >= ?");
                    // Exactly one parameter is required before the substitution happens. The
                    // literal takes the form TIMESTAMP 'yyyy-MM-dd HH:mm:ss', formatted in the
                    // JVM's default time zone with milliseconds dropped, and String.replace
                    // substitutes every occurrence of " >= ?".
                    if (mark1 != -1 && params.length == 1) {
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String formattedTimestamp = "TIMESTAMP '" + format.format(params[0]) + "'";
                        sql = sql.replace(" >= ?", " >= " + formattedTimestamp);
                    }

                    Statement statement = readConnection.createStatement();
                    FileMakerServerNode.log.info("Select SQL for " + FileMakerServerNode.this.getName() + ": " + sql);
                    // Rows are requested from the driver 1000 at a time.
                    statement.setFetchSize(1000);
                    return statement.executeQuery(sql);
                }


                @Override
                public long getAllRecordCountFiltered() throws DatabaseException, AbortException {
                    long allRecordCountFiltered;
                    // Only one JDBC query at a time on this database
                    synchronized (db.jdbcQueryLock) {
                        allRecordCountFiltered = super.getAllRecordCountFiltered();
                    }
                    return allRecordCountFiltered;
                }

                @Override
                protected String getColumnForSelect(ColumnInfo field, Integer repetition) throws SQLException {
                    // Container columns are cast to VARCHAR(1000) and aliased to the field name. A
                    // repetition gets a 1-based suffix, so repetition 0 of Photo is labelled
                    // Photo_1.
                    String result = super.getColumnForSelect(field, repetition);

                    if (field.isBinary()) {
                        // Container columns are selected as text, which gives the file name or path
                        String fieldResultName = field.getName();
                        if (repetition != null) {
                            fieldResultName = fieldResultName + "_" + (repetition + 1);
                        }
                        // quoteString is the quote character held by the superclass.
                        String quotedFieldResultName = FileMakerServerNode.this.getDatabase().quoteIdentifier(quoteString, null, fieldResultName, null);
                        result = "CAST(" + result + " AS VARCHAR(1000)) AS " + quotedFieldResultName;
                    }
                    return result;
                }

                @Override
                protected String getFilterUserToken() {
                    // The user token and the username below come from the database's user info and
                    // feed the custom filter.
                    return FileMakerServerNode.this.getDatabase().getUserInfo().usertoken;
                }

                @Override
                protected String getFilterUsername() {
                    return FileMakerServerNode.this.getDatabase().getUserInfo().username;
                }

                @Override
                protected Long getInsertOrder(ResultSet rs) throws SQLException {
                    // The insert order is read as text. A value starting with RID_! or one that
                    // cannot be parsed gives null, and a null insert order makes getETag return
                    // null and dataValuesFromResultSet skip container fetches for that row.
                    String stringResult = rs.getString("MirrorSync_InsertOrder");
                    if (stringResult.startsWith("RID_!")) {
                        // The ROWID could not be read
                        return null;
                    } else {
                        try {
                            return Long.valueOf(stringResult);
                        } catch (NumberFormatException e) {
                            FileMakerServerNode.log.log(Level.WARNING, "Could not parse '" + stringResult + "' as a Long record id", e);
                            return null;
                        }
                    }
                }

                @Override
                protected boolean isOnlyLocalTimeSupported(ResultSet rs) {
                    // Always true here, whatever the result set holds.
                    return true;
                }

                @Override
                protected PreparedStatement prepareStatement(Connection connection, final String sql, @Nullable Object[] params) throws SQLException {

                    long start = System.currentTimeMillis();
                    try {
                        return super.prepareStatement(connection, sql, params);
                    } catch (NullPointerException e) {
                        // A slow NullPointerException from the driver is treated as a network disruption.
                        long duration = System.currentTimeMillis() - start;
                        String msg = "Error when preparing statement for connection "
                                + connection + " with database " + FileMakerServerNode.this.getDatabase()
                                + ".\nTime before error was thrown: " + duration + " milliseconds"
                                + "\nFailing SQL:\n" + sql;
                        if (params != null) {
                            msg = msg + "\nParams: " + Arrays.asList(params);
                        }
                        FileMakerServerNode.log.log(Level.WARNING, msg);

                        if (duration > 5000) {
                            throw new SQLException("A network disruption occurred when communicating with " +
                                    FileMakerServerNode.this.getDatabase().getDescription() + ". Make sure that the network connection is working " +
                                    "properly between MirrorSync and the FileMaker Server, then try the sync again. If it " +
                                    "still does not work, stop and start the application server using the " +
                                    "360Works Admin tool.", e);
                        } else {
                            throw e;
                        }
                    }
                }

                @Override
                public void insert(List<WriteOperation> inserts, OperationCallback callback, boolean skipWritebackValue) throws AbortException {
                    // Only one JDBC query at a time on this database
                    synchronized (db.jdbcQueryLock) {
                        // Inserts and updates hold the JDBC lock for the whole batch, so reads on
                        // this database wait until the batch is done.
                        super.insert(inserts, callback, skipWritebackValue);
                    }
                }

                @Override
                public void update(List<WriteOperation> updates, WritebackMode writebackMode, OperationCallback callback) {
                    // Only one JDBC query at a time on this database
                    synchronized (db.jdbcQueryLock) {
                        super.update(updates, writebackMode, callback);
                    }
                }

                @Override
                protected boolean batchUpdatesSupported() {
                    // Batched updates are turned off for tables with container columns;
                    // getMaxBatchUpdateSize also caps those tables at 25.
                    return !FileMakerServerNode.this.hasBinaryColumns();
                }

                @Override
                public Object convertValueToNode(String sourceNodeId, ColumnInfo columnInfo, Object value) throws DatabaseException {
                    if ((value instanceof Float || value instanceof Double) && columnInfo.isNumber()) {
                        if (Math.ceil(((Number) value).doubleValue()) == ((Number) value).doubleValue()) {
                            // Whole numbers reported as floating point are returned as integers.
                            return ((Number) value).intValue();
                        }


                    }

                    // A string in a container column is either an ERROR~ marker, which throws, a
                    // numeric record id, whose file name and data are loaded from the container
                    // table, or blank, which is logged and becomes null. Lookup failures are
                    // logged and give null, and any value that gets past this block goes to the
                    // superclass.
                    if (columnInfo.isBinary() && value instanceof String) {
                        try {
                            String stringvalue = (String) value;

                            if (stringvalue.startsWith("ERROR~")) {
                                int errorCode = Integer.valueOf(stringvalue.substring("ERROR~".length()));

                                if (errorCode == 100) {
                                    throw new MissingContainerRecordException("The MirrorSync external data source is " +
                                            "incorrect in the offline file. Check the File->Manage->External Data Sources in the " +
                                            "offline file and review the MirrorSync data sources.");
                                } else {
                                    throw new MissingContainerRecordException("An error " + errorCode + " occurred while uploading container data to " +
                                            "the MirrorSync table. Check the File->Manage->External Data Sources in the " +
                                            "offline file and review the MirrorSync data sources.");
                                }
                            } else if (!StringUtils.isEmpty(stringvalue)) {
                                // Only numeric IDs are placed in the SQL
                                if (!stringvalue.matches("\\d+")) {
                                    throw new SQLException("Invalid container record ID: " + stringvalue);
                                }
                                // This is a container ID that needs to be looked up from the MirrorSync table, as a BLOB
                                Callable<BlobAndMetaData2> callable = new Callable<BlobAndMetaData2>() {
                                    @Override
                                    public BlobAndMetaData2 call() throws SQLException, DatabaseException {
                                        BlobAndMetaData2 data;

                                        try (final Statement stmt = getReadConnection().createStatement()) {

                                            // Fetch the filename
                                            ResultSet rs = stmt.executeQuery("SELECT CAST(container AS VARCHAR(1000)) FROM MirrorSync WHERE \"id\"=" + stringvalue);

                                            final String filename;
                                            try {
                                                if (rs.next()) {
                                                    filename = rs.getString(1);
                                                } else {
                                                    // An id with no row in the container table is
                                                    // reported with the data-source hint and passes up
                                                    // without becoming null.
                                                    throw new MissingContainerRecordException("There is no container record in " +
                                                            "the MirrorSync table with ID '" + stringvalue + "'. Check the File->Manage->External Data Sources in the " +
                                                            "offline file and review the MirrorSync data sources.");
                                                }
                                            } finally {
                                                rs.close();
                                            }

                                            rs = stmt.executeQuery("SELECT GetAs(\"container\", 'MAIN') FROM MirrorSync WHERE \"id\"=" + stringvalue);
                                            try {
                                                rs.next();
                                                Blob blob = rs.getBlob(1);

                                                try {
                                                    // length() is called only to probe the blob; the
                                                    // driver's NullPointerException is what signals an
                                                    // invalid record here.
                                                    blob.length();
                                                    data = new BlobAndMetaData2(blob, filename, null);
                                                } catch (NullPointerException e) {
                                                    // The driver throws NullPointerException for an invalid temporary container record
                                                    throw new MissingContainerRecordException("The temporary container " +
                                                            "record in the MirrorSync table with ID '" + stringvalue + "' was invalid. Try the sync again with a better " +
                                                            "network connection, and if that fails, remove the MirrorSync external data sources " +
                                                            "and re-paste the MirrorSync script steps.");
                                                }
                                            } finally {
                                                rs.close();
                                            }

                                        }
                                        return data;
                                    }
                                };

                                try {
                                    // The callable runs through runSqlTaskThrowDatabaseException.
                                    // An abort is wrapped in SQLException, which the catch below
                                    // logs and turns into a null value.
                                    return runSqlTaskThrowDatabaseException(callable, false);
                                } catch (AbortException e) {
                                    throw new SQLException(e);
                                }
                            } else {
                                String msg = "Container field '" + columnInfo.getName() + "' from source nodeId '"
                                        + sourceNodeId + "' in table " + FileMakerServerNode.this.getName() + " has a blank value. It should always either " +
                                        "be '0' or it should be raw BASE64 data. Contact 360Works support for help.";
                                FileMakerServerNode.log.warning(msg);
                                // The value is set to null and then goes on to the superclass
                                // conversion, like a lookup failure.
                                value = null;

                            }
                        } catch (MissingContainerRecordException e) {
                            // Pass these up so the user can see a helpful message
                            throw e;
                        } catch (SQLException e) {
                            FileMakerServerNode.log.log(Level.WARNING, "Could not retrieve container value from MirrorSync table, will return null value. Column: " + columnInfo + ", id: " + value + ", sourceNodeId: " + sourceNodeId, e);
                            value = null;
                        }
                    }


                    return super.convertValueToNode(sourceNodeId, columnInfo, value);
                }

                @Override
                public DatabaseWriter createWriter(DatabaseWriter.OperationType operationType, boolean preserveNodeIds) {

                    final DatabaseWriter result = super.createWriter(operationType, preserveNodeIds);

                    if (FileMakerServerNode.this.getDatabase().getConnectionMode() == FileMakerServerDatabase.ConnectionMode.JdbcOnly) {
                        result.setFileMakerJDBC(true);
                    }


                    return result;
                }

                @Override
                protected void appendTempResults(final Statement ps, final List<WriteOperation> writeBatch, final ArrayList<Object> tempWriteResults, final List<String> customPkValues, boolean insert) throws DatabaseException {
                    // Get the generated keys through the plain getGeneratedKeys call
                    try {
                        if (customPkValues == null) {
                            if (writeBatch.size() > 1) {
                                throw new IllegalArgumentException("WriteBatch size is " + writeBatch.size() + ", but FileMaker's JDBC driver only supports a single row for getGeneratedKeys.");
                            }
                            final java.sql.ResultSet keys = ps.getGeneratedKeys();
                            keys.next();
                            long rowId = keys.getLong(1);
                            tempWriteResults.add(rowId);
                        } else {
                            tempWriteResults.addAll(customPkValues);
                        }
                    } catch (SQLException e) {
                        throw new DatabaseException(e);
                    }

                }

                @Override
                protected void createInsertResults(final List<WriteOperation> writeBatch, final OperationCallback callback, List<DidNotWriteFieldsException> fieldsExceptions, List<?> tempWriteResults, DebugTimer dt) {
                    if (writeConnection == null) {
                        throw new IllegalStateException("writeConnection is null, but records were inserted");
                    }

                    dt.markTime("Generate metadata query SQL for " + writeBatch.size() + " write operations");

                    // Starts at -1 because it is incremented before use, so the first write reads
                    // index 0.
                    int n = -1;
                    StringBuilder sql = new StringBuilder(fetchAfterWriteSql.length() + (writeBatch.size() * 20));
                    sql.append(fetchAfterWriteSql);
                    String delim = "";

                    Map<Long, WriteOperation> rowIdToWriteOperation = new LinkedHashMap<>(writeBatch.size());

                    // tempWriteResults must hold exactly one entry per write, in the same order.
                    if (writeBatch.size() != tempWriteResults.size()) {
                        throw new IllegalStateException("writeBatch has " + writeBatch.size() + " elements, but tempWriteResults has " + tempWriteResults.size() + " elements.");
                    }

                    for (final WriteOperation write : writeBatch) {
                        n++;
                        Object tempResult = tempWriteResults.get(n);
                        if (tempResult instanceof Long) {
                            Long rowId = (Long) tempResult;
                            sql.append(delim).append("(ROWID=" + rowId + ")");
                            delim = " OR ";
                            rowIdToWriteOperation.put(rowId, write);
                        } else if (tempResult instanceof DidNotWriteRecordException) {
                            callback.operationDidExecute(new InsertResult(write, (DidNotWriteRecordException) tempResult));
                            continue;
                        } else {
                            throw new IllegalStateException("Found an unexpected object in tempWriteResults: " + tempResult);
                        }
                    }


                    // When every write failed, the WHERE clause would be empty, so no query is
                    // run.
                    if (rowIdToWriteOperation.isEmpty()) {
                        // No records were written, so there is nothing to query
                    } else {
                        try {
                            dt.markTime("Run metadata query");
                            try (Statement statement = writeConnection.createStatement();
                                 ResultSet rs = statement.executeQuery(sql.toString())) {

                                dt.markTime("Generate results from metadata and trigger callbacks");


                                while (rs.next()) {
                                    // A null first key cannot be matched to a record and stops the
                                    // whole batch. With a second key the two are joined with ~, so
                                    // 17 and A give 17~A.
                                    String nodeId = rs.getString(1);
                                    if (nodeId == null) {
                                        throw new IllegalStateException("Received an empty nodeId after inserting a record. SQL: " + sql.toString());
                                    }
                                    if (tableConfig.getPrimaryKey2() != null) {
                                        nodeId += "~" + rs.getString(2);
                                    }
                                    String etag = rs.getString(3);
                                    Timestamp timestamp = rs.getTimestamp(4);
                                    // A missing creation timestamp is passed on as -1.
                                    long creationStamp = timestamp == null ? -1 : timestamp.getTime();
                                    final Object writebackValue = rs.getObject(5);
                                    final long rowId = rs.getLong(6);

                                    final WriteOperation write = rowIdToWriteOperation.get(rowId);

                                    callback.operationDidExecute(new InsertResult(write, nodeId, etag, -1L, writebackValue, rowId, creationStamp, true, fieldsExceptions));
                                }
                            }
                        } catch (SQLException e) {
                            // If the confirming query fails, each write in the batch gets a failed
                            // InsertResult carrying the SQL error code.
                            for (WriteOperation write : writeBatch) {
                                callback.operationDidExecute(new InsertResult(write, new DidNotWriteRecordException(true, e.getErrorCode(), e)));
                            }

                        }
                    }
                }

                @Override
                public void getSyncObjects(LinkedHashMap<String, SyncObject> nodeIds, boolean applyFilter) throws DatabaseException, AbortException {
                    // Only one JDBC query at a time on this database
                    synchronized (db.jdbcQueryLock) {
                        // Lookups, deletes and delete-all hold the same JDBC lock as the other
                        // helper operations.
                        super.getSyncObjects(nodeIds, applyFilter);
                    }
                }

                @Override
                public void deleteAll(Connection connection) throws AbortException {
                    // Only one JDBC query at a time on this database
                    synchronized (db.jdbcQueryLock) {
                        super.deleteAll(connection);
                    }
                }

                @Override
                public void delete(List<DeleteOperation> deletions, OperationCallback callback) {
                    // Only one JDBC query at a time on this database
                    synchronized (db.jdbcQueryLock) {
                        super.delete(deletions, callback);
                    }
                }

                @Override
                protected String getETag(ResultSet rs, Long insertOrder) throws SQLException {
                    if (insertOrder == null) {
                        // Without a ROWID there is no usable etag
                        return null;
                    } else {
                        String result = super.getETag(rs, insertOrder);

                        // Share the string instance for the most common small modification counts
                        long modCount = Long.valueOf(result);
                        if (modCount >= 0 && modCount <= 3) {
                            result = result.intern();
                        }
                        return result;

                    }
                }

                @Override
                public TimeZone getTimeZoneOverride() {
                    if (JsonRecords.fmsUsersTimeZone == null) {
                        return TimeZone.getDefault();
                    } else {
                        return JsonRecords.fmsUsersTimeZone;
                    }
                }

                @Override
                @NotNull
                public Object[] dataValuesFromResultSet(ResultSet rs, Long insertOrder, Calendar calendar) throws DatabaseException {

                    // Container columns are selected as text; their binary data is then fetched with a separate
                    // GetAs query per column, using the ROWID of the record.
                    Object[] data = super.dataValuesFromResultSet(rs, insertOrder, calendar);


                    try {
                        // Skipped for rows without an insert order and for tables without
                        // container columns; container values then stay as the text the select
                        // returned.
                        if (FileMakerServerNode.this.hasBinaryColumns() && insertOrder != null) {
                            // Container statements run on the same connection as the row being
                            // read, so they see the same database as that row.
                            try (Statement containerStmt = rs.getStatement().getConnection().createStatement()) {

                                if (FileMakerServerNode.this.sqlHelper != null) {
                                    int n = -1;
                                    for (ColumnInfo column : FileMakerServerNode.this.dataColumnsInSyncOrder) {
                                        n = n + 1;
                                        if (column.isBinary()) {
                                            String containerFilename = data[n] == null ? null : String.valueOf(data[n]);
                                            // Null, "?" and empty text all mean no data and end up
                                            // as null.
                                            if (containerFilename != null && !"?".equals(containerFilename) && !containerFilename.isEmpty()) {


                                                boolean allElementsAreEmpty = false;
                                                // A repeating container arrives as a collection. If
                                                // all of its entries are null, it is left as it is
                                                // and no query is run for it.
                                                if (data[n] instanceof Collection) {
                                                    allElementsAreEmpty = true;
                                                    for (Object o : (Collection) data[n]) {
                                                        if (o != null) {
                                                            allElementsAreEmpty = false;
                                                            break;
                                                        }
                                                    }
                                                }

                                                if (allElementsAreEmpty) {
                                                    // Encountered a repeating field with all blank entries. Skip it, don't fetch any more data
                                                    continue;
                                                }


                                                // Multi-line text: take the first line, or the image line after a "size:" line
                                                if (containerFilename.indexOf('\r') != -1) {
                                                    String[] lines = containerFilename.split("\r");
                                                    if (lines.length != 0) {
                                                        if (lines[0].startsWith("size:")) {
                                                            containerFilename = lines[1].substring("image:".length());
                                                        } else {
                                                            containerFilename = lines[0];
                                                        }
                                                    }
                                                }
                                                // An external-storage prefix is stripped, so
                                                // remote:report.pdf gives report.pdf.
                                                if (containerFilename.startsWith("remote:")) {
                                                    containerFilename = containerFilename.substring("remote:".length());
                                                }


                                                // Try the file type matching the suffix first, then the generic type
                                                List<String> filetypesToTry = new ArrayList<>(2);

                                                // The suffix is everything after the last dot,
                                                // lower-cased and trimmed, so "Photo.JPG " gives jpg
                                                // and JPEG is tried first. A name with no dot uses
                                                // the whole name as its suffix, which usually
                                                // matches nothing, so only the generic type is
                                                // tried.
                                                String suffix = containerFilename.substring(containerFilename.lastIndexOf('.') + 1).toLowerCase().trim();
                                                String filetype = suffixToFileType.get(suffix);
                                                if (filetype != null) {
                                                    filetypesToTry.add(filetype);
                                                }

                                                // The generic type is always tried last: FILE on
                                                // versions before 13 and MAIN from 13 on.
                                                if (FileMakerServerNode.this.getDatabase().getFmVersion() < 13) {
                                                    // FileMaker versions before 13 use FILE instead of MAIN
                                                    filetypesToTry.add("FILE");
                                                } else {
                                                    filetypesToTry.add("MAIN");
                                                }


                                                // A found blob is wrapped with the file name and
                                                // ends the loop. A null blob for moov or for the
                                                // generic type logs a warning and counts as a known
                                                // problem. A null blob for a specific type counts as
                                                // a known problem when the original text starts with
                                                // remote:, and otherwise moves on to the next type.
                                                boolean knownProblem = false;
                                                boolean foundData = false;
                                                for (String eachFileType : filetypesToTry) {
                                                    // The query reads the table occurrence by the row's
                                                    // ROWID, which is why it needs a non-null insert
                                                    // order.
                                                    String containerSql = "SELECT GetAs(\"" + column.getName() + "\", '" + eachFileType + "') FROM \"" + tableConfig.getTableOccurrenceName() + "\" WHERE ROWID=" + insertOrder + "";
                                                    FileMakerServerNode.log.fine("Load container data for column '" + column.getName() + "' in table '" + FileMakerServerNode.this.getName() + "' for ROWID " + insertOrder + ": " + containerSql);
                                                    java.sql.ResultSet rs1 = containerStmt.executeQuery(containerSql);
                                                    try {
                                                        rs1.next();
                                                        Blob blob = rs1.getBlob(1);

                                                        // When there is no data, the driver's Blob throws NullPointerException on length()
                                                        try {
                                                            blob.length();
                                                        } catch (NullPointerException e) {
                                                            blob = null;
                                                        }

                                                        if (blob == null) {
                                                            if ("moov".equals(eachFileType)) {
                                                                FileMakerServerNode.log.log(Level.WARNING, "Cannot fetch movie '" + containerFilename + "' from the server for Row ID " + insertOrder + ", because movies are always stored as a reference. " + containerSql);
                                                                knownProblem = true;
                                                                break;
                                                            } else if ("MAIN".equals(eachFileType) || "FILE".equals(eachFileType)) {
                                                                FileMakerServerNode.log.log(Level.WARNING, "Blob contained no binary data: " + data[n] + " in Row ID " + insertOrder + ". Text/Numerical data in container fields is not supported.\nSQL: " + containerSql);
                                                                knownProblem = true;
                                                                break;
                                                            } else {
                                                                if (String.valueOf(data[n]).startsWith("remote:")) {
                                                                    FileMakerServerNode.log.log(Level.WARNING, "Container field contained no data; it looks like an externally stored container that is missing the external file. Row ID: " + insertOrder + "; Text data: " + data[n] + "\nSQL: " + containerSql);
                                                                    knownProblem = true;
                                                                    break;
                                                                }
                                                                continue; // check the next filetype
                                                            }
                                                        }

                                                        data[n] = new BlobAndMetaData2(blob, containerFilename, null);
                                                        foundData = true;
                                                    } finally {
                                                        rs1.close();
                                                    }
                                                    // Reached only after a non-null blob was stored,
                                                    // because every null path either continues or breaks
                                                    // earlier.
                                                    break; // The data was found
                                                }
                                                if (foundData) {
                                                    // We dealt with this value in the loop, do nothing
                                                } else {
                                                    // Known problems leave the value null without
                                                    // failing the row; any other miss, for example a
                                                    // null blob for every type tried, throws
                                                    // DatabaseException.
                                                    data[n] = null;
                                                    if (!knownProblem) {
                                                        throw new DatabaseException("Could not fetch container data for " + containerFilename + " in column " + column.getName() + " in Row ID " + insertOrder + "; JDBC driver returned null for that column.");
                                                    }
                                                }
                                            } else {
                                                // The data is null/blank
                                                data[n] = null;
                                            }
                                        }
                                    }
                                }


                            }
                        }
                    } catch (SQLException e) {
                        throw new DatabaseException(e);
                    }

                    return data;
                }
            };
            sqlHelper = _sqlHelper;
        }
    }

    @NotNull
    @Override
    public FileMakerServerDatabase getDatabase() {
        // The superclass stores the database as given to the constructor, which was always a
        // FileMakerServerDatabase, so the cast holds.
        final FileMakerServerDatabase database = (FileMakerServerDatabase) super.getDatabase();
        return database;
    }

    private FMServerProperties getProperties() {
        return getDatabase().getProperties();
    }

    /**
     * Does nothing; the node uses the database's connections, which already exist when the helpers
     * are built in the constructor.
     */
    public void connect() throws SQLException {
        // Nothing additional needs to be done here
    }

    @Override
    public void close() throws IOException {
        if (httpHelper != null) {
            httpHelper.close();
        }
        if (sqlHelper != null) {
            sqlHelper.close();
        }
    }

    @Override
    public String hashForDataObject(@NotNull Object data, boolean fromThisNode, String sourceNodeId, boolean logStringValues) {
        // Uses the SQL helper whenever it exists, even in HttpOnly mode, so hashes follow the JDBC
        // value conversion when both helpers are present.
        return sqlHelper == null ? httpHelper.hashForDataObject(data, fromThisNode, sourceNodeId, logStringValues) : sqlHelper.hashForDataObject(data, fromThisNode, sourceNodeId, logStringValues);
    }

    @Override
    public int getFetchOverlapTime() {
        // Seconds to milliseconds; the default of 600 gives 600000.
        return clockDriftSeconds * 1000;

    }

    @Override
    public SyncObjectStream getModificationsSince(long timeInMilliseconds, String lastSyncToken, boolean includeEtag, boolean includeData, boolean applyFilter) throws DatabaseException, AbortException {
        SyncObjectStream result;
        if (httpHelper == null) {
            result = sqlHelper.getModificationsSince(timeInMilliseconds, includeEtag, includeData, applyFilter);
        } else {
            result = httpHelper.checkIfQueryIsNeeded(timeInMilliseconds);
            if (result == null) {
                result = httpHelper.getModificationsSince(timeInMilliseconds, includeEtag, includeData);
            }
        }

        return result;
    }

    @Override
    public void getSyncObjects(@NotNull LinkedHashMap<String, SyncObject> nodeIds, boolean includeData, boolean applyFilter) throws DatabaseException, AbortException {
        if (httpHelper == null) {
            sqlHelper.getSyncObjects(nodeIds, applyFilter);
        } else {
            httpHelper.getSyncObjects(nodeIds, includeData, includeData, false, applyFilter);
        }
    }

    @Override
    public void loadEventData(Collection<SyncChangeEvent> objects, @Nullable NodeGroup nodeGroup, @NotNull HsqlSyncJoin syncJoin, boolean isSkippingFieldsAllowed) throws DatabaseException, AbortException {
        long startTime = System.currentTimeMillis();

        boolean didLoadWithJdbc = false;

        // Copied into a new list so that the sort below does not reorder the caller's collection.
        final List<SyncObject> objectsList = new ArrayList<>(objects.stream().map(SyncChangeEvent::getSyncObject).toList());

        // Check for binary fields
        boolean useTemporaryRecords = false;
        // Temporary records are requested only when the table has container columns and another
        // node in the group is a remote client older than version 2.0097; only the HTTP path uses
        // the flag. A client version that Float.valueOf cannot parse throws NumberFormatException.
        if (hasBinaryColumns() && nodeGroup != null) {
            for (Node otherNode : nodeGroup.getAllNodes()) {
                if (otherNode == this) continue;
                if (otherNode instanceof SyncServletModel.RemoteNode
                        && Float.valueOf(((SyncServletModel.RemoteNode) otherNode).getClientVersion()) < 2.0097) {
                    useTemporaryRecords = true;
                }
            }
        }

        if (sqlHelper != null) {
            synchronized (getDatabase().jdbcQueryLock) {
                // Sort objects in insert order, so that result rows can be matched in a single pass
                objectsList.sort(new Comparator<SyncObject>() {
                    @Override
                    public int compare(SyncObject o1, SyncObject o2) {
                        return Long.compare(o1.getInsertOrder(), o2.getInsertOrder());
                    }
                });


                final Connection connection = getDatabase().getReadConnection();
                if (connection != null) {
                    try {
                        StringBuilder sql = new StringBuilder(sqlHelper.getSelectSqlNoQualifier());
                        try (Statement stmt = connection.createStatement()) {
                            boolean willFetch = false;

                            // For example, objects with insert orders 5 and 9, where 9 is already
                            // loaded, give ROWID IN (5). When nothing needs loading the SQL ends
                            // in "IN )", but that SQL is never run.
                            sql.append(" ").append("WHERE").append(' ').append(sqlHelper.quotedTableName()).append('.').append("ROWID IN ");
                            char delim = '(';
                            for (SyncObject object : objectsList) {
                                if (object.getData() == null) {
                                    sql.append(delim).append(object.getInsertOrder());
                                    willFetch = true;
                                    delim = ',';
                                }
                            }
                            sql.append(')');

                            if (willFetch) {
                                log.config("Loading event data in FileMaker Server Node '" + getName() + "': " + sql.toString());

                                ResultSet rs = stmt.executeQuery(sql.toString());

                                try {
                                    Iterator<SyncObject> iterator = objectsList.iterator();
                                    SyncObject syncObject;

                                    int matchingCount = 0;
                                    final GregorianCalendar calendar = new GregorianCalendar(sqlHelper.getTimeZoneOverride());

                                    while (rs.next()) {
                                        // Thread.interrupted() clears the interrupt flag, and the
                                        // cancellation is reported as an AbortException instead.
                                        if (Thread.interrupted()) {
                                            throw new AbortException("Sync was canceled while reading from source database", false);
                                        }

                                        syncObject = iterator.next();

                                        // Make sure we're matching rowId to rowId
                                        while (rs.getLong("MirrorSync_InsertOrder") != syncObject.getInsertOrder()) {
                                            log.warning("ResultSet rowId " + rs.getObject("MirrorSync_InsertOrder") + " does not equal syncObject.getInsertOrder() " + syncObject.getInsertOrder());
                                            syncObject = iterator.next();
                                        }

                                        Object[] data = sqlHelper.dataValuesFromResultSet(rs, syncObject.getInsertOrder(), calendar);
                                        matchingCount++;
                                        syncObject.setData(data);
                                    }

                                    // The number of matched rows is compared with the size of the
                                    // whole list, and any difference is reported with the list of
                                    // requested objects.
                                    if (matchingCount != objectsList.size()) {
                                        throw new SQLException("Expected to receive " + objectsList.size() + " rows, but only received "
                                                + matchingCount + " matching rows. This could be caused by record-level " +
                                                "access privileges, if the MirrorSync script is set to run with full access. Requested objects: "
                                                + objectsList);
                                    }
                                } finally {
                                    rs.close();
                                }
                            } else {
                                // Everything in this batch is already loaded.
                                log.config("No data was fetched because all rows are already loaded.");
                            }

                            // Set even when nothing was fetched, so a fully loaded batch never
                            // falls through to the HTTP helper.
                            didLoadWithJdbc = true;
                        }
                    } catch (SQLException e) {
                        throw new DatabaseException(e);
                    }
                }
            }
        }

        if (didLoadWithJdbc) {
            long duration = System.currentTimeMillis() - startTime;

            log.info("loadEventData fetched " + objects.size() + " rows from " + toString() + " in " + duration + " milliseconds using JDBC driver");
        } else {

            // Reached when there is no SQL helper or no read connection.
            httpHelper.loadEventData(objectsList, useTemporaryRecords);
        }
    }

    @Override
    public NodeIdIterator getNodeIds() throws DatabaseException {
        if (sqlHelper != null) {
            // Only one JDBC query at a time on this database
            synchronized (getDatabase().jdbcQueryLock) {

                final int count;
                final Statement stmt;
                try {
                    // Count the records first
                    final StringBuilder sql = new StringBuilder();
                    // DISTINCT is added here exactly when the key query below adds it, so the
                    // count matches what the batches read.
                    sql.append("SELECT " + (tableConfig.isCustomWhereClauseDistinct() ? "DISTINCT " : "") + "COUNT(*) FROM ")
                            .append(sqlHelper.quotedTableName());
                    SqlSyncHelper.appendCustomFilter_default(sql, getTableConfig(), getDatabase().getUserInfo().username, getDatabase().getUserInfo().usertoken);

                    log.config("getNodeIds Statement: Create to get all record count in getNodeIds(): " + sql.toString());
                    stmt = getDatabase().getReadConnection().createStatement();
                    try (java.sql.ResultSet rs = stmt.executeQuery(sql.toString())) {
                        rs.next();
                        count = rs.getInt(1);
                    }
                } catch (SQLException e) {
                    throw new DatabaseException(e);
                }

                return new NodeIdIterator() {
                    // Each batch after the first reads this many extra rows past its end, reaching
                    // back into the previous batch; reading stops at the first record that batch
                    // already returned.
                    final int overlapCount = 4;
                    int nextBatchSize = 128;
                    private final boolean compoundKeys = tableConfig.getPrimaryKey2() != null;
                    private List<RecordInfo> batch;
                    private List<RecordInfo> batchOverlap;
                    private Iterator<RecordInfo> iterator;
                    private int remainingRecords = count;

                    {
                        // So hasNext() is correct from the moment of creation; don't wait until we called next.
                        fetchBatch();
                    }

                    private void fetchBatch() throws DatabaseException {
                        try {
                            // Example with 300 records: the first batch requests 128 rows at
                            // offset 172 (rows 172 to 299). The second requests 172 rows plus 4 of
                            // overlap at offset 0 and stops at row 172, keeping rows 0 to 171.
                            int currentBatchSize = Math.min(remainingRecords, nextBatchSize);
                            int offset = remainingRecords - currentBatchSize;

                            StringBuilder sql = new StringBuilder();
                            sql.append("SELECT ")
                                    .append(tableConfig.isCustomWhereClauseDistinct() ? "DISTINCT " : "")
                                    .append(sqlHelper.quotedFieldName(tableConfig.getPrimaryKey1()));
                            if (compoundKeys) {
                                sql.append(',').append(sqlHelper.quotedFieldName(tableConfig.getPrimaryKey2()));
                            }
                            sql.append("," + sqlHelper.quotedTableName() + ".ROWID");
                            sql.append(" FROM ").append(sqlHelper.quotedTableName());


                            SqlSyncHelper.appendCustomFilter_default(sql, getTableConfig(), getDatabase().getUserInfo().username, getDatabase().getUserInfo().usertoken);

                            int fetchSize = currentBatchSize;
                            if (batchOverlap != null) {
                                fetchSize += overlapCount;
                            }

                            // Batches are read from the end of the table towards the beginning
                            sql.append(" OFFSET ").append(offset).append(" ROWS");

                            // With a zero fetch size the FETCH clause is left out.
                            if (fetchSize > 0) {
                                sql.append(" FETCH FIRST ").append(fetchSize);
                                sql.append(" ROWS ONLY");
                            }

                            log.config("Getting batch of " + currentBatchSize + " primary keys for '" + getName() + "': " + sql.toString());

                            batch = new ArrayList<>(currentBatchSize);

                            try (ResultSet rs = stmt.executeQuery(sql.toString())) {
                                while (rs.next()) {
                                    int n = 0;
                                    n = n + 1;
                                    String nodeId = rs.getString(n);
                                    if (compoundKeys) {
                                        n = n + 1;
                                        String secondNodeId = rs.getString(n);

                                        if (nodeId == null && secondNodeId == null) {
                                            // Report the internal record ID, since there is no primary key to report.
                                            throw new SQLException("The primary key fields '" + tableConfig.getPrimaryKey1().getName() + "' and " +
                                                    "'" + tableConfig.getPrimaryKey2().getName() + "' for internal record ID " +
                                                    rs.getString(2) + " in table '" + tableConfig.getTableName() +
                                                    "' are both empty. This must be fixed before the sync can complete.");
                                        }

                                        nodeId = nodeId + "~" + secondNodeId;
                                    } else {
                                        if (nodeId == null) {
                                            throw new SQLException("The primary key field '" + tableConfig.getPrimaryKey1().getName() + "' for " +
                                                    "internal record ID " + rs.getString(2) + " in table '" + tableConfig.getTableName() + " is empty. " +
                                                    "This must be fixed before the sync can complete.");
                                        }
                                    }

                                    n = n + 1;
                                    final long recId = rs.getLong(n);

                                    RecordInfo recordInfo = new RecordInfo(nodeId, recId);

                                    // Stop at records already returned by the previous batch
                                    if (batchOverlap != null && batchOverlap.contains(recordInfo)) {
                                        break;
                                    }
                                    batch.add(recordInfo);
                                }
                            }
                            // Taken before the batch is reversed, so the overlap holds this
                            // batch's first rows in table order, the ones nearest the next,
                            // earlier batch.
                            batchOverlap = new ArrayList<>(batch.subList(0, Math.min(overlapCount, batch.size())));
                            // Reversed so that each batch is returned newest first, matching
                            // isReverseCreationOrder.
                            Collections.reverse(batch);
                            iterator = batch.iterator();
                            // Decreases by the requested size, not by the rows actually read, so
                            // early stops at the overlap do not cause extra batches.
                            remainingRecords -= currentBatchSize;

                            // Double the batch size for each following batch
                            if (nextBatchSize < Short.MAX_VALUE) {
                                nextBatchSize = nextBatchSize * 2;
                            }
                        } catch (SQLException e) {
                            throw new DatabaseException(e);
                        }
                    }

                    @Override
                    public boolean isReverseCreationOrder() {
                        return true;
                    }

                    @Override
                    public boolean isNextItemBuffered() {
                        // Answers only from the current batch, without running a query.
                        return iterator.hasNext();
                    }

                    @Override
                    public boolean hasNext() throws DatabaseException {
                        if (iterator.hasNext()) {
                            return true;
                        } else if (remainingRecords > 0) {
                            // Fetching can throw DatabaseException from inside hasNext().
                            fetchBatch();
                            // Do not blindly return "true", as the second fetch may have returned no results.
                            return iterator.hasNext();
                        } else {
                            return false;
                        }
                    }

                    @Override
                    public RecordInfo next() {
                        return iterator.next();
                    }

                    @Override
                    @Nullable
                    public Long getCount() {
                        return (long) count; // Do not reflect whether or not we've hit the end of the table.
                    }

                    @Override
                    public void close() {
                        try {
                            // Closing the statement also releases the result sets of earlier
                            // batches that were opened on it.
                            stmt.close();
                            log.config("getNodeIds Statement: Closed");
                        } catch (SQLException e) {
                            log.log(Level.SEVERE, "Error closing SQL statement " + stmt + "; " + e.getLocalizedMessage(), e);
                        }
                    }
                };
            }
        } else {
            // In this case the HTTP helper supplies the iterator.
            return httpHelper.getNodeIds();
        }
    }

    @Override
    public boolean isEmpty() {
        // The cached count is used first. The SQL helper is queried only when no count is cached,
        // and a failed query is logged and treated as not empty. The result is true only for a
        // known count of exactly 0.
        Long recordCount = getDatabase().getCachedRecordCount(tableConfig.getTableName());
        if (recordCount == null && sqlHelper != null) {
            // Fall back on querying the table directly
            try {
                recordCount = sqlHelper.getAllRecordCountFiltered();
            } catch (Exception e) {
                log.log(Level.WARNING, "Could not determine all record count for isEmpty() call", e);
            }
        }
        return recordCount != null && recordCount == 0;
    }

    @Override
    public int getMaxBatchInsertSize() {
        // Tables with container columns are capped at 25 per batch. Otherwise the
        // fmsBatchInsertSize setting is read on each call, defaulting to 1000.
        return hasBinaryColumns() ? 25 : Integer.parseInt(settings.getProperty("fmsBatchInsertSize", "1000"));
    }

    @Override
    public int getMaxBatchUpdateSize() {
        // Capped at 25 with container columns, otherwise fmsBatchUpdateSize with a default of 100.
        return hasBinaryColumns() ? 25 : Integer.parseInt(settings.getProperty("fmsBatchUpdateSize", "100"));
    }

    public int getMaxBatchNotifyChangeSize() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getMaxBatchDeleteSize() {
        return 10000;
    }

    @Override
    public int getMaxGetSyncObjectsSize() {
        // Only tables with container columns read the setting, with a default of 1000; other
        // tables always use 1000.
        return hasBinaryColumns() ? Integer.parseInt(settings.getProperty("fmsBatchGetSyncObjectsWithContainerSize", "1000")) : 1000;
    }

    @Override
    public void insert(@NotNull List<WriteOperation> inserts, @NotNull OperationCallback callback, boolean skipWritebackValue) throws AbortException {
        if (httpHelper == null) {
            sqlHelper.insert(inserts, callback, skipWritebackValue);
        } else {
            httpHelper.insert(inserts, callback, skipWritebackValue);
        }
    }

    @Override
    public void update(@NotNull List<WriteOperation> updates, WritebackMode writebackMode, @NotNull OperationCallback callback) throws AbortException {
        if (httpHelper == null) {
            sqlHelper.update(updates, writebackMode, callback);
        } else {
            httpHelper.update(updates, writebackMode, callback);
        }
    }

    @Override
    public void delete(@NotNull List<DeleteOperation> deleteOperationIterator, @NotNull OperationCallback callback) throws AbortException {
        if (httpHelper == null) {
            sqlHelper.delete(deleteOperationIterator, callback);
        } else {
            httpHelper.delete(deleteOperationIterator, callback);
        }
    }

    public String getClientId() {
        // Lower-cased, so host fms, hub properties Main and table Contacts on a hub give
        // fms_main_contacts_hub.
        String s = getProperties().getHostname() + "_" + hubDatabasePropertiesName + "_" + tableConfig.getTableName() + "_" + (isHub() ? "hub" : "spoke");
        return s.toLowerCase();
    }

    @NotNull
    @Override
    public String getName() {
        return tableConfig.getTableName();
    }

    @Override
    public void deleteAll() throws AbortException {
        if (httpHelper == null) {
            // The SQL path passes the database's write connection directly rather than the one the
            // helper was built with.
            sqlHelper.deleteAll(getDatabase().getWriteConnection());
        } else {
            httpHelper.deleteAll();
        }
    }

    @Override
    public String getDataDescription(@NotNull Object data) {
        String result;
        if (httpHelper == null) {
            result = sqlHelper.getDataDescription(data);
        } else {
            result = httpHelper.getDataDescription(data);
        }
        return result;
    }


    @Override
    public String toString() {
        // JDBC connections are described by the database server's internal IP address, and others
        // by their host name.
        return getDatabase().getServerInfo().getProperties().getName() + " " + (getProperties().isJdbc() ? getProperties().getDbServerInternalIp() : getProperties().getHostname()) + "/" + getName();
    }

    public ArrayList<ColumnInfo> getDataColumnsInSyncOrder() {
        // Returns the node's own list, so changes made by a caller also change this node's column
        // order.
        return dataColumnsInSyncOrder;
    }
}
