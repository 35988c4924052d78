/*
 * Drives one table's synchronization with one client database node. It turns sync operations into
 * batches of MessageToClient records, sends them through the subclass's sendCommand, and turns the
 * JSON replies into SyncObject streams or into per-operation results for an OperationCallback. The
 * constructor fixes state that later calls share: the client column map, the writeability rule,
 * the container column positions, a number-format locale chosen from the client's sample number,
 * and a HashGenerator. Reads go through getModificationsSince, getNodeIds, getSyncObjects and
 * loadEventData. Writes go through update, insert, delete and deleteAll, each splitting its
 * operations into chunks under maxMessageSize with createMessages.
 */
package com.nortetix.mirror.config.server.http;

import com.nortetix.data.IteratorComparator;
import com.nortetix.database.BlobAndMetaData2;
import com.nortetix.fm.FMDateUtils;
import com.nortetix.mirror.config.server.HashGenerator;
import com.nortetix.mirror.config.server.JsonRecords;
import com.nortetix.mirror.config.server.MirrorNode;
import com.nortetix.mirror.config.server.MirrorSyncDatabase;
import com.nortetix.mirror.config.server.UnterminatedJsonException;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.ForeignKeyValue;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.DeleteOperation;
import com.nortetix.sync.DeleteResult;
import com.nortetix.sync.DidNotWriteRecordException;
import com.nortetix.sync.InsertResult;
import com.nortetix.sync.Node;
import com.nortetix.sync.NodeIdIterator;
import com.nortetix.sync.Operation;
import com.nortetix.sync.OperationCallback;
import com.nortetix.sync.OperationType;
import com.nortetix.sync.SyncDirection;
import com.nortetix.sync.SyncObject;
import com.nortetix.sync.SyncObjectCollection;
import com.nortetix.sync.SyncObjectStream;
import com.nortetix.sync.UpdateResult;
import com.nortetix.sync.WriteOperation;
import com.nortetix.sync.WriteResult;
import com.nortetix.sync.WritebackMode;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;
import java.sql.Time;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Synchronizes with a single node for a single table
 */
abstract class HttpSyncHelper implements AutoCloseable {

    private static final Logger log = Logger.getLogger(HttpSyncHelper.class.getName());

    /**
     * Initial number of node ids requested per fetchIds call; getNodeIds doubles it after each
     * fetch.
     */
    private static final int STARTING_NODE_ID_FETCH_SIZE = 512;

    /**
     * Once the fetch size reaches this value it is no longer doubled; 512 doubles five times to
     * get here.
     */
    private static final int MAX_NODE_ID_FETCH_SIZE = 16384;

    /**
     * Extra ids requested on every fetch after the first, so the new batch repeats the oldest few
     * ids of the previous batch and the two batches can be checked to line up.
     */
    private static final int NODEID_FETCH_OVERLAP = 4;

    @NotNull
    private final TableConfig tableConfig;

    /**
     * Server-side columns in the order values appear in each data row; data arrays,
     * containerColumns and columnMap are all indexed by position in this list.
     */
    @NotNull
    private final ArrayList<ColumnInfo> dataColumnsInSyncOrder;

    /**
     * Maps each position in dataColumnsInSyncOrder to the client's column position, with -1 for a
     * column the client lacks; when null, server positions are used unchanged. buildColumnMaps
     * produces such arrays.
     */
    @Nullable
    private final int[] columnMap;

    @NotNull
    private final MirrorConfig config;

    @NotNull
    private final String syncSessionId;

    private final ForeignKeyInfo[] foreignKeys;

    private final Node node;

    /**
     * True when either primary key part is numeric; getNodeIds then rejects any id that starts
     * with a zero.
     */
    private final boolean nodeIdsAreNumeric;

    private final FileMakerDatabase database;

    /** Indicates whether we will allow updates and insertions on this database. */
    private final boolean isWriteable;

    /** Indexes of binary columns in dataColumnsInSyncOrder */
    @NotNull
    private final Integer[] containerColumns;

    /**
     * Locale whose number format matched the client's sample number, or the system default;
     * getNumberFormat builds every format from it.
     */
    private final Locale locale;
    /**
     * Upper bound on the summed serialized size of one batch in createMessages, which also
     * reserves a fixed 256 before counting any operation.
     */
    private final int maxMessageSize;
    /**
     * Cached properties of this table: the record counts handed to SyncObjectStreams and the input
     * to isQueryNeeded.
     */
    @NotNull
    private final TableProperties tableProperties;
    /**
     * Set once the last-sync-write time has gone into a header, so update, insert and delete add
     * it at most once over the life of this helper.
     */
    private boolean didSetLastsyncWrite;

    /**
     * Hashes data rows after converting them the same way values are sent to the client.
     */
    @NotNull
    private final HashGenerator hashGenerator;

    /**
     * Computes every derived field once. It reads the database's initial request and table
     * properties here, so the database must already hold them when the helper is built.
     */
    HttpSyncHelper(TableConfig tableConfig,
                          ArrayList<ColumnInfo> dataColumnsInSyncOrder,
                          @Nullable int[] columnMap,
                          MirrorConfig config,
                          String syncSessionId,
                          FileMakerDatabase database,
                          ForeignKeyInfo[] foreignKeys,
                          Node node,
                          int maxMessageSize) {
        this.tableConfig = tableConfig;
        this.dataColumnsInSyncOrder = dataColumnsInSyncOrder;
        this.columnMap = columnMap;
        this.config = config;
        this.syncSessionId = syncSessionId;
        this.database = database;
        this.foreignKeys = foreignKeys;
        this.node = node;
        // A compound key counts as numeric when either part is numeric; && binds tighter than ||,
        // so the second part is only checked when it exists.
        nodeIdsAreNumeric = tableConfig.getPrimaryKey1().isNumber()
                || tableConfig.getPrimaryKey2() != null && tableConfig.getPrimaryKey2().isNumber();
        this.maxMessageSize = maxMessageSize;
        tableProperties = database.getTableProperties(tableConfig.getTableName());

        // A read-write table is writeable from both sides. Otherwise the configured direction
        // applies to the spoke and is inverted for the hub, so a direction that makes the spoke
        // writeable leaves the hub read-only, and the reverse.
        if (tableConfig.getSyncDirection() == SyncDirection.readWrite) {
            isWriteable = true;
        } else if (node.isHub()) {
            // Reversed for the hub
            isWriteable = ! tableConfig.getSyncDirection().isWriteable();
        } else {
            // Local data is the spoke; use the configured sync direction
            isWriteable = tableConfig.getSyncDirection().isWriteable();
        }

        // Records the positions of binary columns; for example columns [text, container, number,
        // container] give {1, 3}. loadEventData uses them to find rows whose container values
        // still need fetching.
        List<Integer> containerColumns = new LinkedList<Integer>();
        int n = 0;
        for (ColumnInfo columnInfo: dataColumnsInSyncOrder) {
            if (columnInfo.isBinary()) {
                containerColumns.add(n);
            }
            n++;
        }
        this.containerColumns = containerColumns.toArray(new Integer[containerColumns.size()]);

        // Locale (for formatting / reading numbers)
        final String sampleNumber = database.getInitialRequest().numericFormat;
        Locale candidateLocale = Locale.getDefault();
        // The client supplies a sample number that should represent -1243.875 in its own notation.
        // Each locale's parser is tried, system default first, and the first whose result equals
        // that value wins. For example "-1243,875" parses as -1243875 in a locale that treats the
        // comma as grouping, so it is rejected there, but it matches in a locale whose decimal
        // separator is the comma.
        if (! StringUtils.isEmpty(sampleNumber)) {
            final float targetNumber = -1243.875f;
            Locale[] localesArray = NumberFormat.getAvailableLocales();
            List<Locale> locales = new ArrayList<Locale>(localesArray.length+1);
            locales.add(Locale.getDefault());  // check system locale first
            locales.addAll(Arrays.asList(localesArray));
            for (Locale locale: locales) {
                NumberFormat candidate = NumberFormat.getNumberInstance(locale);
                try {
                    // A ParseException means this locale cannot read the sample at all, so it is
                    // skipped; if no locale matches, the system default stays.
                    if (candidate.parse(sampleNumber).floatValue() == targetNumber) {
                        candidateLocale = locale;
                        if (candidate instanceof DecimalFormat && log.isLoggable(Level.FINE)) {
                            log.log(Level.FINE, "Decimal separator: " + ((DecimalFormat) candidate).getDecimalFormatSymbols().getDecimalSeparator());
                        }
                        break;
                    }
                } catch (ParseException ignored) {}
            }
        }
        locale = candidateLocale;
        // A reference comparison with the default locale; when the default itself matched first,
        // nothing is logged.
        if (locale != Locale.getDefault()) {
            log.info("HttpSyncHelper: Using non-system locale " + locale + " based on supplied number format '" + sampleNumber + "'");
        }

        // Hash generator that knows the modstamp and creation timestamp columns
        final int modstampColumnInData = dataColumnsInSyncOrder.indexOf(tableConfig.getModTimeColumn());
        final int creationstampColumnInData = dataColumnsInSyncOrder.indexOf(tableConfig.getCreationTimestampColumn());
        // Values are hashed after the same conversion used when sending to the client, but with no
        // operation, so foreign-key values hash by their stored value rather than a translated
        // lookup value.
        hashGenerator = new HashGenerator(modstampColumnInData, creationstampColumnInData) {
            @Override
            protected ColumnInfo getDataColumnAtIndex(int n) {
                return dataColumnsInSyncOrder.get(n);
            }

            @Override
            protected Object convertValueToNode(String sourceNodeId, ColumnInfo column, Object eachValue) {
                return formatValueForFileMaker(null, column, eachValue);
            }
        };
    }

