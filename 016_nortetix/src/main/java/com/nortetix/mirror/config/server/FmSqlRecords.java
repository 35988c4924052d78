/*
 * Turns delimited text from a Reader into rows of Java values, using a Scanner that first reads a
 * JSON header line and then splits the input into rows on the row delimiter. toSyncObjectStream
 * returns a stream that reads one row ahead; it takes the key, timestamps, modification count and
 * record ID from the end of each row, and converts the leading values column by column. toArray
 * reads every row into plain value arrays. Both methods consume and close the same Scanner, so
 * each instance can be read only once. FileMaker SQL error rows are turned into user messages by
 * the nested failure-type enum.
 */
package com.nortetix.mirror.config.server;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.nortetix.core.AppSettings;
import com.nortetix.mirror.config.server.http.FileMakerServerDatabaseV6;
import com.nortetix.mirror.config.server.http.TableCounts;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.ForeignKeyValue;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.MissingFieldException;
import com.nortetix.sync.Node;
import com.nortetix.sync.SyncObject;
import com.nortetix.sync.SyncObjectStream;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Scanner;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.jetbrains.annotations.Nullable;

/**
 * Converts FileMaker SQL output into a SyncObjectStream, reading one row at a time.
 * <p/>
 * The first line is JSON describing the table counts. Each following row holds the data values,
 * followed by the primary key value(s), modification time, creation time, modification count and record ID.
 */
public class FmSqlRecords {
    private static final Logger log = Logger.getLogger( FmSqlRecords.class.getName() );
    public static TimeZone fmsUsersTimeZone;

    static {
        // An empty or missing setting leaves the zone null. Otherwise TimeZone.getTimeZone is
        // used, which returns GMT for an ID it does not recognize.
        @Nullable String timeZoneOverride = AppSettings.getSharedInstance().getProperty("fmUsersTimeZone");
        if (StringUtils.isEmpty(timeZoneOverride))
            fmsUsersTimeZone = null;
        else {
            fmsUsersTimeZone = TimeZone.getTimeZone(timeZoneOverride);
        }
    }

    /**
     * Shared by toSyncObjectStream and toArray. Both advance it and eventually close it, so a
     * second read from the same instance finds no data.
     */
    private final Scanner scanner;
    private final String columnDelimiter;
    private final String rowDelimiter;
    private final FmDataConverter converter;
    /**
     * Starts as null and is passed unchanged to every timestamp conversion in readNext.
     */
    private Long clockAdjust = null;
    /**
     * Copied so that later changes to the caller's list cannot shift the column order. Null means
     * rows carry no data values, only the trailing metadata.
     */
    private final List<ColumnInfo> columnsInFetchOrder;
    private final Object tableDescription;

    /**
     * @param columnDelimiter This is the delimiter that FileMaker inserted between each field
     *                        value.
     * @param rowDelimiter    This is the delimiter that FileMaker inserted between each row
     *                        in the result set.
     * @param tableDescription (optional) text string describing the table as it appears to the person
     *                              running this sync, such as the hub or spoke layout name.
     *                              Used for error messages. Can be null.
     */
    public FmSqlRecords( Reader reader, List<ColumnInfo> columnsInFetchOrder, String columnDelimiter,
                         String rowDelimiter, Object tableDescription ) {
        scanner = new Scanner( reader );
        // The delimiters are later used as regular expressions by split and useDelimiter. Quoting
        // makes a delimiter such as "|" match literally instead of acting as regex alternation.
        this.columnDelimiter = Pattern.quote( columnDelimiter );
        this.rowDelimiter = Pattern.quote( rowDelimiter ); //the delimiter is just text, so we pass it through quote().
        this.columnsInFetchOrder = columnsInFetchOrder == null ? null : new ArrayList<>(columnsInFetchOrder);
        converter = new FmDataConverter();
        this.tableDescription = tableDescription;
    }

