/*
 * Runs one client's sync session on the server by relaying between a background sync thread and
 * the client's HTTP GET and POST requests. The sync thread hands each batch of commands to
 * responseToClient and then waits on postFromClient. A GET handler takes the batch through
 * getMessageForClient, and the client's answer arrives in notifyWaitingNode, which forwards it to
 * the waiting sendSingleCommand. Commands sent through readStreamFromClient carry an increasing
 * sequence number that both paths check, and currentMode records which side the session is waiting
 * on. The expected order is readInitialRequest, then startSyncThread, while cancel may come at any
 * point.
 */
package com.nortetix.mirror.config.server.http;

import com.nortetix.core.AppSettings;
import com.nortetix.core.FeedbackException;
import com.nortetix.data.MultiMap;
import com.nortetix.database.BlobAndMetaData2;
import com.nortetix.database.FileBlob;
import com.nortetix.exception.CanceledException;
import com.nortetix.fm.FMDateUtils;
import com.nortetix.format.ByteLengthFormat;
import com.nortetix.io.IOUtils;
import com.nortetix.license.client.ExpiredLicenseException;
import com.nortetix.mirror.config.server.AbstractMirrorNode;
import com.nortetix.mirror.config.server.DatabaseFactory;
import com.nortetix.mirror.config.server.InvalidClientToken;
import com.nortetix.mirror.config.server.MirrorSyncDatabase;
import com.nortetix.mirror.config.server.SyncResult;
import com.nortetix.mirror.config.server.SyncServer;
import com.nortetix.mirror.config.server.UserInfo;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.InvalidCredentialsException;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.SyncStatus;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.Conflict;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.DeleteOperation;
import com.nortetix.sync.DeleteScanningNode;
import com.nortetix.sync.HsqlSyncJoin;
import com.nortetix.sync.InitialSyncMode;
import com.nortetix.sync.InitialSyncModeUnspecifiedException;
import com.nortetix.sync.MissingConfigurationException;
import com.nortetix.sync.Node;
import com.nortetix.sync.NodeConfiguration;
import com.nortetix.sync.NodeGroup;
import com.nortetix.sync.NodeIdIterator;
import com.nortetix.sync.OperationCallback;
import com.nortetix.sync.SyncChangeEvent;
import com.nortetix.sync.SyncObject;
import com.nortetix.sync.SyncObjectStream;
import com.nortetix.sync.SyncStoreException;
import com.nortetix.sync.UnresolvedConflictsException;
import com.nortetix.sync.WriteOperation;
import com.nortetix.sync.WritebackMode;
import com.nortetix.thread.MyThreadFactory;
import com.nortetix.thread.ThreadUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PipedReader;
import java.io.PipedWriter;
import java.io.Reader;
import java.io.StringReader;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.MessageFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.servlet.http.HttpSession;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The model's own monitor guards currentMode, lastClientError and isClientBusy, and its
 * wait/notifyAll calls link the GET handler, the POST handler and the sync thread.
 */
public class SyncServletModel {

    @NonNls
    private static final Logger log = Logger.getLogger(SyncServletModel.class.getName());
    public static final float NEWEST_SCRIPT_VERSION = 3.1107f;

    /**
     * Accumulates traffic statistics that every RemoteNode of this model reports through its
     * getters. The counters are plain ints updated outside any lock, so totals beyond
     * Integer.MAX_VALUE bytes wrap to negative values.
     */
    public void incrementRequests(int requestLength, int responseLength, boolean retry) {
        requestCount++;
        requestSize += requestLength;
        responseSize += responseLength;
        if (retry){
            retryCount++;
        }
    }

    /**
     * Session state. startSyncThread moves it from syncNotStarted to waitingForServer. Queueing a
     * command sets waitingForGet, delivering it to a GET sets waitingForPost, and a POST sets
     * waitingForServer again. cancel, an error, or a message that expects no reply sets
     * finishedSync.
     */
    enum ClientMode {syncNotStarted, waitingForServer, waitingForGet, finishedSync, waitingForPost}

    /**
     * Runs under the model's monitor so that the database identifier read from db is consistent
     * with concurrent updates made by setDatabaseIdentifier.
     */
    private synchronized TransientClientData setConflicts(NodeConfiguration whichNodes, List<Conflict> conflicts) {
        return TransientClientData.setConflicts(whichNodes,db.getDatabaseIdentifier(),conflicts);
    }


    /**
     * The sync thread compares the client's numeric script version against this value and aborts
     * with a FeedbackException when the client is lower.
     */
    public final static float MINIMUM_CLIENT_VERSION = 1.9156f;
    public final static float MINIMUM_SETUP_SCRIPT_VERSION = 1.9005f;

    /**
     * Identity sentinel. notifyWaitingNode passes this exact instance when a POST announced
     * content but carried neither a "post" nor a "chunk" parameter, and sendSingleCommand tests it
     * with == to ask the client to repeat. Every other POST map is copied into a new HashMap so it
     * can never match by accident.
     */
    static final Map<String,String[]> EMPTY_DATA = Collections.emptyMap();
    /**
     * The one sequenceFailureCount counter is shared by the GET checks in getMessageForClient and
     * the POST checks in sendSingleCommand, so failures on either path count against the same
     * limit.
     */
    private static final int MAX_SEQUENCE_FAILURE_RETRIES = 3; //number of times to allow sequence failures before throwing a fatal exception

    /**
     * Single-thread executor created at the start of the sync thread and shut down when it ends.
     * Because it has only one thread, at most one chunked client response is pumped into a pipe at
     * any time.
     */
    private ExecutorService clientStreamingService;

    /**
     * Acts as a mutex across the whole request/response exchange in readStreamFromClient, so only
     * one command can be in flight to the client at once. It is guarded by the model's monitor,
     * and waiters are woken with notifyAll.
     */
    private boolean isClientBusy = false;
    @NotNull
    private final String syncUrl;

    /**
     * Presents one client table as a sync Node. Reads, writes and deletes are delegated to an
     * HttpSyncHelper whose sendCommand override turns each operation into messages exchanged with
     * the client through readStreamFromClient. Batch limits come from AppSettings and depend on
     * whether the table has binary columns and on the client platform.
     */
    public class RemoteNode extends AbstractMirrorNode implements Node, DeleteScanningNode, AutoCloseable {
        private final TableConfig tableConfig;
        private final MirrorConfig config;
        private final ArrayList<ColumnInfo> dataColumnsInSyncOrder;
        /**
         * Looked up by table name in the outer columnMaps, which buildColumnMaps fills inside the
         * sync thread. For that reason, nodes must be created only after the column maps have been
         * built.
         */
        private final int[] columnMap;
        private final ForeignKeyInfo[] foreignKeys;
        private final HttpSyncHelper helper;
        private final FileMakerGoDatabase database;
        private final int maxWriteSize;
        private final int maxDeleteSize;
        private final int maxGetSyncObjectsSize;
        private final boolean usesContainers;
        private final AppSettings settings = AppSettings.getSharedInstance();
        /**
         * indexOf returns -1 when the table's mod time column is not among the data columns. In
         * that case hashForDataObject excludes no column.
         */
        private final int modstampColumnInData; //note this is the index in the data column list - in other words this is smaller by one than ColumnInfo.getSequence()

