/*
 * Builds the variable assignments that a worker script running in FileMaker reads, sends them
 * through the abstract sendCommand transport, and turns the replies into sync results for one
 * table of one node. Reads go through getNodeIds, getModificationsSince and getSyncObjects, which
 * request key lists or delimited rows and parse them with FmSqlRecords; loadEventData fills in
 * missing row data and then fetches container contents one field at a time. Writes go through
 * insert, update and delete, each of which shares one list iterator with createMessages, so a
 * single call can be split into several requests by size and container count before each JSON
 * response is paired with its operation. Per-table options such as custom insert or update
 * scripts, deferred flushing, transactions and the field number offset are fixed in the
 * constructor from the database's initial request and sent with every write header.
 */
package com.nortetix.mirror.config.server.http;

import au.com.bytecode.opencsv.CSVWriter;

import com.google.gson.stream.JsonReader;
import com.nortetix.core.AppSettings;
import com.nortetix.data.IteratorComparator;
import com.nortetix.database.BlobAndMetaData2;
import com.nortetix.database.FileBlob;
import com.nortetix.deployment.DeploymentInfo;
import com.nortetix.fm.FMDateUtils;
import com.nortetix.io.IOUtils;
import com.nortetix.mirror.config.server.AuditLogService;
import com.nortetix.mirror.config.server.FmSqlRecords;
import com.nortetix.mirror.config.server.SyncServer;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.ForeignKeyValue;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.shared.DebugTimer;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.DeleteOperation;
import com.nortetix.sync.DeleteResult;
import com.nortetix.sync.DidNotWriteRecordException;
import com.nortetix.sync.Engine;
import com.nortetix.sync.HsqlSyncJoin;
import com.nortetix.sync.InsertResult;
import com.nortetix.sync.Node;
import com.nortetix.sync.NodeIdIterator;
import com.nortetix.sync.NodeReference;
import com.nortetix.sync.Operation;
import com.nortetix.sync.OperationCallback;
import com.nortetix.sync.OperationType;
import com.nortetix.sync.SyncChangeEvent;
import com.nortetix.sync.SyncDirection;
import com.nortetix.sync.SyncObject;
import com.nortetix.sync.SyncObjectStream;
import com.nortetix.sync.UpdateResult;
import com.nortetix.sync.WriteOperation;
import com.nortetix.sync.WriteResult;
import com.nortetix.sync.WritebackMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Types;
import java.text.DateFormat;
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
import java.util.Objects;
import java.util.Optional;
import java.util.TimeZone;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Subclasses implement sendCommand and may override the two container substitution hooks, which
 * return their argument unchanged here. Every field is final except didSetLastsyncWrite, which the
 * write methods read and set without synchronization.
 */
public abstract class HttpSyncHelperV6 implements AutoCloseable {

    private static final Logger log = Logger.getLogger(HttpSyncHelperV6.class.getName());
    /**
     * Sent as $startingBatchSize in the fetchIds request built by getNodeIds; the other read
     * requests send 1000 instead.
     */
    private static final int STARTING_NODE_ID_FETCH_SIZE = 512;
    /**
     * Source for RandomDelimiter, which builds the column and row delimiters as '~' or '|', seven
     * random characters, then the same character again; FmSqlRecords is given the same strings to
     * split the replies, so request and parser always agree.
     */
    private static final SecureRandom secureRandom = new SecureRandom();
    /** Sent to the worker script as $colDelim. */
    static final String columnDelimiter = new RandomDelimiter("~", 8, "~").toString();
    /** Sent to the worker script as $rowDelim. */
    static final String rowDelimiter = new RandomDelimiter("|", 8, "|").toString();
    private final TableConfig tableConfig;
    /**
     * Defines the layout of every Object[] row handled here: index i of a record's data belongs to
     * element i of this list, and containerColumns, writebackColumnIndex and convertColumnIndex
     * all count positions in it.
     */
    private final ArrayList<ColumnInfo> dataColumnsInSyncOrder;
    /**
     * Position of the writeback column in dataColumnsInSyncOrder, or -1 from indexOf when it is
     * absent; createMessages stores the sent writeback value into the row at this index.
     */
    private final int writebackColumnIndex;
    private final MirrorConfig config;
    private final String syncSessionId;
    private final ForeignKeyInfo[] foreignKeys;
    private final FileMakerNodeV6 node;
    /**
     * True when either key column is numeric; getNodeIds then rejects any key that starts with
     * '0'.
     */
    private final boolean nodeIdsAreNumeric;
    private final FileMakerDatabaseV6 database;
    /**
     * Decided in the constructor from the table's sync direction and whether this node is the hub;
     * insert, delete and deleteAll refuse to run when false, and update refuses unless only the
     * writeback column is being set.
     */
    private final boolean isWriteable;
    /**
     * Indexes into dataColumnsInSyncOrder of the binary (container) columns, in ascending order;
     * loadEventData walks them to fetch container contents, and their count decides whether audit
     * log snapshots are requested.
     */
    private final Integer[] containerColumns;
    /**
     * Upper bound in characters on the serialized messages of one request; createMessages stops
     * adding records once its running estimate would pass it.
     */
    private final int maxMessageSize;
    /**
     * Never null, because the constructor throws before assigning it when no first primary key is
     * configured.
     */
    @NotNull
    private final ColumnInfo primaryKey1;
    /** True if ANY field in the node has a repetition greater than 1, including containers. */
    private final boolean hasRepeatingFields;
    /** True if the worker script reports a custom insert for this table. */
    private final boolean customInsert;
    /** True if the worker script reports a custom update for this table. */
    private final boolean customUpdate;
    /**
     * Sent as $msLoopFlush on every insert and update header, as 'defer' when true and 'always'
     * when false.
     */
    private final boolean deferLoop;
    /**
     * Sent as $msEnableTransactions on every insert and update header.
     */
    private final boolean transactional;
    /**
     * Becomes true after the first insert, update or delete header that carries $lastSyncWrite, so
     * later headers from this instance leave that value out.
     */
    private boolean didSetLastsyncWrite;
    /**
     * Maximum number of records carrying container data that createMessages puts into one request;
     * read from the fmpBatchWriteContainerSize setting, 25 by default.
     */
    private final int containerWriteBatch;
    /**
     * Offset of the first field number used in $fn and $v names: 2 for worker scripts at version
     * 6.3308 or later, otherwise 0. createMessages tells the script the offset through
     * $msFieldStartIndex.
     */
    final int fieldStartIndex;

    /**
     * Derives every per-table option once, so later calls only read fields. It throws
     * IllegalStateException when no first primary key is configured and NumberFormatException when
     * the fmpBatchWriteContainerSize setting is not an integer. The database's initial request
     * must already be available, because the custom insert, custom update, deferred flush and
     * transaction lists and the application and script versions all come from it.
     */
    HttpSyncHelperV6(@NotNull TableConfig tableConfig,
                     @NotNull ArrayList<ColumnInfo> dataColumnsInSyncOrder,
                     @NotNull MirrorConfig config,
                     String syncSessionId,
                     FileMakerDatabaseV6 database,
                     ForeignKeyInfo[] foreignKeys,
                     @NotNull FileMakerNodeV6 node,
                     int maxMessageSize) {
        this.tableConfig = tableConfig;
        this.dataColumnsInSyncOrder = dataColumnsInSyncOrder;
        this.writebackColumnIndex = dataColumnsInSyncOrder.indexOf(tableConfig.getWriteback());
        this.config = config;
        this.syncSessionId = syncSessionId;
        this.database = database;
        this.foreignKeys = foreignKeys;
        this.node = node;
        // Checked before any field that depends on the key is set, so a table without a key fails
        // here with a readable message instead of a NullPointerException in a later request.
        if (tableConfig.getPrimaryKey1() == null) {
            throw new IllegalStateException("There is no primary key configured for table '"+node.getName()+"'. Edit the configuration and correct this.");
        }
        this.primaryKey1 = tableConfig.getPrimaryKey1();
        // Either key column being a number sets the flag; for example, a text first key with a
        // numeric second key still counts as numeric.
        this.nodeIdsAreNumeric = tableConfig.getPrimaryKey1().isNumber() || (tableConfig.getPrimaryKey2() != null && tableConfig.getPrimaryKey2().isNumber());
        this.maxMessageSize = maxMessageSize;
        // A readWrite table is writeable on every node; for any other direction a spoke is
        // writeable when the direction says so, and on the hub the answer is inverted.
        if (tableConfig.getSyncDirection() == SyncDirection.readWrite) {
            this.isWriteable = true;
        } else if (node.isHub()) {
            this.isWriteable = !tableConfig.getSyncDirection().isWriteable();
        } else {
            this.isWriteable = tableConfig.getSyncDirection().isWriteable();
        }
        List<Integer> containerColumns = new LinkedList<>();
        {
            // One pass over the columns finds both the container positions and whether any column
            // repeats; n is the column's index in dataColumnsInSyncOrder, so containerColumns
            // holds positions usable directly on a data row.
            int n = 0;
            boolean hasRepeatingFields = false;
            for (ColumnInfo columnInfo : dataColumnsInSyncOrder) {
                if (columnInfo.isBinary()) {
                    containerColumns.add(n);
                }
                if (columnInfo.getMaxRepetitions() > 1) {
                    hasRepeatingFields = true;
                }
                n++;
            }
            this.hasRepeatingFields = hasRepeatingFields;
            this.containerColumns = containerColumns.toArray(new Integer[0]);
        }
        // Each list arrives as comma-separated table names; normalizing lowercases it and wraps it
        // in commas so csvContainsIgnoreCase can test whole names. For example, 'Contacts,
        // Invoices' becomes ',contacts,invoices,'.
        String didInsertVal = normalizeCsv("didInsert", database.getInitialRequest().didInsert);
        String didUpdateVal = normalizeCsv("didUpdate", database.getInitialRequest().didUpdate);
        String deferredFlushVal = normalizeCsv("deferredFlush", database.getInitialRequest().deferredFlush);

        // A table counts as listed when its lowercased name or the word 'all' appears as a whole
        // entry. customInsert and customUpdate are sent with each write header, and either one
        // also switches off deferred flushing and transactions below.
        customInsert = csvContainsIgnoreCase(didInsertVal, tableConfig.getTableName());
        customUpdate = csvContainsIgnoreCase(didUpdateVal, tableConfig.getTableName());
        final boolean forceDefer = csvContainsIgnoreCase(deferredFlushVal, tableConfig.getTableName());
        // Deferred flushing needs version 20.3 or later, and then applies when the table is forced
        // through deferredFlush or when none of schema mapping, layout-limited fields, custom
        // insert or custom update is in effect. Example: version 20.3 with no forcing, no schema
        // mapping, no layout limit and no custom scripts gives true; the same with a custom update
        // gives false.
        deferLoop = database.getInitialRequest().filemakerVersionIsAtLeast("20.3")
                && (forceDefer || (!config.isSchemaMapped() && !tableConfig.isLimitedToFieldsOnLayout() && !customUpdate && !customInsert));

        if (deferLoop) {
            log.finer("Deferred flush enabled for " + node.getName());
        } else {
            log.fine(("Deferred flush disabled for %s. FM version %s; schemaMapped %s, limited to fields on layout %s, initialRequest.deferredFlush is %s").formatted(node.getName(),
                    database.getInitialRequest().applicationVersion,
                    config.isSchemaMapped(),
                    tableConfig.isLimitedToFieldsOnLayout(),
                    database.getInitialRequest().deferredFlush
            ));
        }

        // The hub and spoke transaction lists are normalized separately, and whether this database
        // is the hub decides which one applies.
        String hubTransactionsVal = normalizeCsv("hubTransactions", database.getInitialRequest().hubTransactions);
        String spokeTransactionsVal = normalizeCsv("spokeTransactions", database.getInitialRequest().spokeTransactions);
        boolean hubTransactions = csvContainsIgnoreCase(hubTransactionsVal, tableConfig.getTableName());
        boolean spokeTransactions = csvContainsIgnoreCase(spokeTransactionsVal, tableConfig.getTableName());
        // Transactions need version 19.6.1 or later, the table named in the list for this
        // database's role, and no custom insert or update script.
        transactional = database.getInitialRequest().filemakerVersionIsAtLeast("19.6.1") && (database.isHub() ? hubTransactions : spokeTransactions) && !customInsert && !customUpdate;
        if (transactional) {
            log.fine(("Transactions enabled for %s").formatted(node.getName()));
        } else {
            log.finer(("Transactions disabled for %s. FM version %s, customInsert %s, customUpdate %s, hubTransactions \"%s\", spokeTransactions \"%s\"").formatted(node.getName(),
                    database.getInitialRequest().applicationVersion,
                    customInsert,
                    customUpdate,
                    database.getInitialRequest().hubTransactions,
                    database.getInitialRequest().spokeTransactions
            ));
        }
        dataColumnsInSyncOrder.indexOf(tableConfig.getModTimeColumn());
        // Integer.parseInt throws NumberFormatException for a setting that is not an integer,
        // which stops construction.
        containerWriteBatch = Integer.parseInt(AppSettings.getSharedInstance().getProperty("fmpBatchWriteContainerSize", "25"));
        // Script versions are compared as floats, so 6.3308 and above select the offset of 2 and
        // anything lower, including 6.33, selects 0.
        if (getClientVersionNumeric() >= 6.3308f) {
            fieldStartIndex = 2;
        } else {
            fieldStartIndex = 0;
        }
    }