    /**
     * Each row is expected to hold the data values, then one or two key values, then modification
     * time, creation time, modification count and record ID. Example with primaryKeyCount 2 and 9
     * values: data at 0-2, keys at 3 and 4, mod time 5, creation 6, count 7, record ID 8.
     */
    public SyncObjectStream toSyncObjectStream( final ForeignKeyInfo[] foreignKeys,
                                                final Node sourceNode, final int primaryKeyCount,
                                                final long databaseTimeOffset,
                                                final int dataColumnCount ) throws DatabaseException, AbortException {
        // The header is read with the Scanner's default line handling before the row delimiter is
        // installed. An empty input makes nextLine throw NoSuchElementException.
        String firstLine = scanner.nextLine();
        final TableCounts tableCounts;
        try {
            Class tableCountsClass = TableCounts.class;
            tableCounts = (TableCounts) MirrorConfig.jsonConfigMapper.readValue( firstLine, tableCountsClass );
        } catch (JsonProcessingException e) {
            throw new DatabaseException( "Unparseable JSON: '" + firstLine + "'", e );
        }
        log.log(Level.INFO, "Converting " + tableCounts.getModifiedCount() + " record(s) from " + tableDescription + " to SyncObjectStream" );
        // From here each token is a whole row, so a line break inside a field value does not split
        // the row.
        scanner.useDelimiter( rowDelimiter ); //only check for row delimiters from now on
        return new SyncObjectStream() {
            private SyncObject next;
            // The counts are captured once from the header and served unchanged by the getters
            // below.
            private final Long allObjectCount = tableCounts.getAllObjectCount();
            private final Long allObjectUnfilteredCount = tableCounts.getAllObjectUnfilteredCount();
            
            {
                // The first row is read while the stream is built, so hasNext is correct before
                // any next() call, and a bad first row fails the toSyncObjectStream call itself.
                readNext();
            }

            // Fills the look-ahead field next with the converted row, or null at end of input.
            // Error rows and malformed rows throw instead of being skipped.
            private void readNext() throws DatabaseException, AbortException {
                if (scanner.hasNext()) {
                    // The interrupt flag is checked once per row, so a long read can be cancelled
                    // between rows but not during one.
                    if (Thread.currentThread().isInterrupted()) {
                        throw new AbortException("toSyncObjectStream was interrupted while reading values from the database", false);
                    }
                    String row = scanner.next();
                    // A row that is exactly "?" is treated as missing field values, and the
                    // message depends on whether the source is the hub or a spoke.
                    if ("?".equals(row)) {
                        String msg;
                        if (sourceNode.isHub())
                            msg = "Got a '?' instead of field values from FileMaker hub layout '" +
                                sourceNode.getName() + "'. Try the sync again. If that fails again on the same table, " +
                                    "open the MirrorSync configuration utility, right-click on the configuration name, " +
                                    "and do 'Scan for invalid data'. If that doesn't show a problem, edit the " +
                                    "configuration, which forces MirrorSync to update the list of fields.";
                        else
                            msg = "Got a '?' instead of field values from FileMaker spoke layout '" +
                                sourceNode.getName() + "'. Try the sync again. If that fails again on the same " +
                                    "table, search for a ? in all timestamp fields in that table on the spoke database.";
                        throw new MissingFieldException(msg);
                    }
                    else if (row.startsWith("? ERROR:")) {
                        // The raw row is added after the classified message so the original SQL
                        // error text is kept for diagnosis.
                        StringBuilder msgBuilder = new StringBuilder();
                        msgBuilder.append("An FMSQL error was encountered while fetching field data from " +
                                (sourceNode.isHub() ? "hub" : "spoke") +
                                " layout '" + sourceNode.getName() + "'.")
                                .append("\n")
                                .append("Error: " + getSQLFailureMessage(row))
                                .append("\n")
                                .append("Raw error from SQL: '").append(row).append("'.");
                        // The extra hint about the invalid-data scan is added only for this server
                        // database type.
                        if (sourceNode.getDatabase() instanceof FileMakerServerDatabaseV6) {
                            msgBuilder.append(
                                    "\nIf you need more information, you might be able to get a more detailed " +
                                    "error using MirrorSync's 'Scan for Invalid Data' feature; open the MirrorSync " +
                                    "Config Client, right-click on the configuration name, and click 'Scan for " +
                                    "invalid data'.");
                        }
                        String msg = msgBuilder.toString();
                        throw new MissingFieldException(msg);
                    }
                    else {
                        // split with no limit drops trailing empty strings, so parsedCount counts
                        // only the values up to the last non-empty one.
                        String[] stringValues = row.split( columnDelimiter );
                        int parsedCount = stringValues.length;
                        // Metadata positions are counted back from the end of the row, so they can
                        // be found without knowing how many data values come before them.
                        int insertOrderIndex = parsedCount - 1;
                        int etagIndex = parsedCount - 2;
                        int creationIndex = parsedCount - 3;
                        int modIndex = parsedCount - 4;
                        int pk1Index, pk2Index;
                        int minColumns;
                        // Example: with 7 values and primaryKeyCount 1, the key is at 2 and data
                        // occupies 0-1. With primaryKeyCount 2 the keys are at 1 and 2.
                        if (primaryKeyCount == 2) {
                            pk1Index = parsedCount - 6;
                            pk2Index = parsedCount - 5;
                            minColumns = 6;
                        } else {
                            pk1Index = parsedCount - 5;
                            pk2Index = -1; //no second key column
                            minColumns = 5;
                        }
                        // A negative key index means there are too few values to hold even the
                        // trailing metadata, for example 4 values when at least 5 are needed.
                        if (pk1Index < 0)
                            throw new IllegalArgumentException( "Expected there to be at least " + minColumns +
                                    " values, but there were " + parsedCount +
                                    ". Try setting the 'cleanupInvalidFileMakerData' parameter to true in the MirrorSync.xml configuration file.\n" +
                                    "Database: " + sourceNode.getDatabase().toString() + "; columnDelimiter: " + columnDelimiter + ";\n" +
                                    "Parsed content: " + Arrays.asList( stringValues ) + "; \n" +
                                    "raw content:" + row);
                        String nodeId;
                        // A two-part key is joined with "~", so key values 12 and A give nodeId
                        // "12~A".
                        if (primaryKeyCount == 1)
                            nodeId = stringValues[ pk1Index ];
                        else
                            nodeId = stringValues[ pk1Index ] + "~" + stringValues[ pk2Index ];
                        Object modTimeRaw = stringValues[ modIndex ];
                        Object creationRaw = stringValues[ creationIndex ];
                        final String modCountString = stringValues[ etagIndex ];
                        final int modCount;
                        // This parse sits outside the try below, so a non-numeric count escapes
                        // readNext as a NumberFormatException.
                        modCount = Integer.parseInt(modCountString);
                        // A null node description is passed, so a failed parse is logged with only
                        // the nodeId and gives insert order -1.
                        long insertOrder = convertRecidToInsertOrder(stringValues[ insertOrderIndex ], nodeId, null);
                        final long modificationTimestamp;
                        final long creationTimestamp1;
                        // Both timestamps are converted with the same clockAdjust. A
                        // NumberFormatException from either is rethrown with the delimiter and row
                        // content to help find the bad record.
                        try {
                            modificationTimestamp = converter.millisecondsForFileMakerTimestamp(
                                    modTimeRaw, clockAdjust, nodeId + " mod time in " + tableDescription);
                            creationTimestamp1 = converter.millisecondsForFileMakerTimestamp(
                                    creationRaw, clockAdjust, nodeId + " creation time in " + tableDescription);
                        } catch (NumberFormatException e) {
                            throw new IllegalArgumentException(e.getMessage() + ". Try setting the 'cleanupInvalidFileMakerData' parameter to true in the MirrorSync.xml configuration file.\n" +
                                    "Database: " + sourceNode.getDatabase().toString() + "; columnDelimiter: " + columnDelimiter + ";\n" +
                                    "Parsed content: " + Arrays.asList( stringValues ) + "; \n" +
                                    "raw content:" + row, e);
                        }
                        final Object[] dataValues;
                        // With no column list, the SyncObject gets null data, and its etag below
                        // falls back to the modification count.
                        if (columnsInFetchOrder == null)
                            dataValues = null;
                        else {
                            dataValues = new Object[ dataColumnCount ];
                            String recordDescription = "nodeId " + nodeId + " in " + tableDescription;
                            // dataIndex advances once per repetition, not once per column. For
                            // example, a column with 3 repetitions followed by a single-value
                            // column reads values 0-2 and then 3.
                            int dataIndex = 0;
                            // Only the first dataColumnCount entries of the column list are read,
                            // and foreignKeys is indexed by the same column position.
                            for( int columnIndex = 0; columnIndex < dataColumnCount; columnIndex++ ) {
                                ColumnInfo eachCol = columnsInFetchOrder.get(columnIndex);
                                Object[] fieldValues = new Object[eachCol.getMaxRepetitions()];
                                for (int repetition = 0; repetition < eachCol.getMaxRepetitions(); repetition++) {
                                    Object javaType;
                                    try {
                                        javaType = converter.convertFmStringToJavaType(
                                                stringValues[dataIndex++], eachCol, recordDescription, true);
                                    } catch (ArrayIndexOutOfBoundsException e) {
                                        log.warning("Parsed values: " + Arrays.asList(stringValues) +
                                                "\nRaw value: " + row + "\n");
                                        throw new DatabaseException("The number of data values received (" +
                                                parsedCount + ") is less than the index being read (" + dataIndex +
                                                "). Data column count is " + dataColumnCount + ". " +
                                                "Database: " + sourceNode.getDatabase().toString() + ". " +
                                                "This is usually caused by a change in the number of repetitions in a field, or some type of truncation in the data. " +
                                                "Edit the configuration and try the sync again.", e);
                                    }
                                    // Non-null values in columns that have foreign key info are
                                    // wrapped with the key definition and source node. Nulls stay
                                    // null.
                                    if (!(javaType == null || foreignKeys[columnIndex] == null))
                                        javaType = new ForeignKeyValue(javaType.toString(),
                                                foreignKeys[columnIndex], sourceNode);
                                    fieldValues[repetition] = javaType;
                                }
                                // A single-repetition column stores its value directly, while a
                                // repeating column stores a List of its repetitions, nulls
                                // included.
                                dataValues[columnIndex] = fieldValues.length == 1? fieldValues[0]: Arrays.asList(fieldValues);
                            }
                        }

                        // The anonymous subclass captures the offset, the modification count
                        // string and the data array from this call and this row.
                        this.next = new SyncObject( dataValues, modificationTimestamp, creationTimestamp1, nodeId, null, modCount,
                                insertOrder ) {
                            @Override
                            public long getModificationTimestamp(boolean adjustedForClock) {
                                // Both branches start from the parent's clock-adjusted value, and
                                // the adjusted form also subtracts the database offset. Example:
                                // parent value 10000 and offset 3000 give 7000 adjusted and 10000
                                // unadjusted.
                                if (adjustedForClock)
                                    return super.getModificationTimestamp(true) - databaseTimeOffset;
                                return super.getModificationTimestamp(true);
                            }
                            @Override public String getEtag() {
                                // Without data values the etag is the raw modification count.
                                // Otherwise it is the source node's hash of the data, recomputed
                                // on every call.
                                if (dataValues == null || dataValues.length == 0)
                                    return modCountString;
                                else
                                    return sourceNode.hashForDataObject(dataValues, true, nodeId, false);
                            }
                        };
                    }
                }
                else {
                    // At end of input the look-ahead becomes null and the scanner is closed right
                    // away, without waiting for close().
                    next = null; //has next will return false
                    scanner.close();
                }
            }

            @Override public boolean hasNext() {
                return next != null;
            }

            // Returns the row read earlier, then reads the following one. Errors in the following
            // row are therefore thrown by the call that returns the current row.
            @Override public SyncObject next() throws DatabaseException, AbortException {
                SyncObject result = next;
                readNext();
                return result;
            }

            // The estimate is the modified count from the JSON header, not a count of rows
            // actually read.
            @Override public int getObjectCountEstimate() {
                return tableCounts.getModifiedCount();
            }

            @Override public void close() {
                scanner.close();
            }

            @Override @Nullable public Long getAllObjectCount() {
                return allObjectCount;
            }

            @Override public boolean isCached() {
                return false;
            }

            @Override public Long getAllObjectUnfilteredCount() {
                return allObjectUnfilteredCount;
            }

            // Filtering is reported only when both header counts are present and differ. For
            // example, 80 and 100 give true, while 100 and 100, or a null count, give false.
            @Override public boolean isFiltered() {
                if (allObjectCount == null) {
                    log.warning("filtering is false because allObjectCount is null. This is always true for getSyncObjects.");
                    return false;
                }
                else if (allObjectUnfilteredCount == null) {
                    log.warning("filtering is false because allObjectUnfilteredCount is null");
                    return false;
                }
                else if (!allObjectCount.equals( allObjectUnfilteredCount )) {
                    log.info("filtering is true. allObjectCount: " + allObjectCount +
                            "; allObjectUnfilteredCount: " + allObjectUnfilteredCount);
                    return true;
                }
                else {
                    log.config("filtering is false - allObjectCount and allObjectUnfilteredCount are both " + allObjectCount);
                    return false;
                }
            }

        };
    }

