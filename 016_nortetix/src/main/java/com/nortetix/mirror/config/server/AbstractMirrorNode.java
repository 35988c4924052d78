/*
 * Base class for sync nodes bound to one mirrored table. Callers feed per-node counters and timing
 * samples through the update and increment methods and read them back as an ordered map from
 * getDatabaseMetrics. Rows are handled as Object[] in the configuration's sync column order, which
 * is why the writeback column's position is computed against that order. That position drives the
 * alternate row id, and free releases BLOB values found in a row. The statistics fields are plain
 * ints and longs with no synchronization.
 */
package com.nortetix.mirror.config.server;

import com.nortetix.core.AppSettings;
import com.nortetix.mirror.model.ColumnInfo;
import com.nortetix.mirror.model.MirrorConfig;
import com.nortetix.mirror.model.TableConfig;
import com.nortetix.sync.Database;
import com.nortetix.sync.Node;
import com.nortetix.sync.NodeAdaptor;
import com.nortetix.sync.NodeAlternateId;

import java.sql.Blob;
import java.util.LinkedHashMap;
import java.util.Optional;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.sql.rowset.serial.SerialBlob;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractMirrorNode extends NodeAdaptor implements Node, NodeAlternateId, AutoCloseable {

    private static final Logger log = Logger.getLogger(AbstractMirrorNode.class.getName());

    private final TableConfig tableConfig;
    private final boolean hasBinaryColumns;
    /**
     * Position of the writeback column among the sync-ordered data columns, or -1 from indexOf
     * when it is not among them; -1 disables alternate ids.
     */
    private final int writebackIndex;
    private int insertCount;
    private int updateCount;
    private int deleteCount;
    private int postMessageCount;
    /**
     * Minimums start at MAX_VALUE and maximums at MIN_VALUE so the first sample always replaces
     * them.
     */
    private int postMessageMinNetworkTime = Integer.MAX_VALUE;
    private int postMessageMaxNetworkTime = Integer.MIN_VALUE;
    private int postMessageTotalNetworkTime;
    private int minProcessingTime = Integer.MAX_VALUE;
    private int maxProcessingTime = Integer.MIN_VALUE;
    private int totalProcessingTime;
    private int totalProcessingCount;
    private int networkRetryCount;
    private long totalBytesFromDevice = 0;
    private long totalBytesToDevice = 0;

    protected AbstractMirrorNode(MirrorConfig mainConfig, TableConfig tableConfig, @NotNull Database database, boolean hub) {
        super(database, hub);
        this.tableConfig = tableConfig;
        writebackIndex = mainConfig.getDataColumnsInSyncOrder(tableConfig).indexOf(tableConfig.getWriteback());

        // Computed once so that free() can skip scanning rows of tables that have no binary
        // columns.
        boolean hasBinaryColumns = false;
        for (ColumnInfo info : tableConfig.getDataColumns()) {
            if (info.isBinary()) {
                hasBinaryColumns = true;
                break;
            }
        }
        this.hasBinaryColumns = hasBinaryColumns;
    }

    @NotNull
    public LinkedHashMap<String, Object> getDatabaseMetrics() {
        // When no sample has been recorded, the sentinel is overwritten with 0 in the field
        // itself, so the report shows 0 instead of MAX_VALUE or MIN_VALUE.
        if (postMessageMinNetworkTime == Integer.MAX_VALUE) {
            postMessageMinNetworkTime = 0;
        }

        if (postMessageMaxNetworkTime == Integer.MIN_VALUE) {
            postMessageMaxNetworkTime = 0;
        }

        if (minProcessingTime == Integer.MAX_VALUE) {
            minProcessingTime = 0;
        }

        if (maxProcessingTime == Integer.MIN_VALUE) {
            maxProcessingTime = 0;
        }

        LinkedHashMap<String, Object> result = new LinkedHashMap<>();

        // The cast assumes the node's database is a MirrorSyncDatabase; any other Database type
        // throws ClassCastException here.
        result.put("syncStartId", ((MirrorSyncDatabase)getDatabase()).getUserInfo().syncStartId);
        result.put("tableName", tableConfig.getTableName());
        result.put("isHub", isHub());
        result.put("insertCount", insertCount);
        result.put("updateCount", updateCount);
        result.put("deleteCount", deleteCount);
        result.put("postMessageCount", postMessageCount);
        result.put("postMessageMinNetworkTime", postMessageMinNetworkTime);
        result.put("postMessageMaxNetworkTime", postMessageMaxNetworkTime);
        result.put("postMessageTotalNetworkTime", postMessageTotalNetworkTime);
        // Integer average guarded by the total rather than the count: for example, 3 posts
        // totalling 450 ms report 150, and no posts report 0.
        result.put("postMessageAvgNetworkTime", postMessageTotalNetworkTime != 0 ? postMessageTotalNetworkTime / postMessageCount : 0);
        result.put("totalBytesToDevice", totalBytesToDevice);
        result.put("totalBytesFromDevice", totalBytesFromDevice);
        result.put("minProcessingTime", minProcessingTime);
        result.put("maxProcessingTime", maxProcessingTime);
        result.put("totalProcessingTime", totalProcessingTime);
        result.put("totalProcessingCount", totalProcessingCount);
        // Truncating division: for example, 10 ms over 4 runs reports 2.
        result.put("avgProcessingTime", (totalProcessingCount != 0 ? totalProcessingTime / totalProcessingCount : 0));
        result.put("networkRetryCount", networkRetryCount);

        return result;
    }

    /**
     * Each call is one sample; the count, extremes and total feed the min, max and average in
     * getDatabaseMetrics.
     */
    public void updateProcessingTime(int time) {
        totalProcessingCount++;
        maxProcessingTime = Math.max(maxProcessingTime, time);
        minProcessingTime = Math.min(minProcessingTime, time);
        totalProcessingTime += time;
    }

    public void updatePostMessageNetworkTime(int time) {
        postMessageCount++;
        postMessageMaxNetworkTime = Math.max(postMessageMaxNetworkTime, time);
        postMessageMinNetworkTime = Math.min(postMessageMinNetworkTime, time);
        postMessageTotalNetworkTime += time;
    }

    public void incrementTotalBytesFromDevice(long bytesFromDevice) {
        totalBytesFromDevice += bytesFromDevice;
    }

    public void incrementTotalBytesToDevice(long bytesToDevice) {
        totalBytesToDevice += bytesToDevice;
    }

    /**
     * Replaces rather than accumulates; the array must hold at least three entries ordered insert,
     * update, delete, for example {4, 1, 0}.
     */
    public void updateSyncCounts(int[] counts) {
        insertCount = counts[0];
        updateCount = counts[1];
        deleteCount = counts[2];
    }

    public void setNetworkRetryCount(int count) {
        networkRetryCount = count;
    }

    @Override
    public int getFetchOverlapTime() {
        // The setting is in seconds and the result is in milliseconds: the default "60" gives
        // 60000. A non-numeric setting throws NumberFormatException.
        return Integer.parseInt(AppSettings.getSharedInstance().getProperty("sqlFetchOverlapTime", "60")) * 1000;
    }

    @Override
    @NotNull
    public Database getDatabase() {
        Database database = super.getDatabase();
        return database;
    }

    @Override
    public boolean isUUID() {
        return getTableConfig().isUUID();
    }

    public TableConfig getTableConfig() {
        return tableConfig;
    }

    public boolean hasBinaryColumns() {
        return hasBinaryColumns;
    }

    @Override
    public void free(@Nullable Object data) {
        // A non-null data value is expected to be an Object[] row; other types fail the cast.
        if (hasBinaryColumns() && data != null) {
            final Object[] dataArray = (Object[])data;
            for (Object o : dataArray) {
                if (o instanceof Blob) {
                    // Do not free SerialBlob's underlying data
                    if (o instanceof SerialBlob) {
                        continue;
                    }

                    // Catching Throwable keeps one failing BLOB from stopping the loop over the
                    // rest of the row.
                    try {
                        ((Blob)o).free();
                    } catch (Throwable t) {
                        log.log(Level.WARNING, "Could not free BLOB " + o, t);
                    }
                }
            }
        }
    }

    @Override
    public boolean supportsAlternateId() {
        // A negative index means the writeback column is not in the sync order, so no alternate id
        // is offered.
        return writebackIndex >= 0;
    }

    @Override
    public Optional<String> alternateIdForObject(@NotNull Object data, @NotNull Node originNode) {
        // Relies on supportsAlternateId being true, since index -1 throws here. For example, with
        // writebackIndex 2 the row {5, "a", 17} gives Optional "17", and a null value gives an
        // empty Optional.
        final Object datum = ((Object[]) data)[writebackIndex];
        return datum == null ? Optional.empty() : Optional.of(String.valueOf(datum));
    }
}
