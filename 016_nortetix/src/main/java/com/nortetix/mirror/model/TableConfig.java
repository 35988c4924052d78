package com.nortetix.mirror.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.nortetix.core.FeedbackException;
import com.nortetix.sync.SyncDirection;

/**
 * The sync settings of one table on one side (hub or spoke) of a configuration: its name and table
 * occurrence, primary key column(s), the data columns synced (in the same order on both sides),
 * modification/creation time stamp, deletion flag and writeback columns, foreign keys, filter and
 * direction. A configuration bean, written to JSON and kept in the serialized configuration data.
 */
public class TableConfig implements Serializable, Cloneable
{
    private static final long serialVersionUID = 1L;

    private String tableName;
    private String tableOccurrenceName;
    private ColumnInfo primaryKey1;
    private ColumnInfo primaryKey2;
    private ArrayList<ColumnInfo> dataColumns = new ArrayList<>();
    private ColumnInfo modTimeColumn;
    private ColumnInfo creationTimestampColumn;
    private ColumnInfo deletedColumn;
    private ColumnInfo writeback;
    private List<ForeignKeyInfo> foreignKeys = new ArrayList<>();
    private String customWhereClause;
    private boolean customWhereClauseDistinct;
    private String pkGenerationSql;
    private String tableSchemaHash;
    private SyncDirection syncDirection = SyncDirection.readWrite;
    private ConflictStrategy conflictStrategy = ConflictStrategy.MostRecentWins;
    private boolean autoMergeEnabled;
    private boolean limitedToFieldsOnLayout;
    private boolean primaryKeyAlsoData;

    /** Whether a custom filter already has its own WHERE, so that more conditions are joined with AND. */
    public static boolean containsWhere(@Nullable String whereClause)
    {
        return whereClause != null && whereClause.toUpperCase(Locale.ROOT).matches("(?s).*\\bWHERE\\b.*");
    }

    public String getTableName() { return tableName; }
    public void setTableName(String tableName) { this.tableName = tableName; }
    public String getTableOccurrenceName() { return tableOccurrenceName == null ? tableName : tableOccurrenceName; }
    public void setTableOccurrenceName(String tableOccurrenceName) { this.tableOccurrenceName = tableOccurrenceName; }
    public ColumnInfo getPrimaryKey1() { return primaryKey1; }
    public void setPrimaryKey1(ColumnInfo primaryKey1) { this.primaryKey1 = primaryKey1; }
    public ColumnInfo getPrimaryKey2() { return primaryKey2; }
    public void setPrimaryKey2(ColumnInfo primaryKey2) { this.primaryKey2 = primaryKey2; }
    public ColumnInfo getModTimeColumn() { return modTimeColumn; }
    public void setModTimeColumn(ColumnInfo modTimeColumn) { this.modTimeColumn = modTimeColumn; }
    public ColumnInfo getCreationTimestampColumn() { return creationTimestampColumn; }
    public void setCreationTimestampColumn(ColumnInfo creationTimestampColumn) { this.creationTimestampColumn = creationTimestampColumn; }
    public ColumnInfo getDeletedColumn() { return deletedColumn; }
    public void setDeletedColumn(ColumnInfo deletedColumn) { this.deletedColumn = deletedColumn; }
    public ColumnInfo getWriteback() { return writeback; }
    public void setWriteback(ColumnInfo writeback) { this.writeback = writeback; }
    public List<ForeignKeyInfo> getForeignKeys() { return foreignKeys; }
    public void setForeignKeys(List<ForeignKeyInfo> foreignKeys) { this.foreignKeys = foreignKeys; }
    public String getCustomWhereClause() { return customWhereClause; }
    public void setCustomWhereClause(String customWhereClause) { this.customWhereClause = customWhereClause; }
    public boolean isCustomWhereClauseDistinct() { return customWhereClauseDistinct; }
    public void setCustomWhereClauseDistinct(boolean customWhereClauseDistinct) { this.customWhereClauseDistinct = customWhereClauseDistinct; }
    public String getPkGenerationSql() { return pkGenerationSql; }
    public void setPkGenerationSql(String pkGenerationSql) { this.pkGenerationSql = pkGenerationSql; }
    public String getTableSchemaHash() { return tableSchemaHash; }
    public void setTableSchemaHash(String tableSchemaHash) { this.tableSchemaHash = tableSchemaHash; }
    public SyncDirection getSyncDirection() { return syncDirection; }
    public void setSyncDirection(SyncDirection syncDirection) { this.syncDirection = syncDirection; }
    public ConflictStrategy getConflictStrategy() { return conflictStrategy; }
    public void setConflictStrategy(ConflictStrategy conflictStrategy) { this.conflictStrategy = conflictStrategy; }
    public boolean isAutoMergeEnabled() { return autoMergeEnabled; }
    public void setAutoMergeEnabled(boolean autoMergeEnabled) { this.autoMergeEnabled = autoMergeEnabled; }
    public boolean isLimitedToFieldsOnLayout() { return limitedToFieldsOnLayout; }
    public void setLimitedToFieldsOnLayout(boolean limitedToFieldsOnLayout) { this.limitedToFieldsOnLayout = limitedToFieldsOnLayout; }
    public boolean isPrimaryKeyAlsoData() { return primaryKeyAlsoData; }
    public void setPrimaryKeyAlsoData(boolean primaryKeyAlsoData) { this.primaryKeyAlsoData = primaryKeyAlsoData; }