    /**
     * Unlike toSyncObjectStream, no header line is read and no trailing metadata is expected.
     * Every row token becomes one array sized to the full column list, and any values left over
     * after the columns are ignored.
     */
    public List<Object[]> toArray() throws DatabaseException {
        try {
            List<Object[]> objects = new LinkedList<>();
            // If toSyncObjectStream already ran on this instance, the scanner is closed and
            // hasNext throws IllegalStateException.
            scanner.useDelimiter( rowDelimiter ); //only check for row delimiters from now on
            int rowIndex = 0;
            while (scanner.hasNext()) {
                String row = scanner.next();
                // The row number starts at 1 and is used only in conversion messages.
                rowIndex++;
                // Here only an exact "?" row is checked. Other error text is passed on to value
                // conversion.
                if ("?".equals(row))
                    throw new MissingFieldException("Got a '?' instead of field values from FileMaker.");
                String[] stringValues = row.split( columnDelimiter );
                final Object[] dataValues;
                if (columnsInFetchOrder == null)
                    dataValues = null;
                else {
                    dataValues = new Object[ columnsInFetchOrder.size() ];
                    String recordDescription = "row " + rowIndex + " in " + tableDescription;
                    int dataIndex = 0;
                    for( int columnIndex = 0; columnIndex < columnsInFetchOrder.size(); columnIndex++ ) {
                        ColumnInfo eachCol = columnsInFetchOrder.get(columnIndex);
                        Object[] fieldValues = new Object[eachCol.getMaxRepetitions()];
                        for (int repetition = 0; repetition < eachCol.getMaxRepetitions(); repetition++) {
                            // Values are consumed in the same column-then-repetition order as
                            // readNext. A row with too few values throws
                            // ArrayIndexOutOfBoundsException from this method.
                            Object javaType = converter.convertFmStringToJavaType(
                                    stringValues[ dataIndex++ ], eachCol, recordDescription, true);
                            fieldValues[repetition] = javaType;
                        }
                        dataValues[columnIndex] = fieldValues.length == 1? fieldValues[0]: Arrays.asList(fieldValues);
                    }
                }
                objects.add( dataValues );
            }
            return objects;
        } finally {
            // Closing in finally releases the reader even when a row fails partway through.
            scanner.close();
        }
    }