    /**
     * Splits on commas, trims and lowercases each entry, and wraps the joined result in leading
     * and trailing commas so every name, including the first and last, is bounded by commas.
     * Example: ' Contacts,ALL ' gives ',contacts,all,', and null gives ',,'.
     */
    private String normalizeCsv(String label, String val) {
        String normalized = "," +
                (val == null
                        ? ""
                        : String.join(",", Arrays.stream(val.split(",")).map(String::trim).map(String::toLowerCase).toArray(String[]::new)))
                + ",";

        // The normalized list is formatted and logged only when FINEST is enabled.
        if (log.isLoggable(Level.FINEST)) {
            log.finest("%s normalized CSV: \"%s\"".formatted(label, normalized));
        }
        return normalized;
    }

    /**
     * Expects lowerCsv from normalizeCsv, since only the table name is lowercased here. Example:
     * ',contacts,invoices,' matches 'Contacts' but not 'Contact', because the surrounding commas
     * force a whole-entry match.
     */
    private static boolean csvContainsIgnoreCase(String lowerCsv, String tableName) {
        return lowerCsv.contains(",all,") || lowerCsv.contains("," + tableName.toLowerCase() + ",");
    }

    /**
     * Maps a script-side value name such as 'v3' or 'c2' back to the position of its column in
     * dataColumnsInSyncOrder. Standard and container values are numbered separately, each
     * repetition takes one number, and numbering starts at the given start index plus one. Example
     * with start index 0 and columns [name text, photo container, notes text with 2 repetitions]:
     * 'v1' gives 0, 'v2' and 'v3' both give 2 for the two repetitions of notes, and 'c1' gives 1.
     */
    static int convertColumnIndex(
            String semanticIndex,
            List<ColumnInfo> dataColumnsInSyncOrder,
            int standardFieldStartIndex,
            int binaryFieldStartIndex
    ) {
        int index1;
        boolean isBinary;
        if(semanticIndex.startsWith("v")) {
            isBinary = false;
            index1 = standardFieldStartIndex+1;
        } else if (semanticIndex.startsWith("c")) {
            isBinary = true;
            index1 = binaryFieldStartIndex+1;
        } else {
            throw new IllegalArgumentException("columnReference should start with 'v' or 'c', but the provided value is '"+semanticIndex+"'");
        }
        // Everything after the one-letter prefix must parse as an integer, or Integer.parseInt
        // throws NumberFormatException.
        final int searchForColumnTypeIndex = Integer.parseInt(semanticIndex.substring(1));
        int overallIndex = 0;
        // index1 advances only on columns of the requested kind, while overallIndex advances on
        // every column, so the value returned is a column position and not a value position.
        for(ColumnInfo info : dataColumnsInSyncOrder) {
            boolean columnIsBinary = info.isBinary();
            if( (columnIsBinary && isBinary) || (!columnIsBinary && !isBinary) ) {
                for(int n = 1; n <= info.getMaxRepetitions(); n++) {
                    if(index1 == searchForColumnTypeIndex) {
                        return overallIndex;
                    }
                    index1++;
                }
            }
            overallIndex++;
        }
        // Reached when the counter passes every repetition without a match, for example 'v9'
        // against a table with three standard values; the inputs are logged before the exception
        // so the mismatch can be seen.
        log.log(Level.SEVERE,"Not enough columns in the provided array of the appropriate type to match the desired index.");
        log.log(Level.SEVERE,"  Desired index: " + semanticIndex);
        log.log(Level.SEVERE,"  standardFieldStartIndex: " + standardFieldStartIndex);
        log.log(Level.SEVERE,"  binaryFieldStartIndex: " + binaryFieldStartIndex);
        log.log(Level.SEVERE,"  searchForColumnTypeIndex: " + searchForColumnTypeIndex);
        log.log(Level.SEVERE,"  dataColumnsInSyncOrder size: " + dataColumnsInSyncOrder.size());
        log.log(Level.SEVERE,"  searchForBinary: " + isBinary);
        log.log(Level.SEVERE,"  dataColumnsInSyncOrder: " + dataColumnsInSyncOrder);
        throw new IllegalArgumentException("Not enough columns in the provided array of the appropriate type to match the desired index.");
    }

    /**
     * Worker script version reported in the initial request; it picks the field offset and the
     * count variable name and is passed to every MessageToClient built here.
     */
    private float getClientVersionNumeric() {
        return database.getInitialRequest().getScriptVersionNumeric();
    }

    /**
     * Builds one CSV row for the batch import path: with a null operation it returns the column
     * names as a header row, otherwise the operation's values in the same column order.
     * Non-writeable columns, and the writeback column in setAllButWriteback mode, are left out of
     * both, so header and data rows line up. Key columns appear only for UUID or compound keys,
     * and for a single UUID key the value is the source node id.
     */
    private List<String> createCsvForRow(@Nullable WriteOperation op,
                                         WritebackMode writebackMode,
                                         NumberFormat numberFormat, DateFormat dateFormat, DateFormat timeFormat, DateFormat timestampFormat, MessageToClient messageToClient) {
        ArrayList<String> result = new ArrayList<>(dataColumnsInSyncOrder.size());
        String sourceNodeId;
        Object[] data;
        if (op == null) {
            sourceNodeId = null;
            data = null;
        } else {
            sourceNodeId = op.getSourceNodeId();
            // The data array is indexed by whichColumn, the column's position in
            // dataColumnsInSyncOrder, so it must cover every column in that list.
            data = (Object[]) op.getData();
            if (data == null) {
                throw new IllegalStateException("WriteOperation contained no data: " + op);
            }
        }
        final boolean isCompoundKeys = tableConfig.getPrimaryKey2() != null;
        for (int whichColumn = 0; whichColumn < dataColumnsInSyncOrder.size(); whichColumn++) {
            ColumnInfo column = dataColumnsInSyncOrder.get(whichColumn);
            if (!column.isWriteable()) {
                continue;
            }
            if (writebackMode == WritebackMode.setAllButWriteback && tableConfig.getWriteback() != null && column.getName().equals(tableConfig.getWriteback().getName())) {
                continue; // skip the writeback column
            }
            boolean isPkColumn1 = primaryKey1.getName().equals(column.getName());
            boolean isPkColumn2 = isCompoundKeys && Objects.requireNonNull(tableConfig.getPrimaryKey2()).getName().equals(column.getName());

            if (isPkColumn1 || isPkColumn2) {
                if (tableConfig.isUUID() || isCompoundKeys) {
                    if (op == null) {
                        result.add(column.getName()); // this is the column name
                    } else if(isCompoundKeys) {
                        sourceNodeId.split("~");
                        throw new AbstractMethodError("This feature has not been implemented yet.");
                    } else { // not compound keys
                        result.add(sourceNodeId);
                    }
                }
            } else {
                if (op == null) {
                    result.add(column.getName()); // this is the column name
                } else {
                    // Each value is first coerced to the column's declared type; dates, times,
                    // timestamps and numbers are then printed with the locale formats the caller
                    // passes, and anything else goes through formatValueForFileMaker and the
                    // message's string conversion.
                    Object tmpValue = column.convertExternalValueToStatedDataType(data[whichColumn], tableConfig.getTableName());
                    final String representation;
                    if (tmpValue == null) {
                        representation = null;
                    } else if (column.isDate()) {
                        representation = dateFormat.format(tmpValue);
                    } else if (column.isTime()) {
                        representation = timeFormat.format(tmpValue);
                    } else if (column.isTimestamp()) {
                        representation = timestampFormat.format(tmpValue);
                    } else if (column.isNumber()) {
                        representation = numberFormat.format(tmpValue);
                    } else {
                        tmpValue = formatValueForFileMaker(op, column, tmpValue, null);
                        representation = messageToClient.valueToString(tmpValue);
                    }
                    result.add(representation);
                    // Oversized values are only warned about here; unlike createMessages, this
                    // path sets no timeout message.
                    if (representation != null && representation.length() > 100_000) {
                        log.warning("Very large value being sent to table '" + tableConfig.getTableName() + "' for primary key '" + sourceNodeId + "' for  field: " + column.getName() + "; length: " + representation.length() + ". This could cause a hang or very slow sync.");
                    }
                }
            }
        }
        return result;
    }

