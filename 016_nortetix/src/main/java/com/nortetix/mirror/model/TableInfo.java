/*
 * Holds one table's description: its name, occurrence, columns, foreign keys, schema hash and
 * read-only flag. It is serialized to JSON by its fields. The key, time stamp and writeback
 * columns are kept only as names. Each getter for them resolves the name against the current
 * column list through getColumnWithName, so the result follows later changes to the columns. The
 * constructor copies the lists it is given, while the setters keep the list they receive as it is.
 */
package com.nortetix.mirror.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import org.jetbrains.annotations.Nullable;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;

/**
 * What a database reports of one table: its name (and FileMaker table occurrence), columns, the
 * columns that serve as primary key, modification and creation time stamps and writeback, its foreign
 * keys and a hash of its schema.
 */
// in JSON by its fields: the column getters answer Optional lookups
@JsonAutoDetect(fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE, isGetterVisibility = Visibility.NONE)
public class TableInfo implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String tableName;
    private String tableOccurrenceName;
    /**
     * Kept as a column name, not a ColumnInfo; if no column in columns carries this name,
     * getPkColumn1 answers empty.
     */
    private String pkColumn1;
    private String pkColumn2;
    private String modStampColumn;
    private String creationStampColumn;
    /**
     * Starts out empty, so a table built by the no-argument constructor or read from JSON without
     * columns has no columns rather than null.
     */
    private List<ColumnInfo> columns = new ArrayList<>();
    private List<ForeignKeyInfo> foreignKeys = new ArrayList<>();
    private String tableSchemaHash;
    private String writeback;
    private boolean readOnly;

    /** For JSON. */
    public TableInfo()
    {
    }

    /**
     * The key, time stamp and writeback columns are given by name (null where there is none).
     */
    public TableInfo(String tableName, @Nullable String tableOccurrenceName, @Nullable String pkColumn1, @Nullable String pkColumn2,
                     @Nullable String modStampColumn, @Nullable String creationStampColumn, List<ColumnInfo> columns,
                     List<ForeignKeyInfo> foreignKeys, @Nullable String tableSchemaHash, @Nullable String writeback, boolean readOnly)
    {
        this.tableName = tableName;
        this.tableOccurrenceName = tableOccurrenceName;
        this.pkColumn1 = pkColumn1;
        this.pkColumn2 = pkColumn2;
        this.modStampColumn = modStampColumn;
        this.creationStampColumn = creationStampColumn;
        // A null columns list throws NullPointerException here, unlike foreignKeys on the next
        // line.
        this.columns = new ArrayList<>(columns);
        // A null list of foreign keys becomes an empty list.
        this.foreignKeys = foreignKeys == null ? new ArrayList<>() : new ArrayList<>(foreignKeys);
        this.tableSchemaHash = tableSchemaHash;
        this.writeback = writeback;
        this.readOnly = readOnly;
    }

    public String getTableName() { return tableName; }
    public void setTableName(String tableName) { this.tableName = tableName; }
    public String getTableOccurrenceName() { return tableOccurrenceName; }
    public void setTableOccurrenceName(String tableOccurrenceName) { this.tableOccurrenceName = tableOccurrenceName; }
    public List<ForeignKeyInfo> getForeignKeys() { return foreignKeys; }
    /**
     * Stores the given list itself, null included, so getForeignKeys can answer null afterwards.
     */
    public void setForeignKeys(List<ForeignKeyInfo> foreignKeys) { this.foreignKeys = foreignKeys; }
    public String getTableSchemaHash() { return tableSchemaHash; }
    public void setTableSchemaHash(String tableSchemaHash) { this.tableSchemaHash = tableSchemaHash; }
    public boolean isReadOnly() { return readOnly; }
    public void setReadOnly(boolean readOnly) { this.readOnly = readOnly; }

    /**
     * @param limitedToFieldsOnLayout only the columns present on the table's layout
     */
    public List<ColumnInfo> getColumns(boolean limitedToFieldsOnLayout)
    {
        // Without the filter the stored list itself is returned, so a caller that changes it
        // changes this table; the filtered case builds a new list.
        if (!limitedToFieldsOnLayout)
        {
            return columns;
        }
        List<ColumnInfo> result = new ArrayList<>(columns.size());
        for (ColumnInfo each : columns)
        {
            // Keeps the order of columns; for example, columns A (on the layout), B (not), C (on
            // the layout) give [A, C].
            if (each.isPresentOnLayout())
            {
                result.add(each);
            }
        }
        return result;
    }

    public void setColumns(List<ColumnInfo> columns) { this.columns = columns; }

    /**
     * @param caseSensitive whether the name must match in case
     */
    public Optional<ColumnInfo> getColumnWithName(String name, boolean caseSensitive)
    {
        // A key, stamp or writeback name that was never set is null and lands here, so its getter
        // answers empty.
        if (name == null)
        {
            return Optional.empty();
        }
        for (ColumnInfo each : columns)
        {
            // The first match in column order wins: with columns "ID" and "id", a case-insensitive
            // lookup of "Id" gives "ID".
            if (caseSensitive ? name.equals(each.getName()) : name.equalsIgnoreCase(each.getName()))
            {
                return Optional.of(each);
            }
        }
        return Optional.empty();
    }

    /**
     * All five lookups ignore case, so a stored name "pk" finds a column named "PK".
     */
    public Optional<ColumnInfo> getPkColumn1() { return getColumnWithName(pkColumn1, false); }
    public Optional<ColumnInfo> getPkColumn2() { return getColumnWithName(pkColumn2, false); }
    public Optional<ColumnInfo> getModStampColumn() { return getColumnWithName(modStampColumn, false); }
    public Optional<ColumnInfo> getCreationStampColumn() { return getColumnWithName(creationStampColumn, false); }
    public Optional<ColumnInfo> getWriteback() { return getColumnWithName(writeback, false); }

    /**
     * Only the name is kept; a null column clears the name, and getModStampColumn then answers
     * empty.
     */
    public void setModStampColumn(ColumnInfo column) { this.modStampColumn = column == null ? null : column.getName(); }
    public void setCreationStampColumn(ColumnInfo column) { this.creationStampColumn = column == null ? null : column.getName(); }

    @Override
    public String toString()
    {
        // With tableName "Orders" and occurrence "Orders 2" this gives "Orders (Orders 2)"; a null
        // occurrence or one equal to the name gives just "Orders".
        return tableOccurrenceName == null || tableOccurrenceName.equals(tableName) ? tableName : tableName + " (" + tableOccurrenceName + ")";
    }
}
