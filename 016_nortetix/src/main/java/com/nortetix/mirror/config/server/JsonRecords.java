/*
 * Reads a streamed JSON response holding counts, a list of column names and an array of rows, and
 * turns each row into a SyncObject one at a time. toSyncObjectStream stores the table settings,
 * node, foreign keys, column order, column map and number format in instance fields. It reads
 * header attributes until it reaches "rows", checks the column order with validate, then returns a
 * stream whose next parses one row from the same JsonReader. When not in data mode, syncObjectFor
 * splits the trailing bookkeeping values from the data and converts each value by column type
 * through sanitizeDataValueFromFileMaker and the timestamp, time and date helpers.
 */
package com.nortetix.mirror.config.server;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.nortetix.core.AppSettings;
import com.nortetix.fm.FMDateUtils;
import com.nortetix.mirror.config.server.http.ClientResponse;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.ForeignKeyInfo;
import com.nortetix.mirror.model.ForeignKeyValue;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.shared.StringUtils;
import com.nortetix.sync.AbortException;
import com.nortetix.sync.DatabaseException;
import com.nortetix.sync.Node;
import com.nortetix.sync.SyncObject;
import com.nortetix.sync.SyncObjectStream;
import com.nortetix.thread.ThreadUtil;

import java.io.IOException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Per-call state such as the column map, number format and counts lives in instance fields set by
 * toSyncObjectStream, so each returned stream depends on the instance that built it.
 */
public class JsonRecords {
    private static final Logger log = Logger.getLogger(JsonRecords.class.getName());

    /** The number of trailing columns in each row of data that are not part of the table data */
    private static final int RESERVED_COLUMN_COUNT = 5;
    /**
     * Offsets are counted back from the end of a row of length L: L-5 is the modification stamp,
     * L-4 the creation stamp, L-3 the node id, L-2 the etag and L-1 the record id. For example, a
     * row with 3 data columns has length 8, so the modification stamp is at index 3 and the record
     * id at index 7.
     */
    private static final int MOD_STAMP_INDEX_FROM_END = RESERVED_COLUMN_COUNT;
    private static final int CREATION_STAMP_INDEX_FROM_END = RESERVED_COLUMN_COUNT - 1;
    private static final int NODE_ID_INDEX_FROM_END = RESERVED_COLUMN_COUNT - 2;
    private static final int ETAG_INDEX_FROM_END = RESERVED_COLUMN_COUNT - 3;
    private static final int REC_ID_INDEX_FROM_END = RESERVED_COLUMN_COUNT - 4;
    /**
     * Read once when the class loads and shared by every instance; it stays null when the setting
     * is empty, and is handed to FMDateUtils for every timestamp conversion.
     */
    public static TimeZone fmsUsersTimeZone;

    static {
        @Nullable String timeZoneOverride = AppSettings.getSharedInstance().getProperty("fmUsersTimeZone");
        if (StringUtils.isEmpty(timeZoneOverride)) {
            fmsUsersTimeZone = null;
        }
        else {
            // TimeZone.getTimeZone falls back to GMT for an ID it does not recognise, so a
            // mistyped setting does not fail here.
            fmsUsersTimeZone = TimeZone.getTimeZone(timeZoneOverride);
        }
    }

    /**
     * Field initializers run before this body, so numberFormat already exists here.
     * toSyncObjectStream and setNumberFormat replace the format, and this 17-digit limit does not
     * carry over to the replacement.
     */
    public JsonRecords() {
        numberFormat.setMaximumFractionDigits(17);
    }

    String formatTime;
    /**
     * Stays null until an "allCount" attribute is read; isFiltered reports false while it is null.
     */
    private Long allCount;
    /**
     * Reported as the stream's object count estimate; it stays 0 if the header has no
     * "foundCount".
     */
    private int foundCount;
    private List<String> columns;
    /**
     * Filled only through setRows and read only by dumpRows, which logs it when a timestamp looks
     * out of range.
     */
    public List<Object[]> rows;
    private NumberFormat numberFormat = NumberFormat.getInstance();
    /**
     * Derived in toSyncObjectStream from the supplied format and used to trim trailing zeros from
     * numeric text before comparison.
     */
    private char decimalSeparator = '.';