    /**
     * Adds to initialMessage the field and container name variables for one batch, then builds
     * messages for operations taken from the shared iterator until it runs out, the container
     * record limit is reached, or the size estimate would pass maxMessageSize. Header assignments
     * above MAX_LET_ASSIGNMENTS may be moved into extra header messages, and each record is padded
     * with empty messages up to the same number. Callers divide the list size by assignmentsCount
     * to count records and step over that many messages per record when pairing responses.
     */
    private MessagesBatch createMessages(MessageToClient initialMessage,
                                         int operations,
                                         ListIterator<? extends Operation> operationsIterator,
                                         OperationType operationType,
                                         WritebackMode writeback) {
        // Counts records in this batch whose formatted values include a URL[] container value; the
        // loop stops once it reaches containerWriteBatch.
        int containerRecordIndex = 0;
        final int MAX_MESSAGE_SIZE = this.maxMessageSize;
        MessagesBatch result = new MessagesBatch();
        List<MessageToClient> resultMessages = new ArrayList<>(operations+1);
        resultMessages.add(initialMessage);
        // Running size estimate in characters; it starts at 256 to allow for the header, which is
        // never measured.
        int size = 256;
        // Field numbers continue from fieldStartIndex, so with an offset of 2 the first field is
        // $fn[3], while container numbers always start at $cn[1].
        int fieldNameIndex = fieldStartIndex;
        // Tells the script which offset the $fn and $v numbering in this request uses.
        initialMessage.set("$msFieldStartIndex", fieldStartIndex, false, false);
        int containerNameIndex = 0;

        // One entry per column repetition, holding the $v or $c number that value is written to,
        // or null for a skipped column; the record loop walks it in step with the data. Example
        // with offset 2 and columns [name, photo container, notes with 2 repetitions]:
        // $fn[3]=name, $cn[1]=photo, $fn[4] and $fn[5]=notes with $fr[5]=2, giving [3, 1, 4, 5],
        // $fieldCount 5 and $containerCount 1.
        List<Integer> fieldIndices = new ArrayList<>(dataColumnsInSyncOrder.size());
        // Deletes carry only keys, so no field names or counts are declared for them.
        if (operationType != OperationType.delete) {
            // The header declares one field, numbered just past the offset, and zero containers;
            // fieldIndices stays empty because the record loop writes that single value directly.
            if (writeback == WritebackMode.setWritebackOnly && tableConfig.getWriteback() != null) {
                // only the writeback column is written
                fieldNameIndex++;
                initialMessage.set("$fn[" + fieldNameIndex + "]", tableConfig.getWriteback().getName(), false, false);
                initialMessage.set("$fieldCount", fieldNameIndex, false, false);
                initialMessage.set("$containerCount", 0, false, false);
            } else {
                for (ColumnInfo column : dataColumnsInSyncOrder) {
                    if (!column.isWriteable()) {
                        // placeholders keep the indices aligned with the data values
                        for(int n = 0; n < column.getMaxRepetitions(); n++) {
                            fieldIndices.add(null);
                        }
                        continue;
                    }
                    if (writeback == WritebackMode.setAllButWriteback && tableConfig.getWriteback() != null && column.getName().equals(tableConfig.getWriteback().getName())) {
                        // placeholders keep the indices aligned with the data values
                        for(int n = 0; n < column.getMaxRepetitions(); n++) {
                            fieldIndices.add(null);
                        }
                        continue;
                    }
                    for (int n = 0; n < column.getMaxRepetitions(); n++) {
                        if (column.isBinary()) {
                            containerNameIndex++;
                            initialMessage.set("$cn[" + containerNameIndex + "]", column.getName(), false, false);
                            // n is zero-based while the repetition number sent is one-based, and
                            // no repetition entry is set for the first repetition.
                            if(n > 0) {
                                initialMessage.set("$cr[" + containerNameIndex + "]", n+1, false, false);
                            }
                            fieldIndices.add(containerNameIndex);
                        } else {
                            fieldNameIndex++;
                            initialMessage.set("$fn[" + fieldNameIndex + "]", column.getName(), false, false);
                            if(n > 0) {
                                initialMessage.set("$fr[" + fieldNameIndex + "]", n+1, false, false);
                            }
                            fieldIndices.add(fieldNameIndex);
                        }
                    }
                }
                // The two sizes differ when some column repeats, because fieldIndices holds one
                // entry per repetition; the result is only logged.
                if (fieldIndices.size() == dataColumnsInSyncOrder.size()) {
                    if (log.isLoggable(Level.FINE)) {
                        log.fine("fieldIndices size and dataColumnsInSyncOrder size match (" + fieldIndices.size() + "), this is normal if there are not repeating fields");
                    }
                } else {
                    log.config("fieldIndices size (" + fieldIndices.size() + ") does not match dataColumnsInSyncOrder size (" + dataColumnsInSyncOrder.size() + "); this is normal if there are repeating fields");
                }

                // $fieldCount is the last field number used, which includes the offset; with an
                // offset of 2 and three fields it is 5.
                initialMessage.set("$fieldCount", fieldNameIndex, false, false);
                initialMessage.set("$containerCount", containerNameIndex, false, false);
            }
        }

        // Limit on assignments placed in one message, applied both to the header and to each
        // record's value messages.
        final int MAX_LET_ASSIGNMENTS = 980;
        int valueCount = initialMessage.values.size();
        result.assignmentsCount = 1;
        // The header is split only when it holds more than the limit and either the application
        // version parses as 6.9 or later or the server's order id equals one of the listed values;
        // otherwise it is sent as one message however long it is.
        if(valueCount > MAX_LET_ASSIGNMENTS &&
                (Float.parseFloat(DeploymentInfo.getApplicationInstance().getVersion()) >= 6.9 || SyncServer
                .getInstance()
                .getOrderId()
                .orElse(0) == 136661 || SyncServer
                        .getInstance()
                        .getOrderId()
                        .orElse(0) == 141192 || SyncServer
                        .getInstance()
                        .getOrderId()
                        .orElse(0) == 146229 || SyncServer
                        .getInstance()
                        .getOrderId()
                        .orElse(0) == 153470 || SyncServer
                        .getInstance()
                        .getOrderId()
                        .orElse(0) == 110994
                )
        ) {
            // move the header assignments beyond the limit into additional header messages
            Iterator<Map.Entry<String, Object>> iterator = initialMessage.values.entrySet().iterator();
            int chunkCount = 0;
            MessageToClient headerMessage = null;
            // The first MAX_LET_ASSIGNMENTS entries in the map's iteration order stay in
            // initialMessage, and each later one is removed and placed in the current extra
            // header, with a new header started after about MAX_LET_ASSIGNMENTS entries. Each
            // extra header raises assignmentsCount by one.
            for(int i = 0; i < valueCount; i++) {
                Map.Entry<String, Object> entry = iterator.next();
                if(i >= MAX_LET_ASSIGNMENTS) {
                    iterator.remove();
                    chunkCount++;
                    if(headerMessage == null || chunkCount > MAX_LET_ASSIGNMENTS) {
                        chunkCount = 0;
                        headerMessage = new MessageToClient(MessageToClient.EscapeMode.minimal, new DecimalFormat("#.#"), null, getClientVersionNumeric());
                        resultMessages.add(headerMessage);
                        result.assignmentsCount++;
                    }
                    headerMessage.set(entry.getKey(), entry.getValue(), false, false);
                }
            }
        }
        // Set after the split, so this value stays in initialMessage and tells the script how many
        // header messages precede the records.
        initialMessage.set("$assignmentsCount", result.assignmentsCount, false, false);
        int count = 0;
        // The iterator is shared with the caller's loop, so each call continues where the previous
        // batch stopped.
        while (operationsIterator.hasNext() && containerRecordIndex < containerWriteBatch) {
            List<MessageToClient> messageChunks = new ArrayList<>();
            Operation op = operationsIterator.next();
            count++;
            WriteResult writeResult;
            // Each record's messages are built with full escaping and carry their operation, which
            // the callers read back with getOperation when matching responses or reporting
            // failures.
            MessageToClient eachMessage = new MessageToClient(MessageToClient.EscapeMode.full, getNumberFormat(false), op, getClientVersionNumeric());
            messageChunks.add(eachMessage);
            final boolean uuid = tableConfig.isUUID();
            String targetNodeId;
            // UUID inserts send the source node id as the key; updates and deletes must have a
            // target node id and fail fast without one; other inserts have no key value.
            if (operationType == OperationType.insert && uuid) {
                targetNodeId = ((WriteOperation) op).getSourceNodeId();
            } else if (operationType == OperationType.update || operationType == OperationType.delete) {
                targetNodeId = op.getTargetNodeId();
                if(StringUtils.isEmpty(targetNodeId)) {
                    throw new IllegalStateException("targetNodeId is null for delete / update operation, this should never happen: " + op.toStringDebug());
                }
            } else {
                targetNodeId = null;
            }
            // setNodeIdForMessage sets $id1, and $id2 for compound keys; the lines below may set
            // the same variables again for the same key.
            setNodeIdForMessage(eachMessage, targetNodeId);
            final boolean compoundKey = tableConfig.getPrimaryKey2() != null;
            // A compound id is split on '~': 'A~B' gives $id1 A and $id2 B, and an id that does
            // not split into exactly two parts gives an empty $id2.
            if (compoundKey && targetNodeId != null) {
                String[] pkParts = targetNodeId.split("~");
                eachMessage.set("$id1", pkParts[0], false, false);
                if(pkParts.length != 2) {
                    eachMessage.set("$id2", "", false, false);
                } else {
                    eachMessage.set("$id2", pkParts[1], false, false);
                }
            } else if (uuid || operationType != OperationType.insert)  {
                eachMessage.set("$id1", targetNodeId, false, false);
            }
            // $syncId identifies the change event; insert compares each response's syncId with the
            // operation it is paired with.
            eachMessage.set("$syncId", op.getSyncEvent().getSyncId(), false, false);
            if (operationType != OperationType.delete) {
                // The value comes from the first change result of the sync event; when there is
                // none, the record carries only its key and syncId.
                if(writeback == WritebackMode.setWritebackOnly) {
                    writeResult = op.getSyncEvent().getFirstChangeResult();
                    if(writeResult != null) {
                        Object writebackValue = writeResult.getWritebackValue();
                        Object dataValue = formatValueForFileMaker((WriteOperation) op, tableConfig.getWriteback(), writebackValue, result);
                        // Written to $v[fieldStartIndex+1], the number the header declared for the
                        // writeback field.
                        eachMessage.set("$v[" + (fieldStartIndex+1) + "]", dataValue, false, false);
                        if(op.getSyncEvent() instanceof SyncChangeEvent) {
                            Object[] data = (Object[])((WriteOperation)op).getData();
                            // keep the operation's data in step with the writeback value that was sent
                            data[writebackColumnIndex] = writebackValue;
                        }
                    }
                } else {
                    Object[] data = (Object[]) ((WriteOperation)op).getData();
                    if(data == null) {
                        throw new IllegalStateException("WriteOperation contained no data: " + op);
                    }
                    int dataLength = data.length;
                    // A data array whose length differs from this node's column list means the two
                    // nodes disagree on columns; the message states both sizes, both column lists
                    // are logged when the other node is of this type and its size also differs,
                    // and an IllegalStateException ends the batch.
                    if(dataLength != dataColumnsInSyncOrder.size()) {
                        Node otherNode = ((NodeReference) op
                                .getSyncEvent()
                                .getSourceNodes()
                                .get(0))
                                .getNode();
                        String msg = "For " + (node.isHub() ? "hub" : "spoke") + " node " + node.getName() + ", data length is " + dataLength + ", but dataColumnsInSyncOrder size is " + dataColumnsInSyncOrder.size() + ".";
                        if(otherNode instanceof FileMakerNodeV6) {
                            ArrayList<ColumnInfo> otherNodeColumns = ((FileMakerNodeV6)otherNode).getDataColumnsInSyncOrder();
                            msg += " Other node dataColumnsInSyncOrder size is " + otherNodeColumns.size();
                            if(otherNodeColumns.size() != dataColumnsInSyncOrder.size()) {
                                log.warning("Size mismatch between data columns. This node data columns:\n"
                                        + dataColumnsInSyncOrder
                                        + "\n\nOther node data columns:\n"
                                        + otherNodeColumns
                                );
                            }
                        }
                        throw new IllegalStateException(msg);
                    }
                    // columnIndex walks fieldIndices one step per repetition, starting at -1 so
                    // the first increment gives 0.
                    int columnIndex = -1;
                    boolean hasContainer = false;
                    for(int i = 0; i < dataLength; i++) {
                        Object dataValue = data[i];
                        ColumnInfo dataColumn = dataColumnsInSyncOrder.get(i);
                        // In setAllButWriteback mode the writeback column's value is not sent, and
                        // the header declared only placeholders for it.
                        if (writeback == WritebackMode.setAllButWriteback && tableConfig.getWriteback() != null && dataColumn.getName().equals(tableConfig.getWriteback().getName())) {
                            columnIndex++;
                            // skip the writeback column
                        } else {
                            for(int n = 0; n < dataColumn.getMaxRepetitions(); n++) {
                                columnIndex++;
                                // A null entry means the header declared no variable for this
                                // repetition, so nothing is written for it.
                                Integer indexToWrite = fieldIndices.get(columnIndex);
                                if(indexToWrite == null) {
                                    // not writeable, just skip it
                                    continue;
                                }
                                String varName;
                                // Container values go into $c[n] and all others into $v[n], where
                                // n is the number the header assigned.
                                if(dataColumn.isBinary()) {
                                    varName = "$c[" + indexToWrite + "]";
                                } else {
                                    varName = "$v[" + indexToWrite + "]";
                                }

                                // An empty container would otherwise be sent as empty; when field
                                // skipping is allowed and the neverDeleteBinaryData setting is on,
                                // it becomes a skip so the target's container is left alone.
                                if (dataColumn.isBinary() && dataValue == null && node.getDatabase().isSkippingFieldsAllowed() && AppSettings.getSharedInstance().getBoolean("neverDeleteBinaryData")) {
                                    log.info("Container field %s for primary key %s in table %s is empty, but neverDeleteBinaryData is true. Will not delete this container on %s".formatted(dataColumn.getName(), targetNodeId, tableConfig.getTableName(), node));
                                    dataValue = Engine.SKIP_FIELD_WRITE;
                                }

                                Object formattedValue;
                                // A skipped field sends a fixed marker string in place of a value.
                                if(dataValue == Engine.SKIP_FIELD_WRITE) {
                                    formattedValue = "~~MIRRORSYNC-SKIP-WRITE~~";
                                } else {
                                    // Repeating fields expect a List with one value per
                                    // repetition; when the value is not a list or the list is too
                                    // short, an empty string is sent for that repetition.
                                    if(dataColumn.getMaxRepetitions() > 1) {
                                        if(dataValue instanceof List && ((List<?>) dataValue).size() > n) {
                                            formattedValue = formatValueForFileMaker((WriteOperation) op, dataColumn, ((List<?>) dataValue).get(n), result);
                                        } else {
                                            formattedValue = "";
                                        }
                                    } else {
                                        formattedValue = formatValueForFileMaker((WriteOperation) op, dataColumn, dataValue, result);
                                        // A URL[] result marks the record as carrying container
                                        // data for the batch limit; values of repeating fields are
                                        // not checked for this.
                                        if (formattedValue instanceof URL[]) {
                                            hasContainer = true;
                                        }
                                    }
                                }
                                eachMessage.set(varName, formattedValue, false, false);
                                // When a message reaches MAX_LET_ASSIGNMENTS values, the rest of
                                // the record goes into a new chunk that carries the same
                                // operation.
                                if(eachMessage.values.size() == MAX_LET_ASSIGNMENTS) {
                                    eachMessage = new MessageToClient(MessageToClient.EscapeMode.full, getNumberFormat(false), op, getClientVersionNumeric());
                                    messageChunks.add(eachMessage);
                                }

                                // Each oversized value overwrites timeoutMessage, which the caller
                                // passes to sendCommand to explain a timeout.
                                if (formattedValue instanceof String && ((String)formattedValue).length() > 100_000) {
                                    log.warning("Very large value being sent to table '" + tableConfig.getTableName() + "' for primary key '" + targetNodeId + "' for  field: " + dataColumn.getName() + "; length: " + ((String)formattedValue).length() + ". This could cause a hang or very slow sync.");
                                    result.timeoutMessage = "This is most likely caused by a very large value with length of " + ((String)formattedValue).length() + " characters for field '" + dataColumn.getName() + "' being set for primary key '" + targetNodeId + " in table '" + tableConfig.getTableName() + "' There may be other similar problems; this is just the first one found in the batch.";
                                }
                            }
                        }
                    }
                    // A record counts once toward containerRecordIndex however many container
                    // values it carries.
                    if(hasContainer) {
                        containerRecordIndex++;
                    }
                    // After the loop columnIndex is one less than the number of repetitions
                    // walked, so it is incremented before the comparison with fieldIndices.
                    if (fieldIndices.size() != ++columnIndex) {
                        throw new IllegalArgumentException("While writing records to '" + node.getName()+ "', there were " + fieldIndices.size() + " field names set, but " + columnIndex + " field values. These values should always match. ");
                    }
                }
            }
            // Padding with empty messages gives every record at least assignmentsCount messages,
            // matching the number of headers, so callers can step through records in fixed
            // strides.
            while(messageChunks.size() < result.assignmentsCount) {
                messageChunks.add(new MessageToClient(MessageToClient.EscapeMode.full, getNumberFormat(false), op, getClientVersionNumeric()));
            }
            // The record is serialized into a StringWriter only to measure it; the caller sends
            // the messages later.
            StringWriter stringWriter = new StringWriter();
            messageChunks
                    .forEach(msg -> {
                        try {
                            msg.appendTo(stringWriter);
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    });
            int messageSize = stringWriter
                    .getBuffer()
                    .length();
            size += messageSize;
            // When this record would pass the limit, the iterator is moved back one step so the
            // caller's next batch starts with it, and its messages are left out of this batch.
            if (size > MAX_MESSAGE_SIZE) { // the size is an estimate
                log.warning("While sending messages to " + node + "; message size (" + size + ") exceeds maxMessageSize (" + MAX_MESSAGE_SIZE + "); will break into smaller chunks.");
                operationsIterator.previous();
                size -= messageSize;
                break;
            }
            resultMessages.addAll(messageChunks);
        }
        // Scripts at 6.9 or later read the count as $messageCount, older ones as $count.
        initialMessage.set(getClientVersionNumeric() >= 6.9 ? "$messageCount" : "$count", count, false, false);
        initialMessage.setOperationsCount(count);
        result.messages = resultMessages;
        result.containerRecordsCount = containerRecordIndex;
        return result;
    }

    /**
     * @param result if not null, accumulates container data size
     */
    Object formatValueForFileMaker(@Nullable WriteOperation op, ColumnInfo dataColumn, Object originalValue, @Nullable MessagesBatch result) throws IllegalArgumentException {
        // Turns one sync value into what the script writes: foreign key values are translated,
        // non-number values are coerced to the column's declared type, timestamps, dates and times
        // are converted through FMDateUtils, and container values pass through
        // substituteContainerValueOnWrite. Type mismatches and ClassCastExceptions are rethrown as
        // IllegalArgumentException naming the column and table, and a SQLException from the
        // container hook is wrapped without that text.
        Object tmpValue;
        if(originalValue instanceof List) {
            tmpValue = originalValue;
            // The list passed in is changed in place through ListIterator.set, so a list held in a
            // record's data ends up holding the formatted elements.
            ListIterator<Object> iterator = ((List)tmpValue).listIterator();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                iterator.set(formatValueForFileMaker(op,
                        dataColumn,
                        item,
                        result));
            }
        } else {
            // Without an operation the stored value is used as it is; with one, the value is
            // translated using the mirror config and the operation, and its lookupValue is used.
            if (originalValue instanceof ForeignKeyValue) {
                if(op == null) {
                    tmpValue = ((ForeignKeyValue) originalValue).getValue();
                } else {
                    tmpValue = ((ForeignKeyValue) originalValue).translateTo(config, op).lookupValue;
                }
            } else if (!dataColumn.isNumber()) {
                tmpValue = dataColumn.convertExternalValueToStatedDataType(originalValue, tableConfig
                        .getTableName());
                if (log.isLoggable(Level.FINE) && tmpValue != null && !tmpValue.equals(originalValue)) {
                    log.fine("Converted external value '" + originalValue + "' (" + originalValue.getClass() + ") to stated data" +
                            " type value '" + tmpValue + "' (" + tmpValue.getClass() + ") for column '" + dataColumn.getName() + "'" +
                            " from table '" + tableConfig.getTableName() + "'");
                }
            } else {
                // Numbers skip the coercion and are passed through as given.
                tmpValue = originalValue;
            }
            try {
                if (tmpValue != null) {
                    // Timestamps come in two forms: text in 'yyyy-MM-dd HH:mm:ss' form is parsed
                    // as UTC and converted with a null time zone, while a Date, or text that
                    // failed to parse, is converted in the server users' time zone when known and
                    // otherwise in the JVM default.
                    if (dataColumn.getDataType() == Types.TIMESTAMP && tmpValue instanceof Date) {
                        boolean shouldConvert2 = true;
                        if (originalValue instanceof String) {
                            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            sdf1.setTimeZone(TimeZone.getTimeZone("UTC"));
                            try {
                                Date localDate = sdf1
                                        .parse((String) originalValue);
                                tmpValue = FMDateUtils.millisecondsToFMTimestamp(localDate.getTime(), null);
                                shouldConvert2 = false;
                            } catch (ParseException e) {
                                // this just means that this wasn't a datetime in text format
                                log.log(Level.WARNING, "Could not parse DATETIME as text, will use Date object with time zone: " + originalValue, e);
                            }
                        }
                        if (shouldConvert2) {
                            // convert using the FileMaker Server users' time zone if known, otherwise the default time zone
                            long fmTimestamp = FMDateUtils.millisecondsToFMTimestamp(((Date) tmpValue).getTime(), FmSqlRecords.fmsUsersTimeZone == null
                                    ? TimeZone.getDefault()
                                    : FmSqlRecords.fmsUsersTimeZone);
                            // The threshold is in the units of the converted value; values beyond
                            // it only produce a warning and are still sent.
                            if (fmTimestamp > 66_238_128_000L) {
                                // this is Jan 2, 2100
                                log.warning("For Java timestamp input value " + ((Date) tmpValue).getTime() + ", converted to a FileMaker timestamp output of " + fmTimestamp + ", which is greater than Jan 2, " +
                                        "2100.");
                            }
                            tmpValue = fmTimestamp;
                        }
                    } else if (dataColumn.getDataType() == Types.DATE) {
                        if (tmpValue instanceof java.sql.Date) {
                            tmpValue = FMDateUtils.sqlDateToFMDate((java.sql.Date) tmpValue);
                        } else {
                            throw new IllegalArgumentException("Expected a java.sql.Date, but received a " + tmpValue
                                    .getClass() + ": '" + tmpValue + "' for column '" + dataColumn + "'. This indicates a " +
                                    "problem with the ColumnInfo.convertExternalValueToStatedDataType");
                        }
                    } else if (dataColumn.getDataType() == Types.TIME) {
                        if (tmpValue instanceof Time) {
                            tmpValue = FMDateUtils.sqlTimeToFMTime((Time) tmpValue);
                        } else {
                            throw new IllegalArgumentException("Expected a java.sql.Time for column '" + dataColumn.getName() + "' in table '" + tableConfig.getTableName() + "', but received a " + tmpValue
                                    .getClass() + ": '" + tmpValue + "' for column '" + dataColumn + "'. This indicates a " +
                                    "problem with the ColumnInfo.convertExternalValueToStatedDataType");
                        }
                    } else if (dataColumn.isBinary()) {
                        if (result != null && tmpValue instanceof BlobAndMetaData2) {
                            result.containerLength += ((BlobAndMetaData2) tmpValue).length();
                        }
                        tmpValue = substituteContainerValueOnWrite(tmpValue, dataColumn);
                    }
                }
            } catch (IllegalArgumentException | ClassCastException e) {
                // rethrow with the column involved, since a ClassCastException alone doesn't say which one it was
                String msg = "Could not format " + originalValue
                        .getClass() + " '" + tmpValue + "' as the expected data type '" + dataColumn
                        .getDataTypeName() + "' for column '" + dataColumn
                        .getName() + "' in " + (node.isHub() ? "hub" : "spoke") + " table '" + tableConfig.getTableName() + "'";
                // The source node id is added to the message only when an operation is known.
                if (op != null) {
                    msg += " from source nodeId " + op.getSourceNodeId();
                }
                if (originalValue instanceof ForeignKeyValue) {
                    msg += ". This seems to be configured as a foreign key, that could be contributing to the problem.";
                }
                throw new IllegalArgumentException(msg, e);
            } catch (SQLException e) {
                throw new IllegalArgumentException(e);
            }
        }
        return tmpValue;
    }