    /**
     * Converts a FileMaker Record ID (recid) in format 00000!000001 to a long value, by removing the "00000!" part
     * and parsing it.
     * @param recid  A FileMaker Record ID, or null if none.
     * @param nodeDescription  (optional) Node name for logging purposes. Can be null.
     * @return A long value indicating the insertion order of the record, or -1 if recid is null or cannot be parsed.
     */
    public static long convertRecidToInsertOrder( String recid, String nodeId, Object nodeDescription ) {
        // Only the text after the last "!" is parsed, so "00000!000042" gives 42 and "7" gives 7.
        // Any parse failure is logged and gives -1, the same result as a null recid.
        try {
            if (recid == null)
                return -1L;
            else {
                if (recid.contains("!"))
                    recid = recid.substring( recid.lastIndexOf("!") + 1 );
                return Long.parseLong( recid );
            }
        } catch (Exception e) {
            log.log(Level.WARNING, "Could not parse recordId as a long value. This means that insertion " +
                    "order cannot be stored, which disables fast deletion scanning. RecId: " + recid + "; node: " +
                    nodeDescription + "; nodeId: " + nodeId);
            return -1L;
        }
    }

    /**
     * Classifies FileMaker SQL error rows by substring matches on the error text. UNKNOWN has no
     * match texts and serves as the fallback.
     */
    enum FMSQLFailureType {
        INVALID_TIMESTAMP("A timestamp value for one or more records/fields in this table is invalid",
                "(502): Field failed numeric value validation test"),
        MISSING_FIELD("The field '%s' does not exist in this table, at least in this database. Edit " +
                "and finish the configuration in the MirrorSync Config Client, which forces MirrorSync " +
                "to update the list of fields", "FQL0007/"),
        UNKNOWN("An unknown SQL error was returned while retrieving field data. Try the sync again. " +
        		"If that fails again on the same table, search for a ? in all timestamp fields in that table " +
        		"on the spoke database. If that doesn't show a problem, edit the configuration, which forces " +
        		"MirrorSync to update the list of fields");