    /** The filter key and value (used by calendar tables); none by default. */
    public String getFilterKey() { return null; }
    public String getFilterValue() { return null; }

    public ArrayList<ColumnInfo> getDataColumns() { return dataColumns; }
    public void setDataColumns(ArrayList<ColumnInfo> dataColumns) { this.dataColumns = dataColumns; }

    public int getDataColumnsCount()
    {
        return dataColumns.size();
    }

    public void addDataColumn(ColumnInfo column)
    {
        dataColumns.add(column);
    }

    public void clearDataColumns()
    {
        dataColumns.clear();
    }

    /** The primary key column(s). */
    public List<ColumnInfo> getPrimaryKeys()
    {
        List<ColumnInfo> result = new ArrayList<>(2);
        if (primaryKey1 != null)
        {
            result.add(primaryKey1);
        }
        if (primaryKey2 != null)
        {
            result.add(primaryKey2);
        }
        return result;
    }

    /** Whether a primary key column is also one of the synced data columns (its value is written with the data). */
    public boolean isPrimaryKeysSharedWithData()
    {
        return getPrimaryKeys().stream().anyMatch(dataColumns::contains);
    }

    /** Whether records are keyed by UUIDs that are the same on every node. */
    public boolean isUUID()
    {
        return primaryKey1 != null && primaryKey2 == null && primaryKey1.getAutoEnter() == AutoEnter.UUID;
    }

    /** Names the table uniquely within its configuration. */
    @NotNull
    public String getTableIdentifier()
    {
        return getTableName();
    }

    /**
     * The names of every column the configuration reads: primary keys, the data columns in the
     * given order, and the time stamp, deletion and writeback columns (each once).
     */
    public List<String> getAllColumnNames(List<ColumnInfo> dataColumnsInOrder)
    {
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (ColumnInfo pk : getPrimaryKeys())
        {
            names.add(pk.getName());
        }
        for (ColumnInfo each : dataColumnsInOrder)
        {
            names.add(each.getName());
        }
        for (ColumnInfo each : new ColumnInfo[]{modTimeColumn, creationTimestampColumn, deletedColumn, writeback})
        {
            if (each != null)
            {
                names.add(each.getName());
            }
        }
        return new ArrayList<>(names);
    }

    /** For each of the given columns, its foreign key, or null where it is none. */
    public ForeignKeyInfo[] getOrderedForeignKeyArray(List<ColumnInfo> columns)
    {
        ForeignKeyInfo[] result = new ForeignKeyInfo[columns.size()];
        for (int n = 0; n < result.length; n++)
        {
            for (ForeignKeyInfo key : foreignKeys)
            {
                if (key.getFromColumn() != null && key.getFromColumn().equalsIgnoreCase(columns.get(n).getName()))
                {
                    result[n] = key;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Checks that the table can be synced.
     * @param hub whether this is the hub side
     * @param otherSideType the database type of the other side
     */
    public void validate(boolean hub, IDatabaseType otherSideType) throws FeedbackException
    {
        if (tableName == null || tableName.isEmpty())
        {
            throw new FeedbackException("A table in this configuration has no name");
        }
        if (primaryKey1 == null)
        {
            throw new FeedbackException("No primary key is set for table " + tableName + " on the " + (hub ? "hub" : "spoke"));
        }
        for (ColumnInfo each : dataColumns)
        {
            if (each == null)
            {
                throw new FeedbackException("Table " + tableName + " has an empty data column");
            }
        }
    }

    @Override
    public TableConfig clone()
    {
        try
        {
            TableConfig result = (TableConfig) super.clone();
            result.dataColumns = new ArrayList<>(dataColumns);
            result.foreignKeys = new ArrayList<>(foreignKeys);
            return result;
        }
        catch (CloneNotSupportedException e)
        {
            throw new AssertionError(e);
        }
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }
        if (o == null || getClass() != o.getClass())
        {
            return false;
        }
        TableConfig other = (TableConfig) o;
        return Objects.equals(tableName, other.tableName) && Objects.equals(tableOccurrenceName, other.tableOccurrenceName)
                && Objects.equals(primaryKey1, other.primaryKey1) && Objects.equals(primaryKey2, other.primaryKey2)
                && Objects.equals(dataColumns, other.dataColumns) && Objects.equals(customWhereClause, other.customWhereClause)
                && syncDirection == other.syncDirection;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash(tableName, tableOccurrenceName);
    }

    @Override
    public String toString()
    {
        return getTableOccurrenceName();
    }
}