    /**
     * Hook for subclasses to replace a container value just before it is written; here it returns
     * the value unchanged, and formatValueForFileMaker wraps any SQLException it throws as
     * IllegalArgumentException.
     */
    protected Object substituteContainerValueOnWrite(Object value, ColumnInfo column) throws SQLException {
        return value;
    }

    /**
     * Read-side counterpart of the write hook, returning the value unchanged here.
     */
    protected Object substituteContainerValueOnRead(Object value, ColumnInfo column, String primaryKey) {
        return value;
    }

    /**
     * Fetches the records whose ids are the map's keys in one request and stores the results back
     * into the map: a null value is replaced with the fetched object, and an existing object
     * receives the fetched data. Ids missing from the reply keep their old value, and returned
     * rows whose id is not a key are ignored. With includeData false only the keys, the
     * modification and creation timestamps and row ids are requested; with applyFilter false the
     * script is told to skip its filter.
     */
    public void getSyncObjects(LinkedHashMap<String, SyncObject> nodeIds, boolean includeData, boolean applyFilter) throws DatabaseException, AbortException {
        ArrayList<MessageToClient> allMessages = new ArrayList<>(nodeIds.size() + 1);
        MessageToClient messageToClient;
        List<ColumnInfo> dataColumns = includeData ? this.dataColumnsInSyncOrder : Collections.emptyList();
        List<ColumnInfo> fieldsToFetch = getColumnsToFetch(dataColumns);
        String fieldsSql = getColumnsSqlFragment(fieldsToFetch);
        // The header names the key columns and the delimiters the script must use; they must match
        // the delimiters FmSqlRecords uses to split the reply below.
        messageToClient = new MessageToClient("getSyncObjects", syncSessionId, tableConfig.getTableName(), node, getClientVersionNumeric())
                .set(getClientVersionNumeric() >= 6.9 ? "$messageCount" : "$count", nodeIds.size(), false, false)
                .set("$skipFilter", !applyFilter, false, false)
                .set("$table", tableConfig.getTableName(), false, false)
                .set("$idName1", primaryKey1.toString(), false, false)
                .set("$idName2", tableConfig.getPrimaryKey2() == null ? null : tableConfig.getPrimaryKey2().toString(), false, false)
                .set("$$MIRRORSYNC_USERTOKEN", getUserToken(), false, false)
                .set("$colDelim", columnDelimiter, false, false)
                .set("$rowDelim", rowDelimiter, false, false)
                .set("$fieldsToFetch", fieldsSql, false, false)
                .set("$startingBatchSize", 1000, false, false)
                ;
        messageToClient.setOperationsCount(nodeIds.size());
        allMessages.add(messageToClient);

        // One minimally escaped message per id, holding only the key variables, in the map's key
        // order.
        for (String id : nodeIds.keySet()) {
            MessageToClient eachMessage = new MessageToClient(MessageToClient.EscapeMode.minimal, getNumberFormat(false), null, getClientVersionNumeric());
            setNodeIdForMessage(eachMessage, id);
            allMessages.add(eachMessage);
        }

        // Allows 10 seconds per id, with a floor from the fmsGetSyncObjectsMinTimeout setting, 60
        // by default; for 20 ids that is max(60, 200) = 200 seconds.
        int timeoutSeconds = Math.max(Integer.parseInt(
                AppSettings
                        .getSharedInstance()
                        .getProperty("fmsGetSyncObjectsMinTimeout", "60"))
                , nodeIds.size()*10);
        String timeoutMessage;
        // The explanation about slow customization scripts is attached only when the filter runs
        // on a server database.
        if (applyFilter && database instanceof FileMakerServerDatabaseV6) {
            timeoutMessage = "This is most likely caused by an inefficient MirrorSync customization script. Check your script and make sure you're not doing any unindexed find operations (e.g. " +
                    "searching an unstored calculcation field). Contact support@examplesoft.example if you'd like to arrange for a consulting session to review your script. It could also happen if your " +
                    "server is temporarily running very slowly due to high CPU usage, or CPU throttling.";
        } else {
            timeoutMessage = null;
        }
        ClientResponseV6 clientResponse = sendCommand(allMessages, timeoutSeconds, timeoutMessage);
        // The reply is read as delimited rows; column definitions are passed only when data was
        // requested, and the row separator is rowDelimiter followed by a newline.
        SyncObjectStream syncObjectStream = new FmSqlRecords(
                clientResponse.getReader(),
                includeData ? fieldsToFetch : null,
                HttpSyncHelperV6.columnDelimiter,
                HttpSyncHelperV6.rowDelimiter + "\n",
                tableConfig.getTableName() + " in " + node
        ).toSyncObjectStream(foreignKeys, node, tableConfig.getPrimaryKeys().size(), node.getDatabase().getTimeOffset(), dataColumns.size());
        try {
            while (syncObjectStream.hasNext()) {
                SyncObject syncObject = syncObjectStream.next();
                // Matching relies on the map keys having the same form as the node ids
                // FmSqlRecords builds from the reply.
                if (nodeIds.containsKey(syncObject.getNodeID())) {
                    SyncObject existingSyncObject = nodeIds.get(syncObject.getNodeID());
                    if (existingSyncObject == null) {
                        nodeIds.put(syncObject.getNodeID(), syncObject); // replace null value with the fetched value
                        continue;
                    }
                    existingSyncObject.setData(syncObject.getData());
                }
            }
        } finally {
            // The stream is closed whether or not reading succeeded.
            syncObjectStream.close();
        }
    }

    /**
     * Writes a node id into $id1, or for compound keys splits it on '~' into $id1 and $id2. A null
     * id gives two empty parts, an id that does not split into exactly two parts gives an empty
     * $id2, and an id made only of '~' characters splits into nothing and throws. Example: 'A~B'
     * gives A and B; 'A' and 'A~B~C' both give A and an empty second part.
     */
    private void setNodeIdForMessage(MessageToClient messageToClient, String id) {
        if (tableConfig.getPrimaryKey2() == null) {
            messageToClient.set("$id1", id, false, false);
        } else {
            if (id == null) {
                messageToClient.set("$id1", "", false, false);
                messageToClient.set("$id2", "", false, false);
            } else {
                String[] pkParts = id.split("~");
                if (pkParts.length == 0) {
                    throw new RuntimeException("For table " + node.toString() + ", compound primary keys are configured, but this nodeId is not a valid compound key: '" + id + "'");
                } else {
                    messageToClient.set("$id1", pkParts[0], false, false);
                }
                if (pkParts.length != 2) {
                    messageToClient.set("$id2", "", false, false);
                } else {
                    messageToClient.set("$id2", pkParts[1], false, false);
                }
            }
        }
    }