        /**
         * Only MISSING_FIELD has a %s, which getUserMessage fills with the quoted field name.
         */
        private final String userMessageTemplate; //might contain %s field for field name
        private final List<String> matchTexts;
        
        FMSQLFailureType(String userMessageTemplate, String... matchTexts) {
            this.userMessageTemplate = userMessageTemplate;
            this.matchTexts = Arrays.asList(matchTexts);
        }
        
        /**
         * True if any one of the match texts appears anywhere in the error. A null error never
         * matches.
         */
        public boolean matches(String error) {
            if (error == null) return false;
            for (String match : matchTexts) {
                if (error.contains(match)) return true;
            }
            return false;
        }
        
        /**
         * Types are tried in declaration order, UNKNOWN is skipped, and the first match wins. For
         * example, text containing "FQL0007/" returns MISSING_FIELD, and null or unmatched text
         * returns UNKNOWN.
         */
        public static FMSQLFailureType fromError(String error) {
            if (error != null) {
                for (FMSQLFailureType type : values()) {
                    if (type != UNKNOWN && type.matches(error)) {
                        return type;
                    }
                }
            }
            return UNKNOWN;
        }
        
        /**
         * Returns the user message for this error, potentially including the name
         * of a column.
         * @param error  The FMSQL error text.
         * @return User message excluding ending punctuation.
         */
        public String getUserMessage(String error) {
            // Only MISSING_FIELD formats its template. If no quoted name is found, "UNKNOWN" is
            // put in its place.
            if (this == MISSING_FIELD && error != null) {
                String fieldName = extractFieldName(error);
                return String.format(userMessageTemplate, fieldName != null ? fieldName : "UNKNOWN");
            }
            return userMessageTemplate;
        }
        
        private String extractFieldName(String error) {
            // Takes the text between the first two double quotes. For example, the error ...column
            // "Price" not found gives Price. With fewer than two quotes the result is null.
            int start = error.indexOf('"');
            int end = error.indexOf('"', start + 1);
            if (start >= 0 && end > start) {
                return error.substring(start + 1, end);
            }
            return null;
        }
    }
    
    /**
     * Adds a period only when the message lacks one, so templates with or without a trailing
     * period both end with exactly one.
     */
    String getSQLFailureMessage(String error) {
        FMSQLFailureType type = FMSQLFailureType.fromError(error);
        String msg = type.getUserMessage(error);
        return msg.endsWith(".") ? msg : msg + ".";
    }
    
}