        /**
         * Built through the database's _createConnectedNode during triggerSync. At that point
         * config, initialRequest, columnMaps and clientVersionNumeric have all been set by the
         * sync thread.
         */
        public RemoteNode(TableConfig tableConfig, @NotNull FileMakerGoDatabase database) {
            super(SyncServletModel.this.getConfig(),tableConfig, database,false);
            // The outer config may be replaced by the hub-credential clone inside
            // startSyncThread's synchronized block, so it is read under the same monitor.
            synchronized(SyncServletModel.this) {
                config = SyncServletModel.this.config;
            }
            this.tableConfig = tableConfig;
            dataColumnsInSyncOrder = config.getDataColumnsInSyncOrder(tableConfig);
            modstampColumnInData = dataColumnsInSyncOrder.indexOf(tableConfig.getModTimeColumn());
            foreignKeys = tableConfig.getOrderedForeignKeyArray(dataColumnsInSyncOrder);
            columnMap = SyncServletModel.this.columnMaps.get(tableConfig.getTableName());
            this.database = database;
            // A table counts as using containers if at least one data column is binary. That
            // choice selects the smaller container batch sizes below.
            boolean _usesContainers = false;
            for (ColumnInfo info : tableConfig.getDataColumns()){
                if (info.isBinary()){
                    _usesContainers = true;
                    break;
                }
            }
            usesContainers = _usesContainers;

            // Platform code "3" is the value this class treats as FileMaker Go. It selects the Go
            // write batch size and, for old scripts, the message size cap.
            boolean iOS = "3".equals(initialRequest.platform);
            // Integer.parseInt throws a NumberFormatException if the setting is absent or not
            // numeric, so these properties must exist in AppSettings.
            maxDeleteSize = Integer.parseInt(settings.getProperty("fmpBatchDeleteSize"));
            // Write size order of precedence: a container table uses the container size, otherwise
            // platform "3" uses the Go size, and everything else uses the general size. The
            // get-sync-objects size depends only on whether the table uses containers.
            if (usesContainers){
                maxWriteSize = Integer.parseInt(settings.getProperty("fmpBatchWriteContainerSize"));
                maxGetSyncObjectsSize = Integer.parseInt(settings.getProperty("fmpBatchGetSyncObjectsWithContainerSize"));
            } else {
                if (iOS){
                    maxWriteSize = Integer.parseInt(settings.getProperty("fmpGoBatchWriteSize"));
                } else {
                    maxWriteSize = Integer.parseInt(settings.getProperty("fmpBatchWriteSize"));
                }
                maxGetSyncObjectsSize = Integer.parseInt(settings.getProperty("fmpBatchGetSyncObjectsSize"));
            }
            // No message size limit applies unless the client is platform "3" with a script
            // version below 2.202. In that case messages are capped at 60000. For example, version
            // 2.2 on platform "3" gets the cap, while version 2.3 does not.
            int maxMessageSize = Integer.MAX_VALUE;
            if (clientVersionNumeric < 2.202 && iOS){
                maxMessageSize = 60000;
            }

            // Anonymous helper whose overrides route commands through this model and translate
            // container values in both directions.
            helper = new HttpSyncHelper(tableConfig, dataColumnsInSyncOrder, columnMap, config, syncSessionId, database, foreignKeys, this, maxMessageSize){

                @Override
                protected ClientResponse sendCommand(List<MessageToClient> messages) throws DatabaseException {
                    // A database id created or replaced on the server is pushed to the client
                    // before the first real command. The client is given 30 seconds to answer, and
                    // the flag is then cleared so that this happens only once per change.
                    if (newDatabaseId){
                        readStreamFromClient(Collections.singletonList(new MessageToClient("setDatabaseId",syncSessionId,null,null,clientVersionNumeric).set("$$databaseId", databaseId, false, false)), 30);
                        newDatabaseId = false;
                    }
                    // A null timeout makes sendSingleCommand wait for the client's POST without a
                    // time limit.
                    return readStreamFromClient(messages, null);
                }

                @Override
                protected Object substituteContainerValueOnWrite(Object value, ColumnInfo column) throws DatabaseException {
                    // A blob with neither a filename nor any bytes is sent as an empty string,
                    // meaning an empty container. If length() fails with an SQLException, the blob
                    // is published like any other.
                    if (value instanceof BlobAndMetaData2) {
                        BlobAndMetaData2 b = (BlobAndMetaData2) value;
                        try {
                            if (b.getFilename() == null && b.length() == 0) {
                                return ""; //empty container
                            }
                        } catch (SQLException e) {
                            //ignore and use the regular method to get a filename from blob
                        }
                        // Non-empty blobs are not sent inline. The value written to the client is
                        // whatever BinaryTransfer.publishContainerData returns for this session
                        // and client IP address, which matches
                        // isSeparateFetchRequiredForContainers returning true.
                        BinaryTransfer.ContainerFetchData data = new BinaryTransfer.ContainerFetchData();
                        data.filename = b.getFilename();
                        data.blob = b;
                        return BinaryTransfer.publishContainerData(data,config,syncSessionId, database.getInitialRequest().clientIpAddress);
                    }
                    return super.substituteContainerValueOnWrite(value, column);
                }

                @Override
                @Nullable
                protected Object substituteContainerValueOnRead(@Nullable Object value, ColumnInfo column, String recordId) {
                    // The client sends "0" for a container with no file contents, and that value
                    // is stored as null.
                    if ("0".equals(value)){ //value is zero when no file contents
                        return null;
                    }
                    // Expected layout is a "Base64" header token, then the filename, the MD5 hash
                    // and the Base64 body, separated by carriage returns. Lines are split on "\r"
                    // first.
                    if ((value instanceof String) && ((String)value).startsWith("Base64")){
                        StringTokenizer st = new StringTokenizer((String)value,"\r",false);
                        st.nextToken(); //skip "Base64 "
                        // If "\r" produced only the header token, the value is split again on "\n"
                        // and the header is skipped again.
                        if (!st.hasMoreTokens()){
                            st = new StringTokenizer((String)value,"\n",false);
                            st.nextToken(); //skip "Base64 "
                        }
                        String filename = new String(st.nextToken().toCharArray());
                        String md5hash = new String(st.nextToken().toCharArray());
                        try {
                            // Calling nextToken with an empty delimiter set returns the whole
                            // remainder of the string as a single token. That remainder still
                            // starts with the separator that followed the hash.
                            String base64text = st.nextToken("");
                            // Strips the leading carriage return left by the delimiter switch. The
                            // MIME decoder is used because it tolerates line breaks inside the
                            // Base64 body.
                            if (base64text.charAt(0)=='\r'){
                                base64text = base64text.substring(1);
                            }
                            byte[] bytes = Base64.getMimeDecoder().decode(base64text);
                            // The decoded bytes go into a temp file under the app's temp directory
                            // and are wrapped in a FileBlob. An IOException here is rethrown
                            // unchecked because this override cannot declare it.
                            File tempFile = File.createTempFile("MirrorSyncBlob", ".dat", AppSettings.getSharedInstance().getTempDir());
                            log.config("Created temp file for BLOB data on node " + RemoteNode.this.toString() + ". Filename: " + tempFile.getName() + " / length: " + bytes.length + " / md5: " + md5hash);
                            FileOutputStream out = new FileOutputStream(tempFile);
                            try {
                                out.write(bytes);
                            } finally {
                                out.close();
                            }
                            // The filename and MD5 hash from the header travel with the blob, so
                            // later container handling can use them.
                            return new BlobAndMetaData2(new FileBlob(tempFile,true), filename, md5hash);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    }
                    return super.substituteContainerValueOnRead(value, column, recordId);
                }

                @Override
                protected boolean isSeparateFetchRequiredForContainers() {
                    return true;
                }
            };
        }

        @Override
        public boolean isUUID() {
            return tableConfig.isUUID();
        }

        @Override
        @NotNull
        public MirrorSyncDatabase getDatabase() {
            FileMakerGoDatabase database = this.database;
            return database;
        }

        @Override
        @NotNull
        public String getName() {
            String tableName = tableConfig.getTableName();
            return tableName;
        }

        @Override
        public String toString() {
            return "Client node " + getName() + " on " + initialRequest.clientName;
        }

        @Override
        public boolean isEmpty(){
            // Relies on a record count cached by the database. If no count is cached, it reports
            // the table as not empty, so callers treat the table as possibly holding data.
            Long cachedRecordCount = ((FileMakerDatabase)getDatabase()).getCachedRecordCount(tableConfig.getTableName());
            if (cachedRecordCount == null){
                log.info("Database did not have a cached record count for " + tableConfig.getTableName() +"; will return false for isEmpty");
                return false;
            }
            return cachedRecordCount == 0;
        }

        @Override
        public void getSyncObjects(
                @NotNull LinkedHashMap<String, SyncObject> nodeIds,
                boolean includeData
                , boolean applyFilter) throws DatabaseException, AbortException {
            // Passes includeData for both of the helper's data-related flags, and always passes
            // false for the fourth flag.
            helper.getSyncObjects(nodeIds, includeData, includeData, false, applyFilter);
        }


        @Override
        public void loadEventData(Collection<SyncChangeEvent> objects,NodeGroup nodeGroup, @NotNull HsqlSyncJoin syncJoin, boolean isSkippingFieldsAllowed) throws DatabaseException, AbortException {
            // Unwraps each change event into its SyncObject and loads data for those objects
            // through the helper. The node group, join and skipping flag are not passed on.
            helper.loadEventData(objects.stream().map(SyncChangeEvent::getSyncObject).toList(), false);
        }

        @Override
        public NodeIdIterator getNodeIds() {
            return helper.getNodeIds();
        }

        /**
         * Inserts and updates share the same limit chosen in the constructor.
         */
        @Override
        public int getMaxBatchInsertSize() {
            return maxWriteSize;
        }

        @Override
        public int getMaxBatchUpdateSize() {
            return maxWriteSize;
        }

        /**
         * Change notifications are not batched by size for this node.
         */
        public int getMaxBatchNotifyChangeSize() {
            return Integer.MAX_VALUE;
        }

        @Override
        public int getMaxBatchDeleteSize(){
            return maxDeleteSize;
        }

        @Override
        public int getMaxGetSyncObjectsSize() {
            return maxGetSyncObjectsSize;
        }

        @Override
        public int getFetchOverlapTime() {
            return 2000;
        }

        @Override
        public SyncObjectStream getModificationsSince(long timeInMilliseconds, String lastSyncToken, boolean includeEtag, boolean includeData, boolean applyFilter) throws DatabaseException {
            // A non-null stream from checkIfQueryIsNeeded is returned as it is. Only a null result
            // leads to the full modification query against the client.
            SyncObjectStream result = helper.checkIfQueryIsNeeded(timeInMilliseconds);
            if (result == null){
                return helper.getModificationsSince(timeInMilliseconds, includeEtag, includeData);
            }
            return result;
        }

        @Override
        public void insert(@NotNull List<WriteOperation> inserts, @NotNull OperationCallback callback, boolean skipWritebackValue) throws AbortException {
            helper.insert(inserts, callback, skipWritebackValue);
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

        /**
         * Besides closing the helper, this interrupts any notifyWaitingNode thread still blocked
         * handing POST data to the sync thread, so that thread does not outlive the node.
         */
        @Override
        public void close() throws IOException {
            log.log(Level.FINE,"Closing " + this);
            helper.close();
            if (notifyWaitingNode != null){
                notifyWaitingNode.interrupt();
            }
        }

        @Override
        public String hashForDataObject(@NotNull Object data, boolean fromThisNode, String sourceNodeId, boolean logStringValues) {
            // Order-insensitive hash. It sums the hashCode of every non-null value except the
            // modstamp column, so a changed modification time alone does not change the hash. For
            // example, ["a", 1700, null] with the modstamp at index 1 gives "a".hashCode() = 97,
            // which returns "97". Sums wrap on int overflow.
            int result = 0;
            int n = -1;
            for (Object eachValue : (Object[]) data) {
                n++;
                if (n!=modstampColumnInData && eachValue != null) {
                    result += eachValue.hashCode();
                }
            }
            return String.valueOf(result);
        }

        @Override
        public String getDataDescription(@NotNull Object data) {
            return helper.getDataDescription(data);
        }

        public ArrayList<ColumnInfo> getDataColumnsInSyncOrder() {
            return dataColumnsInSyncOrder;
        }


        public String getClientVersion() {
            return initialRequest.version;
        }

        /**
         * These counters belong to the outer model, so every RemoteNode of one session reports the
         * same totals.
         */
        public int getRequestBytes() {
            return requestSize;
        }

        public int getResponseBytes() {
            return responseSize;
        }

        public int getRequestCount() {
            return requestCount;
        }

        public int getRetryCount() {
            return retryCount;
        }
    }

    /**
     * Column index maps per table name, filled by HttpSyncHelper.buildColumnMaps in the sync
     * thread and read by each RemoteNode constructor.
     */
    private final ConcurrentMap<String, int[]> columnMaps = new ConcurrentHashMap<String, int[]>();
    private final SyncServer syncServer;
    private final SyncStatus syncStatus = new SyncStatus();
    private final String syncSessionId;
    private final long syncStartTime;
    private MirrorConfig config;
    private FileMakerGoDatabase db;
    /**
     * Client clock minus server receive time in milliseconds, set in readInitialRequest and
     * exposed through the database's getTimeOffset.
     */
    private long timeOffset;
    private String databaseId;
    /**
     * Reset to zero after every POST with a matching sequence, and increased by out-of-sequence
     * POSTs and by GET sequence mismatches.
     */
    private volatile int sequenceFailureCount = 0;
    private int requestCount = 0;
    private int requestSize = 0;
    private int responseSize = 0;
    private int retryCount = 0;
    /**
     * When true, the helper's sendCommand first sends a setDatabaseId message to the client and
     * then clears the flag. It is set when a new id is created or setDatabaseIdentifier is called.
     */
    private boolean newDatabaseId = false;
    /**
     * Set by getMessageForClient when the error it is reporting looks like a login failure. When
     * it is true, syncDidFinish does not create a saved-password token.
     */
    boolean authenticationError = false;
    /**
     * Seeded from the client's last successful sync, updated by setLastSyncComplete, and sent back
     * in syncComplete and error messages.
     */
    private volatile Long lastSyncCompleted;
    /**
     * Incremented once per command sent to the client, including each "continue" request for
     * another chunk. Every POST must echo the current value.
     */
    private final AtomicInteger commandSequence = new AtomicInteger(0);
    /**
     * Holds commandSequence as it was when a message was last handed to a GET. Later GETs are
     * compared against it. Zero means no message has gone out yet, and in that case the check is
     * skipped.
     */
    private volatile int nextGetSequence = 0;  //used to help recover from network dropouts
    /**
     * Set once by startSyncThread. cancel interrupts and optionally joins it.
     */
    private volatile Thread syncThread;
    /**
     * Error waiting to be reported to the client. getMessageForClient clears it after turning it
     * into an "error" message, and a non-null value also stops startSyncThread from starting.
     */
    private Throwable lastClientError;
    private HttpSession httpSession;
    private static final ResourceBundle resourceBundle = ResourceBundle.getBundle("com.nortetix.strings");

    /**
     * Volatile so that the sync thread's interruption handling in readStreamFromClient sees the
     * reason set by cancel on another thread.
     */
    private volatile CancelReason cancelReason;
    /**
     * Most recent thread started by notifyWaitingNode to hand POST data to postFromClient.
     * RemoteNode.close interrupts it.
     */
    private Thread notifyWaitingNode;
    @NotNull
    private ClientMode currentMode = ClientMode.syncNotStarted;
    /**
     * Pipe buffer size for chunked client responses: 12 × 1024 × 1024 = 12582912 characters. The
     * streaming thread blocks when the reader falls this far behind.
     */
    private static final int TWELVE_MEGABYTES = 12582912;
    /**
     * Query string of the last GET. An identical repeat receives lastMessage again instead of
     * taking a new item from the queue.
     */
    private String lastGetQueryString;
    private List<MessageToClient> lastMessage;
    private InitialRequest initialRequest;
    private Integer deviceId;
    private String deviceName;
    /**
     * Raw handoff queue from the sync thread to a GET handler. It carries either a
     * List<MessageToClient> or a Throwable to report, and getMessageForClient rejects anything
     * else with an IllegalStateException.
     */
    private final SynchronousQueue responseToClient = new SynchronousQueue();
    /**
     * Handoff from the POST handler to the sync thread waiting in sendSingleCommand. A
     * SynchronousQueue has no capacity, so each put blocks until a matching poll.
     */
    private final SynchronousQueue<Map<String,String[]>> postFromClient = new SynchronousQueue<Map<String,String[]>>();
    /**
     * Once true, sendSingleCommand refuses to queue anything and syncDidFinish sends nothing. It
     * is set on timeouts, on user cancels and on session expiry.
     */
    private volatile boolean clientUnresponsive = false;

    /**
     * Numeric script version read in the sync thread. It is stamped on every MessageToClient and
     * decides the message size cap in RemoteNode.
     */
    private float clientVersionNumeric;

    /**
     * Why a sync was cancelled. userCanceled picks the log wording in cancel and, together with
     * SessionExpired, whether the client is marked unresponsive. The description is appended to
     * interruption errors.
     */
    enum CancelReason {
        UserAborted(true, "Sync was canceled by remote user."),
        SyncRestarted(true, "Sync was canceled because remote user started a new sync on the same device."),
        SessionExpired(false, "Sync was canceled because the remote user's session expired. This probably means that their device was turned off, lost network access, or exited FileMaker."),
        UnexpectedError(false, "Sync was canceled due to an error on the server.");

        final boolean userCanceled;
        private final String userDescription;

        private CancelReason(boolean userCanceled, String userDescription) {
            this.userCanceled = userCanceled;
            this.userDescription = userDescription;
        }

        public String getUserDescription() {
            return userDescription;
        }
    }

    /**
     * databaseId may be null or empty for a client syncing for the first time. The sync thread
     * then creates a new id and flags it for sending to the client.
     */
    public SyncServletModel(SyncServer syncServer, @Nullable String databaseId, String sessionId,long syncStartTime, @NotNull String syncUrl) {
        this.syncServer = syncServer;
        this.databaseId = databaseId;
        syncSessionId = sessionId;
        this.syncStartTime = syncStartTime;
        this.syncUrl = syncUrl;

        String databaseIdDescription = StringUtils.isEmpty(databaseId) ? "<Not set yet>" : databaseId;
        log.log(Level.CONFIG,"Created new node, databaseId=" + databaseIdDescription + ", sessionId=" + sessionId + " at " + new Date(syncStartTime));
    }

    /**
     * Recording an error before startSyncThread prevents the thread from starting. The error is
     * then delivered to the client on its next GET.
     */
    public void setLastClientError(Throwable lastClientError) {
        synchronized(this) {
            this.lastClientError = lastClientError;
        }
    }

    /**
     * Non-waiting cancel. The poll inside cancel can still throw InterruptedException, which is
     * wrapped in a RuntimeException here.
     */
    public void cancel(CancelReason cancelReason){
        try {
            cancel(-1, cancelReason);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Cancels the sync operation (possibly in-progress)
     * @param waitTime Number of milliseconds to wait before returning. If 0, then waits til the operation has completely finished.
     *                      If -1, will not wait at all (it will still drain the POST queue in case that helps allow the thread to unblock)
     * @throws InterruptedException
     */
    public void cancel(int waitTime, CancelReason cancelReason) throws InterruptedException {
        // Stored before taking the monitor so that a sync thread interrupted below can already
        // read the reason when building its error message.
        this.cancelReason = cancelReason;
        if (cancelReason.userCanceled){
            log.info("Cancel was initiated by client; reason: " + cancelReason);
        } else {
            log.info("Cancel was initiated by server; reason: " + cancelReason);
        }
        if (log.isLoggable(Level.FINE)){
            if (log.isLoggable(Level.FINER)){
                log.log(Level.FINER,"Cancel called on thread " + Thread.currentThread().getName() + " with wait time " + waitTime,
                        new RuntimeException("Cancelation stacktrace"));
            } else {
                log.fine("Cancel called on thread " + Thread.currentThread().getName() + " with wait time " + waitTime);
            }
        }
        // The whole cancel, including any join, runs while holding the model's monitor. Other
        // synchronized methods and GET/POST handlers block until it returns.
        synchronized(this) {
            log.info("Entering synchronized block for cancel()");
            // A user cancel or an expired session means nobody is listening, so later sends fail
            // fast and syncDidFinish skips its final message. A server-side UnexpectedError does
            // not set this flag, so the error can still reach the client.
            if (cancelReason.userCanceled || cancelReason == CancelReason.SessionExpired) {
                clientUnresponsive = true;
            }
            // Setting finishedSync makes any later GET receive an abort error instead of waiting
            // on the queue, and it also makes a later startSyncThread run fail.
            currentMode = ClientMode.finishedSync;
            if (syncThread != null && syncThread.isAlive()) {
                log.info("Canceling sync thread " + syncThread.getName());
                syncThread.interrupt();
                // A waitTime of 0 joins without limit, a positive value joins for that many
                // milliseconds, and a negative value skips the join entirely.
                if (waitTime == 0) {
                    syncThread.join();
                } else if (waitTime > 0) {
                    syncThread.join(waitTime);
                    if (syncThread.isAlive()) {
                        log.info("syncThread is still alive after waiting " + waitTime + " milliseconds.");
                    } else {
                        log.info("syncThread finished cleanly.");
                    }
                }
            }
            //drain the queue to clear it, in case that frees up the sync thread
            if (cancelReason != CancelReason.SessionExpired) {
                // Takes at most one pending POST, waiting up to one second, which can release a
                // notifyWaitingNode thread blocked in put. This step is skipped for an expired
                // session.
                postFromClient.poll(1, TimeUnit.SECONDS);
            }
            log.info("Exiting synchronized block for cancel()");
        }
    }

    /**
     * First call of a session. It records the request and copies its client details into the HTTP
     * session attributes. It then computes the clock offset and resolves a device id. Any failure
     * in the device id step is stored in lastClientError rather than thrown.
     */
    public void readInitialRequest(InitialRequest initialRequest, long requestReceivedTime, HttpSession httpSession) throws MissingConfigurationException, CanceledException {
        this.initialRequest = initialRequest;
        this.httpSession = httpSession;
        log.info("Starting HTTP session " + httpSession.getId());
        httpSession.setAttribute("userName", initialRequest.clientName);
        httpSession.setAttribute("databaseId", initialRequest.databaseId);
        httpSession.setAttribute("clientIpAddress", initialRequest.clientIpAddress);
        httpSession.setAttribute("machineName", initialRequest.machineName);
        httpSession.setAttribute("pingTime", initialRequest.pingTime);
        httpSession.setAttribute("platform",initialRequest.platform);
        httpSession.setAttribute("accountName", initialRequest.username);
        httpSession.setAttribute("clientVersion", initialRequest.version);
        httpSession.setAttribute("syncSessionId", syncSessionId);
        // Looks up the configuration only for its display name. The sync thread later loads it
        // again with the second argument true.
        String configName = syncServer.getConfigById(initialRequest.configurationId, false).getName();
        httpSession.setAttribute("configurationName",configName);

        // For example, if the client's timestamp converts to 1,000,500 ms and the request arrived
        // at 1,000,000 ms, the offset is +500 (the client is ahead). A non-numeric clientTime
        // throws NumberFormatException out of this method.
        long clientTimeMilliseconds = FMDateUtils.fmTimestampNumberToMilliseconds(Long.parseLong(initialRequest.clientTime));
        timeOffset = clientTimeMilliseconds - requestReceivedTime;

        // Only a device id longer than 15 characters is added. If none is added, iterator().next()
        // throws NoSuchElementException, and the catch below records it as lastClientError and
        // leaves deviceId null.
        Set<String> uniqueIdentifiers;
        uniqueIdentifiers = new LinkedHashSet<String>(5);
        uniqueIdentifiers.remove("");
        uniqueIdentifiers.remove(null);
        String deviceType = "3".equals(initialRequest.platform) ? "FileMaker Go" : "FileMaker Pro";
        Integer tempDeviceId;
        try {
            //reject clients that do not report a usable device identifier
            if ("8D05FB2A7CDC7D29F52C251CC4D9C17F".equals(initialRequest.deviceId)
                                     ||
                    (
                    ((initialRequest.deviceId == null) || (initialRequest.deviceId.length()==0))
                           &&
                    (initialRequest.macAddresses.contains("02:00:00:00:00:00"))
                    )) {
                // Keeps the text after the last space of the application version string, for
                // example "App 12.0.7" becomes "12.0.7". The exception is caught by the catch
                // below, so it ends up in lastClientError.
                String vers = initialRequest.applicationVersion;
                vers = vers.substring(vers.lastIndexOf(' ')+1);
                throw new Exception("MirrorSync is not compatible with this version of FileMaker Go (" + vers + ") running on iOS 7 or later. Please update to the most recent version of FileMaker Go (12.0.8 or later) and try again.");
            }
            if ((initialRequest.deviceId != null) && (initialRequest.deviceId.length() > 15)) {
                uniqueIdentifiers.add(initialRequest.deviceId);
            }
            tempDeviceId = syncServer.getOrCreateDeviceId(initialRequest.clientName, deviceType, initialRequest.clientIpAddress, uniqueIdentifiers.iterator().next());
        } catch (Exception e) {
            // This error blocks startSyncThread and is sent to the client as an "error" message by
            // its next GET.
            log.log(Level.SEVERE, "Could not create deviceId for initial request " + initialRequest, e);
            synchronized(this) {
                lastClientError = e;
                tempDeviceId = null;
            }
        }
        // Assigned after the try so that the field is written only once, either with the id or
        // with null after a failure.
        deviceId = tempDeviceId;
        deviceName = initialRequest.clientName;
    }

    /**
     * Starts the background thread that runs the whole sync. If an error was already recorded,
     * nothing starts, and the client learns of the error through its next GET.
     */
    public void startSyncThread(final InitialRequest initialRequest) {
        // Read without the monitor, so only errors recorded before this call are seen here.
        if (lastClientError != null){
            log.warning("Will not start sync thread, because an error occurred before this point in time: " + lastClientError.toString());
        } else {

            syncThread = new Thread(new Runnable() {

                @SuppressWarnings("unchecked")
                public void run() {
                    try {
                        // Created before anything that can fail, because the finally block shuts
                        // it down unconditionally.
                        clientStreamingService = Executors.newSingleThreadExecutor(new MyThreadFactory("Client streaming thread"));
                        log.info("Starting new sync thread and reading initial request");

                        UserInfo userInfo;
                        Map<String, TableProperties> tablePropertiesByName;
                        HttpSyncHelper.DbDownloadDateInfo dbDownloadDateInfo;
                        String username;
                        synchronized (SyncServletModel.this) {
                            log.info("Entered synchronized block for startSyncThread()");
                            // The mode must still be syncNotStarted. A cancel before the start, or
                            // a second run on the same model, is rejected, and the rejection is
                            // then reported to the client as an error.
                            if (currentMode != ClientMode.syncNotStarted) {
                                if (currentMode == ClientMode.finishedSync) {
                                    throw new IllegalStateException("startSync was called after cancel() was called");
                                } else {
                                    throw new IllegalStateException("startSync is already running; somehow this was called twice on the same SyncServletModel");
                                }
                            }
                            currentMode = ClientMode.waitingForServer;
                            log.info("Sync started; currentMode is now " + currentMode);

                            String configurationId = SyncServletModel.this.initialRequest.configurationId;
                            String version = SyncServletModel.this.initialRequest.version;
                            tablePropertiesByName = SyncServletModel.this.initialRequest.tables;

                            username = SyncServletModel.this.initialRequest.username;
                            // The freshly loaded config is kept in tmpConfig so that the
                            // credential checks below use it even after the field is replaced by a
                            // clone.
                            MirrorConfig tmpConfig = SyncServletModel.this.config = syncServer.getConfigById(configurationId, true);
                            String password;
                            // A password token stands in for the password only when no plain
                            // password was sent. The looked-up credentials supply the password.
                            if (StringUtils.isEmpty(SyncServletModel.this.initialRequest.password) && !StringUtils.isEmpty(SyncServletModel.this.initialRequest.passwordToken)) {
                                password = syncServer.getCredentialsForToken(tmpConfig,SyncServletModel.this.initialRequest.passwordToken).password();
                            } else {
                                password = SyncServletModel.this.initialRequest.password;
                            }
                            if (version == null) {
                                throw new IllegalArgumentException("No version attribute was provided with the request. Re-generate your sync script and try again.");
                            }

                            // The client's version string must be present and its numeric form
                            // must be at least MINIMUM_CLIENT_VERSION, or the sync aborts before
                            // any database work.
                            clientVersionNumeric = SyncServletModel.this.initialRequest.getScriptVersionNumeric();
                            if (clientVersionNumeric < MINIMUM_CLIENT_VERSION) {
                                throw new FeedbackException("Client version is " + version + ", but the minimum required version is " + MINIMUM_CLIENT_VERSION + ". Re-generate your sync script and try again.");
                            }
                            // Unless the config syncs with hub credentials, it is cloned with the
                            // client's own username and password. The clone then becomes the
                            // config used for the rest of the session.
                            if (!tmpConfig.isUseHubCredentials()){
                                SyncServletModel.this.config = tmpConfig.cloneWithHubCredentials(username,password);
                            }
                            dbDownloadDateInfo = HttpSyncHelper.readDbDownloadDate(SyncServletModel.this.initialRequest, config);
                            // Must run before any RemoteNode is constructed, because the nodes
                            // read their column maps from columnMaps.
                            HttpSyncHelper.buildColumnMaps(config, tablePropertiesByName, SyncServletModel.this.columnMaps, false);

                            // An empty databaseId means a first sync. A new id is created and
                            // newDatabaseId is set, and any leftover insert results in the request
                            // are dropped because they cannot belong to this new id.
                            if (StringUtils.isEmpty(databaseId)) {
                                log.info("Initial sync from new client with deviceId: " + SyncServletModel.this.initialRequest.deviceId + " / clientName: " + SyncServletModel.this.initialRequest.clientName + " / macAddresses: " + SyncServletModel.this.initialRequest.macAddresses);
                                // A download date of -1 is what requests sync details from every
                                // node when the new id is created.
                                boolean needsSyncDetailsFromEachNode = dbDownloadDateInfo.getDateToUse() == -1;
                                databaseId = String.valueOf(syncServer.createNewDatabaseId(config, SyncServletModel.this.initialRequest.clientName, deviceId,needsSyncDetailsFromEachNode,false,null, initialRequest.msRecordCreationDate).databaseId);
                                newDatabaseId = true;
                                initialRequest.lastInsertResult = null; //not necessary since we're starting a new client
                                initialRequest.lastInsertTable = null;
                            } else {
                                newDatabaseId = false;
                                log.config("Syncing with existing client with token " + databaseId);
                            }
                            log.info("Exiting synchronized block for startSyncThread()");
                        }
                        try {
                            // Server-side view of the client's database. It reports ids,
                            // timestamps, clock offset and version from the initial request and
                            // this model. It creates a RemoteNode per spoke table, and once the
                            // sync ends it sends the summary message back.
                            db = new FileMakerGoDatabase(null) {

                                public MirrorConfig mainConfig;
                                private String description;
                                // An empty lastSyncWrite in the request means no write has
                                // happened yet, so the value starts as null.
                                private Long lastSyncWrite = StringUtils.isEmpty(initialRequest.lastSyncWrite) ? null : Long.valueOf(initialRequest.lastSyncWrite);
                                private boolean didSetLastSyncWrite = false;

                                {
                                    // Instance initializer. It attaches the initial request and
                                    // seeds the outer lastSyncCompleted before the sync can read
                                    // it.
                                    super.setInitialRequest(SyncServletModel.this.initialRequest);
                                    lastSyncCompleted = StringUtils.isEmpty(initialRequest.lastSuccessfulSync) ? null : Long.valueOf(initialRequest.lastSuccessfulSync);
                                }

                                @Override
                                @NotNull
                                public String getDatabaseIdentifier() {
                                    String databaseId = SyncServletModel.this.databaseId;
                                    return databaseId;
                                }

                                @Override
                                public boolean didSetLastSyncWrite() {
                                    return didSetLastSyncWrite;
                                }

                                // Records that a sync write time was set during this session,
                                // which didSetLastSyncWrite reports.
                                @Override
                                public void setLastSyncWrite(long timestamp) {
                                    lastSyncWrite = timestamp;
                                    didSetLastSyncWrite = true;
                                }

                                @Override
                                @Nullable
                                public Long getLastSyncCompletion() {
                                    return lastSyncCompleted;
                                }

                                @Override
                                @Nullable
                                public Long getLastSyncWriteTime() {
                                    return lastSyncWrite;
                                }

                                @Override
                                @Nullable
                                public Long getLastSyncSuccess() {
                                    // A missing or unparsable timestamp yields null rather than
                                    // failing the sync, and the parse failure is only logged.
                                    if (StringUtils.isEmpty(initialRequest.lastSuccessfulTimestamp)){
                                        return null;
                                    } else {
                                        try {
                                            return FMDateUtils.fmTimestampNumberToMilliseconds(Long.valueOf(initialRequest.lastSuccessfulTimestamp));
                                        } catch (Exception e) {
                                            log.log(Level.WARNING,"Could not convert last sync success '" + initialRequest.lastSuccessfulTimestamp + "' to a timestamp; will return null");
                                            return null;
                                        }
                                    }
                                }

                                // A replacement id from the sync engine is flagged with
                                // newDatabaseId, so the helper pushes it to the client before its
                                // next command.
                                @Override
                                public void setDatabaseIdentifier(String databaseIdentifier) {
                                    databaseId = databaseIdentifier;
                                    newDatabaseId = true;
                                }

                                @Override
                                public void setLastSyncComplete(long timestamp) {
                                    //noinspection UnnecessaryBoxing
                                    lastSyncCompleted = Long.valueOf(timestamp);
                                }

                                @Override
                                public boolean isMetadataStored() {
                                    return true;
                                }

                                // Fails with an SQLException when the client sent no properties
                                // for the table. A node cannot be built without the columns the
                                // client reported.
                                @Override
                                public Node _createConnectedNode(@NotNull MirrorConfig mainConfig, @NotNull TableConfig spokeTable) throws SQLException {
                                    this.mainConfig = mainConfig;
                                    TableProperties tp = tablePropertiesByName.get(spokeTable.getTableName());
                                    if (tp == null) {
                                        throw new SQLException("No table properties were provided by the client for " + spokeTable, "NO_TABLE_PROPERTIES");
                                    }
                                    return new RemoteNode(spokeTable, this);
                                }

                                @Override
                                @SuppressWarnings("ConstantConditions")
                                public long getDbDownloadDate() {
                                    // Uses the download date read from the request when one is
                                    // available and falls back to the superclass otherwise.
                                    return dbDownloadDateInfo == null ? super.getDbDownloadDate() : dbDownloadDateInfo.getDateToUse();
                                }

                                @Override
                                public long getTimeOffset() {
                                    return timeOffset;
                                }

                                @Override
                                public String getDescription() {
                                    if (description == null) {
                                        description = SyncServletModel.this.initialRequest.clientName + "( username '" + SyncServletModel.this.initialRequest.username + "', running " + SyncServletModel.this.initialRequest.applicationVersion + " on " + SyncServletModel.this.initialRequest.clientIpAddress + ", ping time: " + SyncServletModel.this.initialRequest.pingTime + " ms, machine name: '" + SyncServletModel.this.initialRequest.machineName + "' )";
                                    }
                                    return description;
                                }

                                @Override
                                public String getDatabaseVersion() {
                                    return HttpSyncHelper.readDatabaseVersion(initialRequest);
                                }

                                // Called when the sync ends. It records completion time and, if
                                // the client can still be reached and a result exists, sends a
                                // syncComplete message. That message carries the database id, the
                                // new version, the last sync time, an optional password token, the
                                // warning count and a summary text in which "¶" separates lines.
                                @Override
                                public void syncDidFinish(@Nullable final SyncResult syncResult, final Throwable failure, final NodeConfiguration nodeConfiguration, String newDatabaseVersion, SyncStatus syncStatus, Date syncDataResetTimestamp) throws SQLException, SyncStoreException {
                                    // Set before the early returns, so the completion time is
                                    // recorded even when the client is gone or no result exists.
                                    setLastSyncComplete(System.currentTimeMillis());
                                    if (clientUnresponsive) {
                                        //don't try to send anything
                                        return;
                                    }
                                    if (syncResult == null) {
                                        return;
                                    }
                                    MessageToClient syncFinishedMessage = new MessageToClient("syncComplete", syncSessionId, null,null,clientVersionNumeric)
                                            .set("$$databaseId", databaseId, false, false)
                                            .set("$$newDatabaseVersion", newDatabaseVersion == null ? "" : newDatabaseVersion, false, false)
                                            .set("$$lastSuccessfulSync", getLastSyncCompletion(), false, false);
                                    // A token is created only when all of these hold: there was no
                                    // login failure, the client sent a plain password, the config
                                    // does not use hub credentials, and the enableSavingPasswords
                                    // setting (default "true") is on. Any failure, including a
                                    // non-numeric databaseId in Integer.valueOf, is only logged.
                                    if (!authenticationError && !StringUtils.isEmpty(SyncServletModel.this.initialRequest.password) && !SyncServletModel.this.config.isUseHubCredentials() && Boolean.valueOf(AppSettings.getSharedInstance().getProperty("enableSavingPasswords", "true"))) {
                                        try {
                                            String newPasswordToken = SyncServletModel.this.syncServer.createPasswordToken(SyncServletModel.this.config, null, SyncServletModel.this.initialRequest.password,Integer.valueOf(databaseId));
                                            if (!StringUtils.isEmpty(newPasswordToken)) {
                                                syncFinishedMessage.set("$$newPasswordToken", newPasswordToken, false, false);
                                            }
                                        } catch (Exception e) {
                                            log.log(Level.SEVERE, "Could not create new password token for the client because an exception occurred", e);
                                        }
                                    }
                                    int warningCount = syncResult.summary().getWarningCount();
                                    log.log(Level.FINE,"Sync complete for " + this);

                                    StringBuilder sb;
                                    sb = new StringBuilder();
                                    sb.append(syncResult.summary().getSummaryHeader()).append("¶¶");
                                    if (syncResult.message() != null) {
                                        sb.append(syncResult.message());
                                    }

                                    // Elapsed seconds since the session started. For example, a
                                    // start 12,345 ms earlier gives 12.345, which "#,##0.000"
                                    // formats as "12.345".
                                    float syncDuration = (float) (System.currentTimeMillis() - syncStartTime) / 1000;
                                    String endTimeFormatted = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM).format(new Date()) + " "
                                            + TimeZone.getDefault().getDisplayName(TimeZone.getDefault().inDaylightTime(new Date()), TimeZone.SHORT);

                                    DecimalFormat secondsFormat = new DecimalFormat("#,##0.000");
                                    // With zero warnings the text says "No warnings or errors".
                                    // Otherwise it gives the count, using the singular "warning"
                                    // only when the count is exactly 1.
                                    if (warningCount == 0) {
                                        sb.append("Sync completed at ").append(endTimeFormatted).append(". No warnings or errors in ").append(secondsFormat.format(syncDuration)).append(" seconds.");
                                    } else {
                                        sb.append("Sync completed at ").append(endTimeFormatted).append(". Finished in ").append(secondsFormat.format(syncDuration)).append(" seconds with ").append(warningCount).append(" warning").append(warningCount == 1 ? "" : "s").append(".");
                                    }


                                    sb.append("¶");
                                    // An empty set of affected nodes uses the bundle's no-changes
                                    // text. Otherwise the details are appended with their newlines
                                    // replaced by "¶".
                                    if (syncResult.summary().getAffectedNodes().isEmpty()) {
                                        sb.append(resourceBundle.getString("client.noChanges"));
                                    } else {
                                        sb.append("Changes:¶");
                                        sb.append(syncResult.summary().getSummaryDetails().replace("\n","¶"));
                                    }

                                    if (warningCount > 0) {
                                        if (!sb.isEmpty()) {
                                            sb.append("¶");
                                        }
                                        // MessageFormat treats single quotes as escape characters,
                                        // so each apostrophe in the bundle text is doubled to
                                        // print literally.
                                        sb.append(MessageFormat.format(resourceBundle.getString("client.warnings").replace("'", "''"), warningCount)).append(":¶");
                                        sb.append(syncResult.summary().getWarningSummary());
                                    }

                                    // Converts the "¶" separators to CR only for the log. The
                                    // client receives the text with "¶" intact.
                                    log.log(Level.INFO,"Sync complete: " + sb.toString().replace("¶",StringUtils.CR));

                                    syncFinishedMessage.set("$warningCount", warningCount, false, false)
                                            .set("$syncSummary", sb, false, false)
                                    ;
                                    try {
                                        // A timeout of 0 means the message is delivered to a GET
                                        // without waiting for a POST reply, and
                                        // readStreamFromClient returns null.
                                        readStreamFromClient(Collections.singletonList(syncFinishedMessage), 0);
                                    } catch (Throwable t) {
                                        log.log(Level.WARNING, "Could not set new client token on client; databaseId " + databaseId, t);
                                    }
                                    //failures are only logged here, never rethrown
                                }

                            };

                            InitialSyncMode initialSyncMode = null;
                            MultiMap<String, OperationResponse> oldInsertsByTableName = null;
                            // Insert results the client reported from a previous, interrupted sync
                            // are regrouped under the single table name the request gives for
                            // them. Only responses with a newKey are kept.
                            if (SyncServletModel.this.initialRequest.lastInsertResult != null && SyncServletModel.this.initialRequest.lastInsertResult.size() > 0) {
                                oldInsertsByTableName = new MultiMap<String,OperationResponse>();
                                List<OperationResponse> oldInserts = new ArrayList<OperationResponse>(SyncServletModel.this.initialRequest.lastInsertResult.size());
                                for(OperationResponse response : SyncServletModel.this.initialRequest.lastInsertResult){
                                    if (response.newKey != null) {
                                        oldInserts.add(response);
                                    } else {
                                        log.finer("Received non-insert response, discarding: " + response);
                                    }
                                }
                                oldInsertsByTableName.put(SyncServletModel.this.initialRequest.lastInsertTable, oldInserts);
                            }


                            // Conflict handling for this session. Manual conflicts are stored
                            // through the model, and the auto-resolve question is sent to the
                            // client, which has five minutes to answer.
                            RemoteConflictResolver conflictResolverOverride = new RemoteConflictResolver(config, syncServer) {
                                @Override
                                public TransientClientData setConflicts(NodeConfiguration whichNodes, List<Conflict> allManualConflicts) {
                                    return SyncServletModel.this.setConflicts(whichNodes,allManualConflicts);
                                }

                                @Override
                                protected String getSyncUrl() {
                                    return null;
                                }

                                @Override
                                protected String getDatabaseId() {
                                    return databaseId;
                                }

                                // Counts conflicts per hub table name and sends them as lines
                                // joined by "\r". For example, two conflicts on Orders and one on
                                // Items give "Orders: 2\rItems: 1", with line order taken from the
                                // HashMap.
                                @Override
                                public boolean promptUserForAutoResolve(NodeConfiguration whichNodes, List<Conflict> conflicts) throws AbortException {
                                    log.finest(whichNodes.toString());
                                    Map<String,Integer> conflictCounts = new HashMap<String, Integer>();
                                    for (Conflict conflict : conflicts){
                                        String tableName = conflict.getNodes().get(0).getSyncJoin().getHubNodeRef().getNode().getName();
                                        Integer count = conflictCounts.get(tableName);
                                        if (count == null){
                                            count = 1;
                                        } else {
                                            count++;
                                        }
                                        conflictCounts.put(tableName,count);
                                    }
                                    StringBuilder sb = new StringBuilder();
                                    NumberFormat nf = NumberFormat.getIntegerInstance();
                                    for (Map.Entry<String,Integer> eachEntry : conflictCounts.entrySet()){
                                        if (sb.length() != 0){
                                            sb.append("\r");
                                        }
                                        sb.append(eachEntry.getKey() + ": " + nf.format(eachEntry.getValue()));
                                    }

                                    try {
                                        ClientResponse clientResponse = readStreamFromClient(Collections.singletonList(new MessageToClient("promptForAutoResolve", syncSessionId, null,null,clientVersionNumeric).set("$$conflictCounts", sb.toString(),false,false).set("$$databaseId",getDatabaseId(),false,false)), 300);
                                        Reader fromClient = clientResponse.reader;
                                        sb = new StringBuilder();
                                        String fromClientString = IOUtils.readerAsString(fromClient, sb);
                                        // "cancel conflict resolution" aborts the sync with
                                        // unresolved conflicts. Only a trimmed reply of "Use
                                        // Newest" means auto-resolve, and any other reply means
                                        // false.
                                        if ("cancel conflict resolution".equals(fromClientString)) {
                                            throw new UnresolvedConflictsException("Synchronization was canceled because of conflicts.");
                                        }
                                        return fromClient != null && fromClientString.trim().equals("Use Newest");
                                    } catch (DatabaseException e) {
                                        throw new AbortException("IOException while prompting for auto-resolve of conflicts: " + e.toString(),false);
                                    } catch (IOException e) {
                                        throw new AbortException("IOException while prompting for auto-resolve of conflicts: " + e.toString(),false);
                                    }

                                }
                            };

                            if ("3".equals(SyncServletModel.this.initialRequest.platform)){ //FileMaker Go
                            }
                            log.info("Triggering sync from FileMaker Pro/Go client");

                            userInfo = new UserInfo();
                            userInfo.username = username;
                            userInfo.usertoken = SyncServletModel.this.initialRequest.usertoken;
                            userInfo.syncStartId = UUID.randomUUID().toString();

                            // Thread.interrupted also clears the flag. A cancel that arrived
                            // during setup stops the sync here, before any data moves.
                            boolean interruptState = Thread.interrupted();
                            if (interruptState){
                                throw new AbortException("Sync thread was canceled before the actual sync process was triggered.", true);
                            }
                            String deviceDescription = SyncServletModel.this.initialRequest.clientName;
                            MirrorSyncDatabase hubDatabase = DatabaseFactory.createDatabase(config.getHubDatabaseProperties(), false);
                            ExecutorService syncWorker = Executors.newCachedThreadPool(new MyThreadFactory("SyncWorker " + userInfo.syncStartId));
                            // Runs the actual sync on its own cached thread pool. This thread only
                            // waits for the result and passes on the exceptions it allows.
                            Future<SyncResult> tempSyncTask = syncServer.triggerSync(config, syncWorker, false, deviceId, deviceDescription, hubDatabase, db, conflictResolverOverride, initialSyncMode, null, oldInsertsByTableName, false, null, userInfo, syncStatus, false, true);
                            try {
                                ThreadUtil.getInterruptible(tempSyncTask, IOException.class, SQLException.class, CanceledException.class, InvalidClientToken.class, ExpiredLicenseException.class, InitialSyncModeUnspecifiedException.class);
                            } catch (InterruptedException e) {
                                // On interruption, for example from cancel, the sync task is
                                // cancelled with interruption and the InterruptedException is
                                // rethrown to the outer handler.
                                tempSyncTask.cancel(true);
                                throw e;
                            }
                        } catch (InitialSyncModeUnspecifiedException e) {
                            // A developer-managed case keeps the exception's own message.
                            // Otherwise the client is told the file does not match stored sync
                            // data.
                            String msg = e.isDeveloperManaged() ? e.getLocalizedMessage() : "This offline file cannot be synced with the server because it does not match up with any internal sync data stored for this file. Try again with a new offline copy.";
                            throw new AbortException(msg, false, e);
                        }

                        log.info("Sync thread finished successfully");
                        currentMode = ClientMode.finishedSync;
                    } catch (Throwable t) {
                        // The error is stored for getMessageForClient and also offered directly
                        // below, so a GET waiting on the queue receives it at once.
                        synchronized(SyncServletModel.this) {
                            lastClientError = t;
                        }
                        if ((t instanceof AbortException) && (((AbortException) t).isClientInitiated())){ //have to check this first so that it's logged as a warning
                            log.log(Level.WARNING, "Client aborted sync", t);
                        } else {
                            log.log(Level.SEVERE, "Sync error!", t);
                        }
                        if (clientUnresponsive) {
                            //client is gone, so exit without sending the error
                            currentMode = ClientMode.finishedSync;
                        } else {
                            try {
                                // Waits up to 30 seconds for a GET to take the error. If none
                                // arrives, the session is marked finished, and the stored
                                // lastClientError is still reported on the client's next GET.
                                if (responseToClient.offer(t, 30, TimeUnit.SECONDS)) {
                                    currentMode = ClientMode.waitingForGet;
                                } else {
                                    currentMode = ClientMode.finishedSync;
                                    log.warning("Client did not receive the failure message after waiting for 30 seconds");
                                }
                            } catch (InterruptedException e) {
                                log.log(Level.WARNING, "Process was interrupted while trying to send error message to client", t);
                            }
                        }
                    } finally {
                        // Shutdown lets a chunk-streaming task still running finish, but no new
                        // ones are accepted.
                        clientStreamingService.shutdown();
                        try {
                            try {
                                log.info("Invalidating HTTP session " + httpSession.getId());
                                // Invalidating the session ends the client's HTTP session once the
                                // sync thread is done. Only the "Session already invalidated"
                                // state is silently ignored.
                                httpSession.invalidate();
                            } catch (IllegalStateException e) { //already-invalidated sessions are ignored
                                if (e.getMessage().contains("Session already invalidated")) {

                                } else {
                                    log.log(Level.WARNING, "Exception when invalidating session: " + e.toString(), e);
                                }
                            }
                        } catch (Exception e) {
                            log.log(Level.WARNING, "Error when invalidating HTTP session for " + this, e);
                        }
                        String databaseId;
                        try {
                            // db is null if the thread failed before creating it. The
                            // NullPointerException is caught, and "<unknown>" is logged instead.
                            databaseId = db.getDatabaseIdentifier();
                        } catch (Exception e) {
                            databaseId = "<unknown>";
                        }
                        log.info("=== END CLIENT SYNC databaseId boundary: NEW TOKEN " + databaseId + " ===");
                    }
                }
            }, "FileMakerClient sync thread for databaseId " + initialRequest.databaseId);
            syncThread.start();
        }

    }

    public String toString() {
        return "SyncServletModel{" +
                "databaseId='" + databaseId + '\'' +
                ", sessionId='" + syncSessionId + '\'' +
                ", syncStartTime=" + syncStartTime +
                ", initialRequest=" + initialRequest +
                '}';
    }

    /**
     * Sends one batch to the client and returns its reply. A "post" parameter becomes a
     * StringReader. "chunk" parameters are streamed through a pipe filled by the streaming
     * executor, which keeps asking for more with "continue" commands. A timeout of 0 returns null
     * without a reply, and null waits without limit.
     */
    private ClientResponse readStreamFromClient(List<MessageToClient> messagesToClient, @Nullable Integer timeoutSeconds) throws DatabaseException {
        ClientResponse result = new ClientResponse();
        boolean streamResponse = false;
        try {
            synchronized(this){
                // Waits until no other exchange is in flight, then claims the client. The claim is
                // released in the finally block, or by the streaming task for chunked replies.
                while(isClientBusy){
                    this.wait();
                }
                isClientBusy = true;
            }
            if (messagesToClient.size() == 0) {
                throw new IllegalArgumentException("queue was called with an empty list for the messageToClient parameter");
            }
            // Only the first message of a batch carries the sequence, and the client must echo
            // this number in its POST.
            int nextSequence = commandSequence.incrementAndGet();
            messagesToClient.get(0).set("$$sequence", nextSequence, false, false);
            long startTime = System.currentTimeMillis();
            Map<String, String[]> map = sendSingleCommand(messagesToClient, timeoutSeconds, nextSequence);
            // No reply is expected, so sendSingleCommand has already returned null, and the busy
            // flag is released by the finally block.
            if (timeoutSeconds != null && timeoutSeconds == 0){
                return null; //no response is expected, so nothing is returned here
            }
            if (map.containsKey("post")) {
                String post = map.get("post")[0];
                result.reader = new StringReader(post);
            } else if (map.containsKey("chunk")) {
                streamResponse = true;
                // The caller reads from the PipedReader while the streaming task writes each chunk
                // into the PipedWriter. Closing the writer gives the reader end-of-stream.
                final PipedWriter writer = new PipedWriter();
                final Map<String,String[]> initialMap = map;
                try {
                    result.reader = new BufferedReader(new PipedReader(writer,TWELVE_MEGABYTES));
                } catch (IOException e) {
                    throw new RuntimeException(e); // can't happen ever
                }
                // The returned Future lets the caller learn of failures in the streaming task,
                // such as a DatabaseException or an OutOfSequenceException from a later chunk.
                result.future = clientStreamingService.submit(new Callable<Void>() {
                    @Override
                    public Void call() throws OutOfSequenceException, DatabaseException, InterruptedException {
                        Map<String,String[]> loopMap = initialMap;
                        int charsWritten = 0;
                        try {
                            try {
                                while (true){
                                    // Restores characters that the client sends escaped in chunk
                                    // text before writing it to the pipe.
                                    String chunk = loopMap.get("chunk")[0]
                                            .replace("~#~","&")
                                            .replace("~@~","%")
                                            .replace("~%~","&")
                                            ;
                                    charsWritten += chunk.length();
                                    writer.write(chunk);
                                    writer.flush();
                                    if (loopMap.containsKey("finished")) {
                                        // A stream that finishes having written no characters at
                                        // all is treated as a failure of the client to send its
                                        // data.
                                        if (charsWritten == 0) {
                                            throw new IllegalStateException("No data was sent from FileMaker. It's possible that the data may be too large for FileMaker to send. Contact support@examplesoftware.example for help.");
                                        }
                                        // Math.max avoids division by zero. For example, 50,000
                                        // characters in 2,000 ms give 50,000 × 1000 / 2000 =
                                        // 25,000 per second.
                                        long duration = Math.max(1,System.currentTimeMillis()-startTime);
                                        int bytesPerSecond = (int) (charsWritten * 1000L / duration);
                                        log.info("Received " + charsWritten + " total characters from client POST stream in " + duration + " milliseconds (" + new ByteLengthFormat().format(bytesPerSecond) + "/sec)");
                                        return null;
                                    } else {
                                        log.fine("Chunk is not finished yet. Map keys: " + loopMap.keySet());
                                        // Each further chunk is requested with a new sequence
                                        // number. The POST answering it must echo that number,
                                        // which keeps the check in sendSingleCommand in step.
                                        int nextSequence = commandSequence.incrementAndGet();
                                        MessageToClient continueCommand = new MessageToClient("continue", syncSessionId, null, null, clientVersionNumeric).set("$$sequence", nextSequence, false, false);
                                        loopMap = sendSingleCommand(Collections.singletonList(continueCommand), timeoutSeconds, nextSequence);
                                    }
                                }
                            } finally {
                                // For streamed replies the busy flag stays held until the last
                                // chunk has been written or the stream fails. Only then are
                                // waiting senders woken.
                                synchronized(SyncServletModel.this) {
                                    isClientBusy = false;
                                    SyncServletModel.this.notifyAll();
                                }
                                writer.close();
                            }
                        } catch (IOException e) {
                            throw new DatabaseException(e);
                        }
                    }
                });
            }
            return result;
        } catch (InterruptedException e) {
            String msg = "Sync was interrupted/canceled while waiting for client to receive HTTP message.";
            if (cancelReason != null){
                msg += " Reason: " + cancelReason.getUserDescription();
            }
            throw new DatabaseException(msg,e);
        } finally {
            // Streamed replies release the busy flag from the streaming task instead, so it is not
            // released twice here.
            if (!streamResponse){
                synchronized(SyncServletModel.this) {
                    isClientBusy = false;
                    SyncServletModel.this.notifyAll();
                }
            }
        }
    }

    /**
     * Hands the batch to the next GET, then waits for the client's POST. A GET must take the batch
     * within 120 seconds. A POST without data triggers a "repeat" request, and a wrong sequence is
     * retried up to MAX_SEQUENCE_FAILURE_RETRIES times by calling this method again. Otherwise it
     * returns the POST parameters, or null when the timeout is 0.
     */
    private Map<String,String[]> sendSingleCommand(List<MessageToClient> messagesToClient, Integer timeoutSeconds, int nextSequence) throws InterruptedException, DatabaseException {
        Map<String, String[]> result;
        MessageToClient firstMessage;
        while(true) {
            firstMessage = messagesToClient.get(0);

            log.config("Queueing " + messagesToClient.size() + " messages. First message: " + firstMessage);
            int seconds = 120;
            synchronized(SyncServletModel.this) {
                // Checked on every pass, including repeats and retries, so a cancel or timeout
                // stops the loop.
                if (clientUnresponsive) {
                    throw new DatabaseException("Client has sent an abort message or been flagged as unresponsive; aborting the queue operation. First message: " + firstMessage.toString());
                }
                currentMode = ClientMode.waitingForGet;
                log.config("Queued message for client with sequence #" + nextSequence + "; currentMode is now " + currentMode);
            }
            long mark1 = System.currentTimeMillis();
            // Succeeds only if a GET handler is polling responseToClient within the 120 seconds.
            if (responseToClient.offer(messagesToClient, seconds, TimeUnit.SECONDS)) { //returns false on timeout
                //now wait for client to set result
                long mark2 = System.currentTimeMillis();
                if (timeoutSeconds != null && timeoutSeconds == 0) { //this is not waiting for a POST. Will still wait 2 minutes for the client to receive the GET
                    synchronized(SyncServletModel.this) {
                        currentMode = ClientMode.finishedSync;
                        log.config("Client received message with no response expected; currentMode is now " + currentMode);
                    }
                    result = null;
                    return result;
                } else { //this is a normal message that expects a POST response from the client
                    log.fine("Waiting for response from client with timeout of " + timeoutSeconds + " seconds");
                    // A null timeout passes Long.MAX_VALUE seconds, which in effect waits without
                    // limit for the POST.
                    result = postFromClient.poll(timeoutSeconds == null ? Long.MAX_VALUE : timeoutSeconds, TimeUnit.SECONDS);
                    long mark3 = System.currentTimeMillis();
                    long totalTime = mark3 - mark1;
                    int opCount = messagesToClient.size();
                    // For example, 10 messages answered 500 ms after queueing give 20.0 operations
                    // per second. A zero total gives an infinite float rather than an exception.
                    float opsPerSecond = (((float) (opCount * 1000)) / totalTime);
                    log.fine("Client retrieved message for sequence #" + nextSequence + " in " + (mark2 - mark1) + " ms; sent response in " + (mark3 - mark2) + "ms; total time " + (totalTime) + "ms; ops per second: " + opsPerSecond);
                    // A missing POST marks the client unresponsive, so later sends fail
                    // immediately.
                    if (result == null) {
                        clientUnresponsive = true;
                        String errorMessage = "Client did not respond to request within " + timeoutSeconds + " second timeout period. There were " + messagesToClient.size() + " messages.";
                        if (messagesToClient.size() > 0) {
                            errorMessage += " First message: " + firstMessage;
                        }
                        throw new DatabaseException(errorMessage);
                    } else if (result == EMPTY_DATA){ //log message will have already printed
                        log.info("Did not receive any data in the POST section of the request. This is because the client sent data exceeding the maxPostSize, or because the network dropped. Request a re-send");
                        messagesToClient = Collections.singletonList(new MessageToClient("repeat",syncSessionId,null,null,clientVersionNumeric));
                        continue; //ask the client to repeat, because we didn't succeed
                    }
                }
            } else {
                clientUnresponsive = true;
                throw new DatabaseException("Client did not accept the message queued for it after " + seconds + " seconds. Session ID: " + syncSessionId + "; Client: " + initialRequest.toString() + "; Messages: " + messagesToClient);
            }
            break;
        }
        try {
            // Every returned POST must echo the current commandSequence, and a matching POST
            // resets the shared failure counter.
            checkSequenceNumber(result.get("sequence"), false);
            sequenceFailureCount = 0; //got a successful POST, so clear the sequence failures
        } catch (OutOfSequenceException e) {
            sequenceFailureCount++;
            if (e.isRecoverable() && sequenceFailureCount <= MAX_SEQUENCE_FAILURE_RETRIES){
                log.log(Level.WARNING, "Recoverable OutOfSequence exception; will re-send command to client.", e);
                // Sends the same batch again with the same expected sequence. The shared counter
                // limits this to MAX_SEQUENCE_FAILURE_RETRIES attempts before the error becomes
                // fatal.
                return sendSingleCommand(messagesToClient, timeoutSeconds, nextSequence);
            } else {
                log.log(Level.SEVERE, "Unrecoverable OutOfSequence exception.", e);
                throw new DatabaseException(e.getMessage(),e);
            }
        }
        return result;
    }

    /**
     * Unwraps the first value of the request parameter array, so a missing parameter reaches the
     * string version as null.
     */
    private void checkSequenceNumber(String[] sequenceTextArray, boolean releaseSemaphore) throws OutOfSequenceException {
        if (sequenceTextArray == null) {
            checkSequenceNumber((String) null, releaseSemaphore);
        } else {
            checkSequenceNumber(sequenceTextArray[0], releaseSemaphore);
        }
    }
    /**
     * Compares the client's number with commandSequence and reports three different mismatches. If
     * the current value is 7, a reply of 6 means a duplicate send, 9 means another device or an
     * older sync, and 3 means messages arrived out of order. Null or non-numeric text is also
     * rejected.
     */
    private void checkSequenceNumber(String sequenceText, boolean releaseSemaphore) throws OutOfSequenceException {
        int currentSequence = commandSequence.get();
        if (sequenceText == null) {
            throw new OutOfSequenceException("Missing sequence parameter in POST request. Please file a bug to notify Example Software of this problem.", currentSequence, 0);
        }
        try {
            int sequenceFromClient = Integer.valueOf(sequenceText);
            if (sequenceFromClient != currentSequence) {
                if (sequenceFromClient == currentSequence - 1) {
                    throw new OutOfSequenceException("A network error caused the same message to be sent multiple times. Try the sync again. (expected sequence " + currentSequence + " but received " + sequenceFromClient + ")", currentSequence, sequenceFromClient);
                } else if (sequenceFromClient > currentSequence) { //e.g. somehow a previous sync was still hanging around
                    throw new OutOfSequenceException("A request was received from a different computer with the same databaseId, or else a previous sync operation is still running. Do not copy files between devices once they have been synced. Try the sync again, or get a new offline copy from the server. (expected sequence " + currentSequence + " but received " + sequenceFromClient + ")", currentSequence, sequenceFromClient);
                }
                throw new OutOfSequenceException("A network error caused the messages to be sent in the wrong order. Try the sync again. (expected sequence " + currentSequence + " but received " + sequenceFromClient + ")", currentSequence, sequenceFromClient);
            }

        } catch (NumberFormatException e) {
            throw new OutOfSequenceException("Invalid sequence parameter: " + sequenceText + ". Please file a bug to notify Example Software of this problem.");
        }
    }

    /**
     * Serves one GET. Depending on sequence state it either resends the last message or takes the
     * next item from responseToClient. It reports a pending error as an "error" message. When it
     * answers a sequence mismatch with an error, it also cancels the sync. A null result means the
     * wait timed out with nothing to send.
     */
    List<MessageToClient> getMessageForClient(long timeout, TimeUnit timeUnit, String queryString, String sequenceText, boolean validateSequence) throws InterruptedException {
        //a repeated GET request gets the same message again
        if (queryString != null && queryString.equals(lastGetQueryString)){
            log.info("Client sent exact same GET request twice; re-sending previous message: " + lastMessage);
            return lastMessage;
        } else if (validateSequence && (initialRequest != null) && (nextGetSequence > 0)) {
            //check the GET sequence number before polling the queue
            Integer requestSequence = null;
            // An unparsable sequence is logged and treated like a missing one.
            try {
                if (sequenceText == null) {
                    requestSequence = null;
                } else {
                    requestSequence = Integer.valueOf(sequenceText);
                }
            } catch (NumberFormatException e) {
                log.log(Level.WARNING, "Could not parse sequence number from value provided: " + sequenceText, e);
            }
            // A GET without a sequence is answered with the previous message, up to the shared
            // retry limit.
            if ((requestSequence == null) && (sequenceFailureCount < MAX_SEQUENCE_FAILURE_RETRIES)) {
                sequenceFailureCount++;
                log.warning("Received GET with sequence " + sequenceText + " but expected " + nextGetSequence + "; this means that the client did not receive our initial GET response. Re-sending previous response: " + lastMessage);
                return lastMessage;
            } else if ((requestSequence == null) || (requestSequence != nextGetSequence)) {
                // A GET one behind the expected number means the client missed the last reply. For
                // example, if nextGetSequence is 5 and the GET carries 4, lastMessage is resent.
                // Any other mismatch, or exhausted retries, cancels the sync with UnexpectedError
                // and returns an error message.
                if ((requestSequence != null) && (requestSequence + 1 == nextGetSequence) && (sequenceFailureCount < MAX_SEQUENCE_FAILURE_RETRIES)) {
                    sequenceFailureCount++;
                    log.warning("Received GET with sequence " + requestSequence + " but expected " + nextGetSequence + "; this means that the client did not receive our last GET response. Re-sending previous response: " + lastMessage);
                    return lastMessage;
                } else {
                    String message = "Client is not receiving messages from the server, or it is sending requests out of the expected sequence (expected " + nextGetSequence + " but received " + requestSequence + "). This is usually caused by a bad network connection, or by two clients trying to sync with the same FileMaker file copied from each other. Please try the sync again with a better network connection, or else get a new offline copy of the file from the server. (Retried " + sequenceFailureCount + " times prior to this attempt)";
                    log.log(Level.SEVERE, message);
                    cancel(CancelReason.UnexpectedError);
                    return Collections.singletonList(new MessageToClient("error", syncSessionId, null, null, clientVersionNumeric).set("$serverError", message, false,false).set("$authenticationFailed", false, false,false));
                }
            }

        }

        //if a POST is pending, give it a few seconds to arrive before proceeding
        synchronized(this){
            log.fine("Received GET request from client for sequence number " + sequenceText + " (currentMode is " + currentMode + ")");
            // A GET that arrives while a POST is still due waits up to five seconds for
            // notifyWaitingNode to change the mode and notify. If the mode has not changed by
            // then, the client is asked to repeat.
            if (currentMode == ClientMode.waitingForPost){
                log.warning("GET received while mode is waitingForPost; waiting for POST before proceeding");
                wait(5000);
                log.config("POST wait time is up");
                if (currentMode == ClientMode.waitingForPost){
                    log.warning("Client sent GET without a POST; requesting client to repeat message");
                    return Collections.singletonList(new MessageToClient("repeat",syncSessionId,null,null,clientVersionNumeric));
                } else {
                    log.config("Client sent a POST within the timeout period; proceeding normally");
                }
            }
        }
        lastGetQueryString = queryString; //only compared when queryString is not null

        //result will either be null for timeout or not for success
        List<MessageToClient> result = null;
        Throwable pendingError = null;
        // The stored error is taken and cleared under the monitor, so it is reported to the client
        // only once.
        synchronized(this) {
            if (lastClientError != null) {
                pendingError = lastClientError;
                lastClientError = null;
            }
        }
        if (pendingError == null) {
            // After cancel or an end of sync, the GET receives an abort error instead of waiting
            // on the queue.
            if (currentMode == ClientMode.finishedSync){
                pendingError = new AbortException("Sync operation was canceled on the server; please try again.", false);
            } else {
                Object responseObject;
                // Waits up to the caller's timeout for the sync thread's handoff, which is either
                // a message batch or a Throwable to report.
                responseObject = responseToClient.poll(timeout, timeUnit);
                if (responseObject instanceof List) {
                    result = (List<MessageToClient>) responseObject;
                } else if (responseObject instanceof Throwable) {
                    pendingError = (Throwable) responseObject;
                } else if (responseObject != null) {
                    throw new IllegalStateException("Invalid object in responseToClient queue: " + responseObject);
                } else {
                    result = null;
                }
            }
        }
        if (pendingError != null){
            // Looks one level down for an SQLException when the error itself is not one, so
            // wrapped driver errors are still checked for login failure codes.
            Throwable sqlException = pendingError;
            if (!(pendingError instanceof SQLException) && (pendingError.getCause() instanceof SQLException)){
                sqlException = pendingError.getCause();
            }
            //error codes that indicate invalid login credentials
            authenticationError = pendingError.getCause() instanceof InvalidCredentialsException ||
                            (sqlException instanceof SQLException &&
                                    (
                                    (((SQLException)sqlException).getErrorCode() == 212)
                                    || (((SQLException)sqlException).getErrorCode() == 1045)
                                    || (((SQLException)sqlException).getErrorCode() == 27079)
                                    )
                            );
            // Login failures tell the client to prompt for a password and suppress a bug report.
            // Other errors carry their message, or toString() when the message is empty, together
            // with the last successful sync time.
            MessageToClient messageToClient = new MessageToClient("error",syncSessionId, null,null,clientVersionNumeric);
            if (authenticationError) {
                messageToClient.set("$serverError", "Authentication failed, try running the sync again, you will be prompted for a password.\r\r" + pendingError.getMessage(),false,false)
                        .set("$$noBugReport", true,false,false)
                        .set("$authenticationFailed", true,false,false);
            } else {
                String serverErrorMessage = pendingError.getMessage();
                if (StringUtils.isEmpty(serverErrorMessage)){
                    serverErrorMessage = pendingError.toString();
                }
                messageToClient.set("$serverError", serverErrorMessage,false,false)
                        .set("$authenticationFailed", false,false,false)
                ;
                messageToClient.set("$$lastSuccessfulSync", lastSyncCompleted,false,false);
                //client-initiated aborts don't produce a bug report
                if ((pendingError instanceof AbortException) && (((AbortException) pendingError).isClientInitiated())){
                    messageToClient.set("$$noBugReport", true,false,false);
                }
            }
            result = Collections.singletonList(messageToClient);
        }
        if (result != null){
            synchronized(this) {
                // Records the sequence the client has just been sent, so the next GET can be
                // checked against it. finishedSync is not overwritten.
                nextGetSequence = commandSequence.get();
                if (currentMode != ClientMode.finishedSync) { //keep finishedSync once it is set
                    currentMode = ClientMode.waitingForPost;
                }
                log.config("GET request sent to client; currentMode is now " + currentMode);
            }
        }
        // Kept for resends, including a null result after a timeout.
        lastMessage = result;
        return result;
    }

    /**
     * Handles a POST. It wakes any GET waiting for it, reads and checks the parameters, and then
     * hands them to the sync thread on a separate thread. A bad sequence is passed on as a map
     * holding only the sequence, so sendSingleCommand's own check decides whether to retry.
     */
    void notifyWaitingNode(Callable<Map<String, String[]>> paramMap, String sequenceText, int statedSize) throws IOException {
        synchronized(this) {
            // Changing the mode and calling notifyAll lets a GET blocked in its five-second wait
            // continue normally.
            currentMode = ClientMode.waitingForServer;
            log.config("Received POST request from client; currentMode is now " + currentMode);
            this.notifyAll();
        }
        //the POST data is handed over on a separate thread so that this request doesn't block
        Map<String,String[]> dataFromClient;
        try {
            // A mismatch here jumps to the OutOfSequenceException handler before the parameter map
            // is read.
            checkSequenceNumber(sequenceText, true);
            dataFromClient = paramMap.call();
            log.config("Finished reading POST data from client");
            // Content was announced but neither "post" nor "chunk" arrived, which usually means
            // the body exceeded the size limit or the connection dropped. EMPTY_DATA makes
            // sendSingleCommand ask for a repeat.
            if ((statedSize > 0) && (!dataFromClient.containsKey("post"))) {
                if (!dataFromClient.containsKey("chunk")) {
                    log.warning("data and chunk params are missing, but content length is " + statedSize + ". Params: " + dataFromClient.keySet());
                    dataFromClient = EMPTY_DATA;
                } else {
                    // Copied so that the map handed over can never be the EMPTY_DATA instance.
                    dataFromClient = new HashMap<String, String[]>(dataFromClient);
                }
            } else {
                dataFromClient = new HashMap<String, String[]>(dataFromClient);
            }
        } catch (OutOfSequenceException e) {
            dataFromClient = new HashMap<String, String[]>(1);
            dataFromClient.put("sequence", new String[]{sequenceText});
        } catch (Exception e) {
            // Any failure reading the request becomes an IOException, and nothing is handed to the
            // sync thread.
            throw new IOException("error occurred reading parameter map from request, aborting.");
        }
        final Map<String,String[]> finalPostData = dataFromClient;
        // put blocks until sendSingleCommand polls, so it runs on its own thread to let this HTTP
        // request return. cancel or RemoteNode.close can release the thread.
        notifyWaitingNode = new Thread(new Runnable() {
            public void run() {
                try {
                    postFromClient.put(finalPostData);
                } catch (InterruptedException e) {
                    log.log(Level.INFO,"POST data from client was discarded because the thread was interrupted");
                }
            }
        }, "notifyWaitingNode");
        notifyWaitingNode.start();
    }

    public MirrorConfig getConfig() {
        return config;
    }

    /**
     * Valid only after the sync thread has created db. Before that, db is null.
     */
    public String getDatabaseId() {
        return db.getDatabaseIdentifier();
    }

    public synchronized String getSessionId() {
        return syncSessionId;
    }

    @NotNull
    synchronized ClientMode getCurrentMode() {
        return currentMode;
    }

    /**
     * Null when readInitialRequest could not create a device id.
     */
    Integer getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }
}