    //--------------------------------------------------------------------------
    // Sending data to the plugin

    /** Script version reported by the client in the initial request. */
    private float getClientVersionNumeric() {
        return database.getInitialRequest().getScriptVersionNumeric();
    }

    /** The initialMessage MUST have its method name set, but nothing else. Records will be
     *  added to this message until we have maxed out the maxMessageSize, or until we have
     *  used operations.
     *
     *  Invoking this method updates initialMessage to include the current count.
     */
    public List<MessageToClient> createMessages(MessageToClient initialMessage,
                                                int operationCount,
                                                ListIterator<? extends Operation> operations,
                                                OperationType operationType,
                                                WritebackMode writebackMode) {
        // The returned list holds the header first and then one message per operation that fit.
        // Callers loop while the iterator still has items, calling this again for each following
        // chunk.
        List<MessageToClient> result = new ArrayList(operationCount+1);
        result.add(initialMessage);
        // A fixed 256 is counted before any operation, so the limit covers the per-operation
        // messages plus this margin.
        int size = 256;
        while (operations.hasNext()) {
            Operation op = operations.next();
            // Operation messages use full escaping and the formatting NumberFormat, and keep their
            // operation so results can be matched back to it after the reply.
            MessageToClient eachMessage = new MessageToClient(MessageToClient.EscapeMode.full, getNumberFormat(false), op, getClientVersionNumeric());

            // The record id depends on the operation type: UUID inserts send the operation's
            // source id, updates and deletes send the target id, and non-UUID inserts send none.
            boolean compoundKey = tableConfig.getPrimaryKey2() != null;
            boolean uuid = tableConfig.isUUID();
            String targetNodeId;

            if (operationType == OperationType.insert && uuid) {
                // for insertions and a UUID config, use the source node id of the event
                targetNodeId = ((WriteOperation) op).getSourceNodeId();
            } else if (operationType == OperationType.update || operationType == OperationType.delete) {
                // for updates and deletions, use the targetNodeId of the event
                targetNodeId = op.getTargetNodeId();
            } else {
                targetNodeId = null;
            }

            // Compound ids are split on "~": "A~B" gives $id1 A and $id2 B, while "A" or "A~B~C"
            // gives $id1 A and an empty $id2, since only an exact two-part split fills $id2.
            if (compoundKey && targetNodeId != null) {
                String[] pkParts = targetNodeId.split("~");
                eachMessage.set("$id1", pkParts[0], false, false);
                if (pkParts.length != 2) {
                    eachMessage.set("$id2", "",false, false);
                } else {
                    eachMessage.set("$id2", pkParts[1],false, false);
                }
            } else {
                // For a non-UUID insert targetNodeId is null and no $id1 is set at all.
                if (uuid || operationType != OperationType.insert) {
                    eachMessage.set("$id1", targetNodeId,false, false);
                }
            }
            // The sync id lets each reply row be tied to its operation; insert compares it against
            // the response.
            eachMessage.set("$syncId", op.getSyncEvent().getSyncId(), false, false);
            // Deletions carry only ids and the sync id. With setWritebackOnly, only the writeback
            // value from the event's first change result is sent, and nothing when there is no
            // such result. Every other mode sends the full data row.
            if (operationType != OperationType.delete) {
                if (writebackMode == WritebackMode.setWritebackOnly) {
                    final WriteResult writeResult = op.getSyncEvent().getFirstChangeResult();
                    if (writeResult != null) {
                        final Object writebackValue = writeResult.getWritebackValue();
                        Object dataValue = formatValueForFileMaker((WriteOperation) op, tableConfig.getWriteback(), writebackValue);
                        eachMessage.set("$writeback", dataValue,false, false);

                    }
                } else {
                    // The operation's data must be an Object[] aligned with
                    // dataColumnsInSyncOrder.
                    Object[] o = (Object[]) ((WriteOperation) op).getData();
                    if (o == null) {
                        throw new IllegalStateException("WriteOperation contained no data: " + op);
                    }
                    int dataLength = o.length;
                    for (int i=0; i<dataLength; i++) {
                        int clientIndex = i;
                        // Value names use the client's 1-based position: server column 2 mapped to
                        // client index 4 becomes $v5, and with no map it stays $v3.
                        if (columnMap != null) {
                            clientIndex = columnMap[i];
                            if (clientIndex == -1) {
                                continue; // column does not exist on the client
                            }
                        }
                        Object dataValue = o[i];
                        ColumnInfo dataColumn = dataColumnsInSyncOrder.get(i);
                        dataValue = formatValueForFileMaker((WriteOperation) op, dataColumn, dataValue);
                        // Repeating columns send one value per repetition, up to the smaller of
                        // the column's maximum and the list size, named like $v5[1] and $v5[2].
                        if (dataColumn.getMaxRepetitions() > 1 && dataValue instanceof List) {
                            for (int repetitionNumber=1; repetitionNumber <= dataColumn.getMaxRepetitions() && repetitionNumber <= ((List) dataValue).size(); repetitionNumber++) {
                                eachMessage.set("$v" + (clientIndex + 1) + "[" + repetitionNumber + "]", ((List) dataValue).get(repetitionNumber-1),false, false);
                            }
                        } else {
                            eachMessage.set("$v" + (clientIndex+1), dataValue,false, false);
                        }
                    }
                }
            }
            // Each message is serialized here only to measure its length; a StringWriter does not
            // raise IOException on its own, so any such error is rethrown unchecked.
            StringWriter stringWriter = new StringWriter();
            try {
                eachMessage.appendTo(stringWriter);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            int messageSize = stringWriter.getBuffer().length();
            size += messageSize;
            // When this message would push the total past the limit, the iterator steps back one
            // so the next call starts with this same operation, and the message is left out of
            // this batch. With a 10000 limit and messages of 3000, three fit (256 + 9000 = 9256)
            // and the fourth (12256) is deferred.
            if (size > maxMessageSize) {
                // Send message now; no more can be sent without exceeding maxMessageSize
                log.warning("While sending messages to " + node + "; message size (" + size + ") exceeds maxMessageSize (" + maxMessageSize + "); will break into smaller chunks.");
                operations.previous(); // back up so we start where we left off
                size -= messageSize;
                break;
            }
            result.add(eachMessage);
        }
        // $count excludes the header. Because it is set on the header that was passed in, a header
        // reused across chunks gets each chunk's own count.
        initialMessage.set("$count", result.size()-1,false, false);
        return result;
    }

    /**
     * Converts one server value into the form sent to the client database. Lists are converted
     * element by element, foreign-key values are translated or unwrapped, and non-numeric columns
     * are coerced to the column's stated type. Timestamps then become a long from FMDateUtils,
     * dates and times go through FMDateUtils too, and binary values go through
     * substituteContainerValueOnWrite. Every conversion failure caught here leaves as an
     * IllegalArgumentException with its cause attached.
     */
    private Object formatValueForFileMaker(@Nullable WriteOperation op, ColumnInfo dataColumn, Object dataValue)
            throws IllegalArgumentException
    {
        Object convertedValue = dataValue;
        if (convertedValue instanceof List) {
            // ListIterator.set writes each converted element back, so the caller's list itself is
            // changed.
            ListIterator<Object> iterator = ((List) convertedValue).listIterator();
            while (iterator.hasNext()) {
                iterator.set(formatValueForFileMaker(op, dataColumn, iterator.next()));
            }
        } else {
            // With an operation, the foreign key is translated through the config for that
            // operation; without one, as when called from the hash generator, its stored value is
            // used. Foreign-key values skip the stated-type conversion below.
            if (convertedValue instanceof ForeignKeyValue) {
                if (op == null) {
                    convertedValue = ((ForeignKeyValue) convertedValue).getValue();
                } else {
                    convertedValue = ((ForeignKeyValue) convertedValue).translateTo(config, op).lookupValue;
                }
            } else if (! dataColumn.isNumber()) {
                convertedValue = dataColumn.convertExternalValueToStatedDataType(convertedValue, tableConfig.getTableName());
                if (convertedValue != null && !convertedValue.equals(dataValue)) {
                    log.fine("Converted external value '" + dataValue + "' (" +
                            dataValue.getClass() + ") to stated data type value '" + convertedValue +
                            "' (" + convertedValue.getClass() + ") for column '" + dataColumn.getName() + "' from table '" + tableConfig.getTableName() + "'");
                }
            }

            try {
                if (convertedValue != null) {
                    if (dataColumn.getDataType() == Types.TIMESTAMP) {
                        // The timestamp is computed in the user time zone held by JsonRecords when
                        // one is set, and in the JVM default otherwise. Values above the fixed
                        // bound are only logged; the converted value is still sent.
                        long fmTimestamp = FMDateUtils.millisecondsToFMTimestamp(((Date) convertedValue).getTime(), JsonRecords.fmsUsersTimeZone == null ? TimeZone.getDefault() : JsonRecords.fmsUsersTimeZone);
                        if (fmTimestamp > 66238128000L) {
                            log.warning("For Java timestamp input value " + ((Date) convertedValue).getTime() + ", converted to a FileMaker timestamp output of " + fmTimestamp + ", which is greater than Jan 2, 2100.");
                        }
                        convertedValue = fmTimestamp;
                    } else if (dataColumn.getDataType() == Types.DATE) {
                        convertedValue = FMDateUtils.sqlDateToFMDate((java.sql.Date) convertedValue);
                    } else if (dataColumn.getDataType() == Types.TIME) {
                        convertedValue = FMDateUtils.sqlTimeToFMTime((Time) convertedValue);
                    } else if (dataColumn.isBinary()) {
                        convertedValue = substituteContainerValueOnWrite(convertedValue, dataColumn);
                    }
                }
            } catch (IllegalArgumentException e) {
                IllegalArgumentException iae = new IllegalArgumentException("Could not format " + convertedValue);
                iae.initCause(e);
                throw iae;
            } catch (ClassCastException f) {
                IllegalArgumentException iae = new IllegalArgumentException("Could not format " + dataValue + " of type " + dataValue.getClass() + " in column " + dataColumn.getName());
                iae.initCause(f);
                throw iae;
            }
            catch (DatabaseException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return convertedValue;
    }

    /** Allows HttpSynchelper subclasses to substitute container data on write. */
    protected Object substituteContainerValueOnWrite(Object value, ColumnInfo column) throws DatabaseException {
        return value;
    }

    /** Allows HttpSynchelper subclasses to substitute container data on read. */
    protected Object substituteContainerValueOnRead(Object value, ColumnInfo column, String recordId) {
        return value;
    }

    //--------------------------------------------------------------------------
    // receiving data from plugin
    public void getSyncObjects(LinkedHashMap<String, SyncObject> nodeIds,
                                  boolean includeData,
                                  boolean includeContainers,
                                  boolean forceTemporaryRecords,
                                  boolean applyFilter) throws DatabaseException, AbortException
    {
        // Fills in the SyncObjects held in nodeIds by running one getSyncObjects round trip per
        // data mode: 1 for a normal fetch with data, 2 for a container fetch through temporary
        // records, 0 for metadata only. If includeData is false, includeContainers is true and the
        // client needs a separate container fetch, only mode 2 runs. If includeData,
        // includeContainers and forceTemporaryRecords are all true on a client that needs no
        // separate fetch, modes 1 and then 2 run.
        List<Integer> dataModes = new ArrayList(2);
        if (includeData || (includeContainers && ! isSeparateFetchRequiredForContainers())) {
            // Do a normal/fast getSyncObjects response
            dataModes.add(1);
        }

        if (includeContainers && (forceTemporaryRecords || isSeparateFetchRequiredForContainers())) {
            // Do a temporary-record container fetch.
            dataModes.add(2);
        }

        // Mode 0 is used only when neither other mode was chosen.
        if (dataModes.size() == 0) {
            // metadata only
            dataModes.add(0);
        }

        for (Integer dataMode : dataModes) {
            List<MessageToClient> allMessages = new ArrayList(nodeIds.size() + 1);

            // Each round trip sends a header with the id count and flags, followed by one message
            // per requested id in map order.
            MessageToClient headerMessage = new MessageToClient("getSyncObjects", syncSessionId, tableConfig.getTableName(), null, getClientVersionNumeric());
            headerMessage.set("$count", nodeIds.size(),false, false);
            headerMessage.set("$includeCreation",true,false,false);
            headerMessage.set("$applyFilter",applyFilter,false,false);
            headerMessage.set("$$MIRRORSYNC_USERTOKEN", getUserToken(),false, false);
            headerMessage.set("$dataMode", dataMode,false, false);
            if (forceTemporaryRecords) {
                headerMessage.set("$useTempRecords", 1,false, false);
            }
            allMessages.add(headerMessage);

            for (String id : nodeIds.keySet()) {
                // Id-only messages use minimal escaping and carry no operation.
                MessageToClient eachMessage = new MessageToClient(MessageToClient.EscapeMode.minimal, getNumberFormat(false), null, getClientVersionNumeric());
                if (tableConfig.getPrimaryKey2() == null) {
                    eachMessage.set("$id1", id,false, false);
                } else {  // compound key in config
                    if (id == null) {  // empty compound id
                        eachMessage.set("$id1", "",false, false);
                        eachMessage.set("$id2","",false,false);
                    } else {
                        // note we can't strip out tildes because they may be valid data values
                        String[] pkParts = id.split("~");
                        eachMessage.set("$id1", pkParts[0],false, false);
                        if (pkParts.length != 2) {
                            eachMessage.set("$id2", "",false, false);
                        } else {
                            eachMessage.set("$id2", pkParts[1],false, false);
                        }
                    }
                }
                allMessages.add(eachMessage);
            }

            ClientResponse clientResponse = sendCommand(allMessages);

            boolean rawDataOnly = ! config.isServerToServer() && dataMode.intValue() == 2;  // When doing FMSC-to-FMSC, don't fetch the data again from FM
            // The reply is parsed with the parsing NumberFormat and the table's total record
            // count.
            SyncObjectStream syncObjectStream = new JsonRecords().toSyncObjectStream(clientResponse, rawDataOnly, tableConfig, node, foreignKeys, dataColumnsInSyncOrder, includeData, columnMap, tableProperties.getTotalDbCount(), getNumberFormat(true));
            try {
                // Merge data objects from containers-temp-records to normal data objects
                if (rawDataOnly) {
                    // Mode 2 rows carry only container values, so they are merged into the objects
                    // already in nodeIds instead of replacing them.
                    while (syncObjectStream.hasNext()) {
                        SyncObject syncObject = syncObjectStream.next();
                        mergeContainerData(syncObject, tableConfig, node, nodeIds, true);
                    }
                } else {
                    while (syncObjectStream.hasNext()) {
                        SyncObject syncObject = syncObjectStream.next();
                        // Returned ids that were not requested are ignored here. A requested id
                        // mapped to null receives the new object. An existing object keeps its own
                        // instance and only takes the new data row, and only in mode 1 when data
                        // was requested.
                        if (nodeIds.containsKey(syncObject.getNodeID())) {
                            SyncObject existingSyncObject = nodeIds.get(syncObject.getNodeID());
                            if (existingSyncObject == null) {
                                nodeIds.put(syncObject.getNodeID(), syncObject);
                            } else if (dataMode.intValue() == 1 && includeData) {
                                existingSyncObject.setData(syncObject.getData());
                            }
                        }

                        // Container values that arrived with the normal fetch are copied into the
                        // existing object as well.
                        if (includeContainers && includeData && ! isSeparateFetchRequiredForContainers()) {
                            // Merge container data.
                            mergeContainerData(syncObject, tableConfig, node, nodeIds, false);
                        }
                    }
                }
            } finally {
                // The stream is closed even when merging throws.
                syncObjectStream.close();
            }
        }
    }

    /**
     * Tells whether this client needs container data fetched in a separate temporary-record pass
     * instead of together with the normal row data.
     */
    protected abstract boolean isSeparateFetchRequiredForContainers();

    /**
     * Copies container column values from a freshly fetched object into the object with the same
     * id in syncObjectMap, leaving other columns alone. Values are read from row[containerIndex].
     * In a full row containerIndex advances with every column, so it equals the column's position;
     * in a container-only row it advances only after a non-empty string value. BlobAndMetaData2
     * values are stored as they are, non-empty strings pass through substituteContainerValueOnRead
     * with the target's insert order as record id, and null or empty values leave the existing
     * value.
     */
    private void mergeContainerData(SyncObject newSyncObject,
                                       TableConfig tableConfig,
                                       Node node,
                                       LinkedHashMap<String, SyncObject> syncObjectMap,
                                       boolean containerColumnsOnly)
    {
        SyncObject existingSyncObject = syncObjectMap.get(newSyncObject.getNodeID());
        // An id that was not in the request is logged and otherwise ignored.
        if (existingSyncObject == null) {
            log.log(Level.WARNING, "Node " + node + " returned a record with id '" + newSyncObject.getNodeID() + "', which did not exist in the list of requested objects: " + syncObjectMap.keySet());
        } else {

            Object[] row = (Object[]) newSyncObject.getData();
            if (row == null) {
                log.log(Level.SEVERE, "SyncObject contained no data: " + newSyncObject);
            } else {
                int containerIndex = 0;
                int columnIndex = -1;
                for (ColumnInfo columnInfo : dataColumnsInSyncOrder) {
                    columnIndex++;
                    if (columnInfo.isBinary()) {
                        // skip columns that don't exist on the client
                        if (columnMap == null || columnMap[columnIndex] != -1) {
                            Object rawValue = row[containerIndex];
                            if (rawValue != null) {
                                try {
                                    if (rawValue instanceof BlobAndMetaData2) {
                                        ((Object[]) existingSyncObject.getData())[columnIndex] = rawValue;
                                    } else if (rawValue instanceof String) {
                                        String containerStringData = (String) rawValue;
                                        if (containerStringData.length() > 0) {
                                            if (containerColumnsOnly) {
                                                containerIndex++;
                                            }
                                            Object containerData = substituteContainerValueOnRead(containerStringData, columnInfo, String.valueOf(existingSyncObject.getInsertOrder()));
                                            ((Object[]) existingSyncObject.getData())[columnIndex] = containerData;
                                        }
                                    } else {
                                        log.log(Level.WARNING, "Raw value was an unexpected type (" + rawValue.getClass() + "): " + rawValue.toString());
                                    }
                                } catch (RuntimeException e) {
                                    throw e;
                                }
                            }
                        }
                    }

                    if (! containerColumnsOnly) {
                        containerIndex++;
                    }
                }
            }
        }
    }

    /**
     * Returns an empty stream if the database reports that no query is needed; otherwise null.
     */
    public SyncObjectStream checkIfQueryIsNeeded(long timeInMilliseconds) {
        // Without cached table properties the method always answers that a query is needed. The
        // empty collection carries the cached count, which may be null, and the table's total
        // count.
        if (tableProperties != null) {
            @Nullable Long cachedRecordCount = tableProperties.getCount();
            if (! database.isQueryNeeded(timeInMilliseconds, tableProperties)) {
                return new SyncObjectCollection(Collections.<SyncObject>emptyList(), cachedRecordCount, tableProperties.getTotalDbCount(), true);
            }
        }
        return null;
    }

    /**
     * Asks the client for records modified after the given time and returns the reply as a stream;
     * dataMode 1 includes row data and 0 leaves it out.
     */
    public SyncObjectStream getModificationsSince(long timeInMilliseconds, boolean includeEtag, boolean includeData) throws DatabaseException
    {
        MessageToClient messageToClient = new MessageToClient("getModificationsSince", syncSessionId, tableConfig.getTableName(), null, getClientVersionNumeric());
        if (includeData) {
            messageToClient.set("$dataMode",1,false,false);
        } else {
            messageToClient.set("$dataMode",0,false,false);
        }
        log.info("Fetching records from " + node + " since " + new Date(timeInMilliseconds) + "; includeData=" + includeData);
        // A time of zero or less sends an empty timestamp instead of a converted one.
        messageToClient.set("$timestamp",timeInMilliseconds <= 0 ? "" : FMDateUtils.millisecondsToFMTimestamp(timeInMilliseconds),false, false);
        messageToClient.set("$$MIRRORSYNC_USERTOKEN", getUserToken(),false, false);
        ClientResponse clientResponse = sendCommand(Collections.singletonList(messageToClient));
        return new JsonRecords().toSyncObjectStream(
                clientResponse,
                false,
                tableConfig,
                node,
                foreignKeys,
                dataColumnsInSyncOrder,
                includeData,
                columnMap,
                tableProperties.getTotalDbCount(),
                getNumberFormat(true)
        );
    }

    /**
     * JSON shape of an id list together with the number of records the user can access.
     */
    static class NodeIdResponse {
        long accessibleRecordCount;
        String[] nodeIds;
    }

    /**
     * JSON shape parsed by getNodeIds: the accessible record count and the id and insert-order
     * pairs.
     */
    static class NodeIdInsertOrderResponse {
        long accessibleRecordCount;
        NodeIdInsertOrderPair[] nodeIds;
    }

    /**
     * One record's id and insert order as returned by fetchIds.
     */
    static class NodeIdInsertOrderPair {
        String nodeId;
        long insertOrder;

        String getNodeId() {
            return nodeId;
        }

        long getInsertOrder() {
            return insertOrder;
        }

        @Override
        public String toString() {
            return "NodeIdInsertOrderPair: {" + nodeId + "," + String.valueOf(insertOrder) + "}";
        }

        /**
         * Two pairs are equal only when both the id and the insert order match; getNodeIds calls
         * this with a typed argument when lining up overlapping batches.
         */
        public boolean equals(NodeIdInsertOrderPair pairToCompare) {

            if (this.getNodeId().equals(pairToCompare.getNodeId()) && this.getInsertOrder() == pairToCompare.getInsertOrder()) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns an iterator over all record ids, newest first, fetched lazily in growing batches.
     * Each fetch after the first asks for the next older range plus NODEID_FETCH_OVERLAP extra
     * ids. It then checks that the newest ids of the new batch repeat the oldest ids of the
     * previous batch and drops them, so no record is returned twice and a shift caused by
     * concurrent deletions is detected.
     */
    public NodeIdIterator getNodeIds() {
        return new NodeIdIterator() {
            // Grows 512, 1024 and so on up to 16384 after each fetch.
            int nodeIdFetchSize = STARTING_NODE_ID_FETCH_SIZE;
            // buffer1 holds the latest batch; buffer2 holds the batch before it, kept only to
            // check the overlap.
            NodeIdInsertOrderPair[] buffer1 = null;
            NodeIdInsertOrderPair[] buffer2 = null;
            // Starts at Long.MAX_VALUE so the first fetch asks for a full batch; every reply
            // replaces it with the client's count.
            Long accessibleRecordCount = Long.MAX_VALUE;  // replaced after first load by actual value
            long recordsRead = 0;
            boolean fetchedAll = false;

            // Number of items not yet returned at the front of buffer1; next() takes them from the
            // end of this range backwards.
            int bufferCount = 0;

            public void close() {
            }

            @Override
            public boolean isReverseCreationOrder() {
                return true;
            }

            @Override
            public boolean isNextItemBuffered() {
                return bufferCount > 0;
            }

            // Fetches only when the current batch is used up. With 1000 accessible records, the
            // first call asks for 512 with a null offset, gets 512 ids and sets recordsRead to
            // 512. The second asks for min(1024, 488) = 488 ids from offset 0 plus 4 overlap, so
            // 492. If the last new id matches buffer2[3], overlap is 4, 488 new ids remain,
            // recordsRead reaches 1000 and fetchedAll is set.
            public boolean hasNext() throws DatabaseException {
                if (bufferCount > 0) {
                    return true;
                }
                if (fetchedAll) {
                    return false;
                }

                buffer2 = buffer1;

                // Ranges are counted back from the end: beginningOffset is where the next older
                // block starts, so successive blocks walk from the newest records toward offset 0.
                // The first request sends a null offset instead.
                final long remainingRecordCount = accessibleRecordCount - recordsRead;
                long count = Math.min(nodeIdFetchSize, remainingRecordCount);
                long beginningOffset = remainingRecordCount - count;
                if (buffer2 != null) {
                    count += NODEID_FETCH_OVERLAP;
                }
                MessageToClient pluginCommand = new MessageToClient("fetchIds", syncSessionId, tableConfig.getTableName(), null, getClientVersionNumeric())
                        .set("$beginningOffset", buffer2 == null ? null : beginningOffset, false, false)
                        .set("$count", count,false, false)
                        .set("$$MIRRORSYNC_USERTOKEN", getUserToken(),false,false);
                List<MessageToClient> messages = Collections.singletonList(pluginCommand);
                Reader json = sendCommand(messages).reader;
                NodeIdInsertOrderResponse response;
                try {
                    response = MirrorNode.parseJson(json, NodeIdInsertOrderResponse.class);
                } catch (UnterminatedJsonException e) {
                    throw UnterminatedJsonException.handleUnterminatedJsonException(e, tableConfig.getTableName());
                } catch (IOException e) {
                    throw new DatabaseException("I/O error while reading from client", e);
                }
                accessibleRecordCount = response.accessibleRecordCount;

                if (nodeIdsAreNumeric) {
                    // Numeric primary keys with leading zeroes are rejected
                    for (NodeIdInsertOrderPair pair : response.nodeIds) {
                        if (pair.nodeId.startsWith("0")) {
                            throw new DatabaseException("FileMaker numeric primary keys must not begin with a 0. Either remove the zero padding, or switch the primary key field and all related foreign keys to text. " +
                                    "First error: " + pair.nodeId + " from table " + node.getName());
                        }
                    }
                }
                buffer1 = response.nodeIds;
                bufferCount = buffer1.length;

                int overlap = 0;
                // The search walks buffer2 from its start until it finds the last id of the new
                // batch, so overlap ends as that position plus one. Reaching the end of buffer2
                // without a match means the two ranges no longer touch, and the sync is aborted
                // with a DatabaseException.
                if (buffer2 != null) {
                    // find where the last item of the new buffer overlaps the previous buffer
                    while (! buffer2[overlap++].equals(buffer1[buffer1.length - 1])) {
                        if (overlap == buffer2.length) {
                            log.log(Level.WARNING, "buffer1: " + Arrays.asList(buffer1) + StringUtils.CR + "buffer2: " + Arrays.asList(buffer2));
                            log.warning("The last item from buffer1 does not appear anywhere in buffer2. This indicates that there was no record overlap, which is required. This can be caused if recent records are being deleted at the same time that older record ranges are being scanned for deletion. Check the log to see contents of the two buffers.");
                            throw new DatabaseException("Another user was deleting records at the same time that this sync is searching for deletions. Please try the sync again.");
                        }
                    }

                    // Every id in that overlap must also appear, in the same order, at the end of
                    // buffer1; a mismatch, or a buffer1 shorter than the overlap, raises
                    // IllegalStateException.
                    for (int checkIndex=0; checkIndex < overlap; checkIndex++) {
                        int buffer1Index = buffer1.length - 1 - checkIndex;
                        if (buffer1Index < 0) {
                            throw new IllegalStateException("Problem buffering nodeIds. buffer1 length is " + buffer1.length + "; checkIndex is " + checkIndex + "; overlap is " + overlap + "; buffer1 contents: " + Arrays.asList(buffer1));
                        }
                        if (! buffer1[buffer1Index].equals(buffer2[overlap-1-checkIndex])) {
                            log.log(Level.WARNING, "buffer1: " + Arrays.asList(buffer1) + StringUtils.CR + "buffer2: " + Arrays.asList(buffer2));
                            throw new IllegalStateException("Element " + checkIndex + " items from the end of buffer1 does not match element " + checkIndex + " from the beginning of buffer 2. Check the log to see the contents of the buffers.");
                        }
                    }
                }

                // The overlapping ids were already returned from the previous batch, so they are
                // cut off the end of buffer1 and not counted again.
                bufferCount -= overlap;
                recordsRead += bufferCount;  // add actual; the overlap was already processed
                // Uses the count from the latest reply, so records added or removed during
                // iteration change when iteration stops.
                if (accessibleRecordCount - recordsRead <= 0) {
                    fetchedAll = true;
                }

                if (nodeIdFetchSize < STARTING_NODE_ID_FETCH_SIZE) {
                    // sanity check against illegal arguments
                    nodeIdFetchSize = STARTING_NODE_ID_FETCH_SIZE;
                }
                if (nodeIdFetchSize < MAX_NODE_ID_FETCH_SIZE) {
                    nodeIdFetchSize *= 2;
                }

                // When a fetch yields no new ids, this call returns false.
                return bufferCount > 0;
            }

            @Override
            public RecordInfo next() {
                NodeIdInsertOrderPair result = buffer1[bufferCount - 1];
                bufferCount--;

                return new RecordInfo(result.getNodeId(), result.getInsertOrder());
            }

            @Override
            public Long getCount() {
                return null;
            }
        };
    }

    /** Describes a data row as column=value pairs. */
    public String getDataDescription(Object data) {
        if (data == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        int n = 0;
        String delim = "[";
        for (ColumnInfo column : dataColumnsInSyncOrder) {
            // Assumes data is an Object[] with at least one value per data column, in sync order.
            sb.append(delim).append(column.getName()).append("=").append(((Object[]) data)[n++]);
            delim = ", ";
        }
        sb.append("]");
        return sb.toString();
    }

    //--------------------------------------------------------------------------
    // update/insert/delete

    public void update(List<WriteOperation> writeOperations, WritebackMode writebackMode, OperationCallback callback) throws AbortException {
        // Keep in sync with insert() and delete() below

        if (! isWriteable && writebackMode != WritebackMode.setWritebackOnly) {
            throw new AbortException("update operations are not-permitted on this read-only node: " + node, false);
        }
        // Each pass of this loop sends one chunk, built by createMessages from the shared
        // iterator, under a fresh header. Read-only nodes reach this point only for writeback-only
        // updates.
        final ListIterator<WriteOperation> listIterator = writeOperations.listIterator();
        while (listIterator.hasNext()) {
            MessageToClient msg = new MessageToClient("update", syncSessionId, tableConfig.getTableName(), null, getClientVersionNumeric());
            // Writeback mode code sent to the client: 1 for writeback-only updates, otherwise -1
            // when this node is the hub and 0 for a spoke.
            msg.set("$writebackMode", writebackMode == WritebackMode.setWritebackOnly ? "1" : (node.isHub() ? "-1" : "0"),false, false);
            msg.set("$$MIRRORSYNC_USERTOKEN", getUserToken(),false, false);
            // The last-sync-write time goes into at most one header over the life of this helper,
            // a flag shared with insert and delete.
            if (!didSetLastsyncWrite && database.didSetLastSyncWrite()) {
                msg.set("$lastSyncWrite", database.getLastSyncWriteTime(),false, false);
                didSetLastsyncWrite = true;
            }
            List<MessageToClient> allMessages = createMessages(msg, writeOperations.size(), listIterator, OperationType.update, writebackMode);

            Reader json;
            InsertOrUpdateResponse insertOrUpdateResponse;
            try {
                // If sending fails, every operation of this chunk is reported as not written
                // before the method aborts; earlier chunks have already had their results
                // delivered.
                json = sendCommand(allMessages).reader;
                insertOrUpdateResponse = null;
            } catch (Exception e) {
                // notify the caller that these records did not get written
                for (MessageToClient message: allMessages) {
                    Operation failedOp = message.getOperation();
                    if (failedOp == null) {
                        // skip the message with a null operation. Not all messages are operations, some are only informational.
                    } else {
                        UpdateResult updateResult = new UpdateResult(failedOp, new DidNotWriteRecordException(true, null, e));
                        callback.operationDidExecute(updateResult);
                    }
                }
                throw new AbortException(e.getMessage(), false, e);
            }

            try {
                insertOrUpdateResponse = InsertOrUpdateResponse.fromJson(json);
            } catch (IOException e) {
                throw new AbortException("I/O error while reading from client", false, e);
            }

            // A positive didServerChange clears the database caches and asks the callback to
            // rescan.
            if (insertOrUpdateResponse.didServerChange > 0) {
                database.invalidateCaches();
                callback.triggerRescan();
            }

            List<OperationResponse> responses = insertOrUpdateResponse.rows;
            if (responses == null) {
                throw new AbortException("Received a null value for insertOrUpdateResponse.rows; this usually means that the JSON data is invalid.", false);
            }
            // The header gets no response, so the sent count is the chunk size minus one; any
            // count mismatch aborts before any result of this chunk is reported.
            int sentCount = allMessages.size() - 1;
            int receivedCount = responses.size();
            if (sentCount != receivedCount) {
                throw new AbortException("While processing updates in " + this + ", we sent " + sentCount + " changed records to the client, but we received " +
                        receivedCount + " responses. Please use the 'send problem report' link on the MirrorSync launch page to send a server log file to ExampleSoft.", false);
            }

            // Responses are paired with messages by position, after skipping the header.
            Iterator<MessageToClient> msgIterator = allMessages.iterator();
            msgIterator.next(); // skip header message
            for (OperationResponse eachResponse : responses) {
                if (eachResponse == null) {
                    // If there's a comma as the first character in the stream, the JSON parser
                    // returns an empty JsonObject; here that works out to a null reference.
                    log.warning("Got a null response. This usually indicates malformed JSON, such as a comma as the first character. Ignoring.");
                } else {
                    callback.operationDidExecute(eachResponse.asUpdateResult((WriteOperation) msgIterator.next().getOperation(), null));
                }
            }
        }
    }

    public void insert(List<WriteOperation> writeOperations, OperationCallback callback, boolean skipWritebackValue) throws AbortException {
        // Keep in sync with update() above and delete() below

        if (writeOperations.isEmpty()) {
            // An empty list returns here, before the writeable check, so it never fails on a
            // read-only node.
            return;
        }
        if (! isWriteable) {
            throw new AbortException("insert operations are not-permitted on this read-only node: " + node, false);
        }
        // One header serves every chunk, and createMessages resets its $count for each.
        // skipWritebackValue sends writeback mode -1, otherwise 0.
        MessageToClient msg = new MessageToClient("insert", syncSessionId, tableConfig.getTableName(), null, getClientVersionNumeric());
        msg.set("$writebackMode", skipWritebackValue ? "-1" : "0",false, false);    // for insertions, either commit all values, or don't commit any values
        if (!didSetLastsyncWrite && database.didSetLastSyncWrite()) {
            msg.set("$lastSyncWrite", database.getLastSyncWriteTime(),false, false);
            didSetLastsyncWrite = true;
        }
        msg.set("$$MIRRORSYNC_USERTOKEN", getUserToken(),false, false);
        final ListIterator<WriteOperation> listIterator = writeOperations.listIterator();
        while (listIterator.hasNext()) {
            // Inserts always build full data rows with setAllButWriteback.
            List<MessageToClient> allMessages = createMessages(msg, writeOperations.size(), listIterator, OperationType.insert, WritebackMode.setAllButWriteback);

            Reader json;
            try {
                json = sendCommand(allMessages).reader;
            } catch (Exception e) {
                // notify the caller that these records did not get written
                for (MessageToClient message: allMessages) {
                    Operation failedOp = message.getOperation();
                    if (failedOp == null) {
                        // skip the message with a null operation. Not all messages are operations, some are only informational.
                    } else {
                        DidNotWriteRecordException didNotWrite = new DidNotWriteRecordException(true, null, e);
                        InsertResult insertResult = new InsertResult(failedOp, didNotWrite);
                        callback.operationDidExecute(insertResult);
                    }
                }
                // An AbortException from sendCommand is rethrown as it is; any other failure is
                // wrapped in one.
                if (e instanceof AbortException) {
                    throw (AbortException) e;
                } else {
                    throw new AbortException(e.getMessage(), false, e);
                }
            }

            InsertOrUpdateResponse insertOrUpdateResponse;
            try {
                insertOrUpdateResponse = InsertOrUpdateResponse.fromJson(json);
            } catch (IOException e) {
                throw new AbortException("I/O error while reading from client", false, e);
            }

            if (insertOrUpdateResponse.didServerChange > 0) {
                database.invalidateCaches();
                callback.triggerRescan();
            }
            int sentCount = allMessages.size() - 1;
            int receivedCount = insertOrUpdateResponse.rows.size();

            Iterator<MessageToClient> msgIterator = allMessages.iterator();
            msgIterator.next(); // skip header message

            RuntimeException fatalException = null;

            // Each response must carry the syncId of the operation at the same position. A
            // mismatch is kept and thrown after the remaining responses are handled, so matching
            // responses still reach the callback; if several mismatch, only the last one is
            // thrown.
            for (OperationResponse eachResponse : insertOrUpdateResponse.rows) {
                if (eachResponse == null) {
                    // If there's a comma as the first character in the stream, the JSON parser
                    // returns an empty JsonObject; here that works out to a null reference.
                    log.warning("Got a null response. This usually indicates malformed JSON, such as a comma as the first character. Ignoring.");
                } else {
                    WriteOperation operation = (WriteOperation) msgIterator.next().getOperation();
                    long sentSyncId = operation.getSyncEvent().getSyncId();
                    if (sentSyncId != eachResponse.syncId) {
                        // remember the mismatch and throw after the remaining records are processed
                        fatalException = new IllegalStateException("Sent operation " + operation + " with syncId " + sentSyncId + ", but received OperationResponse " + eachResponse + " with syncId " + eachResponse.syncId +
                                ". This could potentially be caused by invalid characters in the data being sent to FileMaker.");
                    } else {
                        callback.operationDidExecute(eachResponse.asInsertResult(operation, null));
                    }
                }
            }

            if (fatalException != null) {
                throw fatalException;
            }

            // The count check comes after results are reported, unlike in update, so results
            // already delivered stand even when the chunk is aborted here.
            if (receivedCount != sentCount) {
                throw new AbortException("While processing insertions in " + this + ", we sent " + sentCount + " new records to the client, but we received " +
                        receivedCount + " new primary keys. Please use the 'send problem report' link on the MirrorSync launch page to send a server log file to ExampleSoft.", false);
            }
        }
    }

    /**
     * Sends a single deleteAll command for the table. Any failure is wrapped as an AbortException;
     * on success the database is told that records were deleted.
     */
    public void deleteAll() throws AbortException {
        if (! isWriteable) {
            throw new AbortException("delete operations are not-permitted on this read-only node: " + node, false);
        }

        MessageToClient msg = new MessageToClient("deleteAll", syncSessionId, tableConfig.getTableName(), null, getClientVersionNumeric());
        msg.set("$$MIRRORSYNC_USERTOKEN", getUserToken(),false, false);

        try {
            sendCommand(Collections.singletonList(msg));
        } catch (Exception e) {
            throw new AbortException("Error when deleting all records: " + e.getLocalizedMessage(), false, e);
        }

        database.didDeleteRecords();
    }

    public void delete(List<DeleteOperation> deletions, OperationCallback callback) throws AbortException {
        // Keep in sync with update() and insert() above

        if (deletions.isEmpty()) {
            // An empty list returns before the writeable check.
            return;
        }
        if (! isWriteable) {
            throw new AbortException("delete operations are not-permitted on this read-only node: " + node, false);
        }
        // Chunks are built and sent as in update; deletion messages carry only ids and sync ids.
        final ListIterator<DeleteOperation> listIterator = deletions.listIterator();
        while (listIterator.hasNext()) {
            MessageToClient msg = new MessageToClient("delete", syncSessionId, tableConfig.getTableName(), null, getClientVersionNumeric());
            if (!didSetLastsyncWrite && database.didSetLastSyncWrite()) {
                msg.set("$lastSyncWrite", database.getLastSyncWriteTime(),false, false);
                didSetLastsyncWrite = true;
            }
            msg.set("$$MIRRORSYNC_USERTOKEN", getUserToken(),false, false);

            List<MessageToClient> allMessages = createMessages(msg, deletions.size(), listIterator, OperationType.delete, WritebackMode.ignoreWriteback);

            Reader json;
            try {
                json = sendCommand(allMessages).reader;
            } catch (Exception e) {
                // notify the caller that these records did not get deleted
                for (MessageToClient message: allMessages) {
                    Operation failedOp = message.getOperation();
                    if (failedOp == null) {
                        // skip the message with a null operation. Not all messages are operations, some are only informational.
                    } else {
                        DidNotWriteRecordException didNotWrite = new DidNotWriteRecordException(true, null, e);
                        DeleteResult deleteResult = new DeleteResult(failedOp, didNotWrite);
                        callback.operationDidExecute(deleteResult);
                    }
                }
                throw new AbortException(e.getMessage(), false, e);
            }

            List<OperationResponse> responses;
            try {
                responses = OperationResponse.fromJson(json);
            } catch (IOException e) {
                throw new AbortException("I/O error while reading from client", false, e);
            }
            int sentCount = allMessages.size() - 1;
            int receivedCount = responses.size();

            // A first response without oldKey is taken as a failed deletion: every operation in
            // deletions is reported as not written, and the method returns without calling
            // didDeleteRecords.
            if (receivedCount > 0 && responses.get(0).oldKey == null) {
                String message = "Was not able to delete records on " + node + "; remaining sync operations will not be affected.";
                log.log(Level.WARNING, message);
                for (DeleteOperation deletion : deletions) {
                    callback.operationDidExecute(new DeleteResult(deletion, new DidNotWriteRecordException(message, false, null)));
                }
                return;
            }
            // Sent operations are collected in message order, then both lists are sorted by key,
            // oldKey and target id, so they can be walked side by side.
            ArrayList<DeleteOperation> deleteOperations = new ArrayList(allMessages.size() - 1);
            Iterator<MessageToClient> msgIterator = allMessages.iterator();
            msgIterator.next(); // skip header message
            while (msgIterator.hasNext()) {
                deleteOperations.add((DeleteOperation) msgIterator.next().getOperation());
            }
            // Sort both collections by key so they can be matched up
            Collections.sort(responses, new Comparator<OperationResponse>() {
                @Override
                public int compare(OperationResponse o1, OperationResponse o2) {
                    return o1.oldKey.compareTo(o2.oldKey);
                }
            });

            Collections.sort(deleteOperations, new Comparator<DeleteOperation>() {
                @Override
                public int compare(DeleteOperation o1, DeleteOperation o2) {
                    return o1.getTargetNodeId().compareTo(o2.getTargetNodeId());
                }
            });

            Iterator<DeleteOperation> operationIterator = deleteOperations.iterator();

            // When the counts match, sorted responses and operations are paired one to one, and
            // continue moves on to the next chunk.
            if (receivedCount == sentCount) {
                for (OperationResponse eachResponse : responses) {
                    if (eachResponse == null) {
                        throw new AbortException("Got a null response. This usually indicates malformed JSON, such as a comma as the first character.", false);
                    } else {
                        DeleteResult deleteResult = eachResponse.asDeleteResult(operationIterator.next(), null);
                        callback.operationDidExecute(deleteResult);
                    }
                }
                continue;
            }
            log.warning("While processing deletions in " + this + ", we sent " + sentCount + " writeOperations, but we received " +
                    receivedCount + " response elements. This means that the records being deleted did not exist on the database; this is often a result of cascading deletions.");

            // If a foreign key has a cascading delete, we may have requested a delete for a record which no longer exists.
            // Check for missing data.

            IteratorComparator<OperationResponse, DeleteOperation> comparator = new IteratorComparator<OperationResponse, DeleteOperation>() {
                @Override
                protected boolean foundExtraItemA(OperationResponse extraItem) {
                    log.warning("OperationResponses: " + responses);
                    log.warning("DeleteResults: " + deleteOperations);
                    log.severe("An object was deleted from " + node + " which was not specified in the delete request: " + extraItem);
                    return true;  // keep looking
                }

                @Override
                protected boolean foundExtraItemB(DeleteOperation extraItem) {
                    if (log.isLoggable(Level.FINE)) {
                        log.fine("Attempted to delete a record which did not exist in the database: " + extraItem);
                    }
                    callback.operationDidExecute(new DeleteResult(extraItem));
                    return true;
                }

                @Override
                protected void foundMatchingItems(@NotNull OperationResponse eachResponse, @NotNull DeleteOperation deleteOperation) {
                    DeleteResult deleteResult;
                    {
                        deleteResult = eachResponse.asDeleteResult(deleteOperation, null);

                        callback.operationDidExecute(deleteResult);
                    }
                }
            };
            // Keys are compared with String.compareTo, the same ordering the two sorts above used.
            comparator.detectMissingItems(responses.iterator(), operationIterator, new IteratorComparator.PairComparator<OperationResponse, DeleteOperation>() {
                @Override
                public int compare(@NotNull OperationResponse response, @NotNull DeleteOperation deleteOperation) {
                    try {
                        return response.oldKey.compareTo(deleteOperation.getTargetNodeId());
                    } catch (RuntimeException e) {
                        throw e;
                    }
                }
            });
        }
        // Reached only after every chunk has been processed.
        database.didDeleteRecords();
    }

    /**
     * Reads the user token from the node's database, which must be a MirrorSyncDatabase.
     */
    private String getUserToken() {
        return ((MirrorSyncDatabase)node.getDatabase()).getUserInfo().usertoken;
    }

    //--------------------------------------------------------------------------
    // Hashing

    /** Delegates to the hash generator for this table. */
    public String hashForDataObject(Object data, boolean isFromThisNode, String sourceNodeId, boolean logStringValues) {
        return hashGenerator.hashForDataObject(data, isFromThisNode, sourceNodeId, logStringValues);
    }

    //--------------------------------------------------------------------------
    // More utility methods

    @Nullable
    public static String readDatabaseVersion(InitialRequest initialRequest) {
        // A version of "?" or an empty value counts as none and gives null.
        if ("?".equals(initialRequest.databaseVersion) || "".equals(initialRequest.databaseVersion)) {
            return null;
        } else {
            return initialRequest.databaseVersion;
        }
    }

    /**
     * Parses both dates from the initial request with the pattern yyyy-MM-dd HH:mm:ss in the JVM's
     * default time zone. An empty value becomes null, and an unparsable one becomes null with a
     * warning.
     */
    public static DbDownloadDateInfo readDbDownloadDate(@NotNull InitialRequest initialRequest, MirrorConfig mirrorConfig) {
        Date scriptCreationDate = null;
        Date dbDownloadDate = null;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (! StringUtils.isEmpty(initialRequest.scriptCreationDate)) {
            try {
                scriptCreationDate = dateFormat.parse(initialRequest.scriptCreationDate);
            } catch (ParseException e) {
                log.log(Level.WARNING, "Could not parse scriptCreationDate: " + initialRequest.scriptCreationDate, e);
            }
        }

        if (! StringUtils.isEmpty(initialRequest.dbDownloadDate)) {
            try {
                dbDownloadDate = dateFormat.parse(initialRequest.dbDownloadDate);
            } catch (ParseException e) {
                log.log(Level.WARNING, "Could not parse dbDownloadDate: " + initialRequest.dbDownloadDate, e);
            }
        }

        return new DbDownloadDateInfo(dbDownloadDate, scriptCreationDate, mirrorConfig);
    }

    /**
     * Holds the two parsed dates and whether the config is schema mapped, and picks which date a
     * sync should start from.
     */
    public static class DbDownloadDateInfo {
        final boolean isSchemaMapped;
        final Date dbDownloadDate;
        final Date scriptCreationDate;

        public DbDownloadDateInfo(Date dbDownloadDate, Date scriptCreationDate, MirrorConfig mirrorConfig) {
            this.dbDownloadDate = dbDownloadDate;
            this.scriptCreationDate = scriptCreationDate;
            this.isSchemaMapped = mirrorConfig.isSchemaMapped();
        }

        public Date getDbDownloadDate() {
            return dbDownloadDate;
        }

        public Date getScriptCreationDate() {
            return scriptCreationDate;
        }

        /**
         * Returns milliseconds, or -1 when there is no usable date. Schema-mapped configs use only
         * the download date. Otherwise a missing script date falls back to the download date and a
         * missing download date gives -1. When both exist the download date is returned either
         * way, with a warning if it is the older one.
         */
        public long getDateToUse() {
            if (isSchemaMapped) {
                return dbDownloadDate == null ? -1 : dbDownloadDate.getTime();
            } else {
                if (scriptCreationDate == null && dbDownloadDate == null) {
                    log.warning("No scriptCreationDate or dbDownloadDate were readable in the initial request; will return -1 for dbDownloadDate");
                    return -1;
                } else if (scriptCreationDate == null) {
                    return dbDownloadDate.getTime();
                } else if (dbDownloadDate == null) {
                    log.log(Level.CONFIG, "the dbDownloadDate is empty, indicating an empty clone.");
                    return -1;   // For an empty clone, dbDownloadDate will be empty, indicating that everything needs to be copied
                } else if (dbDownloadDate.getTime() >= scriptCreationDate.getTime()) {
                    log.log(Level.CONFIG, "dbDownloadDate " + dbDownloadDate + "; script creation date " + scriptCreationDate
                            + ". Will use dbDownloadDate.");
                    return dbDownloadDate.getTime();
                } else {
                    log.log(Level.WARNING, "The dbDownloadDate " + dbDownloadDate + " is prior to the script creation date " + scriptCreationDate
                            + ". This is unusual and indicates that somebody has manually altered the dbDownloadDate. We will use the dbDownloadDate anyway.");
                    return dbDownloadDate.getTime();
                }
            }
        }
    }

    /**
     * Makes sure each SyncObject has its row data and container values loaded. Objects with no
     * data are fetched in full, with containers as well when the table has any. Objects whose data
     * has a null or empty container value are fetched for containers. Container values that are
     * present before the first missing one are passed through substituteContainerValueOnRead in
     * place. All objects needing a load go into one getSyncObjects call with the filter off.
     */
    public void loadEventData (Collection<SyncObject> objects,
                               boolean forceTemporaryRecords
    ) throws DatabaseException, AbortException {
        // objects that need to be loaded
        boolean fetchNonContainerData = false;
        boolean fetchContainerData = false;
        LinkedHashMap<String, SyncObject> dataMap = new LinkedHashMap<>(objects.size());
        for (SyncObject syncObject : objects) {
            Object [] data = (Object[]) syncObject.getData();
            if (data == null) {
                fetchNonContainerData = true;
                if (containerColumns.length > 0) {
                    fetchContainerData = true;
                }
                dataMap.put(syncObject.getNodeID(), syncObject);
            } else {
                if (containerColumns.length > 0) {
                    for (Integer column : containerColumns) {
                        // The first missing container value marks the object for fetching and
                        // stops the scan of its remaining columns.
                        if (data[column] == null || "".equals(data[column])) {
                            fetchContainerData = true;
                            dataMap.put(syncObject.getNodeID(), syncObject);
                            break;
                        } else {
                            data[column] = substituteContainerValueOnRead(data[column], dataColumnsInSyncOrder.get(column), String.valueOf(syncObject.getInsertOrder()));
                        }
                    }
                }
            }
        }

        if (dataMap.size() > 0) {
            if (fetchNonContainerData) {
                log.info("SyncObjects only contain headers; loadEventData is calling getSyncObjects for " + objects.size() + " items; " +
                    "fetchContainerData: " + fetchContainerData + "; forceTemporaryRecords: " + forceTemporaryRecords);
            } else {
                log.info("SyncObjects have unloaded container data; loadEventData is calling getSyncObjects for " + objects.size() + " items.");
            }
            // The flags cover the whole map, so if any object lacked data, every object in the map
            // is fetched with data.
            getSyncObjects(dataMap,
                    fetchNonContainerData,
                    fetchContainerData,
                    forceTemporaryRecords,
                    false
            );
        }
    }

    @Override
    public void close() {

    }

    /**
     * Builds a new NumberFormat for the detected locale on each call, allowing up to 17 fraction
     * digits. Grouping is turned off for formatting, and for parsing in every locale except en-US.
     */
    public NumberFormat getNumberFormat(boolean parse) {
        NumberFormat result = NumberFormat.getInstance(locale);
        result.setMaximumFractionDigits(17);
        if (! parse || ! "en-US".equals(locale.toLanguageTag())) {
            // Grouping is only kept when parsing with the US locale.
            result.setGroupingUsed(false);
        }
        return result;
    }

    /**
     * Sends the messages to the client as one request and returns its reply, whose reader holds
     * the JSON; subclasses supply the transport.
     */
    protected abstract ClientResponse sendCommand(List<MessageToClient> messages) throws DatabaseException;

    /**
     * For each hub or spoke table the client reports, compares the configured column names with
     * the client's. When they differ, it stores an array in columnMaps under the table name that
     * maps each server data column to its client position; tables whose columns match get no
     * entry. The last two client columns are extra fields and are never mapped to: with 7 client
     * columns maxIndex is 4, so a name found at 5 or 6, or not found at all, maps to -1.
     */
    static void buildColumnMaps(MirrorConfig config, Map<String, TableProperties> tablePropertiesByName,
                                ConcurrentMap<String, int[]> columnMaps, boolean hub) {
        List<TableConfig> tableConfigs = hub ? config.getHubTables() : config.getSpokeTables();
        for (TableConfig eachTable : tableConfigs) {
            TableProperties clientTable = tablePropertiesByName.get(eachTable.getTableName());
            String regenerate = "Re-generate your sync script and try again.";
            if (clientTable == null) {
                // this client doesn't report the table
                continue;
            }
            final ArrayList<ColumnInfo> dataColumnsInSyncOrder = config.getDataColumnsInSyncOrder(eachTable);
            List<String> configuredCols = eachTable.getAllColumnNames(dataColumnsInSyncOrder);
            List<String> clientCols = clientTable.getCols();

            if (! configuredCols.equals(clientCols)) {
                // register an array to the shared columnMaps map, which can be used to swap values in each client database call
                log.info("Configured columns do not match client columns for table " + eachTable.getTableName() + StringUtils.CR +
                        "Configured columns on server: " + configuredCols + StringUtils.CR + " Columns received from client: " + clientCols);
                int maxIndex = clientCols.size() - 1 - 2;  // the last two client columns are extra fields
                int[] columnMap = new int[dataColumnsInSyncOrder.size()];
                for (int n=0; n<columnMap.length; n++) {
                    int replacementIndex = clientCols.indexOf(dataColumnsInSyncOrder.get(n).getName());
                    if (replacementIndex > maxIndex) {
                        replacementIndex = -1;
                    }
                    columnMap[n] = replacementIndex;
                }
                columnMaps.put(eachTable.getTableName(), columnMap);
            }
        }
    }

    @Override
    public String toString() {
        return node.toString();
    }
}
