/*
 * Adapts one FileMaker table, reached through an HTTP client session, to the sync engine's node
 * contract. The constructor reads batch sizes, the fetch overlap and a message size cap from
 * settings and from the client's initial request. It then builds an HttpSyncHelperV6 subclass,
 * through which every read, write and delete passes, and a HashGenerator that hashes rows in sync
 * column order. The helper's overrides send commands through the database's client stream. They
 * also turn binary container values into published URLs on write and into temp-file blobs on read.
 * close removes the session's published binary data, then closes the helper.
 */
package com.nortetix.mirror.config.server.http;

import com.nortetix.core.AppSettings;
import com.nortetix.database.BlobAndMetaData2;
import com.nortetix.database.FileBlob;
import com.nortetix.mirror.config.server.AbstractMirrorNode;
import com.nortetix.mirror.config.server.HashGenerator;
import com.nortetix.mirror.config.server.SyncServer;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.DeleteOperation;
import com.nortetix.sync.DeleteScanningNode;
import com.nortetix.sync.HsqlSyncJoin;
import com.nortetix.sync.MissingConfigurationException;
import com.nortetix.sync.MissingFieldException;
import com.nortetix.sync.Node;
import com.nortetix.sync.NodeGroup;
import com.nortetix.sync.NodeIdIterator;
import com.nortetix.sync.OperationCallback;
import com.nortetix.sync.SyncChangeEvent;
import com.nortetix.sync.SyncObject;
import com.nortetix.sync.SyncObjectCollection;
import com.nortetix.sync.SyncObjectStream;
import com.nortetix.sync.WriteOperation;
import com.nortetix.sync.WritebackMode;