    /**
     * Asks the script for records changed since a time and returns a stream that reads the
     * delimited reply as it is consumed, so it should be closed after use as getSyncObjects does.
     * The modification time field name is sent only when the table has one.
     */
    public SyncObjectStream getModificationsSince(long timestamp, boolean includeData, boolean applyFilter) throws DatabaseException, AbortException {
        List<ColumnInfo> dataColumns = includeData ? this.dataColumnsInSyncOrder : Collections.emptyList();
        List<ColumnInfo> fieldsToFetch = getColumnsToFetch(dataColumns);
        String fieldsSql = getColumnsSqlFragment(fieldsToFetch);
        // A negative timestamp is sent as an empty value; any other is converted to a FileMaker
        // timestamp.
        MessageToClient messageToClient = new MessageToClient("getModificationsSince", syncSessionId, tableConfig.getTableName(), node, getClientVersionNumeric())
                .set("$idName1", primaryKey1.toString(), false, false)
                .set("$idName2", tableConfig.getPrimaryKey2() == null ? null : tableConfig.getPrimaryKey2().toString(), false, false)
                .set("$$MIRRORSYNC_USERTOKEN", getUserToken(), false, false)
                .set("$timestamp", timestamp < 0 ? "" : FMDateUtils.millisecondsToFMTimestamp(timestamp), false, false)
                .set("$skipFilter", !applyFilter, false, false)
                .set("$colDelim", columnDelimiter, false, false)
                .set("$rowDelim", rowDelimiter, false, false)
                .set("$fieldsToFetch", fieldsSql, false, false)
                .set("$startingBatchSize", 1000, false, false)
                ;
        if (tableConfig.getModTimeColumn() != null) {
            messageToClient.set("$timestampFieldName", tableConfig.getModTimeColumn().getName(), false, false);
        }
        log.info("Fetching records from " + node + " since " + new Date(timestamp) + "; includeData=" + includeData);
        String timeoutMessage;
        if (database instanceof FileMakerServerDatabaseV6) {
            timeoutMessage = "This is most likely caused by an inefficient MirrorSync customization script. Check your script and make sure you're not doing any unindexed find operations (e.g. " +
                    "searching an unstored calculcation field). Contact support@examplesoft.example if you'd like to arrange for a consulting session to review your script. It could also happen if your " +
                    "server is temporarily running very slowly due to high CPU usage, or CPU throttling.";
        } else {
            timeoutMessage = null;
        }
        // The default of 480 seconds can be replaced by the global setting and then by the
        // per-table one; a value that does not parse as an integer is skipped, leaving the earlier
        // value in place.
        String tableSettingKey=  "getModificationsTimeout_" + tableConfig.getTableName();
        String globalSettingKey = "getModificationsTimeout_all";
        AppSettings settings = AppSettings.getSharedInstance();
        int defaultTimeout = 480;
        int timeout = defaultTimeout;
        {
            // the table setting takes precedence over the global one
            @Nullable String settingValue = settings.getProperty(globalSettingKey);
            if(settingValue != null) {
                try {
                    timeout = Integer.parseInt(settingValue.trim());
                } catch (NumberFormatException ignored) {
                }
            }
            settingValue = settings.getProperty(tableSettingKey);
            if(settingValue != null) {
                try {
                    timeout = Integer.parseInt(settingValue.trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        // The result is never below 480 seconds, so the settings can lengthen the wait but not
        // shorten it; a table setting of 120 still gives 480.
        int t_seconds = Math.max(480, timeout);
        ClientResponseV6 clientResponse = sendCommand(Collections.singletonList(messageToClient), t_seconds, timeoutMessage);
        // Unlike getSyncObjects, the column list is always passed, and it is empty when
        // includeData is false.
        return new FmSqlRecords(
                clientResponse.getReader(),
                dataColumns,
                HttpSyncHelperV6.columnDelimiter,
                HttpSyncHelperV6.rowDelimiter + "\n",
                tableConfig.getTableName() + " @ " + node.getName()
        ).toSyncObjectStream(foreignKeys, node, tableConfig.getPrimaryKeys().size(), node.getDatabase().getTimeOffset(), dataColumns.size());
    }

    /**
     * Lists columns in the order the reply returns them: data columns, then primary keys, then the
     * modification and creation timestamp columns, which are added even when null so their
     * positions stay fixed.
     */
    private List<ColumnInfo> getColumnsToFetch(Collection<ColumnInfo> dataColumnsInSyncOrder) {
        Stream<ColumnInfo> dataAndPkCols = Stream.concat(dataColumnsInSyncOrder.stream(), tableConfig.getPrimaryKeys().stream());
        Stream<ColumnInfo> allPhysicalColumns = Stream.concat(dataAndPkCols, Stream.of(
                tableConfig.getModTimeColumn()
                , tableConfig.getCreationTimestampColumn()
                // either of these may be null
        ));
        return allPhysicalColumns.collect(Collectors.toList());
    }

    /**
     * Builds the comma-separated select list telling the script which values to return, in the
     * order of the given columns, followed by ROWMODID and ROWID. Dates, times and timestamps are
     * wrapped in NUMVAL, numbers in STRVAL, containers in LEFT(CAST(... AS VARCHAR), 101), and
     * each repetition of a repeating field is its own entry. Example: a text column name, a number
     * column total and a null column give quoted name, STRVAL of quoted total, '', ROWMODID,
     * ROWID.
     */
    private String getColumnsSqlFragment(Collection<ColumnInfo> dataColumnsInSyncOrderAndPkCols) {
        Stream<String> columns = dataColumnsInSyncOrderAndPkCols.stream().flatMap(c -> {
            Function<String, String> f = s -> {
                if (c.isTimestamp() || c.isDate() || c.isTime()) {
                    return "NUMVAL(" + s + ")";
                } else if (c.isNumber()) {
                    return "STRVAL(" + s + ")";
                } else if (c.isBinary()) {
                    // only the first 101 characters of the container's text value
                    return "LEFT( CAST(" + s + " AS VARCHAR), 101 )";
                } else {
                    return s;
                }
            };
            // The empty literal still occupies a position in the reply, so the columns after it
            // stay aligned.
            if (c == null) {
                // the modification or creation timestamp column may not be set
                return Stream.of("''");
            } else {
                String quoted = StringUtils.quote(c.getName());
                // one select expression per field repetition
                if (c.getMaxRepetitions() > 1) {
                    // Repetitions are numbered from 1, so a column with 3 repetitions yields
                    // entries for [1], [2] and [3].
                    return Stream.iterate(1, n2 -> n2+1).limit(c.getMaxRepetitions())
                            .map(n2 -> f.apply(quoted + "[" + n2 + "]"));
                } else {
                    return Stream.of(f.apply(quoted));
                }
            }
        });
        Stream<String> rowIdAndModificationId = Stream.of("ROWMODID", "ROWID");
        return Stream.concat(columns, rowIdAndModificationId).collect(Collectors.joining(", "));
    }

    /**
     * Sends updates in batches built by createMessages from one shared iterator and reports a
     * result for each operation through the callback. If sending or parsing fails, every message
     * carrying an operation gets a DidNotWriteRecordException result before an AbortException is
     * thrown. A reply whose row count differs from the records sent also aborts, before any result
     * for that batch is reported.
     */
    public void update(List<WriteOperation> writeOperations, WritebackMode writebackMode, OperationCallback callback) throws AbortException {
        // Read-only nodes still accept updates that set only the writeback column.
        if (!isWriteable && writebackMode != WritebackMode.setWritebackOnly) {
            throw new AbortException("update operations are not-permitted on this read-only node: " + node, false);
        }
        final ListIterator<WriteOperation> iterator = writeOperations.listIterator();
        while (iterator.hasNext()) {
            // The header is rebuilt for each batch because createMessages adds that batch's field
            // declarations and counts to it.
            MessageToClient msg = new MessageToClient("update", syncSessionId, tableConfig.getTableName(), node, getClientVersionNumeric())
                    .set("$$MIRRORSYNC_USERTOKEN", getUserToken(), false, false)
                    .set("$insertIfMissing", 1, false, false)
                    .set("$customInsert", customInsert, false, false)
                    .set("$customUpdate", customUpdate, false, false)
                    .set("$msEnableTransactions", transactional, false, false)
                    .set("$msLoopFlush", deferLoop ? "defer" : "always", false, false)
                    .set("$writeIds", "1", false, false)
                    .set("$idName1", primaryKey1.getName(), false, false);
            if(tableConfig.getCreationTimestampColumn() != null) {
                msg.set("$creationName", tableConfig.getCreationTimestampColumn().getName(), false, false);
            }
            if (tableConfig.getPrimaryKey2() != null) {
                msg.set("$idName2", tableConfig.getPrimaryKey2().getName(), false, false);
            }
            // $lastSyncWrite goes out at most once per helper instance, on the first header built
            // after the database reports it.
            if(!didSetLastsyncWrite && database.didSetLastSyncWrite()) {
                msg.set("$lastSyncWrite", database.getLastSyncWriteTime(), false, false);
                didSetLastsyncWrite = true;
            }
            // $writebackColumn is sent only when the first operation of the whole list expects an
            // insert, so every batch of one call makes the same choice.
            if (tableConfig.getWriteback() != null && !writeOperations.isEmpty() && writeOperations.get(0).isExpectInsert()) {
                msg.set("$writebackColumn", tableConfig.getWriteback().getName(), false, false);
            }
            MessagesBatch messagesBatch = createMessages(msg, writeOperations.size(), iterator, OperationType.update, writebackMode);
            // Timeout in seconds: four times the operation count of the whole list, times 60 plus
            // 180 per container record in this batch. Example: 10 operations and 2 container
            // records give 40 × (60 + 360) = 16800 seconds.
            int timeout = Math.max(writeOperations.size() * 4, 1) * (60 + 180 * messagesBatch.containerRecordsCount); // containers will be the bottleneck
            log.info("Update timeout set to " + timeout + " seconds; there are " + messagesBatch.containerRecordsCount + " container records with container data.");
            // The timeout is then raised to at least one second per 10,000 of container length; a
            // length of 5,000,000 gives 500 seconds.
            timeout = Math.max(timeout, (int)(messagesBatch.containerLength / 10_000)); // allow for 10k of container data per second
            InsertOrUpdateResponse lastResult;
            // Both the response and its reader are closed by try-with-resources before the rows
            // are processed.
            try (ClientResponseV6 clientResponse = sendCommand(messagesBatch.messages, timeout, messagesBatch.timeoutMessage)) {
                try (Reader reader = clientResponse.getReader()) {
                    lastResult = InsertOrUpdateResponse.fromJson(reader);
                }
            } catch (Exception e) {
                // Header messages carry no operation and are skipped; every other message yields a
                // failed result for its operation.
                for(MessageToClient message : messagesBatch.messages) {
                    Operation failedOp = message
                            .getOperation();
                    if(failedOp == null) {
                        continue;
                    }
                    DidNotWriteRecordException didNotWrite = new DidNotWriteRecordException(true, null, e);
                    UpdateResult updateResult = new UpdateResult(failedOp, didNotWrite);
                    callback.operationDidExecute(updateResult);
                }
                throw new AbortException(e.getMessage(), false, e);
            }
            // A reply reporting a change on the server side triggers a rescan before the rows are
            // processed.
            if(lastResult.didServerChange > 0) {
                callback.triggerRescan();
            }
            List<OperationResponse> responses = lastResult.rows;
            if(responses == null) {
                throw new AbortException("Received a null value for insertOrUpdateResponse.rows; this usually means that the JSON data is invalid.", false);
            }
            // The message list is assignmentsCount headers plus assignmentsCount messages per
            // record, so dividing by assignmentsCount and subtracting one gives the record count.
            // Example: 2 headers and 3 records make 8 messages, and 8 / 2 - 1 = 3.
            int sent = messagesBatch.messages.size()/messagesBatch.assignmentsCount-1;
            int received = responses.size();
            if(sent != received) {
                throw new AbortException("While processing updates in " + this + ", we sent " + sent + " changed records to the client, but we received " + received + " responses. " +
                        "Please use the 'send problem report' link on the MirrorSync launch page to send a server " +
                        "log file to ExampleSoft.", false);
            }
            // Steps over the header messages so the iterator sits on the first message of the
            // first record.
            Iterator<MessageToClient> messageIterator = messagesBatch.messages.iterator();
            for(int n = 0; n < messagesBatch.assignmentsCount; n++) {
                messageIterator.next();
            }
            // Responses are taken in the order the records were sent; each is paired with the
            // first message of its record, and the record's remaining messages are stepped over.
            for(OperationResponse eachResponse : responses) {
                if(eachResponse == null) {
                    log.warning("Got a null response. This usually indicates malformed JSON, such as a comma as the first character. Ignoring.");
                    continue;
                }
                callback.operationDidExecute(eachResponse.asWriteResult((WriteOperation)messageIterator
                        .next()
                        .getOperation(), this));
                for(int n = 1; n < messagesBatch.assignmentsCount; n++) {
                    // skip over the extra clauses
                    messageIterator.next();
                }
            }
        }
    }

    /**
     * Inserts the operations in batches and reports a result for each through the callback; an
     * empty list returns at once and a read-only node aborts. skipWritebackValue leaves the
     * writeback column out of the values sent. Responses are paired with records by position and
     * checked by syncId; a mismatched pair is not reported, and an IllegalStateException follows
     * once the other pairs are reported.
     */
    public void insert(List<WriteOperation> writeOperations, OperationCallback callback, boolean skipWritebackValue, boolean attemptImport) throws AbortException {
        if (writeOperations.isEmpty()) {
            return;
        }
        if (!isWriteable) {
            throw new AbortException("insert operations are not-permitted on this read-only node: " + node, false);
        }
        final WritebackMode writebackMode = skipWritebackValue ? WritebackMode.setAllButWriteback : WritebackMode.ignoreWriteback;
        // batch import is currently disabled
        boolean doImport = false;
        if (doImport) {
            if (getClientVersionNumeric() < 6.9006f) {
                log.info("MirrorSync worker script version " + getClientVersionNumeric() + " is too old to support batch importing");
                doImport = false;
            } else if (!database.getInitialRequest().filemakerVersionIsAtLeast("19.6.1")) {
                log.info("FileMaker Pro version (%s) is too old to support batch import; need 19.6.1 or later".formatted(database.getInitialRequest().applicationVersion));
                doImport = false;
            } else if(containerColumns.length > 0) {
                log.info("Table " + tableConfig.getTableName() + " has container fields; batch import doesn't support this");
                doImport = false;
            } else if(hasRepeatingFields) {
                log.info("Table " + tableConfig.getTableName() + " has repeating fields; batch import doesn't support this");
                doImport = false;
            }
        }
        if(doImport) {
            MessageToClient msg = createHeaderMessage("insert-import");
            msg.set("$messageCount", writeOperations.size(), false, false);
            msg.setOperationsCount(writeOperations.size());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try {
                try (CSVWriter csvWriter = new CSVWriter(new OutputStreamWriter(baos, StandardCharsets.UTF_8))) {
                    DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.SHORT, database.getLocale());
                    DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.MEDIUM, database.getLocale());
                    DateFormat timestampFormat = new SimpleDateFormat(database.getTimestampFormatString());
                    MessageToClient messageToClient = new MessageToClient(MessageToClient.EscapeMode.none, NumberFormat.getNumberInstance(database.getLocale()), null, getClientVersionNumeric());
                    csvWriter.writeNext(createCsvForRow(null, writebackMode, NumberFormat.getNumberInstance(database.getLocale()), dateFormat, timeFormat, timestampFormat, messageToClient).toArray(new String[0]));
                    for (WriteOperation writeOperation : writeOperations) {
                        csvWriter.writeNext(createCsvForRow(writeOperation, writebackMode, NumberFormat.getNumberInstance(database.getLocale()), dateFormat, timeFormat, timestampFormat, messageToClient).toArray(new String[0]));
                    }
                }
                msg.setAdditionalContent(baos.toString(StandardCharsets.UTF_8));

                int timeout = Math.max(writeOperations.size(), 1) * (60);
                InsertOrUpdateResponse lastResult;
                try (ClientResponseV6 clientResponse = sendCommand(List.of(msg), timeout, "It took more than one minute per record to insert " + writeOperations.size() + " records to " + tableConfig.getTableName() + "; aborting")) {
                    try (Reader reader = clientResponse.getReader()) {
                        lastResult = InsertOrUpdateResponse.fromJson(reader);
                    }
                }
                int sent = writeOperations.size();
                int received = lastResult.rows.size();
                if (sent != received) {
                    throw new AbortException("While processing insertions in " + this + ", we sent " + sent + " new records to the client, but we received " + received + " new primary keys. " +
                            "Please use the 'send problem report' link on the MirrorSync launch page to send a server log file to ExampleSoft.", false);
                }

                Iterator<WriteOperation> operationIterator = writeOperations.iterator();
                Iterator<OperationResponse> resultsIterator = lastResult.rows.iterator();
                while (operationIterator.hasNext()) {
                    WriteOperation writeOperation = operationIterator.next();
                    OperationResponse eachResponse = resultsIterator.next();
                    callback.operationDidExecute(eachResponse.asWriteResult(writeOperation, this));
                }
                if(lastResult.didServerChange > 0) {
                    callback.triggerRescan();
                }
            } catch (Exception e) {
                log.log(Level.WARNING, "Failed to insert batch as an import; will retry using Let() function assignments", e);
                insert(writeOperations, callback, skipWritebackValue, false);
            }
        } else {
            // The same iterator feeds every createMessages call, so each pass of the loop sends
            // the next batch.
            final ListIterator<WriteOperation> iterator = writeOperations.listIterator();
            while (iterator.hasNext()) {

                // A new header for each batch, since createMessages adds that batch's field
                // declarations and counts to it.
                MessageToClient msg = createHeaderMessage("insert");

                MessagesBatch messagesBatch = createMessages(msg, writeOperations.size(), iterator, OperationType.insert, writebackMode);

                // Timeout in seconds: the whole list's operation count times 60 plus 30 per
                // container record in this batch, then at least one second per 10,000 of container
                // length. Example: 10 operations and 1 container record give 10 × 90 = 900
                // seconds.
                int timeout = Math.max(writeOperations.size(), 1) * (60 + (30* messagesBatch.containerRecordsCount));
                timeout = Math.max(timeout, (int)(messagesBatch.containerLength/10_000)); // allow for 10k of container data per second
                InsertOrUpdateResponse lastResult;
                try (ClientResponseV6 clientResponse = sendCommand(messagesBatch.messages, timeout, messagesBatch.timeoutMessage)) {
                    try (Reader reader = clientResponse.getReader()) {
                        lastResult = InsertOrUpdateResponse.fromJson(reader);
                    }
                } catch (Exception e) {
                    // Every message carrying an operation gets a failed InsertResult; an
                    // AbortException from sendCommand is then rethrown unchanged, and any other
                    // exception is wrapped in one.
                    for(MessageToClient message : messagesBatch.messages) {
                        Operation failedOp = message
                                .getOperation();
                        if(failedOp == null) {
                            continue;
                        }
                        DidNotWriteRecordException didNotWrite = new
                                DidNotWriteRecordException(true, null, e);
                        InsertResult insertResult = new InsertResult(failedOp, didNotWrite);
                        callback.operationDidExecute(insertResult);
                    }
                    if(e instanceof AbortException) {
                        throw (AbortException)e;
                    }
                    throw new AbortException(e.getMessage(), false, e);
                }
                if (lastResult.didServerChange > 0) {
                    callback.triggerRescan();
                }

                // Record count derived from the message list in the same way as in update.
                int sent = messagesBatch.messages.size()/messagesBatch.assignmentsCount-1;
                int received = lastResult.rows.size();
                Iterator<MessageToClient> messageIterator = messagesBatch.messages.iterator();
                for(int n = 0; n < messagesBatch.assignmentsCount; n++) {
                    messageIterator.next();
                }
                // Holds the latest syncId mismatch so the remaining responses are still reported
                // before it is thrown.
                RuntimeException fatalException = null;
                for(OperationResponse eachResponse : lastResult.rows) {
                    if(eachResponse == null) {
                        log.warning("Got a null response. This usually indicates malformed JSON, such as a comma as the first character. Ignoring.");
                        continue;
                    }
                    WriteOperation operation = (WriteOperation)messageIterator.next().getOperation();
                    for(int n = 1; n < messagesBatch.assignmentsCount; n++) {
                        // skip over the extra clauses
                        messageIterator.next();
                    }
                    // The syncId check catches responses that are out of step with the records,
                    // which would otherwise attach returned keys to the wrong operations.
                    long sentSyncId = Objects.requireNonNull(operation).getSyncEvent().getSyncId();
                    if(sentSyncId != eachResponse.syncId) {
                        fatalException = new IllegalStateException("Sent operation " + operation+ " with syncId " + sentSyncId + ", but received OperationResponse " + eachResponse + " with syncId " + eachResponse.syncId
                        +". This could potentially be caused by invalid characters in the data being sent to FileMaker.");
                        continue;
                    }
                    callback.operationDidExecute(eachResponse.asWriteResult(operation, this));
                }
                if(fatalException != null) {
                    throw fatalException;
                }
                // Checked after the callbacks, so rows that did come back are reported before the
                // abort.
                if(received != sent) {
                    throw new AbortException("While processing insertions in " + this + ", we sent " + sent + " new records to the client, but we received " + received + " new primary keys. " +
                            "Please use the 'send problem report' link on the MirrorSync launch page to send a server log file to ExampleSoft.", false);
                }
            }
        }
    }

    /**
     * Builds the header used by every insert batch, including the one-time $lastSyncWrite, as a
     * MessageToClient whose isSafeToResend returns false.
     */
    @NotNull
    private MessageToClient createHeaderMessage(String type) {
        MessageToClient msg = new MessageToClient(type, syncSessionId, tableConfig.getTableName(), node, getClientVersionNumeric()) {
            @Override
            public boolean isSafeToResend() {
                // insert messages must never be resent
                return false;
            }
        };
        // '1' for UUID or compound keys, the cases where createMessages sets key variables on
        // inserted records, and '0' otherwise.
        msg.set("$writeIds", (tableConfig.isUUID() || tableConfig.getPrimaryKey2() != null) ? "1" : "0", false,
                false);
        msg.set("$idName1", primaryKey1.getName(), false, false)
                .set("$customInsert", customInsert, false, false)
                .set("$customUpdate", customUpdate, false, false)
                .set("$msEnableTransactions", transactional, false, false)
                .set("$msLoopFlush", deferLoop ? "defer" : "always", false, false);
        if(tableConfig.getCreationTimestampColumn() != null) {
            msg.set("$creationName", tableConfig.getCreationTimestampColumn().getName(), false, false);
        }
        // Unlike update, the writeback column name is declared whenever the table has one.
        if(tableConfig.getWriteback() != null) {
            msg.set("$writebackColumn", tableConfig.getWriteback().getName(), false, false);
        }
        if (tableConfig.getPrimaryKey2() != null) {
            msg.set("$idName2", tableConfig.getPrimaryKey2().getName(), false, false);
        }
        if (!didSetLastsyncWrite && database.didSetLastSyncWrite()) {
            msg.set("$lastSyncWrite", database.getLastSyncWriteTime(), false, false);
            didSetLastsyncWrite = true;
        }
        msg.set("$$MIRRORSYNC_USERTOKEN", getUserToken(), false, false);
        return msg;
    }

    /**
     * Asks the script to delete every record in the table and waits up to 300 seconds; the
     * response is closed unread, and any failure becomes an AbortException.
     */
    public void deleteAll() throws AbortException {
        if (!isWriteable) {
            throw new AbortException("delete operations are not-permitted on this read-only node: " + node, false);
        }
        log.info("Deleting all records in " + node);
        MessageToClient msg = new MessageToClient("deleteAllRecords", syncSessionId, tableConfig.getTableName(), node, getClientVersionNumeric());
        msg.set("$$MIRRORSYNC_USERTOKEN", getUserToken(), false, false);
        try {
            sendCommand(Collections.singletonList(msg), 300, null).close();
        } catch (Exception e) {
            throw new AbortException("Error when deleting all records: " + e.getLocalizedMessage(), false, e);
        }
    }

    /**
     * Deletes by key in batches and reports a DeleteResult for each deletion. If the first
     * response has no old key, every deletion in the whole list is reported as not written and the
     * method returns without sending further batches. Otherwise responses and operations are
     * sorted by key and paired; when the counts differ, an ordered merge reports operations
     * without a response as records that were not there and logs responses without an operation.
     */
    public void delete(List<DeleteOperation> deletions, OperationCallback callback) throws AbortException {
        if (deletions.isEmpty()) {
            return;
        }
        if (!isWriteable) {
            throw new AbortException("delete operations are not-permitted on this read-only node: " + node, false);
        }
        final ListIterator<DeleteOperation> iterator = deletions.listIterator();
        while (iterator.hasNext()) {
            MessageToClient msg = new MessageToClient("delete", syncSessionId, tableConfig.getTableName(), node, getClientVersionNumeric())
                    .set("$$MIRRORSYNC_USERTOKEN", getUserToken(), false, false)
                    .set("$idName1", primaryKey1.getName(), false, false);
            if (tableConfig.getPrimaryKey2() != null) {
                msg.set("$idName2", tableConfig.getPrimaryKey2().getName(), false, false);
            }
            if(!didSetLastsyncWrite && database.didSetLastSyncWrite()) {
                msg.set("$lastSyncWrite", database.getLastSyncWriteTime(), false, false);
                didSetLastsyncWrite = true;
            }
            MessagesBatch messagesBatch = createMessages(msg, deletions.size(), iterator, OperationType.delete, WritebackMode.ignoreWriteback);
            // 20 seconds per deletion in the whole list, and at least 20; 50 deletions allow 1000
            // seconds.
            int timeout = Math.max(deletions.size(), 1) * 20;
            String timeoutMessage;
            if (database instanceof FileMakerServerDatabaseV6) {
                timeoutMessage = "This is most likely caused by an inefficient MirrorSync customization script. Check your script and make sure you're not doing any unindexed find operations (e.g. " +
                        "searching an unstored calculcation field). Contact support@examplesoft.example if you'd like to arrange for a consulting session to review your script. It could also happen if your " +
                        "server is temporarily running very slowly due to high CPU usage, or CPU throttling. Another possibility is that there are no foreign keys configured, which can lead to " +
                        "syncing tables in the wrong order and triggering cascading deletes.";
            } else {
                timeoutMessage = null;
            }
            List<OperationResponse> responses;
            try (ClientResponseV6 clientResponse = sendCommand(messagesBatch.messages, timeout, timeoutMessage)) {
                try (Reader reader = clientResponse.getReader()) {
                    responses = OperationResponse.fromJson(reader);
                }
            } catch (Exception e) {
                for(MessageToClient message : messagesBatch.messages) {
                    Operation failedOp = message
                            .getOperation();
                    if(failedOp == null) {
                        continue;
                    }
                    DidNotWriteRecordException didNotWrite = new DidNotWriteRecordException(true, null, e);
                    DeleteResult deleteResult = new DeleteResult(failedOp, didNotWrite);
                    callback.operationDidExecute(deleteResult);
                }
                throw new AbortException(e.getMessage(), false, e);
            }
            // Records sent in this batch, derived from the message list as in update.
            int sent = messagesBatch.messages.size()/messagesBatch.assignmentsCount-1;
            int received = responses.size();
            // Only the first response is inspected for this case.
            if(received > 0 && responses.get(0).oldKey == null) {
                String message = "Was not able to delete records on " + node + "; remaining sync operations will not be affected.";
                log.log(Level.WARNING, message);
                for(DeleteOperation deletion : deletions) {
                    callback.operationDidExecute(new DeleteResult(deletion, new DidNotWriteRecordException(message, false, null)));
                }
                return;
            }
            // Collects the delete operations in the order their messages were built, skipping the
            // header messages.
            ArrayList<DeleteOperation> deleteOperations = new ArrayList<>(sent);
            Iterator<MessageToClient> messageIterator = messagesBatch.messages.iterator();
            for(int n = 0; n < messagesBatch.assignmentsCount; n++) {
                messageIterator.next();
            }
            while(messageIterator.hasNext()) {
                deleteOperations.add((DeleteOperation) messageIterator.next().getOperation());
            }
            // drop responses without a key, then pair responses and operations by sorted key
            responses.removeIf(response -> response != null && (response.oldKey == null || response.oldKey.isEmpty()));
            // Responses without a key are dropped first so the count covers only responses that
            // name a deleted record; null entries are kept and handled below.
            received = responses.size();
            // Responses sort by the String order of oldKey and operations by StringUtils.compare
            // of the target id; the pairing below expects these two orders to agree.
            responses.sort(Comparator.comparing(response -> response.oldKey));
            deleteOperations.sort((op1, op2) -> StringUtils.compare(op1.getTargetNodeId(), op2.getTargetNodeId()));
            Iterator<DeleteOperation> operationIterator = deleteOperations.iterator();
            // Equal counts pair the sorted lists one to one, and a null response on this path
            // aborts.
            if(received == sent) {
                for(OperationResponse eachResponse : responses) {
                    if(eachResponse == null) {
                        throw new AbortException("Got a null response. This usually indicates malformed JSON, such as a comma as the first character.", false);
                    }
                    DeleteResult deleteResult = eachResponse.asDeleteResult(operationIterator.next(), this);
                    callback.operationDidExecute(deleteResult);
                }
                continue;
            }
            log.warning("While processing deletions in " + this + ", we sent " + sent + " writeOperations, but we received " + received + " response elements. " +
                    "This means that the records being deleted did not exist on the database; this is often a result of cascading deletions.");
            // With unequal counts, IteratorComparator walks both sorted sequences and calls back
            // for a response without an operation, an operation without a response, or a matching
            // pair.
            IteratorComparator<OperationResponse, DeleteOperation> comparator = new IteratorComparator<OperationResponse, DeleteOperation>() {
                @Override
                protected boolean foundExtraItemA(OperationResponse extraItem) {
                    // A response for a key that was not requested is logged along with both lists
                    // for context; no result is reported for it.
                    HttpSyncHelperV6.log.warning("OperationResponses: " + responses);
                    HttpSyncHelperV6.log.warning("DeleteResults: " + deleteOperations);
                    HttpSyncHelperV6.log.severe("An object was deleted from " + node + " which was not specified in the delete request: " + extraItem);
                    return true;
                }

                @Override
                protected boolean foundExtraItemB(DeleteOperation extraItem) {
                    // An operation with no response is reported with actualDeletion set to false,
                    // since the record it named did not exist.
                    if(HttpSyncHelperV6.log.isLoggable(Level.FINE)) {
                        HttpSyncHelperV6.log.fine("Attempted to delete a record which did not exist in the database: " + extraItem);
                    }
                    DeleteResult deleteResult = new DeleteResult(extraItem);
                    deleteResult.setActualDeletion(false);
                    callback.operationDidExecute(deleteResult);
                    return true;
                }

                @Override
                protected void foundMatchingItems(@NotNull OperationResponse eachResponse, @NotNull DeleteOperation deleteOperation) {
                    DeleteResult deleteResult = eachResponse.asDeleteResult(deleteOperation, HttpSyncHelperV6.this);
                    callback.operationDidExecute(deleteResult);
                }
            };
            // Keys are compared with StringUtils.compare, the same order used to sort the
            // operations.
            comparator.detectMissingItems(responses.iterator(), operationIterator,
                    (response, deleteOperation) -> StringUtils.compare(response.oldKey, deleteOperation.getTargetNodeId()));
        }
    }

    /**
     * The user token sent with every request built here.
     */
    private String getUserToken() {
        return node.getDatabase().getUserInfo().usertoken;
    }

    /**
     * Treats '?' and an empty value as no version and returns null; any other value is returned as
     * reported.
     */
    public static String readDatabaseVersion(InitialRequest initialRequest) {
        return "?".equals(initialRequest.databaseVersion) || "".equals(initialRequest.databaseVersion) ? null : initialRequest.databaseVersion;
    }

    /**
     * Parses both dates from the initial request in 'yyyy-MM-dd HH:mm:ss' form using the JVM
     * default time zone; a value that is empty stays null, and one that fails to parse stays null
     * after a warning.
     */
    public static DbDownloadDateInfo readDbDownloadDate(@NotNull InitialRequest initialRequest, boolean isSchemaMapped) {
        Date scriptCreationDate = null;
        Date dbDownloadDate = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        if (!StringUtils.isEmpty(initialRequest.scriptCreationDate)) {
            try {
                scriptCreationDate = sdf
                        .parse(initialRequest.scriptCreationDate);
            } catch (ParseException e) {
                log.log(Level.WARNING, "Could not parse scriptCreationDate: "+initialRequest.scriptCreationDate, e);
            }
        }
        if (!StringUtils.isEmpty(initialRequest.dbDownloadDate)) {
            try {
                dbDownloadDate = sdf
                        .parse(initialRequest.dbDownloadDate);
            } catch (ParseException e) {
                log.log(Level.WARNING, "Could not parse dbDownloadDate: "+initialRequest.dbDownloadDate, e);
            }
        }
        return new DbDownloadDateInfo(dbDownloadDate, scriptCreationDate, isSchemaMapped);
    }

    void loadEventData(Collection<SyncChangeEvent> changeBatch, @NotNull HsqlSyncJoin syncJoin, boolean isSkippingFieldsAllowed) throws DatabaseException, AbortException {
        final boolean hasContainers = containerColumns.length > 0;
        final AuditLogService auditLogService;
        if(hasContainers) {
            auditLogService = SyncServer.getInstance().getAuditLogServiceFor(config, true);
        } else {
            auditLogService = null;
        }
        LinkedHashMap<String, SyncObject> nodeIds = null; // only created if something needs fetching
        ArrayList<SyncObject> objectsToFetch = new ArrayList<>(changeBatch.size());
        for(SyncChangeEvent changeEvent : changeBatch) {
            SyncObject syncObject = changeEvent.getSyncObject();
            if(syncObject.getData() == null || ((Object[])syncObject.getData()).length < dataColumnsInSyncOrder.size()) {
                if(nodeIds == null) {
                    nodeIds = new LinkedHashMap<>(changeBatch.size());
                }
                nodeIds.put(syncObject.getNodeID(), null);
                objectsToFetch.add(syncObject);
            }
        }

        try (DebugTimer dt = new DebugTimer("loadEventData", false)) {
            if(nodeIds != null) {
                final String msg = "Calling getSyncObjects in loadEventData with " + changeBatch.size() + " objects";
                log.config(msg);
                dt.markTime(msg);
                getSyncObjects(nodeIds, true, false);
                for(SyncObject syncObject : objectsToFetch) {
                    @Nullable SyncObject refreshedSyncObject = nodeIds.get(syncObject.getNodeID());
                    if(refreshedSyncObject == null) {
                        String msg1 = "While fetching with loadEventData, no record was returned for nodeId '"+syncObject.getNodeID()+"' in table '"+node.getName()+"'";
                        log.severe(msg1);
                        throw new RuntimeException(msg1);
                    }
                    syncObject.setData(refreshedSyncObject.getData());
                }
            }

            List<Future<List<Object>>> snapshots = new ArrayList<>(changeBatch.size());
            if (containerColumns.length > 0 && isSkippingFieldsAllowed && auditLogService != null) {
                var containerColumnNames = Arrays.stream(containerColumns)
                        .map(colIndex -> dataColumnsInSyncOrder.get(colIndex).getName())
                        .toList();
                for(SyncChangeEvent changeEvent : changeBatch) {
                    snapshots.add(auditLogService.queue(auditLog -> auditLog.snapshotAtLastSyncFor(this.tableConfig.getTableName(), containerColumnNames, changeEvent.getSyncId(), syncJoin.getJoinId())));
                }
            }
            Iterator<Future<List<Object>>> snapshotIterator = snapshots.iterator();
            for (SyncChangeEvent changeEvent : changeBatch) {
                Future<List<Object>> snapshotFuture = snapshots.isEmpty() ? CompletableFuture.completedFuture(null) : snapshotIterator.next();
                SyncObject syncObject = changeEvent.getSyncObject();
                if (Thread.currentThread().isInterrupted()) {
                    throw new DatabaseException("Thread was interrupted while loading event data for " + node.toString());
                }
                Object[] data = (Object[]) syncObject.getData();
                if (data != null) {
                    int containerIndex = -1;
                    for (Integer column : containerColumns) {
                        containerIndex++;

                        Object datum = data[column];
                        if (datum == null || "".equals(datum)) {
                            // empty container
                            data[column] = null;
                        } else if (!(datum instanceof BlobAndMetaData2)) {
                            // call #getContainer to fetch the container data
                            String columnName = dataColumnsInSyncOrder.get(column).getName();
                            MessageToClient getContainer = new MessageToClient("getContainer", syncSessionId, tableConfig.getTableName(), node, getClientVersionNumeric())
                                    .set("$$MIRRORSYNC_USERTOKEN", getUserToken(), false, false)
                                    .set("$idName1", tableConfig.getPrimaryKey1(), false, false)
                                    .set("$cn", columnName, false, false)
                                    ;
                            if (tableConfig.getPrimaryKey2() != null) {
                                getContainer.set("$idName2", tableConfig.getPrimaryKey2(), false, false);
                            }
                            setNodeIdForMessage(getContainer, syncObject.getNodeID());
                            if(isSkippingFieldsAllowed && auditLogService != null){
                                String containerHash = "";
                                try {
                                    dt.markTime("Looking up previous md5 hash for column "+columnName+" for nodeId " + syncObject.getNodeID() + " in " + tableConfig.getTableName());
                                    List<Object> auditLogEntries = snapshotFuture.get();
                                    final int finalContainerIndex = containerIndex;
                                    containerHash = Optional.ofNullable(auditLogEntries)
                                            .map(snapshot -> snapshot.get(finalContainerIndex))
                                            .map(String::valueOf)
                                            .orElse("");
                                    // keep only the text inside the last pair of parentheses
                                    int mark2 = containerHash.lastIndexOf(")");
                                    if(mark2 != -1) {
                                        int mark1 = containerHash.lastIndexOf("(", mark2);
                                        if(mark1 != -1) {
                                            containerHash = containerHash.substring(mark1+1, mark2);
                                        }
                                    }
                                } catch(Exception e) {
                                    log.log(Level.WARNING, "Could not look up hash for container %s in table %s for primary key %s due to a problem reading from the audit log".formatted(columnName, tableConfig.getTableName(),syncObject.getNodeID()), e);
                                }
                                if (containerHash.isEmpty()) {
                                    log.finest("This container does not have a previous audit log value");
                                } else if (containerHash.indexOf('\n') >= 0 || containerHash.indexOf('\r') >= 0)  {
                                    log.warning("Invalid container hash value: " + containerHash);
                                    containerHash = "";
                                }
                                getContainer.set("$msContainerHash", containerHash, false, false);
                            }

                            String timeoutMessage = "Check the contents of container field '" + columnName + "' for primary key '" + syncObject.getNodeID() + "' in table '" + tableConfig.getTableName() + "' to see if it is corrupt or extremely large.";
                            int timeoutSeconds = Math.max(Integer
                                            .parseInt(AppSettings
                                                    .getSharedInstance()
                                                    .getProperty("fmsLoadContainerMinTimeout", "300"))
                                    , 300);

                            dt.markTime("Sending getContainer message to %s node %s".formatted(node.isHub() ? "hub" : "spoke", node.getName()));
                            try (ClientResponseV6 clientResponse = sendCommand(
                                    Collections.singletonList(getContainer), timeoutSeconds, timeoutMessage
                            )) {
                                String contentType = (String) clientResponse.getHeaders().get("content-type");
                                if ("application/octet-stream".equals(contentType)) {
                                    // write to temporary file
                                    File blobFile;
                                    File tempDir = AppSettings.getSharedInstance().getTempDir();
                                    try {
                                        blobFile = File.createTempFile("ClientContainer", ".blob", tempDir);
                                        try (FileOutputStream fileOutputStream = new FileOutputStream(blobFile);
                                             InputStream containerInputStream = clientResponse.getStream()) {
                                            long byteCount = IOUtils
                                                    .writeInputToOutput(containerInputStream, fileOutputStream, 8192);
                                            log.config("Wrote " + byteCount + " bytes for temporary container storage to " + blobFile.getAbsolutePath());
                                        }
                                        // take the file name from the container's text value
                                        String filename = data[column].toString();
                                        if (filename.startsWith("remote:")) {
                                            filename = StringUtils.textBetween(filename, "remote:", "\r").orElse(filename);
                                        }
                                        filename = StringUtils.truncate(filename, 100);
                                        if (filename.contains("<") || filename.contains(">") || filename
                                                .contains("\r") || filename.contains("\n")) {
                                            String newName = "untitled.dat";
                                            log.info("Changing container filename from '" + filename + "' to '" + newName + "' to remove special characters");
                                            filename = newName;
                                        }
                                        data[column] = new BlobAndMetaData2(new FileBlob(blobFile, true), filename, (String)clientResponse
                                                .getHeaders()
                                                .get("content-md5"));
                                    } catch (Exception e) {
                                        throw new DatabaseException("Could not write BLOB data to temp file in directory " + tempDir.getAbsolutePath(), e);
                                    }
                                } else {
                                    try {
                                        String responseString = IOUtils.inputStreamAsString(
                                                clientResponse.getStream(),
                                                clientResponse.charset
                                        );
                                        if ("Container hash matches".equals(responseString)
                                                && contentType.startsWith("text/plain")) {
                                            data[column] = Engine.SKIP_FIELD_WRITE;
                                            log.info("Skipping write of container data because the hashes match");
                                        } else {
                                            log.log(Level.WARNING, "Did not receive any container data, received this message from the client: " + responseString);
                                        }
                                    } catch (IOException e) {
                                        log.log(Level.WARNING, "Could not close clientResponse stream", e);
                                    }
                                }
                            } catch (IOException e) {
                                throw new DatabaseException("Error reading from client " + this, e);
                            }
                            dt.markTime("Received container response");
                        }
                    }
                }
            }
        }
    }


    /**
     * Holds both dates and the schema mapping flag, and chooses which date the sync should use.
     */
    public static class DbDownloadDateInfo {
        final boolean isSchemaMapped;
        final Date dbDownloadDate;
        final Date scriptCreationDate;

        public DbDownloadDateInfo(Date dbDownloadDate, Date scriptCreationDate, boolean isSchemaMapped) {
            this.dbDownloadDate = dbDownloadDate;
            this.scriptCreationDate = scriptCreationDate;
            this.isSchemaMapped = isSchemaMapped;
        }

        public Date getDbDownloadDate() {
            return dbDownloadDate;
        }

        /**
         * Returns milliseconds, or -1 when no usable date exists. Schema-mapped databases use only
         * dbDownloadDate. Otherwise a missing dbDownloadDate gives -1 even when the script
         * creation date is known, and when both are present dbDownloadDate is returned either way,
         * with a warning if it is older than the script creation date.
         */
        public long getDateToUse() {
            if (isSchemaMapped) {
                return dbDownloadDate == null ? -1 : dbDownloadDate.getTime();
            } else if(scriptCreationDate == null && dbDownloadDate == null) {
                log.warning("No scriptCreationDate or dbDownloadDate were readable in the initial request; will return " +
                        "-1 for dbDownloadDate");
                return -1;
            } else if (scriptCreationDate == null) {
                return dbDownloadDate.getTime();
            } else if(dbDownloadDate == null) {
                log.log(Level.CONFIG, "the dbDownloadDate is empty, indicating an empty clone spoke or a hub database.");
                return -1;
            } else {
                final long newestDate;
                if (dbDownloadDate.getTime() >= scriptCreationDate.getTime()) {
                    log.log(Level.CONFIG, "dbDownloadDate " + dbDownloadDate + "; script creation date " + scriptCreationDate + ". Will use dbDownloadDate.");
                    newestDate = dbDownloadDate.getTime();
                } else {
                    log.log(Level.WARNING, "The dbDownloadDate "+ dbDownloadDate+ " is prior to the script creation date " + scriptCreationDate + ". This is unusual and indicates that somebody has " +
                            "manually altered the dbDownloadDate or replaced the MirrorSync worker script. We will use the dbDownloadDate anyway.");
                    newestDate = dbDownloadDate.getTime();
                }
                return newestDate;
            }
        }
    }


    /**
     * Nothing to release at this level; the methods above close each response they open.
     */
    @Override
    public void close() {
    }

    /**
     * Number format for the database's locale; callers in this class pass false, the setting for
     * values sent to the script.
     */
    public NumberFormat getNumberFormat(boolean parse) {
        return getFormat(parse, database.getLocale());
    }

    /**
     * Allows up to 17 fraction digits instead of the default three, so small fractions are not
     * rounded. Grouping is turned off unless the format is for parsing and the locale tag is
     * exactly en-US, in which case the locale's grouping stays on.
     */
    @NotNull
    public static NumberFormat getFormat(boolean parse, Locale locale) {
        NumberFormat numberFormat = NumberFormat.getInstance(locale);
        numberFormat.setMaximumFractionDigits(17);
        if(!parse || !"en-US".equals(locale.toLanguageTag())) {
            numberFormat.setGroupingUsed(false); // no grouping separators in values sent to FileMaker
        }
        return numberFormat;
    }

    public FileMakerNodeV6 getNode() {
        return node;
    }

    /**
     * Sends one fetchIds request as soon as the iterator is created and then reads the reply as a
     * JSON stream, one record at a time. The reply must be an object whose first member is the
     * accessible record count and whose second is an array of objects, each holding a node id
     * string and then an insert order number; member names are read but not checked. hasNext reads
     * ahead into next, next hands it over and clears it, and the reader is closed at the end of
     * the array or by close.
     */
    public NodeIdIterator getNodeIds() throws DatabaseException, AbortException {
        return new NodeIdIterator() {
            // The raw response stream, kept only to ask how many bytes are already buffered.
            private final InputStream jsonStream;
            // Read from the first member of the reply before any record; getCount returns it.
            final Long accessibleRecordCount;
            long recordsRead = 0L;
            RecordInfo next;
            private JsonReader jsonReader;

            {
                MessageToClient messageToClient = new MessageToClient("fetchIds", syncSessionId, tableConfig.getTableName(), node, getClientVersionNumeric())
                        .set("$startingBatchSize", STARTING_NODE_ID_FETCH_SIZE, false, false)
                        .set("$idName1", primaryKey1.getName(), false, false)
                        .set("$$MIRRORSYNC_USERTOKEN", getUserToken(), false, false)
                        ;
                if (tableConfig.getPrimaryKey2() != null) {
                    messageToClient.set("$idName2", tableConfig.getPrimaryKey2().getName(), false, false);
                }

                List<MessageToClient> messages = Collections.singletonList(messageToClient);
                // Waits up to 600 seconds for the reply.
                ClientResponseV6 clientResponse = sendCommand(messages, 600, null);
                this.jsonStream = clientResponse.getStream();
                this.jsonReader = new JsonReader(clientResponse.getReader());
                try {
                    // Only the count is read here; the array is left open so hasNext can read its
                    // elements one by one.
                    jsonReader.beginObject();
                    jsonReader.nextName();
                    accessibleRecordCount = jsonReader.nextLong();
                    jsonReader.nextName();
                    jsonReader.beginArray();
                } catch (IOException e) {
                    log.log(Level.WARNING, "Exception occurred while reading JSON stream.");
                    throw new DatabaseException(e);
                }
            }

            private void readNext() throws IOException {
                jsonReader.beginObject();
                jsonReader.nextName();
                String nodeId = jsonReader.nextString();
                jsonReader.nextName();
                long insertOrder = jsonReader.nextLong();
                jsonReader.endObject();
                next = new RecordInfo(nodeId, insertOrder);
                recordsRead++;
                // When the key is numeric, an id starting with '0' is rejected; the IOException
                // reaches the caller of hasNext as a DatabaseException.
                if (nodeIdsAreNumeric) {
                    if (nodeId.startsWith("0")) {
                        throw new IOException("FileMaker numeric primary keys must not begin with a 0. Either remove the zero padding, or switch the primary key field and all related foreign keys to text. First error: " + nodeId + " from table " + node.getName());
                    }
                }
            }

            @Override
            public void close() {
                try {
                    if (jsonReader != null) {
                        jsonReader.close();
                        jsonReader = null;
                    }
                } catch (IOException e) {
                    log.log(Level.WARNING, "Error closing jsonReader: " + e.getLocalizedMessage(), e);
                }
            }

            @Override
            public boolean isReverseCreationOrder() {
                return true;
            }

            // Uses InputStream.available on the raw stream, so true means some bytes are waiting,
            // not that a whole record is.
            @Override
            public boolean isNextItemBuffered() {
                try {
                    return jsonStream.available() > 0;
                } catch (IOException e) {
                    log.log(Level.WARNING, "Could not determine available buffered byte count in stream: " + jsonStream, e);
                    return false;
                }
            }

            // Reads ahead only when nothing is held in next, so repeated calls without next do not
            // skip records; at the end of the array the reader is closed and later calls return
            // false.
            @Override
            public boolean hasNext() throws DatabaseException {
                RecordInfo previousRecord = this.next;
                try {
                    if (this.next == null && jsonReader != null) {
                        if (jsonReader.hasNext()) {
                            readNext();
                        } else {
                            jsonReader.close();
                            jsonReader = null;
                        }
                    }
                    return next != null;
                } catch (IOException e) {
                    log.log(Level.WARNING, "Exception occurred while reading JSON stream. Last successful read was for record: " + previousRecord);
                    throw new DatabaseException(e);
                }
            }

            // Returns the record read by hasNext and clears it, so calling next without hasNext
            // returns null.
            @Override
            public RecordInfo next() {
                RecordInfo result = next;
                next = null;
                return result;
            }

            @Override
            public Long getCount() {
                return accessibleRecordCount;
            }

        };
    }

    /**
     * Describes a row as [column=value, ...] in column order for logs, truncating strings longer
     * than 1,000,000 characters; null or empty data gives '<empty data>'.
     */
    public String getDataDescription(Object data) {
        if ((data == null) || ((Object[])data).length == 0) {
            return "<empty data>";
        } else {
            StringBuilder sb = new StringBuilder();
            int n = 0;
            String delim = "[";
            for (ColumnInfo column : dataColumnsInSyncOrder) {
                Object dataValue = ((Object[]) data)[n++];
                if(dataValue instanceof String && ((String) dataValue).length() > 1_000_000) {
                    dataValue = StringUtils.truncate((String) dataValue, 1_000_000);
                }
                sb
                        .append(delim)
                        .append(column.getName())
                        .append("=")
                        .append(dataValue)
                ;
                delim = ", ";
            }
            sb.append("]");
            return sb.toString();
        }
    }


    /**
     * Sends the messages as one request and returns the open response; the callers here close it,
     * mostly through try-with-resources. The timeout and the timeout message may be null.
     */
    protected abstract ClientResponseV6 sendCommand(List<MessageToClient> messagesToSend,
                                                    @Nullable Integer timeoutSeconds,
                                                    @Nullable String timeoutMessage) throws DatabaseException, AbortException;

    @Override
    public String toString() {
        return node.toString();
    }

    /**
     * Builds a delimiter from a prefix, random characters and a suffix. The length argument counts
     * the prefix but not the suffix, so ('~', 8, '~') gives 1 + 7 random + 1 = 9 characters.
     */
    static final class RandomDelimiter {

        private final String delimiter;

        public RandomDelimiter(@NotNull String prefix, int length, @NotNull String suffix) {
            final StringBuilder sb = new StringBuilder(length + prefix.length() + suffix.length());
            sb.append(prefix);
            final String delims = prefix + suffix;
            while (sb.length() < length) {
                // The random int is narrowed to a signed byte, so negative values and anything
                // outside '!' to '~' are drawn again; about 92 of the 256 byte values pass every
                // check, so fewer than three draws are needed per character on average.
                byte cp = (byte) secureRandom.nextInt();
                char ch = (char) cp;
                // retry until the value is a visible ASCII character that is not a backslash,
                // whitespace, part of the prefix or suffix, or a private use character
                if (cp < '!' || cp > '~' || ch == '\\' || !Character.isDefined(ch) || Character.isWhitespace(ch) || delims.indexOf(ch) >= 0 || Character.getType(ch) == Character.PRIVATE_USE) {
                    continue;
                }
                sb.append(ch);
            }
            sb.append(suffix);
            delimiter = sb.toString();
        }

        @Override
        public String toString() {
            return delimiter;
        }
    }

    /**
     * Result of one createMessages call: the messages to send plus the figures the caller uses for
     * timeouts and for pairing responses with records.
     */
    private static class MessagesBatch {
        private List<MessageToClient> messages;
        /**
         * Records in the batch whose values include container data.
         */
        private int containerRecordsCount = 0;
        /**
         * Sum of BlobAndMetaData2 lengths added by formatValueForFileMaker; the write methods
         * allow one second per 10,000 of it.
         */
        private long containerLength = 0;
        /**
         * Explanation handed to sendCommand for a timeout, set when a value over 100,000
         * characters was found.
         */
        private String timeoutMessage;
        /**
         * Number of header messages; each record also spans at least this many messages.
         */
        private int assignmentsCount = 1;

    }
}
