package com.nortetix.mirror.config.server;

import com.nortetix.io.IOUtils;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.ForeignKeyValue;
import com.nortetix.security.EncryptionUtils;
import com.nortetix.sync.DatabaseException;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.Collection;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jetbrains.annotations.NotNull;

/**
 * Base class for all objects that can generate an MD5 hash for
 * SyncObjects.
 */
public abstract class HashGenerator {
    private static final Logger log = Logger.getLogger( HashGenerator.class.getName() );
    private final int modstampColumnIndex, creationstampColumnIndex;

    protected HashGenerator( int modstampColumnIndex, int creationstampColumnIndex ) {
        this.modstampColumnIndex = modstampColumnIndex;
        this.creationstampColumnIndex = creationstampColumnIndex;
    }

    /**
     * Generates and returns the MD5 hash for an array of data values.
     * @param data One of the data object in a SyncObject.
     * @param fromThisNode  True if data comes from the same node as this.
     * @param sourceNodeId  Node ID of the owning SyncObject.
     * @param logStringValues True to add the string values used to compute the hash to the log.
     */
    public final String hashForDataObject(@NotNull Object data, boolean fromThisNode, String sourceNodeId, boolean logStringValues) {
        // n starts at -1 and is incremented at the top of the loop, so the first value is column
        // 0. This keeps it aligned with the stamp indexes and getDataColumnAtIndex.
        int n = -1;
        // A new DecimalFormat is made per call because DecimalFormat is not thread-safe.
        // "#.00000000" makes Integer 3 and Double 3.0 both "3.00000000", and 0.5 becomes
        // ".50000000".
        Format numberFormat = new DecimalFormat ("#.00000000");
        try {
            StringBuilder sb = logStringValues? new StringBuilder(): null;
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            for (Object eachValue: (Object[]) data) {
                n += 1;
                ColumnInfo column = getDataColumnAtIndex(n);
                // The modification and creation stamp columns, and any column includeColumn
                // rejects, add nothing to the digest. Changes to them never change the hash.
                if (n != modstampColumnIndex && n != creationstampColumnIndex && includeColumn(column)) {
                    StringBuilder stringValue;
                    if (eachValue == null) {
                        stringValue = new StringBuilder();
                        // Placeholders for the blank repetitions of a multi-value field.
                        if (column.getMaxRepetitions() > 1) {
                            // A null repeating field hashes as one '~' per repetition plus the
                            // separator below. With 3 repetitions that is "~~~~".
                            stringValue.append("~".repeat(Math.max(0, column.getMaxRepetitions())));
                        }
                    } else {
                        stringValue = new StringBuilder(convertValueToHubEquivalent(sourceNodeId, numberFormat, eachValue, column, fromThisNode));
                    }
                    // The separator keeps adjacent values distinct: "ab","c" hashes "ab~c~" while
                    // "a","bc" hashes "a~bc~".
                    stringValue.append("~"); 
                    if (sb != null) sb.append(stringValue);
                    md5.update(stringValue.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // The digest is rendered as printable ASCII so it can be used as an etag string.
            String result = EncryptionUtils.bytesToString(md5.digest(), new EncryptionUtils.PrintableAsciiConverter());
            if (sb != null)
                log.config( "sourceNodeId: " + sourceNodeId + " / fromThisNode: " + fromThisNode + " / hash: " + result + " / string value: " + sb );
            return result;
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected at run time.
            throw new RuntimeException ( e );
        }
    }

    /**
     * Returns true if the value for the given column needs to be converted 
     * to a string and included in the MD5 hash for the data. If this method 
     * returns false, the field is completely skipped when generating the hash, 
     * instead of being treated as a null. If this method returns true but the
     * value is null, empty values will be added as a placeholder for multi-value fields.
     * 
     * @param column The column to which this value belongs.
     * @return True to include the column.
     */
    protected boolean includeColumn(ColumnInfo column) {
        // Temporal and binary columns are left out by default; subclasses may override this.
        return !(column.isTimestamp() || column.isDate() || column.isTime() || column.isBinary());
    }

    protected abstract ColumnInfo getDataColumnAtIndex( int columnIndex );

    /**
     * Converts a data value to the string that is used for it when computing the hash.
     *
     * @param eachValue the data value, typically a String or a Java type such as Integer.
     * @param column    the column
     * @param fromThisNode true if the value comes from this node
     * @return the string form of the value, never null.
     */
    @NotNull
    private String convertValueToHubEquivalent(String sourceNodeId, Format numberFormat, Object eachValue, ColumnInfo column, boolean fromThisNode) {
        if (eachValue instanceof ForeignKeyValue)
            if (fromThisNode)
                eachValue = convertValueToHubEquivalent(sourceNodeId, numberFormat, ((ForeignKeyValue)eachValue).getValue(), column, true);
            else
                eachValue = convertValueToHubEquivalent(sourceNodeId, numberFormat, ((ForeignKeyValue)eachValue).getValue(), column, false);
        try {
            // If conversion fails, the unconverted value is hashed so that a hash is still
            // produced.
            eachValue = convertValueToNode( sourceNodeId, column, eachValue);
        } catch (DatabaseException e) {
            log.log(Level.WARNING,"Could not convert value '" + eachValue + "' to format " +
                    "expected by '" + this + "'. Will use original value for hash code.", e);
        }
        if (eachValue instanceof Number) {
            eachValue = numberFormat.format( eachValue );
        } else if (eachValue instanceof Date) {
            // Dates hash as epoch milliseconds, independent of formatting.
            eachValue = ((Date) eachValue).getTime();
        } else if (eachValue instanceof Collection) {
            StringBuilder sb = new StringBuilder();
            for (Object o : ((Collection) eachValue)) {
                // Each collection element is prefixed with '~', so a list of "a" and "b" gives
                // "~a~b".
                sb.append( '~' ).append(convertValueToHubEquivalent(sourceNodeId, numberFormat, o, column, fromThisNode) );
            }
            eachValue = sb.toString();
        } else if (eachValue instanceof String) {
            // The text "null" in any case hashes the same as an empty or null value.
            if ("null".equalsIgnoreCase( (String) eachValue ))
                eachValue = "";
        }
        else if (eachValue instanceof Reader) {
            try {
                // Reading the Reader consumes it, so the same Reader cannot be read again
                // afterwards.
                eachValue = IOUtils.readerAsString( (Reader) eachValue, null );
            } catch (IOException e) {
                log.log( Level.WARNING, "Couldnd't convert Reader " + eachValue + " to a string", e );
            }
        }
        if (eachValue == null)
            eachValue = "";
        String s = eachValue.toString();
        return s;
    }

    /**
     * Converts a Java value for a hub database object to the value
     * that would exist for this field on this node.
     *
     * @param sourceId  the node ID of the owning SyncObject
     * @param column    the column
     * @param eachValue the data value, typically a String or a Java type such as Integer.
     * @return the data value converted to the equivalent value for this column on this node.
     */
    protected abstract Object convertValueToNode(String sourceId, ColumnInfo column, Object eachValue ) throws DatabaseException;

}