import java.net.URL;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FileMakerNodeV6 extends AbstractMirrorNode implements Node, DeleteScanningNode, AutoCloseable {

    private static final Logger log = Logger.getLogger(FileMakerNodeV6.class.getName());

    private final TableConfig tableConfig;
    private final MirrorConfig config;
    /**
     * Data columns in the order rows are exchanged with the client; the helper and the hash
     * generator both index row values by this order.
     */
    private final ArrayList<ColumnInfo> dataColumnsInSyncOrder;
    private final int[] columnMap;
    private final ForeignKeyInfo[] foreignKeys;
    private final HttpSyncHelperV6 helper;
    private final FileMakerDatabaseV6 database;
    private final int maxWriteSize;
    private final int maxDeleteSize;
    private final int maxGetSyncObjectsSize;
    /**
     * True when any configured data column is binary; computed once in the constructor.
     */
    private final boolean usesContainers;

    /**
     * Keys the container data published for this session, so close can remove it.
     */
    private final String syncSessionId;
    private final AppSettings settings = AppSettings.getSharedInstance();
    private final int modstampColumnInData;
    /**
     * Milliseconds by which a modification fetch reaches back before the requested time, as
     * returned by getFetchOverlapTime.
     */
    private final int fetchOverlapTime;

    private final HashGenerator hashGenerator;

    /**
     * The helper receives dataColumnsInSyncOrder and foreignKeys, so both are set before it is
     * built.
     */
    public FileMakerNodeV6(TableConfig tableConfig, @NotNull FileMakerDatabaseV6 database,
                           MirrorConfig mainConfig, String syncSessionId, boolean hub) {
        super(mainConfig, tableConfig, database, hub);
        config = mainConfig;
        this.tableConfig = tableConfig;
        this.dataColumnsInSyncOrder = config.getDataColumnsInSyncOrder(tableConfig);
        log.fine("dataColumnsInSyncOrder for " + this + ": " + dataColumnsInSyncOrder);
        // indexOf yields -1 when the modification timestamp column is not among the synced data
        // columns; the creation timestamp position below works the same way.
        this.modstampColumnInData = dataColumnsInSyncOrder.indexOf(tableConfig.getModTimeColumn());
        int creationstampColumnInData = dataColumnsInSyncOrder.indexOf(tableConfig.getCreationTimestampColumn());
        this.foreignKeys = tableConfig.getOrderedForeignKeyArray(dataColumnsInSyncOrder);
        this.columnMap = null;
        this.syncSessionId = syncSessionId;
        this.database = database;
        boolean usesContainersValue = false;
        for(ColumnInfo info : tableConfig.getDataColumns()) {
            if(info.isBinary()) {
                usesContainersValue = true;
                break;
            }
        }
        this.usesContainers = usesContainersValue;
        // A platform value of "3" sets the iOS flag, which selects a smaller default write batch
        // and, for older client scripts, a message size cap.
        boolean iOS = "3".equals(database.getInitialRequest().platform);
        if(database instanceof FileMakerServerDatabaseV6) {
            // A server-hosted database reaches back fmServerOverlapSeconds to allow for clock
            // drift: the default 600 gives 600000 ms. Every other database uses a fixed 2000 ms.
            int clockDriftSeconds = Integer.parseInt(AppSettings.getSharedInstance().getProperty("fmServerOverlapSeconds", "600"));
            this.fetchOverlapTime = clockDriftSeconds * 1000;
        } else {
            this.fetchOverlapTime = 2000;
        }
        // Each batch size is parsed with Integer.parseInt, so a non-numeric setting throws
        // NumberFormatException out of the constructor.
        this.maxDeleteSize = Integer.parseInt(settings.getProperty("fmpBatchDeleteSize", "1000"));
        if(iOS) {
            this.maxWriteSize = Integer.parseInt(settings.getProperty("fmpGoBatchWriteSize", "250"));
        } else
            this.maxWriteSize = Integer.parseInt(settings.getProperty("fmpBatchWriteSize", "1000"));
        this.maxGetSyncObjectsSize = Integer.parseInt(settings.getProperty("fmpBatchGetSyncObjectsSize", "250"));
        int maxMessageSize = Integer.MAX_VALUE;
        InitialRequest initialRequest = this.database.getInitialRequest();
        float clientVersionNumeric = initialRequest.getScriptVersionNumeric();
        // Only iOS clients whose script version is below 2.202 get the 60000 cap. For example,
        // version 2.201 on iOS gives 60000, while the same version on another platform keeps
        // Integer.MAX_VALUE.
        if(clientVersionNumeric < 2.202 && iOS) {
            maxMessageSize = 60000;
        }
        // The anonymous subclass binds the helper's commands and container conversions to this
        // node's database and session.
        helper = new HttpSyncHelperV6(tableConfig,
                this.dataColumnsInSyncOrder, config, syncSessionId, database, this.foreignKeys, this, maxMessageSize) {
            @Override
            protected ClientResponseV6 sendCommand(List<MessageToClient> messages, @Nullable Integer timeoutSeconds, @Nullable String timeoutMessage) throws DatabaseException {
                // Each batch of messages goes through the database's client stream, with this node
                // attached.
                return database.readStreamFromClient(messages, timeoutSeconds, timeoutMessage, null, getNode());
            }

            @Override
            protected Object substituteContainerValueOnWrite(Object value, ColumnInfo column) throws SQLException {
                // A Blob is not sent inline on write. Its bytes are published for the client to
                // fetch, and the resulting URLs take the value's place.
                if(value instanceof Blob) {
                    Blob b = (Blob) value;
                    String filename;
                    // A blob without a non-empty file name is published as "untitled".
                    if(b instanceof BlobAndMetaData2 bmeta && StringUtils.nonEmpty(bmeta.getFilename())) {
                        filename = bmeta.getFilename();
                    } else
                        filename = "untitled";
                    try {
                        // An empty blob with no name becomes an empty string, so no zero-byte file
                        // is published. If length() throws, the blob is published anyway.
                        if(b.length() == 0 && "untitled".equals(filename)) {
                            if(b.length() == 0) {
                                return "";  // empty value for the data blob alone, don't upload a jibberish file
                            }
                        }
                    } catch(SQLException e) {
                    }
                    BinaryTransfer.ContainerFetchData containerFetchData = new BinaryTransfer.ContainerFetchData();
                    containerFetchData.filename = filename;
                    containerFetchData.blob = b;
                    // The session id and the client IP from the initial request go along with the
                    // data when it is published.
                    URL[] fileName = BinaryTransfer.publishContainerData(containerFetchData, FileMakerNodeV6.this.config, syncSessionId, database.getInitialRequest().clientIpAddress);
                    return fileName;
                } else
                {
                    return super.substituteContainerValueOnWrite(value, column);
                }
            }

            @Override
            protected Object substituteContainerValueOnRead(Object value, ColumnInfo column, String recordId) {
                // On read, "0" from the client means an empty container and becomes null.
                if("0".equals(value)) {
                    return null;
                } else if(value instanceof String && ((String)value).startsWith("Base64")) {
                    StringTokenizer st = new StringTokenizer((String) value,"\r",false);   //typically CR returns from FMP
                    st.nextToken();
                    // If splitting on CR leaves nothing after the header, the value is split again
                    // on LF.
                    if (!st.hasMoreTokens()) {
                        st = new StringTokenizer((String) value,"\n",false);   // fall back to LF line endings
                        st.nextToken();
                    }
                    String filename = new String(st.nextToken().toCharArray());
                    String md5hash = new String(st.nextToken().toCharArray());
                    try {
                        // nextToken with an empty delimiter set returns the rest of the string,
                        // including the separator before it, which is why a leading CR is stripped
                        // next.
                        String base64text = st.nextToken("");
                        if (base64text.charAt(0) == '\r')
                            base64text = base64text.substring(1);
                        // The MIME decoder skips line breaks and other characters outside the
                        // Base64 alphabet, so a wrapped body, or one led by an LF, still decodes.
                        byte [] bytes = Base64.getMimeDecoder().decode(base64text);
                        // The decoded bytes are written to a temp file in the app temp dir, which
                        // is then wrapped with its file name and hash as a BlobAndMetaData2.
                        File tempFile = File.createTempFile("MirrorSyncBlob", ".dat", AppSettings.getSharedInstance().getTempDir() );
                        FileMakerNodeV6.log.config("Created temp file for BLOB data on node " + FileMakerNodeV6.this + ". Filename: " + tempFile.getName() + " / length: " + bytes.length + " / md5: " + md5hash);
                        try (FileOutputStream out = new FileOutputStream(tempFile)) {
                            out.write(bytes);
                        }
                        return new BlobAndMetaData2(new FileBlob(tempFile,true),filename, md5hash );
                    }
                    catch(IOException e) {
                        // A file write failure is rethrown unchecked, since this override declares
                        // no IOException.
                        throw new RuntimeException(e);
                    }
                } else
                    return super.substituteContainerValueOnRead(value, column, recordId);
            }
        };
        // Hashes rows by position in dataColumnsInSyncOrder, with the modification and creation
        // timestamp positions found above (-1 when absent).
        this.hashGenerator = new HashGenerator(modstampColumnInData, creationstampColumnInData) {
            @Override
            protected ColumnInfo getDataColumnAtIndex(int n) {
                return FileMakerNodeV6.this.dataColumnsInSyncOrder.get(n);
            }

            @Override
            protected Object convertValueToNode(String sourceNodeId, ColumnInfo column, Object eachValue) {
                if(eachValue instanceof BlobAndMetaData2) {
                    // a container hashes as the text a later read of it gives: its file name
                    return ((BlobAndMetaData2) eachValue).getFilename();
                }
                // Every other value is hashed in the text form the helper formats for FileMaker.
                return FileMakerNodeV6.this.helper.formatValueForFileMaker(null, column, eachValue, null);
            }

            @Override
            protected boolean includeColumn(ColumnInfo column) {
                // Every column takes part in the hash.
                return true;
            }
        };
    }

    @Override
    public boolean isUUID() {
        return tableConfig.isUUID();
    }

    @Override
    public boolean reconciliationEtagRequiresData() {
        return true;
    }

    @Override
    @NotNull
    public FileMakerDatabaseV6 getDatabase() {
        return database;
    }

    @NotNull
    @Override
    public String getName() {
        return tableConfig.getTableName();
    }

    @Override
    public String toString() {
        return "FileMaker " + (isHub() ? "hub" : "spoke") + " node '" + getName() + "' on " + database;
    }

    @Override
    public boolean isEmpty() {
        // Counts are fetched from the client only when none are cached yet.
        try {
            if(getDatabase().getCountsByTableName() == null)
                getDatabase().updateTotalRecordCounts();
            Map<String, TableCounts> tableCounts = getDatabase().getCountsByTableName();
            TableCounts countsForTable = tableCounts.get(getName());
            // The table counts as empty only when its counts exist and report zero objects; a
            // missing entry or any failure counts as not empty.
            return countsForTable != null && countsForTable.getAllObjectCount() == 0;
        } catch (Exception e) {
            log.log(Level.WARNING ,"Could not determine table counts for '" + getName() + "'; will assume not empty", e);
            return false;
        }
    }

    @Override
    public void getSyncObjects(@NotNull LinkedHashMap<String, SyncObject> nodeIds, boolean includeData, boolean applyFilter) throws DatabaseException, AbortException {
        helper.getSyncObjects(nodeIds, includeData, applyFilter);
    }

    @Override
    public void loadEventData(Collection<SyncChangeEvent> syncChangeEvents, NodeGroup nodeGroup, @NotNull HsqlSyncJoin syncJoin, boolean isSkippingFieldsAllowed) throws DatabaseException, AbortException {
        helper.loadEventData(syncChangeEvents, syncJoin, isSkippingFieldsAllowed);
    }

    @Override
    public NodeIdIterator getNodeIds() throws DatabaseException, AbortException {
        return helper.getNodeIds();
    }

    @Override
    public int getMaxBatchInsertSize() {
        return maxWriteSize;
    }

    @Override
    public int getMaxBatchUpdateSize() {
        return maxWriteSize;
    }

    /**
     * Batches of change notifications are not limited in size.
     */
    public int getMaxBatchNotifyChangeSize() {
        return Integer.MAX_VALUE;
    }

    @Override
    public int getMaxBatchDeleteSize() {
        return maxDeleteSize;
    }

    @Override
    public int getMaxGetSyncObjectsSize() {
        return maxGetSyncObjectsSize;
    }

    @Override
    @NotNull
    public LinkedHashMap<String, Object> getDatabaseMetrics() {
        LinkedHashMap<String, Object> result = super.getDatabaseMetrics();
        // Adds the client's session id to the base metrics.
        result.put("sessionId", getDatabase().getInitialRequest().sessionId);
        return result;
    }

    @Override
    public int getFetchOverlapTime() {
        return fetchOverlapTime;
    }

    @Override
    public SyncObjectStream getModificationsSince(long timeInMilliseconds, String lastSyncToken, boolean includeEtag, boolean includeData, boolean applyFilter) throws DatabaseException, AbortException {
        String tableName = getName();
        Map<String, TableCounts> countsByTableName = getDatabase().getCountsByTableName();
        TableCounts counts = countsByTableName == null ? null : countsByTableName.get(tableName);
        // The shortcut applies only when the cached counts were taken for exactly this timestamp
        // and report zero modifications. In that case an empty collection carrying the cached
        // totals is returned without asking the client. For example, counts taken at 1000 with no
        // modifications, fetched at 1000, return empty, while a fetch at 2000 goes to the helper.
        if(counts != null && counts.getForTimestamp() == timeInMilliseconds) {
            if (counts.getModifiedCount() == 0) {
                log.log(Level.FINE, "Table " + tableName + " has no modifications according to timesByTableName response from client for node " + this);
                return new SyncObjectCollection(Collections.emptyList(), counts.getAllObjectCount(), counts.getAllObjectUnfilteredCount(),true);
            }
        }

        // The logged count is null when the table has no cached counts, and the message notes when
        // the counts were taken for a different timestamp.
        String msg = "Table " + tableName + " has " + (counts == null ? null : counts.getModifiedCount()) + " modifications according to timesByTableName response from client for node " + this;
        if(counts != null && counts.getForTimestamp() != timeInMilliseconds) {
            msg += ", but count.timestamp " + counts.getForTimestamp() + " != fetch timestamp " + timeInMilliseconds;
        }
        log.log(Level.INFO, msg);

        try {
            return helper.getModificationsSince(timeInMilliseconds, includeData,applyFilter);
        } catch (MissingFieldException e) {
            // mark this table's schema for a rescan so the field list gets refreshed
            try {
                // The mirror config is looked up by name from the server instance, and the table
                // entry for this side (hub or spoke) is marked RESCAN.
                MirrorConfig mirrorConfig = SyncServer.getInstance().getConfigNamed(getDatabase().getMirrorConfig().getName(), false);
                List<TableConfig> tableConfigs = isHub() ? mirrorConfig.getHubTables() : mirrorConfig.getSpokeTables();
                tableConfigs.stream()
                        .filter(tableConfig -> tableConfig.getTableName().equals(getName()))
                        .findFirst()
                        .ifPresent(tableConfig -> {
                            tableConfig.setTableSchemaHash("RESCAN");
                        });
            } catch (MissingConfigurationException ex) {
                log.log(Level.WARNING, "There is no table configuration named '" + getName() + "', could not force schema hash to update", ex);
            }
            // The MissingFieldException is rethrown whether or not the rescan mark was set.
            throw e;
        }
    }

    @Override
    public void insert(@NotNull List<WriteOperation> inserts, @NotNull OperationCallback callback, boolean skipWritebackValue) throws AbortException {
        helper.insert(inserts, callback, skipWritebackValue, true);
    }

    @Override
    public void update(@NotNull List<WriteOperation> updates, WritebackMode writebackMode, @NotNull OperationCallback callback) throws AbortException {
        helper.update(updates, writebackMode, callback);
    }

    @Override
    public void delete(@NotNull List<DeleteOperation> deleteOperationIterator, @NotNull OperationCallback callback) throws AbortException {
        helper.delete(deleteOperationIterator, callback);
    }

    @Override
    public void deleteAll() throws AbortException {
        helper.deleteAll();
    }

    @Override
    public void close() {
        // Removes the container data published under this session before closing the helper.
        log.log(Level.FINE,"Closing " + this);
        BinaryTransfer.removeSessionData(this.syncSessionId);
        helper.close();
    }

    @Override
    public String hashForDataObject(@NotNull Object data, boolean fromThisNode, String sourceNodeId, boolean logStringValues) {
        return hashGenerator.hashForDataObject(data, fromThisNode, sourceNodeId, logStringValues);
    }

    @Override
    public String getDataDescription(@NotNull Object data) {
        return helper.getDataDescription(data);
    }

    /**
     * Returns the field itself rather than a copy.
     */
    public ArrayList<ColumnInfo> getDataColumnsInSyncOrder() {
        return dataColumnsInSyncOrder;
    }

    public String getClientVersion() {
        return database.getInitialRequest().version;
    }

}