    /**
     * Maps each column index in server sync order to its index in the client's column list, or -1 if the client does not provide that column.
     */
    private int[] columnMap;

    private TableConfig tableConfig;
    private Node node;
    /**
     * Indexed by position in sync order; a non-null entry makes syncObjectFor wrap that column's
     * value in a ForeignKeyValue, so the array needs at least as many entries as
     * columnsInSyncOrder.
     */
    private ForeignKeyInfo[] foreignKeys;
    private List<ColumnInfo> columnsInSyncOrder;

    /**
     * Reads the header attributes of the JSON object and returns a lazy stream over the "rows"
     * array. In dataMode, rows carry only data plus node id, etag and record id; otherwise they
     * carry the five reserved trailing values described above. Attributes that appear after "rows"
     * are never read, because the method returns as soon as it reaches that attribute.
     */
    public SyncObjectStream toSyncObjectStream(ClientResponse clientResponse, boolean dataMode,
                                               @NotNull TableConfig tableConfig,
                                               @NotNull Node node,
                                               @NotNull ForeignKeyInfo[] foreignKeys,
                                               List<ColumnInfo> columnsInSyncOrder,
                                               boolean includeData,
                                               @Nullable int[] columnMap,
                                               Long allCountUnfiltered,
                                               NumberFormat numberFormat) throws DatabaseException {
        this.tableConfig = tableConfig;
        this.node = node;
        this.foreignKeys = foreignKeys;
        this.columnsInSyncOrder = columnsInSyncOrder;
        this.allCountUnfiltered = allCountUnfiltered;
        this.modTimeColumn = tableConfig.getModTimeColumn();
        this.createTimeColumn = tableConfig.getCreationTimestampColumn();
        this.columnMap = columnMap;
        this.numberFormat = numberFormat;
        // The separator is found by formatting 5.1: a format that produces "5,1" selects ',' and
        // anything else selects '.'.
        String formattedDecimal = numberFormat.format(5.1);
        if (formattedDecimal.contains(",")) {
            decimalSeparator = ',';
        }
        else {
            decimalSeparator = '.';
        }

        try {
            final Gson gson = new Gson();
            final JsonReader jsonReader = new JsonReader(clientResponse.reader);
            // Lenient mode lets the reader accept input that strays from strict JSON syntax
            // instead of failing on it.
            jsonReader.setLenient(true);
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                final String name = jsonReader.nextName();
                if ("allCount".equals(name)) {
                    allCount = jsonReader.nextLong();
                } else if ("foundCount".equals(name)) {
                    foundCount = jsonReader.nextInt();
                } else if ("columns".equals(name)) {
                    // A repeated "columns" attribute replaces the earlier list rather than
                    // appending to it.
                    this.columns = new ArrayList<>();
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        columns.add(jsonReader.nextString());
                    }
                    jsonReader.endArray();
                } else if ("rows".equals(name)) {
                    // validate needs the column names, so "columns" must come before "rows" in the
                    // stream or this throws IllegalArgumentException.
                    validate();
                    jsonReader.beginArray();
                    // The anonymous stream shares jsonReader, gson and the outer fields. Callers
                    // alternate hasNext and next, and each next consumes exactly one row element.
                    return new SyncObjectStream() {
                        @Override
                        public boolean hasNext() throws DatabaseException, AbortException {
                            try {
                                boolean result = jsonReader.hasNext();
                                // Once the array is exhausted, the closing bracket is consumed and
                                // the response's future is awaited, so a failure in the request
                                // that produces the data surfaces here as DatabaseException or
                                // AbortException. An interrupt while waiting becomes a
                                // cancellation.
                                if (!result) {
                                    jsonReader.endArray();
                                    if (clientResponse.future != null) {
                                        try {
                                            ThreadUtil.getInterruptible(clientResponse.future, DatabaseException.class, AbortException.class);
                                        }
                                        catch (InterruptedException e) {
                                            throw new AbortException("Sync was canceled while reading from " + node, true, e);
                                        }
                                    }
                                }
                                return result;
                            }
                            catch (IOException e) {
                                throw new DatabaseException(e);
                            }
                        }

                        @Override
                        public SyncObject next() throws DatabaseException {
                            // Gson reads only the next array element from the shared reader. With
                            // Object as the element type, JSON numbers arrive as Double, strings
                            // as String and nested arrays as List.
                            Object[] data = gson.fromJson(jsonReader, Object[].class);
                            if (dataMode) {
                                /* rows end with node id, etag and record id after the data columns */
                                int dataColumnsLength = data.length - NODE_ID_INDEX_FROM_END;
                                Object[] dataColumnsOnly = new Object[dataColumnsLength];
                                System.arraycopy(data, 0, dataColumnsOnly, 0, dataColumnsLength);
                                String etag = String.valueOf(data[data.length - ETAG_INDEX_FROM_END]);
                                // The record id is parsed directly here, with no '!' stripping and
                                // no fallback to -1 as in convertRecidToInsertOrder.
                                long insertOrder = Long.parseLong(String.valueOf(data[data.length - REC_ID_INDEX_FROM_END]));
                                String nodeId = String.valueOf(data[dataColumnsLength]);
                                // Both timestamps are -1 in data mode because these rows carry no
                                // modification or creation stamps.
                                return new SyncObject(dataColumnsOnly, -1, -1, nodeId, etag, -1, insertOrder);
                            }
                            else {
                                // The full path builds the SyncObject from the reserved trailing
                                // values and converts the data columns, or leaves them out when
                                // includeData is false.
                                return syncObjectFor(data, includeData);
                            }
                        }

                        @Override
                        public int getObjectCountEstimate() {
                            return foundCount;
                        }

                        @Override
                        public void close() {
                            try {
                                jsonReader.close();
                            }
                            catch (IOException e) {
                                log.log(Level.WARNING, "Error when closing jsonReader", e);
                            }
                        }

                        @Override
                        public Long getAllObjectCount() {
                            return allCount;
                        }

                        @Override
                        public boolean isCached() {
                            return false;
                        }

                        @Override
                        public Long getAllObjectUnfilteredCount() {
                            // No separate unfiltered count is kept in the stream, so this reports
                            // the same value as getAllObjectCount.
                            return getAllObjectCount();
                        }

                        @Override
                        public boolean isFiltered() {
                            // This compares the header's allCount with the allCountUnfiltered
                            // passed into toSyncObjectStream.
                            return JsonRecords.this.isFiltered();
                        }
                    };
                } else {
                    // The whole value of an unknown attribute, including any nested arrays or
                    // objects, is skipped so that parsing can continue with the next name.
                    log.info("Unexpected token in JSON stream: " + name);
                    jsonReader.skipValue();
                }

            }
        }
        catch (IOException e) {
            throw new DatabaseException(e);
        }
        // Reached only when the object ends without a "rows" attribute.
        throw new IllegalArgumentException("No 'rows' attribute found in json data stream");
    }

    /**
     * Checks, ignoring case, that the client's column names agree with the server's sync order.
     * Without a map the lists are compared by position; with a map each server column n is
     * compared with the client name at map[n], and columns mapped to -1 are skipped.
     */
    private void validate() {
        if (columns == null) {
            String message = "Invalid input received from FileMaker Pro (no columns names). Please send this problem report to Example Software.";
            throw new IllegalArgumentException(message);
        }
        List<String> clientOrder = columns;
        List<ColumnInfo> serverOrder = columnsInSyncOrder;
        int[] map = columnMap;
        boolean mismatch = false;
        if (serverOrder == null) {
            throw new IllegalArgumentException("serverOrder was null");
        }
        if (map == null) {
            // This runs over the client list's length, so extra server columns past it go
            // unchecked. For example, client [ID, Name] passes against server [id, name, email]. A
            // client list longer than the server list throws IndexOutOfBoundsException from
            // serverOrder.get.
            for (int n = 0; n < clientOrder.size(); n++) {
                String clientColumn = clientOrder.get(n);
                if (clientColumn == null) {
                    throw new IllegalArgumentException("Null column in list from client: " + clientOrder);
                }
                ColumnInfo serverColumn = serverOrder.get(n);
                if (serverColumn == null) {
                    throw new IllegalArgumentException("Null column in list from server: " + serverOrder);
                }
                if (!clientColumn.equalsIgnoreCase(serverColumn.getName())) {
                    mismatch = true;
                    break;
                }
            }
        }
        else {
            // The map must have at least one entry for each server column, since map[n] is read
            // for every n.
            for (int n = 0; n < serverOrder.size(); n++) {
                int replacementIndex = map[n];
                if (replacementIndex != -1) {
                    ColumnInfo serverColumn = serverOrder.get(n);
                    String clientColumnName;
                    try {
                        clientColumnName = clientOrder.get(replacementIndex);
                    }
                    catch (IndexOutOfBoundsException e) {
                        String message = "Index " + n + " in the server order goes with index " + replacementIndex + " in the client order, but that is beyond the range of the clientOrder.\nServer order: " + serverOrder + "\nClient order: " + clientOrder + "\nmap: " + Arrays.asList(map);
                        log.log(Level.SEVERE, message);
                        IndexOutOfBoundsException iobe = new IndexOutOfBoundsException(message);
                        iobe.initCause(e);
                        throw iobe;
                    }
                    if (serverColumn == null) {
                        throw new IllegalArgumentException("serverColumn at index " + n + " is null: " + serverOrder);
                    }
                    if (serverColumn.getName() == null) {
                        throw new IllegalArgumentException("serverColumn has null name: " + serverColumn);
                    }
                    if (!serverColumn.getName().equalsIgnoreCase(clientColumnName)) {
                        mismatch = true;
                        break;
                    }
                }
            }
        }
        // The first mismatch stops the comparison, and the whole stream is refused before any row
        // is read.
        if (mismatch) {
            throw new IllegalArgumentException("Column order from client for table " + node.getName() + " does not match expected order on server. Client columns: " + clientOrder + "; server order: " + serverOrder + "; columnMap: " + Arrays.asList(map));
        }
    }

    /**
     * Builds a SyncObject from one full-mode row. The five trailing values give the modification
     * stamp, creation stamp, node id, etag and insert order; the leading values become the data
     * columns when includeData is true.
     */
    private SyncObject syncObjectFor(Object[] data, boolean includeData) throws DatabaseException {
        if (data.length < RESERVED_COLUMN_COUNT) {
            throw new IllegalStateException("Invalid data for row. Should be at least " + RESERVED_COLUMN_COUNT + " elements. Data: " + Arrays.asList(data));
        }
        Object timestamp = data[data.length - MOD_STAMP_INDEX_FROM_END];
        Object nodeIdTemp = data[data.length - NODE_ID_INDEX_FROM_END];
        // An empty node id string is treated the same as a missing one, so records without a node
        // id carry null rather than "".
        if (nodeIdTemp instanceof String && ((String) nodeIdTemp).length() == 0) {
            nodeIdTemp = null;
        }
        String nodeIdString = nodeIdTemp == null ? null : String.valueOf(nodeIdTemp);

        Object etag = data[data.length - ETAG_INDEX_FROM_END];
        // The insert order comes out as -1 when the record id is null or can't be parsed.
        long insertOrder = convertRecidToInsertOrder((String)data[data.length - REC_ID_INDEX_FROM_END], nodeIdString, node);
        Object creationStamp = data[data.length - CREATION_STAMP_INDEX_FROM_END];
        if (includeData) {
            final Object[] dataCopy;
            // Without a map, the first L-5 values line up one-to-one with columnsInSyncOrder. For
            // example, a row of length 8 yields 3 data values converted with columns 0 to 2.
            if (columnMap == null) {
                dataCopy = new Object[data.length - RESERVED_COLUMN_COUNT];
                for (int i = 0; i < dataCopy.length; i++) {
                    ColumnInfo dataColumn = columnsInSyncOrder.get(i);
                    dataCopy[i] = sanitizeDataValueFromFileMaker(data[i], dataColumn, tableConfig, nodeIdString);
                }
            }
            else {
                // With a map, dataCopy has one slot for each server column, and slots whose client
                // index is -1 stay null.
                dataCopy = new Object[columnMap.length];
                for (int i = 0; i < columnMap.length; i++) {
                    int clientIndex = columnMap[i];
                    if (clientIndex != -1) {
                        ColumnInfo dataColumn = columnsInSyncOrder.get(i);
                        dataCopy[i] = sanitizeDataValueFromFileMaker(data[clientIndex], dataColumn, tableConfig, nodeIdString);
                    }
                }
            }
            // Foreign key wrapping runs after conversion, so the key text comes from the converted
            // value; a null value is still wrapped, with a null string.
            for (int i = 0; i < columnsInSyncOrder.size(); i++) {
                if (foreignKeys[i] != null) {
                    final String value;
                    if (dataCopy[i] == null) {
                        value = null;
                    }
                    else {
                        value = StringUtils.valueOf(dataCopy[i]);
                    }
                    ForeignKeyValue foreignKeyValue = new ForeignKeyValue(value, foreignKeys[i], node);
                    dataCopy[i] = foreignKeyValue;
                }
            }
            // The modification stamp is converted using the database's time offset as its clock
            // adjustment, while the creation stamp is converted with no adjustment.
            return new SyncObject(dataCopy, millisecondsForFileMakerTimestampPrimitive(timestamp, modTimeColumn, nodeIdString, node.getDatabase().getTimeOffset()), millisecondsForFileMakerTimestampPrimitive(creationStamp, createTimeColumn, nodeIdString, null), nodeIdString, String.valueOf(etag), -1, insertOrder) {
                /*
                The stored modification timestamp is clock-adjusted; the unadjusted value adds the database's time offset back.
                 */
                @Override
                public long getModificationTimestamp(boolean adjustedForClock) {
                    if (adjustedForClock) {
                        return super.getModificationTimestamp(true);
                    }
                    else {
                        return super.getModificationTimestamp(true) + JsonRecords.this.node.getDatabase().getTimeOffset();
                    }
                }
            };
        }
        else {
            // The same as the branch above but without data, so only the stamps, node id, etag and
            // insert order are carried.
            return new SyncObject(null, millisecondsForFileMakerTimestampPrimitive(timestamp, modTimeColumn, nodeIdString, node.getDatabase().getTimeOffset()), millisecondsForFileMakerTimestampPrimitive(creationStamp, createTimeColumn, nodeIdString, null), nodeIdString, String.valueOf(etag), -1, insertOrder) {
                /*
                The stored modification timestamp is clock-adjusted; the unadjusted value adds the database's time offset back.
                 */
                @Override
                public long getModificationTimestamp(boolean adjustedForClock) {
                    if (adjustedForClock) {
                        return super.getModificationTimestamp(true);
                    }
                    else {
                        return super.getModificationTimestamp(true) + JsonRecords.this.node.getDatabase().getTimeOffset();
                    }
                }
            };
        }
    }

    /**
     * The order of checks matters. Null comes first, then lists, which are converted element by
     * element. Timestamp, time and date columns come next, before the empty-string rule, so an
     * empty value there becomes null through the helpers whether or not the column is nullable.
     * Numeric text is kept as a number only if it round-trips through the number format. Other
     * strings get their line endings normalized.
     */
    private Object sanitizeDataValueFromFileMaker(Object eachObject, ColumnInfo dataColumn, TableConfig tableConfig, String nodeIdString) throws DatabaseException {
        try {
            if (eachObject == null) {
                return null;
            }
            else if (eachObject instanceof List) {
                // Elements are replaced in place, so the list returned is the same List object
                // Gson built, with each element converted using the same column.
                ListIterator<Object> iterator = ((List<Object>) eachObject).listIterator();
                while (iterator.hasNext()) {
                    Object nextObject = iterator.next();
                    iterator.set(sanitizeDataValueFromFileMaker(nextObject, dataColumn, tableConfig, nodeIdString));
                }
                return eachObject;
            }
            else if (dataColumn.getDataType() == Types.TIMESTAMP) {
                // No clock adjustment is applied to timestamp columns inside the data.
                Long milliseconds = millisecondsForFileMakerTimestamp(eachObject, dataColumn, nodeIdString, null);
                if (milliseconds == null) {
                    return null;
                }
                else {
                    return new java.sql.Timestamp(milliseconds);
                }
            }
            else if (dataColumn.getDataType() == Types.TIME) {
                return timeFor(eachObject, dataColumn, nodeIdString);
            }
            else if (dataColumn.getDataType() == Types.DATE) {
                return sqlDateFor(eachObject, dataColumn);
            }
            /*
            An empty string in a nullable column becomes null.
             */
            else if ("".equals(eachObject) && dataColumn.isNullable()) {
                return null;
            }
            else if (dataColumn.isNumber()) {
                try {
                    String inputString = String.valueOf(eachObject).trim();
                    Number result;
                    try {
                        // NumberFormat.parse reads the longest valid prefix and ignores what
                        // follows, so "12abc" gives 12; the round-trip comparison below then
                        // rejects it and keeps the text. A ParseException is thrown only when no
                        // prefix parses.
                        result = numberFormat.parse(inputString);
                    }
                    catch (NumberFormatException e) {
                        ParseException parseException = new ParseException(inputString, 0);
                        parseException.initCause(e);
                        throw parseException;
                    }
                    String comparisonString = inputString;

                    /*
                    If the number is invalid, it may have parsed as a NaN value
                     */
                    if (result.equals(Double.NaN)) {
                        log.warning("Invalid numeric value; will treat as text instead: " + inputString);
                        return String.valueOf(eachObject);
                    }

                    /*
                    Strip trailing 0s (and the decimal separator if all decimals are 0) so the text can be compared against the formatted numeric value.
                     */
                    String decimalSeparatorString = new String(new char[]{decimalSeparator});
                    // The trim runs only if the text contains the separator. With '.', "5.100"
                    // trims to "5.1" and "5.00" trims to "5", because the separator is also
                    // dropped once only zeros remain. "100" has no separator, so its zeros are
                    // kept.
                    int decimalMark = comparisonString.lastIndexOf(decimalSeparator);

                    int rightTrim = comparisonString.length();
                    while (decimalMark != -1 && rightTrim > 1 && rightTrim > decimalMark) {
                        char lastChar = inputString.charAt(rightTrim - 1);
                        if (lastChar != '0' && lastChar != decimalSeparator) {
                            break;
                        }
                        rightTrim--;
                    }

                    if (rightTrim != comparisonString.length()) {
                        comparisonString = inputString.substring(0, rightTrim);
                    }
                    // A leading separator gets a "0" in front, because the formatted number prints
                    // one; ".5" is compared as "0.5".
                    if (comparisonString.startsWith(decimalSeparatorString)) {
                        comparisonString = "0" + comparisonString;
                    }
                    // Both sides drop ',' and '.', so grouping and decimal marks don't affect the
                    // match. For example, "1,234.50" trims to "1,234.5" and simplifies to "12345",
                    // which equals the simplified format of 1234.5, so the Double is returned.
                    // "007" parses to 7, but "7" does not equal "007", so the text is kept.
                    String simplifiedNumber = numberFormat.format(result).replace(",", "").replace(".", "");
                    String simplifiedText = comparisonString.replace(",", "").replace(".", "");
                    if (simplifiedNumber.equals(simplifiedText)) {
                        // Whole numbers that fit in an int are narrowed to Integer; 42 becomes
                        // Integer 42, while 3000000000 stays a Long.
                        if (result instanceof Long) {
                            if ((Long) result <= Integer.MAX_VALUE && (Long) result >= Integer.MIN_VALUE) {
                                return result.intValue();
                            }
                            else {
                                return result;
                            }
                        }
                        else {
                            return result;
                        }
                    }
                    else {
                        // The text is kept unchanged whenever the formatted number would change
                        // it, for example by losing leading zeros or digits beyond the format's
                        // fraction limit.
                        log.info("Text was parseable, but numeric value '" + result + "' is not equivalent to text value '" + inputString + "' (simplified number value '" + simplifiedNumber + "', simplified text value '" + simplifiedText + "'); will return as text (column '" + dataColumn.getName() + "', numberFormat max fraction digits: " + numberFormat.getMaximumFractionDigits() + ")");
                        return String.valueOf(eachObject);
                    }
                }
                catch (ParseException e) {
                    // A value with no numeric prefix stays a string rather than failing the row.
                    String result = String.valueOf(eachObject);
                    log.log(Level.WARNING, "Can not convert '" + result + "' to a decimal value using number format " + numberFormat + "; will just keep as a string");
                    return result;
                }
            }
            else if (eachObject instanceof String) {
                return ((String) eachObject).replaceAll("\r\n", "\n"); /* normalize Windows line endings */
            }
            else {
                return eachObject;
            }
        }
        catch (ParseException e) {
            // Only timeFor declares ParseException, so it can reach this handler; it is rethrown
            // with the record, column and table for context.
            throw new DatabaseException("Invalid value (" + eachObject + ") for column (" + dataColumn + ") of record (" + nodeIdString + ") in table (" + tableConfig.getTableName() + "). Error message: " + e.getLocalizedMessage(), e);
        }

    }

    /**
     * If the fileMakerDate is null, empty, '?' or the whichColumn is null, NOTE THAT THIS RETURNS NULL!
     * Results at or after 1893456000000L (2030-01-01 UTC) are logged as suspicious and the rows are dumped.
     */
    @Nullable
    private Long millisecondsForFileMakerTimestamp(Object fileMakerDate, ColumnInfo whichColumn, String nodeIdString, Long clockAdjustMilliseconds) {
        if (fileMakerDate == null || fileMakerDate.toString().length() == 0 || "?".equals(fileMakerDate) || whichColumn == null) {
            return null;
        }
        else {
            String timestampString = String.valueOf(fileMakerDate);
            try {
                long numSeconds = numberFormat.parse(timestampString).longValue();
                long result = FMDateUtils.fmTimestampNumberToMilliseconds(numSeconds, fmsUsersTimeZone, clockAdjustMilliseconds);
                if (result >= 1893456000000L) {
                    log.warning("For text input value '" + timestampString + "' and long input value " + numSeconds + ", returned an output value of " + result + ", which is " + new Date(result) + ". nodeId " + nodeIdString + ", column " + whichColumn + ", node " + node);
                    // This dump logs only rows supplied through setRows; if none were set, it just
                    // warns.
                    dumpRows();
                }
                return result;
            }
            catch (ParseException e) {
                NumberFormatException nfe = new NumberFormatException("Could not convert value '" + timestampString + "' from column '" + whichColumn + "' for record '" + nodeIdString + "' in table '" + tableConfig.getTableName() + "' to a timestamp numeric value");
                nfe.initCause(e);
                throw nfe;
            }
        }
    }

    /**
     * If the fileMakerDate is null, empty, '?' or the whichColumn is null, NOTE THAT THIS RETURNS -1
     */
    private long millisecondsForFileMakerTimestampPrimitive(Object fileMakerDate, ColumnInfo whichColumn, String nodeIdString, Long clockAdjustMilliseconds) {
        // syncObjectFor uses this wrapper, so a table with no configured modification or creation
        // column gets -1 for that stamp.
        Long result = millisecondsForFileMakerTimestamp(fileMakerDate, whichColumn, nodeIdString, clockAdjustMilliseconds);

        return result == null ? -1 : result;
    }

    /**
     * Parses the value as a possibly fractional number of seconds through numberFormat and
     * converts it with FMDateUtils. A ParseException propagates to the caller, which turns it into
     * a DatabaseException.
     */
    private Time timeFor(Object fileMakerDate, ColumnInfo whichColumn, String nodeIdString) throws ParseException {
        if (fileMakerDate == null || fileMakerDate.toString().length() == 0 || "?".equals(fileMakerDate)) {
            return null;
        }
        else {
            String timeString = String.valueOf(fileMakerDate);
            try {
                double numSeconds = numberFormat.parse(timeString).doubleValue();
                return FMDateUtils.fmTimeNumberToSqlTime(numSeconds);
            }
            catch (NumberFormatException e) {
                NumberFormatException nfe = new NumberFormatException("Could not convert value '" + timeString + "' from column '" + whichColumn + "' for record '" + nodeIdString + "' in table '" + tableConfig.getTableName() + "' to a time numeric value");
                nfe.initCause(e);
                throw nfe;
            }
        }
    }

    /**
     * Expects the value as plain integer text holding a day number, parsed with Integer.parseInt
     * rather than numberFormat; failures are rethrown with the column and table for context.
     */
    private java.sql.Date sqlDateFor(Object fileMakerDate, ColumnInfo whichColumn) {
        if (fileMakerDate == null || fileMakerDate.toString().length() == 0 || "?".equals(fileMakerDate)) {
            return null;
        }
        else {
            String numDaysString = String.valueOf(fileMakerDate);
            try {
                int numDays = Integer.parseInt(numDaysString);
                return FMDateUtils.fmDateNumberToSqlDate(numDays);
            }
            catch (NumberFormatException e) {
                NumberFormatException nfe = new NumberFormatException("Could not convert value '" + numDaysString + "' from column '" + whichColumn + "' in table '" + tableConfig.getTableName() + "' to a date numeric value");
                nfe.initCause(e);
                throw nfe;
            }
        }
    }

    /**
     * True only when allCount and allCountUnfiltered are both known and differ; logs the reason either way.
     */
    public boolean isFiltered() {
        final boolean result;
        if (allCount == null) {
            result = false;
            log.warning("filtering is false because allCount is null. This is always the case for getSyncObjects()");
        }
        else if (allCountUnfiltered == null) {
            result = false;
            log.warning("filtering is false because allCountUnfiltered is null");
        }
        else if (!allCount.equals(allCountUnfiltered)) {
            result = true;
            log.info("filtering is true. allCount: " + allCount + "; allCountUnfiltered: " + allCountUnfiltered);
        }
        else {
            result = false;
            log.config("filtering is false - allCount and allCountUnfiltered are both " + allCount);
        }
        return result;
    }

    private void dumpRows() {
        if (rows == null) {
            log.warning("rows variable is null.");
        }
        else {
            log.info("Dumping all rows to console");
            for (Object[] row : rows) {
                log.config(String.valueOf(Arrays.asList(row)));
            }
        }
    }

    /**
     * Any format set here is replaced again by the numberFormat argument of the next
     * toSyncObjectStream call.
     */
    public void setNumberFormat(NumberFormat numberFormat) {
        this.numberFormat = numberFormat;
    }

    /**
     * Returns the number after the last '!', or the whole string when there is no '!'. For
     * example, "A!7!42" gives 42 and "12" gives 12. A value that won't parse, such as "x", gives
     * -1 with a warning, and null gives -1 silently.
     */
    public static long convertRecidToInsertOrder(String recid, String nodeId, Object nodeDescription) {
        try {
            if (recid == null) {
                return -1;
            }
            if (recid.contains("!")) {
                /* keep only the part after the last '!' */
                recid = recid.substring(recid.lastIndexOf("!") + 1);
            }
            return Long.parseLong(recid);
        }
        catch (Exception e) {
            log.log(Level.WARNING, "Could not parse recordId as a long value. This means that insertion order cannot be stored, which disables fast deletion scanning. RecId: " + recid + "; node: " + nodeDescription + "; nodeId: " + nodeId);
            return -1;
        }
    }

    /**
     * Set by toSyncObjectStream and compared against allCount in isFiltered.
     */
    private Long allCountUnfiltered;

    /**
     * Taken from the table settings in toSyncObjectStream; a null column makes the matching stamp
     * -1 in syncObjectFor.
     */
    private ColumnInfo modTimeColumn;
    private ColumnInfo createTimeColumn;

    /**
     * Returns the names read from the most recent "columns" attribute, or whatever was last set
     * through setColumns.
     */
    public List<String> getColumns() {
        return columns;
    }

    public void setColumns(List<String> columns) {
        this.columns = columns;
    }

    public List<Object[]> getRows() {
        return rows;
    }

    public void setRows(List<Object[]> rows) {
        this.rows = rows;
    }
}
